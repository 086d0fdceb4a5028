package br.com.zenlavia.higienelimpeza.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import br.com.zenlavia.higienelimpeza.Backend;
import br.com.zenlavia.higienelimpeza.business.user.UserBO;
import br.com.zenlavia.higienelimpeza.business.versaoapp.VersionAppBO;
import br.com.zenlavia.higienelimpeza.data.model.VersionApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The versions file and the latest version code, fetched through the app's own BOs from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void versionAppBOReturnsTheSeedList() {
        List<VersionApp> versions = new VersionAppBO().getVersionApp();
        // The expected size, statuses and fields are those of the state's versions array, in the
        // order the server sends them.
        assertEquals(2, versions.size());
        assertEquals("current-active", versions.get(0).getStatus());
        assertEquals(200409, versions.get(0).getVersion_code());
        assertEquals("1.0.0", versions.get(0).getBackend_version());
        assertEquals("inactive", versions.get(1).getStatus());
    }

    @Test
    public void versionAppBOFailsWhenTheServerIsNotThere() {
        // With the server stopped, the request has no one to answer, and VersionAppBO is expected
        // to turn that into a BusinessException with the generic code.
        backend.server().stop();
        try {
            new VersionAppBO().getVersionApp();
            fail("no BusinessException");
        } catch (BusinessException e) {
            assertEquals(BusinessException.BusinessErrorCode.GENERIC_ERROR, e.getErrorCode());
        }
    }

    @Test
    public void checkVersionAppReturnsTheLatestVersionCode() {
        // Only the second, inactive entry is changed; a result of 200500 rather than the first
        // entry's 200409 shows that checkVersionApp reads the live server state and takes the code
        // from that entry.
        backend.state().getAsJsonArray("versions").get(1).getAsJsonObject().addProperty("version_code", 200500);
        UserBO userBO = new UserBO(RuntimeEnvironment.getApplication());
        assertEquals(200500, userBO.checkVersionApp(RuntimeEnvironment.getApplication()));
    }
}
