/*
 * Ties the inherited RPC operations of AbstractResRpcDao to account resources by fixing resType
 * and keeping the given connection.
 */
package koal.urm.client.resource.rpc.impl;

import koal.urm.client.constant.ResType;
import koal.urm.client.protocol.ClientConnection;
import koal.urm.client.resource.rpc.AbstractResRpcDao;

/**
 * 描述：账户操作实现类
 *
 */
public class AccountRpcDao extends AbstractResRpcDao {

	public AccountRpcDao(ClientConnection conn) {
		
		this.resType = ResType.RES_TYPE_ACCOUNT;
		this.clientConn = conn;
		
	}

}
