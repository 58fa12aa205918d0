/*
 * Kinds of authority entry, held in the type field of Authority.
 */
package koal.urm.client.authority;

/**
 * 权限类型（包括功能、菜单、URL、数据、通用等）
 *
 */
public enum AuthorityType {
	FUNCTION, MENU, URL, DATA, GENERAL;
}
