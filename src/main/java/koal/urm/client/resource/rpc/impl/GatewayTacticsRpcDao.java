/*
 * Ties the inherited RPC operations of AbstractResRpcDao to gateway tactics resources by fixing
 * resType and keeping the given connection.
 */
package koal.urm.client.resource.rpc.impl;

import koal.urm.client.constant.ResType;
import koal.urm.client.protocol.ClientConnection;
import koal.urm.client.resource.rpc.AbstractResRpcDao;

/**
 * 描述：客户端网关策略操作实现类
 *
 */
public class GatewayTacticsRpcDao extends AbstractResRpcDao {
	
	public GatewayTacticsRpcDao(ClientConnection conn) {
		
		this.resType = ResType.RES_TYPE_GATEWAY_TACTICS;
		this.clientConn = conn;
		
	}

}
