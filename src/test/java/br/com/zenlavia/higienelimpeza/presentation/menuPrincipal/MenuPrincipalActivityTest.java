/*
 * Tests the admin main menu opened directly, with a signed-in, kept admin session prepared before
 * each test. Some tests edit the backend's JSON state before open(), setting the module flag or
 * the published version code, or they take away the network. They then wait for the effect of the
 * checks the menu runs when shown: finishing to the login, an update dialog or a snackbar text.
 * The other tests click the drawer, the menu buttons, help and exit, and then read the started
 * intents and what SessionBO keeps afterwards.
 */
package br.com.zenlavia.higienelimpeza.presentation.menuPrincipal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static br.com.zenlavia.higienelimpeza.Screens.next;
import static br.com.zenlavia.higienelimpeza.Screens.nextStart;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import br.com.zenlavia.higienelimpeza.Backend;
import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.Screens;
import br.com.zenlavia.higienelimpeza.business.sessionBO.SessionBO;
import br.com.zenlavia.higienelimpeza.data.model.Permissao;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.acompanhamento.PainelActivityActivity;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.view.GestaoEquipesActivity;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.eventuais.TarefasEventuaisActivity;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiro_diario.view.TarefasActivity;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiros.view.ProgramacaoActvity;
import br.com.zenlavia.higienelimpeza.presentation.login.view.LoginActivity;
import br.com.zenlavia.higienelimpeza.presentation.splash.view.SplashActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The admin's main menu: greeting and drawer, its buttons, the checks on resume, help and logout. */
@RunWith(RobolectricTestRunner.class)
public class MenuPrincipalActivityTest {
    /**
     * Each test gets its own Backend object, so state edits made before open() stay within that
     * test.
     */
    @Rule
    public final Backend backend = new Backend();

    /** MARIA (admin) logged in with the session kept, as the login leaves it. */
    @Before
    public void signIn() {
        // The user is signed in on the backend before the local session is written, so the menu
        // finds both a valid login and a kept session, as a real login leaves them.
        backend.signIn("1001");
        Permissao admin = new Permissao();
        // A module flag of 1 and an admin flag of 1 make up the admin permission that
        // setKeepLoggedIn stores with the kept session.
        admin.setModulo(1);
        admin.setAdmin(1);
        new SessionBO().setKeepLoggedIn(true, admin);
    }

    private static MenuPrincipalActivity open() {
        // setup() runs through resume, so any check the menu makes on resume starts here, before
        // the test looks at the result.
        return Robolectric.buildActivity(MenuPrincipalActivity.class).setup().get();
    }

    @Test
    public void theToolbarGreetsTheUserAndTheDrawerShowsNameAndCode() {
        MenuPrincipalActivity menu = open();
        // The greeting uses the stored upper-case name.
        assertEquals("Olá, MARIA", String.valueOf(menu.getSupportActionBar().getTitle()));
        ViewGroup toolbar = menu.findViewById(R.id.toolbar);
        // The toolbar's navigation button is found by type rather than by id, and clicking it asks
        // the drawer to open.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        DrawerLayout drawer = menu.findViewById(R.id.drawer_layout);
        // Robolectric draws no frames, so the drawer's slide is stepped here as each frame's draw would.
        Screens.waitUntil(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        }, 10_000);
        View decor = menu.getWindow().getDecorView();
        // The drawer header must show both the name and the code prefixed with "Cod. ".
        assertTrue(Screens.visibleTexts(decor).contains("MARIA"));
        assertTrue(Screens.visibleTexts(decor).contains("Cod. 1001"));
    }

    @Test
    public void eachButtonOpensItsScreen() {
        MenuPrincipalActivity menu = open();
        // The two arrays are matched by index, so buttons[i] must open screens[i]; a new button
        // needs an entry in both.
        int[] buttons = {R.id.programacao, R.id.tarefas, R.id.gestao, R.id.painel, R.id.eventuais};
        Class<?>[] screens = {ProgramacaoActvity.class, TarefasActivity.class, GestaoEquipesActivity.class,
                PainelActivityActivity.class, TarefasEventuaisActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), next(menu));
        }
    }

    @Test
    public void aModuleTurnedOffLeadsToTheLoginNowAndAtTheNextStart() {
        // Turning the module off in the first user record makes the menu's check fail when it
        // opens.
        backend.state().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("modulo", 0);
        MenuPrincipalActivity menu = open();
        // The module check answers asynchronously, so the test waits for the menu to finish before
        // reading where it went.
        Screens.waitUntil(menu::isFinishing, 10_000);
        assertEquals(LoginActivity.class.getName(), next(menu));
        // keepLoggedIn returning null shows that the kept session was dropped, so the next start
        // shows the login instead of this menu.
        assertNull(new SessionBO().keepLoggedIn());
        assertEquals(LoginActivity.class.getName(), nextStart());
    }

    @Test
    public void aNewerPublishedVersionPromptsAnUpdateThatOpensTheStorePage() {
        // The first published version record gets a version code that the test expects the menu to
        // treat as newer than the app.
        backend.state().getAsJsonArray("versions").get(0).getAsJsonObject().addProperty("version_code", 200410);
        MenuPrincipalActivity menu = open();
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() != null, 10_000);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Screens.visibleTexts(dialog.getWindow().getDecorView()).contains("Seu aplicativo esta desatualizado, deseja atualizar?"));
        // The positive button starts the store intent. The main looper is then idled so that any
        // work the click posted runs before the intent is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=br.com.zenlavia.higienelimpeza", store.getDataString());
    }

    @Test
    public void withNoNetworkTheRedSnackbarShows() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the menu.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MenuPrincipalActivity menu = open();
        // The snackbar shows asynchronously, so this test passes as soon as its text appears in
        // the window.
        Screens.waitUntil(() -> Screens.visibleTexts(menu.getWindow().getDecorView())
                .contains("O dispositivo não esta conectado a internet"), 10_000);
    }

    @Test
    public void helpOpensTheVendorPage() {
        MenuPrincipalActivity menu = open();
        // The help button starts an ACTION_VIEW intent on the vendor page rather than opening a
        // screen of the app.
        menu.findViewById(R.id.home_help).performClick();
        Intent help = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("http://www.vendor.example/", help.getDataString());
    }

    @Test
    public void theDrawersExitClearsTheSessionAndTheSplashThenShowsTheLogin() {
        MenuPrincipalActivity menu = open();
        // Exit must finish the menu, open the splash, drop the kept flag and blank the stored
        // user, so that the next start lands on the login.
        menu.findViewById(R.id.home_exit).performClick();
        assertTrue(menu.isFinishing());
        assertEquals(SplashActivity.class.getName(), next(menu));
        assertNull(new SessionBO().keepLoggedIn());
        assertEquals("", new SessionBO().getUser().getName());
        assertEquals(LoginActivity.class.getName(), nextStart());
    }
}
