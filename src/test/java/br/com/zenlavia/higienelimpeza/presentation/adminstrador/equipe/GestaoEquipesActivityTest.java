package br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import br.com.zenlavia.higienelimpeza.Backend;
import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.Screens;
import br.com.zenlavia.higienelimpeza.data.model.Equipe;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.view.CreateEquipeActivity;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.view.EditeEquipeActivity;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.view.GestaoEquipesActivity;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.view.TabsEquipeActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/** Team management (GestaoEquipesActivity): list, create, rename, deactivate, reactivate and search teams; the create and edit screens. */
@RunWith(RobolectricTestRunner.class)
public class GestaoEquipesActivityTest {
    @Rule
    public final Backend backend = new Backend();

    private GestaoEquipesActivity open() {
        GestaoEquipesActivity activity = Robolectric.buildActivity(GestaoEquipesActivity.class).setup().get();
        // The list is asked for on create and again on resume: both answers are shown before the test goes on.
        Screens.waitUntil(() -> activity.findViewById(R.id.lyt_progress).getVisibility() == View.GONE
                && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0, 10_000);
        // Draining the looper after the pool is idle delivers the last answer's callback, so the
        // rows on screen match the server.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> rows(GestaoEquipesActivity activity) {
        // Rows are compared by visible text, so only rows laid out on screen count.
        return Screens.visibleTexts(activity.findViewById(R.id.recycler_grupo));
    }

    private static void waitForRows(GestaoEquipesActivity activity, String... names) {
        // The match is exact and in order; calling it with no names waits for an empty list.
        Screens.waitUntil(() -> rows(activity).equals(Arrays.asList(names)), 10_000);
    }

    private static View row(GestaoEquipesActivity activity, int position) {
        // The position is a child index and only covers rows currently attached.
        return ((RecyclerView) activity.findViewById(R.id.recycler_grupo)).getChildAt(position);
    }

    private JsonObject team(int numhigeqp) {
        for (JsonElement team : backend.state().getAsJsonArray("teams")) {
            if (team.getAsJsonObject().get("numhigeqp").getAsInt() == numhigeqp) {
                return team.getAsJsonObject();
            }
        }
        throw new AssertionError("no team " + numhigeqp);
    }

