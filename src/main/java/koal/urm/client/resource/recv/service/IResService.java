/*
 * Contract for a business-side handler that answers one resource request with a string.
 */
package koal.urm.client.resource.recv.service;

public interface IResService {
	/**
	 * 资源响应业务方法，业务方实现
	 */
	public String resourceService(String daoType, String request, String ip, String resDaoClass) throws Exception;

}
