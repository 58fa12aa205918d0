/*
 * Maps each ResType to a new DAO bound to the given connection, giving callers one entry point
 * instead of constructing the implementation classes themselves. The switch builds a fresh
 * instance on every call and caches nothing, so two calls with the same arguments yield distinct
 * objects that share one connection. The overload that takes a Version delegates straight to the
 * two-argument method.
 */
package koal.urm.client.resource.rpc;

import koal.urm.client.constant.ResType;
import koal.urm.client.constant.Version;
import koal.urm.client.protocol.ClientConnection;
import koal.urm.client.resource.rpc.impl.AccountRpcDao;
import koal.urm.client.resource.rpc.impl.AppRpcDao;
import koal.urm.client.resource.rpc.impl.CertRpcDao;
import koal.urm.client.resource.rpc.impl.DictionaryRpcDao;
import koal.urm.client.resource.rpc.impl.GatewayRpcDao;
import koal.urm.client.resource.rpc.impl.GatewayTacticsRpcDao;
import koal.urm.client.resource.rpc.impl.GroupRoleRpcDao;
import koal.urm.client.resource.rpc.impl.GroupRpcDao;
import koal.urm.client.resource.rpc.impl.GroupUserRpcDao;
import koal.urm.client.resource.rpc.impl.LogRpcDao;
import koal.urm.client.resource.rpc.impl.OrgRpcDao;
import koal.urm.client.resource.rpc.impl.PortalCertRpcDao;
import koal.urm.client.resource.rpc.impl.PortalRightsRpcDao;
import koal.urm.client.resource.rpc.impl.PortalUserRpcDao;
import koal.urm.client.resource.rpc.impl.ResRpcDao;
import koal.urm.client.resource.rpc.impl.RightsRpcDao;
import koal.urm.client.resource.rpc.impl.RoleResRpcDao;
import koal.urm.client.resource.rpc.impl.RoleRpcDao;
import koal.urm.client.resource.rpc.impl.UserAppRelationRpcDao;
import koal.urm.client.resource.rpc.impl.UserInfoResRpcDao;
import koal.urm.client.resource.rpc.impl.UserRoleMergRpcDao;
import koal.urm.client.resource.rpc.impl.UserRoleRpcDao;
import koal.urm.client.resource.rpc.impl.UserRpcDao;

/**
 * 描述：资源接口工厂类
 *
 */
public class ResRpcDaoFactory {
	
	/**
	 * Returns the implementation whose constructor fixes the matching resType. A new ResType
	 * constant needs its own case here, or requests for it reach the default and fail. A null
	 * resType makes the switch itself throw NullPointerException before any case is tested.
	 */
	public static IResRpcDao createResDao(ClientConnection conn, ResType resType) throws Exception {
		
		switch (resType) {
			case RES_TYPE_ORG: 
				return new OrgRpcDao(conn);
			
			case RES_TYPE_USER: 
				return new UserRpcDao(conn);
				
			case RES_TYPE_CERT: 
				return new CertRpcDao(conn);
				
			case RES_TYPE_APP: 
				return new AppRpcDao(conn);
				
			case RES_TYPE_ACCOUNT: 
				return new AccountRpcDao(conn);
				
			case RES_TYPE_GROUP: 
				return new GroupRpcDao(conn);
				
			case RES_TYPE_ROLE: 
				return new RoleRpcDao(conn);	
				
			case RES_TYPE_RES: 
				return new ResRpcDao(conn);	
				
			case RES_TYPE_RIGHTS: 
				return new RightsRpcDao(conn);	
				
			case RES_TYPE_GROUP_ROLE: 
				return new GroupRoleRpcDao(conn);	
				
			case RES_TYPE_GROUP_USER: 
				return new GroupUserRpcDao(conn);	
				
			case RES_TYPE_ROLE_RES: 
				return new RoleResRpcDao(conn);	
				
			case RES_TYPE_USER_ROLE: 
				return new UserRoleRpcDao(conn);	
				
			case RES_TYPE_LOG: 
				return new LogRpcDao(conn);	
				
			case RES_TYPE_DICTIONARY: 
				return new DictionaryRpcDao(conn);	
				
			case RES_TYPE_USER_ROLE_MERG: 
				return new UserRoleMergRpcDao(conn);	
				
			case RES_TYPE_USER_INFO_RES: 
				return new UserInfoResRpcDao(conn);	

			case RES_TYPE_USER_APP:
				return new UserAppRelationRpcDao(conn);

			case RES_TYPE_PORTAL_USER:
				return new PortalUserRpcDao(conn);

			case RES_TYPE_PORTAL_CERT:
				return new PortalCertRpcDao(conn);

			case RES_TYPE_PORTAL_RIGHTS:
				return new PortalRightsRpcDao(conn);

			case RES_TYPE_GATEWAY:
				return new GatewayRpcDao(conn);

			case RES_TYPE_GATEWAY_TACTICS:
				return new GatewayTacticsRpcDao(conn);
				
			// Reached for any ResType without a case above. The checked Exception tells the caller
			// that no DAO was built, so no partly set-up object is returned.
			default:
				throw new Exception("创建资源接口实例失败");
				
		}
		
	}
	
    /**
     * The version argument is never read, so every version gets the same DAO as the two-argument
     * call. For example, (conn, RES_TYPE_LOG, v) returns a LogRpcDao for any v.
     */
    public static IResRpcDao createResDao(ClientConnection conn, ResType resType, Version version) throws Exception {
        return createResDao(conn, resType);
    }
	
}
