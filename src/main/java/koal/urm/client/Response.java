package koal.urm.client;

/**
 * 返回结果类，提供基于字符串的相关类型数据获取方法
 *
 */
public class Response extends Request {

}
