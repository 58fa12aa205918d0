/*
 * Ties the inherited RPC operations of AbstractResRpcDao to dictionary resources by fixing resType
 * and keeping the given connection.
 */
package koal.urm.client.resource.rpc.impl;

import koal.urm.client.constant.ResType;
import koal.urm.client.protocol.ClientConnection;
import koal.urm.client.resource.rpc.AbstractResRpcDao;

/**
 * 描述：字典操作实现类
 *
 */
public class DictionaryRpcDao extends AbstractResRpcDao {

	
	public DictionaryRpcDao(ClientConnection conn) {
		
		this.resType = ResType.RES_TYPE_DICTIONARY;
		this.clientConn = conn;
		
	}

}
