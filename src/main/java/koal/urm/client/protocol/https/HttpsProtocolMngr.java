/*
 * Remembers the Protocol built for each URL so that it can be registered again as the global
 * "https" handler. This matters because each registration replaces the previous one.
 */
package koal.urm.client.protocol.https;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.httpclient.protocol.Protocol;

public class HttpsProtocolMngr {

  private final static Map<String, Protocol> url2ProtoMap = new HashMap<String, Protocol>();

   public static void saveProtocol(String url, Protocol protocol) {
    if (url == null) throw new IllegalArgumentException("url is null");
    if (protocol == null) throw new IllegalArgumentException("protocol is null");
    
    url2ProtoMap.put(url, protocol);
  }

  public static void reRegisterProtocol(String url) {
    // An unknown URL passes null on to registerProtocol.
    Protocol protocol = url2ProtoMap.get(url);
    reRegisterProtocol(protocol);
  }

  public static void reRegisterProtocol(Protocol protocol) {
    Protocol.registerProtocol("https", protocol);
  }
}
