/*
 * Runs the central-server stub in-process and drives it end to end. An HTTP ClientConnection feeds
 * org and user RPC DAOs, which register, update, read, query, count and delete records on the
 * stub. A second connection then reaches a servlet mounted on the same Jetty server and pushes a
 * user registration, which PrintingRecvProcess prints and echoes back. The server is started
 * before its URL is read and is stopped in a finally block, whatever the calls throw.
 */
package koal.urm.example;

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
import koal.urm.client.resource.rpc.IResRpcDao;
import koal.urm.client.resource.rpc.ResRpcDaoFactory;
import koal.urm.client.service.MessageSendService;
import koal.urm.client.service.TakeApartDataPackage;
import koal.urm.stub.CentralServerStub;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;

/**
 * 示例：启动中心服务器替身，通过HTTP连接管理机构与用户资源；
 * 再像Web应用那样挂载一个ResServiceServlet，接收推送的用户。
 */
public class ResourceExample {

	/**
	 * 示例应用的资源接收处理类：打印收到的资源并原样应答
	 */
	public static class PrintingRecvProcess implements IResRecvProcess {
		/**
		 * The transaction hooks do nothing because this receiver stores nothing; only process has
		 * an effect.
		 */
		public void beginTrans() {
		}

		public void commit() {
		}

		public void rollback() {
		}

		/**
		 * Returns a one-element list holding the very map it was given, so the pushing side gets
		 * back the fields it sent.
		 */
		public List<Map<String, Object>> process(ResType resType, OpType opType, Map<String, Object> resourceMap) {
			System.out.println("应用收到推送：" + resType + " " + opType + " " + resourceMap);
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			list.add(resourceMap);
			return list;
		}
	}

	public static void main(String[] args) throws Exception {
		// The handler from newServer is cast to ServletContextHandler, so the stub must install
		// one. The receiving servlet is added before start so it is live when the connector opens,
		// and daoType "3" hands it the receiver class by name.
		Server server = CentralServerStub.newServer();
		((ServletContextHandler) server.getHandler()).addServlet(
				CentralServerStub.resService("3", PrintingRecvProcess.class.getName()), "/appRecv");
		// Port 0 lets the system pick a free port. The chosen port is read from the connector
		// after start, both by url and by the /appRecv address below.
		ServerConnector connector = CentralServerStub.http(server, 0);
		server.start();
		try {
			String url = CentralServerStub.url(connector);
			System.out.println("替身服务：" + url);
			ClientConnection conn = ClientConnFactory.createInstance(ProtocolType.HTTP, url);
			IResRpcDao orgDao = ResRpcDaoFactory.createResDao(conn, ResType.RES_TYPE_ORG);
			IResRpcDao userDao = ResRpcDaoFactory.createResDao(conn, ResType.RES_TYPE_USER);

			System.out.println("注册机构：" + orgDao.register(map("ORG_ID", "org1", "ORG_NAME", "研发部")));
			System.out.println("注册用户：" + userDao.register(map("USER_ID", "u1", "USER_NAME", "张三", "ORG_ID", "org1")));
			System.out.println("注册用户：" + userDao.register(map("USER_ID", "u2", "USER_NAME", "李四", "ORG_ID", "org1")));
			System.out.println("修改用户：" + userDao.update(map("USER_ID", "u2", "USER_NAME", "李四四")));
			System.out.println("读取用户：" + userDao.pullOne("u2"));
			System.out.println("按机构查询：" + userDao.pull(map("ORG_ID", "org1")));
			System.out.println("按机构计数：" + userDao.pullCount(map("ORG_ID", "org1")));
			// delete prints nothing itself; the next count over the same org query shows its
			// effect.
			userDao.delete(map("USER_ID", "u1"));
			System.out.println("删除u1后计数：" + userDao.pullCount(map("ORG_ID", "org1")));

			// Same host and port as the stub but path /appRecv, so this request reaches the
			// servlet added above rather than the stub.
			ClientConnection appConn = ClientConnFactory.createInstance(ProtocolType.HTTP,
					"http://127.0.0.1:" + connector.getLocalPort() + "/appRecv");
			// MessageSendService encodes and sends the request, and TakeApartDataPackage turns the
			// returned bytes into a list of maps.
			byte[] answer = new MessageSendService(appConn).send(
					new RequestMessage(ResType.RES_TYPE_USER, OpType.REGISTER, map("USER_ID", "u3", "USER_NAME", "王五")));
			System.out.println("推送应答：" + new TakeApartDataPackage().getResultByBytes(answer));
		} finally {
			server.stop();
		}
	}

	/**
	 * Pairs alternating keys and values, so map("A","1","B","2") gives {A=1, B=2}. A repeated key
	 * keeps its later value, and an odd count throws ArrayIndexOutOfBoundsException at the last
	 * key.
	 */
	private static Map<String, Object> map(String... keyValues) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put(keyValues[i], keyValues[i + 1]);
		}
		return map;
	}
}
