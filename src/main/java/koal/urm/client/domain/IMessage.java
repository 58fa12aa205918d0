package koal.urm.client.domain;

/**
 * <b>类描述：</b>
 *  <br>授权接口报文数据标识
 */
public interface IMessage {
}
