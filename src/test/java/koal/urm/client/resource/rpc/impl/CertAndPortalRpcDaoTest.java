/*
 * Exercises certificate, portal user, portal rights and log DAOs against the stub server over
 * HTTP. Each test is a chain of calls in which every operation stores a state or field that the
 * next pullOne or answer is checked against, so the order of calls matters. The portal certificate
 * DAO has overloads that also take a client IP, and certificateLifecycle runs the same chain for
 * both certificate types. The last test lists the review steps and log operations that are refused
 * with a failure.
 */
package koal.urm.client.resource.rpc.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import koal.urm.client.Response;
import koal.urm.client.StubServerSupport;
import koal.urm.client.constant.CertReqType;
import koal.urm.client.constant.CertRespType;
import koal.urm.client.constant.ResType;
import koal.urm.client.constant.ReviewOp;
import koal.urm.client.resource.rpc.IResRpcDao;

import org.junit.Test;

/**
 * 证书生命周期、自助门户与日志操作：DAO经HTTP到中心服务器替身
 */
public class CertAndPortalRpcDaoTest extends StubServerSupport {

	@Test
	public void certificateLifecycle() throws Exception {
		// Both certificate types go through the same sequence. The portal type uses the overloads
		// that take a client IP as the first argument.
		for (ResType resType : new ResType[] { ResType.RES_TYPE_CERT, ResType.RES_TYPE_PORTAL_CERT }) {
			IResRpcDao certDao = dao(resType);
			// The id includes the type code, so the two passes work on separate records.
			String id = "c-" + resType.getType();
			boolean portal = resType == ResType.RES_TYPE_PORTAL_CERT;
			Map<String, Object> signed = portal
					? certDao.signCert("10.0.0.1", "u1", id, CertReqType.PKCS10, "req", CertRespType.CMP)
					: certDao.signCert("u1", id, CertReqType.PKCS10, "req", CertRespType.CMP);
			assertEquals("SIGN", signed.get("STATE"));
			assertEquals("PKCS10", signed.get("reqType"));
			// Only the portal overload records clientIP; the plain overload leaves it absent, so
			// get gives null.
			assertEquals(portal ? "10.0.0.1" : null, signed.get("clientIP"));

			// Each call below stores a state name that pullOne reads back. Note that
			// renewCertApply stores UPDATEAPPLY, not a RENEW state.
			certDao.freezeApply(id);
			assertState(certDao, id, "FREEZEAPPLY");
			certDao.freeze(id);
			assertState(certDao, id, "FREEZE");
			certDao.unFreezeApply(id);
			assertState(certDao, id, "UNFREEZEAPPLY");
			certDao.unFreeze(id);
			assertState(certDao, id, "UNFREEZE");
			certDao.postponeApply(id);
			assertState(certDao, id, "POSTPONEAPPLY");
			certDao.postpone(id);
			assertState(certDao, id, "POSTPONE");
			certDao.renewCertApply(id);
			assertState(certDao, id, "UPDATEAPPLY");
			Map<String, Object> renewed = portal
					? certDao.renewCert("10.0.0.1", "u1", id, CertReqType.CMP, "req2", CertRespType.CMP)
					: certDao.renewCert("u1", id, CertReqType.CMP, "req2", CertRespType.CMP);
			assertEquals("RENEW", renewed.get("STATE"));
			// Renewing replaces the stored certificate request, so pullOne now shows req2.
			assertEquals("req2", certDao.pullOne(id).get("certReq"));
			certDao.resignCertApply(id);
			assertState(certDao, id, "RESIGNAPPLY");
			Map<String, Object> resigned = portal
					? certDao.resignCert("10.0.0.1", "u1", id, CertReqType.CMP, "req3", CertRespType.CMP)
					: certDao.resignCert("u1", id, CertReqType.CMP, "req3", CertRespType.CMP);
			assertEquals("RESIGN", resigned.get("STATE"));

			// updateCert answers with a Response rather than a map, so its values are read through
			// getStringValue. It also replaces the stored request type, which pullOne then shows
			// as RSAPUBKEY.
			Response response = certDao.updateCert(id, CertReqType.RSAPUBKEY, "req4", CertRespType.PKCS7_A_PFX);
			assertEquals("UPDATE", response.getStringValue("STATE"));
			assertEquals("req4", response.getStringValue("certReq"));
			assertEquals("RSAPUBKEY", certDao.pullOne(id).get("reqType"));

			certDao.revokeApply(id);
			assertState(certDao, id, "REVOKEAPPLY");
			certDao.revoke(id);
			assertState(certDao, id, "REVOKE");
			certDao.deleteApply(id);
			assertState(certDao, id, "DELETEAPPLY");
			// The review decision REVIEW_PASS results in the stored state DELETEREVIEW.
			certDao.deleteReview(id, ReviewOp.REVIEW_PASS, "同意");
			assertState(certDao, id, "DELETEREVIEW");
		}
	}

