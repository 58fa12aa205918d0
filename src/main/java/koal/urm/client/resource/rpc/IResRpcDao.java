package koal.urm.client.resource.rpc;

import java.util.List;
import java.util.Map;

import koal.urm.client.Response;
import koal.urm.client.constant.CertReqType;
import koal.urm.client.constant.CertRespType;
import koal.urm.client.constant.ReviewOp;

/**
 * 实体资源dao层接口
 * 
 */
public interface IResRpcDao {

	/**
	 * 注册资源
	 * 
	 * @param dataMap
	 * @return
	 * @throws Exception
	 */
	Map<String, Object> register(Map<String, Object> dataMap) throws Exception;

	/**
	 * 注册资源
	 * 
	 * @param dataListMap
	 * @return
	 * @throws Exception
	 */
	Map<String, Object> register(List<Map<String, Object>> dataListMap)
			throws Exception;

	/**
	 * 注册资源审核
	 * 
	 * @param resNo
	 * @param op
	 * @throws Exception
	 */
	void regReview(String resNo, ReviewOp op, String reviewInfo) throws Exception;

	/**
	 * 修改资源
	 * 
	 * @param dataMap
	 * @return 修改的字段名称列表
	 * @throws Exception
	 */
	Map<String, Object> update(Map<String, Object> dataMap) throws Exception;

	/**
	 * 更新资源审核
	 * 
	 * @param resNo
	 * @param op
	 * @throws Exception
	 */
	void updateReview(String resNo, ReviewOp op, String reviewInfo) throws Exception;

	/**
	 * 冻结申请
	 * 
	 * @param resNo
	 * @throws Exception
	 */
	void freezeApply(String resNo) throws Exception;

	/**
	 * 冻结审核
	 * 
	 * @param resNo
	 * @param op
	 * @throws Exception
	 */
	void freezeReview(String resNo, ReviewOp op, String reviewInfo) throws Exception;

	/**
	 * 冻结
	 * 
	 * @param resNo
	 * @throws Exception
	 */
	void freeze(String resNo) throws Exception;

	/**
	 * 解冻申请
	 * 
	 * @param resNo
	 * @throws Exception
	 */
	void unFreezeApply(String resNo) throws Exception;

	/**
	 * 解冻审核
	 * 
	 * @param resNo
	 * @param op
	 * @param reviewInfo
	 * @throws Exception
	 */
	void unFreezeReview(String resNo, ReviewOp op, String reviewInfo) throws Exception;

	/**
	 * 解冻
	 * 
	 * @param resNo
	 * @throws Exception
	 */
	void unFreeze(String resNo) throws Exception;

	/**
	 * 撤销申请
	 * 
	 * @param resNo
	 * @throws Exception
	 */
	void revokeApply(String resNo) throws Exception;

	/**
	 * 撤销审核
	 * 
	 * @param resNo
	 * @param op
	 * @throws Exception
	 */
	void revokeReview(String resNo, ReviewOp op, String reviewInfo) throws Exception;

	/**
	 * 撤销
	 * 
	 * @param resNo
	 * @throws Exception
	 */
	void revoke(String resNo) throws Exception;

	/**
	 * 删除申请
	 * 
	 * @param resNo
	 * @throws Exception
	 */
	void deleteApply(String resNo) throws Exception;

	/**
	 * 删除审核
	 * 
	 * @param resNo
	 * @param op
	 * @throws Exception
	 */
	void deleteReview(String resNo, ReviewOp op, String reviewInfo) throws Exception;

	/**
	 * 删除资源
	 * 
	 * @param dataMap
	 * @throws Exception
	 */
	void delete(Map<String, Object> dataMap) throws Exception;

	/**
	 * 查询资源详情
	 * 
	 * @param resNo
	 * @return
	 * @throws Exception
	 */
	Map<String, Object> pullOne(String resNo) throws Exception;

	/**
	 * 证书签发
	 * 
	 * @param userId
	 * @param certId
	 * @param reqType
	 * @param certReq
	 * @param certResp
	 * @return
	 * @throws Exception
	 */
	Map<String, Object> signCert(String userId, String certId,
			CertReqType reqType, String certReq, CertRespType certResp) throws Exception;
	
	/**
	 * 证书签发
	 * 
	 * @param clientIP
	 * @param userId
	 * @param certId
	 * @param reqType
	 * @param certReq
	 * @param certResp
	 * @return
	 * @throws Exception
	 */
	Map<String, Object> signCert(String clientIP, String userId, String certId,
			CertReqType reqType, String certReq, CertRespType certResp) throws Exception;
	

	/**
	 * 证书变更，包含密钥更新，证书更新，公钥更新
	 * 
	 * @param resNo
	 * @return
	 * @throws Exception
	 */
	Response updateCert(String resNo,
			CertReqType reqType, String certReq, CertRespType certResp) throws Exception;

	/**
	 * 获取用户角色信息
	 * 
	 * @param userId
	 * @return
	 * @throws Exception
	 */
	List<Map<String, Object>> pullUserRole(String userId) throws Exception;

	/**
	 * 查询列表
	 * 
	 * @param cond
	 * @return List<Map<String, Object>>
	 * @throws Exception
	 */
	List<Map<String, Object>> pull(Map<String, Object> cond) throws Exception;

