/*
 * Lists Leito items in a RecyclerView, with one leito_limpar_line row per item showing its bed
 * code and a clean button. A single onItemClickListener, set through setOnItemClickListener,
 * receives both the row tap and the button tap, each with the bed and its position. Callers
 * therefore cannot tell from the callback alone which of the two was pressed.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.setores.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.data.model.Leito;

import java.util.List;

public class LeitoAdapter extends RecyclerView.Adapter<LeitoAdapter.ViewHolder> {

    private Context context;
    private List<Leito> leitoList;
    /**
     * Null until setOnItemClickListener runs, and both click handlers call it without checking.
     */
    private LeitoAdapter.onItemClickListener onItemClickListener;

    public LeitoAdapter(List<Leito> leitoList, Context context) {
        this.leitoList = leitoList;
        this.context = context;
    }

    public void setOnItemClickListener(LeitoAdapter.onItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public LeitoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.leito_limpar_line,
                parent,false);

        return new LeitoAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final LeitoAdapter.ViewHolder holder, final int position) {

        holder.vincula(leitoList.get(position));

        // Rebound on each bind with the position captured then, and it reaches the same listener
        // as a tap on the row.
        holder.btn_limpar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onClick(leitoList.get(position), position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return leitoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView text;
        private Button btn_limpar;
        private Leito leito;

        public ViewHolder(View view) {
            super(view);

            text = view.findViewById(R.id.text);
            btn_limpar = view.findViewById(R.id.btn_limpar);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads getAdapterPosition at tap time, which can be NO_POSITION (-1) if the
                    // item was removed before the layout refreshed.
                    onItemClickListener.onClick(leito, getAdapterPosition());
                }
            });

        }

        public void vincula(Leito leito){
            this.leito = leito;
            // getBedCode is the only field of the bed that the row displays.
            text.setText(leito.getBedCode());
        }
    }

    public interface onItemClickListener{
        public void onClick(Leito leito, int position);
    }
}
