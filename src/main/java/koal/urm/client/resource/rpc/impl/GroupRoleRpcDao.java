/*
 * Ties the inherited RPC operations of AbstractResRpcDao to group-role resources by fixing resType
 * and keeping the given connection.
 */
package koal.urm.client.resource.rpc.impl;

import koal.urm.client.constant.ResType;
import koal.urm.client.protocol.ClientConnection;
import koal.urm.client.resource.rpc.AbstractResRpcDao;

/**
 * 描述：组角色操作实现类
 *
 */
public class GroupRoleRpcDao extends AbstractResRpcDao {
	
	public GroupRoleRpcDao(ClientConnection conn) {
		
		this.resType = ResType.RES_TYPE_GROUP_ROLE;
		this.clientConn = conn;
		
	}

}
