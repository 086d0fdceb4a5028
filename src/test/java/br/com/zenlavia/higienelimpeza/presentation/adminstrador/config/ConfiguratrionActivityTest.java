/*
 * Exercises the configuration screen reached through the main menu: its rows, the terms link, the
 * toolbar's up button and the exit row. open first runs the splash through nextStart, signs in
 * user 1001, builds the menu and clicks its config entry. It then builds the configuration
 * activity from the intent the menu started. clickRow fires a ListView item click for a row
 * position.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static br.com.zenlavia.higienelimpeza.Screens.next;
import static br.com.zenlavia.higienelimpeza.Screens.nextStart;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

import br.com.zenlavia.higienelimpeza.Backend;
import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.Screens;
import br.com.zenlavia.higienelimpeza.business.sessionBO.SessionBO;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.config.view.ConfiguratrionActivity;
import br.com.zenlavia.higienelimpeza.presentation.login.view.LoginActivity;
import br.com.zenlavia.higienelimpeza.presentation.menuPrincipal.MenuPrincipalActivity;
import br.com.zenlavia.higienelimpeza.presentation.splash.view.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The configuration screen, opened from the main menu's drawer after the splash stored the API version. */
@RunWith(RobolectricTestRunner.class)
public class ConfiguratrionActivityTest {
    @Rule
    public final Backend backend = new Backend();

    private ConfiguratrionActivity open() {
        nextStart();
        backend.signIn("1001");
        MenuPrincipalActivity menu = Robolectric.buildActivity(MenuPrincipalActivity.class).setup().get();
        menu.findViewById(R.id.home_config).performClick();
        // The menu finishes itself as it opens the configuration screen.
        assertTrue(menu.isFinishing());
        // Building from the captured intent passes the configuration screen whatever extras the
        // menu set.
        return Robolectric.buildActivity(ConfiguratrionActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    private static void clickRow(ConfiguratrionActivity config, int row) {
        ListView list = config.findViewById(R.id.listConfig);
        // The row index serves as both position and id, and the click reaches the ListView's item
        // listener as a tap would.
        list.performItemClick(list.getChildAt(row), row, row);
    }

    @Test
    public void itListsTermsVersionsAndExitAndUpReturnsToTheMenu() {
        ConfiguratrionActivity config = open();
        ListView list = config.findViewById(R.id.listConfig);
        // Every row text starts with a space. The app row shows a version code and name, and the
        // API row shows the version the splash stored before sign-in.
        assertEquals(Arrays.asList(" Termos de uso", " Versao app: [200409] 2.2.1", " Versão da API: 1.0.0", " Sair"),
                Screens.visibleTexts(list));
        clickRow(config, 0);
        Intent terms = shadowOf(config).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("http://www.empresa.example/termos-de-uso-e-politica-de-privacidade/", terms.getDataString());
        ViewGroup toolbar = config.findViewById(R.id.toolbar);
        // The up button is found by type among the toolbar's children rather than by id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertEquals(MenuPrincipalActivity.class.getName(), next(config));
        assertTrue(config.isFinishing());
    }

    @Test
    public void sairClearsTheSessionAndTheSplashThenShowsTheLogin() {
        ConfiguratrionActivity config = open();
        // Row 3 is the exit entry, Sair.
        clickRow(config, 3);
        assertEquals(SplashActivity.class.getName(), next(config));
        assertTrue(config.isFinishing());
        // After exit the stored user has an empty name and keepLoggedIn is null. As a result, a
        // fresh start from the splash leads to the login screen.
        assertEquals("", new SessionBO().getUser().getName());
        assertNull(new SessionBO().keepLoggedIn());
        assertEquals(LoginActivity.class.getName(), nextStart());
    }
}
