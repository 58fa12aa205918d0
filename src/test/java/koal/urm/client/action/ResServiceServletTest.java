/*
 * Tests the receiving side end to end: MessageSendService builds each request, HTTP carries it to
 * a ResServiceServlet in Jetty, and TakeApartDataPackage decodes the answer. One Jetty server per
 * class mounts servlets that differ by daoType and receiver class. The org processor sits in the
 * static ResRecvRegister for the life of the class. Receivers record into RecordingDao's static
 * list, which is cleared before each test, so list indices count only the current test's calls.
 */
package koal.urm.client.action;

import static koal.urm.client.StubServerSupport.assertFails;
import static koal.urm.client.StubServerSupport.map;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import koal.urm.client.constant.OpType;
import koal.urm.client.constant.ProtocolType;
import koal.urm.client.constant.ResType;
import koal.urm.client.domain.RequestMessage;
import koal.urm.client.domain.ResponseMessage;
import koal.urm.client.protocol.ClientConnFactory;
import koal.urm.client.protocol.ClientConnection;
import koal.urm.client.resource.recv.AbsResRecvRegisterProcess;
import koal.urm.client.resource.recv.IResRecvProcess;
import koal.urm.client.resource.recv.ResRecvRegister;
import koal.urm.client.resource.recv.service.ResServiceImpl;
import koal.urm.client.resource.rpc.AbstractResRpcDao;
import koal.urm.client.resource.rpc.IResRpcDao;
import koal.urm.client.resource.rpc.ResRpcDaoFactory;
import koal.urm.client.service.MessageSendService;
import koal.urm.client.service.TakeApartDataPackage;
import koal.urm.client.util.JsonUtil;
import koal.urm.stub.CentralServerStub;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 接收推送：MessageSendService经HTTP推送到Jetty中的ResServiceServlet，应答由TakeApartDataPackage解出
 */
public class ResServiceServletTest {

	/**
	 * daoType "3"的应用处理类：应答收到的资源，并带上IpHolder中的请求方IP
	 */
	public static class RecordingProcess implements IResRecvProcess {
		public void beginTrans() { RecordingDao.calls.add("beginTrans"); }
		public void commit() { RecordingDao.calls.add("commit"); }
		public void rollback() { RecordingDao.calls.add("rollback"); }

		/**
		 * Reads IpHolder, which holds a value per thread, so the answer shows the IP the servlet
		 * stored only if it was set on the thread running process.
		 */
		public List<Map<String, Object>> process(ResType resType, OpType opType, Map<String, Object> resourceMap) {
			resourceMap.put("ip", IpHolder.getIp());
			return new ArrayList<Map<String, Object>>(Arrays.asList(resourceMap));
		}
	}

	/**
	 * daoType "1"中为机构注册的处理类
	 */
	public static class OrgProcess extends AbsResRecvRegisterProcess {
		public void beginTrans() { }
		public void commit() { }
		public void rollback() { }

		/**
		 * Tags the answer with the operation so the test can tell this processor handled it.
		 */
		public List<Map<String, Object>> process(OpType opType, Map<String, Object> resourceMap) {
			resourceMap.put("by", "OrgProcess " + opType);
			return new ArrayList<Map<String, Object>>(Arrays.asList(resourceMap));
		}
	}

	private static Server server;
	private static String base;

	@BeforeClass
	public static void start() throws Exception {
		// dao1, dao2 and dao3 use daoType 1, 2 and 3; dao9 uses an unsupported type and noclass a
		// receiver class name that does not exist.
		server = new Server();
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(CentralServerStub.resService("1", RecordingDao.class.getName()), "/dao1");
		context.addServlet(CentralServerStub.resService("2", RecordingDao.class.getName()), "/dao2");
		context.addServlet(CentralServerStub.resService("3", RecordingProcess.class.getName()), "/dao3");
		context.addServlet(CentralServerStub.resService("9", RecordingDao.class.getName()), "/dao9");
		context.addServlet(CentralServerStub.resService("3", "no.such.RecvClass"), "/noclass");
		server.setHandler(context);
		ServerConnector connector = CentralServerStub.http(server, 0);
		server.start();
		base = "http://127.0.0.1:" + connector.getLocalPort();
		// The registry is static, so stop clears it to keep this processor out of other test
		// classes.
		ResRecvRegister.registerResRecvRegisterProcess(ResType.RES_TYPE_ORG, new OrgProcess());
	}

	@AfterClass
	public static void stop() throws Exception {
		ResRecvRegister.cleanResMap();
		server.stop();
	}

