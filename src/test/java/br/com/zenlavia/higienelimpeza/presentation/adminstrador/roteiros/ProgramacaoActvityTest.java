/*
 * Robolectric tests of the weekly routes list: loading, filtering through a dialog, deleting after
 * a confirmation, and a failed load. The static helpers open, rows and pick are shared with the
 * form test. rows binds every adapter position into a new view holder, so it reads all routes
 * whether or not they are laid out on screen. pick selects a spinner entry by its text and then
 * lets the main looper run the selection listener. Each test signs in through the Backend rule
 * before it starts.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.zenlavia.higienelimpeza.Backend;
import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.Screens;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiros.view.ProgramacaoActvity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The weekly routes list ("Programação Semanal"): list, filter, delete, and a failed load. */
@RunWith(RobolectricTestRunner.class)
public class ProgramacaoActvityTest {
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void signIn() {
        backend.signIn("1001");
    }

    /** Opens the screen as the main menu does and waits for the list's answer. */
    static ProgramacaoActvity open() {
        // setup drives the activity through create, start and resume, which starts the load.
        ProgramacaoActvity activity = Robolectric.buildActivity(ProgramacaoActvity.class).setup().get();
        Screens.waitUntil(() -> activity.findViewById(R.id.lyt_progress).getVisibility() == View.GONE, 10_000);
        return activity;
    }

    /** Each listed route as its row shows it: sector, team, period, weekday. */
    static List<String> rows(ProgramacaoActvity activity) {
        RecyclerView list = activity.findViewById(R.id.rec_roteiros);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        // A list with no adapter yet yields an empty list instead of failing.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Creating and binding a holder per position depends on the adapter alone, not on
            // RecyclerView layout.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            // Rows are joined with " | "; the expected strings in both test classes use this
            // format.
            out.add(text(row.itemView, R.id.cc) + " | " + text(row.itemView, R.id.equipe) + " | "
                    + text(row.itemView, R.id.periodo) + " | " + text(row.itemView, R.id.diasem));
        }
        return out;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the filter dialog from the toolbar and waits for its sector, team and period lists. */
    private static AlertDialog openFilter(ProgramacaoActvity activity) {
        activity.findViewById(R.id.action_filter).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Each spinner must be laid out and hold more than one entry before the dialog is usable.
        Screens.waitUntil(() -> dialog.findViewById(R.id.centro_custo).isLaidOut()
                && ((Spinner) dialog.findViewById(R.id.centro_custo)).getCount() > 1
                && ((Spinner) dialog.findViewById(R.id.equipes)).getCount() > 1
                && ((Spinner) dialog.findViewById(R.id.periodos)).getCount() > 1, 10_000);
        return dialog;
    }

    /** Picks the entry with this text, as a person does, and waits for the screen's listener to take it. */
    static void pick(Spinner spinner, String text) {
        // The loop does not stop at the first match, so if the text appears twice the last match
        // wins. With no match, the wait below gives up.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (text.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
            }
        }
        Screens.waitUntil(() -> text.equals(String.valueOf(spinner.getSelectedItem())), 10_000);
        // Spinner delivers onItemSelected through a posted message, so the looper is idled for 500
        // ms to let the screen's listener react.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void theListShowsEachRouteWithItsSectorTeamPeriodAndWeekday() {
        ProgramacaoActvity activity = open();
        assertEquals(Arrays.asList("UTI ADULTO | EQUIPE UTI | MANHA | Segunda", "PRONTO SOCORRO | EQUIPE PS | TARDE | Quarta"),
                rows(activity));
        // Seeing the weekday in the window's visible text shows the row was actually drawn, not
        // only bound.
        assertTrue(Screens.visibleTexts(activity.getWindow().getDecorView()).contains("Segunda"));
    }

    @Test
    public void theFilterKeepsTheMatchingRoutesAndLimparClearsIt() {
        ProgramacaoActvity activity = open();
        AlertDialog dialog = openFilter(activity);
        ((CheckBox) dialog.findViewById(R.id.check_quarta)).performClick();
        pick(dialog.findViewById(R.id.centro_custo), "PRONTO SOCORRO");
        pick(dialog.findViewById(R.id.equipes), "EQUIPE PS");
        pick(dialog.findViewById(R.id.periodos), "TARDE");
        dialog.findViewById(R.id.btnSalvarFiltro).performClick();
        Screens.waitUntil(() -> !dialog.isShowing(), 10_000);
        assertEquals(Arrays.asList("PRONTO SOCORRO | EQUIPE PS | TARDE | Quarta"), rows(activity));

        AlertDialog again = openFilter(activity);
        // Reopening the filter keeps the earlier choices.
        assertTrue(((CheckBox) again.findViewById(R.id.check_quarta)).isChecked());
        // Limpar resets each spinner to position 0 and unticks the weekday boxes.
        again.findViewById(R.id.btn_limpar).performClick();
        Screens.waitUntil(() -> ((Spinner) again.findViewById(R.id.centro_custo)).getSelectedItemPosition() == 0, 10_000);
        assertFalse(((CheckBox) again.findViewById(R.id.check_quarta)).isChecked());
        again.findViewById(R.id.btnSalvarFiltro).performClick();
        Screens.waitUntil(() -> !again.isShowing(), 10_000);
        assertEquals(2, rows(activity).size());
    }

    @Test
    public void aFilterThatMatchesNothingShowsSemDados() {
        ProgramacaoActvity activity = open();
        AlertDialog dialog = openFilter(activity);
        ((CheckBox) dialog.findViewById(R.id.check_domingo)).performClick();
        dialog.findViewById(R.id.btnSalvarFiltro).performClick();
        Screens.waitUntil(() -> "Sem dados".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        // A filter with no match leaves the dialog open, shows a "Sem dados" toast and shows the
        // empty-list text on the screen.
        assertTrue(dialog.isShowing());
        assertTrue(Screens.visibleTexts(activity.getWindow().getDecorView()).contains("Nenhum roteiro encontrado"));
    }

    @Test
    public void deletingAfterConfirmingRemovesTheRouteFromTheListAndTheServer() {
        ProgramacaoActvity activity = open();
        RecyclerView list = activity.findViewById(R.id.rec_roteiros);
        Screens.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null, 10_000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The confirmation names the row's weekday and team before it can be accepted.
        Screens.waitUntil(() -> Screens.visibleTexts(confirm.getWindow().getDecorView()).contains("Segunda, EQUIPE UTI"), 10_000);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.waitUntil(() -> "Roteiro deletado com Sucesso!".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals(Arrays.asList("PRONTO SOCORRO | EQUIPE PS | TARDE | Quarta"), rows(activity));
        assertEquals(1, backend.state().getAsJsonArray("weeklyRoutes").size());
        // Only route "2" remains on the server, matching the one row left on screen.
        assertEquals("2", backend.state().getAsJsonArray("weeklyRoutes").get(0).getAsJsonObject().get("numrtpadr").getAsString());
    }

    @Test
    public void aFailedLoadHidesTheProgressAndShowsTheErrorToast() {
        // With the server stopped the load fails. open() still returns because it waits for the
        // progress layout to be hidden.
        backend.server().stop();
        open();
        assertEquals("Falha ao buscar programação semanal", ShadowToast.getTextOfLatestToast());
    }
}
