package io.lanrara.common.enumeration;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import io.lanrara.common.auth.service.type.AuthType;
import io.lanrara.common.util.EnumTypeUtil;

import org.junit.Test;

/**
 * Lookup of EnumType constants by their type string.
 */
public class EnumTypeTest {

    @Test
    public void constantIsFoundByItsTypeString() {
        // Looked up before the constant is referenced here, so the lookup has to load the class.
        AuthType found = EnumTypeUtil.getEnumType(AuthType.class, "EMAIL_AUTH");

        assertSame(AuthType.EMAIL_AUTH, found);
        // The direct lookup must give the very same constant.
        assertSame(AuthType.ADMIN_OTP, EnumType.getInstance(AuthType.class, "ADMIN_OTP"));
    }

    @Test
    public void unknownTypeStringGivesNull() {
        assertNull(EnumTypeUtil.getEnumType(AuthType.class, "NO_SUCH_TYPE"));
        assertNull(EnumType.getInstance(AuthType.class, "NO_SUCH_TYPE"));
        // A null type string gives null rather than throwing.
        assertNull(EnumTypeUtil.getEnumType(AuthType.class, null));
    }
}
