/*
 * Drives organization, user and user-role resources through DAOs made by the StubServerSupport
 * base class over HTTP to the stub server. It checks what each call returns and what later pulls
 * and counts see, so the steps of manageOrgsAndUsers build on one another and must stay in order.
 * The other tests check the failure messages for unsupported operations and types, empty batches,
 * a wrong URL scheme and a port with no listener.
 */
package koal.urm.client.resource.rpc;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import koal.urm.client.StubServerSupport;
import koal.urm.client.constant.ProtocolType;
import koal.urm.client.constant.ResType;
import koal.urm.client.protocol.ClientConnFactory;

import org.junit.Test;

/**
 * 资源操作：ClientConnFactory → DAO → HTTP → ResServiceServlet → 中心服务器替身
 */
public class ResRpcDaoTest extends StubServerSupport {

	@Test
	public void manageOrgsAndUsers() throws Exception {
		IResRpcDao orgDao = dao(ResType.RES_TYPE_ORG);
		IResRpcDao userDao = dao(ResType.RES_TYPE_USER);
		IResRpcDao userRoleDao = dao(ResType.RES_TYPE_USER_ROLE);

		assertEquals("财务部", orgDao.register(map("ORG_ID", "o1", "ORG_NAME", "财务部")).get("ORG_NAME"));
		// Registering a list answers with the first registered map, here o2. Both entries are
		// stored, as the pull of o3 shows.
		Map<String, Object> first = orgDao.register(Arrays.asList(map("ORG_ID", "o2"), map("ORG_ID", "o3")));
		assertEquals("o2", first.get("ORG_ID"));
		assertEquals("o3", orgDao.pullOne("o3").get("ORG_ID"));

		// AGE is sent as the Integer 30 but read back as the string 30 further down, because
		// request messages turn numbers into strings.
		assertEquals("u1", userDao.register(map("USER_ID", "u1", "ORG_ID", "o1", "AGE", 30)).get("USER_ID"));
		userDao.batchRegister(Arrays.asList(map("USER_ID", "u2", "ORG_ID", "o1"), map("USER_ID", "u3", "ORG_ID", "o2")));
		assertEquals("o2", userDao.pullOne("u3").get("ORG_ID"));
		userDao.registerPartTime(map("USER_ID", "u4", "ORG_ID", "o1"));
		userDao.asmpTimingSync(Arrays.asList(map("USER_ID", "u5", "ORG_ID", "o3")));
		assertEquals("o3", userDao.pullOne("u5").get("ORG_ID"));

		Map<String, Object> changed = userDao.update(map("USER_ID", "u1", "USER_NAME", "张三", "ORG_ID", "o1"));
		// update answers only with the columns whose value changed. ORG_ID is sent with its
		// current value o1, so only USER_NAME comes back.
		assertEquals(map("USER_NAME", "张三"), changed);
		Map<String, Object> u1 = userDao.pullOne("u1");
		assertEquals("张三", u1.get("USER_NAME"));
		assertEquals("30", u1.get("AGE"));

		List<Map<String, Object>> inO1 = userDao.pull(map("ORG_ID", "o1"));
		// Users in o1 at this point are u1, u2 and u4; u3 is in o2 and u5 in o3.
		assertEquals(3, inO1.size());
		assertEquals(3, userDao.pullCount(map("ORG_ID", "o1")));

		userRoleDao.register(map("USER_ID", "u1", "ROLE_ID", "r1"));
		userRoleDao.register(map("USER_ID", "u2", "ROLE_ID", "r2"));
		// Only the role rows of u1 are returned, so r2 of u2 must not appear.
		List<Map<String, Object>> roles = userRoleDao.pullUserRole("u1");
		assertEquals(1, roles.size());
		assertEquals("r1", roles.get(0).get("ROLE_ID"));

		userDao.delete(map("USER_ID", "u2"));
		// Deleting u2 leaves u1 and u4 in o1, so the count drops from 3 to 2.
		assertEquals(2, userDao.pullCount(map("ORG_ID", "o1")));
	}

	@Test
	public void pullOneOfUnknownIdGivesServerReason() throws Exception {
		assertFails("记录不存在：User nobody", () -> dao(ResType.RES_TYPE_USER).pullOne("nobody"));
	}

	@Test
	public void unsupportedOperationsAndTypesAreRefused() throws Exception {
		assertFails("不支持此方法！", () -> dao(ResType.RES_TYPE_USER).freeze("u1"));
		assertFails("不支持此方法！", () -> dao(ResType.RES_TYPE_LOG).update(map("LOG_ID", "l1")));
		// The failure comes from creating the DAO itself, before any request is sent.
		assertFails("创建资源接口实例失败", () -> dao(ResType.RES_TYPE_PORTAL_ORG));
		assertFails("批量注册数据不能为空",
				() -> dao(ResType.RES_TYPE_USER).batchRegister(new ArrayList<Map<String, Object>>()));
	}

	@Test
	public void badConnectionsFail() throws Exception {
		assertFails("协议类型与url不匹配，协议类型是HTTP，而url也必须是http地址",
				() -> ClientConnFactory.createInstance(ProtocolType.HTTP, "https://127.0.0.1:1/resReg"));
		int port;
		// Binding port 0 gets a free port, and closing the socket right away leaves nothing
		// listening there, so the request below fails to connect.
		try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		IResRpcDao userDao = ResRpcDaoFactory.createResDao(
				ClientConnFactory.createInstance(ProtocolType.HTTP, "http://127.0.0.1:" + port + "/resReg"),
				ResType.RES_TYPE_USER);
		assertFails("系统连接失败!", () -> userDao.pullOne("u1"));
	}
}
