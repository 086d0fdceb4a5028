/*
 * Lists occasional cleaning tasks as cards and lets the operator start and finish each one.
 * onBindViewHolder hands each task to ViewHolder.vincula, which draws the card from the task's
 * status (1 to start, 2 in progress, 3 done) and wires the Iniciar and Concluir buttons. Starting
 * builds a status-2 Higexec and finishing builds a status-3 Higexec; both are kept in the inicios
 * and fins maps, stored on the task, and sent through OperadorPresenter.setTarefaInicio. The
 * presenter answers through this class's OperadorView callbacks, which either store the new
 * execution id or roll the affected rows back.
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
import br.com.zenlavia.higienelimpeza.business.sessionBO.SessionBO;
import br.com.zenlavia.higienelimpeza.data.model.Eventual;
import br.com.zenlavia.higienelimpeza.data.model.Higexec;
import br.com.zenlavia.higienelimpeza.data.model.IdCurrentHigexec;
import br.com.zenlavia.higienelimpeza.data.model.Tarefas;
import br.com.zenlavia.higienelimpeza.data.model.TarefasOperador;
import br.com.zenlavia.higienelimpeza.data.model.TipoHigienizacao;
import br.com.zenlavia.higienelimpeza.presentation.operador.presenter.OperadorPresenter;
import br.com.zenlavia.higienelimpeza.presentation.operador.view.OperadorView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class AdapterTarefasEventuais extends RecyclerView.Adapter<AdapterTarefasEventuais.ViewHolder> implements OperadorView {

    /**
     * Shared by every row. It is replaced by a new presenter on each status-1 bind and on each
     * start or finish click, so the getListaToDo call in onSucessSetTarefaInicio goes through
     * whichever presenter was created last.
     */
    private OperadorPresenter mOperadorPresenter;
    /**
     * Set only through setOnClickListenner; its type is AdapterSubTarefas's interface, not the
     * onClickListenner declared at the end of this class.
     */
    private AdapterSubTarefas.onClickListenner onClickListenner;
    /**
     * The caller's list itself, not a copy: status and date changes made here land on the caller's
     * objects, and notifyDataSetChanged rebinds from them.
     */
    private List<Eventual> eventuals;
    private Context context;
    /**
     * Each started row's Higexec, whose numhigexec the start's answer fills in.
     */
    private Map<Eventual, Higexec> inicios = new HashMap<>();
    /**
     * Each finished row's Higexec.
     */
    private Map<Eventual, Higexec> fins = new HashMap<>();
    /**
     * Anchor for the success Snackbar in onSucessSetTarefaInicio.
     */
    private View view;
    /**
     * Holds the time of the latest start click, shared by all rows; the Calendar locals of the
     * same name in vincula shadow it.
     */
    private Calendar mCalendar;


    /**
     * The adapter reads the tasks, its Context for inflating and colours, and the Snackbar anchor
     * from these three arguments; nothing is fetched here.
     */
    public AdapterTarefasEventuais(List<Eventual> tarefas, Context context, View view) {
        this.context = context;
        eventuals = tarefas;
        this.view = view;
    }
    public void setOnClickListenner(AdapterSubTarefas.onClickListenner onClickListenner) {
        this.onClickListenner = onClickListenner;
    }


    /**
     * Holds one card's views and the task bound to it; its click handlers read the eventual field,
     * so they always act on the row's current task.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View task_check, medication_check_box;
        TextView cc,traco,ca,datetarefa,horainicio,horafim, tipohigi;
        Button iniciar_tarefa, concluir_tarefa;
        RelativeLayout lyt_concluido;
        CardView lytTotal;
        /**
         * Replaced on every bind, so a recycled holder's dialog and save handler work on the task
         * it now shows.
         */
        Eventual eventual;

        public ViewHolder(View itemView) {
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
         * Draws the card in one of three ways, depending on status. A status other than 1, 2 or 3
         * changes nothing, so the holder keeps whatever it last showed.
         */
        public void vincula(Eventual eventual){
            this.eventual = eventual;
            boolean[] start = {false};
            // Status 1 shows Iniciar, status 2 shows Concluir on yellow, and status 3 shows no
            // button, on green.
            switch(eventual.getStatus()){
                case 1:
                    // A recycled holder may have shown a started or done row: a row to start has
                    // no colour, only Iniciar and no times.
                    lyt_concluido.setBackgroundColor(Color.TRANSPARENT);
                    iniciar_tarefa.setVisibility(View.VISIBLE);
                    concluir_tarefa.setVisibility(View.GONE);
                    horainicio.setText("");
                    horafim.setText("");
                    cc.setText(eventual.getNomecc());
                    String ccc = eventual.getCodaco();
                    if(ccc != null){
                        traco.setVisibility(View.VISIBLE);
                        ca.setVisibility(View.VISIBLE);
                        ca.setText(ccc);
                    }
                    else{
                        traco.setVisibility(View.GONE);
                        ca.setVisibility(View.GONE);
                    }
                    // Codes 1 to 6 give the same labels, in the same order, as the finish dialog's
                    // list; any other code leaves the label text unchanged.
                    switch (eventual.getTipohigi()){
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
                    // The slices expect getDate() to begin with year-month-day as yyyy-MM-dd. For
                    // example "yyyy-MM-dd..." becomes "dd/MM/yyyy". A shorter string throws
                    // StringIndexOutOfBoundsException.
                    String datatarefa = eventual.getDate();
                    String ano = datatarefa.substring(0, 4);
                    String mes = datatarefa.substring(5, 7);
                    String dia = datatarefa.substring(8, 10);
                    datetarefa.setText(dia + "/" + mes + "/" + ano + " (Hoje)");
                    // A start time is shown only when the task already has one. For example, a
                    // start at 9:05 shows "Inicio: 9:05", with the hour unpadded and the minute
                    // padded to two digits.
                    if(eventual.getDataini() != null){
                        Date day = eventual.getDataini();
                        Calendar mCalendar = Calendar.getInstance();
                        mCalendar.setTime(day);
                        // Pads only the minute: minute 5 becomes "05", and minute 30 stays "30".
                        String minute = mCalendar.get(Calendar.MINUTE) < 10 ? "0" + mCalendar.get(Calendar.MINUTE) : mCalendar.get(Calendar.MINUTE) + "";
                        horainicio.setText("Inicio: " + mCalendar.get(Calendar.HOUR_OF_DAY) + ":" + minute);
                    }
                    // A presenter is made here so that the success callback has one even before
                    // any click on this row.
                    mOperadorPresenter = new OperadorPresenter(AdapterTarefasEventuais.this);
                    // Both listeners are set again on every bind, so each one acts on the task
                    // bound now rather than on a recycled holder's earlier task.
                    iniciarTarefa(this.eventual);
                    concluirTarefa(start, this.eventual);
                    break;
                // In progress. The label, area and date are drawn as for status 1, and the end
                // time is cleared because the task has not finished.
                case 2:
                    switch (eventual.getTipohigi()){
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
                    cc.setText(eventual.getNomecc());
                    ccc = eventual.getCodaco();
                    if(ccc != null){
                        traco.setVisibility(View.VISIBLE);
                        ca.setVisibility(View.VISIBLE);
                        ca.setText(ccc);
                    }
                    else{
                        traco.setVisibility(View.GONE);
                        ca.setVisibility(View.GONE);
                    }
                    // These names were declared under case 1; a switch's cases share one scope, so
                    // here they are only assigned before use.
                    datatarefa = eventual.getDate();
                    ano = datatarefa.substring(0, 4);
                    mes = datatarefa.substring(5, 7);
                    dia = datatarefa.substring(8, 10);
                    if(eventual.getDataini() != null){
                        Date day = eventual.getDataini();
                        Calendar mCalendar = Calendar.getInstance();
                        mCalendar.setTime(day);
                        String minute = mCalendar.get(Calendar.MINUTE) < 10 ? "0" + mCalendar.get(Calendar.MINUTE) : mCalendar.get(Calendar.MINUTE) + "";
                        horainicio.setText("Inicio: " + mCalendar.get(Calendar.HOUR_OF_DAY) + ":" + minute);
                    }
                    datetarefa.setText(dia + "/" + mes + "/" + ano + " (Hoje)");
                    horafim.setText("");
                    // Yellow marks a started task, the same colour the start click sets.
                    lyt_concluido.setBackgroundColor(ContextCompat.getColor(context, R.color.tarefa_yelow));
                    concluir_tarefa.setVisibility(View.VISIBLE);
                    iniciar_tarefa.setVisibility(View.GONE);
                    // Only the finish listener is needed, because Iniciar is hidden for this
                    // status.
                    concluirTarefa(start, eventual);
                    break;
                // Done: shows the start time and, when the task has one, the end time, both in the
                // same "H:mm" form as above.
                case 3:
                    cc.setText(this.eventual.getNomecc());
                    String cca = eventual.getCodaco();
                    if(cca != null){
                        traco.setVisibility(View.VISIBLE);
                        ca.setVisibility(View.VISIBLE);
                        ca.setText(cca);
                    }
                    else{
                        traco.setVisibility(View.GONE);
                        ca.setVisibility(View.GONE);
                    }
                    switch (eventual.getTipohigi()){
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
                    String datatareq = this.eventual.getDate();
                    String anos = datatareq.substring(0, 4);
                    String mess = datatareq.substring(5, 7);
                    String days = datatareq.substring(8, 10);
                    datetarefa.setText(days + "/" + mess + "/" + anos + " (Hoje)");
                    if(this.eventual.getDataini() != null) {
                        Date day = this.eventual.getDataini();
                        Calendar mCalendar = Calendar.getInstance();
                        mCalendar.setTime(day);
                        if(this.eventual.getDatafim() != null){
                            Date date = this.eventual.getDatafim();
                            Calendar end = Calendar.getInstance();
                            end.setTime(date);
                            String minute = end.get(Calendar.MINUTE) < 10 ? "0" + end.get(Calendar.MINUTE) : end.get(Calendar.MINUTE) + "";
                            horafim.setText("Fim: " + end.get(Calendar.HOUR_OF_DAY) + ":" + minute);
                        }
                        String minute = mCalendar.get(Calendar.MINUTE) < 10 ? "0" + mCalendar.get(Calendar.MINUTE) : mCalendar.get(Calendar.MINUTE) + "";
                        horainicio.setText("Inicio: " + mCalendar.get(Calendar.HOUR_OF_DAY) + ":" + minute);
                    }
                    // Green with both buttons hidden; no listeners are set, so a finished card
                    // cannot be acted on again.
                    lyt_concluido.setBackgroundColor(ContextCompat.getColor(context, R.color.tarefa_green));
                    concluir_tarefa.setVisibility(View.GONE);
                    iniciar_tarefa.setVisibility(View.GONE);
                    break;
            }
        }

        /**
         * Sets Iniciar's click. The click colours the card, records the start, updates the task,
         * sends the record to the presenter and shows the start time, all before any answer
         * arrives.
         */
        private void iniciarTarefa(Eventual eventual){
            iniciar_tarefa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    concluir_tarefa.setVisibility(View.VISIBLE);
                    iniciar_tarefa.setVisibility(View.GONE);
                    lyt_concluido.setBackgroundColor(ContextCompat.getColor(context, R.color.tarefa_yelow));
                    // The execution record copies the task's event, area, place and hygiene type,
                    // so the server can tie it to this task.
                    Higexec higexec = new Higexec();
                    higexec.setNumevent(eventual.getNumevent());
                    higexec.setCodcc(eventual.getCodcc());
                    higexec.setCodaco(eventual.getCodaco());
                    higexec.setCodlei(eventual.getCodlei());
                    higexec.setTipohig(eventual.getTipohigi());
                    // The start time is taken from the clock once, so the record, the task and the
                    // text shown all carry the same instant.
                    mCalendar = Calendar.getInstance();
                    higexec.setDataini(mCalendar.getTime());
                    SessionBO bo = new SessionBO();
                    // The operator code comes from the logged-in session user.
                    higexec.setCodope(bo.getUser().getCode());
                    higexec.setStatus(2);
                    // Restarting the same task replaces its earlier entry, so each task has at
                    // most one pending start.
                    inicios.put(eventual, higexec);
                    // The task itself is started too, so its row shows it started when bound again.
                    eventual.setStatus(2);
                    eventual.setDataini(higexec.getDataini());
                    mOperadorPresenter = new OperadorPresenter(AdapterTarefasEventuais.this);
                    // The answer to this call arrives in onSucessSetTarefaInicio or
                    // onFailureSetTarefaInicio.
                    mOperadorPresenter.setTarefaInicio(higexec);
                    String minute = mCalendar.get(Calendar.MINUTE) < 10 ? "0" + mCalendar.get(Calendar.MINUTE) : mCalendar.get(Calendar.MINUTE) + "";
                    horainicio.setText("Inicio: " + mCalendar.get(Calendar.HOUR_OF_DAY) + ":" + minute);
                }
            });
        }
        /**
         * Sets Concluir's click. The click opens a dialog showing start and end date and time, a
         * hygiene-type choice and a note; Salvar turns these into a status-3 execution.
         */
        private void concluirTarefa(boolean[] start, Eventual eventual){
            concluir_tarefa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    View dialogView = inflater.inflate(R.layout.tipo_higienizacao, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setView(dialogView);
                    // A one-element array, so the anonymous spinner listener can replace the
                    // chosen type from inside its callback.
                    final TipoHigienizacao[] tipoHigienizacaoEscolhido = {new TipoHigienizacao()};
                    Button salvar = dialogView.findViewById(R.id.salvar_tipo);
                    Button cancelar = dialogView.findViewById(R.id.cancelar_tipo);
                    TextView data_inicio = dialogView.findViewById(R.id.data_inicio);
                    TextView hora_inicio = dialogView.findViewById(R.id.hora_inicio);
                    TextView data_final = dialogView.findViewById(R.id.data_final);
                    TextView hora_final = dialogView.findViewById(R.id.hora_final);
                    Spinner tipo_higi = dialogView.findViewById(R.id.spnTipohig);
                    EditText edtObs = dialogView.findViewById(R.id.edtObs);
                    // Built in code order 1 to 6, so list position p holds code p + 1. For
                    // example, position 3 is "DESINFECÇÃO TERMINAL", code 4.
                    List<TipoHigienizacao> tipoHigienizacaos = new ArrayList<>();
                    TipoHigienizacao tipo = new TipoHigienizacao();
                    tipo.setCodigo(1);
                    tipo.setDescricao("LIMPEZA CONCORRENTE");
                    tipoHigienizacaos.add(tipo);
                    tipo = new TipoHigienizacao();
                    tipo.setCodigo(2);
                    tipo.setDescricao("LIMPEZA TERMINAL");
                    tipoHigienizacaos.add(tipo);
                    tipo = new TipoHigienizacao();
                    tipo.setCodigo(3);
                    tipo.setDescricao("DESINFECÇÃO CONCORRENTE");
                    tipoHigienizacaos.add(tipo);
                    tipo = new TipoHigienizacao();
                    tipo.setCodigo(4);
                    tipo.setDescricao("DESINFECÇÃO TERMINAL");
                    tipoHigienizacaos.add(tipo);
                    tipo = new TipoHigienizacao();
                    tipo.setCodigo(5);
                    tipo.setDescricao("LEITO EM MANUNTEÇÃO");
                    tipoHigienizacaos.add(tipo);
                    tipo = new TipoHigienizacao();
                    tipo.setCodigo(6);
                    tipo.setDescricao("GIRO DE LEITO");
                    tipoHigienizacaos.add(tipo);
                    // The current date fills the end fields, and also the start date when the task
                    // has no start.
                    final int dia, mes, ano;
                    Calendar calendario = Calendar.getInstance();
                    dia = calendario.get(Calendar.DAY_OF_MONTH);
                    // Calendar.MONTH counts from 0, hence the "+ 1" below: March gives 2, which is
                    // shown as "03".
                    mes = calendario.get(Calendar.MONTH);
                    ano = calendario.get(Calendar.YEAR);
                    tipo_higi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            tipoHigienizacaoEscolhido[0] = (tipoHigienizacaos.get(position));
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    // When the task already has a start, both date and time come from it, with
                    // day, month, hour and minute padded. For example, 9:05 on the 7th of March is
                    // shown as "07/03/<year>" and "às 09:05".
                    if(ViewHolder.this.eventual.getDataini() != null){
                        Date day = ViewHolder.this.eventual.getDataini();
                        Calendar Calendario = Calendar.getInstance();
                        Calendario.setTime(day);
                        int diaIni = Calendario.get(Calendar.DAY_OF_MONTH);
                        int mesIni = Calendario.get(Calendar.MONTH);
                        int anoIni = Calendario.get(Calendar.YEAR);
                        String MesA = mesIni + 1 < 10 ? "0" + (mesIni + 1) : (mesIni + 1) + "";
                        String DiaA = diaIni < 10 ? "0" + diaIni : diaIni + "";
                        hora_inicio.setText("às " +(Calendario.get(Calendar.HOUR_OF_DAY) < 10 ? "0" + Calendario.get(Calendar.HOUR_OF_DAY)
                                : Calendario.get(Calendar.HOUR_OF_DAY) + "")+":" +(Calendario.get(Calendar.MINUTE) < 10 ? "0" : "") + Calendario.get(Calendar.MINUTE));
                        data_inicio.setText(DiaA + "/" + MesA + "/" + anoIni);
                    }
                    else{
                        // With no start on the task, the start date is today. The start time is
                        // cut from the card's text: "Inicio: 9:05" minus its first 8 characters
                        // gives "9:05". If that text has fewer than 8 characters, substring throws
                        // StringIndexOutOfBoundsException.
                        data_inicio.setText((dia < 10 ? "0" + dia : dia) + "/" + (mes + 1 < 10 ? "0" + (mes + 1) : (mes + 1)) + "/" + ano);
                        hora_inicio.setText("às " + horainicio.getText().toString().substring(8));
                    }
                    // The end is always the moment the dialog opens, padded the same way: 14:07
                    // becomes "às 14:07".
                    String mesA = (mes + 1 < 10 ? "0" : "") + (mes + 1);
                    data_final.setText((dia < 10 ? "0" + dia : dia + "") + "/" + mesA + "/" + ano);
                    String hour = (calendario.get(Calendar.HOUR_OF_DAY) < 10 ? "0" + calendario.get(Calendar.HOUR_OF_DAY)
                            : calendario.get(Calendar.HOUR_OF_DAY) + "");

                    hora_final.setText("às " + hour +":"+(calendario.get(Calendar.MINUTE) < 10 ? "0" + calendario.get(Calendar.MINUTE)
                            : calendario.get(Calendar.MINUTE) + ""));

                    // ArrayAdapter shows each TipoHigienizacao by its toString().
                    ArrayAdapter<TipoHigienizacao> arrayTipoHigi = new ArrayAdapter<TipoHigienizacao>(context, R.layout.support_simple_spinner_dropdown_item, tipoHigienizacaos);
                    tipo_higi.setAdapter(arrayTipoHigi);
                    // Preselects the task's own hygiene type, so the operator only changes it when
                    // the work done differs.
                    Optional<TipoHigienizacao> opc = tipoHigienizacaos.stream().filter(tp -> tp.getCodigo() == ViewHolder.this.eventual.getTipohigi()).findAny();
                    // When no type matches, indexOf(null) gives -1, because the list holds no
                    // null.
                    tipo_higi.setSelection(tipoHigienizacaos.indexOf(opc.orElse(null)));

                    final AlertDialog alertDialog = builder.create();
                    // A transparent window lets the inflated layout's own background and shape
                    // show.
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alertDialog.show();
                    // Saves the finish. The end time is read again at the moment of the click, not
                    // taken from the time the dialog shows, so the two can differ.
                    salvar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            concluir_tarefa.setVisibility(View.GONE);
                            Higexec hig = new Higexec();
                            Calendar dataFinal = Calendar.getInstance();
                            hig.setDatafim(dataFinal.getTime());
                            hig.setObservacao(edtObs.getText().toString());
                            // Keeps the item whose index equals the spinner's selected position,
                            // which is simply the item at that position.
                            Optional<TipoHigienizacao> opt = tipoHigienizacaos.stream().filter(tp -> tipoHigienizacaos.indexOf(tp) == tipo_higi.getSelectedItemPosition()).findAny();
                            // If the spinner has no selection, the Optional is empty, and
                            // getCodigo on null throws NullPointerException.
                            hig.setTipohig(opt.orElse(null).getCodigo());
                            // A row started here closes the execution its own start opened;
                            // otherwise the id stored on the eventual is used.
                            if (inicios.containsKey(ViewHolder.this.eventual)){
                                hig.setNumhigexec(inicios.get(ViewHolder.this.eventual).getNumhigexec());
                            } else{
                                hig.setNumhigexec(ViewHolder.this.eventual.getNumhigexec());
                            }
                            // Status 3 on the record and on the task is what vincula draws as done
                            // after a rebind.
                            hig.setStatus(3);
                            hig.setNumevent(ViewHolder.this.eventual.getNumevent());
                            ViewHolder.this.eventual.setStatus(3);
                            ViewHolder.this.eventual.setDatafim(hig.getDatafim());
                            // Kept so onFailureSetTarefaInicio can find this finish and reopen the
                            // task.
                            fins.put(ViewHolder.this.eventual, hig);
                            mOperadorPresenter = new OperadorPresenter(AdapterTarefasEventuais.this);
                            // The same presenter call as the start, now with a status-3 record;
                            // the success callback tells the two apart by the returned value.
                            mOperadorPresenter.setTarefaInicio(hig);
                            // Uses R.color.green, while a rebind of a done task uses
                            // R.color.tarefa_green.
                            lyt_concluido.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
                            String minute = dataFinal.get(Calendar.MINUTE) < 10 ? "0" + dataFinal.get(Calendar.MINUTE) : dataFinal.get(Calendar.MINUTE) + "";
                            horafim.setText("Fim: " + dataFinal.get(Calendar.HOUR_OF_DAY) + ":" + minute);
                        }
                    });

                    // Closing without saving leaves the task and both maps unchanged; it only
                    // resets the area name's paint flags to 0.
                    cancelar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            cc.setPaintFlags(0);
                        }
                    });
                    start[0] = false;
                }
            });
        }
    }

    /**
     * Inflated with the parent but not attached (false), so RecyclerView attaches the row itself
     * and the parent's layout params apply.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.linha_tarefas_eventuais, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Binding is entirely in vincula; the position only selects the task.
        viewHolder.vincula(eventuals.get(i));
    }

    @Override
    public int getItemCount() {
        return eventuals.size();
    }

    /**
     * The list callbacks below are empty, so this adapter ignores any task list the presenter
     * returns to it.
     */
    @Override
    public void onSuccessGetListTarefas(List<TarefasOperador> tarefas) {

    }

    @Override
    public void onFailueGetListTarefas() {

    }

    @Override
    public void onFailureGetEventualTodo() {
    }

    @Override
    public void onSuccessGetEventualTodo(List<TarefasOperador> tarefas) {

    }

    /**
     * Reads only the first element; a non-null but empty list throws IndexOutOfBoundsException.
     */
    @Override
    public void onSucessSetTarefaInicio(List<IdCurrentHigexec> mCurrentHigexecs) {
        if (mCurrentHigexecs != null){
            // 101010 marks a finished task; any other value is the id of the execution just
            // started, which the presenter keeps on that row's Higexec and the task keeps here
            if(mCurrentHigexecs.get(0).getLast_value() == 101010){
                Snackbar.make(view, R.string.success_task, Snackbar.LENGTH_SHORT).show();
                SessionBO bo = new SessionBO();
                // Asks for the operator's to-do list again after a finished task, using the
                // session user's code and the presenter created last.
                mOperadorPresenter.getListaToDo(bo.getUser().getCode());
            } else {
                // Every started task is updated, not only the latest one; entries whose record
                // still has numhigexec 0 are skipped, so the task keeps its current id.
                for (Map.Entry<Eventual, Higexec> inicio : inicios.entrySet()) {
                    if (inicio.getValue().getNumhigexec() != 0) inicio.getKey().setNumhigexec(inicio.getValue().getNumhigexec());
                }
            }
        }
    }

    @Override
    public void onFailureSetTarefaInicio(String mensage) {
        // A start or finish the server did not take (its Higexec is back one status) puts its row
        // back to not started or in progress, so it can be done again; the message is shown.
        for (Eventual e : eventuals) {
            if (inicios.containsKey(e) && inicios.get(e).getStatus() == 1) {
                inicios.remove(e);
                e.setStatus(1);
                e.setDataini(null);
            }
            if (fins.containsKey(e) && fins.get(e).getStatus() == 2) {
                fins.remove(e);
                e.setStatus(2);
                e.setDatafim(null);
            }
        }
        // Rebinds every card, so the rows put back show Iniciar or Concluir again along with their
        // cleared times.
        notifyDataSetChanged();
        Toast.makeText(context, mensage, Toast.LENGTH_LONG).show();
    }


    /**
     * A callback that takes a task and its position.
     */
    public interface  onClickListenner{
        void onClick(Tarefas tarefa, int position);
    }
}
