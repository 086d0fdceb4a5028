/*
 * Shows the operator's cleaning tasks as RecyclerView rows and moves each task from not started
 * ("1") through in progress ("2") to done ("3"). The ViewHolder's vincula picks each row's colour,
 * buttons and labels from the task's status string. The Iniciar and Concluir clicks change the row
 * and the task at once, then send a Higexec through an OperadorPresenter, whose answers come back
 * to this adapter as OperadorView callbacks. The inicios and fins maps are shared by every holder
 * and remember which Higexec each row sent. A success can then copy the execution id onto the
 * task, and a failure can put the row back.
 */
package br.com.zenlavia.higienelimpeza.presentation.operador.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.data.model.Higexec;
import br.com.zenlavia.higienelimpeza.data.model.IdCurrentHigexec;
import br.com.zenlavia.higienelimpeza.data.model.Tarefas;
import br.com.zenlavia.higienelimpeza.data.model.TarefasOperador;
import br.com.zenlavia.higienelimpeza.data.model.TipoHigienizacao;
import br.com.zenlavia.higienelimpeza.presentation.operador.presenter.OperadorPresenter;
import br.com.zenlavia.higienelimpeza.presentation.operador.view.OperadorView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the caller's list reference rather than a copy, and sets status and times on those same
 * Tarefas objects, so the caller's list sees every change.
 */
public class AdapterSubTarefas extends RecyclerView.Adapter<AdapterSubTarefas.ViewHolder> implements OperadorView {

    private Context context;
    /**
     * Read by getItemCount and onBindViewHolder; onFailureSetTarefaInicio walks all of it to find
     * rows to roll back.
     */
    private List<Tarefas> tarefas;
    private onClickListenner onClickListenner;
    /**
     * Replaced by a new presenter on each bind of a status "1" row and on each start or finish
     * click; each one reports back to this adapter.
     */
    private OperadorPresenter mOperadorPresenter;
    /**
     * Holds the instant of the latest Iniciar click; the start handler reads it right after
     * setting it, so the time shown is the time sent.
     */
    private Calendar mCalendar;
    /**
     * Anchor for the success snackbar, separate from the row views.
     */
    private View view;
    // each started row's Higexec, whose numhigexec the start's answer fills in
    private Map<Tarefas, Higexec> inicios = new HashMap<>();
    // each finished row's Higexec
    private Map<Tarefas, Higexec> fins = new HashMap<>();

    public interface onClickListenner{
        void onClick(Tarefas tarefas, int position);
    }

    public AdapterSubTarefas(List<Tarefas> tarefas, Context context,View view) {
        this.context = context;
        this.tarefas = tarefas;
        this.view = view;
    }

    public void setOnClickListenner(onClickListenner onClickListenner){
        this.onClickListenner = onClickListenner;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params resolve against it.
        View view = LayoutInflater.from(context).inflate(R.layout.linha_tarefas_fazer, parent, false);
        return new ViewHolder((view));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // All per-row state is set in the holder's vincula; position only selects the task.
        holder.vincula(tarefas.get(position));
    }

    @Override
    public int getItemCount() {
        return tarefas.size();
    }

    @Override
    public void onSucessSetTarefaInicio(List<IdCurrentHigexec> list) {
        if (list != null){
            // When non-null, the list must hold at least one element, since only index 0 is read.
            // The value 101010 shows the success snackbar. Any other value is the id of a started
            // execution, which the presenter keeps on that row's Higexec and the task keeps here.
            if (list.get(0).getLast_value() == 101010){
                Snackbar.make(view, R.string.success_task, BaseTransientBottomBar.LENGTH_SHORT).show();
            } else {
                for (Map.Entry<Tarefas, Higexec> inicio : inicios.entrySet()) {
                    // Every entry is visited, not only the one just answered, so any started row
                    // whose id is now non-zero passes it to its task.
                    if (inicio.getValue().getNumhigexec() != 0) inicio.getKey().setNumhigexec(inicio.getValue().getNumhigexec());
                }
            }

        }
    }

