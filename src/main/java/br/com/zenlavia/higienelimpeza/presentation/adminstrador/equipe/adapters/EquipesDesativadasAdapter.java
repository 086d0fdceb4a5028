/*
 * Lists deactivated teams, each row showing the upper-cased team name and an activate button. A
 * row tap reports addOperador and a button tap reports ativa. Each carries the row's Equipe and
 * current adapter position to the listener given to setOnClickListenner, which must be set before
 * any tap. remove lets the host take a team out of the list and off the screen.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.data.model.Equipe;

import java.util.List;

public class EquipesDesativadasAdapter extends RecyclerView.Adapter<EquipesDesativadasAdapter.ViewHolder> {

    private List<Equipe> equipeList;
    private Context context;
    EquipesDesativadasAdapter.onClickListenner onClickListenner;


    public EquipesDesativadasAdapter(List<Equipe> equipeList, Context context) {
        this.equipeList = equipeList;
        this.context = context;
    }

    public void setOnClickListenner(EquipesDesativadasAdapter.onClickListenner onClickListenner) {
        this.onClickListenner = onClickListenner;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares this row layout with AlocarEquipesAdapter; here its btn_ativa button is wired up
        // as well.
        View view = LayoutInflater.from(context).inflate(R.layout.equipe_line_crud_desativadas, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.vincula(equipeList.get(position));
    }


    @Override
    public int getItemCount() {
        return equipeList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private Equipe equipe;
        private TextView grupo_text;
        private Button btn_ativa;

        public ViewHolder(View itemView) {
            super(itemView);
            grupo_text = itemView.findViewById(R.id.text_grupo);
            btn_ativa = itemView.findViewById(R.id.btn_ativa);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListenner.addOperador(equipe,getAdapterPosition());
                }
            });

            // The button handles its own click, so an activate tap does not also fire the row's
            // addOperador.
            btn_ativa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                onClickListenner.ativa(equipe, getAdapterPosition());
                }
            });


        }

        public void vincula(Equipe equipe) {
            this.equipe = equipe;
            // getNome must be non-null, and the name is upper-cased with the default locale.
            grupo_text.setText(equipe.getNome().toUpperCase());
        }
    }

    /**
     * Removes the first team equal to equipe and notifies the row at position. Both arguments must
     * describe the same row, such as the pair received in ativa, or the list and the displayed
     * rows fall out of step.
     */
    public void remove(Equipe equipe, int position) {
        equipeList.remove(equipe);
        notifyItemRemoved(position);
    }

    public interface onClickListenner{
        void addOperador(Equipe equipe, int position);
        void ativa(Equipe equipe, int position);
        void onItemClick(Equipe equipe, int position);
    }

}
