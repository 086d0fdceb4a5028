/*
 * Shows a monitoring screen with a pie chart of daily task totals by status and a list of eventual
 * tasks that can be deleted. onCreate binds and hides the views, configures the chart, and asks
 * RoteiroDiarioPresenter for the totals and EventualPresenter for the list. Results come back
 * through the RoteiroDiarioView and EventualView callbacks, which show or hide the chart, legends,
 * list and no-data layouts and hide the update overlay. The activity also runs itself on a
 * main-thread Handler to request the totals again every 5 seconds until onDestroy.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.acompanhamento;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.data.model.Eventual;
import br.com.zenlavia.higienelimpeza.data.model.RoteiroDiario;
import br.com.zenlavia.higienelimpeza.data.model.TotalTarefas;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.acompanhamento.adpater.TarefaEventualAcompanhamentoAdapter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.eventuais.presenter.EventualPresenter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.eventuais.view.EventualView;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiro_diario.presenter.RoteiroDiarioPresenter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiro_diario.view.RoteiroDiarioView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class PainelActivityActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener,
        OnChartValueSelectedListener, RoteiroDiarioView, EventualView, TarefaEventualAcompanhamentoAdapter.onClickListenner, Runnable {
    /**
     * Slice colors for each set of statuses that can be present. The index order follows the slice
     * order that setDataBanco builds (aguardando red, iniciados yellow, concluídos green), so each
     * subset array lines up color by color with the slices that exist.
     */
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(255, 32, 32)  /*AGUARDANDO*/,
            Color.rgb(251, 192, 45) /*INICIADO*/,
            Color.rgb(4, 208, 47)   /*CONCLUIDOS*/
    };
    public static final int[] COLORFUL_RED_YELLOW = {
            Color.rgb(255, 32, 32),  /*AGUARDANDO*/
            Color.rgb(251, 192, 45) /*INICIADO*/
    };
    public static final int[] COLORFUL_RED_GREEN = {
            Color.rgb(255, 32, 32),  /*AGUARDANDO*/
            Color.rgb(4, 208, 47)  /*CONCLUIDOS*/
    };
    public static final int[] COLORFUL_YELLOW_GREEN = {
            Color.rgb(251, 192, 45),  /*INICIADO*/
            Color.rgb(4, 208, 47)  /*CONCLUIDOS*/
    };
    public static final int[] COLORFUL_RED = {
            Color.rgb(255, 32, 32) /*AGUARDANDO*/
    };
    public static final int[] COLORFUL_YELLOW = {
            Color.rgb(251, 192, 45) /*INICIADO*/
    };
    public static final int[] COLORFUL_GREEN = {
            Color.rgb(4, 208, 47)   /*CONCLUIDOS*/
    };
    protected Toolbar mToolbar;
    /**
     * Replaced by a new adapter on every successful non-null list load, and delete() acts on
     * whichever adapter is current.
     */
    private TarefaEventualAcompanhamentoAdapter mTarefaEventualAcompanhamentoAdapter;

    private SeekBar seekBarX, seekBarY;
    private TextView tvX, tvY;
    private PieChart chart;
    private RecyclerView recTarefasEventuais;
    private ImageView mHome;
    private TextView text_limpos;
    private TextView text_iniciadas;
    private TextView text_aguardando;
    private ProgressBar progressChart;
    private RoteiroDiarioPresenter mRoteiroDiarioPresenter;
    private RelativeLayout mRelative;
    private RelativeLayout layout_info_not_grafico;
    private TextView msg_eventual_not_dados;
    private ProgressBar progress_eventuais;
    private RelativeLayout legendas_chart_eventual;
    private RelativeLayout legendas_chart;
    private FrameLayout update_progress;
    private EventualPresenter mEventualPresenter;
    /**
     * Holds the most recent confirmation dialog so its button listeners can dismiss it.
     */
    private AlertDialog alertDialog;
    /**
     * Created in onCreate on the main thread, so run() executes on the UI thread and can touch
     * views and presenters directly.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_painel_activity);

        mToolbar = findViewById(R.id.toolbar);
        recTarefasEventuais = findViewById(R.id.recTarefasEventuais);
        recTarefasEventuais.setLayoutManager(new LinearLayoutManager(this));

        mHome = findViewById(R.id.home);

        text_limpos = findViewById(R.id.text_limpos);
        text_iniciadas = findViewById(R.id.text_iniciadas);
        text_aguardando = findViewById(R.id.text_aguardando);
        progressChart = findViewById(R.id.progresschart);
        mRelative = findViewById(R.id.relative);
        // The no-data, legend and update-overlay views start hidden, and the presenter callbacks
        // decide which to show once results arrive.
        layout_info_not_grafico = findViewById(R.id.layout_info_not_grafico);layout_info_not_grafico.setVisibility(View.GONE);
        msg_eventual_not_dados = findViewById(R.id.msg_eventual_not_dados); msg_eventual_not_dados.setVisibility(View.GONE);
        progress_eventuais = findViewById(R.id.progress_eventuais);
        legendas_chart_eventual = findViewById(R.id.legendas_chart_eventual);  legendas_chart_eventual.setVisibility(View.GONE);
        legendas_chart = findViewById(R.id.legendas_chart); legendas_chart.setVisibility(View.GONE);
        update_progress = findViewById(R.id.update_progress); update_progress.setVisibility(View.GONE);

        setupToolbar();
        // The chart stays hidden until a totals result arrives, so nothing half-built is drawn
        // while loading.
        chart = findViewById(R.id.chart1); chart.setVisibility(View.GONE);
        chart.setUsePercentValues(false);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(5, 10, 5, 5);
        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setCenterText(generateCenterSpannableText());

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);
        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(61f);
        // This overrides the false set above, so values are drawn as shares of the total; totals
        // of 4, 2 and 5 show as about 36.4, 18.2 and 45.5 percent.
        chart.setUsePercentValues(true);
        chart.setRotationAngle(0);
        // enable rotation of the chart by touch
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);
        chart.setOnChartValueSelectedListener(this);
        chart.animateY(1400, Easing.EaseInOutQuad);
        // The legend is turned off here, so the settings below have no visible effect;
        // legendas_chart is shown and hidden together with the chart instead.
        chart.getLegend().setEnabled(false);
        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        l.setTextSize(14f);

        chart.setEntryLabelColor(Color.BLACK);
        chart.setEntryLabelTextSize(12f);

        // Both presenters take this activity as their view and answer through the callbacks below;
        // the two requests are independent, so either section may fill first.
        mRoteiroDiarioPresenter = new RoteiroDiarioPresenter(PainelActivityActivity.this);
        mRoteiroDiarioPresenter.getTarefasAcompanharGrafico();

        mEventualPresenter = new EventualPresenter(PainelActivityActivity.this);
        mEventualPresenter.getAllList();

        // Posting this Runnable starts the polling loop in run(), which onDestroy has to clear.
        handler = new Handler();
        handler.post(this);
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Acompanhamento");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    private SpannableString generateCenterSpannableText() {
        SpannableString s = new SpannableString("Tarefas Diarias");
        return s;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_update, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.update:
                // The overlay is hidden by the first callback to arrive from either request, so it
                // can vanish before both sections have refreshed.
                update_progress.setVisibility(View.VISIBLE);
                mRoteiroDiarioPresenter.getTarefasAcompanharGrafico();
                mEventualPresenter.getAllList();
                break;
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        tvX.setText(String.valueOf(seekBarX.getProgress()));
        tvY.setText(String.valueOf(seekBarY.getProgress()));
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Selection only logs; a null entry is ignored and nothing on screen changes.
        if (e == null)
            return;

        Log.i("VAL SELECTED",
                "Value: " + e.getY() + ", index: " + h.getX()
                        + ", DataSet index: " + h.getDataSetIndex());
    }

    @Override
    public void onNothingSelected() {
        Log.i("PieChart", "nothing selected");
    }

    /**
     * Turns status totals into slices: status 1 is aguardando, 2 is iniciados, 3 is concluídos,
     * and any other status is ignored. For example, [3→5, 2→2, 1→4] gives [C5], then I2 is
     * inserted before C5, then A4 goes to the front, ending as [A4, I2, C5] with the labels 4
     * Aguardando, 2 Iniciados and 5 Concluídos.
     */
    private void setDataBanco(List<TotalTarefas> tarefasAcompanharGrafico) {
        int concluidos = 0;
        int aguardando = 0;
        int iniciados = 0;
        ArrayList<PieEntry> entries = new ArrayList<>();
        // If a status appears twice, both entries are added, but the count keeps only the last
        // total. A status whose total is 0 gets no slice, and the slices stay in the order
        // aguardando, iniciados, concluídos whatever order the list has.
        for (TotalTarefas item : tarefasAcompanharGrafico) {
            if (item.getStatus() == 3 && item.getTotal() > 0) {
                entries.add(new PieEntry(item.getTotal(), " CONCLUÍDOS", getResources().getDrawable(R.drawable.star)));
                concluidos = (int) item.getTotal();
            }
            if (item.getStatus() == 2 && item.getTotal() > 0) {
                // When concluídos is already counted, its slice is last, so iniciados goes just
                // before it; otherwise iniciados is appended, and a later concluídos lands after
                // it.
                entries.add(concluidos > 0 ? entries.size() - 1 : entries.size(), new PieEntry(item.getTotal(), " INICIADOS", getResources().getDrawable(R.drawable.star)));
                iniciados = (int) item.getTotal();
            }
            if (item.getStatus() == 1 && item.getTotal() > 0) {
                entries.add(0, new PieEntry(item.getTotal(), " AGUARDANDO", getResources().getDrawable(R.drawable.star)));
                aguardando = (int) item.getTotal();
            }
        }
        text_limpos.setText(concluidos + " Concluídos");
        text_iniciadas.setText(iniciados + " Iniciados");
        text_aguardando.setText(aguardando + " Aguardando");
        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);
        // Colors are chosen from which counts are positive, so they match the number and order of
        // slices. In the else branch at most two counts are positive, so at most one pair check
        // applies.
        if (aguardando > 0 && iniciados > 0 && concluidos > 0) {
            dataSet.setColors(COLORFUL_COLORS);
        } else {
            if (aguardando > 0 && iniciados > 0) {
                dataSet.setColors(COLORFUL_RED_YELLOW);
            }
            if (aguardando > 0 && concluidos > 0) {
                dataSet.setColors(COLORFUL_RED_GREEN);
            }
            if (iniciados > 0 && concluidos > 0) {
                dataSet.setColors(COLORFUL_YELLOW_GREEN);
            }
        }
        // Single-status cases. Only statuses with a positive total have a slice, so there is one
        // color for each slice.
        if (aguardando > 0 && iniciados == 0 && concluidos == 0) {
            dataSet.setColors(COLORFUL_RED);
        }
        if (iniciados > 0 && aguardando == 0 && concluidos == 0) {
            dataSet.setColors(COLORFUL_YELLOW);
        }
        if (concluidos > 0 && iniciados == 0 && aguardando == 0) {
            dataSet.setColors(COLORFUL_GREEN);
        }


        // When every total is 0 the data set has no entries and no color branch ran, but it still
        // replaces the chart's data.
        PieData data = new PieData(dataSet);
        // PercentFormatter built with the chart adds a percent sign to the values the chart
        // computes as percentages.
        data.setValueFormatter(new PercentFormatter(chart));
        data.setValueTextSize(15f);
        data.setValueTextColor(Color.BLACK);
        chart.setData(data);

        // Clears any highlighted slice, because its index may not exist in the new data;
        // invalidate then redraws.
        chart.highlightValues(null);
        chart.invalidate();
    }

    /**
     * Fills the chart with fixed values instead of fetched totals: 7, 7 and 6 sum to 20, so the
     * slices show 35, 35 and 30 percent in the AGUARDANDO, LIMPOS, INICIADOS order they are added.
     */
    private void setDataOld(int count, float range) {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        // NOTE: The order of the entries when being added to the entries array determines their position around the center of
        // the chart.
        entries.add(new PieEntry(7f,
                "AGUARDANDO",
                getResources().getDrawable(R.drawable.star)));
        entries.add(new PieEntry(7f,
                "LIMPOS",
                getResources().getDrawable(R.drawable.star)));
        entries.add(new PieEntry(6f,
                "INICIADOS",
                getResources().getDrawable(R.drawable.star)));

        PieDataSet dataSet = new PieDataSet(entries, "Election Results");

        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);
        dataSet.setValueLineWidth(2f);

        dataSet.setColors(COLORFUL_COLORS);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter(chart));
        data.setValueTextSize(15f);
        data.setValueTextColor(Color.BLACK);
        chart.setData(data);

        // undo all highlights
        chart.highlightValues(null);

        chart.invalidate();
    }

    @Override
    public void onsSucessGetListTarefasAcompanharGrafico(List<TotalTarefas> tarefasAcompanharGrafico) {
        // A null list shows the no-data layout, but an empty list still goes through setDataBanco
        // and shows a chart with no slices and 0 for each count.
        if (tarefasAcompanharGrafico != null) {
            setDataBanco(tarefasAcompanharGrafico);
            progressChart.setVisibility(View.GONE);
            legendas_chart.setVisibility(View.VISIBLE);
            chart.setVisibility(View.VISIBLE);
            layout_info_not_grafico.setVisibility(View.GONE);
        } else {
            progressChart.setVisibility(View.GONE);
            chart.setVisibility(View.GONE);
            layout_info_not_grafico.setVisibility(View.VISIBLE);
            legendas_chart.setVisibility(View.GONE);
        }
        // Hidden on both branches, and also when a polling result arrives.
        update_progress.setVisibility(View.GONE);
    }


    @Override
    public void onFailureGetListTarefasAcompanharGrafico() {
        // Hides the chart and its legend instead of leaving old totals on screen; the next run()
        // tries again within 5 seconds.
        progressChart.setVisibility(View.GONE);
        chart.setVisibility(View.GONE);
        layout_info_not_grafico.setVisibility(View.VISIBLE);
        Toast.makeText(PainelActivityActivity.this, "Não foi possivel buscar dados", Toast.LENGTH_LONG).show();
        update_progress.setVisibility(View.GONE);
        legendas_chart.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only warns when offline; the requests and the polling carry on either way.
        if (isOnline()) {

        } else {
            Snackbar snackBar = Snackbar.make(mRelative, "O dispositivo não esta conectado a internet", Snackbar.LENGTH_SHORT);
            View sbView = snackBar.getView();
            sbView.setBackgroundColor(ContextCompat.getColor(PainelActivityActivity.this, R.color.default_red));
            TextView tv = sbView.findViewById(R.id.snackbar_text);
            tv.setTextColor(ContextCompat.getColor(PainelActivityActivity.this, R.color.white));
            // setDuration takes milliseconds and replaces the LENGTH_SHORT passed to make.
            snackBar.setDuration(3000);
            snackBar.show();
        }
    }

    /**
     * True only when an active network exists and is connected or connecting; reading it needs the
     * ACCESS_NETWORK_STATE permission.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * This screen asks EventualPresenter only for the list and for deletes, so the create
     * callbacks have nothing to do.
     */
    @Override
    public void onFailureCadEventual(String s) {

    }

    @Override
    public void onSuccessCadEventual(String s) {

    }

    @Override
    public void onSuccessGetAllList(List<Eventual> arrayList) {
        if (arrayList != null) {
            progress_eventuais.setVisibility(View.GONE);
            // A fresh adapter is built from each non-null list, replacing the old one along with
            // any rows it had removed locally.
            mTarefaEventualAcompanhamentoAdapter = new TarefaEventualAcompanhamentoAdapter(arrayList, PainelActivityActivity.this, this);
            recTarefasEventuais.setAdapter(mTarefaEventualAcompanhamentoAdapter);
            legendas_chart_eventual.setVisibility(View.VISIBLE);
            msg_eventual_not_dados.setVisibility(View.GONE);
        } else {
            msg_eventual_not_dados.setVisibility(View.VISIBLE);
            progress_eventuais.setVisibility(View.GONE);
            legendas_chart_eventual.setVisibility(View.GONE);
            // Removing the adapter clears rows from an earlier load so they don't stay under the
            // no-data message.
            recTarefasEventuais.setAdapter(null);
        }
        update_progress.setVisibility(View.GONE);
    }

    @Override
    public void onFailureGetAllList(String message) {
        // Handled like a null result: message shown, list cleared.
        msg_eventual_not_dados.setVisibility(View.VISIBLE);
        progress_eventuais.setVisibility(View.GONE);
        legendas_chart_eventual.setVisibility(View.GONE);
        update_progress.setVisibility(View.GONE);
        recTarefasEventuais.setAdapter(null);
    }

    @Override
    public void onSuccessDeleteEventual(String message) {
        // Only confirms the delete, since delete() already removed the row locally.
        Snackbar snackBar = Snackbar.make(mRelative, message, Snackbar.LENGTH_SHORT);
        View sbView = snackBar.getView();
        sbView.setBackgroundColor(ContextCompat.getColor(PainelActivityActivity.this, R.color.default_green));
        TextView tv = sbView.findViewById(R.id.snackbar_text);
        tv.setTextColor(ContextCompat.getColor(PainelActivityActivity.this, R.color.white));
        snackBar.setDuration(3000);
        snackBar.show();

    }

    @Override
    public void onFailureDeleteEventual() {
        Toast.makeText(PainelActivityActivity.this, "Não foi possivel excluir a tarefa", Toast.LENGTH_LONG).show();
        // delete() removed the row before the server answered, so reloading the list brings back
        // the item that failed to delete.
        mEventualPresenter.getAllList();
    }

    @Override
    public void delete(final Eventual eventual, final int position) {
        AlertDialog.Builder alerta = new AlertDialog.Builder(PainelActivityActivity.this);
        alerta.setTitle("Deseja excluir?");

        alerta.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // The server delete and the local removal start together, and the outcome arrives
                // later through onSuccessDeleteEventual or onFailureDeleteEventual.
                mEventualPresenter.deletar(eventual.getNumevent());
                mTarefaEventualAcompanhamentoAdapter.delete(eventual, position);
                alertDialog.dismiss();
            }
        }).setNegativeButton("CANCELAR", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                alertDialog.dismiss();
            }
        });
        alertDialog = alerta.create();
        alertDialog.show();
    }


    @Override
    public void run() {
        // Each run asks for fresh totals and schedules the next one 5 seconds later, so the chart
        // keeps refreshing; the eventual-task list is not part of this loop.
        mRoteiroDiarioPresenter.getTarefasAcompanharGrafico();
        handler.postDelayed(this, 5000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every callback stops run() from rescheduling itself and calling the presenter
        // after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Only chart totals are asked of RoteiroDiarioPresenter here, so the remaining roteiro
     * callbacks are left empty.
     */
    @Override
    public void onSucessCreateRoteiroDiario(String s) {

    }

    @Override
    public void onFailureCreateRoteiroDiario() {

    }

    @Override
    public void onsSucessGetListRotoeiros(List<RoteiroDiario> roteiroDiarios) {

    }

    @Override
    public void onFailureGetListRotoeiros() {

    }

    @Override
    public void onSucessDeleteRoteiroDia(String s) {

    }

    @Override
    public void onFailureDeleteRoteiroDia() {

    }

    @Override
    public void onSuccesUpdateRoteiroDia(String s) {

    }

    @Override
    public void onFailureUpdateRoteiroDia() {

    }
}
