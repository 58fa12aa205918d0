/*
 * Sends certificate operations over the connection as RequestMessage objects tagged with the
 * certificate resource type and an OpType. Single-certificate calls put the identifier under the
 * key from ResUnique.RES_UNIQUE_ID_1 and discard the reply bytes. Signing, renewing and re-signing
 * instead send user id, certificate id, request type, request text and response type under literal
 * keys, then decode the reply into a map. updateCert mixes both styles and wraps its decoded reply
 * in a Response.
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
 * 描述：证书操作实现类
 *
 */
public class CertRpcDao extends AbstractResRpcDao {
	
	/**
	 * Certificates take one-step operations or apply requests; the review steps throw, except deleteReview.
	 */
	public CertRpcDao(ClientConnection conn) {
		
		this.resType = ResType.RES_TYPE_CERT;
		this.clientConn = conn;
		
	}
	
	/**
	 * Each throwing review override fails before any request is built, so nothing reaches the
	 * connection and the caller gets an Exception instead.
	 */
	@Override
	public void regReview(String resNo, ReviewOp op, String reviewInfo)
			throws Exception {
		
		throw new Exception("不支持此方法！");
		
	}


	@Override
	public void updateReview(String resNo, ReviewOp op, String reviewInfo)
			throws Exception {
		
		throw new Exception("不支持此方法！");
		
	}


	/**
	 * Apply calls send only the identifier and return nothing, so a failure can surface only as an
	 * exception thrown by sendRpcRequest.
	 */
	@Override
	public void freezeApply(String resNo) throws Exception {
		
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put(ResUnique.RES_UNIQUE_ID_1.getDesc(), resNo);
		RequestMessage rm = new RequestMessage(resType, OpType.FREEZEAPPLY, dataMap);
		
		sendRpcRequest(rm);
		
	}


	@Override
	public void freezeReview(String resNo, ReviewOp op, String reviewInfo)
			throws Exception {
		
		throw new Exception("不支持此方法！");
		
	}


	/**
	 * Sends the same payload as freezeApply; the two differ only in the OpType carried by the
	 * message.
	 */
	@Override
	public void freeze(String resNo) throws Exception {
		
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put(ResUnique.RES_UNIQUE_ID_1.getDesc(), resNo);
		RequestMessage rm = new RequestMessage(resType, OpType.FREEZE, dataMap);
		
		sendRpcRequest(rm);
		
	}


	@Override
	public void unFreezeApply(String resNo) throws Exception {
		
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put(ResUnique.RES_UNIQUE_ID_1.getDesc(), resNo);
		RequestMessage rm = new RequestMessage(resType, OpType.UNFREEZEAPPLY, dataMap);
		
		sendRpcRequest(rm);
		
	}


	@Override
	public void unFreezeReview(String resNo, ReviewOp op, String reviewInfo)
			throws Exception {
		
		throw new Exception("不支持此方法！");
		
	}


	@Override
	public void unFreeze(String resNo) throws Exception {
		
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put(ResUnique.RES_UNIQUE_ID_1.getDesc(), resNo);
		RequestMessage rm = new RequestMessage(resType, OpType.UNFREEZE, dataMap);
		
		sendRpcRequest(rm);
		
	}
	
	@Override
	public void revokeApply(String resNo) throws Exception {
		
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put(ResUnique.RES_UNIQUE_ID_1.getDesc(), resNo);
		RequestMessage rm = new RequestMessage(resType, OpType.REVOKEAPPLY, dataMap);
		
		sendRpcRequest(rm);
		
	}


	@Override
	public void revokeReview(String resNo, ReviewOp op, String reviewInfo)
			throws Exception {
		
		throw new Exception("不支持此方法！");
		
	}
	

	@Override
	public void revoke(String resNo) throws Exception {
		
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put(ResUnique.RES_UNIQUE_ID_1.getDesc(), resNo);
		RequestMessage rm = new RequestMessage(resType, OpType.REVOKE, dataMap);
		
		sendRpcRequest(rm);
		
	}


	@Override
	public void deleteApply(String resNo) throws Exception {
		
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put(ResUnique.RES_UNIQUE_ID_1.getDesc(), resNo);
		RequestMessage rm = new RequestMessage(resType, OpType.DELETEAPPLY, dataMap);
		
		sendRpcRequest(rm);
		
	}


	@Override
	public void deleteReview(String resNo, ReviewOp op, String reviewInfo)
			throws Exception {
		
		// Sends the identifier plus the ReviewOp object under "op" and the reviewer text under
		// "reviewInfo". Both are put as given, and a HashMap accepts null for either.
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put(ResUnique.RES_UNIQUE_ID_1.getDesc(), resNo);
		dataMap.put("op", op);
		dataMap.put("reviewInfo", reviewInfo);
		RequestMessage rm = new RequestMessage(resType, OpType.DELETEREVIEW, dataMap);
		
		sendRpcRequest(rm);
		
	}



