package koal.urm.stub;

import koal.urm.client.action.ResServiceServlet;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.ssl.SslContextFactory;

/**
 * 中心资源管理服务器的替身（仅用于测试与示例，不是中心服务器本身）：
 * 在127.0.0.1上以Jetty承载本项目的ResServiceServlet，daoType为"3"，
 * resDaoClass为替身的内存资源处理类StubResRecvProcess，地址为 /resReg。
 */
public class CentralServerStub {

	public static final String PATH = "/resReg";

	/**
	 * 创建挂载替身资源服务的Jetty服务（尚未加连接器，也未启动）
	 * @return Jetty服务
	 */
	public static Server newServer() {
		Server server = new Server();
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(resService("3", StubResRecvProcess.class.getName()), PATH);
		server.setHandler(context);
		return server;
	}

	/**
	 * 以给定初始化参数创建ResServiceServlet，供Web应用挂载
	 * @param daoType 处理方式
	 * @param resDaoClass 资源处理类名
	 * @return Servlet
	 */
	public static ServletHolder resService(String daoType, String resDaoClass) {
		ServletHolder holder = new ServletHolder(ResServiceServlet.class);
		holder.setInitParameter("daoType", daoType);
		holder.setInitParameter("resDaoClass", resDaoClass);
		return holder;
	}

	/**
	 * 加HTTP连接器
	 * @param server Jetty服务
	 * @param port 端口，0为任一空闲端口
	 */
	public static ServerConnector http(Server server, int port) {
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		connector.setPort(port);
		server.addConnector(connector);
		return connector;
	}

	/**
	 * 加HTTPS连接器，证书库同时作为信任库
	 * @param server Jetty服务
	 * @param port 端口，0为任一空闲端口
	 * @param keyStore 证书库路径
	 * @param storePass 证书库口令
	 * @param needClientAuth 是否要求客户端证书（双向HTTPS）
	 */
	public static ServerConnector https(Server server, int port, String keyStore, String storePass,
			boolean needClientAuth) {
		SslContextFactory.Server ssl = new SslContextFactory.Server();
		ssl.setKeyStorePath(keyStore);
		ssl.setKeyStorePassword(storePass);
		ssl.setTrustStorePath(keyStore);
		ssl.setTrustStorePassword(storePass);
		ssl.setNeedClientAuth(needClientAuth);
		ServerConnector connector = new ServerConnector(server, ssl);
		connector.setHost("127.0.0.1");
		connector.setPort(port);
		server.addConnector(connector);
		return connector;
	}

	/**
	 * 在127.0.0.1上启动HTTP替身服务
	 * @param port 端口，0为任一空闲端口
	 * @return 已启动的Jetty服务
	 */
	public static Server start(int port) throws Exception {
		Server server = newServer();
		http(server, port);
		server.start();
		return server;
	}

	/**
	 * 替身资源服务地址
	 * @param connector 连接器
	 * @return 如 http://127.0.0.1:8080/resReg
	 */
	public static String url(ServerConnector connector) {
		String scheme = connector.getDefaultConnectionFactory().getProtocol().startsWith("SSL") ? "https" : "http";
		return scheme + "://127.0.0.1:" + connector.getLocalPort() + PATH;
	}

	/**
	 * 以命令行启动替身服务：参数为端口，缺省为系统属性stub.port，再缺省为任一空闲端口
	 */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 0);
		Server server = start(port);
		System.out.println("替身资源服务已启动：" + url((ServerConnector) server.getConnectors()[0]));
		server.join();
	}
}
