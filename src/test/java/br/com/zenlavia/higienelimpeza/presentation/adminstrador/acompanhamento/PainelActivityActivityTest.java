package br.com.zenlavia.higienelimpeza.presentation.adminstrador.acompanhamento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.zenlavia.higienelimpeza.Backend;
import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.Screens;
import br.com.zenlavia.higienelimpeza.data.model.TotalTarefas;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The monitoring panel: today's daily routes by status, the ad-hoc tasks, and deleting a waiting one. */
@RunWith(RobolectricTestRunner.class)
public class PainelActivityActivityTest {
    @Rule
    public final Backend backend = new Backend();

    private PainelActivityActivity open() {
        // The session user is stored before the activity is built, so it is already in place when
        // the activity is created.
        backend.signIn("1001");
        return Robolectric.buildActivity(PainelActivityActivity.class).setup().get();
    }

    private static String text(PainelActivityActivity panel, int id) {
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    private JsonObject dailyRoute(int index) {
        return backend.state().getAsJsonArray("dailyRoutes").get(index).getAsJsonObject();
    }

    @Test
    public void theChartCountsTodaysDailyRoutesEveryFiveSecondsAndTheListShowsTheTasks() {
        // Route 1 becomes started (status 2) and route 2 done (status 3), and route 0 is left as
        // the waiting one. Each status then has one route, which gives the 1/1/1 counts asserted
        // below.
        dailyRoute(1).addProperty("status", 2);
        dailyRoute(2).addProperty("status", 3);
        PainelActivityActivity panel = open();
        RecyclerView list = panel.findViewById(R.id.recTarefasEventuais);
        // The chart is shown and exactly one ad-hoc row is laid out only after both background
        // answers have been applied.
        Screens.waitUntil(() -> panel.findViewById(R.id.chart1).isShown() && list.getChildCount() == 1, 10_000);
        assertEquals("1 Aguardando", text(panel, R.id.text_aguardando));
        assertEquals("1 Iniciados", text(panel, R.id.text_iniciadas));
        assertEquals("1 Concluídos", text(panel, R.id.text_limpos));
        List<String> row = Screens.visibleTexts(list.getChildAt(0));
        assertTrue(row.toString(), row.contains("UTI ADULTO / UTI-01 / UTI-01-A") && row.contains("EQUIPE UTI"));

        // Only the server state changes here. The panel has to pick it up on its own timed
        // refresh, which waitUntil reaches by advancing the clock. Route 0 then counts as done, so
        // the counts become 0 waiting and 2 done.
        dailyRoute(0).addProperty("status", 3);
        Screens.waitUntil(() -> text(panel, R.id.text_limpos).equals("2 Concluídos"), 10_000);
        assertEquals("0 Aguardando", text(panel, R.id.text_aguardando));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachSliceHasItsStatusColourWhateverTheOrderTheServerSends() {
        PainelActivityActivity panel = open();
        View chart = panel.findViewById(R.id.chart1);
        Screens.waitUntil(chart::isShown, 10_000);
        // as a server may send them: concluídos before iniciados
        panel.onsSucessGetListTarefasAcompanharGrafico(Arrays.asList(new Gson().fromJson(
                "[{\"status\": 3, \"total\": 3}, {\"status\": 2, \"total\": 1}]", TotalTarefas[].class)));
        // Drawing the chart into a bitmap relies on the test's native graphics mode; pixels are
        // then matched by exact colour.
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        // With 3 done and 1 started, the green slice should cover about three times the yellow.
        // Because the list is sent done-first, requiring more than twice as much green, and some
        // yellow, holds only if each slice takes its colour from its status rather than its
        // position.
        int green = 0;
        int yellow = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                green += bitmap.getPixel(x, y) == Color.rgb(4, 208, 47) ? 1 : 0;
                yellow += bitmap.getPixel(x, y) == Color.rgb(251, 192, 45) ? 1 : 0;
            }
        }
        assertTrue(green + " green, " + yellow + " yellow", green > 2 * yellow && yellow > 0);
    }

