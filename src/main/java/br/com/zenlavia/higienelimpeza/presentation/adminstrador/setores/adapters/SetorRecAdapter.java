/*
 * Lists CentroCusto sectors in a RecyclerView, with one setor_line row per sector showing its
 * nomecc name and a clean button. Each holder keeps the sector passed to vinvula. A row tap sends
 * that sector to the listener set through setOnClickListener. The clean button goes to
 * onClickListenerLimpa, which is supplied in the constructor or replaced with
 * setOnClickListenerLimpa. Both callbacks receive the sector and its position.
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
import br.com.zenlavia.higienelimpeza.data.model.CentroCusto;

import java.util.List;

public class SetorRecAdapter extends RecyclerView.Adapter<SetorRecAdapter.ViewHolder> {

    private Context context;
    /**
     * Kept as passed in and never copied or changed here, so updates made by the caller need a
     * notify call before they show.
     */
    private List<CentroCusto> setorList;
    private OnClickListener onClickListener;
    private onClickListenerLimpa onClickListenerLimpa;

    public SetorRecAdapter(List<CentroCusto> setorList, Context context,
                           SetorRecAdapter.onClickListenerLimpa onClickListenerLimpa) {
        this.setorList = setorList;
        this.context = context;
        this.onClickListenerLimpa = onClickListenerLimpa;
    }

    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener ;
    }

    public void setOnClickListenerLimpa(SetorRecAdapter.onClickListenerLimpa onClickListenerLimpa){
        this.onClickListenerLimpa = onClickListenerLimpa ;
    }

    @Override
    public SetorRecAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.setor_line,
                parent,false);

        return new SetorRecAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final SetorRecAdapter.ViewHolder holder, final int position) {

        // Stores the sector on the holder before the button is wired, so a later row tap sees the
        // current item.
        holder.vinvula(setorList.get(position));

        // Set again on every bind, this handler takes the item from setorList at the position
        // captured here rather than the holder's stored sector.
        holder.btn_limpar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListenerLimpa.onClick(setorList.get(position), position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return setorList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private CentroCusto setor;
        TextView text_setor;
        Button btn_limpar;

        public ViewHolder(View view) {
            super(view);

            text_setor = view.findViewById(R.id.text_setor);
            btn_limpar = view.findViewById(R.id.btn_limpar);

            // The row tap reads the stored sector and the live position when tapped, so it matches
            // what the recycled holder shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListener.onClick(setor, getAdapterPosition());
                }
            });

            btn_limpar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListenerLimpa.onClick(setor, getAdapterPosition());
                }
            });

        }

        public void vinvula(CentroCusto setor){
            this.setor = setor;
            text_setor.setText(setor.getNomecc());

        }
    }

    public interface OnClickListener{
        public void onClick(CentroCusto setor, int position);
    }

    public interface onClickListenerLimpa{
        public void onClick(CentroCusto setor, int position);
    }
}
