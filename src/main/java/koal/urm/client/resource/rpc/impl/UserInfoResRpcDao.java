/*
 * Binds the inherited generic resource operations to the RES_TYPE_USER_INFO_RES type over the
 * given connection.
 */
package koal.urm.client.resource.rpc.impl;

import koal.urm.client.constant.ResType;
import koal.urm.client.protocol.ClientConnection;
import koal.urm.client.resource.rpc.AbstractResRpcDao;

public class UserInfoResRpcDao extends AbstractResRpcDao {
	public UserInfoResRpcDao(ClientConnection conn) {
		this.resType = ResType.RES_TYPE_USER_INFO_RES;
		this.clientConn = conn;
	}
}
