/*
 * Ties the inherited RPC operations of AbstractResRpcDao to organization resources by fixing
 * resType and keeping the given connection.
 */
package koal.urm.client.resource.rpc.impl;

import koal.urm.client.constant.ResType;
import koal.urm.client.protocol.ClientConnection;
import koal.urm.client.resource.rpc.AbstractResRpcDao;

/**
 * 描述：组织机构实现类
 *
 */
public class OrgRpcDao extends AbstractResRpcDao {
	
	public OrgRpcDao(ClientConnection conn) {
		
		this.resType = ResType.RES_TYPE_ORG;
		this.clientConn = conn;
		
	}

}
