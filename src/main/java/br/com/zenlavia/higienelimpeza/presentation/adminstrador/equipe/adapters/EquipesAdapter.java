/*
 * Lists active teams, each row showing the team name in upper case with an edit button. A tap
 * anywhere on the row reports addOperador, and a tap on the edit button reports editClick. Both
 * carry the row's Equipe and current adapter position to the listener set through
 * setOnClickListenner, which must be set before any row is tapped.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.data.model.Equipe;

import java.util.List;

public class EquipesAdapter extends RecyclerView.Adapter<EquipesAdapter.ViewHolder> {

    private List<Equipe> equipeList;
    private Context context;
    EquipesAdapter.onClickListenner onClickListenner;


    public EquipesAdapter(List<Equipe> equipeList, Context context) {
        this.equipeList = equipeList;
        this.context = context;
    }

    public void setOnClickListenner(EquipesAdapter.onClickListenner onClickListenner) {
        this.onClickListenner = onClickListenner;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // equipe_line_crud is the row layout that holds the editEquipe button looked up in the
        // holder.
        View view = LayoutInflater.from(context).inflate(R.layout.equipe_line_crud, parent, false);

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
        private ImageButton editEquipe;
        private ImageView addoperador;
        private TextView grupo_text,nomecc;

        public ViewHolder(View itemView) {
            super(itemView);
            grupo_text = itemView.findViewById(R.id.text_grupo);
            editEquipe = itemView.findViewById(R.id.editEquipe);

            // Handles a tap on the whole row. The edit button handles its own clicks, so tapping
            // it does not also fire this handler.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both handlers read equipe at tap time, so they report the team most recently
                    // bound to this holder.
                    onClickListenner.addOperador(equipe,getAdapterPosition());
                }
            });

            editEquipe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListenner.editClick(equipe,getAdapterPosition());
                }
            });

        }

        public void vincula(Equipe equipe) {
            this.equipe = equipe;
            // The team name must be non-null, and toUpperCase uses the default locale.
            grupo_text.setText(equipe.getNome().toUpperCase());
        }
    }

    /**
     * Callbacks that the host implements for the row tap and the edit tap.
     */
    public interface onClickListenner{
        void addOperador(Equipe equipe, int position);
        void onItemClick(Equipe equipe, int position);
        void editClick(Equipe equipe,int position);
    }
}
