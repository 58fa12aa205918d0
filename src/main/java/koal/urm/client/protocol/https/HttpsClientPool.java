package koal.urm.client.protocol.https;

import org.apache.commons.pool.ObjectPool;
import org.apache.commons.pool.impl.GenericObjectPool;

/**
 * 一个服务地址的HTTPS连接池
 */
public class HttpsClientPool {

	private ObjectPool connPool = null;

	public HttpsClientPool(String serviceUrl, String keyStore, String storePass) {
		HttpsClientFactory factory = new HttpsClientFactory();
		factory.setServiceUrl(serviceUrl);
		factory.setKeyStore(keyStore);
		factory.setStorePass(storePass);
		connPool = new GenericObjectPool(factory);
	}

	public ObjectPool getConnPool() {
		return connPool;
	}
}
