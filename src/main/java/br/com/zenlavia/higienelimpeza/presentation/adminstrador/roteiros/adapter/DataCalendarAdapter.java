/*
 * Shows a list of calendar dates, one row per DataCalendario. Each row is inflated from
 * linha_data_calendario and holds only the text that getTextoData returns.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiros.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.data.model.DataCalendario;

import java.util.List;

/**
 * The adapter reads the list it was given directly and does not copy it. If that list changes, the
 * caller must call the notify methods so the row count and the rows stay in step.
 */
public class DataCalendarAdapter extends RecyclerView.Adapter<DataCalendarAdapter.ViewHolder> {

    private List<DataCalendario> dataCalendarios;
    private Context context;

    public DataCalendarAdapter(List<DataCalendario> dataCalendarios, Context context) {
        this.dataCalendarios = dataCalendarios;
        this.context = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot is required. RecyclerView attaches the row itself, and
        // attaching it here as well would throw when the row is added.
        View view = LayoutInflater.from(context).inflate(R.layout.linha_data_calendario,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Recycled holders are rebound here. A holder can move from one date to another, so
        // vincula rewrites the text every time.
        holder.vincula(dataCalendarios.get(position));
    }

    @Override
    public int getItemCount() {
        return dataCalendarios.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textoData;

        /**
         * This holds the item last bound to the holder. Nothing in this file reads it.
         */
        private DataCalendario dataCalendario;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            textoData = itemView.findViewById(R.id.text_data);
        }

        public void vincula(DataCalendario dataCalendario){
            textoData.setText(dataCalendario.getTextoData());
            this.dataCalendario = dataCalendario;
        }

    }
}
