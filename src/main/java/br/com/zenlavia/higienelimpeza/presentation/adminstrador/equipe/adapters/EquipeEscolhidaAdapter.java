/*
 * Shows the employees already chosen, one name per row with a close button. A tap on the close
 * button goes to the onClickListenner passed in the constructor, as onClickRemve with that row's
 * Funcionario and current position. remove(int) then drops the entry at that index from the list
 * and animates the row away.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.data.model.Funcionario;

import java.util.List;

public class EquipeEscolhidaAdapter extends RecyclerView.Adapter<EquipeEscolhidaAdapter.ViewHolder> {

    /**
     * Held by reference, so remove changes the caller's list as well.
     */
    private List<Funcionario> funcionarios;
    private Context context;
    private onClickListenner onClickListenner;

    public EquipeEscolhidaAdapter(List<Funcionario> funcionarios, Context context, EquipeEscolhidaAdapter.onClickListenner onClickListenner) {
        this.funcionarios = funcionarios;
        this.context = context;
        this.onClickListenner = onClickListenner;
    }

    public void setOnClickListenner(EquipeEscolhidaAdapter.onClickListenner onClickListenner) {
        this.onClickListenner = onClickListenner;
    }



    @Override
    public EquipeEscolhidaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.linha_escolhidos, parent, false);
        return new EquipeEscolhidaAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EquipeEscolhidaAdapter.ViewHolder holder, int position) {
        holder.vincula(funcionarios.get(position));
    }

    @Override
    public int getItemCount() {
        return funcionarios.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView text_escolhidos;
        ImageButton close_escolhidos;
        Funcionario funcionario;


        public ViewHolder(View itemView) {
            super(itemView);
            text_escolhidos = itemView.findViewById(R.id.text_escolhidos);
            close_escolhidos = itemView.findViewById(R.id.close_escolhidos);

            close_escolhidos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time. After earlier removals it therefore
                    // still matches the entry's index in the list that remove works on.
                    onClickListenner.onClickRemve(funcionario,getAdapterPosition());
                }
            });
        }

        /**
         * Keeps the employee so the close click can report it, and shows getNome unchanged.
         */
        public void vincula(Funcionario funcionario){
            this.funcionario = funcionario;
            text_escolhidos.setText(funcionario.getNome());
        }

    }

    public interface onClickListenner{
        void onClickRemve(Funcionario funcionario,int position);
    }

    /**
     * Removes by index, not by object. With [A, B, C] and position 1, B is removed and C moves up
     * to index 1, matching the row animation.
     */
    public void remove(int position){
        funcionarios.remove(position);
        notifyItemRemoved(position);
    }
}