    @Override
    public void onFailureSetTarefaInicio(String s) {
        // A start or finish the server did not take (its Higexec is back one status) puts its row
        // back to not started or in progress, so it can be done again.
        for (Tarefas t : tarefas) {
            // The maps are keyed by the Tarefas objects, so these lookups rely on Tarefas' equals
            // and hashCode.
            if (inicios.containsKey(t) && inicios.get(t).getStatus() == 1) {
                inicios.remove(t);
                // The status strings match vincula's cases, and clearing the time keeps a rebound
                // row from showing a start or end that was not recorded.
                t.setStatus("1");
                t.setDataini(null);
            }
            if (fins.containsKey(t) && fins.get(t).getStatus() == 2) {
                fins.remove(t);
                t.setStatus("2");
                t.setDatafim(null);
            }
        }
        // Every row is redrawn because the loop may change several tasks and does not track their
        // positions.
        notifyDataSetChanged();
        Toast.makeText(context, s, Toast.LENGTH_LONG).show();
    }

    /**
     * The list callbacks are required by OperadorView but do nothing here; this adapter only
     * reacts to the answers for starts and finishes.
     */
    @Override
    public void onFailueGetListTarefas() {

    }

    @Override
    public void onSuccessGetListTarefas(List<TarefasOperador> tarefas) {

    }

    @Override
    public void onSuccessGetEventualTodo(List<TarefasOperador> tarefas) {

    }

    @Override
    public void onFailureGetEventualTodo() {

    }

