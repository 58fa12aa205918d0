/*
 * Forwards portal authorization register, cancel and audit requests to the server, tagged with the
 * portal rights resource type. Each method passes the caller's map through as the payload
 * unchanged and returns the reply decoded by getMapFromBytes. This class adds no keys and does no
 * validation, so callers must supply the fields the server expects.
 */
package koal.urm.client.resource.rpc.impl;

import java.util.Map;

import koal.urm.client.constant.OpType;
import koal.urm.client.constant.ResType;
import koal.urm.client.domain.RequestMessage;
import koal.urm.client.protocol.ClientConnection;
import koal.urm.client.resource.rpc.AbstractResRpcDao;

public class PortalRightsRpcDao extends AbstractResRpcDao {
	public PortalRightsRpcDao(ClientConnection conn) {
		this.resType = ResType.RES_TYPE_PORTAL_RIGHTS;
		this.clientConn = conn;
	}

	@Override
	public Map<String, Object> registerAuth(Map<String, Object> dataMap) throws Exception {
		// dataMap is placed in the message by reference. Only OpType.REGISTER_AUTH separates this
		// call from the other three.
		RequestMessage rm = new RequestMessage(this.resType, OpType.REGISTER_AUTH, dataMap);
		byte[] result = sendRpcRequest(rm);
		return getMapFromBytes(result);
	}

	@Override
	public Map<String, Object> cancleAuth(Map<String, Object> dataMap) throws Exception {
		RequestMessage rm = new RequestMessage(this.resType, OpType.CANCLE_AUTH, dataMap);
		byte[] result = sendRpcRequest(rm);
		return getMapFromBytes(result);
	}

	@Override
	public Map<String, Object> auditRegisterAuth(Map<String, Object> dataMap) throws Exception {
		RequestMessage rm = new RequestMessage(this.resType, OpType.AUDIT_REGISTER_AUTH, dataMap);
		byte[] result = sendRpcRequest(rm);
		return getMapFromBytes(result);
	}
	
	@Override
	public Map<String, Object> auditCancleAuth(Map<String, Object> dataMap) throws Exception {
		// Audit of a cancellation uses its own OpType, separate from the one cancleAuth sends.
		RequestMessage rm = new RequestMessage(this.resType, OpType.AUDIT_CANCLE_AUTH, dataMap);
		byte[] result = sendRpcRequest(rm);
		return getMapFromBytes(result);
	}
}
