/*
 * Storage operations for received resources, each taking one resource as a field map. There is a
 * save and a delete for users, orgs, apps, resources, authorities, accounts, groups and roles, and
 * for the links between them, plus two reads. The inherited beginTrans, commit and rollback let
 * several calls share one transaction.
 */
package koal.urm.client.resource.recv;

import java.util.List;
import java.util.Map;

public interface IResRecvDao extends IResRecv {

	/**
	 * The keys each map must hold are fixed by implementations, not by this interface.
	 */
	public void saveUser(Map<String, Object> resourceMap) throws Exception;

	public void deleteUser(Map<String, Object> resourceMap) throws Exception;
	
	
	public void saveOrgUser(Map<String, Object> resourceMap) throws Exception;

	public void deleteOrgUser(Map<String, Object> resourceMap) throws Exception;

	
	public void saveApp(Map<String, Object> resourceMap) throws Exception;

	public void deleteApp(Map<String, Object> resourceMap) throws Exception;

	public void saveResource(Map<String, Object> resourceMap) throws Exception;

	public void deleteResource(Map<String, Object> resourceMap) throws Exception;

	public void saveAuthority(Map<String, Object> resourceMap) throws Exception;

	public void deleteAuthority(Map<String, Object> resourceMap)
			throws Exception;

	public void saveOrg(Map<String, Object> map) throws Exception;
	
	public void deleteOrg(Map<String, Object> map) throws Exception;
	
	public void saveAccount(Map<String, Object> map) throws Exception;
	
	public void deleteAccount(Map<String, Object> map) throws Exception;
	
	
	public void saveGroup(Map<String, Object> map) throws Exception;
	
	public void deleteGroup(Map<String, Object> map) throws Exception;

	public void saveRole(Map<String, Object> map) throws Exception;
	
	public void deleteRole(Map<String, Object> map) throws Exception;

	
	public void saveUserAuthority(Map<String, Object> map) throws Exception;
	
	public void deleteUserAuthority(Map<String, Object> map) throws Exception;
	
	public void saveGroupRole(Map<String, Object> map) throws Exception;
	
	public void deleteGroupRole(Map<String, Object> map) throws Exception;

	
	public void saveGroupMember(Map<String, Object> map) throws Exception;
	
	public void deleteGroupMember(Map<String, Object> map) throws Exception;

	
	public void saveRoleAuthority(Map<String, Object> map) throws Exception;
	
	public void deleteRoleAuthority(Map<String, Object> map) throws Exception;

	public void saveUserRole(Map<String, Object> map) throws Exception;
	
	/**
	 * List overload that saves several user-role entries in one call.
	 */
	public void saveUserRole(List<Map<String, Object>> list) throws Exception;
	
	public void deleteUserRole(Map<String, Object> map) throws Exception;

  
	/**
	 * pull takes a map argument and returns a list of maps; pullOne returns a single map for an id
	 * string.
	 */
	public List<Map<String, Object>> pull(Map<String, Object> map) throws Exception;

	public Map<String, Object> pullOne(String id) throws Exception;

}