    /**
     * Holds one row's views and the task last bound to it; vincula must run before any click,
     * since the listeners read that task.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView cc, traco, ca, datetarefa,horainicio,horafim,tipohigi;
        View medication_check_box,task_check;
        Button iniciar_tarefa, concluir_tarefa;
        CardView lytTotal;
        RelativeLayout lyt_concluido;
        /**
         * Set by vincula; the Concluir dialog reads this field, so after a rebind it acts on the
         * newly bound task.
         */
        Tarefas tarefas;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cc = itemView.findViewById(R.id.cc);
            traco = itemView.findViewById(R.id.traco);
            ca = itemView.findViewById(R.id.ca);
            datetarefa = itemView.findViewById(R.id.datetarefa);
            iniciar_tarefa = itemView.findViewById(R.id.iniciar_tarefa);
            concluir_tarefa = itemView.findViewById(R.id.concluir_tarefa);
            lyt_concluido = itemView.findViewById(R.id.lyt_concluido);
            lytTotal = itemView.findViewById(R.id.lytTotal);
            horainicio = itemView.findViewById(R.id.horainicio);
            horafim = itemView.findViewById(R.id.horafim);
            tipohigi = itemView.findViewById(R.id.tipohigi);
        }

        /**
         * Chooses the row's look by status string: "1" shows only Iniciar, "2" is yellow with only
         * Concluir, "3" is green with no buttons. A status outside these three matches no case, so
         * the holder keeps what an earlier bind left.
         */
        public void vincula(final Tarefas tarefas) {
            this.tarefas = tarefas;
            // A one-element array so the Concluir click handler can write to it; each bind gets a
            // fresh one.
            final boolean[] started = {false};
            switch (tarefas.getStatus()) {
                case "1":
                    // A recycled holder may have shown a started or done task: a task to start has
                    // no colour, only Iniciar and no times.
                    lyt_concluido.setBackgroundColor(Color.TRANSPARENT);
                    iniciar_tarefa.setVisibility(View.VISIBLE);
                    concluir_tarefa.setVisibility(View.GONE);
                    horainicio.setText("");
                    horafim.setText("");
                    cc.setText(tarefas.getNomecc());
                    String aco = tarefas.getCodaco();
                    // codaco is optional; without it both the dash and its text are hidden.
                    if (aco!=null) {
                        traco.setVisibility(View.VISIBLE);
                        ca.setVisibility(View.VISIBLE);
                        ca.setText(aco);
                    } else {
                        traco.setVisibility(View.GONE);
                        ca.setVisibility(View.GONE);
                    }

                    // A tipohig outside 0-6 leaves the label showing what it held before.
                    switch (tarefas.getTipohig()) {
                        case 0:
                            tipohigi.setText("---");
                            break;
                        case 1:
                            tipohigi.setText("LIMPEZA CONCORRENTE");
                            break;
                        case 2:
                            tipohigi.setText("LIMPEZA TERMINAL");
                            break;
                        case 3:
                            tipohigi.setText("DESINFECÇÃO CONCORRENTE");
                            break;
                        case 4:
                            tipohigi.setText("DESINFECÇÃO TERMINAL");
                            break;
                        case 5:
                            tipohigi.setText("LEITO EM MANUNTEÇÃO");
                            break;
                        case 6:
                            tipohigi.setText("GIRO DE LEITO");
                            break;
                    }

                    // getData() must start with "yyyy-MM-dd". Characters 0-4, 5-7 and
                    // 8-10 are rearranged to "dd/MM/yyyy", and the "(Hoje)" label is always
                    // appended.
                    String ano = tarefas.getData().substring(0,4);
                    String mes = tarefas.getData().substring(5,7);
                    String dia = tarefas.getData().substring(8,10);
                    datetarefa.setText(dia+"/"+mes+"/"+ano +" ("+ "Hoje" +")");
                    // The hour is not padded and the minute is: 9 h 5 min gives "Inicio: 9:05".
                    if (tarefas.getDataini()!=null){
                        Date datastring = tarefas.getDataini();
                        Calendar mCalendarTimes = Calendar.getInstance();
                        mCalendarTimes.setTime(datastring);
                        String minuto="";
                        if (mCalendarTimes.get(Calendar.MINUTE) < 10) {
                            minuto = minuto + "0";
                        } else {
                            minuto = minuto + "";
                        }
                        minuto = minuto + mCalendarTimes.get(Calendar.MINUTE);
                        horainicio.setText("Inicio: "+mCalendarTimes.get(Calendar.HOUR_OF_DAY)+":"+minuto);
                    }

                    mOperadorPresenter = new OperadorPresenter(AdapterSubTarefas.this);
                    // Both listeners are set although Concluir is hidden, so once Iniciar reveals
                    // it the same row can be concluded without a rebind.
                    iniciarTarefa(tarefas);
                    concluirTarefa(started);

                    break;
                case "2":
                    // An in-progress row gets the same fields as case "1", but Iniciar gets no
                    // listener here because it is hidden in this state.
                    cc.setText(tarefas.getNomecc());
                    String aco1 = tarefas.getCodaco();
                    if (aco1!=null) {
                        traco.setVisibility(View.VISIBLE);
                        ca.setVisibility(View.VISIBLE);
                        ca.setText(aco1);
                    } else {
                        traco.setVisibility(View.GONE);
                        ca.setVisibility(View.GONE);
                    }

                    // Unlike case "1", code 0 has no case here, so it leaves the label unchanged.
                    switch (tarefas.getTipohig()) {
                        case 1:
                            tipohigi.setText("LIMPEZA CONCORRENTE");
                            break;
                        case 2:
                            tipohigi.setText("LIMPEZA TERMINAL");
                            break;
                        case 3:
                            tipohigi.setText("DESINFECÇÃO CONCORRENTE");
                            break;
                        case 4:
                            tipohigi.setText("DESINFECÇÃO TERMINAL");
                            break;
                        case 5:
                            tipohigi.setText("LEITO EM MANUNTEÇÃO");
                            break;
                        case 6:
                            tipohigi.setText("GIRO DE LEITO");
                            break;
                    }

                    String ano1 = tarefas.getData().substring(0,4);
                    String mes1 = tarefas.getData().substring(5,7);
                    String dia1 = tarefas.getData().substring(8,10);
                    if (tarefas.getDataini()!=null){
                        Date datastring = tarefas.getDataini();
                        Calendar mCalendarTimes = Calendar.getInstance();
                        mCalendarTimes.setTime(datastring);
                        String minuto="";
                        if (mCalendarTimes.get(Calendar.MINUTE) < 10) {
                            minuto = minuto + "0";
                        } else {
                            minuto = minuto + "";
                        }
                        minuto = minuto + mCalendarTimes.get(Calendar.MINUTE);
                        horainicio.setText("Inicio: "+mCalendarTimes.get(Calendar.HOUR_OF_DAY)+":"+minuto);
                    }
                    datetarefa.setText(dia1+"/"+mes1+"/"+ano1 +" ("+ "Hoje"+")");
                    // Clears an end time that a recycled done row may have shown.
                    horafim.setText("");

                    lyt_concluido.setBackgroundColor(ContextCompat.getColor(context,R.color.tarefa_yelow));
                    concluir_tarefa.setVisibility(View.VISIBLE);
                    iniciar_tarefa.setVisibility(View.GONE);
                    concluirTarefa(started);
                    break;
                case "3":
                    // A done row: green, no buttons, and the start and end times when they are
                    // recorded.
                    cc.setText(tarefas.getNomecc());
                    String aco2 = tarefas.getCodaco();
                    if (aco2!=null) {
                        traco.setVisibility(View.VISIBLE);
                        ca.setVisibility(View.VISIBLE);
                        ca.setText(aco2);
                    } else {
                        traco.setVisibility(View.GONE);
                        ca.setVisibility(View.GONE);
                    }
                    switch (tarefas.getTipohig()) {
                        case 1:
                            tipohigi.setText("LIMPEZA CONCORRENTE");
                            break;
                        case 2:
                            tipohigi.setText("LIMPEZA TERMINAL");
                            break;
                        case 3:
                            tipohigi.setText("DESINFECÇÃO CONCORRENTE");
                            break;
                        case 4:
                            tipohigi.setText("DESINFECÇÃO TERMINAL");
                            break;
                        case 5:
                            tipohigi.setText("LEITO EM MANUNTEÇÃO");
                            break;
                        case 6:
                            tipohigi.setText("GIRO DE LEITO");
                            break;
                    }

                    String ano2 = tarefas.getData().substring(0,4);
                    String mes2 = tarefas.getData().substring(5,7);
                    String dia2 = tarefas.getData().substring(8,10);
                    datetarefa.setText(dia2+"/"+mes2+"/"+ano2 +" ("+ "Hoje"+")");
                    if (tarefas.getDataini()!=null){
                        Date datastring = tarefas.getDataini();
                        Calendar mCalendarTimes = Calendar.getInstance();
                        mCalendarTimes.setTime(datastring);
                        // The end time is shown only when a start time is also present; otherwise
                        // horafim keeps what it held.
                        if (tarefas.getDatafim()!=null){
                            Date datastring2 = tarefas.getDatafim();
                            Calendar mCalendarTimes2 = Calendar.getInstance();
                            mCalendarTimes2.setTime(datastring2);
                            String minuto2="";
                            if (mCalendarTimes2.get(Calendar.MINUTE) < 10) {
                                minuto2 = minuto2 + "0";
                            } else {
                                minuto2 = minuto2 + "";
                            }
                            minuto2 = minuto2 + mCalendarTimes2.get(Calendar.MINUTE);
                            horafim.setText("Fim: "+mCalendarTimes2.get(Calendar.HOUR_OF_DAY)+":"+minuto2);
                        }
                        String minuto="";
                        if (mCalendarTimes.get(Calendar.MINUTE) < 10) {
                            minuto = minuto + "0";
                        } else {
                            minuto = minuto + "";
                        }
                        minuto = minuto + mCalendarTimes.get(Calendar.MINUTE);
                        horainicio.setText("Inicio: "+mCalendarTimes.get(Calendar.HOUR_OF_DAY)+":"+minuto);
                    }
                    lyt_concluido.setBackgroundColor(ContextCompat.getColor(context,R.color.tarefa_green));
                    concluir_tarefa.setVisibility(View.GONE);
                    iniciar_tarefa.setVisibility(View.GONE);

                    break;
            }
        }

        /**
         * The listener captures the task passed at bind. It switches the row to in progress before
         * the server answers, and onFailureSetTarefaInicio puts it back if the send fails.
         */
        private void iniciarTarefa(Tarefas tarefas) {
            iniciar_tarefa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    concluir_tarefa.setVisibility(View.VISIBLE);
                    iniciar_tarefa.setVisibility(View.GONE);
                    lyt_concluido.setBackgroundColor(ContextCompat.getColor(context,R.color.tarefa_yelow));

                    Higexec higexec = new Higexec();

                    higexec.setNumroteiro(tarefas.getNumroteiro());
                    higexec.setCodcc(tarefas.getCodcc());
                    // One Calendar reading serves both the start time sent and the one shown, so
                    // they agree to the minute.
                    mCalendar = Calendar.getInstance();
                    higexec.setDataini(mCalendar.getTime());
                    higexec.setCodprest(tarefas.getCodprest());
                    higexec.setTipohig(tarefas.getTipohig());
                    // Status 2 matches the row switch case "2": yellow background with only the
                    // conclude button. No execution id is sent here; it comes back into this
                    // row's Higexec.
                    higexec.setStatus(2d);
                    // Recorded before sending so the answer callbacks can find this Higexec by its
                    // task.
                    inicios.put(tarefas, higexec);
                    // The task itself is started too, so its row shows it started when bound again.
                    tarefas.setStatus("2");
                    tarefas.setDataini(higexec.getDataini());

                    mOperadorPresenter = new OperadorPresenter(AdapterSubTarefas.this);
                    mOperadorPresenter.setTarefaInicio(higexec);

                    // Same format as vincula: 14:07 shows as "Inicio: 14:07" and 9:05 as "Inicio:
                    // 9:05".
                    String minuto="";
                    if (mCalendar.get(Calendar.MINUTE) < 10) {
                        minuto = minuto + "0";
                    } else {
                        minuto = minuto + "";
                    }
                    minuto = minuto + mCalendar.get(Calendar.MINUTE);
                    horainicio.setText("Inicio: "+mCalendar.get(Calendar.HOUR_OF_DAY)+":"+minuto);
                }
            });
        }

        /**
         * Opens a dialog showing the start and end and asking for a cleaning type and a note. Save
         * finishes the task; Cancelar leaves it in progress.
         */
        private void concluirTarefa(boolean[] started) {
            concluir_tarefa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Inflated with no parent because the AlertDialog hosts it, so the layout
                    // root's own layout params are not applied.
                    View viewTipo = LayoutInflater.from(context).inflate(R.layout.tipo_higienizacao, null);
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setView(viewTipo);
                    // An array so the anonymous spinner listener can replace the chosen type after
                    // each selection.
                    TipoHigienizacao[] tipoHigienizacaoEscolhido = {new TipoHigienizacao()};

                    Button salvarTipo = viewTipo.findViewById(R.id.salvar_tipo);
                    Button cancelarTipo = viewTipo.findViewById(R.id.cancelar_tipo);
                    TextView datainicio = viewTipo.findViewById(R.id.data_inicio);
                    TextView horainicio = viewTipo.findViewById(R.id.hora_inicio);
                    TextView datafinal = viewTipo.findViewById(R.id.data_final);
                    TextView horafinal = viewTipo.findViewById(R.id.hora_final);
                    Spinner spnTipoHig = viewTipo.findViewById(R.id.spnTipohig);
                    EditText edtObs = viewTipo.findViewById(R.id.edtObs);

                    // Codes 0-6 are added in order, so each entry's list position equals its code,
                    // and the labels match those in vincula.
                    List<TipoHigienizacao> tipoHigienizacaos = new ArrayList<>();
                    TipoHigienizacao tipoHigienizacao = new TipoHigienizacao();
                    tipoHigienizacao.setCodigo(0);
                    tipoHigienizacao.setDescricao("---");
                    tipoHigienizacaos.add(tipoHigienizacao);

                    TipoHigienizacao tipoHigienizacao1 = new TipoHigienizacao();
                    tipoHigienizacao1.setCodigo(1);
                    tipoHigienizacao1.setDescricao("LIMPEZA CONCORRENTE");
                    tipoHigienizacaos.add(tipoHigienizacao1);

                    TipoHigienizacao tipoHigienizacao2 = new TipoHigienizacao();
                    tipoHigienizacao2.setCodigo(2);
                    tipoHigienizacao2.setDescricao("LIMPEZA TERMINAL");
                    tipoHigienizacaos.add(tipoHigienizacao2);

                    TipoHigienizacao tipoHigienizacao3 = new TipoHigienizacao();
                    tipoHigienizacao3.setCodigo(3);
                    tipoHigienizacao3.setDescricao("DESINFECÇÃO CONCORRENTE");
                    tipoHigienizacaos.add(tipoHigienizacao3);

                    TipoHigienizacao tipoHigienizacao4 = new TipoHigienizacao();
                    tipoHigienizacao4.setCodigo(4);
                    tipoHigienizacao4.setDescricao("DESINFECÇÃO TERMINAL");
                    tipoHigienizacaos.add(tipoHigienizacao4);

                    TipoHigienizacao tipoHigienizacao5 = new TipoHigienizacao();
                    tipoHigienizacao5.setCodigo(5);
                    tipoHigienizacao5.setDescricao("LEITO EM MANUNTEÇÃO");
                    tipoHigienizacaos.add(tipoHigienizacao5);

                    TipoHigienizacao tipoHigienizacao6 = new TipoHigienizacao();
                    tipoHigienizacao6.setCodigo(6);
                    tipoHigienizacao6.setDescricao("GIRO DE LEITO");
                    tipoHigienizacaos.add(tipoHigienizacao6);

                    // The end date and time shown in the dialog come from this one reading of now.
                    Calendar mCalendar = Calendar.getInstance();
                    int mDay = mCalendar.get(Calendar.DAY_OF_MONTH);
                    int mMonth = mCalendar.get(Calendar.MONTH);
                    int mYear = mCalendar.get(Calendar.YEAR);

                    spnTipoHig.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            tipoHigienizacaoEscolhido[0] = tipoHigienizacaos.get(i);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    // A task with no recorded start takes today's date and the time already shown
                    // on the row.
                    Date dataStringInicio = tarefas.getDataini();
                    if (dataStringInicio == null){
                        String dia = mDay < 10 ? "0" + mDay : mDay + "";
                        String month = mMonth + 1 < 10 ? "0" + (mMonth + 1) : (mMonth + 1) + "";
                        datainicio.setText(dia + "/" + month + "/" + mYear);
                        // the row text is "Inicio: HH:MM"; keep only the time
                        String horaInicioz = ViewHolder.this.horainicio.getText().toString();
                        // substring(8) drops "Inicio: ", so "Inicio: 9:05" gives "às 9:05"; a row
                        // label shorter than 8 characters, such as an empty one, makes substring
                        // throw.
                        horainicio.setText("às "+horaInicioz.substring(8));
                    }else{
                        Calendar mCalendarTime = Calendar.getInstance();
                        mCalendarTime.setTime(dataStringInicio);

                        int mDayInicio = mCalendarTime.get(Calendar.DAY_OF_MONTH);
                        int mMonthInicio = mCalendarTime.get(Calendar.MONTH);
                        int mYearInicio = mCalendarTime.get(Calendar.YEAR);

                        String dia = mDayInicio < 10 ? "0" + mDayInicio : mDayInicio + "";
                        // Calendar.MONTH counts from 0, so it gets +1 before display: 2 becomes
                        // "03".
                        mMonthInicio = mMonthInicio + 1;
                        String month = mMonthInicio < 10 ? "0" + mMonthInicio : mMonthInicio + "";
                        datainicio.setText(dia + "/" + month + "/" + mYearInicio);
                        // Here the hour is zero-padded too, so 9:05 shows as "às 09:05".
                        String hora = mCalendarTime.get(Calendar.HOUR_OF_DAY) < 10 ? "0" + mCalendarTime.get(Calendar.HOUR_OF_DAY) : mCalendarTime.get(Calendar.HOUR_OF_DAY) + "";
                        String minuto = "";
                        if (mCalendarTime.get(Calendar.MINUTE) < 10) {
                            minuto = minuto + "0";
                        } else {
                            minuto = minuto + "";
                        }
                        minuto = minuto + mCalendarTime.get(Calendar.MINUTE);
                        horainicio.setText("às " + hora + ":" + minuto);
                    }

                    String dia = mDay < 10 ? "0" + mDay : mDay + "";
                    mMonth = mMonth + 1;
                    String month = mMonth < 10 ? "0" + mMonth : mMonth + "";
                    datafinal.setText(dia + "/" + month + "/" + mYear);

                    String hora = mCalendar.get(Calendar.HOUR_OF_DAY) < 10 ? "0" + mCalendar.get(Calendar.HOUR_OF_DAY) : mCalendar.get(Calendar.HOUR_OF_DAY) + "";
                    String minuto = "";
                    if (mCalendar.get(Calendar.MINUTE) < 10) {
                        minuto = minuto + "0";
                    } else {
                        minuto = minuto + "";
                    }
                    minuto = minuto + mCalendar.get(Calendar.MINUTE);
                    horafinal.setText("às " + hora + ":" + minuto);


                    ArrayAdapter<TipoHigienizacao> spnOperacao = new ArrayAdapter<>(context, R.layout.support_simple_spinner_dropdown_item, tipoHigienizacaos);
                    spnTipoHig.setAdapter(spnOperacao);
                    // Preselects the task's own type; when no code matches, indexOf receives null
                    // and returns -1.
                    spnTipoHig.setSelection(tipoHigienizacaos.indexOf(tipoHigienizacaos.stream().filter(tph -> tph.getCodigo() ==tarefas.getTipohig()).findAny().orElse(null)));

                    AlertDialog alertDialog = alert.create();
                    // A transparent window background, so only the inflated layout's own drawing
                    // shows around the dialog.
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.show();
                    // The listeners are attached after show(), but clicks are delivered on the
                    // main thread only after this handler returns, so none are missed.
                    salvarTipo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Concluir is hidden at once so the task cannot be saved twice; it
                            // comes back only when the "---" choice is rejected.
                            alertDialog.dismiss();
                            concluir_tarefa.setVisibility(View.GONE);
                            Higexec higexec = new Higexec();
                            // The end time is taken at save, not when the dialog opened, so it can
                            // differ from the time the dialog showed.
                            Calendar mCalendar1 = Calendar.getInstance();
                            higexec.setDatafim(mCalendar1.getTime());
                            higexec.setObservacao(edtObs.getText().toString());


                            // Finds the entry whose list index equals the spinner position; since
                            // positions equal codes, position 3 gives code 3.
                            TipoHigienizacao tipo = tipoHigienizacaos.stream().filter(tipoHigienizacao -> tipoHigienizacaos.indexOf(tipoHigienizacao) == spnTipoHig.getSelectedItemPosition()).findAny().orElse(null);
                            // Code 0 is the "---" placeholder. Choosing it sends nothing and
                            // leaves the row colour, end time and Concluir as they were.
                            if (tipo.getCodigo() == 0) {
                                concluir_tarefa.setVisibility(View.VISIBLE);
                                return;
                            }
                            higexec.setTipohig(tipo.getCodigo());



                            // A row started here closes the execution its own start opened. A
                            // row that was already started when the list loaded uses the id
                            // loaded with it.
                            if (inicios.containsKey(tarefas)) {
                                higexec.setNumhigexec(inicios.get(tarefas).getNumhigexec());
                            } else {
                                higexec.setNumhigexec(tarefas.getNumhigexec());
                            }
                            // Status 3 matches vincula's done case.
                            higexec.setStatus(3d);
                            higexec.setNumroteiro(tarefas.getNumroteiro());
                            // The task is marked done before the answer arrives, so a rebind shows
                            // it green; onFailureSetTarefaInicio reverts it if the send fails.
                            tarefas.setStatus("3");
                            tarefas.setDatafim(higexec.getDatafim());
                            // Kept so that a failure can find this row and roll it back.
                            fins.put(tarefas, higexec);

                            mOperadorPresenter = new OperadorPresenter(AdapterSubTarefas.this);
                            // A finish goes through the same presenter call as a start; only the
                            // Higexec's status and fields differ.
                            mOperadorPresenter.setTarefaInicio(higexec);

                            lyt_concluido.setBackgroundColor(ContextCompat.getColor(context, R.color.tarefa_green));

                            String minuto = "";
                            if (mCalendar1.get(Calendar.MINUTE) < 10) {
                                minuto = minuto + "0";
                            } else {
                                minuto = minuto + "";
                            }
                            minuto = minuto + mCalendar1.get(Calendar.MINUTE);
                            // Uses the save instant with an unpadded hour, for example "Fim:
                            // 9:05".
                            horafim.setText("Fim: " + mCalendar1.get(Calendar.HOUR_OF_DAY) + ":" + minuto);

                        }
                    });
                    cancelarTipo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                            // Clears every paint flag on the row's name text; Concluir stays
                            // visible, so the task can still be concluded later.
                            cc.setPaintFlags(0);
                        }
                    });
                    started[0] = false;
                }
            });
        }
    }
}
