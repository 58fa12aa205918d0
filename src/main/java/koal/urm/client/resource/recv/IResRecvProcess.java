/*
 * Handles one received resource, given its resource type and operation, and returns a list of
 * maps. The inherited transaction methods bracket the work.
 */
package koal.urm.client.resource.recv;

import java.util.List;
import java.util.Map;

import koal.urm.client.constant.OpType;
import koal.urm.client.constant.ResType;

public interface IResRecvProcess extends IResRecv{
  
  List<Map<String, Object>> process(ResType resType, OpType opType,
      Map<String, Object> resourceMap) throws Exception;
  
}
