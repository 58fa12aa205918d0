/*
 * Receives resource-service calls over HTTP POST. init reads the resDaoClass and daoType init
 * parameters once. Each doPost then reads the "request" form parameter and records the caller's
 * address through IpHolder. It passes both, with the two init values, to a new ResServiceImpl and
 * writes the returned string as the response body. A GET call is not processed: it gets a JSON
 * ResponseMessage marked FAILURE.
 */
package koal.urm.client.action;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import koal.urm.client.domain.ResponseMessage;
import koal.urm.client.resource.recv.service.IResService;
import koal.urm.client.resource.recv.service.ResServiceImpl;
import com.google.gson.Gson;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 资源服务地址配置
 * 
 *
 */
public class ResServiceServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;
	private Log logger = LogFactory.getLog(ResServiceServlet.class);
	/**
	 * Both fields stay null when the matching init parameter is absent, and are passed to
	 * resourceService as they are on every POST.
	 */
	private String resDaoClass = null;
	private String daoType = null;
	
	
	@Override
	public void init(ServletConfig conf) {
		//获取资源访问方式DAO类名称
		resDaoClass = conf.getInitParameter("resDaoClass");
		daoType = conf.getInitParameter("daoType");
	}

	@Override
	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		resp.setContentType("text/html;charset=UTF-8");
		resp.setCharacterEncoding("UTF-8");
		
		//创建一个应答实例
		IResService rrs = new ResServiceImpl();
		String responseDataStr = "";
		// Any exception from the address lookup or from the service is logged and swallowed, so
		// the client then receives an empty body with the default status instead of an error.
		try {
			String requestData = req.getParameter("request");
			// The address is stored in IpHolder before resourceService is called, so it is already
			// set for the whole service call.
			String ip = IpServer.getIpAddr(req);
			//存储请求ip
			IpHolder.setIp(ip);
			//获得应答数据
			responseDataStr = rrs.resourceService(daoType, requestData, ip, resDaoClass);
		} catch (Exception e) {
			logger.error("资源服务处理出错", e);
		}
		//响应请求
		PrintWriter printWriter = resp.getWriter();
		printWriter.write(responseDataStr);
		printWriter.flush();
		printWriter.close();
	}
	
	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		resp.setContentType("text/html;charset=UTF-8");
		resp.setCharacterEncoding("UTF-8");
		logger.debug("Invoke Http's Get Method. It's ERROR!");
		ResponseMessage result = new ResponseMessage();
		result.setStatus(ResponseMessage.FAILURE);
		result.setFailReason("不支持GET方法调用，请使用POST调用");
		// The HTTP status is 200 even for this rejection; the failure is carried only in the JSON
		// status and failReason fields.
		resp.setStatus(HttpServletResponse.SC_OK);
		PrintWriter printWriter = resp.getWriter();
		String response = new Gson().toJson(result);
		printWriter.write(response);
		printWriter.flush();
		printWriter.close();
	}
}
