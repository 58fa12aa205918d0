/*
 * Limits log resources to querying. The write and single-record operations are overridden to
 * throw, and pullArea sends the caller's condition map as a PULLAREA request and decodes the reply
 * as a list of maps.
 */
package koal.urm.client.resource.rpc.impl;

import java.util.List;
import java.util.Map;

import koal.urm.client.constant.OpType;
import koal.urm.client.constant.ResType;
import koal.urm.client.domain.RequestMessage;
import koal.urm.client.protocol.ClientConnection;
import koal.urm.client.resource.rpc.AbstractResRpcDao;

/**
 * 描述：日志接口
 *
 */
public class LogRpcDao extends AbstractResRpcDao {
	
	public LogRpcDao(ClientConnection conn) {
		
		this.resType = ResType.RES_TYPE_LOG;
		this.clientConn = conn;
		
	}

	
	/**
	 * Throwing here stops log updates before any request is built; delete, pullOne and
	 * batchRegister below follow the same rule.
	 */
	@Override
	public Map<String, Object> update(Map<String, Object> dataMap) throws Exception {
		
		throw new Exception("不支持此方法！");
		
	}

	
	@Override
	public void delete(Map<String, Object> dataMap) throws Exception {
		
		throw new Exception("不支持此方法！");
		
	}
	
	
	@Override
	public Map<String, Object> pullOne(String resNo) throws Exception {
		
		throw new Exception("不支持此方法！");
		
	}


	@Override
	public void batchRegister(List<Map<String, Object>> list) throws Exception {
		
		throw new Exception("不支持此方法！");
		
	}
	
	
	/**
	 * cond is handed to the RequestMessage as is, with no copy or check here, so its keys are
	 * whatever the caller supplies.
	 */
	@Override
	public List<Map<String, Object>> pullArea(Map<String, Object> cond) throws Exception{
		
		RequestMessage rm = new RequestMessage(resType, OpType.PULLAREA, cond);
		byte[] result = sendRpcRequest(rm);
		
		return getListMapFromBytes(result);
		
	}
	
}
