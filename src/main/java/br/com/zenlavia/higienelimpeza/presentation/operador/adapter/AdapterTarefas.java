/*
 * Shows one row per TarefasOperador entry, using the linha_cab_fazer layout: a header plus three
 * nested vertical lists. On each bind, vincula first drops tasks and eventual items whose date is
 * not today. It then splits the remaining tasks by status into concluded and pending lists and
 * gives each list, and the eventual items, its own nested adapter. The header and the arrow button
 * share one collapse flag per view holder, which hides or shows the pending list. DateToCalendar
 * supplies the midnight-truncated calendars used for the same-day test.
 */
package br.com.zenlavia.higienelimpeza.presentation.operador.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.data.model.Eventual;
import br.com.zenlavia.higienelimpeza.data.model.Tarefas;
import br.com.zenlavia.higienelimpeza.data.model.TarefasOperador;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class AdapterTarefas extends RecyclerView.Adapter<AdapterTarefas.ViewHolder>{

    private List<TarefasOperador> tarefasOperadors;
    private Context context;
    /**
     * Handed unchanged to every AdapterSubTarefas and AdapterTarefasEventuais this adapter
     * creates; nothing here reads it.
     */
    private View view;

    public AdapterTarefas(List<TarefasOperador> tarefasOperadors, Context context, View view) {
        this.tarefasOperadors = tarefasOperadors;
        this.context = context;
        this.view = view;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.linha_cab_fazer, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position){
        // The position is passed along, but vincula does not use it.
        holder.vincula(tarefasOperadors.get(position), position);
    }

    @Override
    public int getItemCount() {
        return tarefasOperadors.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        TarefasOperador tarefasOperador;
        TextView qt_sala;
        RecyclerView recTerefas;
        RecyclerView recTerefasEventuais;
        RecyclerView recTarefasConcluidas;

        LinearLayout layout_concluidas;
        ImageView imgbtn_control_max_min;
        RelativeLayout cabLyt;

        public ViewHolder(final View itemView){
            super(itemView);
            title = itemView.findViewById(R.id.titleCab);
            recTerefas = itemView.findViewById(R.id.recTerefas);
            // Each nested list needs its own layout manager, or RecyclerView lays out none of its
            // items.
            recTerefas.setLayoutManager(new LinearLayoutManager(context));
            recTerefasEventuais = itemView.findViewById(R.id.recTerefasEventuais);
            recTerefasEventuais.setLayoutManager(new LinearLayoutManager(context));
            recTarefasConcluidas = itemView.findViewById(R.id.recTarefasConcluidas);
            recTarefasConcluidas.setLayoutManager(new LinearLayoutManager(context));

            layout_concluidas = itemView.findViewById(R.id.layout_concluidas);
            // Starts hidden; vincula shows it only when concluded tasks exist.
            layout_concluidas.setVisibility(View.GONE);
            imgbtn_control_max_min = itemView.findViewById(R.id.imgbtn_control_max_min);
            cabLyt = itemView.findViewById(R.id.cabLyt);
            // true while the task list is collapsed
            final boolean[] pode = {false};
            imgbtn_control_max_min.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pode[0]){
                        recTerefas.setVisibility(View.VISIBLE);
                        pode[0] = false;
                        imgbtn_control_max_min.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
                    }else{
                        recTerefas.setVisibility(View.GONE);
                        pode[0] = true;
                        imgbtn_control_max_min.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
                    }
                }
            });
            // Repeats the arrow's toggle on the same flag, so a tap on the header or on the arrow
            // gives the same result.
            cabLyt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pode[0]){
                        recTerefas.setVisibility(View.VISIBLE);
                        pode[0] = false;
                        imgbtn_control_max_min.setImageResource(R.drawable.ic_arrow_drop_up_black_24dp);
                    }else{
                        recTerefas.setVisibility(View.GONE);
                        pode[0] = true;
                        imgbtn_control_max_min.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
                    }
                }
            });

        }

        public void vincula(TarefasOperador tarefasOperador, int pos) {
            this.tarefasOperador = tarefasOperador;
            this.title.setText(tarefasOperador.getNomeeqp().toUpperCase());

            // The task dates are rearranged into this pattern before parsing.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date hj = new Date();
            // Today's midnight is computed once per bind and compared against every entry.
            Calendar hoje = DateToCalendar(hj, true);
            // keep only today's tasks
            for (Iterator<Tarefas> it = tarefasOperador.getTarefas().iterator(); it.hasNext(); ) {
                Tarefas tarefa = it.next();
                // Characters 0–3, 5–6 and 8–9 are taken as year, month and day, so a date starting
                // yyyy-MM-dd is rebuilt as dd/MM/yyyy for sdf.
                String ano = tarefa.getData().substring(0, 4);
                String mes = tarefa.getData().substring(5, 7);
                String dia = tarefa.getData().substring(8, 10);
                try {
                    Calendar dt = DateToCalendar(sdf.parse(dia + "/" + mes + "/" + ano), true);
                    // Both calendars are at midnight, so any nonzero result means a different day.
                    // Removing through the iterator avoids a ConcurrentModificationException
                    // during the loop.
                    if (hoje.compareTo(dt) != 0){
                        it.remove();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // Applies the same today-only filter to the eventual items, reading getDate instead of
            // getData.
            for (Iterator<Eventual> ite = tarefasOperador.getEventuais().iterator(); ite.hasNext(); ) {
                Eventual eventual = ite.next();
                String ano = eventual.getDate().substring(0, 4);
                String mes = eventual.getDate().substring(5, 7);
                String dia = eventual.getDate().substring(8, 10);
                try {
                    Calendar dt = DateToCalendar(sdf.parse(dia + "/" + mes + "/" + ano), true);
                    if (hoje.compareTo(dt) != 0){
                        ite.remove();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            List<Tarefas> tarefasConcluidas = new ArrayList<>();
            List<Tarefas> tarefasAFazer = new ArrayList<>();

            for (Tarefas t : tarefasOperador.getTarefas() ){
                // Status "3" marks a concluded task; every other status value goes to the pending
                // list.
                if (t.getStatus().equals("3")){
                    tarefasConcluidas.add(t);
                }else{
                    tarefasAFazer.add(t);
                }
            }


            // The concluded list gets an adapter only when it has entries; otherwise the section is
            // hidden, also on a recycled row that showed another team's.
            if (!tarefasConcluidas.isEmpty()){
                layout_concluidas.setVisibility(View.VISIBLE);
                AdapterSubTarefas adapterSubTarefas = new AdapterSubTarefas(tarefasConcluidas, context, view);
                recTarefasConcluidas.setAdapter(adapterSubTarefas);
            } else {
                layout_concluidas.setVisibility(View.GONE);
            }
            if (tarefasOperador.getTarefas() != null){
                // A new adapter is built on each bind and replaces whatever the recycled row
                // showed before.
                AdapterSubTarefas adapterSubTarefas = new AdapterSubTarefas(tarefasAFazer, context, view);
                recTerefas.setAdapter(adapterSubTarefas);
            }
            if (tarefasOperador.getEventuais() != null){
                // Receives the eventual list as it is after the date filter above.
                AdapterTarefasEventuais adapterTarefasEventuais = new AdapterTarefasEventuais(tarefasOperador.getEventuais(), context, view);
                recTerefasEventuais.setAdapter(adapterTarefasEventuais);
            }


        }

    }
    /**
     * Returns a Calendar in the default time zone and locale. With zerahora true, the hour,
     * minute, second and millisecond fields are zeroed, so 14:30 and 09:05 on the same day both
     * become 00:00:00.000 and compareTo returns 0. With false, the time is kept as given.
     */
    public static Calendar DateToCalendar(Date date, boolean zerahora){

        Calendar c = Calendar.getInstance();
        c.setTime(date);
        if (zerahora) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        return c;
    }

}
