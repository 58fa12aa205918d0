/*
 * Tests IAuthVerify against the central-server stub, where the records that the rights and account
 * DAOs register over the same connection are what the verifier's queries find. register runs once
 * per class. Later tests add rights only under subjects that no other test queries, so the order
 * of the tests does not change their results.
 */
package koal.urm.client.authority;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import koal.urm.client.StubServerSupport;
import koal.urm.client.constant.ResType;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 权限与登录校验：IAuthVerify经HTTP到中心服务器替身，权限与账号记录由RightsRpcDao、AccountRpcDao注册
 */
public class DefaultAuthVerifyTest extends StubServerSupport {

	private static IAuthVerify verify;

	@BeforeClass
	public static void register() throws Exception {
		verify = AuthVerifyFactory.createAuthVerify(conn);
		// r1 carries no client IP, while r2 below is bound to one client IP; accounts a2 and a3
		// share a login name to produce the duplicate case.
		dao(ResType.RES_TYPE_RIGHTS).register(map("RIGHTS_ID", "r1", "USER_NO", "zs", "RES_NO", "res1", "APP_NO", "app1", "URL", "/a"));
		dao(ResType.RES_TYPE_RIGHTS).register(map("RIGHTS_ID", "r2", "USER_NO", "zs", "RES_NO", "res2", "APP_NO", "app2",
				"URL", "/b", "CLIENT_IP", "10.1.1.1"));
		dao(ResType.RES_TYPE_ACCOUNT).register(map("ACCOUNT_ID", "a1", "LOGIN_NAME", "li", "PASSWORD", "pw"));
		dao(ResType.RES_TYPE_ACCOUNT).register(map("ACCOUNT_ID", "a2", "LOGIN_NAME", "dup", "PASSWORD", "pw"));
		dao(ResType.RES_TYPE_ACCOUNT).register(map("ACCOUNT_ID", "a3", "LOGIN_NAME", "dup", "PASSWORD", "pw"));
	}

	@Test
	public void authorityChecks() throws Exception {
		assertTrue(verify.hasAuthority("zs", "res1"));
		assertFalse(verify.hasAuthority("zs", "res9"));
		assertTrue(verify.hasAppAuthority("zs", "app1"));
		assertFalse(verify.hasAppAuthority("ls", "app1"));
		assertTrue(verify.hasAppAuthority("zs", "app1", "res1"));
		// app1 with res2 fails because r2 ties res2 to app2.
		assertFalse(verify.hasAppAuthority("zs", "app1", "res2"));
		assertTrue(verify.hasUrlAuthority("zs", "/a"));
		assertFalse(verify.hasUrlAuthority("zs", "/c"));

		// res2 carries CLIENT_IP, so it is granted only with that IP; the two-argument call
		// without an IP returns false.
		assertTrue(verify.hasAuthority("zs", "res2", "10.1.1.1"));
		assertFalse(verify.hasAuthority("zs", "res2", "10.2.2.2"));
		assertFalse(verify.hasAuthority("zs", "res2"));
		assertTrue(verify.hasAppAuthority("zs", "app2", "res2", "10.1.1.1"));
		assertFalse(verify.hasAppAuthority("zs", "app2", "res2", "10.2.2.2"));
		assertTrue(verify.hasUrlAuthority("zs", "/b", "10.1.1.1"));
		assertFalse(verify.hasUrlAuthority("zs", "/b", "10.2.2.2"));
	}

	@Test
	public void authoritiesOfASubject() throws Exception {
		// NOT_BEFORE is registered as a Date and must come back equal, which checks that it
		// survives the round trip through the stub.
		Date notBefore = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-01-02 03:04:05");
		dao(ResType.RES_TYPE_RIGHTS).register(map("RIGHTS_ID", "r3", "SUBJECT_NO", "s1", "USER_ID", "uid1",
				"OBJECT", "/menu", "SCOPE", "all", "TYPE", "MENU", "NOT_BEFORE", notBefore));
		// getAuthoritys looks records up by SUBJECT_NO, getListMapAuthoritys below by USER_ID.
		List<Authority> authorities = verify.getAuthoritys("s1");
		assertEquals(1, authorities.size());
		Authority authority = authorities.get(0);
		assertEquals("/menu", authority.getObject());
		assertEquals("all", authority.getScope());
		assertEquals(AuthorityType.MENU, authority.getType());
		assertEquals(notBefore, authority.getNotBefore());

		List<Map<String, Object>> rights = verify.getListMapAuthoritys("uid1");
		assertEquals(1, rights.size());
		assertEquals("r3", rights.get(0).get("RIGHTS_ID"));
	}

	@Test
	public void logins() throws Exception {
		assertTrue(verify.hasLoginAuthority("li", "pw"));
		assertFalse(verify.hasLoginAuthority("li", "bad"));

		Map<String, Object> success = verify.certBuffetDownLogin("li", "pw");
		assertEquals(LoginResult.LOGIN_SUCCESS, loginResult(success));
		assertEquals("a1", success.get("ACCOUNT_ID"));
		// A wrong password, an unknown name and the name shared by a2 and a3 each give their own
		// LoginResult.
		assertEquals(LoginResult.PWD_WRONG, loginResult(verify.certBuffetDownLogin("li", "bad")));
		assertEquals(LoginResult.LOGINNAME_NO_EXIST, loginResult(verify.certBuffetDownLogin("nobody", "pw")));
		assertEquals(LoginResult.LOGINNAME_REPEAT, loginResult(verify.certBuffetDownLogin("dup", "pw")));
	}

	private static LoginResult loginResult(Map<String, Object> answer) {
		// Going through String.valueOf before parseInt accepts RESULT whether it arrives as a
		// number or as a string.
		return LoginResult.getResultByType(Integer.parseInt(String.valueOf(answer.get(DefaultAuthVerify.RESULT))));
	}

	@Test
	public void emptyArgumentsAndServerFailures() throws Exception {
		// Empty strings and null are both rejected with the same message.
		assertFails("方法参数不能为空！", () -> verify.hasAppAuthority("zs", "", "res1"));
		assertFails("方法参数不能为空！", () -> verify.hasAuthority("zs", null));
		assertFails("方法参数不能为空！", () -> verify.getAuthoritys(""));
		assertFails("方法参数不能为空！", () -> verify.certBuffetDownLogin("li", ""));

		// An unknown TYPE fails during conversion; the expected text is the message Enum.valueOf
		// gives for a missing constant.
		dao(ResType.RES_TYPE_RIGHTS).register(map("RIGHTS_ID", "r4", "SUBJECT_NO", "s9", "TYPE", "NOSUCHTYPE"));
		assertFails("No enum constant koal.urm.client.authority.AuthorityType.NOSUCHTYPE", () -> verify.getAuthoritys("s9"));
	}
}
