/*
 * Builds a ClientConnection for a URL according to the ProtocolType. checkProtocol first makes
 * sure the URL scheme fits the protocol; HTTP then gets a new HttpClientConn for each call, while
 * both HTTPS kinds borrow an HttpsClientConn from the pool that MultiHttpsClientPoolFactory
 * returns for the URL and certificate settings. After borrowing, the HTTPS protocol is registered
 * again for that URL. Two-way HTTPS also needs a non-null client certificate path.
 */
package koal.urm.client.protocol;

import koal.urm.client.constant.ProtocolType;
import koal.urm.client.protocol.http.HttpClientConn;
import koal.urm.client.protocol.https.HttpsClientConn;
import koal.urm.client.protocol.https.HttpsProtocolMngr;
import koal.urm.client.protocol.https.MultiHttpsClientPoolFactory;

/**
 * <b>类描述：</b>
 * <p> 客户端连接工厂类
 */
public class ClientConnFactory {

    /**
     * <b>Description:</b><br>创建无客户端证书设置的连接
     * 1.创建单向HTTPS请求连接<br>
     * 2.创建HTTP请求连接
     *
     * @param protocol 安全协议类型
     * @param url      连接URL路径
     * @return ClientConnection 客户端连接对象
     * @throws Exception 异常
     */
    public static ClientConnection createInstance(ProtocolType protocol, String url) throws Exception {
        // Passes null certificate path and password, so DOUBLE_TRACK_HTTPS through this overload
        // always ends in the certificate exception.
        return createInstance(protocol, url, null, null);
    }

    /**
     * <b>Description:</b><br>创建单、双向HTTPS,HTTP安全协议的请求连接
     * 1.创建HTTP请求连接<br>
     * 2.创建单向HTTPS请求连接<br>
     * 3.创建双向HTTPS请求连接
     *
     * @param protocol       安全协议类型
     * @param url            连接URL路径
     * @param clientCertPath 客户端证书路径
     * @param clientCertPass 客户端证书口令
     * @return ClientConnection 客户端连接对象
     * @throws Exception 异常
     */
    public static ClientConnection createInstance(
            ProtocolType protocol,
            String url,
            String clientCertPath,
            String clientCertPass) throws Exception {

        // 检查URL是否与协议类型匹配
        checkProtocol(protocol, url);

        switch (protocol) {
            case HTTP:

                HttpClientConn httpClientConn = new HttpClientConn();	//实例化Http连接对象
                // The connection is set up with the URL before it is returned to the caller.
                httpClientConn.initialize(url);	//初始化Http连接对象
                return httpClientConn;

            // One-way HTTPS asks for the pool with null certificate path and password.
            case SINGLE_TRACK_HTTPS://单向HTTPS

                // 从连接池借用连接
                HttpsClientConn singleHttps = (HttpsClientConn) MultiHttpsClientPoolFactory
                        .getPoolInstance(url, null, null).borrowObject();

                //注册当前连接url的HttpsClientProtocol
                HttpsProtocolMngr.reRegisterProtocol(url);

                return singleHttps;

            // The certificate check runs before the pool is asked for, so a missing path throws
            // before any connection is borrowed.
            case DOUBLE_TRACK_HTTPS://双向HTTPS

                //检测客户端证书是否为空：为空抛出异常
                checkClientCertIsNull(clientCertPath);

                // 从连接池借用连接
                HttpsClientConn doubleHttps = (HttpsClientConn) MultiHttpsClientPoolFactory
                        .getPoolInstance(url, clientCertPath, clientCertPass).borrowObject();

                //注册当前连接url的HttpsClientProtocol
                HttpsProtocolMngr.reRegisterProtocol(url);

                return doubleHttps;

            default:
                throw new Exception("创建连接失败，请检查协议类型或url是否正确.");
        }
    }

    /**
     * <b>Description:</b><br>
     * 检查协议类型（http/https）是否和URL相匹配
     *
     * @param protocol 安全协议类型
     * @param url      请求url
     * @throws Exception 错误异常
     */
    private static void checkProtocol(ProtocolType protocol, String url) throws Exception {

        // Shared message for a URL that has no colon and so no scheme can be read.
        String err="无法解析url, 正确格式形如：http://ip:port/resReg或https://ip:port/resReg";

        //url为空，抛出异常
        if (url == null ) {
            throw new Exception("url不能为Null.");
        }

        //解析协议
        if(url.indexOf(":") == -1){
            throw new Exception(err);
        }

        String proto = url.substring(0, url.indexOf(":"));

        //判断协议跟连接方式是否对应
        switch (protocol) {
            case HTTP:

                if (!proto.equalsIgnoreCase("http"))
                    throw new Exception("协议类型与url不匹配，协议类型是HTTP，而url也必须是http地址");

                break;

            case SINGLE_TRACK_HTTPS:

            // Both HTTPS kinds fall through to the same https scheme check.
            case DOUBLE_TRACK_HTTPS:

                if (!proto.equalsIgnoreCase("https"))
                    throw new Exception("协议类型与url不匹配，协议类型是HTTPS，而url也必须是https地址");

                break;

            default:

                throw new Exception("无效的协议类型：" + protocol.name());
        }
    }

    /**
     * <b>Description:</b><br>
     * 检查客户端证书路径是否为空
     *
     * @param clientCertPath 客户端证书路径
     * @throws Exception 异常
     */
    private static void checkClientCertIsNull(String clientCertPath) throws Exception {
        //证书为空
        if (clientCertPath == null) {

            // Only null is rejected here; an empty path passes this check.
            throw new Exception("使用双向HTTPS协议需要设置客户端证书。");
        }
    }
}