    @Test
    public void withNoDataThePanelShowsItsEmptyLayouts() {
        // Both arrays are replaced by empty ones, so the chart request and the task request each
        // return nothing.
        backend.state().add("dailyRoutes", new JsonArray());
        backend.state().add("adhocTasks", new JsonArray());
        PainelActivityActivity panel = open();
        Screens.waitUntil(() -> panel.findViewById(R.id.layout_info_not_grafico).isShown()
                && panel.findViewById(R.id.msg_eventual_not_dados).isShown(), 10_000);
        // The chart is removed from layout (GONE), not merely left blank, when there is no data.
        assertEquals(View.GONE, panel.findViewById(R.id.chart1).getVisibility());
    }

    @Test
    public void aWaitingTaskIsDeletedAfterConfirmingWhileStartedOnesKeepNoDeleteIcon() {
        JsonArray tasks = new JsonArray();
        // Eleven copies of the first task are numbered 2 to 12 and marked started. The original
        // task is appended last, so the list has twelve rows and only the bottom one is the
        // waiting task.
        for (int numevent = 2; numevent <= 12; numevent++) {
            JsonObject started = backend.state().getAsJsonArray("adhocTasks").get(0).getAsJsonObject().deepCopy();
            started.addProperty("numevent", numevent);
            started.addProperty("status", 2);
            tasks.add(started);
        }
        tasks.add(backend.state().getAsJsonArray("adhocTasks").get(0));
        backend.state().add("adhocTasks", tasks);
        PainelActivityActivity panel = open();
        RecyclerView list = panel.findViewById(R.id.recTarefasEventuais);
        Screens.waitUntil(() -> list.getChildCount() > 0, 10_000);
        // A started task's row hides its delete icon entirely.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.delete_eventual).getVisibility());
        // Scrolling 40 px per poll until the list can scroll no further brings the bottom row into
        // view. Only rows near the visible area are attached as children.
        Screens.waitUntil(() -> {
            list.scrollBy(0, 40);
            return !list.canScrollVertically(1);
        }, 10_000);

        // Once scrolling has ended, the last attached child is the bottom row, the waiting task.
        View waiting = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.delete_eventual);
        assertTrue(waiting.isShown());
        waiting.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Deseja excluir?", shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // After the confirmation message appears, eleven rows remain and every task left on the
        // server has status 2. This shows that the waiting task, and only it, was removed.
        Screens.waitUntil(() -> Screens.visibleTexts(panel.getWindow().getDecorView()).contains("Tarefa Eventual Excluida!"), 10_000);
        assertEquals(11, list.getAdapter().getItemCount());
        for (JsonElement task : backend.state().getAsJsonArray("adhocTasks")) {
            assertEquals(2, task.getAsJsonObject().get("status").getAsInt());
        }
    }

    @Test
    public void aRefusedDeleteSaysSoAndBringsTheTaskBack() {
        PainelActivityActivity panel = open();
        RecyclerView list = panel.findViewById(R.id.recTarefasEventuais);
        Screens.waitUntil(() -> list.getChildCount() == 1, 10_000);
        // Renumbering the task on the server after the row is shown leaves the row carrying a
        // number the server no longer holds. The test expects the delete to be refused.
        backend.state().getAsJsonArray("adhocTasks").get(0).getAsJsonObject().addProperty("numevent", 99);
        list.getChildAt(0).findViewById(R.id.delete_eventual).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Screens.waitUntil(() -> "Não foi possivel excluir a tarefa".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        // After the failure toast, the row is expected back in the list, and the server still
        // holds its single task.
        Screens.waitUntil(() -> list.getAdapter().getItemCount() == 1, 10_000);
        assertEquals(1, backend.state().getAsJsonArray("adhocTasks").size());
    }
}
