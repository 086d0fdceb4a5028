/*
 * Shows the daily routes in a RecyclerView and lets the user create, edit, delete and refresh
 * them. The fragment is the RoteiroDiarioView for its own RoteiroDiarioPresenter: it asks for the
 * list on every resume and after a pull-to-refresh, and the presenter answers through
 * onsSucessGetListRotoeiros, which builds a fresh adapter around the returned list. Create and
 * edit open CadRoteiroDiarioActivity, and coming back from it resumes the fragment, which reloads
 * the list. Deleting goes through a confirmation dialog held in alertDialog, then removes the row
 * from the adapter while the presenter sends the delete.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiro_diario.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.data.model.RoteiroDiario;
import br.com.zenlavia.higienelimpeza.data.model.Tarefas;
import br.com.zenlavia.higienelimpeza.data.model.TotalTarefas;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiro_diario.adapter.RoteiroDiarioRecAdapter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiro_diario.presenter.RoteiroDiarioPresenter;
import br.com.zenlavia.higienelimpeza.presentation.operador.adapter.AdapterSubTarefas;

import java.util.HashMap;
import java.util.List;

public class RoteiroDiarioFragment extends Fragment implements RoteiroDiarioView,  RoteiroDiarioRecAdapter.OnClickListrenner, AdapterSubTarefas.onClickListenner,
        SwipeRefreshLayout.OnRefreshListener{

    private Button mBtnCriarRoteiroDiario;
    /**
     * Created in onCreateView, so onResume and the click handlers depend on onCreateView having
     * run first.
     */
    private RoteiroDiarioPresenter mRoteiroDiarioPresenter;
    private RecyclerView rec_roteiros_diarios;
    /**
     * Replaced by a new instance on each successful non-null load and null until the first one;
     * onClickDelete removes rows through it.
     */
    private RoteiroDiarioRecAdapter mRoteiroDiarioRecAdapter;
    /**
     * Holds the dialog most recently built by onClickDelete so that its button handlers can
     * dismiss it.
     */
    private AlertDialog alertDialog;
    private SwipeRefreshLayout mSwipeRefreshRoteiroDiarios;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoteiroDiarioPresenter = new RoteiroDiarioPresenter(this);
        View view = inflater.inflate(R.layout.fragment_roteiro_diario, container, false);
        rec_roteiros_diarios = view.findViewById(R.id.rec_roteiros_diarios);
        rec_roteiros_diarios.setLayoutManager(new LinearLayoutManager(getContext()));
        mBtnCriarRoteiroDiario = view.findViewById(R.id.btn_criar_roteiro_diario);
        mBtnCriarRoteiroDiario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CadRoteiroDiarioActivity.class);
                startActivity(intent);
            }
        });

        mSwipeRefreshRoteiroDiarios = view.findViewById(R.id.swipeRefreshRoteiroDiarios);
        mSwipeRefreshRoteiroDiarios.setOnRefreshListener(this);
        // The refresh spinner shows these four colors in turn.
        mSwipeRefreshRoteiroDiarios.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here covers both the first display and the return from
        // CadRoteiroDiarioActivity after a create or edit.
        mRoteiroDiarioPresenter.getRoteiros();

    }

    @Override
    public void onSucessCreateRoteiroDiario(String status) {

    }

    @Override
    public void onFailureCreateRoteiroDiario() {

    }

    @Override
    public void onsSucessGetListRotoeiros(List<RoteiroDiario> roteiroDiario) {
        // A null list clears the RecyclerView; an empty list still gets a new adapter.
        if(roteiroDiario != null){
            // A new adapter is built for every load, so the click listener has to be attached
            // again each time, as the next lines do.
            mRoteiroDiarioRecAdapter = new RoteiroDiarioRecAdapter(getContext(), roteiroDiario);
            rec_roteiros_diarios.setAdapter(mRoteiroDiarioRecAdapter);
            mRoteiroDiarioRecAdapter.setOnClickListrenner(this);

        }  else {
            rec_roteiros_diarios.setAdapter(null);
        }

    }

    @Override
    public void onFailureGetListRotoeiros() {
        Toast.makeText(getContext(),"Erro",Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSucessDeleteRoteiroDia(String status) {

    }

    @Override
    public void onFailureDeleteRoteiroDia() {
        Toast.makeText(getContext(),"Erro ao excluir",Toast.LENGTH_LONG).show();
        // Reloading brings back the row that onClickDelete already took out of the adapter.
        mRoteiroDiarioPresenter.getRoteiros();
    }

    @Override
    public void onSuccesUpdateRoteiroDia(String status) {

    }

    @Override
    public void onFailureUpdateRoteiroDia() {

    }

    @Override
    public void onsSucessGetListTarefasAcompanharGrafico(List<TotalTarefas> totalTarefas) {

    }

    @Override
    public void onFailureGetListTarefasAcompanharGrafico() {

    }

    @Override
    public void onClickDelete(RoteiroDiario roteiroDiario,  int position) {
        // Maps the day number from getDiasem, 1 for domingo up to 7 for sabado, to the name shown
        // in the dialog; a number outside 1 to 7 finds no entry, and string concatenation then
        // starts the message with null.
        HashMap<String,String> mDias = new HashMap<>();
        mDias.put("1","domingo");
        mDias.put("2","segunda");
        mDias.put("3","ter\u00e7a");
        mDias.put("4","quarta");
        mDias.put("5","quinta");
        mDias.put("6","sexta");
        mDias.put("7","sabado");

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Deseja excluir?");
        // For example, getDiasem() of 2 gives the message "segunda, " followed by getNomeeqp().
        builder.setMessage(mDias.get(""+roteiroDiario.getDiasem())+", "+roteiroDiario.getNomeeqp());
        builder.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mRoteiroDiarioPresenter.deleteRoeiros(roteiroDiario.getNumeroRoteio());
                // The row is removed from the adapter right away, without waiting for the server's
                // reply to the delete; a failed delete reloads the list.
                mRoteiroDiarioRecAdapter.delete(roteiroDiario, position);
                alertDialog.dismiss();
            }
        })
                .setNegativeButton("CANCELAR", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        alertDialog.dismiss();
                    }
                });

        // alertDialog is assigned here, before either button can be pressed, so both handlers
        // dismiss this same dialog.
        alertDialog = builder.create();
        alertDialog.show();

    }

    @Override
    public void onClickEdit(RoteiroDiario roteiroDiario, int position) {
        Intent intent = new Intent(getContext(), CadRoteiroDiarioActivity.class);
        // The route goes to CadRoteiroDiarioActivity under these string keys; the activity must
        // read the same keys, so renaming one here breaks editing.
        intent.putExtra("equipe", roteiroDiario.getNumhigeqp());
        intent.putExtra("codperiodo", roteiroDiario.getCodperiodo());
        intent.putExtra("codcc",roteiroDiario.getCodcc());
        intent.putExtra("data", roteiroDiario.getDataUnica());
        intent.putExtra("numroteiro", roteiroDiario.getNumeroRoteio());

        startActivity(intent);

    }

    @Override
    public void onClick(Tarefas tarefas, int position) {
        // Handles AdapterSubTarefas clicks and only shows the task's getNomecc() in a toast.
        Toast.makeText(getContext(), tarefas.getNomecc(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRefresh() {
        // The no-argument Handler posts to the current thread's looper, here the main thread;
        // after 2000 ms the spinner is hidden and the list reloaded on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshRoteiroDiarios.setRefreshing(false);
                mRoteiroDiarioPresenter.getRoteiros();
            }
        },2000);

    }


}
