/*
 * Shows a list of CentroCusto in a RecyclerView, one centrocusto_linha row per item, with each
 * row's text set from the item's getNomecc. onCreateViewHolder inflates a row with the stored
 * Context. onBindViewHolder then passes the item at that position to the holder's vincula, which
 * keeps the item and fills the text. The adapter keeps the list reference it was given, so the
 * item count and binding follow whatever that list holds.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.data.model.CentroCusto;

import java.util.List;

public class SetorAdapter extends RecyclerView.Adapter<SetorAdapter.ViewHolder> {

    private List<CentroCusto> centroCustos;
    private Context context;

    public SetorAdapter(List<CentroCusto> centroCustos, Context context) {
        this.centroCustos = centroCustos;
        this.context = context;
    }

    @Override
    public SetorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent still
        // supplies the layout params for the inflated root.
        View view = LayoutInflater.from(context).inflate(R.layout.centrocusto_linha,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SetorAdapter.ViewHolder holder, int position) {
        holder.vincula(centroCustos.get(position));
    }

    @Override
    public int getItemCount() {
        return centroCustos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CentroCusto centroCusto;
        TextView texto;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            texto = itemView.findViewById(R.id.texto);

        }

        public void vincula(CentroCusto centroCusto) {
            this.centroCusto = centroCusto;
            texto.setText(centroCusto.getNomecc());
        }

    }
}
