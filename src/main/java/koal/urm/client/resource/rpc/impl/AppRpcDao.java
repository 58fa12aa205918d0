/*
 * Ties the inherited RPC operations of AbstractResRpcDao to app resources by fixing resType and
 * keeping the given connection.
 */
package koal.urm.client.resource.rpc.impl;

import koal.urm.client.constant.ResType;
import koal.urm.client.protocol.ClientConnection;
import koal.urm.client.resource.rpc.AbstractResRpcDao;

/**
 * 描述：APP操作实现类
 *
 */
public class AppRpcDao extends AbstractResRpcDao {

	
	public AppRpcDao(ClientConnection conn) {
		
		this.resType = ResType.RES_TYPE_APP;
		this.clientConn = conn;
		
	}

}
