/*
 * Ties the inherited RPC operations of AbstractResRpcDao to group resources by fixing resType and
 * keeping the given connection.
 */
package koal.urm.client.resource.rpc.impl;

import koal.urm.client.constant.ResType;
import koal.urm.client.protocol.ClientConnection;
import koal.urm.client.resource.rpc.AbstractResRpcDao;

/**
 * 描述：组操作实现类
 *
 */
public class GroupRpcDao extends AbstractResRpcDao {
	
	public GroupRpcDao(ClientConnection conn) {
		
		this.resType = ResType.RES_TYPE_GROUP;
		this.clientConn = conn;
		
	}

}
