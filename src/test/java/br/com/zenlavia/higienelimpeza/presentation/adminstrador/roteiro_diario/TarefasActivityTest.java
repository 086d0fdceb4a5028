/*
 * Robolectric tests for the daily routes list and its create and edit screen, on a tall screen so
 * that many rows are laid out at once. Each test signs in as operator 1001, edits the dailyRoutes
 * table in the Backend rule's state, and then launches the list, keeping its controller so that
 * pause and resume can make it reload. execute marks a route as started or done with UTC times,
 * and local turns those into the time this device shows. tap, settle and tapDay do what touches
 * and drawn frames would, which Robolectric does not do. Tests expect three routes in the table
 * before they add any: route 1 and route 2 in UTI ADULTO, route 3 in PRONTO SOCORRO, all of today.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiro_diario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.zenlavia.higienelimpeza.Backend;
import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.Screens;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiro_diario.view.CadRoteiroDiarioActivity;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiro_diario.view.TarefasActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The daily routes ("Tarefas Diárias"): the list, its status tabs and filter, and creating, editing and deleting routes, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class TarefasActivityTest {
    /**
     * The day format the rows and the date labels show, such as 31/01/2025 for the last day of
     * January.
     */
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    /**
     * Sunday first, so getValue() % 7 indexes it: Monday's 1 gives Segunda and Sunday's 7 gives 0,
     * Domingo.
     */
    private static final String[] WEEKDAYS = {"Domingo", "Segunda", "Terça", "Quarta", "Quinta", "Sexta", "Sábado"};

    @Rule
    public final Backend backend = new Backend();

    /**
     * Taken once per test, so every expected date and time is worked from the same day.
     */
    private final LocalDate today = LocalDate.now();
    /**
     * Set by launch; tests call pause and resume on it to make the list reload.
     */
    private ActivityController<TarefasActivity> controller;

    @Before
    public void signIn() {
        backend.signIn("1001");
    }

    private TarefasActivity launch() {
        controller = Robolectric.buildActivity(TarefasActivity.class).setup();
        TarefasActivity tarefas = controller.get();
        // The progress layout going to GONE marks the end of the first load.
        Screens.waitUntil(() -> tarefas.findViewById(R.id.lyt_progress).getVisibility() == View.GONE, 10_000);
        return tarefas;
    }

    /** The visible texts of each row on screen. */
    private static List<List<String>> rows(TarefasActivity tarefas) {
        RecyclerView list = tarefas.findViewById(R.id.rec_roteiros_diarios);
        // Runs pending main-thread work so that any rebind is done before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<List<String>> rows = new ArrayList<>();
        // Only the children laid out are read, not the adapter's count, which is why the tall
        // screen qualifier is set.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(Screens.visibleTexts(list.getChildAt(i)));
        }
        return rows;
    }

    private JsonArray dailyRoutes() {
        return backend.state().getAsJsonArray("dailyRoutes");
    }

    private JsonObject route(int numroteiro) {
        for (JsonElement route : dailyRoutes()) {
            if (route.getAsJsonObject().get("numroteiro").getAsInt() == numroteiro) {
                return route.getAsJsonObject();
            }
        }
        // null once a route has been deleted from the table.
        return null;
    }

    private void addRoute(int numroteiro, String codcc, int numhigeqp, int codperiodo, LocalDate day) {
        JsonObject route = new JsonObject();
        route.addProperty("numroteiro", numroteiro);
        // Status 1 is a waiting route; each added route has type 1, a single date in ISO form and
        // operator 1001.
        route.addProperty("status", 1);
        route.addProperty("codcc", codcc);
        route.addProperty("numhigeqp", numhigeqp);
        route.addProperty("codperiodo", codperiodo);
        route.addProperty("tipohigi", 1);
        route.addProperty("dataunica", day.toString());
        route.addProperty("codope", "1001");
        dailyRoutes().add(route);
    }

    /** What operador/inicio writes when a route starts ("HH:mm" of today, UTC) and, with an end, when it is done. */
    private void execute(int numroteiro, String start, String end) {
        JsonObject route = route(numroteiro);
        // Status 2 is started and 3 is done; only a done route gets an end time.
        route.addProperty("status", end == null ? 2 : 3);
        // Times are written as ISO-8601 UTC with a Z, such as today + "T08:00:00.000Z".
        route.addProperty("dataini", today + "T" + start + ":00.000Z");
        route.addProperty("codprest", "2001");
        route.addProperty("nomeprest", "JOAO");
        if (end != null) {
            route.addProperty("datafim", today + "T" + end + ":00.000Z");
        }
    }

    /** "HH:mm" of today's UTC time as this device shows it. */
    private String local(String utc) {
        // "08:00" gives hour 8 and minute 0; that UTC instant of today is then formatted in the
        // device's zone, so in a zone three hours behind UTC it shows "05:00".
        return new SimpleDateFormat("HH:mm").format(Date.from(today.atTime(
                Integer.parseInt(utc.substring(0, 2)), Integer.parseInt(utc.substring(3))).toInstant(ZoneOffset.UTC)));
    }

    private static String weekday(LocalDate day) {
        return WEEKDAYS[day.getDayOfWeek().getValue() % 7];
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap at (x, y) of the view. */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart make a tap, not a long press or a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ends the scrolls a screen's frames would run (ViewGroup.drawChild calls computeScroll; nothing is drawn here). */
    private static void settle(View view) {
        // Each view's pending scroll is moved on, then each child's in turn, as a drawn frame
        // would do.
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                settle(((ViewGroup) view).getChildAt(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the calendar to the day's month and taps the day. */
    public static void tapDay(CalendarView calendar, LocalDate day) {
        // Noon is used so that the day stays the same whatever the device's zone.
        long millis = day.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        calendar.setDate(millis);
        // One simulated second lets the calendar's move to the new month run, and settle finishes
        // its scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle(calendar);
        Rect bounds = new Rect();
        // getBoundsForDate returns false when the day is not shown, which would make the tap land
        // elsewhere.
        assertTrue(calendar.getBoundsForDate(millis, bounds));
        tap(calendar, bounds.exactCenterX(), bounds.exactCenterY());
    }

    /** Picks the entry with this text, once the spinner's list has come. */
    private static void select(Spinner spinner, String label) {
        Screens.waitUntil(() -> spinner.getAdapter() != null, 10_000);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // Entries are compared as text, so the label must equal the item's toString exactly.
            if (label.equals(String.valueOf(spinner.getAdapter().getItem(i)))) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A missing label fails at once instead of leaving the spinner on its old choice.
        throw new AssertionError(label + " not in the spinner");
    }

    @Test
    public void theListShowsEachRouteWithItsStatusKeepsItsLookWhenScrolledAndReloadsWhenPulled() {
        // Route 1 is done from 08:00 to 10:05 and route 2 is still running; twenty more waiting
        // routes follow on the next twenty days, period 3 (NOITE) of sector 20 for team 2.
        execute(1, "08:00", "10:05");
        execute(2, "09:30", null);
        for (int i = 1; i <= 20; i++) {
            addRoute(10 + i, "20", 2, 3, today.plusDays(i));
        }
        TarefasActivity tarefas = launch();

        String date = today.format(SHOWN);
        List<List<String>> rows = rows(tarefas);
        // The done row shows its start, end, operator and length: 10:05 minus 08:00 gives "02:05
        // min".
        assertEquals(Arrays.asList(date, weekday(today), "MANHA", "UTI ADULTO", "EQUIPE UTI",
                "Inicio: " + local("08:00"), "/   Fim: " + local("10:05"), "POR: JOAO", "02:05 min"), rows.get(0));
        // The started row also shows its accommodation after " - ", with no end or length yet.
        assertEquals(Arrays.asList(date, weekday(today), "TARDE", "UTI ADULTO", " - ", "UTI-02", "EQUIPE UTI",
                "Inicio: " + local("09:30"), "POR: JOAO"), rows.get(1));
        // The waiting row shows only its date, weekday, period, sector and team.
        assertEquals(Arrays.asList(date, weekday(today), "MANHA", "PRONTO SOCORRO", "EQUIPE PS"), rows.get(2));
        RecyclerView list = tarefas.findViewById(R.id.rec_roteiros_diarios);
        int green = tarefas.getColor(R.color.default_green);
        int yellow = tarefas.getColor(R.color.default_yelow);
        int white = tarefas.getColor(R.color.white);
        // Done rows are green, started rows yellow and waiting rows white.
        assertEquals(green, ((CardView) list.getChildAt(0)).getCardBackgroundColor().getDefaultColor());
        assertEquals(yellow, ((CardView) list.getChildAt(1)).getCardBackgroundColor().getDefaultColor());
        // A done route cannot be edited, while a waiting one shows both edit and delete.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.editDiario).getVisibility());
        assertTrue(list.getChildAt(2).findViewById(R.id.editDiario).isShown());
        assertTrue(list.getChildAt(2).findViewById(R.id.delete).isShown());

        // Scrolling down binds the waiting rows further down into the holders of the done and started rows.
        for (int step = 0; step < 10; step++) {
            list.scrollBy(0, 300);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                int position = list.getChildAdapterPosition(row);
                // The three initial routes and rows cut off at the list's edges are skipped, so
                // only fully shown waiting rows are checked.
                if (position < 3 || row.getTop() < 0 || row.getBottom() > list.getHeight()) {
                    continue;
                }
                // Adapter position 3 is the route of tomorrow, so position minus 2 gives each
                // row's day.
                LocalDate day = today.plusDays(position - 2);
                assertEquals(Arrays.asList(day.format(SHOWN), weekday(day), "NOITE", "PRONTO SOCORRO", "EQUIPE PS"),
                        Screens.visibleTexts(row));
                assertEquals(white, ((CardView) row).getCardBackgroundColor().getDefaultColor());
                assertTrue(row.findViewById(R.id.editDiario).isShown() && row.findViewById(R.id.delete).isShown());
            }
        }

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A route dated yesterday is added while the list is open; after the reload the test
        // expects it as the first row.
        addRoute(30, "30", 1, 2, today.minusDays(1));
        SwipeRefreshLayout swipe = tarefas.findViewById(R.id.swipeRefreshRoteiroDiarios);
        long now = SystemClock.uptimeMillis();
        // Dragging down from y 20 to y 600 pulls far enough for the layout to start refreshing.
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 20, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 300, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_MOVE, 100, 600, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 100, 600, 0));
        assertTrue(swipe.isRefreshing());
        // The layout calls its listener when its spinner's animation ends; Robolectric draws no frames, so the test calls it.
        tarefas.onRefresh();
        Screens.waitUntil(() -> !swipe.isRefreshing(), 10_000);
        // The new route only shows once the reload has come back, so both waits are needed.
        Screens.waitUntil(() -> rows(tarefas).get(0).contains("CENTRO CIRURGICO"), 10_000);
        assertEquals(Arrays.asList(today.minusDays(1).format(SHOWN), weekday(today.minusDays(1)), "TARDE",
                "CENTRO CIRURGICO", "EQUIPE UTI"), rows(tarefas).get(0));
    }

    @Test
    public void aDoneRouteWithoutItsEndTimeShowsItsOwnTextsInARecycledRow() {
        // Twenty waiting routes put route 40 at adapter position 23 (three initial routes plus
        // twenty, counting from 0), so its row is drawn in a recycled holder.
        for (int i = 1; i <= 20; i++) {
            addRoute(10 + i, "20", 2, 3, today.plusDays(i));
        }
        addRoute(40, "30", 1, 2, today.plusDays(21));
        execute(40, "08:00", "09:00");
        // A done route whose end time is missing.
        route(40).remove("datafim");
        TarefasActivity tarefas = launch();

        RecyclerView list = tarefas.findViewById(R.id.rec_roteiros_diarios);
        // Scrolls until row 23 is laid out and ends inside the list.
        while (list.findViewHolderForAdapterPosition(23) == null
                || list.findViewHolderForAdapterPosition(23).itemView.getBottom() > list.getHeight()) {
            list.scrollBy(0, 300);
            shadowOf(Looper.getMainLooper()).idle();
        }
        LocalDate day = today.plusDays(21);
        // The end label stays empty and no length is shown, so nothing from the holder's earlier
        // route is left over.
        assertEquals(Arrays.asList(day.format(SHOWN), weekday(day), "TARDE", "CENTRO CIRURGICO", "EQUIPE UTI",
                "Inicio: " + local("08:00"), "/   Fim: ", "POR: JOAO"),
                Screens.visibleTexts(list.findViewHolderForAdapterPosition(23).itemView));
    }

    @Test
    public void eachStatusTabShowsOnlyItsRoutesAndTheAguardandoRowsCanBeEditedAndDeleted() {
        // Routes 1 and 2 are started, leaving route 3 as the only waiting one.
        execute(1, "08:00", null);
        execute(2, "09:00", null);
        TarefasActivity tarefas = launch();
        View empty = tarefas.findViewById(R.id.lyt_message_empty);

        // The done tab has no routes, so the empty message is shown.
        click(tarefas.findViewById(R.id.rel_limpos));
        assertEquals(0, rows(tarefas).size());
        assertTrue(empty.isShown());
        click(tarefas.findViewById(R.id.rel_inicio));
        assertEquals(2, rows(tarefas).size());
        assertTrue(rows(tarefas).get(1).contains("POR: JOAO"));
        assertFalse(empty.isShown());
        click(tarefas.findViewById(R.id.rel_aguarde));
        List<List<String>> rows = rows(tarefas);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).contains("PRONTO SOCORRO"));
        assertFalse(empty.isShown());

        View row = ((RecyclerView) tarefas.findViewById(R.id.rec_roteiros_diarios)).getChildAt(0);
        click(row.findViewById(R.id.editDiario));
        Intent edit = shadowOf(tarefas).getNextStartedActivity();
        assertEquals(CadRoteiroDiarioActivity.class.getName(), edit.getComponent().getClassName());
        // The edit intent carries the route number, 3 here.
        assertEquals(3, edit.getIntExtra("numroteiro", 0));
        click(row.findViewById(R.id.delete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(confirm.isShowing());
        // The deleted route leaves the table with two.
        Screens.waitUntil(() -> dailyRoutes().size() == 2, 10_000);
        click(tarefas.findViewById(R.id.rel_aguarde));
        // Opening the waiting tab again reloads it, and it is now empty.
        assertEquals(0, rows(tarefas).size());
    }

    /**
     * Sunday first, in the same order as WEEKDAYS, so the same getValue() % 7 index picks today's
     * box.
     */
    private static final int[] WEEKDAY_BOXES = {R.id.check_domingo, R.id.check_segunda, R.id.check_terca, R.id.check_quarta,
            R.id.check_quinta, R.id.check_sexta, R.id.check_sabado};

    private static Dialog openFilter(TarefasActivity tarefas) {
        shadowOf(tarefas).clickMenuItem(R.id.action_filter);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static Dialog openCalendar(Dialog filter) {
        click(filter.findViewById(R.id.dataFilter));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theFilterKeepsTheRoutesOfTheSectorTeamPeriodWeekdaysAndDateRange() {
        // Route 4 matches on everything and falls seven days ahead, the same weekday; route 5 is
        // on another weekday, route 6 is for team 2 and route 7 for sector 20.
        addRoute(4, "10", 1, 1, today.plusDays(7));
        addRoute(5, "10", 1, 1, today.plusDays(1));
        addRoute(6, "10", 2, 1, today);
        addRoute(7, "20", 1, 1, today);
        TarefasActivity tarefas = launch();
        // Three initial routes plus four added.
        assertEquals(7, rows(tarefas).size());

        Dialog filter = openFilter(tarefas);
        select(filter.findViewById(R.id.centro_custo), "UTI ADULTO");
        select(filter.findViewById(R.id.equipes), "EQUIPE UTI");
        select(filter.findViewById(R.id.periodos), "MANHA");
        // Only today's weekday is ticked.
        click(filter.findViewById(WEEKDAY_BOXES[today.getDayOfWeek().getValue() % 7]));
        Dialog calendar = openCalendar(filter);
        // The first tap sets the range's start and the second its end, today plus eight days.
        tapDay(calendar.findViewById(R.id.calendar), today);
        tapDay(calendar.findViewById(R.id.calendar), today.plusDays(8));
        click(calendar.findViewById(R.id.salvar_dia));
        assertEquals(today.format(SHOWN) + " até " + today.plusDays(8).format(SHOWN),
                ((TextView) filter.findViewById(R.id.dataSelecionada)).getText().toString());
        click(filter.findViewById(R.id.btnSalvarFiltro));

        Screens.waitUntil(() -> !filter.isShowing(), 10_000);
        // Only route 1 and route 4 pass all filters; route 2 falls to the period, route 3 to the
        // sector, and routes 5, 6 and 7 as noted above.
        assertEquals(Arrays.asList(Arrays.asList(today.format(SHOWN), weekday(today), "MANHA", "UTI ADULTO", "EQUIPE UTI"),
                Arrays.asList(today.plusDays(7).format(SHOWN), weekday(today), "MANHA", "UTI ADULTO", "EQUIPE UTI")), rows(tarefas));
    }

    @Test
    public void limparAndTheDateIconsClearWhatTheFilterSendsAndACalendarSavedWithoutADayChangesNothing() {
        TarefasActivity tarefas = launch();
        Dialog filter = openFilter(tarefas);
        TextView chosen = filter.findViewById(R.id.dataSelecionada);
        // Saving the calendar without a day leaves the prompt in place.
        click(openCalendar(filter).findViewById(R.id.salvar_dia));
        assertEquals("Clique e escolha uma data", chosen.getText().toString());

        select(filter.findViewById(R.id.centro_custo), "PRONTO SOCORRO");
        Dialog calendar = openCalendar(filter);
        tapDay(calendar.findViewById(R.id.calendar), today.plusDays(1));
        tapDay(calendar.findViewById(R.id.calendar), today.plusDays(2));
        // delete_data2 removes the end day, so only the start day is saved.
        click(calendar.findViewById(R.id.delete_data2));
        click(calendar.findViewById(R.id.salvar_dia));
        assertEquals(today.plusDays(1).format(SHOWN), chosen.getText().toString());

        // btn_limpar resets the date label and the other choices, so the saved filter lists all
        // three routes.
        click(filter.findViewById(R.id.btn_limpar));
        assertEquals("Clique e escolha uma data", chosen.getText().toString());
        click(filter.findViewById(R.id.btnSalvarFiltro));
        Screens.waitUntil(() -> !filter.isShowing(), 10_000);
        assertEquals(3, rows(tarefas).size());
    }

    /** Opens the create screen from the list's button, as a person does. */
    private ActivityController<CadRoteiroDiarioActivity> openCreate(TarefasActivity tarefas) {
        click(tarefas.findViewById(R.id.btn_criar_roteiro_diario));
        Intent create = shadowOf(tarefas).getNextStartedActivity();
        assertEquals(CadRoteiroDiarioActivity.class.getName(), create.getComponent().getClassName());
        // The create screen is built from the intent the list started, as it would be when the
        // button is pressed.
        return Robolectric.buildActivity(CadRoteiroDiarioActivity.class, create).setup();
    }

    private static void chooseSectorTeamPeriod(CadRoteiroDiarioActivity cad, String sector, String team, String period) {
        select(cad.findViewById(R.id.cc_cad_diario), sector);
        select(cad.findViewById(R.id.equipe_cad_diario), team);
        select(cad.findViewById(R.id.peridios_cad_periodos), period);
    }

    private static void chooseWeek(CadRoteiroDiarioActivity cad, LocalDate start) {
        // Tapping one start day fills both the start and the end date, the end being six days
        // later.
        click(cad.findViewById(R.id.horaini));
        Dialog calendar = ShadowDialog.getLatestDialog();
        tapDay(calendar.findViewById(R.id.calendar), start);
        click(calendar.findViewById(R.id.salvar_dia));
    }

    @Test
    public void creatingAWeekStoresSevenWaitingRoutesAndListsThem() {
        TarefasActivity tarefas = launch();
        CadRoteiroDiarioActivity cad = openCreate(tarefas).get();
        chooseSectorTeamPeriod(cad, "UTI ADULTO", "EQUIPE UTI", "TARDE");
        select(cad.findViewById(R.id.spnTipohigEscolheEventual), "LIMPEZA TERMINAL");
        LocalDate start = today.plusDays(1);
        chooseWeek(cad, start);
        assertEquals(start.format(SHOWN), ((TextView) cad.findViewById(R.id.horaini)).getText().toString());
        assertEquals(start.plusDays(6).format(SHOWN), ((TextView) cad.findViewById(R.id.horafim)).getText().toString());

        click(cad.findViewById(R.id.salvar_roteiro));
        Screens.waitUntil(cad::isFinishing, 10_000);
        assertEquals("Tarefa diaria cadastrada", ShadowToast.getTextOfLatestToast());
        // Three initial routes plus seven new ones, one for each day of the week.
        assertEquals(10, dailyRoutes().size());
        for (int i = 0; i < 7; i++) {
            JsonObject route = dailyRoutes().get(3 + i).getAsJsonObject();
            assertEquals(start.plusDays(i).toString(), route.get("dataunica").getAsString());
            // Status 1, sector 10 (UTI ADULTO), team 1, period 2 (TARDE), type 2 (LIMPEZA
            // TERMINAL), created by 1001.
            assertEquals(Arrays.asList(1, "10", 1, 2, 2, "1001"), Arrays.asList(route.get("status").getAsInt(),
                    route.get("codcc").getAsString(), route.get("numhigeqp").getAsInt(), route.get("codperiodo").getAsInt(),
                    route.get("tipohigi").getAsInt(), route.get("codope").getAsString()));
        }

        // Pausing and resuming the list reloads it with the new routes.
        controller.pause().resume();
        Screens.waitUntil(() -> rows(tarefas).size() == 10, 10_000);
        for (int i = 0; i < 7; i++) {
            LocalDate day = start.plusDays(i);
            assertEquals(Arrays.asList(day.format(SHOWN), weekday(day), "TARDE", "UTI ADULTO", "EQUIPE UTI"), rows(tarefas).get(3 + i));
        }
    }

    @Test
    public void creatingByAccommodationStoresARouteForEachRoomOfTheSectorEachDay() {
        CadRoteiroDiarioActivity cad = openCreate(launch()).get();
        chooseSectorTeamPeriod(cad, "UTI ADULTO", "EQUIPE UTI", "MANHA");
        // With this choice the screen stores one route for each accommodation of the sector on
        // each day.
        click(cad.findViewById(R.id.generate_by_accommodation));
        chooseWeek(cad, today);
        click(cad.findViewById(R.id.salvar_roteiro));
        Screens.waitUntil(cad::isFinishing, 10_000);

        List<String> stored = new ArrayList<>();
        for (int i = 3; i < dailyRoutes().size(); i++) {
            JsonObject route = dailyRoutes().get(i).getAsJsonObject();
            stored.add(route.get("dataunica").getAsString() + " " + route.get("codaco").getAsString());
        }
        // Seven days times the two accommodations of UTI ADULTO, UTI-01 and UTI-02, give 14
        // routes.
        assertEquals(14, stored.size());
        assertTrue(stored.containsAll(Arrays.asList(today + " UTI-01", today + " UTI-02",
                today.plusDays(6) + " UTI-01", today.plusDays(6) + " UTI-02")));
    }

    @Test
    public void savingWithoutADateTurnsTheDateLabelsRedAndSendsNothing() {
        CadRoteiroDiarioActivity cad = openCreate(launch()).get();
        chooseSectorTeamPeriod(cad, "UTI ADULTO", "EQUIPE UTI", "MANHA");
        click(cad.findViewById(R.id.salvar_roteiro));

        int red = cad.getColor(R.color.default_red);
        assertEquals(red, ((TextView) cad.findViewById(R.id.text_inicio)).getCurrentTextColor());
        assertEquals(red, ((TextView) cad.findViewById(R.id.text_fim)).getCurrentTextColor());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Preenha os campos"));
        assertFalse(cad.isFinishing());
        // The save is refused, the screen stays open and the table keeps its three routes.
        assertEquals(3, dailyRoutes().size());
    }

    @Test
    public void editingAWaitingRouteChangesItsSectorTeamPeriodAndTypeAndListsTheChange() {
        TarefasActivity tarefas = launch();
        // Row 2 is route 3, the waiting one.
        View row = ((RecyclerView) tarefas.findViewById(R.id.rec_roteiros_diarios)).getChildAt(2);
        click(row.findViewById(R.id.editDiario));
        CadRoteiroDiarioActivity cad = Robolectric.buildActivity(CadRoteiroDiarioActivity.class,
                shadowOf(tarefas).getNextStartedActivity()).setup().get();
        Spinner sector = cad.findViewById(R.id.cc_cad_diario);
        // The screen loads the route and selects its sector; choices made before that could be
        // replaced.
        Screens.waitUntil(() -> "PRONTO SOCORRO".equals(String.valueOf(sector.getSelectedItem())), 10_000);
        // The date fields are hidden while editing an existing route.
        assertFalse(cad.findViewById(R.id.relative_datas).isShown());

        chooseSectorTeamPeriod(cad, "CENTRO CIRURGICO", "EQUIPE UTI", "NOITE");
        select(cad.findViewById(R.id.spnTipohigEscolheEventual), "GIRO DE LEITO");
        click(cad.findViewById(R.id.salvar_roteiro));
        Screens.waitUntil(cad::isFinishing, 10_000);
        JsonObject route = route(3);
        // Sector 30 (CENTRO CIRURGICO), period 3 (NOITE) and type 6 (GIRO DE LEITO) are stored,
        // while the status and the date stay as they were.
        assertEquals(Arrays.asList(1, "30", 1, 3, 6, today.toString()), Arrays.asList(route.get("status").getAsInt(),
                route.get("codcc").getAsString(), route.get("numhigeqp").getAsInt(), route.get("codperiodo").getAsInt(),
                route.get("tipohigi").getAsInt(), route.get("dataunica").getAsString()));

        controller.pause().resume();
        Screens.waitUntil(() -> rows(tarefas).get(2).contains("CENTRO CIRURGICO"), 10_000);
        assertEquals(Arrays.asList(today.format(SHOWN), weekday(today), "NOITE", "CENTRO CIRURGICO", "EQUIPE UTI"), rows(tarefas).get(2));
    }

    @Test
    public void deletingAWaitingRouteAfterConfirmingRemovesItFromTheListAndTheServer() {
        TarefasActivity tarefas = launch();
        // Row 1 is route 2, the one in UTI-02.
        View row = ((RecyclerView) tarefas.findViewById(R.id.rec_roteiros_diarios)).getChildAt(1);
        click(row.findViewById(R.id.delete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));

        // Waits for the route to leave the table before reading the list.
        Screens.waitUntil(() -> route(2) == null, 10_000);
        List<List<String>> rows = rows(tarefas);
        assertEquals(2, rows.size());
        assertFalse(rows.get(0).contains("UTI-02") || rows.get(1).contains("UTI-02"));
    }
}
