/*
 * Builds IAuthVerify instances bound to a ClientConnection; both overloads return a
 * DefaultAuthVerify, and the Version argument has no effect on the result.
 */
package koal.urm.client.authority;

import koal.urm.client.constant.Version;
import koal.urm.client.protocol.ClientConnection;

/**
 * 权限验证实例生成工厂
 * 
 *
 */
public class AuthVerifyFactory {

	/**
	 * 生成权限验证实例对象
	 * @return
	 */
	public static IAuthVerify createAuthVerify(ClientConnection conn) throws Exception{
		return new DefaultAuthVerify(conn);
	}
	
	/**
	 * 生成权限验证实例对象
	 * @param version
	 * @return
	 */
	public static IAuthVerify createAuthVerify(ClientConnection conn, Version version) throws Exception{
		return createAuthVerify(conn);
	}
}
