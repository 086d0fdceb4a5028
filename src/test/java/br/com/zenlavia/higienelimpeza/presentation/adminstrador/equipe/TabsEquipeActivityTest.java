/*
 * Robolectric tests that drive a team's tabs screen and the operator assignment screen, then check
 * both what each list shows and what the Backend rule's JSON state holds. open builds the tabs
 * with the team's number and name and waits until the operators' loads have settled. Each test
 * then uses waitForTexts to poll a list until it shows exactly the expected rows, and linked to
 * read a state table for one team. pick and confirm stand in for a user's taps on an autocomplete
 * and an alert dialog. The assignment test pauses and stops the tabs, runs the assignment screen
 * from the intent the tabs started, then restarts the tabs to see the new operator listed.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import br.com.zenlavia.higienelimpeza.Backend;
import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.Screens;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.view.RelacionarFuncEquipeActivity;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.view.TabsEquipeActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/** A team's tabs (TabsEquipeActivity): its sectors, its operators, and assigning operators (RelacionarFuncEquipeActivity). */
@RunWith(RobolectricTestRunner.class)
public class TabsEquipeActivityTest {
    /**
     * Each test's requests go to this rule; its state() tables are what linked reads, and
     * server().stop() is how the failure test makes the next request fail.
     */
    @Rule
    public final Backend backend = new Backend();

    private static ActivityController<TabsEquipeActivity> open(int numhigeqp, String nome) {
        // The tabs read "numHigeqp" with a capital H, while the intent they start for the
        // assignment screen carries "numhigeqp" in lower case.
        Intent intent = new Intent().putExtra("numHigeqp", numhigeqp).putExtra("nomeEquipe", nome);
        ActivityController<TabsEquipeActivity> controller = Robolectric.buildActivity(TabsEquipeActivity.class, intent).setup();
        // The operators are asked for on create and again on resume: both answers are shown before the test goes on.
        RecyclerView operators = controller.get().findViewById(R.id.recOperadoresTab);
        // An adapter on the list means the first answer has been bound, and no active AsyncTask
        // means the second, from onResume, has come back too; waiting only for the adapter could
        // let the second answer redraw the list mid-test.
        Screens.waitUntil(() -> operators.getAdapter() != null
                && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0, 10_000);
        // Runs the main-thread work the finished tasks posted, so their results are bound before
        // the test reads any view.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void waitForTexts(View list, String... texts) {
        try {
            // The whole list is compared in order, so an extra, missing or reordered row keeps the
            // wait going until it times out.
            Screens.waitUntil(() -> Screens.visibleTexts(list).equals(Arrays.asList(texts)), 10_000);
        } catch (AssertionError e) {
            // The failure is rethrown with the rows actually shown, which the bare timeout would
            // not tell.
            throw new AssertionError("shown: " + Screens.visibleTexts(list), e);
        }
    }

    /** The links of a team in a state table, as the values of one field. */
    private List<String> linked(String table, int numhigeqp, String field) {
        List<String> out = new ArrayList<>();
        // Rows keep the table's order, so an expected list such as 10, 30, 40 also checks that new
        // links are appended after the existing ones.
        for (JsonElement link : backend.state().getAsJsonArray(table)) {
            JsonObject row = link.getAsJsonObject();
            if (row.get("numhigeqp").getAsInt() == numhigeqp) {
                // Values are read as strings even where the field is numeric, so the assertions
                // compare text such as "2001".
                out.add(row.get(field).getAsString());
            }
        }
        return out;
    }

    /** Types into an autocomplete, waits for the one suggestion and picks it. */
    private static void pick(AutoCompleteTextView field, String text) {
        field.setText(text);
        // Robolectric reports the window as hidden, so the drop-down that the filter would open is shown here.
        Screens.waitUntil(() -> field.getAdapter().getCount() == 1 && field.getAdapter().getItem(0).toString().contains(text), 10_000);
        field.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting row 0 and then calling performCompletion hands the adapter's first item to the
        // field's item-click listener, as a tap on the suggestion would.
        field.setListSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        field.performCompletion();
    }