	/**
	 * 获取查询行数
	 * 
	 * @param map
	 * @return
	 * @throws Exception
	 */
	int pullCount(Map<String, Object> map) throws Exception;

	/**
	 * 兼职注册
	 * 
	 * @param dataMap
	 * @return
	 * @throws Exception
	 */
	Map<String, Object> registerPartTime(Map<String, Object> dataMap)
			throws Exception;

	/**
	 * 批量注册
	 * @param list
	 */
	void batchRegister(List<Map<String, Object>> list) throws Exception;

	/**
	 * 延期申请
	 * @param certId
	 * @throws Exception
	 */
	void postponeApply(String certId) throws Exception;

	/**
	 * 证书延期操作
	 * @param certId
	 * @throws Exception
	 */
	void postpone(String certId) throws Exception;

	/**
	 * 申请更新已延期的证书
	 * @param certId
	 * @throws Exception
	 */
	void renewCertApply(String certId) throws Exception;

	/**
	 * 更新已延期的证书
	 * @param oldUserIdString 旧证书中的 UserId
	 * @param certIdString
	 * @param oldReqType
	 * @param certReqString
	 * @param oldRespType
	 * @return
	 * @throws Exception
	 */
	Map<String, Object> renewCert(String oldUserIdString, String certIdString,
			CertReqType oldReqType, String certReqString,
			CertRespType oldRespType) throws Exception;
	
	/**
	 * 更新已延期的证书
	 * @param clientIP
	 * @param oldUserIdString 旧证书中的 UserId
	 * @param certIdString
	 * @param oldReqType
	 * @param certReqString
	 * @param oldRespType
	 * @return
	 * @throws Exception
	 */
	Map<String, Object> renewCert(String clientIP, String oldUserIdString,
			String certIdString, CertReqType oldReqType, String certReqString,
			CertRespType oldRespType) throws Exception;

	/**
	 * 重签发申请
	 * @param certId
	 * @throws Exception
	 */
	void resignCertApply(String certId) throws Exception;

	/**
	 * 证书重签发
	 * @param oldUserIdString 旧证书中的 UserId
	 * @param certIdString
	 * @param oldReqType
	 * @param certReqString
	 * @param oldRespType
	 * @return
	 * @throws Exception
	 */
	Map<String, Object> resignCert(String oldUserIdString, String certIdString,
			CertReqType oldReqType, String certReqString,
			CertRespType oldRespType) throws Exception;

	/**
	 * 证书重签发
	 * @param clientIP
	 * @param oldUserIdString
	 * @param certIdString
	 * @param oldReqType
	 * @param certReqString
	 * @param oldRespType
	 * @return
	 * @throws Exception
	 */
	Map<String, Object> resignCert(String clientIP, String oldUserIdString,
			String certIdString, CertReqType oldReqType, String certReqString,
			CertRespType oldRespType) throws Exception;
	
	/**
	 * 更新密码
	 * @param dataMap
	 * @return
	 * @throws Exception
	 */
	Map<String, Object> portalUserPasswordUpdate(Map<String, Object> dataMap) throws Exception;
	
	/**
	 * 更新个人用户信息
	 * @param dataMap
	 * @return
	 * @throws Exception
	 */
	Map<String, Object> portalUserInfoUpdate(Map<String, Object> dataMap) throws Exception;
	
	/**
	 * 更新个人用户机构信息
	 * @param dataMap
	 * @return
	 * @throws Exception
	 */
	Map<String, Object> portalUserOrgUpdate(Map<String, Object> dataMap) throws Exception;
	
	/**
	 * 更新个人用户单位信息
	 * @param dataMap
	 * @return
	 * @throws Exception
	 */
	Map<String, Object> portalUserCompanyUpdate(Map<String, Object> dataMap) throws Exception;
	
	/**
	 * 申请CA数字证书申请
	 * @param dataMap
	 * @return
	 * @throws Exception
	 */
	Map<String, Object> registerAuth(Map<String, Object> dataMap) throws Exception;
	
	/**
	 * 申请证书注销申请
	 * @param dataMap
	 * @return
	 * @throws Exception
	 */
	Map<String, Object> cancleAuth(Map<String, Object> dataMap) throws Exception;
	
    /**
     * Audit of a registerAuth request. AbstractResRpcDao throws for this, so it works only where
     * an implementation overrides it.
     */
    public Map<String, Object> auditRegisterAuth(Map<String, Object> dataMap) throws Exception;
    
    /**
     * Audit of a cancleAuth request. AbstractResRpcDao throws for this as well.
     */
    public Map<String, Object> auditCancleAuth(Map<String, Object> dataMap) throws Exception;
    
    /**
     * Query by a condition map, returning one map per row like pull. AbstractResRpcDao throws for
     * this unless overridden.
     */
    public List<Map<String, Object>> pullArea(Map<String, Object> cond) throws Exception;
    
    /**
     * 批量同步数据
     * @param dataMapList
     * @return
     * @throws Exception
     */
    public Map<String, Object> asmpTimingSync(List<Map<String, Object>> dataMapList) throws Exception;
}
