/*
 * Binds the inherited generic resource operations to the RES_TYPE_ROLE_RES type over the given
 * connection.
 */
package koal.urm.client.resource.rpc.impl;

import koal.urm.client.constant.ResType;
import koal.urm.client.protocol.ClientConnection;
import koal.urm.client.resource.rpc.AbstractResRpcDao;

public class RoleResRpcDao extends AbstractResRpcDao {
	public RoleResRpcDao(ClientConnection conn) {
		this.resType = ResType.RES_TYPE_ROLE_RES;
		this.clientConn = conn;
	}
}
