/*
 * Exercises the operator home for JOAO, code 2001, against the backend tables dailyRoutes,
 * adhocTasks, executions and teamOperators. Before each test, every AsyncTask is routed through a
 * counting executor. The aguardar helper waits until all of the app's requests have finished, then
 * runs the main looper so their results reach the views. The helpers linha, cor and texto read
 * rows of the first team card's three nested lists, and concluir drives the finish dialog. Tests
 * start and finish routine and ad-hoc tasks, check row colours, labels and the backend records,
 * and stop the server to show that failed starts can be retried and failed finishes stay in
 * progress.
 */
package br.com.zenlavia.higienelimpeza.presentation.operador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.zenlavia.higienelimpeza.Backend;
import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.Screens;
import br.com.zenlavia.higienelimpeza.business.sessionBO.SessionBO;
import br.com.zenlavia.higienelimpeza.data.model.Permissao;
import br.com.zenlavia.higienelimpeza.presentation.splash.view.SplashActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

/** The operator's home against the backend stand-in: today's tasks of the operator's team, starting and finishing them, leaving. */
@RunWith(RobolectricTestRunner.class)
public class HomeOperadorActivityTest {
    /**
     * Each test gets its own Backend object, so edits to its tables and a stopped server stay
     * within one test.
     */
    @Rule
    public final Backend backend = new Backend();

    /** The app's requests not yet answered (its AsyncTasks still run on the real pool). */
    private final AtomicInteger pendentes = new AtomicInteger();

