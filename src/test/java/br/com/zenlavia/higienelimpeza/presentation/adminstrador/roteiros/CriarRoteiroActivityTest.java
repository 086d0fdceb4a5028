/*
 * Robolectric tests of the weekly route form, reached through the list screen as a user would: a
 * click on the list starts an intent, and that intent is replayed into a freshly built form
 * activity. Each test picks spinner entries, ticks weekday boxes and presses save. It then checks
 * the toast, the list's rows after it resumes, and the routes held in the Backend rule's JSON
 * state. The list test's pick and rows helpers drive the spinners and read the rows, and every
 * test signs in first.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiros;

import static br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiros.ProgramacaoActvityTest.pick;
import static br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiros.ProgramacaoActvityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.zenlavia.higienelimpeza.Backend;
import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.Screens;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiro_diario.TarefasActivityTest;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiros.view.CriarRoteiroActivity;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiros.view.ProgramacaoActvity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

/** The weekly route form (CriarRoteiroActivity): create, edit, and a missing field. */
@RunWith(RobolectricTestRunner.class)
public class CriarRoteiroActivityTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own Backend;
     * tests read and edit its JSON state directly.
     */
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void signIn() {
        backend.signIn("1001");
    }

    /** The list screen, open and loaded. */
    private static ActivityController<ProgramacaoActvity> openList() {
        ActivityController<ProgramacaoActvity> list = Robolectric.buildActivity(ProgramacaoActvity.class).setup();
        // A GONE progress layout is taken as the sign that the list's load has answered; the wait
        // gives up after 10 000 ms.
        Screens.waitUntil(() -> list.get().findViewById(R.id.lyt_progress).getVisibility() == View.GONE, 10_000);
        return list;
    }

    /** Opens the form with the intent the list screen started, and waits for its sectors, teams and periods. */
    private static CriarRoteiroActivity openForm(ActivityController<ProgramacaoActvity> list) {
        // Replaying the intent the list really started hands the form the same extras the app
        // would, including the route chosen for editing.
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        // Pausing the list here lets assertListed resume it later, which triggers the reload the
        // assertions wait for.
        list.pause();
        CriarRoteiroActivity form = Robolectric.buildActivity(CriarRoteiroActivity.class, intent).setup().get();
        // Sector and period must hold more than one entry and teams at least one before the form
        // counts as filled.
        Screens.waitUntil(() -> spinner(form, R.id.centro_custo).getCount() > 1 && spinner(form, R.id.equipes).getCount() > 0
                && spinner(form, R.id.periodos).getCount() > 1, 10_000);
        return form;
    }

    private static Spinner spinner(CriarRoteiroActivity form, int id) {
        return form.findViewById(id);
    }

    /** The server's weekly route with this id, or null. */
    private JsonObject stored(String numrtpadr) {
        // This is a linear scan comparing numrtpadr as a string. Gson returns the element held in
        // the array rather than a copy, so editing the result edits the backend state.
        for (JsonElement route : backend.state().getAsJsonArray("weeklyRoutes")) {
            if (route.getAsJsonObject().get("numrtpadr").getAsString().equals(numrtpadr)) {
                return route.getAsJsonObject();
            }
        }
        return null;
    }

    /** Back on the list after the form closed: it reloads and shows these rows. */
    private static void assertListed(ActivityController<ProgramacaoActvity> list, List<String> expected) {
        list.resume();
        // The finally block compares once more after the wait. If the wait gives up and the rows
        // still differ, the failure is an assertEquals that shows both lists.
        try {
            Screens.waitUntil(() -> rows(list.get()).equals(expected), 10_000);
        } finally {
            assertEquals(expected, rows(list.get()));
        }
    }

    @Test
    public void creatingStoresAndListsOneRouteForEachTickedWeekday() {
        ActivityController<ProgramacaoActvity> list = openList();
        list.get().findViewById(R.id.btn_criar_roteiro).performClick();
        CriarRoteiroActivity form = openForm(list);

        pick(spinner(form, R.id.centro_custo), "PRONTO SOCORRO");
        // Picking a sector reloads the team spinner with only that sector's teams; PRONTO SOCORRO
        // has exactly one.
        Screens.waitUntil(() -> spinner(form, R.id.equipes).getCount() == 1, 10_000);
        assertEquals("EQUIPE PS", String.valueOf(spinner(form, R.id.equipes).getItemAtPosition(0)));
        pick(spinner(form, R.id.periodos), "TARDE");
        ((CheckBox) form.findViewById(R.id.check_segunda)).performClick();
        ((CheckBox) form.findViewById(R.id.check_sexta)).performClick();
        form.findViewById(R.id.btn_salvar).performClick();
        Screens.waitUntil(form::isFinishing, 10_000);

        assertEquals("Programação cadastrada com sucesso!!", ShadowToast.getTextOfLatestToast());
        // Two ticked weekdays produce two new rows, Segunda and Sexta, listed after the two routes
        // already stored.
        assertListed(list, Arrays.asList("UTI ADULTO | EQUIPE UTI | MANHA | Segunda", "PRONTO SOCORRO | EQUIPE PS | TARDE | Quarta",
                "PRONTO SOCORRO | EQUIPE PS | TARDE | Segunda", "PRONTO SOCORRO | EQUIPE PS | TARDE | Sexta"));
        // Route "4" is the Sexta row. Its fields show weekdays stored as numbered strings ("6" for
        // Sexta), EQUIPE PS as team 2 and TARDE as period 2.
        JsonObject stored = stored("4");
        assertEquals("20", stored.get("codcc").getAsString());
        assertEquals(2, stored.get("numhigeqp").getAsInt());
        assertEquals(2, stored.get("codperiodo").getAsInt());
        assertEquals("6", stored.get("diasem").getAsString());
    }

    @Test
    public void editingPreselectsTheRouteKeepsItsTeamAndListsTheChange() {
        // Sector 10 also gets team 2, listed after its team 1, and route 1 becomes team 2's.
        JsonObject link = new JsonObject();
        link.addProperty("numxhigeq", 3);
        link.addProperty("numhigeqp", 2);
        link.addProperty("codcc", "10");
        backend.state().getAsJsonArray("teamSectors").add(link);
        // Route 1 is moved to team 2 before the list loads. The edit form must then preselect the
        // stored team, not the sector's first team.
        stored("1").addProperty("numhigeqp", 2);

        ActivityController<ProgramacaoActvity> list = openList();
        RecyclerView rows = list.get().findViewById(R.id.rec_roteiros);
        // The row's view holder must be laid out before its edit button can be clicked.
        Screens.waitUntil(() -> rows.findViewHolderForAdapterPosition(0) != null, 10_000);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit).performClick();
        CriarRoteiroActivity form = openForm(list);
        // Sector 10 now has two linked teams, so the spinner must show both before selections are
        // read.
        Screens.waitUntil(() -> spinner(form, R.id.equipes).getCount() == 2, 10_000);
        // Idling the main looper lets posted work such as the preselection run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        List<String> seen = Screens.visibleTexts(form.getWindow().getDecorView());
        assertTrue(seen.contains("Editar roteiro de limpeza padrão"));
        assertFalse(seen.contains("Cadastrar roteiro de limpeza padrão"));
        assertEquals("UTI ADULTO", String.valueOf(spinner(form, R.id.centro_custo).getSelectedItem()));
        // EQUIPE PS is the second team, so this proves the stored team is chosen rather than
        // position 0.
        assertEquals("EQUIPE PS", String.valueOf(spinner(form, R.id.equipes).getSelectedItem()));
        assertEquals("MANHA", String.valueOf(spinner(form, R.id.periodos).getSelectedItem()));
        assertTrue(((CheckBox) form.findViewById(R.id.check_segunda)).isChecked());

        pick(spinner(form, R.id.periodos), "NOITE");
        ((CheckBox) form.findViewById(R.id.check_terca)).performClick();
        // Ticking Terça unticked Segunda, so an edited route carries a single weekday.
        assertFalse(((CheckBox) form.findViewById(R.id.check_segunda)).isChecked());
        form.findViewById(R.id.btn_salvar).performClick();
        Screens.waitUntil(form::isFinishing, 10_000);

        assertEquals("Programação atualizada!", ShadowToast.getTextOfLatestToast());
        JsonObject changed = stored("1");
        assertEquals(2, changed.get("numhigeqp").getAsInt());
        // NOITE is stored as period 3 and Terça as weekday "3", while team 2 is kept.
        assertEquals(3, changed.get("codperiodo").getAsInt());
        assertEquals("3", changed.get("diasem").getAsString());
        assertListed(list, Arrays.asList("UTI ADULTO | EQUIPE PS | NOITE | Terça", "PRONTO SOCORRO | EQUIPE PS | TARDE | Quarta"));
    }

    @Test
    public void aMissingTeamTurnsItsLabelRedAndShowsThePreenchaMessage() {
        ActivityController<ProgramacaoActvity> list = openList();
        list.get().findViewById(R.id.btn_criar_roteiro).performClick();
        CriarRoteiroActivity form = openForm(list);

        pick(spinner(form, R.id.centro_custo), "RECEPCAO");
        // A sector with no linked team leaves the team spinner without an adapter rather than with
        // an empty one.
        Screens.waitUntil(() -> spinner(form, R.id.equipes).getAdapter() == null, 10_000);
        pick(spinner(form, R.id.periodos), "MANHA");
        ((CheckBox) form.findViewById(R.id.check_segunda)).performClick();
        form.findViewById(R.id.btn_salvar).performClick();

        // Only the missing field's label turns red (#FFE53935); the filled sector and period
        // labels stay black.
        assertEquals(Color.parseColor("#FFE53935"), ((TextView) form.findViewById(R.id.text_equipe)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) form.findViewById(R.id.text_setor)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) form.findViewById(R.id.text_periodos)).getCurrentTextColor());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Preenha os campos"));
        assertFalse(form.isFinishing());
        // The form stays open and the server still holds only the two routes it started with.
        assertEquals(2, backend.state().getAsJsonArray("weeklyRoutes").size());
    }

    @Test
    public void theCalendarListsEachPickedDayWithItsMonthAlsoWhenOpenedAgain() {
        ActivityController<ProgramacaoActvity> list = openList();
        list.get().findViewById(R.id.btn_criar_roteiro).performClick();
        CriarRoteiroActivity form = openForm(list);
        LocalDate today = LocalDate.now();
        // The pattern d/M/yyyy has no zero padding, matching how the calendar list writes days.
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("d/M/yyyy");

        form.findViewById(R.id.btn_calendar).performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        TarefasActivityTest.tapDay(first.findViewById(R.id.calendar), today);
        // Dismissing and reopening checks that the first pick survives into the second dialog's
        // list.
        first.dismiss();
        form.findViewById(R.id.btn_calendar).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        TarefasActivityTest.tapDay(second.findViewById(R.id.calendar), today.plusDays(1));
        assertEquals(Arrays.asList(today.format(shown), today.plusDays(1).format(shown)),
                Screens.visibleTexts(second.findViewById(R.id.rec_data)));
    }
}
