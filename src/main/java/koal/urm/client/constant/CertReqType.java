package koal.urm.client.constant;

/**
 * @Desc 证书请求类型
 */
public enum CertReqType {
	/**
	 * Constants carry no values, so ordinal order matters to any code using ordinal(); append new
	 * ones at the end.
	 */
	PKCS10,			// PKCS#10格式请求
	CMP,			// CMP请求
	CMP2,			// CMP请求
	RSAPUBKEY,		// tlv格式请求(RSA公钥)
	RSAPUBKEY2, 	// tlv格式请求(RSA公钥)
	EID_RSAPUBKEY2, // EID tlv格式请求(RSA公钥)
	X509PubKey,		// tlv格式请求(X.509公钥)
	X509PubKey2, 	// tlv格式请求(X.509公钥)
	EID_X509PubKey2,// EID tlv格式请求(X.509公钥)
	EID_CardPubKey2, // EID 卡内公钥证书申请
	PUBKEYBLOB,		// Blob格式请求(SM2公钥)
	PUBKEYBLOB2,	// Blob格式请求(SM2公钥)
	OSCCA_ECC_PUBKEY// 标准ECC公钥	
}