    private static void saveName(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.nome_equipe)).setText(name);
        // Assumes the create or edit dialog is the newest one: the name goes into its field, then
        // save is pressed.
        dialog.findViewById(R.id.btn_save).performClick();
    }

    @Test
    public void theActiveTeamsAreListed() {
        GestaoEquipesActivity activity = open();
        waitForRows(activity, "EQUIPE UTI", "EQUIPE PS");
        assertEquals(View.GONE, activity.findViewById(R.id.lyt_noteqp).getVisibility());
    }

    @Test
    public void aNamedTeamIsCreatedActiveAndListed() {
        GestaoEquipesActivity activity = open();
        activity.findViewById(R.id.btn_criar_grupos).performClick();
        saveName("Equipe Noite");
        // The list shows the name upper-cased while the server keeps it as typed. The new team
        // gets number 4, after the three in the state, and inativo "1".
        waitForRows(activity, "EQUIPE UTI", "EQUIPE PS", "EQUIPE NOITE");
        assertEquals("Equipe cadastrada", ShadowToast.getTextOfLatestToast());
        assertEquals("Equipe Noite", team(4).get("nomeeqp").getAsString());
        assertEquals("1", team(4).get("inativo").getAsString());
    }

    @Test
    public void anEmptyNameIsRefused() {
        GestaoEquipesActivity activity = open();
        activity.findViewById(R.id.btn_criar_grupos).performClick();
        saveName("");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty name leaves the dialog open with an error on the field, and nothing is sent:
        // the server still has three teams.
        assertEquals("Digite o nome da equipe", String.valueOf(((EditText) dialog.findViewById(R.id.nome_equipe)).getError()));
        assertTrue(dialog.isShowing());
        assertEquals(3, backend.state().getAsJsonArray("teams").size());
    }

    @Test
    public void aTeamIsRenamedFromItsRow() {
        GestaoEquipesActivity activity = open();
        waitForRows(activity, "EQUIPE UTI", "EQUIPE PS");
        row(activity, 1).findViewById(R.id.editEquipe).performClick();
        // The edit dialog opens pre-filled with the row's current name.
        assertEquals("EQUIPE PS", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.nome_equipe)).getText().toString());
        saveName("Pronto Socorro");
        waitForRows(activity, "EQUIPE UTI", "PRONTO SOCORRO");
        assertEquals("Equipe editada com sucesso", ShadowToast.getTextOfLatestToast());
        assertEquals("Pronto Socorro", team(2).get("nomeeqp").getAsString());
    }

    /** Opens the edit dialog of a row, presses Desativar and waits for the question. */
    private static AlertDialog askToDeactivate(GestaoEquipesActivity activity, int position) {
        row(activity, position).findViewById(R.id.editEquipe).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.btn_desativar).performClick();
        // The question is a new alert dialog; waiting until the latest one differs from the edit
        // dialog keeps the edit dialog itself from being returned.
        Screens.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != edit, 10_000);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void deactivatingWarnsOfTasksAndEmptiesTheListWithTheLastTeam() {
        // Team 2 is made inactive and a new active team 4 is added. Team 4 gets the plain
        // question, while team 1 is expected to get the warning about tasks linked to it.
        backend.state().getAsJsonArray("teams").get(1).getAsJsonObject().addProperty("inativo", "0");
        JsonObject free = new JsonObject();
        free.addProperty("numhigeqp", 4);
        free.addProperty("nomeeqp", "EQUIPE LIVRE");
        free.addProperty("inativo", "1");
        backend.state().getAsJsonArray("teams").add(free);
        GestaoEquipesActivity activity = open();
        waitForRows(activity, "EQUIPE UTI", "EQUIPE LIVRE");

        AlertDialog question = askToDeactivate(activity, 1);
        assertEquals("Deseja destativar a equipe?", shadowOf(question).getMessage().toString());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming sets team 4's inativo to "0" on the server and removes its row.
        waitForRows(activity, "EQUIPE UTI");
        assertEquals("0", team(4).get("inativo").getAsString());

        AlertDialog warning = askToDeactivate(activity, 0);
        assertEquals("Existem tarefas atreladas a esta equipe", shadowOf(warning).getTitle().toString());
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With the last active team gone, the list empties, a toast reports it and the no-teams
        // layout becomes visible.
        waitForRows(activity);
        assertEquals("Não há equipes", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lyt_noteqp).getVisibility());
        assertEquals("0", team(1).get("inativo").getAsString());
    }

    @Test
    public void aDeactivatedTeamIsListedAndReactivated() {
        GestaoEquipesActivity activity = open();
        activity.findViewById(R.id.btn_eqp_desativadas).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.equipes_desativadas);
        // The deactivated teams open in their own dialog, where team 3 is expected as the only
        // row.
        Screens.waitUntil(() -> list.getChildCount() == 1, 10_000);
        assertEquals("EQUIPE NOTURNA", Screens.visibleTexts(list).get(0));
        list.getChildAt(0).findViewById(R.id.btn_ativa).performClick();
        // Confirming the reactivation sets team 3's inativo back to "1" and appends it to the main
        // list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRows(activity, "EQUIPE UTI", "EQUIPE PS", "EQUIPE NOTURNA");
        assertEquals("1", team(3).get("inativo").getAsString());
    }

    /** Shows the search box from the toolbar, types, and picks the first suggestion; returns the team's dialog. */
    private static Dialog search(GestaoEquipesActivity activity, String text) {
        // The filter action reveals the search box that is otherwise hidden.
        activity.findViewById(R.id.action_filter).performClick();
        AutoCompleteTextView search = activity.findViewById(R.id.search_eqp);
        assertEquals(View.VISIBLE, search.getVisibility());
        search.setText(text);
        // The filter narrows the suggestions; Robolectric reports the window as hidden, so the drop-down is shown here.
        Screens.waitUntil(() -> search.getAdapter().getCount() == 1 && search.getAdapter().getItem(0).toString().contains(text), 10_000);
        search.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting suggestion 0 and completing acts as picking it, which opens the found team's
        // dialog.
        search.setListSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        search.performCompletion();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aTeamFoundBySearchIsRenamedAndItsDialogCloses() {
        GestaoEquipesActivity activity = open();
        Dialog found = search(activity, "PS");
        assertEquals("EQUIPE PS", ((android.widget.TextView) found.findViewById(R.id.title_eqp)).getText().toString());
        found.findViewById(R.id.editar_btn).performClick();
        // The found dialog closes before the rename dialog opens, so saveName then works on the
        // rename dialog as the latest one.
        assertFalse(found.isShowing());
        saveName("Pronto Socorro");
        waitForRows(activity, "EQUIPE UTI", "PRONTO SOCORRO");
        assertEquals("Pronto Socorro", team(2).get("nomeeqp").getAsString());
    }

    @Test
    public void aTeamFoundBySearchOpensItsTabsAndItsDialogCloses() {
        GestaoEquipesActivity activity = open();
        Dialog found = search(activity, "UTI");
        found.findViewById(R.id.add_btn).performClick();
        assertFalse(found.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TabsEquipeActivity.class.getName(), next.getComponent().getClassName());
        // The tabs screen gets the team's number and name as extras.
        assertEquals(1, next.getIntExtra("numHigeqp", 0));
        assertEquals("EQUIPE UTI", next.getStringExtra("nomeEquipe"));
    }

    /** Waits until no request is running and its answer is shown. */
    private static void settle() {
        // Waits for the pool to go idle, then drains the looper so the last answer's callback has
        // run before asserting.
        Screens.waitUntil(() -> ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0, 10_000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCostCentreSetBackToNoneIsNotSent() {
        CreateEquipeActivity activity = Robolectric.buildActivity(CreateEquipeActivity.class).setup().get();
        Spinner spinner = activity.findViewById(R.id.spnCentroCustos);
        Screens.waitUntil(() -> spinner.getAdapter() != null, 10_000);
        // A cost centre is chosen and then the spinner is set back to position 0. The next press
        // must still be refused, which shows the earlier choice was not kept.
        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        spinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.nome_equipe)).setText("Equipe Noite");
        activity.findViewById(R.id.btn_next).performClick();
        // The error lands on autoEquipesCad; settle lets any request that did start finish, so a
        // count of three shows no team was sent.
        assertEquals("Escolha uma centro de custo", String.valueOf(((EditText) activity.findViewById(R.id.autoEquipesCad)).getError()));
        settle();
        assertEquals(3, backend.state().getAsJsonArray("teams").size());
    }

    /** The edit screen of EQUIPE PS (cost centre 20), with its operators and cost centres shown. */
    private static EditeEquipeActivity edit() {
        // The extra describes team 2 with cost centre 20, the team whose name the test later reads
        // back from the server.
        Equipe equipe = new Equipe();
        equipe.setCodigo(2);
        equipe.setNome("EQUIPE PS");
        equipe.setCodigoCentroCusto("20");
        EditeEquipeActivity activity = Robolectric.buildActivity(EditeEquipeActivity.class, new Intent().putExtra("equipe", equipe)).setup().get();
        // Both adapters being set means the cost-centre and operator requests have answered.
        Screens.waitUntil(() -> ((Spinner) activity.findViewById(R.id.spnCentroCustos)).getAdapter() != null
                && ((RecyclerView) activity.findViewById(R.id.recOperadores)).getAdapter() != null, 10_000);
        settle();
        return activity;
    }

    @Test
    public void theEditScreenSendsNoEmptyName() {
        EditeEquipeActivity activity = edit();
        EditText name = activity.findViewById(R.id.nome_equipe);
        name.setText("");
        // An empty name is refused with an error on the field; no toast follows and the server
        // keeps the old name.
        activity.findViewById(R.id.btn_edit_next).performClick();
        assertEquals("Digite um nome", String.valueOf(name.getError()));
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("EQUIPE PS", team(2).get("nomeeqp").getAsString());
    }

    @Test
    public void theEditScreenReportsAFailedTeamCheck() {
        EditeEquipeActivity activity = edit();
        // With the server stopped, the deactivate menu item's team check fails. The progress
        // dialog shown first must close, and a failure toast must appear.
        backend.server().stop();
        shadowOf(activity).clickMenuItem(R.id.desativar);
        Dialog progress = ShadowDialog.getLatestDialog();
        Screens.waitUntil(() -> "Falha desativar equipe, tente novamente".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertFalse(progress.isShowing());
    }
}
