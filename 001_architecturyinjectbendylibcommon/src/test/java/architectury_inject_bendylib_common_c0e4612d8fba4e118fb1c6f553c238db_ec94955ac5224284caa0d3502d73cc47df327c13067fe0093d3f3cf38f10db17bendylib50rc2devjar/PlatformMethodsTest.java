/*
 * Checks that PlatformMethods.getCurrentTarget reports the lowercase platform name "neoforge" when
 * the tests run.
 */
package architectury_inject_bendylib_common_c0e4612d8fba4e118fb1c6f553c238db_ec94955ac5224284caa0d3502d73cc47df327c13067fe0093d3f3cf38f10db17bendylib50rc2devjar;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PlatformMethodsTest {
    @Test
    void reportsNeoForge() {
        assertEquals("neoforge", PlatformMethods.getCurrentTarget());
    }
}
