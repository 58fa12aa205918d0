/*
 * Sends portal certificate operations to the server, each as a RequestMessage built from the
 * certificate resource type, an OpType and a payload map, through the inherited sendRpcRequest.
 * Most apply, direct and approval calls carry only the certificate ID, under the key from
 * ResUnique.RES_UNIQUE_ID_1. The sign, renew and resign calls carry six named fields. Methods that
 * return data decode the reply bytes with getMapFromBytes; void methods drop the reply. The
 * register, update, freeze, unfreeze and revoke approval methods throw instead of contacting the
 * server.
 */
package koal.urm.client.resource.rpc.impl;

import java.util.HashMap;
import java.util.Map;

import koal.urm.client.Response;
import koal.urm.client.constant.CertReqType;
import koal.urm.client.constant.CertRespType;
import koal.urm.client.constant.OpType;
import koal.urm.client.constant.ResType;
import koal.urm.client.constant.ResUnique;
import koal.urm.client.constant.ReviewOp;
import koal.urm.client.domain.RequestMessage;
import koal.urm.client.protocol.ClientConnection;
import koal.urm.client.resource.rpc.AbstractResRpcDao;

/**
 * DAO for portal certificate resources. Every request it sends is tagged with
 * RES_TYPE_PORTAL_CERT, so the server routes it to portal certificate handling. Apply and direct
 * operations are sent as separate request types; every review method throws except deleteReview.
 */
public class PortalCertRpcDao extends AbstractResRpcDao {
	/**
	 * Sets the inherited resType and clientConn fields. Every method below reads resType when it
	 * builds its message, so both are fixed at construction and no setter is used.
	 */
	public PortalCertRpcDao(ClientConnection conn) {
		this.resType = ResType.RES_TYPE_PORTAL_CERT;
		this.clientConn = conn;
	}

	// 重写注册资源审批方法
	@Override
	public void regReview(String resNo, ReviewOp op, String reviewInfo)
			throws Exception {
		// Throws a plain Exception with a fixed message whatever op and reviewInfo are, so callers
		// get a failure rather than a silent no-op.
		throw new Exception("不支持此方法！");
	}

	// 重写更新资源审批方法
	@Override
	public void updateReview(String resNo, ReviewOp op, String reviewInfo)
			throws Exception {
		throw new Exception("不支持此方法！");
	}

	/**
	 * 冻结证书申请方法
	 * @param resNo 证书ID
	 * @throws Exception
	 */
	// 冻结证书申请方法
	@Override
	public void freezeApply(String resNo) throws Exception {
		// A single-entry map keyed by RES_UNIQUE_ID_1's description is the payload shape shared by
		// every ID-only method in this class. Any reply from the server is ignored here.
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put(ResUnique.RES_UNIQUE_ID_1.getDesc(), resNo);
		RequestMessage rm = new RequestMessage(this.resType, OpType.FREEZEAPPLY, dataMap);
		sendRpcRequest(rm);
	}

	// 冻结证书审批
	@Override
	public void freezeReview(String resNo, ReviewOp op, String reviewInfo)
			throws Exception {
		throw new Exception("不支持此方法！");
	}
	// 冻结证书方法
	@Override
	public void freeze(String resNo) throws Exception {
		// Same payload as freezeApply. Only OpType.FREEZE tells the server to freeze directly
		// instead of recording a request.
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put(ResUnique.RES_UNIQUE_ID_1.getDesc(), resNo);
		RequestMessage rm = new RequestMessage(this.resType, OpType.FREEZE, dataMap);
		sendRpcRequest(rm);
	}

	// 解冻证书申请方法
	@Override
	public void unFreezeApply(String resNo) throws Exception {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put(ResUnique.RES_UNIQUE_ID_1.getDesc(), resNo);
		RequestMessage rm = new RequestMessage(this.resType, OpType.UNFREEZEAPPLY, dataMap);
		sendRpcRequest(rm);
	}

	// 解冻证书审批
	@Override
	public void unFreezeReview(String resNo, ReviewOp op, String reviewInfo)
			throws Exception {
		throw new Exception("不支持此方法！");
	}

	// 解冻证书方法
	@Override
	public void unFreeze(String resNo) throws Exception {
		// Direct unfreeze, paired with unFreezeApply. The two send identical maps and differ only
		// in OpType.
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put(ResUnique.RES_UNIQUE_ID_1.getDesc(), resNo);
		RequestMessage rm = new RequestMessage(this.resType, OpType.UNFREEZE, dataMap);
		sendRpcRequest(rm);
	}

	// 证书吊销申请方法
	@Override
	public void revokeApply(String resNo) throws Exception {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put(ResUnique.RES_UNIQUE_ID_1.getDesc(), resNo);
		RequestMessage rm = new RequestMessage(this.resType, OpType.REVOKEAPPLY, dataMap);
		sendRpcRequest(rm);
	}

	// 吊销证书审批
	@Override
	public void revokeReview(String resNo, ReviewOp op, String reviewInfo)
			throws Exception {
		throw new Exception("不支持此方法！");
	}

	// 证书吊销方法
	@Override
	public void revoke(String resNo) throws Exception {
		// Direct revoke, paired with revokeApply. The two send the same one-key map.
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put(ResUnique.RES_UNIQUE_ID_1.getDesc(), resNo);
		RequestMessage rm = new RequestMessage(this.resType, OpType.REVOKE, dataMap);
		sendRpcRequest(rm);
	}

