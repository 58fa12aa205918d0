/*
 * Ties the inherited RPC operations of AbstractResRpcDao to group-user resources by fixing resType
 * and keeping the given connection.
 */
package koal.urm.client.resource.rpc.impl;

import koal.urm.client.constant.ResType;
import koal.urm.client.protocol.ClientConnection;
import koal.urm.client.resource.rpc.AbstractResRpcDao;

public class GroupUserRpcDao extends AbstractResRpcDao {
	
	public GroupUserRpcDao(ClientConnection conn) {
		
		this.resType = ResType.RES_TYPE_GROUP_USER;
		this.clientConn = conn;
		
	}

}
