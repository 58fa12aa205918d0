/*
 * Caches one connection pool per service URL, built by HttpsClientPool on the first request. Later
 * calls with the same URL return the cached pool and ignore their keyStore and storePass
 * arguments.
 */
package koal.urm.client.protocol.https;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.pool.ObjectPool;

public class MultiHttpsClientPoolFactory {

	private final static Map<String, ObjectPool> url2PoolMap = new HashMap<String, ObjectPool>();

	public static ObjectPool getPoolInstance(String serviceUrl, String keyStore,
			String storePass) {
		ObjectPool<?> connPool = url2PoolMap.get(serviceUrl);
		if (connPool == null) {
			HttpsClientPool pool = new HttpsClientPool(serviceUrl, keyStore,
					storePass);
			connPool = pool.getConnPool();
			url2PoolMap.put(serviceUrl, connPool);
		}
		return connPool;
	}
}
