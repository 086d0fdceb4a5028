/*
 * Shows the admin's list of standard routes, one row per Roteiro, with cost centre, team, period
 * and weekday. The delete and edit icons on each row report the bound Roteiro and its current
 * adapter position to one onCLickListener. The adapter shares its list with the caller: remove
 * deletes from that same list, then tells RecyclerView which row went away.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiros.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.data.model.Roteiro;

import java.util.List;

public class RoteirosAdapter extends RecyclerView.Adapter<RoteirosAdapter.ViewHolder> {

    private List<Roteiro> roteiroList;
    private Context context;
    /**
     * A listener must be set through setOnCLickListener before any icon is tapped. Both row click
     * handlers call it without a null check.
     */
    private onCLickListener onCLickListener;

    public RoteirosAdapter(List<Roteiro> roteiroList, Context context) {
        this.roteiroList = roteiroList;
        this.context = context;
    }

    public void setOnCLickListener(RoteirosAdapter.onCLickListener onCLickListener) {
        this.onCLickListener = onCLickListener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.linha_roteiro,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.vincula(roteiroList.get(position));
    }

    @Override
    public int getItemCount() {
        return roteiroList.size();
    }

    /**
     * The position must be valid for the current list. List.remove shifts every later item down by
     * one, and notifyItemRemoved animates just that row instead of rebuilding all of them. For
     * example, removing position 2 of 5 leaves 4 items, and the items that were at 3 and 4 move to
     * 2 and 3.
     */
    public void remove(int position){

        roteiroList.remove(position);
        notifyItemRemoved(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView cc,equipe,periodo,diasem;
        private ImageView edit,delete;
        private Roteiro roteiro;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            cc = itemView.findViewById(R.id.cc);
            equipe = itemView.findViewById(R.id.equipe);
            periodo = itemView.findViewById(R.id.periodo);
            diasem = itemView.findViewById(R.id.diasem);
            delete  = itemView.findViewById(R.id.delete);
            edit = itemView.findViewById(R.id.edit);

        }

        public void vincula(Roteiro roteiro){
            this.roteiro = roteiro;

            updateView();

        }

            /**
             * This is called on every bind, so each recycled row gets fresh text and fresh click
             * handlers for its new Roteiro.
             */
            private void updateView(){
                cc.setText(roteiro.getNomecc());
                // getNomeeqp must not be null, because toUpperCase is called on it directly.
                equipe.setText(roteiro.getNomeeqp().toUpperCase());
                periodo.setText(roteiro.getDescperiod());

                // The weekday arrives as a code from "1" to "7", with "1" mapped to Sunday. A code
                // outside that range matches no case, so diasem keeps whatever text the recycled
                // row showed before. getDiasem must not be null, because a switch on a null String
                // throws.
                switch (roteiro.getDiasem()){
                    case "1":
                        diasem.setText("Domingo");
                        break;
                    case "2":
                        diasem.setText("Segunda");
                        break;
                    case "3":
                        diasem.setText("Terça");
                        break;
                    case "4":
                        diasem.setText("Quarta");
                        break;
                    case "5":
                        diasem.setText("Quinta");
                        break;
                    case "6":
                        diasem.setText("Sexta");
                        break;
                    case "7":
                        diasem.setText("Sábado");
                        break;

                }

                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the tap happens, not when the row was bound.
                        // It therefore follows any shifts caused by earlier removals.
                        onCLickListener.click(roteiro,getAdapterPosition());
                    }
                });

                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCLickListener.editClick(roteiro,getAdapterPosition());
                    }
                });
            }

    }

    /**
     * Both callbacks receive the row's Roteiro and its adapter position. click is used for the
     * delete icon and editClick for the edit icon.
     */
    public interface onCLickListener{
        void click(Roteiro roteiro,int position);
        void editClick(Roteiro roteiro,int position);
    }

}
