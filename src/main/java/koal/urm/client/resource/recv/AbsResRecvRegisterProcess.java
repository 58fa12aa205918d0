/*
 * Base for register processors that supplies a batchProcess which does nothing and returns null.
 * Per-item processing and transactions are left to subclasses.
 */
package koal.urm.client.resource.recv;

import java.util.List;
import java.util.Map;

import koal.urm.client.constant.OpType;

public abstract class AbsResRecvRegisterProcess implements
		IResRecvRegisterProcess {

	public List<Map<String, Object>> batchProcess(OpType opType,
			List<Map<String, Object>> resourceMapList) throws Exception {
		return null;
	}

}
