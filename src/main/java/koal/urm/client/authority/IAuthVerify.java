package koal.urm.client.authority;

import java.util.List;
import java.util.Map;

/**
 * 授权校验服务接口
 * 
 *
 */
public interface IAuthVerify {

	/**
	 * 获取指定主体的授权信息
	 * @param subjectNo 主体编号
	 * @return 返回授权信息列表
	 * @throws Exception
	 */
	public List<Authority> getAuthoritys(String subjectNo) throws Exception;
	
	/**
	 * Returns the raw property maps of the first response message for the given user ID.
	 */
	public List<Map<String, Object>> getListMapAuthoritys(String userId) throws Exception;
	/**
	 * 直接根据身份判断是否有相应的资源操作项权限
	 * @param userNo 用户编号
	 * @param resNo 资源加操作项组成的编号
	 * @return 返回授权处理结果
	 * @throws Exception
	 */
	public boolean hasAuthority(String userNo, String resNo)
			throws Exception;
	
	/**
	 * 根据身份判断是否有相应的资源操作项权限
	 * @param userNo 用户编号
	 * @param resNo 资源加操作项组成的编号
	 * @param clientIp 客户端IP地址
	 * @return 返回授权处理结果
	 * @throws Exception
	 */
	public boolean hasAuthority(String userNo, String resNo,
			String clientIp) throws Exception;
	
	/**
	 * 判断是否有相应应用节点的权限
	 * @param userNo 用户编号
	 * @param appNo 应用资源编号
	 * @return 返回授权处理结果
	 * @throws Exception
	 */
	public boolean hasAppAuthority(String userNo, String appNo)
			throws Exception;
	
	/**
	 * 判断是否有相应应用节点下某节点的权限
	 * @param userNo 用户编号
	 * @param appNo 应用资源编号
	 * @param resNo 资源编号
	 * @return 返回授权处理结果
	 * @throws Exception
	 */
	public boolean hasAppAuthority(String userNo, String appNo,
			String resNo) throws Exception;
	
	/**
	 * 判断是否有相应应用节点下某节点的权限
	 * @param userNo 用户编号
	 * @param appNo 应用资源编号
	 * @param resNo 资源编号
	 * @param clientIp 客户端IP地址
	 * @return 返回授权处理结果
	 * @throws Exception
	 */
	public boolean hasAppAuthority(String userNo, String appNo,
			String resNo, String clientIp) throws Exception;
	
	/**
	 * 判断是否有相应某节点URL地址的权限
	 * @param userNo 用户编号
	 * @param url 待访问的URL节点地址
	 * @return 返回授权处理结果
	 * @throws Exception
	 */
	public boolean hasUrlAuthority(String userNo, String url)
			throws Exception;
	
	/**
	 * 判断是否有相应某节点URL地址的权限
	 * @param userNo 用户编号
	 * @param url 待访问的URL节点地址
	 * @param clientIp 客户端IP地址
	 * @return 返回授权处理结果
	 * @throws Exception
	 */
	public boolean hasUrlAuthority(String userNo, String url,
			String clientIp) throws Exception;
	
	/**
	 * 判断登陆账号的合法性
	 * @param loginName 登陆账号
	 * @param pwd 登陆密码
	 * @return 返回合法标识
	 * @throws Exception
	 */
	public boolean hasLoginAuthority(String loginName, String pwd)
			throws Exception;
	
	/**
	 * 可登陆认证平台的身份证书登陆
	 * @param loginName 登陆账号
	 * @param pwd 登陆密码
	 * @return 返回登陆认证的处理信息
	 * @throws Exception
	 */
	public Map<String, Object> certBuffetDownLogin(String loginName, String pwd)
			throws Exception;
}
