/*
 * Gathers shared string constants: key names such as USER_ID, CERT_SN and the paging keys, and
 * fixed values such as a service URL, a protocol name, a properties path and a Base64 request
 * string. These are compile-time constants, so Java inlines them into the classes that use them. A
 * changed value reaches those classes only after they are recompiled.
 */
package koal.urm.client.constant;

public class ClientConstants {

	public static final String RPC_RET = "RPC_RET";
	public static final String RPC_RET_OK = "RPC_OK";
	public static final String REMOTE_ACTIVITY_KEY = "RemoteActivity";
	public static final String REQUEST_TYPE = "requestType";
	public static final String PKCS_10_REQUEST = "pkcs10Request";
	public static final String RESPONSE_TYPE = "responseType";

	public static final String REVOKE_REASON = "REVOKE_REASON";
	public static final String NEW_NOT_AFTER_DATE = "NEW_CERT_NOT_AFTER";

	public static final String SEARCH_LIST_KEY = "com.koal.ra.bizaction.database.searchlist";
	public static final String UNIQUE_USER_KEY = "UNIQUE_USER_KEY";

    public static final String USER_ID = "USER_ID";              // 用户 ID
	public static final String USER_NAME = "USER_NAME";          // 用户名称
	public static final String CERT_CN = "CERT_CN";              // 证书Cn
	public static final String CERT_SN = "CERT_SN";              // 证书SN
	/**
	 * The key strings differ from the field names: CERT_1 is the signing certificate and CERT_2 is
	 * the encryption certificate. Search by value as well as by name.
	 */
	public static final String CERT_SIGN_CERT = "CERT_1";        // 签名证书
	public static final String CERT_ENC_CERT = "CERT_2";         // 加密证书
	public static final String CERT_NOT_BEFORE = "CERT_NOT_BEFORE";
	public static final String CERT_NOT_AFTER = "CERT_NOT_AFTER";
	public static final String CERT_SN_KEY = "cert_sn_key";      // cert_sn
    public static final String lraInfo = "lraInfo";
    public static final String USER_STATUS_ID = "USER_STATUS_ID"; //用户状态
	/* _____________________________________reg.properties(文件路径、内容)一些常量____________________________________________ */
	public static final String REG_PROPS_PATH = "./conf/reg.properties";
	public static final String RA_URL = "http://192.168.40.10:8080/servlet/RAJsonRpcServlet";
	public static final String PROTOCOL_TYPE = "http";
	/**
	 * Kept as a single Base64 literal; nothing in this class parses it.
	 */
	public static final String PKCS10REQ = "MIIBhzCB8QIBADBIMRcwFQYDVQQDEw4xOTIuMTY4LjQwLjIyMTELMAkGA1UEBhMCQ04xDzANBgNVBAgMBuWMl+S6rDEPMA0GA1UEBwwG5YyX5LqsMIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCwX2wXtgUl8sRqJcI/HTgoKSg9r4JIO7N156ZihjrRae+4ERJJ5E+Syqg25wOY+3V8SPJqxgCxr+u67MyRJZky31jpR7L1JI3rokEIsXX0l7nNrNFInveE/kSHl6W332pE7wEvuxjQka2GJh6rypDa+dtDfmcX+3hxZwHIH0WplwIDAQABoAAwDQYJKoZIhvcNAQEFBQADgYEAcT3P9P+5uLnMf0vIwLTEvDskfGx/kCN6TA0KVDPuyTJNo4iLdmtUlzF3nXqV0c/7YXj4A3CXJ6nZfnmEeBMWZYPq1ou92eYJSkDZRAzEgY4TpJDJA/82n8KawkzY/NRAiY+PhN+a4A+vd0SPtJhvz9xbBSMVwZl9EGmhvtsGnUg=";

	/**
	 * Holds the same string as the id of CertType.SSL_SITE_CERT_RSA, so the two must change
	 * together.
	 */
	public static final String SITE_CERT1 = "siteCert1";              // 站点证书类型
	public static final String SITE_ID = "SITE_ID";

	/**
	 * ROWCOUNT and ROW_COUNT are separate keys that differ only by the underscore.
	 */
	public static final String ROWCOUNT = "ROWCOUNT";
	public static final String ROW_COUNT = "ROW_COUNT";
	public static final String PAGE_SIZE = "pageSize";
	public static final String BEGIN_ROW = "beginRow";
	public static final String LIKE_LIST = "LIKE_LIST";

	public static final String USER_UPDATE_TYPE = "USER_UPDATE_TYPE";
	public static final String OPERATE_RESULT = "operate_result";
	public static final String OPERATE_MESSAGE = "operate_message";

	public static final String CONDITION = "cond";
	public static final String APP_ORDER_LIST = "appOrderList";

}