	/**
	 * userId and certId go under literal keys rather than the ResUnique key the single-certificate
	 * calls use. The enums reqType and certResp are stored as objects, and the reply bytes are
	 * decoded by getMapFromBytes into the returned map.
	 */
	@Override
	public Map<String, Object> signCert(String userId, String certId,
			CertReqType reqType, String certReq, CertRespType certResp)
			throws Exception {
		
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("userId", userId);
		dataMap.put("certId", certId);
		dataMap.put("reqType", reqType);
		dataMap.put("certReq", certReq);
		dataMap.put("certResp", certResp);
		
		RequestMessage rm = new RequestMessage(resType, OpType.SIGN, dataMap);
		byte[] result = sendRpcRequest(rm);
		
		return getMapFromBytes(result);
		
	}

	@Override
	public Response updateCert(String resNo, CertReqType reqType, String certReq, CertRespType certResp)
			throws Exception {
		
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put(ResUnique.RES_UNIQUE_ID_1.getDesc(), resNo);
		dataMap.put("reqType", reqType);
		dataMap.put("certReq", certReq);
		dataMap.put("certResp", certResp);
		RequestMessage rm = new RequestMessage(resType, OpType.UPDATE, dataMap);
		// The identifier uses the ResUnique key like the single-certificate calls, while the
		// request fields reuse the literal keys of signCert. The reply is decoded inline.
		Map<String, Object> map = getMapFromBytes(sendRpcRequest(rm));
		// 以Response返回变更后的证书信息
		Response response = new Response();
		// When the decoded map is null, the Response goes back as constructed, with no entries
		// added.
		if (map != null) {
			response.putAll(map);
		}
		return response;
		
	}


	@Override
	public void postponeApply(String certId) throws Exception {
		
		Map<String, Object> dataMap = new HashMap<String, Object>();
		// The parameter is named certId, but it is stored under the same ResUnique key that resNo
		// uses elsewhere.
		dataMap.put(ResUnique.RES_UNIQUE_ID_1.getDesc(), certId);
		RequestMessage rm = new RequestMessage(resType, OpType.POSTPONEAPPLY, dataMap);
		
		sendRpcRequest(rm);
		
	}


	@Override
	public void postpone(String certId) throws Exception {
		
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put(ResUnique.RES_UNIQUE_ID_1.getDesc(), certId);
		RequestMessage rm = new RequestMessage(resType, OpType.POSTPONE, dataMap);
		
		sendRpcRequest(rm);
		
	}


	/**
	 * The request carries OpType.UPDATEAPPLY, whereas renewCert below sends OpType.RENEW.
	 */
	@Override
	public void renewCertApply(String certId) throws Exception {
		
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put(ResUnique.RES_UNIQUE_ID_1.getDesc(), certId);
		RequestMessage rm = new RequestMessage(resType, OpType.UPDATEAPPLY, dataMap);
		
		sendRpcRequest(rm);
		
	}
	

	/**
	 * Builds the same five-field payload as signCert and differs only in sending OpType.RENEW.
	 */
	@Override
	public Map<String, Object> renewCert(String userId, String certId,
			CertReqType reqType, String certReq, CertRespType certResp)
			throws Exception {
		
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("userId", userId);
		dataMap.put("certId", certId);
		dataMap.put("reqType", reqType);
		dataMap.put("certReq", certReq);
		dataMap.put("certResp", certResp);
		
		RequestMessage rm = new RequestMessage(resType, OpType.RENEW, dataMap);
		byte[] result = sendRpcRequest(rm);
		
		return getMapFromBytes(result);
		
	}


	@Override
	public void resignCertApply(String certId) throws Exception {
		
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put(ResUnique.RES_UNIQUE_ID_1.getDesc(), certId);
		RequestMessage rm = new RequestMessage(resType, OpType.RESIGNAPPLY, dataMap);
		
		sendRpcRequest(rm);
		
	}
	
	/**
	 * Builds the same five-field payload as signCert and differs only in sending OpType.RESIGN.
	 */
	@Override
	public Map<String, Object> resignCert(String userId, String certId,
			CertReqType reqType, String certReq, CertRespType certResp)
			throws Exception {
		
		Map<String, Object> dataMap = new HashMap<String, Object>();
		dataMap.put("userId", userId);
		dataMap.put("certId", certId);
		dataMap.put("reqType", reqType);
		dataMap.put("certReq", certReq);
		dataMap.put("certResp", certResp);
		
		RequestMessage rm = new RequestMessage(resType, OpType.RESIGN, dataMap);
		byte[] result = sendRpcRequest(rm);
		
		return getMapFromBytes(result);
		
	}
	
}
