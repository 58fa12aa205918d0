/*
 * Binds the inherited generic resource operations to the RES_TYPE_USER_ROLE_MERG type over the
 * given connection.
 */
package koal.urm.client.resource.rpc.impl;

import koal.urm.client.constant.ResType;
import koal.urm.client.protocol.ClientConnection;
import koal.urm.client.resource.rpc.AbstractResRpcDao;

public class UserRoleMergRpcDao extends AbstractResRpcDao {
	public UserRoleMergRpcDao(ClientConnection conn) {
		this.resType = ResType.RES_TYPE_USER_ROLE_MERG;
		this.clientConn = conn;
	}
}
