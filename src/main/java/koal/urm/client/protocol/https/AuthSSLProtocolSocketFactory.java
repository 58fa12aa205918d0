/*
 * Builds one TLS SSLContext in the constructor from a client key store and a trust store. It then
 * answers commons-httpclient's socket requests from that context's socket factory, so sockets can
 * present the key store's certificate and check the peer against the trust store. Any failure
 * while building the context is rethrown as AuthSSLInitializationError carrying the original
 * message text.
 */
package koal.urm.client.protocol.https;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.security.KeyStore;

import javax.net.SocketFactory;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;

/**
 * 双向HTTPS的套接字工厂：以客户端证书库出示客户端证书，以信任库校验服务端证书
 */
public class AuthSSLProtocolSocketFactory implements SecureProtocolSocketFactory {

	/**
	 * Set by the constructor and read by each createSocket; when construction throws, no instance
	 * exists to use it.
	 */
	private SSLContext sslContext = null;

	public AuthSSLProtocolSocketFactory(KeyStore keystore, String keystorePassword,
			KeyStore truststore, String truststorePassword) {
		try {
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			// A null password is passed to init as a null char array rather than converted.
			kmf.init(keystore, keystorePassword != null ? keystorePassword.toCharArray() : null);
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(truststore);
			sslContext = SSLContext.getInstance("TLS");
			// Passing null as the random source lets JSSE choose its default SecureRandom.
			sslContext.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
		} catch (Exception e) {
			throw new AuthSSLInitializationError("初始化SSL上下文失败: " + e.getMessage());
		}
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localAddress, int localPort)
			throws IOException, UnknownHostException {
		return sslContext.getSocketFactory().createSocket(host, port, localAddress, localPort);
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localAddress, int localPort,
			HttpConnectionParams params) throws IOException, UnknownHostException, ConnectTimeoutException {
		// A timeout of 0 delegates to the four-argument overload, which connects with no timeout.
		// Any other value creates an unconnected socket, binds it locally, then connects within
		// that many milliseconds, so an unresponsive host raises SocketTimeoutException instead of
		// blocking.
		int timeout = params.getConnectionTimeout();
		if (timeout == 0) {
			return createSocket(host, port, localAddress, localPort);
		}
		SocketFactory socketfactory = sslContext.getSocketFactory();
		Socket socket = socketfactory.createSocket();
		// Per InetSocketAddress, a null localAddress means the wildcard address and local port 0
		// an ephemeral port.
		SocketAddress localaddr = new InetSocketAddress(localAddress, localPort);
		SocketAddress remoteaddr = new InetSocketAddress(host, port);
		socket.bind(localaddr);
		socket.connect(remoteaddr, timeout);
		return socket;
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
		return sslContext.getSocketFactory().createSocket(host, port);
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
			throws IOException, UnknownHostException {
		// Layers TLS over an already connected socket; autoClose decides whether closing the TLS
		// socket also closes the one beneath it.
		return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	}
}
