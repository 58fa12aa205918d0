/*
 * Holds one authority entry: the object it applies to, a scope, an AuthorityType, and a validity
 * window from notBefore to notAfter. DefaultAuthVerify.getAuthFromBytes fills it from JSON through
 * JsonUtil, so field names must match the keys in the reply.
 */
package koal.urm.client.authority;

import java.util.Date;

public class Authority {

	private String object; // 主体唯一标识（上级ID，如菜单则为URL）
	private String scope; // 控制成员
	
	private AuthorityType type; // 主体类型
	private Date notAfter; // 过期日期
	private Date notBefore; // 生效起始日期
	
	public String getObject() {
		return object;
	}
	public String getScope() {
		return scope;
	}
	public void setScope(String scope) {
		this.scope = scope;
	}
	public AuthorityType getType() {
		return type;
	}
	public void setType(AuthorityType type) {
		this.type = type;
	}
	public void setObject(String object) {
		this.object = object;
	}
	public Date getNotAfter() {
		return notAfter;
	}
	public void setNotAfter(Date notAfter) {
		this.notAfter = notAfter;
	}
	public Date getNotBefore() {
		return notBefore;
	}
	public void setNotBefore(Date notBefore) {
		this.notBefore = notBefore;
	}
	
}
