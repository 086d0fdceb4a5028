/*
 * Lists the operators of one team and lets the administrator add or remove them. The team id
 * travels in the fragment arguments, and both onCreateView and onResume ask EquipePresenter for
 * that team's operators. The answer comes back through onSuccessListFuncionarios, which replaces
 * the list's adapter. The add button opens RelacionarFuncEquipeActivity for the same team, and
 * removal goes through a confirmation dialog that sends the delete and drops the row at once.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.view.tabfragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.data.model.Equipe;
import br.com.zenlavia.higienelimpeza.data.model.Funcionario;
import br.com.zenlavia.higienelimpeza.data.model.Periodo;
import br.com.zenlavia.higienelimpeza.data.model.SetorEquipe;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.adapters.EquipeEscolhidaAdapter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.fragments.EquipeView;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.presenter.EquipePresenter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.view.RelacionarFuncEquipeActivity;

import java.util.List;

/**
 * Operators tab of one team, identified by numhigeqp. It implements the full EquipeView callback
 * set, so only the operator list and delete callbacks do work and the rest are left empty.
 */
public class OperadoresFragmentTab2 extends Fragment implements EquipeView, EquipeEscolhidaAdapter.onClickListenner {

    private List<Funcionario> funcionarioList;
    private int numhigeqp;
    private Button btn_add_operador;
    private EquipePresenter mEquipePresenter;
    private RecyclerView recOperadoresTab;
    private List<Funcionario> funcionariosEquipe;
    private AlertDialog alertDialogRemove;
    private EquipeEscolhidaAdapter equipeEscolhidaAdapter;

    /** Used by the system when it recreates the tab; the team id comes back from the arguments. */
    public OperadoresFragmentTab2() {
    }

    /**
     * Keeps the id in the field and in the arguments bundle, so a copy rebuilt through the empty
     * constructor still finds it in onCreateView.
     */
    public OperadoresFragmentTab2(int numhigeqp) {
        this.numhigeqp = numhigeqp;
        Bundle arguments = new Bundle();
        arguments.putInt("numhigeqp", numhigeqp);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.operadores_layout_fragments, viewGroup, false);
        // The id is read back from the arguments because the field is still 0 when the fragment
        // was rebuilt through the no-argument constructor.
        numhigeqp = getArguments().getInt("numhigeqp");
        btn_add_operador = view.findViewById(R.id.btn_add_operador);
        // The presenter answers through this fragment's EquipeView methods, so it has to exist
        // before the list request below.
        mEquipePresenter = new EquipePresenter(this);
        recOperadoresTab = view.findViewById(R.id.recOperadoresTab);
        recOperadoresTab.setLayoutManager(new LinearLayoutManager(getContext()));
        // First load of the team's operators; the answer lands in onSuccessListFuncionarios.
        mEquipePresenter.getOperadoresPorEqp(numhigeqp);
        btn_add_operador.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(),RelacionarFuncEquipeActivity.class);
                // RelacionarFuncEquipeActivity has to read this exact key.
                intent.putExtra("numhigeqp",numhigeqp);
                startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the tab becomes active again, for example after
        // RelacionarFuncEquipeActivity closes, so operators related there show up without a manual
        // refresh.
        mEquipePresenter.getOperadoresPorEqp(numhigeqp);
    }

    @Override
    public void onSucessEquipes(List<Equipe> equipes) {

    }

    @Override
    public void onFailureEquipes() {

    }

    @Override
    public void onSucessListPeriodo(List<Periodo> periodoList) {

    }

    @Override
    public void onFailureListPeriodo() {

    }

    @Override
    public void onSuccessListFuncionarios(List<Funcionario> funcionariosEquipe) {
        // A null answer leaves whatever list is already on screen.
        if (funcionariosEquipe!=null){
            this.funcionariosEquipe = funcionariosEquipe;
            // A new adapter is built on every load, so equipeEscolhidaAdapter is always the one on
            // screen when onClickRemve removes a row from it.
            equipeEscolhidaAdapter = new EquipeEscolhidaAdapter(this.funcionariosEquipe,getContext(), this);
            recOperadoresTab.setAdapter(equipeEscolhidaAdapter);
        }
    }

    @Override
    public void onFailureListFuncionarios() {

    }

    @Override
    public void onCreateSucessEquipe(String sucess) {

    }

    @Override
    public void onCreateFailureEquipe() {

    }

    @Override
    public void onSucessCreateEquipeFunc(String s) {

    }

    @Override
    public void onFailureCreateEquipeFunc() {

    }

    @Override
    public void onSuccessDeleteOperador(String sucess) {
        // Only a message is shown here because the row was already taken off when the removal was
        // confirmed.
        Toast.makeText(getContext(),"Operador removido",Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailureDeleteOperador() {
        Toast.makeText(getContext(),"Falha ao remover operador, Tente Novamente",Toast.LENGTH_LONG).show();
        // The row was taken off on confirmation; the reload shows the operators the team still has.
        mEquipePresenter.getOperadoresPorEqp(numhigeqp);
    }

    @Override
    public void onSuccessVerificaEquipe(int qtd) {

    }

    @Override
    public void onFailureVerificaEquipe(String failure) {

    }

    @Override
    public void onSuccessDesativarEquipe(String s) {

    }

    @Override
    public void onFailureDesativarEquipe(String failure) {

    }

    @Override
    public void onFailureEditeEquipe() {

    }

    @Override
    public void onSuccessEditeEquipe(String s) {

    }

    @Override
    public void onSuccessRelacionaSetor(String s) {

    }

    @Override
    public void onFailureRelacionarSetor() {

    }

    @Override
    public void onSuccessSetorPorEquipe(List<SetorEquipe> setorEquipes) {

    }

    @Override
    public void onFailureSetorPorEquipe() {

    }

    @Override
    public void onSuccessDeleteSetor(String s) {

    }

    @Override
    public void onFailureDeleteSetor() {

    }

    @Override
    public void onClickRemve(Funcionario funcionario,int position) {
        // position is captured when the dialog is built and is used unchanged if the user
        // confirms.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Deseja Remover?");
        builder.setMessage("Deseja remover o operador da equipe?");
        builder.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                mEquipePresenter.deletarOperadorEquipe(numhigeqp,funcionario.getId());
                // The row leaves the list right away, not in onSuccessDeleteOperador, which only
                // shows a toast; onFailureDeleteOperador reloads the list.
                equipeEscolhidaAdapter.remove(position);
            }
        }).setNegativeButton("CANCELAR", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // alertDialogRemove is assigned before show(), so it is set by the time this
                // button can be tapped.
                alertDialogRemove.dismiss();
            }
        });
        alertDialogRemove = builder.create();
        alertDialogRemove.show();
    }
}
