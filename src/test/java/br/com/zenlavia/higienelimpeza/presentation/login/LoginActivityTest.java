/*
 * Drives the login screen under Robolectric against a Backend rule whose JSON state the tests read
 * and whose server they can stop. Each test goes through the login helper, which fills the form,
 * taps the button and waits, so every test shares the same wait. The tests then check the toast,
 * whether the progress dialog is still up, whether the activity finishes, and which screen comes
 * next. They also check what SessionBO stored and what the "tokens" array of the backend state
 * holds. The outcomes covered are an empty field, wrong credentials, a stopped server, each
 * permission's home, a client without the module, a kept session and the no-permission screen.
 */
package br.com.zenlavia.higienelimpeza.presentation.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static br.com.zenlavia.higienelimpeza.Screens.next;
import static br.com.zenlavia.higienelimpeza.Screens.nextStart;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import br.com.zenlavia.higienelimpeza.Backend;
import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.Screens;
import br.com.zenlavia.higienelimpeza.business.sessionBO.SessionBO;
import br.com.zenlavia.higienelimpeza.presentation.login.view.LoginActivity;
import br.com.zenlavia.higienelimpeza.presentation.menuPrincipal.MenuPrincipalActivity;
import br.com.zenlavia.higienelimpeza.presentation.operador.HomeOperadorActivity;
import br.com.zenlavia.higienelimpeza.presentation.sempermisao.AutorizadoSemPermissaoActivity;
import br.com.zenlavia.higienelimpeza.presentation.sempermisao.PermissaoDuplaActivity;
import br.com.zenlavia.higienelimpeza.presentation.splash.view.SplashActivity;

import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The login screen against the stand-in: its checks, its routing by permission, the kept session and the no-permission screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own Backend object,
     * and stopping its server in one test leaves the others untouched.
     */
    @Rule
    public final Backend backend = new Backend();

    /** Fills the form as a person would, taps Entrar, and waits until the screen leaves or its progress dialog closes. */
    private LoginActivity login(String code, String name, String password, boolean keep) {
        // setup() runs the activity through create, start and resume, so the form's views exist
        // before findViewById is called on them.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.code)).setText(code);
        ((EditText) login.findViewById(R.id.name)).setText(name);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        ((CheckBox) login.findViewById(R.id.keep_session)).setChecked(keep);
        // performClick runs the listener at once on this thread; the request it starts finishes
        // later, which is why the wait on the next line is needed.
        login.findViewById(R.id.login).performClick();
        // The condition covers both endings: a success finishes the activity, and a refusal leaves
        // no progress dialog showing. When the form is refused before any dialog opens,
        // progressShowing is already false, so the wait returns at once.
        Screens.waitUntil(() -> login.isFinishing() || !progressShowing(), 10_000);
        return login;
    }

    private static boolean progressShowing() {
        // getLatestDialog is null when the test has shown no dialog, and null counts as not
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    @Test
    public void anEmptyFieldAsksToCompleteTheForm() {
        // Only the name is empty; the test also asserts that no dialog was ever shown, so the
        // check must reject the form before any request starts.
        LoginActivity login = login("1001", "", "senha", false);
        assertEquals("Preencha todos os campos", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongCredentialsAreRefusedAndTheDialogCloses() {
        // The keep box is checked to show that a refused login stores nothing even when keeping
        // was asked: the authorization stays empty and no token is issued.
        LoginActivity login = login("1001", "maria", "errada", true);
        assertTrue(ShadowToast.showedToast("Usuário ou senha inválidos"));
        assertFalse(progressShowing());
        assertFalse(login.isFinishing());
        assertEquals("", new SessionBO().getAuthorization());
        assertEquals(0, backend.state().getAsJsonArray("tokens").size());
    }

    @Test
    public void withTheServerDownTheLoginFailsAndTheDialogCloses() {
        // With the server stopped the request itself fails, and the toast must be the generic
        // failure text rather than the wrong-credentials one.
        backend.server().stop();
        LoginActivity login = login("1001", "maria", "senha", false);
        assertEquals("Falha no login", ShadowToast.getTextOfLatestToast());
        assertFalse(progressShowing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void goodCredentialsStoreTheTokenAndUserAndOpenTheHomeOfThePermission() {
        // Each row holds a code, a name and the expected next activity. The rows cover operator,
        // admin, both permissions and neither; for example "2001"/"joao" must lead to
        // HomeOperadorActivity.
        String[][] cases = {
                {"2001", "joao", HomeOperadorActivity.class.getName()},
                {"1001", "maria", MenuPrincipalActivity.class.getName()},
                {"3001", "ana", PermissaoDuplaActivity.class.getName()},
                {"4001", "pedro", AutorizadoSemPermissaoActivity.class.getName()}};
        // All four logins share one backend, so the token array keeps growing across iterations.
        for (String[] user : cases) {
            LoginActivity login = login(user[0], user[1], "senha", false);
            assertTrue(login.isFinishing());
            assertEquals(user[2], next(login));
            assertFalse(progressShowing());
            SessionBO session = new SessionBO();
            assertEquals(user[0], session.getUser().getCode());
            // The stored name is the typed one in upper case, so "joao" becomes "JOAO".
            assertEquals(user[1].toUpperCase(), session.getUser().getName());
            // The last element is taken because earlier iterations already added their tokens;
            // that last one is the token issued for this login.
            JsonElement issued = backend.state().getAsJsonArray("tokens").get(backend.state().getAsJsonArray("tokens").size() - 1);
            assertEquals(user[0], issued.getAsJsonObject().get("code").getAsString());
            // The stored authorization is "Bearer " followed by the issued token, and the test
            // ties it to the same code.
            assertEquals("Bearer " + issued.getAsJsonObject().get("token").getAsString(), session.getAuthorization());
        }
    }

    @Test
    public void aClientWithoutTheModuleStaysOnTheLogin() {
        // The code 5001 is a client without the module; that login must be refused with its own
        // toast even though the password is right.
        LoginActivity login = login("5001", "lucia", "senha", true);
        assertEquals("Cliente sem modulo ativado", ShadowToast.getTextOfLatestToast());
        assertFalse(progressShowing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aKeptSessionSkipsTheLoginAtTheNextStartAndAnUnkeptOneDoesNot() {
        // A kept login makes the next start open the menu. A later unkept login by the same user
        // must also drop that earlier kept flag, so the next start falls back to the login.
        login("1001", "maria", "senha", true);
        assertEquals(MenuPrincipalActivity.class.getName(), nextStart());
        login("1001", "maria", "senha", false);
        assertEquals(LoginActivity.class.getName(), nextStart());
    }

    @Test
    public void aUserWithoutPermissionIsToldAndLedBackToTheLogin() {
        LoginActivity login = login("4001", "pedro", "senha", true);
        // The screen is built from the intent the login actually started, so whatever extras the
        // login put on it reach this screen.
        AutorizadoSemPermissaoActivity screen = Robolectric.buildActivity(AutorizadoSemPermissaoActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        // The visible texts are joined and searched for a substring, because the message is only
        // part of a longer text on the screen.
        assertTrue(String.join(" ", Screens.visibleTexts(screen.getWindow().getDecorView()))
                .contains("não tem permissão de operador nem de administrador"));
        // Leaving goes through the splash, and the next start showing the login proves that the
        // session kept by this test's login was ended.
        screen.findViewById(R.id.btn_sair_sem_permissao).performClick();
        assertEquals(SplashActivity.class.getName(), next(screen));
        assertEquals(LoginActivity.class.getName(), nextStart());
    }
}
