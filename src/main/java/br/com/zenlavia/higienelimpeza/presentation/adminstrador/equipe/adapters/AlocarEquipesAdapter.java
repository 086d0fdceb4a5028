/*
 * Lists teams as tappable rows, each showing the team name in upper case. A tap on a row is
 * reported to an onClickListenner with that row's Equipe and current adapter position. The
 * listener is not a constructor argument, so setOnClickListenner must be called before any row is
 * tapped.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.data.model.Equipe;

import java.util.List;

public class AlocarEquipesAdapter extends RecyclerView.Adapter<AlocarEquipesAdapter.ViewHolder> {

    private List<Equipe> equipeList;
    private Context context;
    /**
     * Package-private, so code in the same package can also assign it directly.
     */
    AlocarEquipesAdapter.onClickListenner onClickListenner;


    public AlocarEquipesAdapter(List<Equipe> equipeList, Context context) {
        this.equipeList = equipeList;
        this.context = context;
    }

    public void setOnClickListenner(AlocarEquipesAdapter.onClickListenner onClickListenner) {
        this.onClickListenner = onClickListenner;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares this row layout with EquipesDesativadasAdapter, but only its text_grupo view is
        // read here.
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

        public ViewHolder(View itemView) {
            super(itemView);
            grupo_text = itemView.findViewById(R.id.text_grupo);

            // The handler reads the equipe field at tap time, so it reports the team that vincula
            // bound most recently to this recycled holder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListenner.onItemClick(equipe,getAdapterPosition());
                }
            });

        }

        public void vincula(Equipe equipe) {
            this.equipe = equipe;
            // getNome must be non-null here. toUpperCase uses the default locale, so "turno b"
            // shows as "TURNO B".
            grupo_text.setText(equipe.getNome().toUpperCase());
        }
    }

    public interface onClickListenner{
        void onItemClick(Equipe equipe, int position);
    }
}
