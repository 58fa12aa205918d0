/*
 * Sends a user REGISTER request through MessageSendService over an HTTP connection to a
 * ResServiceServlet in Jetty, and decodes the answer bytes with TakeApartDataPackage. The servlet
 * is set up with EchoProcess, which sends back the received map tagged with the resource and
 * operation. The test repeats this for each package type set in RpcDaoConfig. Because that setting
 * is static, stop() resets it so later tests do not inherit the last type and password.
 */
package koal.urm.client.service;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import koal.urm.client.constant.OpType;
import koal.urm.client.constant.ProtocolType;
import koal.urm.client.constant.ResType;
import koal.urm.client.domain.RequestMessage;
import koal.urm.client.protocol.ClientConnFactory;
import koal.urm.client.protocol.ClientConnection;
import koal.urm.client.resource.recv.IResRecvProcess;
import koal.urm.client.resource.rpc.RpcDaoConfig;
import koal.urm.stub.CentralServerStub;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 报文经ClientConnFactory的HTTP连接、MessageSendService发到Jetty中的ResServiceServlet，应答由TakeApartDataPackage解出
 */
public class MessageSendServiceTest {

	/**
	 * 原样应答收到的资源
	 */
	public static class EchoProcess implements IResRecvProcess {
		public void beginTrans() {
		}

		public void commit() {
		}

		public void rollback() {
		}

		public List<Map<String, Object>> process(ResType resType, OpType opType, Map<String, Object> resourceMap) {
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			// Built from the enum names, giving RES_TYPE_USER/REGISTER for this test's request.
			resourceMap.put("op", resType + "/" + opType);
			list.add(resourceMap);
			return list;
		}
	}

	private static Server server;
	private static ClientConnection conn;

	@BeforeClass
	public static void start() throws Exception {
		server = new Server();
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(CentralServerStub.resService("3", EchoProcess.class.getName()), "/echo");
		server.setHandler(context);
		ServerConnector connector = CentralServerStub.http(server, 0);
		server.start();
		// The URL uses the port Jetty picked, which is only known after server.start().
		conn = ClientConnFactory.createInstance(ProtocolType.HTTP, "http://127.0.0.1:" + connector.getLocalPort() + "/echo");
	}

	@AfterClass
	public static void stop() throws Exception {
		RpcDaoConfig.config(0, "");
		server.stop();
	}

	@Test
	public void propertiesComeBackForEachPackageType() throws Exception {
		// 9 is no DataPackageType: EncapsulateDataPackage sends it as plain
		for (int type : new int[] { 0, 1, 2, 3, 9 }) {
			// Set before the message is built, so both send and getResultByBytes below use this
			// type and password.
			RpcDaoConfig.config(type, "pwd");
			Map<String, Object> props = new HashMap<String, Object>();
			props.put("USER_ID", "u" + type);
			props.put("AGE", 30);
			byte[] answer = new MessageSendService(conn).send(new RequestMessage(ResType.RES_TYPE_USER, OpType.REGISTER, props));
			List<Map<String, Object>> result = new TakeApartDataPackage().getResultByBytes(answer);
			assertEquals(1, result.size());
			assertEquals("u" + type, result.get(0).get("USER_ID"));
			// The Integer 30 arrives as the string 30, because the request message turns numbers
			// into strings before sending.
			assertEquals("30", result.get(0).get("AGE"));
			assertEquals("RES_TYPE_USER/REGISTER", result.get(0).get("op"));
		}
	}
}