	@Before
	public void clear() {
		// Resets the shared list so each test's indices start at 0.
		RecordingDao.calls.clear();
	}

	/**
	 * Sends one request over the given connection and decodes the answer into a list of maps;
	 * failures reported by the receiver come back as exceptions whose message assertFails checks.
	 */
	private static List<Map<String, Object>> push(ClientConnection conn, ResType resType, OpType opType,
			Map<String, Object> map) throws Exception {
		byte[] answer = new MessageSendService(conn).send(new RequestMessage(resType, opType, map));
		return new TakeApartDataPackage().getResultByBytes(answer);
	}

	private static List<Map<String, Object>> push(String path, ResType resType, OpType opType, Map<String, Object> map)
			throws Exception {
		// Opens a fresh HTTP connection to base plus the path on every call.
		return push(ClientConnFactory.createInstance(ProtocolType.HTTP, base + path), resType, opType, map);
	}

	@Test
	public void daoTypeTwoCallsTheAppDao() throws Exception {
		push("/dao2", ResType.RES_TYPE_USER, OpType.REGISTER, map("USER_ID", "u1", "USER_NAME", "张三"));
		// A plain register runs in one transaction: beginTrans, saveUser, commit.
		assertEquals(Arrays.asList("beginTrans", "saveUser", "commit"), RecordingDao.calls);
		assertEquals(map("USER_ID", "u1", "USER_NAME", "张三"), RecordingDao.last);

		Map<String, Object> roles = map(AbstractResRpcDao.dataMapList, Arrays.asList(map("ROLE_ID", "r1"), map("ROLE_ID", "r2")));
		push("/dao2", ResType.RES_TYPE_USER_ROLE, OpType.REGISTERLIST, roles);
		// Index 4 is the second entry of the second push: the first push filled 0 to 2 and the
		// second began with beginTrans at 3. The list under dataMapList arrives at the list
		// overload unchanged.
		assertEquals("saveUserRole(list)", RecordingDao.calls.get(4));
		assertEquals(Arrays.asList(map("ROLE_ID", "r1"), map("ROLE_ID", "r2")), RecordingDao.last);

		// PULLONE takes the id from UNIQUE_ID_1, so pullOne("u7") builds the answered record.
		List<Map<String, Object>> pulled = push("/dao2", ResType.RES_TYPE_USER, OpType.PULLONE, map("UNIQUE_ID_1", "u7"));
		assertEquals("应用里的u7", pulled.get(0).get("USER_NAME"));
	}

	@Test
	public void daoTypeTwoFailuresRollBack() throws Exception {
		// The exception from saveOrg comes back to the sender, and the receiver rolls back instead
		// of committing.
		assertFails("机构保存失败", () -> push("/dao2", ResType.RES_TYPE_ORG, OpType.REGISTER, map("ORG_NAME", "FAIL")));
		assertEquals(Arrays.asList("beginTrans", "saveOrg", "rollback"), RecordingDao.calls);
		assertFails("不支持的操作类型", () -> push("/dao2", ResType.RES_TYPE_ORG, OpType.UPDATE, map("ORG_ID", "o1")));
		IResRpcDao orgDao = ResRpcDaoFactory.createResDao(
				ClientConnFactory.createInstance(ProtocolType.HTTP, base + "/dao2"), ResType.RES_TYPE_ORG);
		// With the second record failing, the whole batch call fails with the same message.
		assertFails("机构保存失败", () -> orgDao.batchRegister(Arrays.asList(map("ORG_ID", "o1"), map("ORG_NAME", "FAIL"))));
	}

	@Test
	public void daoTypeOneUsesRegisteredProcessors() throws Exception {
		// daoType 1 routes orgs to the processor registered in start; no processor is registered
		// for apps, so that push is rejected.
		assertEquals("OrgProcess REGISTER", push("/dao1", ResType.RES_TYPE_ORG, OpType.REGISTER, map("ORG_ID", "o1")).get(0).get("by"));
		assertFails("不支持此操作类型！", () -> push("/dao1", ResType.RES_TYPE_APP, OpType.REGISTER, map("APP_NO", "a1")));
	}

