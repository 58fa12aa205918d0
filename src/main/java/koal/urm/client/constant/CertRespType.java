package koal.urm.client.constant;

/**
 * No explicit codes, so reordering changes ordinal() values.
 */
public enum CertRespType {
	CMP,				// CMP格式证书，业务支持RSA
	PKCS7_A_PFX, 		// PKCS#7格式，业务只支持ECC，加密信封/软证书
	PKCS7_A_EnvelopeData, // PKCS#7格式，业务只支持ECC，加密信封/软证书
	OSCCA_ECC_KEYPAIR, 	// 标准ECC格式
	EID_EnvelopeData    // EID加密信封
}
