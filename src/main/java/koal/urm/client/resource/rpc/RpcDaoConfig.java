/*
 * Holds a process-wide type number and password in static fields; config sets both at once, while
 * the getters and setters read or change each one alone.
 */
package koal.urm.client.resource.rpc;

/**
 * 描述：客户端远程接口配置信息
 *
 */
public class RpcDaoConfig {
	
	private static int type = 0;
	private static String pwd = "";
	
	public static void config(int type, String pwd) {
		
		RpcDaoConfig.type = type;
		RpcDaoConfig.pwd = pwd;
		
	}

	public static int getType() {
		return type;
	}

	public static void setType(int type) {
		RpcDaoConfig.type = type;
	}

	public static String getPwd() {
		return pwd;
	}

	public static void setPwd(String pwd) {
		RpcDaoConfig.pwd = pwd;
	}
	
}
