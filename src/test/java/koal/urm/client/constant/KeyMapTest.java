/*
 * Checks the column schema arrays that KeyMap returns for the organization, user and application
 * tables, read by position, and that an unknown column name gives null instead of an array.
 */
package koal.urm.client.constant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * 机构、用户与应用的列定义
 */
public class KeyMapTest {

	@Test
	public void schemasOfOrgUserAndApp() {
		// Each array holds five entries: index 0 the key mark (PRI, or an empty string for a
		// non-key column), 1 the column name, 2 the full SQL type, 3 the base type and 4 the
		// NO/YES flag.
		assertArrayEquals(new String[] { "PRI", "ORG_ID", "varchar(64)", "varchar", "NO" }, KeyMap.getOrgSchema("ORG_ID"));
		assertEquals("int", KeyMap.getOrgSchema("ORG_STATUS")[3]);
		assertEquals("PRI", KeyMap.getUserSchema("USER_ID")[0]);
		assertEquals("NO", KeyMap.getUserSchema("ORG_ID")[4]);
		assertEquals("text", KeyMap.getUserSchema("USER_PHOTO")[2]);
		assertEquals("PRI", KeyMap.getAppSchema("APP_ID")[0]);
		assertEquals("", KeyMap.getAppSchema("APP_NO")[0]);
		assertEquals("YES", KeyMap.getAppSchema("ORG_ID")[4]);
		assertNull(KeyMap.getUserSchema("NO_SUCH_COLUMN"));
	}
}
