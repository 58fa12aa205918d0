/*
 * Checks the static lookups on the constant enums: which certificate types a template offers per
 * user sort, the SM2/RSA split, templates per CaFirm, id and type lookups, and the UNIQUE_ID
 * fallback. No server is involved, and each test stands alone.
 */
package koal.urm.client.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Map;

import koal.urm.client.authority.LoginResult;
import koal.urm.client.util.SafeTypeEnum;

import org.junit.Test;

/**
 * 证书类型的选择规则与各枚举的查找
 */
public class ConstantChoicesTest {

	@Test
	public void certTypesByTemplateAndUserSort() {
		Map<String, String> caUser = CertTypeUserTypeRelaction.getCertTypeMap("ca", UserSort.PubUser.getCode());
		// Template ca with PubUser gives the ordinary choice map, and with DepUser the ent choice
		// map.
		assertEquals(CertType.getOrderChoiceMap("ca"), caUser);
		Map<String, String> caEnt = CertTypeUserTypeRelaction.getCertTypeMap("ca", UserSort.DepUser.getCode());
		assertEquals(CertType.getEntChoiceMap(), caEnt);
		assertEquals(CertType.getOrderChoiceMap("caLite"), CertTypeUserTypeRelaction.getCertTypeMap("caLite", 0));
		// caLite offers types for user sort 0 only; for 1 the map is empty.
		assertTrue(CertTypeUserTypeRelaction.getCertTypeMap("caLite", 1).isEmpty());
		assertEquals(CertType.getOrderChoiceMap("caMork"), CertTypeUserTypeRelaction.getCertTypeMap("caMork", 0));
		// caMork offers exactly one type.
		assertEquals(Arrays.asList("userCert1"), Arrays.asList(CertType.getOrderChoiceMap("caMork").keySet().toArray()));
		assertTrue(CertType.getOrderChoiceMap("other").isEmpty());
		// An unknown or null template gives an empty map rather than null or an exception.
		assertTrue(CertTypeUserTypeRelaction.getCertTypeMap(null, 0).isEmpty());
	}

	@Test
	public void sm2AndRsaTypesSplitAllCertTypes() {
		for (CertType type : CertType.values()) {
			// Each type is exactly one of SM2 and RSA, and it is SM2 exactly when its name
			// contains ECC.
			assertTrue(type.name(), CertType.isSm2Type(type) != CertType.isRSAType(type.getCertTypeId()));
			assertEquals(type.name(), type.name().contains("ECC"), CertType.isSm2Type(type));
		}
		// Empty and null ids count as neither.
		assertFalse(CertType.isSm2Type(""));
		assertFalse(CertType.isRSAType((String) null));
	}

	@Test
	public void templatesByCaFirm() {
		assertEquals(CertTemplate.CAMORK.getCertTemplateName(),
				CertTemplate.getChoiceMap(CaFirm.MORK_CA.getId()).get("caMork"));
		assertEquals(1, CertTemplate.getChoiceMap(CaFirm.MORK_CA.getId()).size());
		Map<String, String> others = CertTemplate.getChoiceMap(CaFirm.OTHER_CA.getId());
		assertEquals(new java.util.HashSet<String>(Arrays.asList("ca", "caLite")), others.keySet());
		// An id matching no CaFirm, such as 99, yields the same choices as OTHER_CA.
		assertEquals(others, CertTemplate.getChoiceMap(99));
	}

	@Test
	public void lookupsByIdAndType() {
		assertEquals(CaFirm.OTHER_CA, CaFirm.getResTypeByType(CaFirm.getTypeById(2)));
		// Ids outside an enum give null rather than an exception.
		assertNull(CaFirm.getTypeById(7));
		assertEquals(3, CaFirm.getChoiceMap().size());
		assertEquals(LoginResult.PWD_WRONG, LoginResult.getResultByType(3));
		assertEquals("账号重复", LoginResult.getResultDescByType(2));
		assertNull(LoginResult.getResultByType(9));
		assertEquals(UserSort.DepUser, UserSort.getStatus(1));
		assertNull(UserSort.getStatus(5));
		assertTrue(UserSort.compareUserSort(UserSort.PubUser, UserSort.getStatus(0)));
		assertEquals(SafeTypeEnum.SAFE_MODE_SIGN_ENC, SafeTypeEnum.getType(3));
		assertNull(SafeTypeEnum.getType(4));
		assertEquals(DataPackageType.DATA_TYPE_ENC_ONLY, DataPackageType.getType(2));
		assertNull(DataPackageType.getType(-1));
		assertEquals(ResType.RES_TYPE_GATEWAY_TACTICS, ResType.getResTypeByType("gatewayTactics"));
		// Type lookup is case-sensitive: a string differing only in its first letter finds
		// nothing.
		assertNull(ResType.getResTypeByType("GatewayTactics"));
		// The test expects the org label as the first push-alarm choice.
		assertEquals("机构", ResType.getPushAlarmChoiceMap().values().iterator().next());
		// Every ResType round-trips through its own type string.
		for (ResType type : ResType.values()) {
			assertEquals(type, ResType.getResTypeByType(type.getType()));
		}
		assertEquals("APP_NO", ResUnique.getDescByType(ResType.RES_TYPE_APP.getType()));
		assertEquals(ResUnique.RES_UNIQUE_USER_ROLE, ResUnique.getResUniqueByType("User_Role"));
		assertEquals("OBJECTID", ResUnique.getDescByType(ResType.RES_TYPE_PORTAL_RIGHTS.getType()));
	}

	@Test
	public void unique1FallsBackToUniqueId() {
		Map<String, Object> map = new java.util.HashMap<String, Object>();
		map.put("UNIQUE_ID", "old");
		assertEquals("old", ResUnique.getUnique1(map));
		// An empty UNIQUE_ID_1 is returned as it is; the fallback to UNIQUE_ID applies when the
		// key is missing, not when it is empty.
		map.put("UNIQUE_ID_1", "");
		assertEquals("", ResUnique.getUnique1(map));
		map.put("UNIQUE_ID_2", 7);
		// Non-string values come back as text, so 7 gives "7".
		assertEquals("7", ResUnique.getUnique2(map));
	}
}
