/*
 * Robolectric tests for the ad-hoc task screen, which walks from sectors to accommodations to beds
 * and opens an allocation dialog that stores a task. Before each test, open signs in as operator
 * 1001, starts the screen and waits until the sector rows have loaded. row and tapRow find a
 * laid-out row by its visible text, pick drives the search field, and dialogWithTeams waits for
 * the dialog's team spinner to fill. Each test expects one task in adhocTasks before it starts, so
 * a newly stored task is read at index 1.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.eventuais;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.zenlavia.higienelimpeza.Backend;
import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.Screens;
import br.com.zenlavia.higienelimpeza.business.operador.OperadorBO;
import br.com.zenlavia.higienelimpeza.data.model.Eventual;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

/** Creating an ad-hoc task: the drill-down from sector to bed, the allocation dialog, and its refusals. */
@RunWith(RobolectricTestRunner.class)
public class TarefasEventuaisActivityTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * Both fields are set again by open before every test.
     */
    private TarefasEventuaisActivity screen;
    private RecyclerView list;

    @Before
    public void open() {
        backend.signIn("1001");
        screen = Robolectric.buildActivity(TarefasEventuaisActivity.class).setup().get();
        list = screen.findViewById(R.id.recycler_setor);
        // The RECEPCAO row appearing means the sector list has come from the backend.
        Screens.waitUntil(() -> row("RECEPCAO") != null, 10_000);
    }

    /** The shown row of the list that holds this text. */
    private View row(String text) {
        // Only the children currently laid out are searched, so a row scrolled off screen yields
        // null rather than a match.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private void tapRow(String text) {
        Screens.waitUntil(() -> row(text) != null, 10_000);
        row(text).performClick();
    }

    /** Types into the autocomplete and takes its first suggestion, as a tap on the drop-down does. */
    private void pick(String typed) {
        AutoCompleteTextView field = screen.findViewById(R.id.autocomplete);
        field.setText(typed);
        // Exactly one suggestion must be offered, so each typed text has to match a single sector,
        // accommodation or bed.
        Screens.waitUntil(() -> field.getAdapter().getCount() == 1, 10_000);
        field.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        field.setListSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        field.performCompletion();
    }

    private Dialog dialogWithTeams() {
        // Takes the dialog opened by the last click and waits for its team spinner to fill, since
        // the teams are loaded after the dialog opens.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.waitUntil(() -> ((Spinner) dialog.findViewById(R.id.spnEquipe)).getAdapter() != null, 10_000);
        return dialog;
    }

    private JsonArray tasks() {
        return backend.state().getAsJsonArray("adhocTasks");
    }

    @Test
    public void drillingDownToABedAndAllocatingItsTeamStoresTheTaskForToday() {
        TextView breadcrumb = screen.findViewById(R.id.linha_fluxo);
        tapRow("UTI ADULTO");
        tapRow("UTI-02");
        // Accommodation UTI-02 has no beds, so tapping it shows the toast instead of a bed list.
        Screens.waitUntil(() -> "Não há Leitos".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        // btn_sector goes back to the sector list, from which the search jumps straight into
        // PRONTO SOCORRO.
        screen.findViewById(R.id.btn_sector).performClick();
        pick("PRONTO");
        tapRow("PS-01");
        Screens.waitUntil(() -> row("PS-01-A") != null, 10_000);
        // The breadcrumb joins the sector and the accommodation with "  /  ".
        assertEquals("PRONTO SOCORRO  /  PS-01", breadcrumb.getText().toString());
        screen.findViewById(R.id.btn_sector).performClick();
        tapRow("UTI ADULTO");
        Screens.waitUntil(() -> row("UTI-02") != null, 10_000);
        // The search typed while accommodations are shown finds an accommodation and opens its
        // beds.
        pick("UTI-01");
        Screens.waitUntil(() -> row("UTI-01-A") != null, 10_000);
        screen.findViewById(R.id.btn_acomodacoes).performClick();
        // Going back to the accommodations trims the breadcrumb to the sector alone.
        assertEquals("UTI ADULTO", breadcrumb.getText().toString());
        tapRow("UTI-01");
        Screens.waitUntil(() -> row("UTI-01-B") != null, 10_000);
        // Picking a bed from the search opens the allocation dialog, as tapping its row would.
        pick("UTI-01-B");

        Dialog dialog = dialogWithTeams();
        Spinner teams = dialog.findViewById(R.id.spnEquipe);
        assertEquals("EQUIPE UTI", teams.getAdapter().getItem(1).toString());
        teams.setSelection(1);
        Spinner operators = dialog.findViewById(R.id.spnOperador);
        // The operator spinner stays hidden until a team is chosen and that team's operators have
        // loaded.
        Screens.waitUntil(() -> operators.getVisibility() == View.VISIBLE, 10_000);
        assertEquals("ANA", operators.getAdapter().getItem(2).toString());
        operators.setSelection(2);
        ((Spinner) dialog.findViewById(R.id.spnTipohigEscolheEventual)).setSelection(1);
        ((EditText) dialog.findViewById(R.id.edtObs)).setText("Vomito no leito");
        // Lets the selection listeners run before the dialog reads its fields on btnAlocar.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.btnAlocar).performClick();

        Screens.waitUntil(() -> Screens.visibleTexts(screen.getWindow().getDecorView()).contains("Tarefa eventual solicitada"), 10_000);
        assertFalse(dialog.isShowing());
        JsonObject task = tasks().get(1).getAsJsonObject();
        // The stored task names the whole path: sector code 10, accommodation UTI-01 and bed
        // UTI-01-B.
        assertEquals("10", task.get("codcc").getAsString());
        assertEquals("UTI-01", task.get("codaco").getAsString());
        assertEquals("UTI-01-B", task.get("codlei").getAsString());
        assertEquals(1, task.get("numhigeqp").getAsInt());
        // ANA, chosen at operator index 2 of team 1, is stored as 3001.
        assertEquals("3001", task.get("codprest").getAsString());
        // Type position 1 in the spinner is stored as tipohigi 2.
        assertEquals(2, task.get("tipohigi").getAsInt());
        assertEquals("Vomito no leito", task.get("observacao").getAsString());
        // The requester is the signed-in operator 1001, and status 1 is what a new task gets.
        assertEquals("1001", task.get("codopesol").getAsString());
        assertEquals(1, task.get("status").getAsInt());
        // The date is today's, in ISO form, on the clock of the machine running the test.
        assertEquals(LocalDate.now().toString(), task.get("data").getAsString());
        // ANA, the operator of team 1 it was given to, gets it with her tasks of today
        List<Eventual> eventos = new OperadorBO().getListaToDo("3001").get(0).getEventuais();
        // numevent links the stored task to the last ad-hoc entry of ANA's first to-do item.
        assertEquals(task.get("numevent").getAsInt(), eventos.get(eventos.size() - 1).getNumevent());
    }

    @Test
    public void limparOnASectorStoresThatSectorAloneEvenAfterDrillingIntoAnother() {
        // The screen first drills into UTI ADULTO and comes back, so this test checks that none of
        // that path leaks into the next task.
        tapRow("UTI ADULTO");
        Screens.waitUntil(() -> row("UTI-01") != null, 10_000);
        screen.findViewById(R.id.btn_sector).performClick();
        Screens.waitUntil(() -> row("PRONTO SOCORRO") != null, 10_000);
        row("PRONTO SOCORRO").findViewById(R.id.btn_limpar).performClick();

        Dialog dialog = dialogWithTeams();
        ((Spinner) dialog.findViewById(R.id.spnEquipe)).setSelection(1);
        Screens.waitUntil(() -> dialog.findViewById(R.id.spnOperador).getVisibility() == View.VISIBLE, 10_000);
        dialog.findViewById(R.id.btnAlocar).performClick();

        // Waits for both the store and the dialog closing, since either can come first.
        Screens.waitUntil(() -> tasks().size() == 2 && !dialog.isShowing(), 10_000);
        JsonObject task = tasks().get(1).getAsJsonObject();
        assertEquals("20", task.get("codcc").getAsString());
        assertEquals(2, task.get("numhigeqp").getAsInt());
        // Cleaning a whole sector with no operator chosen stores only the sector and the team: no
        // accommodation, bed or operator fields.
        assertFalse(task.has("codaco") || task.has("codlei") || task.has("codprest"));
    }

    @Test
    public void aSectorWithNoTeamShowsItsMessageAndStoresNothingEvenAfterOneWithTeams() {
        row("UTI ADULTO").findViewById(R.id.btn_limpar).performClick();
        // A sector with teams is opened and cancelled first, so the teams it loaded must not carry
        // over to RECEPCAO.
        dialogWithTeams().findViewById(R.id.btn_cancelar).performClick();
        row("RECEPCAO").findViewById(R.id.btn_limpar).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.waitUntil(() -> "Não existe equipe para esse setor".equals(ShadowToast.getTextOfLatestToast()), 10_000);

        // Allocating anyway is refused with its own message, and the state keeps only its initial
        // task.
        dialog.findViewById(R.id.btnAlocar).performClick();
        assertEquals("Não existe uma equipe para esse setor", ShadowToast.getTextOfLatestToast());
        assertEquals(1, tasks().size());
        dialog.findViewById(R.id.btn_cancelar).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aTeamChosenAfterAnotherDropsTheOperatorOfTheFirst() {
        // Links team 2 to sector 10 as well, so UTI ADULTO's dialog offers two teams.
        JsonObject link = new JsonObject();
        link.addProperty("numxhigeq", 3);
        link.addProperty("numhigeqp", 2);
        link.addProperty("codcc", "10");
        backend.state().getAsJsonArray("teamSectors").add(link);
        row("UTI ADULTO").findViewById(R.id.btn_limpar).performClick();

        Dialog dialog = dialogWithTeams();
        Spinner teams = dialog.findViewById(R.id.spnEquipe);
        Spinner operators = dialog.findViewById(R.id.spnOperador);
        teams.setSelection(1);
        Screens.waitUntil(() -> operators.getVisibility() == View.VISIBLE, 10_000);
        // ANA is chosen from team 1 before the team is changed.
        operators.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        teams.setSelection(2);
        // Team 2's operators replace team 1's, with CARLOS at index 1, before allocating.
        Screens.waitUntil(() -> "CARLOS".equals(operators.getAdapter().getItem(1).toString()), 10_000);
        dialog.findViewById(R.id.btnAlocar).performClick();

        Screens.waitUntil(() -> tasks().size() == 2 && !dialog.isShowing(), 10_000);
        JsonObject task = tasks().get(1).getAsJsonObject();
        assertEquals(2, task.get("numhigeqp").getAsInt());
        // The operator chosen under team 1 is dropped, so no codprest is stored with team 2.
        assertFalse(task.has("codprest"));
    }

    @Test
    public void aFailedLoadClosesItsProgressDialog() {
        // The server is stopped before the tap, so loading UTI ADULTO's accommodations fails.
        backend.server().stop();
        tapRow("UTI ADULTO");
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog must show while the request runs and close once it has failed.
        assertTrue(progress.isShowing());
        Screens.waitUntil(() -> !progress.isShowing(), 10_000);
        assertEquals("Não foi possivel buscar dados", ShadowToast.getTextOfLatestToast());
    }
}
