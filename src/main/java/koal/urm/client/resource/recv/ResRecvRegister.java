/*
 * Static registry mapping each resource type to its register processor, shared by all callers.
 * Registering a type again replaces its processor. Looking up an unregistered or removed type
 * returns null.
 */
package koal.urm.client.resource.recv;

import java.util.HashMap;
import java.util.Map;

import koal.urm.client.constant.ResType;

public class ResRecvRegister {

  private static Map<ResType, IResRecvRegisterProcess> resRecvMap = new HashMap<ResType, IResRecvRegisterProcess>();

  public static void registerResRecvRegisterProcess(ResType resType,
      IResRecvRegisterProcess resRecv) {
    resRecvMap.put(resType, resRecv);
  }

  public static IResRecvRegisterProcess getResRecvRegisterProcess(ResType resType) {
    return resRecvMap.get(resType);
  }

  public static void cleanResMap() {
    resRecvMap.clear();
  }
  
  public static void removeResProcess(ResType resType){
    resRecvMap.remove(resType);
  }

}
