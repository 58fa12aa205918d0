/*
 * Handles one operation on a resource map and returns maps. Implementations are looked up per
 * resource type in ResRecvRegister.
 */
package koal.urm.client.resource.recv;

import java.util.List;
import java.util.Map;

import koal.urm.client.constant.OpType;

public interface IResRecvRegisterProcess extends IResRecv {
	public List<Map<String, Object>> process(OpType opType,
			Map<String, Object> resourceMap) throws Exception;
}
