/*
 * Robolectric tests of the launcher: each test prepares the backend rule's state or the stored
 * session, launches SplashActivity through the package's launch intent, waits until it finishes or
 * shows a dialog, and then checks which activity it started. With no stored session it routes to
 * the login. A version code above the app's own gives an update dialog and no routing. A stored
 * keep-logged-in admin session opens the main menu.
 */
package br.com.zenlavia.higienelimpeza.presentation.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import br.com.zenlavia.higienelimpeza.Backend;
import br.com.zenlavia.higienelimpeza.Screens;
import br.com.zenlavia.higienelimpeza.business.sessionBO.SessionBO;
import br.com.zenlavia.higienelimpeza.data.model.Permissao;
import br.com.zenlavia.higienelimpeza.data.model.User;
import br.com.zenlavia.higienelimpeza.presentation.login.view.LoginActivity;
import br.com.zenlavia.higienelimpeza.presentation.menuPrincipal.MenuPrincipalActivity;
import br.com.zenlavia.higienelimpeza.presentation.splash.view.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The app's start: the launcher's version gate and its routing by the stored session. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public final Backend backend = new Backend();

    /** Launches the launcher activity as the manifest names it, and waits for the version lookup's answer. */
    private SplashActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the manifest's launcher entry is SplashActivity, so the tests start the app
        // as a device launcher would.
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // setup() can return before the version lookup answers, so this waits for either outcome:
        // the splash routes and finishes, or it shows the update dialog.
        Screens.waitUntil(() -> splash.isFinishing() || ShadowDialog.getLatestDialog() != null, 10_000);
        return splash;
    }

    @Test
    public void withNoSessionTheSplashOpensTheLogin() {
        SplashActivity splash = launch();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Besides routing, the splash leaves the backend's version and the app's version code in
        // the session, read here through fresh SessionBO instances.
        assertEquals("1.0.0", new SessionBO().getBackendVersion());
        assertEquals("200409", new SessionBO().getVersionCode());
    }

    @Test
    public void aNewerActiveVersionShowsTheUpdateDialogAndDoesNotRoute() {
        // Raising the first version entry's version_code to 200410, one above the app's 200409
        // checked in the first test, must be done before launch so the lookup sees a newer
        // version.
        backend.state().getAsJsonArray("versions").get(0).getAsJsonObject().addProperty("version_code", 200410);
        SplashActivity splash = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Advances the main looper five seconds so that any delayed navigation would have run;
        // none may start while the update dialog is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aStoredAdminSessionOpensTheMainMenu() {
        User user = new User();
        user.setName("MARIA");
        user.setCode("1001");
        user.setCodHospital("1");
        Permissao admin = new Permissao();
        admin.setModulo(1);
        admin.setAdmin(1);
        // The user and the keep-logged-in admin permission (module 1) are stored before launch so
        // the splash finds a session.
        new SessionBO().setUser(user);
        new SessionBO().setKeepLoggedIn(true, admin);

        SplashActivity splash = launch();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MenuPrincipalActivity.class.getName(), next.getComponent().getClassName());
        // Builds the menu from the splash's own intent to check that the stored user's name
        // reaches its title.
        MenuPrincipalActivity menu = Robolectric.buildActivity(MenuPrincipalActivity.class, next).setup().get();
        assertEquals("Olá, MARIA", String.valueOf(menu.getSupportActionBar().getTitle()));
    }
}