	private static void assertState(IResRpcDao certDao, String id, String state) throws Exception {
		assertEquals(state, certDao.pullOne(id).get("STATE"));
	}

	@Test
	public void portalUserUpdates() throws Exception {
		IResRpcDao portalUserDao = dao(ResType.RES_TYPE_PORTAL_USER);
		// Portal users are found by USER_NO, and each update call below sends only that key plus
		// the field it changes.
		portalUserDao.register(map("USER_NO", "p1", "PASSWORD", "old"));
		assertEquals("new", portalUserDao.portalUserPasswordUpdate(map("USER_NO", "p1", "PASSWORD", "new")).get("PASSWORD"));
		assertEquals("王五", portalUserDao.portalUserInfoUpdate(map("USER_NO", "p1", "USER_NAME", "王五")).get("USER_NAME"));
		assertEquals("o1", portalUserDao.portalUserOrgUpdate(map("USER_NO", "p1", "ORG_ID", "o1")).get("ORG_ID"));
		// The last answer still holds the values of all four updates, which shows that each update
		// keeps the fields set before it.
		Map<String, Object> user = portalUserDao.portalUserCompanyUpdate(map("USER_NO", "p1", "COMPANY", "公司"));
		assertEquals(Arrays.asList("new", "王五", "o1", "公司"),
				Arrays.asList(user.get("PASSWORD"), user.get("USER_NAME"), user.get("ORG_ID"), user.get("COMPANY")));
	}

	@Test
	public void portalRightsRequests() throws Exception {
		IResRpcDao rightsDao = dao(ResType.RES_TYPE_PORTAL_RIGHTS);
		// The answer carries a generated OBJECTID, which every later rights call uses to find the
		// same request.
		Map<String, Object> applied = rightsDao.registerAuth(map("USER_NO", "p1", "APP_NO", "a1"));
		assertEquals("REGISTER_AUTH", applied.get("STATE"));
		Object id = applied.get("OBJECTID");
		assertNotNull(id);
		assertEquals("AUDIT_REGISTER_AUTH", rightsDao.auditRegisterAuth(map("OBJECTID", id)).get("STATE"));
		assertEquals("CANCLE_AUTH", rightsDao.cancleAuth(map("OBJECTID", id)).get("STATE"));
		Map<String, Object> audited = rightsDao.auditCancleAuth(map("OBJECTID", id));
		assertEquals("AUDIT_CANCLE_AUTH", audited.get("STATE"));
		// The audit answer still carries the APP_NO from the original application.
		assertEquals("a1", audited.get("APP_NO"));
		rightsDao.delete(map("OBJECTID", id));
		// After the delete, no rights record for a1 is left to count.
		assertEquals(0, rightsDao.pullCount(map("APP_NO", "a1")));
	}

	@Test
	public void pullAreaOfLogs() throws Exception {
		IResRpcDao logDao = dao(ResType.RES_TYPE_LOG);
		logDao.register(map("LOG_ID", "l1", "AREA", "北京"));
		logDao.register(map("LOG_ID", "l2", "AREA", "上海"));
		logDao.register(map("LOG_ID", "l3", "AREA", "北京"));
		// Only the two 北京 entries match. They come back in the order they were registered, so l3
		// is at index 1.
		List<Map<String, Object>> logs = logDao.pullArea(map("AREA", "北京"));
		assertEquals(2, logs.size());
		assertEquals("l3", logs.get(1).get("LOG_ID"));
	}

	@Test
	public void refusedAndFailingOperations() throws Exception {
		// revokeReview is refused for ordinary certificates, and freezeReview is refused for
		// portal certificates.
		assertFails("不支持此方法！", () -> dao(ResType.RES_TYPE_CERT).revokeReview("c1", ReviewOp.REVIEW_PASS, ""));
		assertFails("不支持此方法！", () -> dao(ResType.RES_TYPE_PORTAL_CERT).freezeReview("c1", ReviewOp.REVIEW_DENY, ""));
		assertFails("记录不存在：Cert nocert",
				() -> dao(ResType.RES_TYPE_CERT).updateCert("nocert", CertReqType.PKCS10, "req", CertRespType.CMP));
		IResRpcDao logDao = dao(ResType.RES_TYPE_LOG);
		// Log resources support register and pullArea only; delete, pullOne and batchRegister are
		// all refused.
		assertFails("不支持此方法！", () -> logDao.delete(map("LOG_ID", "l1")));
		assertFails("不支持此方法！", () -> logDao.pullOne("l1"));
		assertFails("不支持此方法！", () -> logDao.batchRegister(Arrays.asList(map("LOG_ID", "l9"))));
	}
}
