/*
 * Contract for every client connection: sendRequest takes request bytes and returns reply bytes.
 */
package koal.urm.client.protocol;

/**
 * <b>类描述：</b>
 * <p> 客户端URL请求接口
 *
 */
public interface ClientConnection {
    byte[] sendRequest(byte[] content) throws Exception;
}
