/*
 * Checks the chooser of ANA, code 3001, who holds both permissions; she is signed in once for both
 * choices. The two arrays are matched by index, so btn_administrador must open the menu and
 * btn_operador the operator home. Each choice must also finish the chooser.
 */
package br.com.zenlavia.higienelimpeza.presentation.sempermisao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import br.com.zenlavia.higienelimpeza.Backend;
import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.Screens;
import br.com.zenlavia.higienelimpeza.presentation.menuPrincipal.MenuPrincipalActivity;
import br.com.zenlavia.higienelimpeza.presentation.operador.HomeOperadorActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The chooser of a user who is both admin and operator (ANA). */
@RunWith(RobolectricTestRunner.class)
public class PermissaoDuplaActivityTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void eachChoiceOpensItsHome() {
        backend.signIn("3001");
        int[] choices = {R.id.btn_administrador, R.id.btn_operador};
        String[] homes = {MenuPrincipalActivity.class.getName(), HomeOperadorActivity.class.getName()};
        for (int i = 0; i < choices.length; i++) {
            // A new chooser is built for each choice, because the click in the previous iteration
            // finished the old one.
            PermissaoDuplaActivity chooser = Robolectric.buildActivity(PermissaoDuplaActivity.class).setup().get();
            assertTrue(Screens.visibleTexts(chooser.getWindow().getDecorView()).contains("Olá, ANA"));
            chooser.findViewById(choices[i]).performClick();
            assertEquals(homes[i], shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
            assertTrue(chooser.isFinishing());
        }
    }
}