	// 证书删除申请方法
	@Override
	public void deleteApply(String resNo) throws Exception {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put(ResUnique.RES_UNIQUE_ID_1.getDesc(), resNo);
		RequestMessage rm = new RequestMessage(this.resType, OpType.DELETEAPPLY, dataMap);
		sendRpcRequest(rm);
	}

	// 删除证书审批
	@Override
	public void deleteReview(String resNo, ReviewOp op, String reviewInfo)
			throws Exception {
		// The one approval method here that reaches the server. The op enum and reviewInfo go into
		// the map as they are, under the literal keys "op" and "reviewInfo", next to the
		// certificate ID.
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put(ResUnique.RES_UNIQUE_ID_1.getDesc(), resNo);
		dataMap.put("op", op);
		dataMap.put("reviewInfo", reviewInfo);
		RequestMessage rm = new RequestMessage(this.resType, OpType.DELETEREVIEW, dataMap);
		sendRpcRequest(rm);
	}

	//签发证书
	@Override
	public Map<String, Object> signCert(String clientIP, String userId, String certId, CertReqType reqType, String certReq, CertRespType certResp) throws Exception {
		// Puts all six arguments under literal keys, nulls included. The ID is keyed "certId"
		// here, not by the RES_UNIQUE_ID_1 key the ID-only methods use.
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("clientIP", clientIP);
		dataMap.put("userId", userId);
		dataMap.put("certId", certId);
		dataMap.put("reqType", reqType);
		dataMap.put("certReq", certReq);
		dataMap.put("certResp", certResp);
		RequestMessage rm = new RequestMessage(this.resType, OpType.SIGN, dataMap);
		byte[] result = sendRpcRequest(rm);
		// Returns the decoded reply map directly, whatever getMapFromBytes yields for these bytes.
		return getMapFromBytes(result);
	}

	//更新证书
	@Override
	public Response updateCert(String resNo, CertReqType reqType,
							   String certReq, CertRespType certResp) throws Exception {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		// updateCert keys the certificate by the RES_UNIQUE_ID_1 key, unlike renewCert, which uses
		// "certId".
		dataMap.put(ResUnique.RES_UNIQUE_ID_1.getDesc(), resNo);
		dataMap.put("reqType", reqType);
		dataMap.put("certReq", certReq);
		dataMap.put("certResp", certResp);
		RequestMessage rm = new RequestMessage(this.resType, OpType.UPDATE, dataMap);
		Map<String, Object> map = getMapFromBytes(sendRpcRequest(rm));
		// 以Response返回变更后的证书信息
		Response response = new Response();
		// If the decoded map is null, a new Response with nothing copied into it is returned.
		// Callers therefore never get null from this method.
		if (map != null) {
			response.putAll(map);
		}
		return response;
	}

	//延期申请
	@Override
	public void postponeApply(String certId) throws Exception {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		// The certId argument goes under the same unique-ID key that the resNo methods use.
		dataMap.put(ResUnique.RES_UNIQUE_ID_1.getDesc(), certId);
		RequestMessage rm = new RequestMessage(this.resType, OpType.POSTPONEAPPLY, dataMap);
		sendRpcRequest(rm);
	}

	//延期
	@Override
	public void postpone(String certId) throws Exception {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put(ResUnique.RES_UNIQUE_ID_1.getDesc(), certId);
		RequestMessage rm = new RequestMessage(this.resType, OpType.POSTPONE, dataMap);
		sendRpcRequest(rm);
	}
	//更新申请
	@Override
	public void renewCertApply(String certId) throws Exception {
		// Sends OpType.UPDATEAPPLY. The data-returning counterpart, renewCert, sends OpType.RENEW.
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put(ResUnique.RES_UNIQUE_ID_1.getDesc(), certId);
		RequestMessage rm = new RequestMessage(this.resType, OpType.UPDATEAPPLY, dataMap);
		sendRpcRequest(rm);
	}

	//更新
	@Override
	public Map<String, Object> renewCert(String clientIP, String userId, String certId, CertReqType reqType, String certReq, CertRespType certResp) throws Exception {
		// Builds the same six-key map as signCert. Only OpType.RENEW differs, so the server
		// chooses the action from the op type alone.
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("clientIP", clientIP);
		dataMap.put("userId", userId);
		dataMap.put("certId", certId);
		dataMap.put("reqType", reqType);
		dataMap.put("certReq", certReq);
		dataMap.put("certResp", certResp);
		RequestMessage rm = new RequestMessage(this.resType, OpType.RENEW, dataMap);
		byte[] result = sendRpcRequest(rm);
		return getMapFromBytes(result);
	}

	//重签申请
	@Override
	public void resignCertApply(String certId) throws Exception {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put(ResUnique.RES_UNIQUE_ID_1.getDesc(), certId);
		RequestMessage rm = new RequestMessage(this.resType, OpType.RESIGNAPPLY, dataMap);
		sendRpcRequest(rm);
	}

	//重签
	@Override
	public Map<String, Object> resignCert(String clientIP, String userId, String certId, CertReqType reqType, String certReq,
			CertRespType certResp) throws Exception {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("clientIP", clientIP);
		dataMap.put("userId", userId);
		dataMap.put("certId", certId);
		dataMap.put("reqType", reqType);
		dataMap.put("certReq", certReq);
		dataMap.put("certResp", certResp);
		// resType here is the same inherited field the other methods read as this.resType. The
		// payload matches signCert, with OpType.RESIGN.
		RequestMessage rm = new RequestMessage(resType, OpType.RESIGN, dataMap);
		byte[] result = sendRpcRequest(rm);
		return getMapFromBytes(result);
	}
}
