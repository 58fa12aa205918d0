/*
 * Wraps one commons-pool GenericObjectPool whose objects come from an HttpsClientFactory. The
 * factory is configured with the service URL, key store and store password passed to the
 * constructor, and callers borrow from the pool through getConnPool.
 */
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
		// 连接借出后不归还，池满时须新建连接而不是等待
		((GenericObjectPool) connPool).setWhenExhaustedAction(GenericObjectPool.WHEN_EXHAUSTED_GROW);
	}

	public ObjectPool getConnPool() {
		return connPool;
	}
}
