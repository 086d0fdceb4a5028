/*
 * Shows the sectors related to one team and lets the administrator relate new ones from the
 * cost-center list or remove them. On creation it asks CentroCustoPresenter for all cost centers
 * and EquipePresenter for the team's sectors, and both presenters answer through this fragment's
 * view callbacks. The cost centers fill both a spinner and an autocomplete field, and picking an
 * entry in either one calls relacionaSetor. A successful relation reloads the sector list. Removal
 * goes through a confirmation dialog, and the outcome only shows as a toast; the remaining
 * EquipeView callbacks do nothing.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.view.tabfragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.data.model.CentroCusto;
import br.com.zenlavia.higienelimpeza.data.model.Equipe;
import br.com.zenlavia.higienelimpeza.data.model.Funcionario;
import br.com.zenlavia.higienelimpeza.data.model.Periodo;
import br.com.zenlavia.higienelimpeza.data.model.SetorEquipe;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.adapters.SetoresEquipeAdapter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.fragments.CentroCustoView;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.fragments.EquipeView;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.presenter.CentroCustoPresenter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.presenter.EquipePresenter;

import java.util.ArrayList;
import java.util.List;

public class SetoresFragmentTab1 extends Fragment implements CentroCustoView, EquipeView , SetoresEquipeAdapter.onClickListener {
    private RecyclerView mRecSetores;
    private AutoCompleteTextView mAutoSetor;
    private Spinner mCentroCustoSpinner;
    private String codcc;
    private List<CentroCusto> centroCustos;
    private CentroCustoPresenter centroCustoPresenter;
    private EquipePresenter mEquipePresenter;
    private int numhigeqp;
    private List<CentroCusto> setorList;
    private SetoresEquipeAdapter mSetoresEquipeAdapter;
    private Button mBtnRelacionarSetor;
    private AlertDialog alertDialog;

    /** Used by the system when it recreates the tab; the team id comes back from the arguments. */
    public SetoresFragmentTab1() {
    }

    /**
     * Keeps the id in the field and in the arguments bundle, so a copy rebuilt through the empty
     * constructor still finds it in onCreateView.
     */
    public SetoresFragmentTab1(int numhigeqp) {
        this.numhigeqp = numhigeqp;
        Bundle arguments = new Bundle();
        arguments.putInt("numhigeqp", numhigeqp);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.setores_layout_fragments, viewGroup, false);
        // The id is read back from the arguments because the field is still 0 when the fragment
        // was rebuilt through the no-argument constructor.
        numhigeqp = getArguments().getInt("numhigeqp");
        mRecSetores = view.findViewById(R.id.recSetores);
        mRecSetores.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAutoSetor = view.findViewById(R.id.autoSetor);
        mCentroCustoSpinner = view.findViewById(R.id.centro_custo);
        // Starts empty and is replaced by the presenter's list in onSucessCentroCustos.
        centroCustos = new ArrayList<>();
        centroCustoPresenter = new CentroCustoPresenter(this);
        // Cost centers arrive in onSucessCentroCustos, and the team's sectors requested below
        // arrive in onSuccessSetorPorEquipe.
        centroCustoPresenter.getCentroCustos();
        mEquipePresenter = new EquipePresenter(this);
        mEquipePresenter.getSetorPorEquipe(numhigeqp);
        return view;
    }


    @Override
    public void onSucessCentroCustos(List<CentroCusto> centroCustos) {
        if (centroCustos != null) {
            this.centroCustos = centroCustos;
            ArrayAdapter<CentroCusto> dataAdapter1 = new ArrayAdapter<CentroCusto>(getActivity(), R.layout.support_simple_spinner_dropdown_item, centroCustos);
            // Placeholder entry at the top; code "0" means nothing selected
            CentroCusto centroCusto = new CentroCusto();
            centroCusto.setNomecc("---");
            centroCusto.setCodcc("0");
            // The adapter was built over this same list, so inserting afterwards still makes "---"
            // the first row. For example, cost centers [A, B] become [---, A, B], and A moves to
            // position 1.
            centroCustos.add(0, centroCusto);
            mCentroCustoSpinner.setAdapter(dataAdapter1);
            mCentroCustoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Choosing the placeholder, whose code is "0", does nothing; any other row
                    // relates that cost center to the team.
                    if (!((CentroCusto) adapterView.getItemAtPosition(i)).getCodcc().equals("0")) {
                        // Position i can index centroCustos directly because the spinner shows
                        // that very list, placeholder included.
                        codcc = centroCustos.get(i).getCodcc();
                        mEquipePresenter.relacionaSetor(numhigeqp,codcc);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // The autocomplete shares the same list, so "---" is among its entries too.
            ArrayAdapter<CentroCusto> setorAdapter = new ArrayAdapter<CentroCusto>(getContext(), R.layout.support_simple_spinner_dropdown_item, centroCustos);
            // Suggestions start after the first typed character.
            mAutoSetor.setThreshold(1);
            mAutoSetor.setAdapter(setorAdapter);
            mAutoSetor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // i is a position within the filtered suggestions, not within centroCustos, so
                    // the chosen item is read from the adapter view.
                    CentroCusto centroCusto1 = (CentroCusto)adapterView.getItemAtPosition(i);
                    mEquipePresenter.relacionaSetor(numhigeqp, centroCusto1.getCodcc());
                    // Clears the field so the next search starts empty.
                    mAutoSetor.setText("");
                }
            });
        }
    }

    @Override
    public void onFailureCentroCustos() {

    }

    @Override
    public void onSuccessRelacionaSetor(String mensagem) {
     // Reloads the sectors so the newly related one appears; the answer arrives in
     // onSuccessSetorPorEquipe.
     mEquipePresenter.getSetorPorEquipe(numhigeqp);
    }

    @Override
    public void onFailureRelacionarSetor() {

    }

    @Override
    public void onSuccessSetorPorEquipe(List<SetorEquipe> setorEquipes) {
        if (setorEquipes!=null){
            // A new adapter is built on every load, so mSetoresEquipeAdapter is the one on screen
            // when onCLickRemove removes a row from it.
            mSetoresEquipeAdapter = new SetoresEquipeAdapter(getActivity(),setorEquipes,this);
            mRecSetores.setAdapter(mSetoresEquipeAdapter);
        }
    }

    @Override
    public void onFailureSetorPorEquipe() {

    }

    @Override
    public void onSucessEquipes(List<Equipe> equipes) {

    }

    @Override
    public void onFailureEquipes() {

    }

    @Override
    public void onCreateSucessEquipe(String sucess) {

    }

    @Override
    public void onCreateFailureEquipe() {

    }

    @Override
    public void onSucessListPeriodo(List<Periodo> periodoList) {

    }

    @Override
    public void onFailureListPeriodo() {

    }

    @Override
    public void onSuccessListFuncionarios(List<Funcionario> funcionariosEquipe) {

    }

    @Override
    public void onFailureListFuncionarios() {

    }

    @Override
    public void onSucessCreateEquipeFunc(String s) {

    }

    @Override
    public void onFailureCreateEquipeFunc() {

    }

    @Override
    public void onSuccessDeleteOperador(String sucess) {

    }

    @Override
    public void onFailureDeleteOperador() {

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
    public void onSuccessDeleteSetor(String s) {
        Toast.makeText(getContext(),"Setor removido",Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailureDeleteSetor() {
        // Only a message is shown; the row was already taken off when the removal was confirmed.
        Toast.makeText(getContext(),"Falha ao remover setor, Tente Novamente",Toast.LENGTH_LONG).show();

    }

    @Override
    public void onCLickRemove(SetorEquipe setorEquipe, int pos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Deseja Desativar "+setorEquipe.getNomecc()+"?");
        builder.setMessage("Deja relamente desativar equipe?");
        builder.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Uses the team id and cost-center code stored in the clicked SetorEquipe rather
                // than this tab's numhigeqp field.
                mEquipePresenter.deletarSetorEquipe(setorEquipe.getNumhigeqp(),setorEquipe.getCodcc());
                // The row leaves the list right after the request is sent, before
                // onSuccessDeleteSetor or onFailureDeleteSetor runs; pos is the position captured
                // when the dialog was built.
                mSetoresEquipeAdapter.remove(pos);
            }
        }).setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // alertDialog is assigned before show(), so it is set by the time this button can
                // be tapped.
                alertDialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();

    }
}