    private static void confirm() {
        // Takes whichever alert dialog opened last, so it must be called straight after the click
        // that opens the confirmation.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void sectorsAreLinkedFromTheSpinnerAndTheSearchAndUnlinked() {
        TabsEquipeActivity tabs = open(1, "Equipe Uti").get();
        // The name was passed as "Equipe Uti"; the title is expected in upper case.
        assertEquals("EQUIPE UTI", ((TextView) tabs.findViewById(R.id.titleTab)).getText().toString());
        RecyclerView list = tabs.findViewById(R.id.recSetores);
        waitForTexts(list, "UTI ADULTO");

        Spinner spinner = tabs.findViewById(R.id.centro_custo);
        Screens.waitUntil(() -> spinner.getAdapter() != null, 10_000);
        // Position 3 is expected to be CENTRO CIRURGICO, code 30; choosing it links the sector at
        // once, with no save step.
        spinner.setSelection(3);
        waitForTexts(list, "UTI ADULTO", "CENTRO CIRURGICO");

        pick(tabs.findViewById(R.id.autoSetor), "RECEP");
        waitForTexts(list, "UTI ADULTO", "CENTRO CIRURGICO", "RECEPCAO");
        // The existing link 10 comes first, then 30 from the spinner and 40 from the search, in
        // the order they were made.
        assertEquals(Arrays.asList("10", "30", "40"), linked("teamSectors", 1, "codcc"));

        // Row 0 is UTI ADULTO, so its removal must take code 10 out of the state.
        list.getChildAt(0).findViewById(R.id.delete_setor).performClick();
        confirm();
        waitForTexts(list, "CENTRO CIRURGICO", "RECEPCAO");
        Screens.waitUntil(() -> "Setor removido".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals(Arrays.asList("30", "40"), linked("teamSectors", 1, "codcc"));
    }

    private static void showOperatorsTab(TabsEquipeActivity tabs) {
        TabLayout tabLayout = tabs.findViewById(R.id.tabs);
        // Tab index 1 is the operators tab.
        tabLayout.getTabAt(1).view.performClick();
        // The pager scrolls as it draws; Robolectric doesn't draw, so the scroll is stepped here.
        ViewPager pager = tabs.findViewById(R.id.view_pager);
        Screens.waitUntil(() -> {
            pager.computeScroll();
            // computeScroll is called on each poll, moving the pager a step closer to the
            // operators page until its add button text can be seen.
            return Screens.visibleTexts(pager).contains("Adicionar operador");
        }, 10_000);
    }

    @Test
    public void anOperatorIsRemovedFromTheTeam() {
        TabsEquipeActivity tabs = open(1, "EQUIPE UTI").get();
        showOperatorsTab(tabs);
        RecyclerView list = tabs.findViewById(R.id.recOperadoresTab);
        waitForTexts(list, "JOAO", "ANA");

        // Row 1 is ANA; JOAO stays, and his code is 2001.
        list.getChildAt(1).findViewById(R.id.close_escolhidos).performClick();
        confirm();
        waitForTexts(list, "JOAO");
        Screens.waitUntil(() -> "Operador removido".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals(Arrays.asList("2001"), linked("teamOperators", 1, "codprest"));
    }

    @Test
    public void aFailedRemovalIsReported() {
        TabsEquipeActivity tabs = open(1, "EQUIPE UTI").get();
        showOperatorsTab(tabs);
        RecyclerView list = tabs.findViewById(R.id.recOperadoresTab);
        waitForTexts(list, "JOAO", "ANA");
        // The server is stopped only after both lists have loaded, so only the removal request
        // fails.
        backend.server().stop();
        list.getChildAt(1).findViewById(R.id.close_escolhidos).performClick();
        confirm();
        Screens.waitUntil(() -> "Falha ao remover operador, Tente Novamente".equals(ShadowToast.getTextOfLatestToast()), 10_000);
    }

    @Test
    public void recreatedTabsShowTheSameTeam() {
        // The activity is recreated before anything is awaited, so the new instance must rebuild
        // the same team from its intent.
        TabsEquipeActivity tabs = open(1, "EQUIPE UTI").recreate().get();
        waitForTexts(tabs.findViewById(R.id.recSetores), "UTI ADULTO");
        showOperatorsTab(tabs);
        waitForTexts(tabs.findViewById(R.id.recOperadoresTab), "JOAO", "ANA");
    }

    /** Opens the assignment screen as the operators tab does, and waits for all employees. */
    private static RelacionarFuncEquipeActivity assign(Intent intent) {
        RelacionarFuncEquipeActivity activity = Robolectric.buildActivity(RelacionarFuncEquipeActivity.class, intent).setup().get();
        RecyclerView employees = activity.findViewById(R.id.rec_meninasCheck);
        // Four employees are expected before any filter is chosen; the filter spinner's adapter is
        // awaited as well, since its entries also arrive from the backend.
        Screens.waitUntil(() -> employees.getAdapter() != null && employees.getAdapter().getItemCount() == 4, 10_000);
        Spinner filter = activity.findViewById(R.id.spnCentroCustosFiltro);
        Screens.waitUntil(() -> filter.getAdapter() != null, 10_000);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void operatorsAreAssignedAndListedOnReturn() {
        // Team 2 starts with CARLOS as its only operator.
        ActivityController<TabsEquipeActivity> controller = open(2, "EQUIPE PS");
        TabsEquipeActivity tabs = controller.get();
        showOperatorsTab(tabs);
        RecyclerView operators = tabs.findViewById(R.id.recOperadoresTab);
        waitForTexts(operators, "CARLOS");
        tabs.findViewById(R.id.btn_add_operador).performClick();
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("numhigeqp", 0));
        // The tabs are paused and stopped as when the assignment screen covers them, so restarting
        // them later runs their resume-time reload.
        controller.pause().stop();

        RelacionarFuncEquipeActivity activity = assign(intent);
        RecyclerView employees = activity.findViewById(R.id.rec_meninasCheck);
        // JOAO is ticked and picked again: the review lists him once, and BEATRIZ is taken off there.
        employees.getChildAt(0).findViewById(R.id.check_funcionario).performClick();
        pick(activity.findViewById(R.id.autocompleteprest), "JO");
        assertEquals("JOAO foi Adicionado", ShadowToast.getTextOfLatestToast());
        ((Spinner) activity.findViewById(R.id.spnCentroCustosFiltro)).setSelection(2);
        // Filter position 2 narrows the employees to CARLOS and BEATRIZ, so BEATRIZ is row 1.
        waitForTexts(employees, "CARLOS", "BEATRIZ");
        employees.getChildAt(1).findViewById(R.id.check_funcionario).performClick();

        // The first press of btn_next opens the review list; the second, after BEATRIZ is removed,
        // saves and finishes the screen.
        activity.findViewById(R.id.btn_next).performClick();
        RecyclerView chosen = activity.findViewById(R.id.rec_escolhidos);
        waitForTexts(chosen, "JOAO", "BEATRIZ");
        chosen.getChildAt(1).findViewById(R.id.close_escolhidos).performClick();
        waitForTexts(chosen, "JOAO");
        activity.findViewById(R.id.btn_next).performClick();
        Screens.waitUntil(activity::isFinishing, 10_000);
        assertEquals("Funcionarios alocados para equipe", ShadowToast.getTextOfLatestToast());
        // CARLOS (2002) was already linked and JOAO (2001) is appended after him, once despite
        // being chosen twice; BEATRIZ, removed in the review, is not stored.
        assertEquals(Arrays.asList("2002", "2001"), linked("teamOperators", 2, "codprest"));

        // Restarting and resuming the tabs reloads their operators from the backend, which now
        // include JOAO.
        controller.restart().start().resume();
        waitForTexts(operators, "CARLOS", "JOAO");
    }

    @Test
    public void aCostCentreWithNoEmployeesShowsItsMessage() {
        RelacionarFuncEquipeActivity activity = assign(new Intent().putExtra("numhigeqp", 2));
        ((Spinner) activity.findViewById(R.id.spnCentroCustosFiltro)).setSelection(4);
        Screens.waitUntil(() -> "Não há funcionarios para centro de custo".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        // Both the employee list and the progress layout must be hidden once the message is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.rec_meninasCheck).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lyt_progress).getVisibility());
    }
}
