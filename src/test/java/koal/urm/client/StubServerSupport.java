/*
 * Base class for tests that talk to the central-server stub. Once per test class it starts Jetty
 * on a free loopback port and opens an HTTP ClientConnection, which subclasses share through the
 * static fields and the dao helper. stopStub shuts the server down after the class's last test.
 * Static helpers build key-value maps and assert that a call fails with a given message.
 */
package koal.urm.client;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import koal.urm.client.constant.ProtocolType;
import koal.urm.client.constant.ResType;
import koal.urm.client.protocol.ClientConnFactory;
import koal.urm.client.protocol.ClientConnection;
import koal.urm.client.resource.rpc.IResRpcDao;
import koal.urm.client.resource.rpc.ResRpcDaoFactory;
import koal.urm.stub.CentralServerStub;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * 测试基类：在127.0.0.1的空闲端口启动中心服务器替身，并建立HTTP连接
 */
public abstract class StubServerSupport {

	protected static Server server;
	protected static String url;
	protected static ClientConnection conn;

	@BeforeClass
	public static void startStub() throws Exception {
		server = CentralServerStub.newServer();
		ServerConnector connector = CentralServerStub.http(server, 0);
		// start must come before url, because the port picked for 0 is known only once the
		// connector is open.
		server.start();
		url = CentralServerStub.url(connector);
		conn = ClientConnFactory.createInstance(ProtocolType.HTTP, url);
	}

	@AfterClass
	public static void stopStub() throws Exception {
		server.stop();
	}

	protected static IResRpcDao dao(ResType resType) throws Exception {
		return ResRpcDaoFactory.createResDao(conn, resType);
	}

	/**
	 * Keys at even positions are cast to String, while values may be any object such as a Date,
	 * Integer or List; map("A", 1) gives {A=1}.
	 */
	public static Map<String, Object> map(Object... keyValues) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put((String) keyValues[i], keyValues[i + 1]);
		}
		return map;
	}

	/**
	 * 调用须抛出异常，其消息含给定文字
	 */
	public static void assertFails(String message, Call call) {
		try {
			call.run();
		} catch (Exception e) {
			// The thrown message must contain the given text. The message is also the assertion's
			// label, so a mismatch shows what was actually thrown.
			assertTrue(e.getMessage(), e.getMessage().contains(message));
			return;
		}
		// Reached only when run returns without throwing.
		fail("应抛出异常：" + message);
	}

	public interface Call {
		void run() throws Exception;
	}
}
