/*
 * Shows Acomodacao items in a RecyclerView, with one inflated acomodacao_line row per item holding
 * its accommodation text and a clean button. onBindViewHolder hands each item to its ViewHolder,
 * which keeps it for the row tap, and then wires the button to the clean callback given to the
 * constructor. Row taps go to the listener set through setOnClickListener, and button taps go to
 * onClickListenerLimpa; each receives the item and its position.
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
import br.com.zenlavia.higienelimpeza.data.model.Acomodacao;

import java.util.List;

public class AcomodacaoAdapter extends RecyclerView.Adapter<AcomodacaoAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference and not copied, since getItemCount and binding read it directly, so the
     * caller must notify the adapter after changing it.
     */
    private List<Acomodacao> acomodacaoList;
    /**
     * Row-tap callback that stays null until setOnClickListener runs, and the row handler calls it
     * without a null check.
     */
    private OnClickListener onClickListener;
    private onClickListenerLimpa onClickListenerLimpa;

    public AcomodacaoAdapter(List<Acomodacao> acomodacaoList, Context context,
                             AcomodacaoAdapter.onClickListenerLimpa onClickListenerLimpa) {
        this.acomodacaoList = acomodacaoList;
        this.context = context;
        this.onClickListenerLimpa = onClickListenerLimpa ;
    }

    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    public void setOnClickListenerLimpa(AcomodacaoAdapter.onClickListenerLimpa onClickListenerLimpa){
        this.onClickListenerLimpa = onClickListenerLimpa;
    }

    @Override
    public AcomodacaoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // RecyclerView attaches it itself.
        View v = LayoutInflater.from(context).inflate(R.layout.acomodacao_line,
                parent,false);

        return new AcomodacaoAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final AcomodacaoAdapter.ViewHolder holder,final int position) {

        holder.vincula(acomodacaoList.get(position));

        // Set again on every bind because holders are recycled, using the position captured at
        // bind time, whereas the row tap reads getAdapterPosition when tapped.
        holder.mBtn_limpar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListenerLimpa.onClick(acomodacaoList.get(position), position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return acomodacaoList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView mText_acomodacao;
        private Button mBtn_limpar;
        private Acomodacao acomodacao;

        public ViewHolder(View view) {
            super(view);

            mText_acomodacao = view.findViewById(R.id.text);
            mBtn_limpar = view.findViewById(R.id.btn_limpar);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // acomodacao is whatever vincula last stored, so a recycled holder reports the
                    // item it currently shows.
                    onClickListener.onClick(acomodacao, getAdapterPosition());
                }
            });

        }

        public void vincula(Acomodacao acomodacao){
            this.acomodacao = acomodacao;
            mText_acomodacao.setText(acomodacao.getAccommodation());
        }
    }

    public interface OnClickListener{
        public void onClick(Acomodacao acomodacao, int position);
    }

    /**
     * Same signature as OnClickListener, but only the clean button reaches it.
     */
    public interface onClickListenerLimpa{
        public void onClick(Acomodacao acomodacao, int position);
    }
}