    @Before
    public void contarPedidos() {
        // The override sees every AsyncTask the app submits, so each request is counted without
        // changing what it runs.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            // The counter goes up before the task reaches the pool, so there is no moment between
            // submitting and starting when the count reads zero.
            pendentes.incrementAndGet();
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
                try {
                    task.run();
                } finally {
                    // The decrement is in a finally block, so a task that throws still lowers the
                    // count; otherwise aguardar would wait out its whole limit.
                    pendentes.decrementAndGet();
                }
            });
        });
    }

    /** Runs the main looper until every request of the app has been answered and its answer shown. */
    private void aguardar() {
        // A count of zero means every background part has returned, but the results posted to the
        // main thread may not have run yet.
        Screens.waitUntil(() -> pendentes.get() == 0, 10_000);
        // Advancing the main looper by 100 ms runs the posted results and any short delayed work,
        // such as a row's repaint.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The operator JOAO (team 1) opens the home, as the login does, with no extras. */
    private HomeOperadorActivity abrir() {
        // The backend sign-in happens before the activity is built, because the home loads the
        // user's tasks as soon as it is created.
        backend.signIn("2001");
        HomeOperadorActivity home = Robolectric.buildActivity(HomeOperadorActivity.class).setup().get();
        // The wait covers the task-list load started by the activity at creation.
        aguardar();
        return home;
    }

    /** A row of one of the first team card's lists (to do, ad-hoc, done). */
    private static View linha(HomeOperadorActivity home, int lista, int posicao) {
        // The outer list has one card per team, and child 0 is the first card laid out. posicao is
        // the child index among laid-out rows, not the adapter position.
        RecyclerView equipes = home.findViewById(R.id.rec_tarefas_operador);
        RecyclerView rows = equipes.getChildAt(0).findViewById(lista);
        return rows.getChildAt(posicao);
    }

    private static int cor(View linha) {
        // This read assumes the status strip's background is a ColorDrawable; any other drawable
        // makes the cast throw.
        return ((ColorDrawable) linha.findViewById(R.id.lyt_concluido).getBackground()).getColor();
    }

    private static String texto(View linha, int id) {
        return ((TextView) linha.findViewById(id)).getText().toString();
    }

    private JsonObject registro(String tabela, int indice) {
        // The live JSON object is returned, so edits made before abrir change what the app loads,
        // and reads after a request show what the server stored.
        return backend.state().getAsJsonArray(tabela).get(indice).getAsJsonObject();
    }

    /** Today at the given local time, in the app's Gson form. */
    private static String hoje(int hora, int minuto) {
        // Only the hour and minute are set; the seconds and milliseconds of now remain.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hora);
        c.set(Calendar.MINUTE, minuto);
        SimpleDateFormat gson = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        gson.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The local time is written in UTC with a literal Z. For example, at UTC-3, local 8:05 is
        // written as T11:05, and the home must turn it back into "8:05".
        return gson.format(c.getTime());
    }

    /** Picks a cleaning type and writes a note in the finish dialog, then saves. */
    private void concluir(View linha, int tipo, String observacao) {
        // The finish button opens the dialog, so the latest dialog is the one to fill in.
        linha.findViewById(R.id.concluir_tarefa).performClick();
        Dialog dialogo = ShadowDialog.getLatestDialog();
        ((Spinner) dialogo.findViewById(R.id.spnTipohig)).setSelection(tipo);
        ((EditText) dialogo.findViewById(R.id.edtObs)).setText(observacao);
        // Saving sends the finish request, so the wait keeps the test from checking the row before
        // the answer is shown.
        dialogo.findViewById(R.id.salvar_tipo).performClick();
        aguardar();
    }

    @Test
    public void theHomeShowsTheTeamsTasksOfTodayAndTheHeaderFoldsTheToDoList() {
        // The second daily route is marked as done with a start and an end today, so it moves to
        // the concluded list with those times.
        JsonObject feita = registro("dailyRoutes", 1);
        feita.addProperty("status", 3);
        feita.addProperty("dataini", hoje(8, 5));
        feita.addProperty("datafim", hoje(9, 30));
        HomeOperadorActivity home = abrir();

        assertEquals("Olá, JOAO", String.valueOf(home.getSupportActionBar().getTitle()));
        List<String> textos = Screens.visibleTexts(home.getWindow().getDecorView());
        // The texts are passed as the failure message, so a failing check prints everything that
        // was visible.
        assertTrue(textos.toString(), textos.contains("EQUIPE UTI"));
        // Only JOAO's team is shown; another team in the data must not appear.
        assertFalse(textos.toString(), textos.contains("PRONTO SOCORRO"));
        View aFazer = linha(home, R.id.recTerefas, 0);
        assertEquals("UTI ADULTO", texto(aFazer, R.id.cc));
        assertEquals("LIMPEZA CONCORRENTE", texto(aFazer, R.id.tipohigi));
        assertTrue(texto(aFazer, R.id.datetarefa).endsWith("(Hoje)"));
        View eventual = linha(home, R.id.recTerefasEventuais, 0);
        assertEquals("UTI-01", texto(eventual, R.id.ca));
        assertEquals("DESINFECÇÃO CONCORRENTE", texto(eventual, R.id.tipohigi));
        View concluida = linha(home, R.id.recTarefasConcluidas, 0);
        assertEquals("UTI-02", texto(concluida, R.id.ca));
        // The hour is shown without a leading zero, "8:05" rather than "08:05".
        assertEquals("Inicio: 8:05", texto(concluida, R.id.horainicio));
        assertEquals("Fim: 9:30", texto(concluida, R.id.horafim));
        assertEquals(ContextCompat.getColor(home, R.color.tarefa_green), cor(concluida));

        View cabecalho = ((RecyclerView) home.findViewById(R.id.rec_tarefas_operador)).getChildAt(0);
        // Clicking the header hides the to-do list, and the min/max button shows it again; both
        // controls act on the same list.
        cabecalho.findViewById(R.id.cabLyt).performClick();
        assertEquals(View.GONE, cabecalho.findViewById(R.id.recTerefas).getVisibility());
        cabecalho.findViewById(R.id.imgbtn_control_max_min).performClick();
        assertEquals(View.VISIBLE, cabecalho.findViewById(R.id.recTerefas).getVisibility());
    }

    @Test
    public void aRecycledTeamCardShowsNoConcludedTasksOfTheTeamItShowedBefore() {
        // JOAO is added to team 2, so the home has two team cards and the adapter can rebind the
        // first card to the second team.
        JsonObject ps = new JsonObject();
        ps.addProperty("numhigeqp", 2);
        ps.addProperty("codprest", "2001");
        backend.state().getAsJsonArray("teamOperators").add(ps);
        // The second route is done, so the first card starts with its concluded section visible.
        registro("dailyRoutes", 1).addProperty("status", 3);
        HomeOperadorActivity home = abrir();
        RecyclerView equipes = home.findViewById(R.id.rec_tarefas_operador);
        View cartao = equipes.getChildAt(0);
        assertEquals(View.VISIBLE, cartao.findViewById(R.id.layout_concluidas).getVisibility());

        // the first card's holder bound to the second team, as when it is recycled
        equipes.getAdapter().bindViewHolder(equipes.getChildViewHolder(cartao), 1);

        // After rebinding to the second team, the title changes and the concluded section hides;
        // no concluded rows of the first team may remain on the reused card.
        assertEquals("EQUIPE PS", texto(cartao, R.id.titleCab));
        assertEquals(View.GONE, cartao.findViewById(R.id.layout_concluidas).getVisibility());
    }

    @Test
    public void anOperatorWithNoTasksSeesAnEmptyHome() {
        // Replacing both tables with empty arrays leaves JOAO's team with no tasks.
        backend.state().add("dailyRoutes", new JsonArray());
        backend.state().add("adhocTasks", new JsonArray());
        HomeOperadorActivity home = abrir();

        // This is an exact, ordered list: only the exit label, the greeting and the team title may
        // be visible.
        assertEquals(List.of("Sair", "Olá, JOAO", "EQUIPE UTI"), Screens.visibleTexts(home.getWindow().getDecorView()));
    }

    @Test
    public void startingARoutineTaskTurnsItsRowYellowAndTheRouteInProgress() {
        HomeOperadorActivity home = abrir();
        View linha = linha(home, R.id.recTerefas, 0);
        // Starting a routine task sets status 2, links execution 1, records the operator's name
        // and stamps dataini.
        linha.findViewById(R.id.iniciar_tarefa).performClick();
        aguardar();

        assertEquals(ContextCompat.getColor(home, R.color.tarefa_yelow), cor(linha));
        assertTrue(texto(linha, R.id.horainicio).startsWith("Inicio: "));
        assertEquals(View.VISIBLE, linha.findViewById(R.id.concluir_tarefa).getVisibility());
        JsonObject rota = registro("dailyRoutes", 0);
        assertEquals(2, rota.get("status").getAsInt());
        assertEquals(1, rota.get("numhigexec").getAsInt());
        assertEquals("JOAO", rota.get("nomeprest").getAsString());
        assertTrue(rota.has("dataini"));
    }

    @Test
    public void finishingARoutineTaskClosesItsOwnExecutionAlsoAfterAnotherStart() {
        HomeOperadorActivity home = abrir();
        View primeira = linha(home, R.id.recTerefas, 0);
        // Both starts are clicked before waiting, so the second start runs while the first is
        // still open. Finishing the first must close the execution of its own route, not the
        // latest one started.
        primeira.findViewById(R.id.iniciar_tarefa).performClick();
        linha(home, R.id.recTerefas, 1).findViewById(R.id.iniciar_tarefa).performClick();
        aguardar();
        concluir(primeira, 2, "Sem ocorrencias");

        assertEquals(ContextCompat.getColor(home, R.color.tarefa_green), cor(primeira));
        assertTrue(texto(primeira, R.id.horafim).startsWith("Fim: "));
        assertTrue(Screens.visibleTexts(home.getWindow().getDecorView()).contains("Tarefa concluída com sucesso"));
        JsonObject rota = registro("dailyRoutes", 0);
        assertEquals(3, rota.get("status").getAsInt());
        assertEquals(2, rota.get("tipohigi").getAsInt());
        assertTrue(rota.has("datafim"));
        // numhigexec is 1-based into the executions table, so an execution number of 1 is found at
        // index 0.
        JsonObject execucao = registro("executions", rota.get("numhigexec").getAsInt() - 1);
        assertEquals("Sem ocorrencias", execucao.get("observacao").getAsString());
        // The second route must still be in progress, showing that finishing the first did not
        // close it.
        assertEquals(2, registro("dailyRoutes", 1).get("status").getAsInt());
    }

    @Test
    public void startedTasksStayStartedWhenTheirCardIsBoundAgainAndCanBeFinished() {
        HomeOperadorActivity home = abrir();
        linha(home, R.id.recTerefas, 0).findViewById(R.id.iniciar_tarefa).performClick();
        linha(home, R.id.recTerefasEventuais, 0).findViewById(R.id.iniciar_tarefa).performClick();
        aguardar();
        // as when the card is scrolled off screen and back
        ((RecyclerView) home.findViewById(R.id.rec_tarefas_operador)).getAdapter().notifyDataSetChanged();
        aguardar();

        // After the rebind, both kinds of row must still hide the start button and stay yellow,
        // and each must still finish to status 3.
        for (int lista : new int[] {R.id.recTerefas, R.id.recTerefasEventuais}) {
            View linha = linha(home, lista, 0);
            assertEquals(View.GONE, linha.findViewById(R.id.iniciar_tarefa).getVisibility());
            assertEquals(ContextCompat.getColor(home, R.color.tarefa_yelow), cor(linha));
            // An empty note is allowed when finishing.
            concluir(linha, 2, "");
        }
        assertEquals(3, registro("dailyRoutes", 0).get("status").getAsInt());
        assertEquals(3, registro("adhocTasks", 0).get("status").getAsInt());
    }

    @Test
    public void startingAnAdHocTaskTurnsItsRowYellowAndTheTaskInProgress() {
        HomeOperadorActivity home = abrir();
        View linha = linha(home, R.id.recTerefasEventuais, 0);
        linha.findViewById(R.id.iniciar_tarefa).performClick();
        aguardar();

        assertEquals(ContextCompat.getColor(home, R.color.tarefa_yelow), cor(linha));
        assertTrue(texto(linha, R.id.horainicio).startsWith("Inicio: "));
        JsonObject tarefa = registro("adhocTasks", 0);
        assertEquals(2, tarefa.get("status").getAsInt());
        assertEquals(1, tarefa.get("numhigexec").getAsInt());
        // An ad-hoc task records the operator's code, where a routine task records the name.
        assertEquals("2001", tarefa.get("codprest").getAsString());
        assertTrue(tarefa.has("dataini"));
    }

    @Test
    public void finishingAnAdHocTaskTurnsItsRowGreenAndTheTaskDone() {
        HomeOperadorActivity home = abrir();
        View linha = linha(home, R.id.recTerefasEventuais, 0);
        linha.findViewById(R.id.iniciar_tarefa).performClick();
        aguardar();
        concluir(linha, 0, "Piso seco");

        // A finished ad-hoc row uses the plain green colour, while a routine row uses the task
        // green.
        assertEquals(ContextCompat.getColor(home, R.color.green), cor(linha));
        assertTrue(texto(linha, R.id.horafim).startsWith("Fim: "));
        assertTrue(Screens.visibleTexts(home.getWindow().getDecorView()).contains("Tarefa concluída com sucesso"));
        JsonObject tarefa = registro("adhocTasks", 0);
        assertEquals(3, tarefa.get("status").getAsInt());
        assertEquals(1, tarefa.get("tipohigi").getAsInt());
        assertEquals("Piso seco", registro("executions", 0).get("observacao").getAsString());
    }

    @Test
    public void tasksWhoseStartFailsCanBeStartedAgain() {
        HomeOperadorActivity home = abrir();
        // The server is stopped after the list has loaded, so only the start requests fail.
        backend.server().stop();

        for (int lista : new int[] {R.id.recTerefas, R.id.recTerefasEventuais}) {
            linha(home, lista, 0).findViewById(R.id.iniciar_tarefa).performClick();
            aguardar();
            // The row is looked up again after the wait, because the list may have rebound it.
            View linha = linha(home, lista, 0);
            assertEquals(View.VISIBLE, linha.findViewById(R.id.iniciar_tarefa).getVisibility());
            assertEquals(View.GONE, linha.findViewById(R.id.concluir_tarefa).getVisibility());
            // A transparent status strip and an empty start label mean the row went back to its
            // not-started look.
            assertEquals(Color.TRANSPARENT, cor(linha));
            assertEquals("", texto(linha, R.id.horainicio));
        }
    }

    @Test
    public void tasksWhoseFinishFailsStayInProgress() {
        HomeOperadorActivity home = abrir();
        linha(home, R.id.recTerefas, 0).findViewById(R.id.iniciar_tarefa).performClick();
        linha(home, R.id.recTerefasEventuais, 0).findViewById(R.id.iniciar_tarefa).performClick();
        aguardar();
        // The server is stopped after both starts succeed, so only the finish requests fail.
        backend.server().stop();

        for (int lista : new int[] {R.id.recTerefas, R.id.recTerefasEventuais}) {
            concluir(linha(home, lista, 0), 2, "");
            View linha = linha(home, lista, 0);
            assertEquals(View.VISIBLE, linha.findViewById(R.id.concluir_tarefa).getVisibility());
            assertEquals(ContextCompat.getColor(home, R.color.tarefa_yelow), cor(linha));
            assertEquals("", texto(linha, R.id.horafim));
        }
    }

    @Test
    public void sairEndsTheKeptSessionAndGoesBackToTheSplash() {
        // A kept operator session is stored first, so the test can show that Sair clears it.
        Permissao operador = new Permissao();
        operador.setModulo(1);
        operador.setOperador(1);
        new SessionBO().setKeepLoggedIn(true, operador);
        HomeOperadorActivity home = abrir();
        home.findViewById(R.id.btn_sair_operador).performClick();

        // Sair must open the splash, finish the home, blank the stored code and drop the kept
        // flag.
        assertEquals(SplashActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertEquals("", new SessionBO().getUser().getCode());
        assertNull(new SessionBO().keepLoggedIn());
    }

    @Test
    public void withTheServerDownTheHomeSaysSoAndShowsNoTasks() {
        // With the server stopped before opening, the load fails: the home shows a toast, no team
        // cards, and a hidden progress bar.
        backend.server().stop();
        HomeOperadorActivity home = abrir();

        assertEquals("Não foi possível buscar as tarefas", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.rec_tarefas_operador)).getChildCount());
        assertEquals(View.GONE, home.findViewById(R.id.progress_operador).getVisibility());
    }
}
