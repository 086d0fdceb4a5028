/*
 * Lists SetorEquipe items in a RecyclerView, and each row shows getNomecc next to a delete icon. A
 * tap on the icon deletes nothing here. It is passed, with the bound item and its current adapter
 * position, to the onClickListener given to the constructor. The caller decides what to do, and
 * calls remove with that position to drop the item from the held list and animate its row out.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.data.model.SetorEquipe;

import java.util.List;

public class SetoresEquipeAdapter extends RecyclerView.Adapter<SetoresEquipeAdapter.ViewHolder> {

    private List<SetorEquipe> setorEquipeList;
    private SetoresEquipeAdapter.onClickListener onClickListener;
    private Context context;

    public SetoresEquipeAdapter(Context context, List<SetorEquipe> setorEquipeList, onClickListener onClickListener) {
        this.context = context;
        this.setorEquipeList = setorEquipeList;
        this.onClickListener = onClickListener;
    }

    public SetoresEquipeAdapter.onClickListener getOnClickListener() {
        return onClickListener;
    }

    @Override
    public SetoresEquipeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.linha_setor_equipe, parent, false);
        return new SetoresEquipeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SetoresEquipeAdapter.ViewHolder holder, int position) {
        holder.vincula(setorEquipeList.get(position));
    }

    @Override
    public int getItemCount() {
        return setorEquipeList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView text;
        private ImageView delete;
        /**
         * Set by vincula on every bind, and read by the delete handler at tap time, so a recycled
         * holder reports the item it currently shows.
         */
        private SetorEquipe setorEquipe;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text_setor);
            delete = itemView.findViewById(R.id.delete_setor);

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at tap time and is RecyclerView.NO_POSITION (-1)
                    // when the row is no longer bound, for example while it is being removed.
                    onClickListener.onCLickRemove(setorEquipe, getAdapterPosition());
                }
            });
        }

        public void vincula(SetorEquipe setorEquipe) {
            this.setorEquipe = setorEquipe;
            text.setText(setorEquipe.getNomecc());
        }

    }

    public interface onClickListener {
        void onCLickRemove(SetorEquipe setorEquipe, int pos);
    }

    /**
     * pos must be a current index into the list; removing from the list before notifyItemRemoved
     * keeps getItemCount and the removal animation in step.
     */
    public void remove(int pos) {
        setorEquipeList.remove(pos);
        notifyItemRemoved(pos);
    }

}