	@Test
	public void daoTypeThreeProcessGetsRequestAndCallerIp() throws Exception {
		Map<String, Object> answer = push("/dao3", ResType.RES_TYPE_ROLE, OpType.DELETE, map("ROLE_ID", "r1")).get(0);
		assertEquals("r1", answer.get("ROLE_ID"));
		// A direct request from this process arrives over loopback, and the servlet reports that
		// address as the caller.
		assertEquals("127.0.0.1", answer.get("ip"));

		// A hand-built connection adds X-Forwarded-For with two entries; the servlet must report
		// the first, matching IpServer's rule.
		ClientConnection forwarded = content -> {
			HttpURLConnection http = (HttpURLConnection) new URL(base + "/dao3").openConnection();
			http.setRequestProperty("X-Forwarded-For", "10.9.8.7, 127.0.0.1");
			http.setDoOutput(true);
			http.getOutputStream().write(content);
			return read(http.getInputStream());
		};
		assertEquals("10.9.8.7", push(forwarded, ResType.RES_TYPE_ROLE, OpType.DELETE, map("ROLE_ID", "r1")).get(0).get("ip"));
	}

	@Test
	public void badConfigurationsAndRequests() throws Exception {
		// An unsupported daoType and a missing receiver class both fail with the same
		// initialization error.
		assertFails("资源接口实现类初始化错误", () -> push("/dao9", ResType.RES_TYPE_USER, OpType.REGISTER, map("USER_ID", "u1")));
		assertFails("资源接口实现类初始化错误", () -> push("/noclass", ResType.RES_TYPE_USER, OpType.REGISTER, map("USER_ID", "u1")));
		ClientConnection conn = ClientConnFactory.createInstance(ProtocolType.HTTP, base + "/dao3");
		// A body holding only the form key with no value reaches the servlet as an empty message.
		assertFails("报文为空！", () -> new TakeApartDataPackage().getResultByBytes(conn.sendRequest("request=".getBytes())));

		// A GET is refused inside the body: the HTTP status stays 200 while the JSON answer
		// carries status -1 and the reason.
		HttpURLConnection get = (HttpURLConnection) new URL(base + "/dao3").openConnection();
		ResponseMessage refused = JsonUtil.str2Bean(new String(read(get.getInputStream()), "UTF-8"), ResponseMessage.class);
		assertEquals(200, get.getResponseCode());
		assertEquals(Integer.valueOf(-1), refused.getStatus());
		assertEquals("不支持GET方法调用，请使用POST调用", refused.getFailReason());
	}

	@Test
	public void legacyPathRenamesKeysForOldDao() throws Exception {
		// Calls ResServiceImpl directly instead of over HTTP. It strips the request= prefix from
		// the form body, URL-decodes the rest, and passes daoType 2, a fixed caller IP, the old
		// DAO class and true for the legacy path. The returned string becomes the answer bytes.
		ClientConnection legacy = content -> new ResServiceImpl().resourceService("2",
				URLDecoder.decode(new String(content, "UTF-8").substring("request=".length()), "UTF-8"), "127.0.0.1",
				RecordingOldDao.class.getName(), true).getBytes("UTF-8");

		push(legacy, ResType.RES_TYPE_USER, OpType.REGISTER, map("USER_NO", "zs", "USER_STATUS", "2000", "PASSWORD", "pw"));
		// As the expected map shows, the legacy path renames USER_NO to NO, drops USER_STATUS and
		// PASSWORD, and adds RESOURCE_STATUS.
		assertEquals(Arrays.asList("beginTrans", "savePersonUser", "commit"), RecordingDao.calls);
		assertEquals(map("NO", "zs", "RESOURCE_STATUS", 0), RecordingDao.last);

		push(legacy, ResType.RES_TYPE_ORG, OpType.DELETE, map("ORG_NO", "o1"));
		// Index 4 is the data call of the second push, whose beginTrans sits at 3. An org delete
		// is still saved through saveOrgInfo, with ORG_NO renamed to NO and a RESOURCE_STATUS
		// different from the register case.
		assertEquals("saveOrgInfo", RecordingDao.calls.get(4));
		assertEquals(map("NO", "o1", "RESOURCE_STATUS", -2), RecordingDao.last);

		push(legacy, ResType.RES_TYPE_APP, OpType.REGISTER, map("APP_NO", "a1"));
		// The second push ended with commit at 5, so the third push's beginTrans is at 6 and its
		// data call at 7; APP_NO keeps its name.
		assertEquals("saveAppRes", RecordingDao.calls.get(7));
		assertEquals(map("APP_NO", "a1", "RESOURCE_STATUS", 0), RecordingDao.last);

		// The legacy path has no mapping for certificates, so this push fails.
		assertFails("不支持的资源类型", () -> push(legacy, ResType.RES_TYPE_CERT, OpType.REGISTER, map("CERT_ID", "c1")));
	}

	/**
	 * Copies the stream in 1024-byte chunks until read returns -1 at its end.
	 */
	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
