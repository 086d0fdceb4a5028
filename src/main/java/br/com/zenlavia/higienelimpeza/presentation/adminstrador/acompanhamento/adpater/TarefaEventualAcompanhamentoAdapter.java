/*
 * Shows Eventual records as cards in a RecyclerView. onCreateViewHolder inflates one row layout,
 * and onBindViewHolder hands the record at each position to the holder's vincula, which colours
 * the card by status and fills the name and team texts. A tap on a row's delete icon goes to the
 * host's onClickListenner with that row's record and current position. The adapter's own delete
 * takes the same two arguments and drops the record from the list it was given.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.acompanhamento.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.data.model.Eventual;

import java.util.List;

public class TarefaEventualAcompanhamentoAdapter extends RecyclerView.Adapter<TarefaEventualAcompanhamentoAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so delete also shrinks the caller's list.
     */
    private List<Eventual> eventualList;
    private Context context;
    /**
     * Receives delete taps; it is set in the constructor and can be replaced through
     * setOnClickListenner. It must be non-null before any delete icon is tapped.
     */
    private onClickListenner onClickListenner;

    public TarefaEventualAcompanhamentoAdapter(List<Eventual> eventualList, Context context, TarefaEventualAcompanhamentoAdapter.onClickListenner onClickListenner) {
        this.context = context;
        this.eventualList = eventualList;
        this.onClickListenner = onClickListenner;
    }

    public void setOnClickListenner(TarefaEventualAcompanhamentoAdapter.onClickListenner onClickListenner) {
        this.onClickListenner = onClickListenner;
    }


    @Override
    public TarefaEventualAcompanhamentoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.linha_tarefa_diario_eventual, parent, false);

        return new TarefaEventualAcompanhamentoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TarefaEventualAcompanhamentoAdapter.ViewHolder holder, int position) {
        // position runs from 0 to getItemCount()-1, so the list must not change without a matching
        // notify call.
        holder.vincula(eventualList.get(position));
    }


    @Override
    public int getItemCount() {
        return eventualList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView cc, equipe, diasem, data, periodo, nomeequipe;
        private ImageView editDiario, delete_eventual;
        private Eventual eventual;
        private CardView cardRoteiroDiario;


        public ViewHolder(View itemView) {
            super(itemView);
            cc = itemView.findViewById(R.id.cc);
            equipe = itemView.findViewById(R.id.equipe);
            delete_eventual = itemView.findViewById(R.id.delete_eventual);
            editDiario = itemView.findViewById(R.id.editDiario);
            cardRoteiroDiario = itemView.findViewById(R.id.cardRoteiroDiario);
            nomeequipe = itemView.findViewById(R.id.nomeequipe);

            // The click reads the eventual field at tap time. A recycled holder therefore reports
            // the record vincula bound last, with its position as it is now rather than at bind
            // time.
            delete_eventual.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListenner.delete(eventual, getAdapterPosition());
                }
            });
        }

        public void vincula(Eventual eventual) {
            this.eventual = eventual;
            // Any exception while binding is only logged. The row then keeps whatever was set before
            // the failure. A null team name shows as an empty team.
            try {
                // Status 3 paints the card green and status 2 paints it yellow. Both hide the
                // delete icon. Any other status gets the white card and the delete icon back.
                if (eventual.getStatus() == 3) {
                    cardRoteiroDiario.setCardBackgroundColor(context.getResources().getColor(R.color.default_green));
                    delete_eventual.setVisibility(View.GONE);
                }

                if (eventual.getStatus() == 2) {
                    cardRoteiroDiario.setCardBackgroundColor(context.getResources().getColor(R.color.default_yelow));
                    delete_eventual.setVisibility(View.GONE);
                } else if (eventual.getStatus() != 3) {
                    cardRoteiroDiario.setCardBackgroundColor(context.getResources().getColor(R.color.white));
                    delete_eventual.setVisibility(View.VISIBLE);
                }

                cc.setText(eventual.getNomecc());
                nomeequipe.setText(eventual.getNomeeqp() != null ? eventual.getNomeeqp().toUpperCase() : "");

                // The codaco branch rebuilds the cc text and the codlei branch appends to it. A
                // codaco of "A1" and a codlei of "L2" give "nomecc / A1 / L2"; no codaco gives
                // "nomecc / L2".
                if (eventual.getCodaco() != null) {
                    cc.setText(eventual.getNomecc() + " / " + eventual.getCodaco());
                }

                if (eventual.getCodlei() != null) {
                    cc.setText(cc.getText()
                            + " / " + eventual.getCodlei());
                }

                // equipe shows the same upper-cased team name as nomeequipe; for example "limpeza
                // a" appears as "LIMPEZA A" in both.
                equipe.setText(eventual.getNomeeqp() != null ? eventual.getNomeeqp().toUpperCase() : "");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes the first element equal to eventual and then tells RecyclerView that the row at
     * position is gone. Both arguments must describe the same row, or the displayed rows fall out
     * of step with the list.
     */
    public void delete(Eventual eventual, int position) {
        eventualList.remove(eventual);
        notifyItemRemoved(position);
    }

    /**
     * Single callback that the host implements to react to a delete tap on a row.
     */
    public interface onClickListenner {
        void delete(Eventual eventual, int position);
    }


}
