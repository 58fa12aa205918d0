/*
 * Runs one-way and two-way HTTPS connections from ClientConnFactory through a resource DAO to a
 * CentralServerStub Jetty server on 127.0.0.1. Before the server starts, a self-signed localhost
 * key is made with the running JDK's keytool in both PKCS12 and JKS form. The PKCS12 file serves
 * as the server key store, the server trust store, the JVM trust store and the client certificate,
 * so one key satisfies every side of both handshakes. start() must finish before any test, because
 * the URLs carry the ports chosen only when Jetty starts.
 */
package koal.urm.client.protocol;

import static koal.urm.client.StubServerSupport.assertFails;
import static koal.urm.client.StubServerSupport.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import koal.urm.client.constant.ProtocolType;
import koal.urm.client.constant.ResType;
import koal.urm.client.resource.rpc.IResRpcDao;
import koal.urm.client.resource.rpc.ResRpcDaoFactory;
import koal.urm.stub.CentralServerStub;

import org.apache.commons.pool.impl.GenericObjectPool;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 单向与双向HTTPS：DAO经HTTPS到中心服务器替身。证书库在测试时由JDK的keytool生成。
 * 连接池按URL划分，且最后注册的"https"协议生效，所以每种情形用各自的URL。
 */
public class HttpsConnectionTest {

	/**
	 * One password serves as both store and key password in both generated stores, and as the
	 * client certificate password passed to the factory.
	 */
	private static final String PASS = "changeit";
	private static Server server;
	private static String p12;
	private static String jks;
	private static String oneWayUrl;
	private static String twoWayUrl;

	@BeforeClass
	public static void start() throws Exception {
		File dir = Files.createTempDirectory("urm-https").toFile();
		p12 = new File(dir, "localhost.p12").getPath();
		jks = new File(dir, "localhost.jks").getPath();
		keytool("-genkeypair", "-alias", "localhost", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
				"-dname", "CN=localhost", "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12",
				"-keystore", p12, "-storepass", PASS, "-keypass", PASS);
		// The same key pair is copied into a JKS store so the ?store=jks case can load a client
		// certificate of that type.
		keytool("-importkeystore", "-srckeystore", p12, "-srcstoretype", "PKCS12", "-srcstorepass", PASS,
				"-destkeystore", jks, "-deststoretype", "JKS", "-deststorepass", PASS, "-destkeypass", PASS);
		// 单向HTTPS经JVM的信任库信任服务端，须在本JVM首次使用TLS之前设置
		System.setProperty("javax.net.ssl.trustStore", p12);
		System.setProperty("javax.net.ssl.trustStorePassword", PASS);
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

		server = CentralServerStub.newServer();
		// Port 0 lets Jetty pick a free port for each connector. The true flag makes the second
		// connector demand a client certificate, which it checks against the same p12 file.
		ServerConnector oneWay = CentralServerStub.https(server, 0, p12, PASS, false);
		ServerConnector twoWay = CentralServerStub.https(server, 0, p12, PASS, true);
		server.start();
		// Read only after server.start(), since the real ports of port-0 connectors are known only
		// then.
		oneWayUrl = CentralServerStub.url(oneWay);
		twoWayUrl = CentralServerStub.url(twoWay);
	}

	private static void keytool(String... args) throws Exception {
		String[] command = new String[args.length + 1];
		// keytool is taken from java.home, so the keys come from the same JDK that runs the test.
		command[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
		System.arraycopy(args, 0, command, 1, args.length);
		Process process = new ProcessBuilder(command).inheritIO().start();
		// A non-zero exit code from keytool fails the setup here, before Jetty tries to load a
		// missing or broken store.
		assertEquals(0, process.waitFor());
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	/**
	 * Registers a user whose USER_ID is the given id and then pulls it back by that id, which
	 * proves a full request and answer passed over the connection.
	 */
	private static void registerAndReadBack(ClientConnection conn, String userId) throws Exception {
		IResRpcDao userDao = ResRpcDaoFactory.createResDao(conn, ResType.RES_TYPE_USER);
		userDao.register(map("USER_ID", userId));
		assertEquals(userId, userDao.pullOne(userId).get("USER_ID"));
	}

	@Test
	public void oneWayAndTwoWayConnections() throws Exception {
		registerAndReadBack(ClientConnFactory.createInstance(ProtocolType.SINGLE_TRACK_HTTPS, oneWayUrl), "https1");
		// The client presents the same p12 certificate the server uses, which the two-way
		// connector trusts because it is in its trust store.
		registerAndReadBack(ClientConnFactory.createInstance(ProtocolType.DOUBLE_TRACK_HTTPS, twoWayUrl, p12, PASS), "https2");
		registerAndReadBack(ClientConnFactory.createInstance(ProtocolType.DOUBLE_TRACK_HTTPS, twoWayUrl + "?store=jks", jks, PASS),
				"https3");
	}

	@Test(timeout = 60000)
	public void connectionsBeyondPoolLimitAllReturn() throws Exception {
		String url = oneWayUrl + "?pool=grow";
		ClientConnection conn = null;
		// Creates one connection more than GenericObjectPool's default maximum of active objects.
		// It relies on creation not blocking at the limit, and the timeout ends the test if it
		// does; only the last connection is used.
		for (int i = 0; i <= GenericObjectPool.DEFAULT_MAX_ACTIVE; i++) {
			conn = ClientConnFactory.createInstance(ProtocolType.SINGLE_TRACK_HTTPS, url);
		}
		registerAndReadBack(conn, "https5");
	}

	@Test
	public void failingConnections() throws Exception {
		try {
			// A one-way connection, which has no client certificate, to the connector that
			// requires one is expected to end in an IOException.
			registerAndReadBack(ClientConnFactory.createInstance(ProtocolType.SINGLE_TRACK_HTTPS, twoWayUrl + "?cert=none"), "https4");
			fail("服务端要求客户端证书时，不带证书的连接应失败");
		} catch (IOException e) {
			// 服务端拒绝握手（TLS 1.3下也可能表现为连接被断开）
		}
		// A wrong client store password must fail when the connection is created, not later at the
		// first request.
		assertFails("加载管理员证书失败", () -> ClientConnFactory.createInstance(ProtocolType.DOUBLE_TRACK_HTTPS,
				twoWayUrl + "?store=badpass", p12, "wrong"));
		assertFails("使用双向HTTPS协议需要设置客户端证书。",
				() -> ClientConnFactory.createInstance(ProtocolType.DOUBLE_TRACK_HTTPS, twoWayUrl));
		// The protocol type and the URL scheme are checked against each other when the connection
		// is created, so an https type with an http URL is refused.
		assertFails("协议类型与url不匹配，协议类型是HTTPS，而url也必须是https地址",
				() -> ClientConnFactory.createInstance(ProtocolType.SINGLE_TRACK_HTTPS, "http://127.0.0.1:1/resReg"));
	}
}
