/*
 * Lists employees with a checkbox each for choosing operators. The checked employees are kept in
 * the adapter's marcados set, so a row that is scrolled away and rebound shows the same check
 * state. Each user toggle updates that set first and then calls the OnItemClickListenner with the
 * employee, its current position and the new state. setOnItemClickListenner must be called before
 * any checkbox is toggled.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.data.model.Funcionario;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.adapters.listenner.OnItemClickListenner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OperadorAdapter extends RecyclerView.Adapter<OperadorAdapter.ViewHolder> {

    private List<Funcionario> operadors;
    private Context context;
    private OnItemClickListenner onItemClickListenner;
    /**
     * Set membership uses Funcionario's equals and hashCode. Whether two instances of the same
     * employee count as one therefore depends on those methods.
     */
    private Set<Funcionario> marcados = new HashSet<>();


    public OperadorAdapter(List<Funcionario> operadors, Context context) {
        this.operadors = operadors;
        this.context = context;
    }

    public void setOnItemClickListenner(OnItemClickListenner onItemClickListenner) {
        this.onItemClickListenner = onItemClickListenner;
    }

    @Override
    public OperadorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.escolha_operador, parent, false);
        return new OperadorAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OperadorAdapter.ViewHolder holder, int position) {
        holder.vincula(operadors.get(position));
    }

    @Override
    public int getItemCount() {
        return operadors.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView textView;
        CheckBox check_funcionario;
        private Funcionario operador;
        private CompoundButton.OnCheckedChangeListener listener;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_escolha_operador);
            check_funcionario = itemView.findViewById(R.id.check_funcionario);

            // One listener per holder, created once and reattached in vincula. It reads the
            // operador field at toggle time, so it acts on the employee bound last.
            listener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Because marcados is a set, checking an employee twice adds nothing extra,
                    // and unchecking one that is not in the set changes nothing.
                    if (isChecked) {
                        marcados.add(operador);
                    } else {
                        marcados.remove(operador);
                    }
                    // The position comes from getAdapterPosition at toggle time, not from the
                    // position this row was bound at.
                    onItemClickListenner.onClick(operador,getAdapterPosition(),
                         isChecked);
                }
            };
            check_funcionario.setOnCheckedChangeListener(listener);
        }


        public void vincula(Funcionario operador) {
            this.operador = operador;

            textView.setText(operador.getNome());
            // A recycled row shows this employee's own check mark, set without reporting a change.
            check_funcionario.setOnCheckedChangeListener(null);
            check_funcionario.setChecked(marcados.contains(operador));
            check_funcionario.setOnCheckedChangeListener(listener);
        }
    }
}
