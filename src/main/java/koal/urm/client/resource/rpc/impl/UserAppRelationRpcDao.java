/*
 * Binds the inherited generic resource operations to the RES_TYPE_USER_APP type over the given
 * connection.
 */
package koal.urm.client.resource.rpc.impl;

import koal.urm.client.constant.ResType;
import koal.urm.client.protocol.ClientConnection;
import koal.urm.client.resource.rpc.AbstractResRpcDao;

public class UserAppRelationRpcDao extends AbstractResRpcDao {
	public UserAppRelationRpcDao(ClientConnection conn) {
		this.resType = ResType.RES_TYPE_USER_APP;
		this.clientConn = conn;
	}
}
