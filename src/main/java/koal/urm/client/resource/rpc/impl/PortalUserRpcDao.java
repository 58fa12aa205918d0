/*
 * Sends portal user updates for password, profile info, organization and company to the server,
 * tagged with the portal user resource type. Each method wraps the caller's map, unmodified, in a
 * RequestMessage with its own OpType, sends it through the inherited sendRpcRequest, and returns
 * the reply decoded by getMapFromBytes. All four methods follow this same pattern.
 */
package koal.urm.client.resource.rpc.impl;

import java.util.Map;

import koal.urm.client.constant.OpType;
import koal.urm.client.constant.ResType;
import koal.urm.client.domain.RequestMessage;
import koal.urm.client.protocol.ClientConnection;
import koal.urm.client.resource.rpc.AbstractResRpcDao;

public class PortalUserRpcDao extends AbstractResRpcDao {
	public PortalUserRpcDao(ClientConnection conn) {
		this.resType = ResType.RES_TYPE_PORTAL_USER;
		this.clientConn = conn;
	}

	@Override
	public Map<String, Object> portalUserPasswordUpdate(Map<String, Object> dataMap) throws Exception {
		// This method adds no password fields; whatever the caller put in dataMap is sent as it
		// is.
		RequestMessage rm = new RequestMessage(this.resType, OpType.PORTAL_USER_PASSWORD_UPDATE, dataMap);
		byte[] result = sendRpcRequest(rm);
		return getMapFromBytes(result);
	}

	@Override
	public Map<String, Object> portalUserInfoUpdate(Map<String, Object> dataMap) throws Exception {
		RequestMessage rm = new RequestMessage(this.resType, OpType.PORTAL_USER_INFO_UPDATE, dataMap);
		byte[] result = sendRpcRequest(rm);
		return getMapFromBytes(result);
	}

	@Override
	public Map<String, Object> portalUserOrgUpdate(Map<String, Object> dataMap) throws Exception {
		// Organization and company changes go as separate op types, so the server handles each
		// kind of update by OpType.
		RequestMessage rm = new RequestMessage(this.resType, OpType.PORTAL_USER_ORG_UPDATE, dataMap);
		byte[] result = sendRpcRequest(rm);
		return getMapFromBytes(result);
	}

	@Override
	public Map<String, Object> portalUserCompanyUpdate(Map<String, Object> dataMap) throws Exception {
		RequestMessage rm = new RequestMessage(this.resType, OpType.PORTAL_USER_COMPANY_UPDATE, dataMap);
		byte[] result = sendRpcRequest(rm);
		return getMapFromBytes(result);
	}
}
