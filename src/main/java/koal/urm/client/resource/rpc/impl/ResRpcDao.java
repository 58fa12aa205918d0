/*
 * Binds the generic resource operations inherited from AbstractResRpcDao to the RES_TYPE_RES type
 * over the given connection.
 */
package koal.urm.client.resource.rpc.impl;

import koal.urm.client.constant.ResType;
import koal.urm.client.protocol.ClientConnection;
import koal.urm.client.resource.rpc.AbstractResRpcDao;

public class ResRpcDao extends AbstractResRpcDao {
	public ResRpcDao(ClientConnection conn) {
		this.resType = ResType.RES_TYPE_RES;
		this.clientConn = conn;
	}
}
