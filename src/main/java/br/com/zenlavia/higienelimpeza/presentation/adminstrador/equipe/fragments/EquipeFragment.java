/*
 * Admin screen that lists equipes and drives three dialogs: one to create a team, one to edit a
 * team and one to assign funcionarios to a team. It is the view for three presenters. onCreateView
 * starts the centro de custo and team loads, and their callbacks fill the team list and the shared
 * centroCustoAdapter that every dialog's spinner uses. The open dialog is held in the single
 * alertDialog field, so success callbacks close whichever dialog was opened last. Assigning runs
 * over two flipper pages: first operators are picked across centro filters into
 * funcionariosListaFinal, then they are sent with the team to the presenter.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.fragments;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.data.model.CentroCusto;
import br.com.zenlavia.higienelimpeza.data.model.Equipe;
import br.com.zenlavia.higienelimpeza.data.model.Funcionario;
import br.com.zenlavia.higienelimpeza.data.model.Grupo;
import br.com.zenlavia.higienelimpeza.data.model.Periodo;
import br.com.zenlavia.higienelimpeza.data.model.SetorEquipe;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.adapters.EquipeEscolhidaAdapter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.adapters.EquipesAdapter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.adapters.OperadorAdapter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.adapters.listenner.OnItemClickListenner;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.presenter.CentroCustoPresenter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.presenter.EquipePresenter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.presenter.FuncionarioPresenter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.setores.fragments.SetoresFragment;

import java.util.ArrayList;
import java.util.List;

public class EquipeFragment extends Fragment implements View.OnClickListener,
        CentroCustoView,
        FuncionarioView,
        EquipeView,
        EquipeEscolhidaAdapter.onClickListenner {

    public static final String TAG = SetoresFragment.class.getName();
    private Button mBtn_criar;
    /**
     * Set by showProgressDialog. Each call replaces it, so dismissProgressDialog reaches only the
     * most recently shown dialog.
     */
    private androidx.appcompat.app.AlertDialog mProgressDialog;
    /**
     * The create, edit or assign dialog opened last. Each opener overwrites it, and the success
     * callbacks and back buttons dismiss through it.
     */
    private AlertDialog alertDialog;
    private Equipe equipe;

    private RecyclerView mRecyclerGrupo;
    private EquipePresenter mEquipePresenter;
    private CentroCustoPresenter mCentroCustoPresenter;
    private FuncionarioPresenter mFuncionarioPresenter;

    private RecyclerView rec_meninas;
    private RecyclerView recOperadores;

    private List<Grupo> gruposList;
    /**
     * Starts empty, so editarEquipe's preselection loop finds nothing before the centros load. It
     * is then replaced by the loaded list, the same list that backs centroCustoAdapter.
     */
    private List<CentroCusto> mCentroCustos = new ArrayList<>();
    private List<Funcionario> funcionarioList;
    private OperadorAdapter operadorAdapter;
    int pode = 0;
    /**
     * Built in onSucessCentroCustos from the same list as mCentroCustos, so positions in the
     * adapter and in that list match.
     */
    private ArrayAdapter<CentroCusto> centroCustoAdapter;
    private EquipesAdapter equipesAdapter;
    private List<Funcionario> funcionariosEquipe;
    /**
     * Operators picked in the current assign dialog. relacionaEquipeFunc makes a fresh list for
     * each dialog, and the OperadorAdapter listener adds to it and removes from it.
     */
    List<Funcionario> funcionariosListaFinal;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grupos, container, false);

        mRecyclerGrupo = view.findViewById(R.id.recycler_grupo);
        mRecyclerGrupo.setLayoutManager(new LinearLayoutManager(getContext()));

        mBtn_criar = view.findViewById(R.id.btn_criar_grupos);

        gruposList = new ArrayList<>();

        mBtn_criar.setOnClickListener(this);

        // The create, edit and assign dialogs read centroCustoAdapter and mCentroCustos. Until the
        // first onSucessCentroCustos arrives, the adapter is null and the list empty.
        mCentroCustoPresenter = new CentroCustoPresenter(this);
        mCentroCustoPresenter.getCentroCustos();

        mEquipePresenter = new EquipePresenter(this);
        // The teams arrive in onSucessEquipes, which builds their adapter and closes any progress
        // dialog.
        mEquipePresenter.getEquipes();


        return view;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_criar_grupos) {


            pode = 0;
            // Inflated with a null root because the AlertDialog, not a parent view, hosts this
            // layout.
            View view_grupo = LayoutInflater.from(getContext())
                    .inflate(R.layout.criar_grupo_layout, null);
            Button back = view_grupo.findViewById(R.id.btn_back);
            Button next = view_grupo.findViewById(R.id.btn_next);
            CardView mCardView;
            mCardView = view_grupo.findViewById(R.id.container);
            Spinner spinnerCentroCustos = view_grupo.findViewById(R.id.spnCentroCustos);
            EditText nome_equipe = view_grupo.findViewById(R.id.nome_equipe);
            mCardView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1200));
            spinnerCentroCustos.setAdapter(centroCustoAdapter);
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setView(view_grupo);
            alertDialog = builder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
            alertDialog.setCanceledOnTouchOutside(true);


            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The centro de custo is the spinner's selected item. With no centros loaded
                    // there is none, and the team is sent without one.
                    CentroCusto centroCusto = (CentroCusto) spinnerCentroCustos.getSelectedItem();
                    Equipe equipe = new Equipe();
                    equipe.setNome(nome_equipe.getText().toString());
                    if (centroCusto != null) equipe.setCodigoCentroCusto(centroCusto.getCodcc());
                    // An empty name, or one made only of spaces, is rejected.
                    if (!nome_equipe.getText().toString().trim().equals( "")) {
                        // The dialog stays open at this point. onCreateSucessEquipe closes it and
                        // reloads the list; onCreateFailureEquipe only shows a toast, so the form
                        // stays filled for another try.
                        mEquipePresenter.createEquipe(equipe);

                    } else {
                        // setError marks the field and leaves the dialog open; nothing is sent.
                        nome_equipe.setError("Nome da equipe obrigat\u00f3rio");
                    }


                }
            });

            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mBtn_criar.setVisibility(View.VISIBLE);

    }

    @Override
    public void onSucessCentroCustos(List<CentroCusto> centroCustos) {
        // A null result keeps the previous adapter and list, so dialogs go on using the last
        // centros loaded.
        if (centroCustos != null) {
            // ArrayAdapter renders each CentroCusto through its toString in the spinner rows.
            centroCustoAdapter = new ArrayAdapter<>(getContext(), R.layout.support_simple_spinner_dropdown_item,
                    centroCustos);
            mCentroCustos = centroCustos;

        }
    }

    @Override
    public void onFailureCentroCustos() {
        Toast.makeText(getContext(), "Erro ao buscar centros de custo",
                Toast.LENGTH_LONG).show();
    }


    @Override
    public void onSucessGetFuncionario(List<Funcionario> funcionarios) {
        if (funcionarios != null && !funcionarios.isEmpty()) {
            if (!funcionarios.isEmpty()) {
                // Each fetch replaces the adapter of rec_meninas, the list set up by
                // relacionaEquipeFunc; picks already made stay in funcionariosListaFinal across
                // filters.
                operadorAdapter = new OperadorAdapter(funcionarios, getContext());
                rec_meninas.setAdapter(operadorAdapter);
                rec_meninas.setVisibility(View.VISIBLE);
                // Closes the progress dialog opened by relacionaEquipeFunc, if one is showing.
                dismissProgressDialog();
                operadorAdapter.setOnItemClickListenner(new OnItemClickListenner() {
                    @Override
                    public void onClick(Funcionario funcionario, int position, boolean isClick) {
                        if (isClick) {
                            // A funcionario selected again, in another filter's list, is kept once.
                            if (!funcionariosListaFinal.contains(funcionario)) funcionariosListaFinal.add(funcionario);
                        } else {
                            // List.remove(Object), like the contains check above, matches by
                            // Funcionario equals.
                            funcionariosListaFinal.remove(funcionario);
                        }
                    }
                });



            }

        } else {
            // A null or empty list hides the old operators and closes the progress dialog.
            rec_meninas.setVisibility(View.GONE);
            Toast.makeText(getContext(), "N\u00e3o h\u00e1 funcionarios para centro de custo", Toast.LENGTH_LONG).show();
            dismissProgressDialog();

        }
    }
    @Override
    public void onFailureGetFuncionario() {
        dismissProgressDialog();
        Toast.makeText(getContext(), "Erro ao buscar funcionarios", Toast.LENGTH_LONG).show();
    }
    @Override
    public void onCreateSucessEquipe(String id) {

        // Reloads the team list so the new team appears, then closes the create dialog through
        // alertDialog.
        mEquipePresenter.getEquipes();
        Toast.makeText(getContext(), "Equipe cadastrada",
                Toast.LENGTH_LONG).show();
        alertDialog.dismiss();
    }

    @Override
    public void onCreateFailureEquipe() {
        // Only a toast is shown; the create dialog stays open with what was typed.
        Toast.makeText(getContext(), "Erro ao cadastrar equipe",
                Toast.LENGTH_LONG).show();

    }

    @Override
    public void onSucessEquipes(List<Equipe> equipes) {
        // An empty result leaves the current adapter, and the teams it already shows, in place.
        if (!equipes.isEmpty()) {
            equipesAdapter = new EquipesAdapter(equipes, getContext());
            mRecyclerGrupo.setAdapter(equipesAdapter);
            equipesAdapter.setOnClickListenner(new EquipesAdapter.onClickListenner() {
                @Override
                public void onItemClick(Equipe equipe, int position) {

                }

                @Override
                public void addOperador(Equipe equipe, int position) {
                    // A new FuncionarioPresenter is created on each tap. The filter spinner in
                    // relacionaEquipeFunc calls it later, so it has to exist before that listener
                    // fires.
                    mFuncionarioPresenter = new FuncionarioPresenter(EquipeFragment.this);
                    // Loads an initial operator list with the code "0"; the result lands in
                    // onSucessGetFuncionario.
                    mFuncionarioPresenter.getFuncionarios("0");
                    relacionaEquipeFunc(equipe);
                }

                @Override
                public void editClick(Equipe equipe, int position) {
                    editarEquipe(equipe);
                }
            });
            dismissProgressDialog();
        } else {
            dismissProgressDialog();
            Toast.makeText(getContext(), "N\u00e3o h\u00e1 equipes",
                    Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onFailureEquipes() {
        dismissProgressDialog();
        Toast.makeText(getContext(), "Erro ao buscar equipes",
                Toast.LENGTH_LONG).show();

    }

    @Override
    public void onSucessCreateEquipeFunc(String result) {
        Toast.makeText(getContext(), "Funcionarios alocados para equipe",
                Toast.LENGTH_LONG).show();
        alertDialog.dismiss();
    }

    @Override
    public void onFailureCreateEquipeFunc() {
        Toast.makeText(getContext(), "Erro ao alocar funcinarios na equipe",
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSucessListPeriodo(List<Periodo> periodoList) {

    }

    @Override
    public void onFailureListPeriodo() {

    }

    public void editarEquipe(Equipe equipe) {
        // Starts loading the team's operators before the dialog is built.
        mEquipePresenter.getOperadoresPorEqp(equipe.getCodigo());
        View view_grupo = LayoutInflater.from(getContext())
                .inflate(R.layout.editar_equipe_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        EditText nome_equipe = view_grupo.findViewById(R.id.nome_equipe);
        recOperadores = view_grupo.findViewById(R.id.recOperadores);
        recOperadores.setLayoutManager(new LinearLayoutManager(getContext()));

        Spinner spinnerCentroCustos = view_grupo.findViewById(R.id.spnCentroCustos);
        spinnerCentroCustos.setAdapter(centroCustoAdapter);
        // pos counts through mCentroCustos in adapter order, so a match gives the spinner position
        // directly. Example: codes A, B, C with the team on C select position 2. With no match,
        // the spinner keeps its default first entry.
        int pos = 0;
        for (CentroCusto centroCusto : mCentroCustos) {
            if (centroCusto.getCodcc().equals(equipe.getCodigoCentroCusto())) {
                spinnerCentroCustos.setSelection(pos);

                break;
            }
            pos++;
        }


        CardView mCardView = view_grupo.findViewById(R.id.container);
        mCardView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1150));
        nome_equipe.setText(equipe.getNome());
        builder.setView(view_grupo);
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

    }

    public void relacionaEquipeFunc(Equipe equipe) {
        // Closed when an operator fetch reports back, in onSucessGetFuncionario or
        // onFailureGetFuncionario.
        showProgressDialog("Aguarde...");
        funcionariosListaFinal = new ArrayList<>();
        // Counts the filter spinner's selection events so that the first event is ignored; see the
        // listener below.
        final int[] podeEquipe = {0};

        // Current flipper page: 0 while picking operators, 1 on the confirm page.
        final int[] cont = {0};
        // Fetches the centros again. onSucessCentroCustos replaces centroCustoAdapter for dialogs
        // opened later, while the filter spinner keeps the adapter set below.
        mCentroCustoPresenter = new CentroCustoPresenter(this);
        mCentroCustoPresenter.getCentroCustos();

        View view_grupo = LayoutInflater.from(getContext())
                .inflate(R.layout.relacionar_funcionario_equipe_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        CardView mCardView = view_grupo.findViewById(R.id.container);
        mCardView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1150));
        builder.setView(view_grupo);
        rec_meninas = view_grupo.findViewById(R.id.rec_meninas);
        rec_meninas.setLayoutManager(new LinearLayoutManager(getContext()));
        Button back = view_grupo.findViewById(R.id.btn_back);
        Button next = view_grupo.findViewById(R.id.btn_next);
        TextView equipetext = view_grupo.findViewById(R.id.equipetext);
        Spinner spnCentroCustosFiltro = view_grupo.findViewById(R.id.spnCentroCustosFiltro);
        ViewFlipper viewFlipper = view_grupo.findViewById(R.id.viewflipper);
        RecyclerView rec_escolhidos = view_grupo.findViewById(R.id.rec_escolhidos);
        rec_escolhidos.setLayoutManager(new LinearLayoutManager(getContext()));


        equipetext.setText(equipe.getNome().toUpperCase());
        spnCentroCustosFiltro.setAdapter(centroCustoAdapter);
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

        spnCentroCustosFiltro.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A Spinner reports its initial item once it is laid out. That first event takes
                // the counter to 1 and fetches nothing. Each later choice takes it to 2, fetches
                // operators for that centro, then drops it back to 1. Example: for events 1, 2 and
                // 3 the counter goes 1, then 2 and back to 1, then 2 and back to 1, so only events
                // 2 and 3 fetch.
                podeEquipe[0] += 1;
                if (podeEquipe[0] == 2) {
                    // Position i indexes centroCustoAdapter, the adapter this spinner was given at
                    // setup.
                    mFuncionarioPresenter.getFuncionarios(centroCustoAdapter.getItem(i).getCodcc());
                    podeEquipe[0] -= 1;
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // On page 0 the flipper advances only when at least one operator has been picked.
                if (cont[0] < 1) {
                    if (!funcionariosListaFinal.isEmpty()) {
                        viewFlipper.showNext();
                        cont[0]++;
                    } else {
                        Toast.makeText(getContext(), "Escolha operadores para a equipe", Toast.LENGTH_LONG).show();
                    }


                } else {
                    // The team is given funcionariosListaFinal and sent. onSucessCreateEquipeFunc
                    // closes the dialog, and on failure it stays open.
                    equipe.setFuncionarios(funcionariosListaFinal);
                    if (!funcionariosListaFinal.isEmpty()) {
                        mEquipePresenter.cadastrarFuncEquipe(equipe);
                    } else {
                        Toast.makeText(getContext(), "Escolha operadores para a equipe", Toast.LENGTH_LONG).show();
                    }

                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back returns from page 1 to page 0; on page 0 it closes the dialog.
                if (cont[0] == 1) {
                    viewFlipper.showPrevious();
                    cont[0]--;

                } else {
                    alertDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onClickRemve(Funcionario funcionario, int pos) {

    }

    @Override
    public void onSuccessRelacionaSetor(String result) {

    }

    @Override
    public void onFailureRelacionarSetor() {

    }

    @Override
    public void onSuccessSetorPorEquipe(List<SetorEquipe> list) {
    }

    @Override
    public void onFailureSetorPorEquipe() {

    }

    @Override
    public void onSuccessListFuncionarios(List<Funcionario> operadores) {

    }

    @Override
    public void onFailureListFuncionarios() {
        Toast.makeText(getContext(), "Errr", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onSuccessDeleteOperador(String result) {

    }

    @Override
    public void onFailureDeleteOperador() {

    }

    @Override
    public void onSuccessDeleteSetor(String result) {

    }

    @Override
    public void onFailureDeleteSetor() {

    }

    @Override
    public void onSuccessVerificaEquipe(int result) {

    }

    @Override
    public void onFailureVerificaEquipe(String result) {

    }

    @Override
    public void onSuccessDesativarEquipe(String result) {

    }

    @Override
    public void onFailureDesativarEquipe(String result) {

    }

    @Override
    public void onSuccessEditeEquipe(String result) {

    }

    @Override
    public void onFailureEditeEquipe() {

    }

    /**
     * Each call builds a new non-cancelable dialog showing message and overwrites mProgressDialog,
     * so a later dismiss reaches only this latest one.
     */
    public void showProgressDialog(String message) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_progress, null);
        TextView progressText = view.findViewById(R.id.dialog_progress_text);
        progressText.setText(message);
        builder.setCancelable(false);
        builder.setView(view);
        mProgressDialog = builder.create();
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        // Any exception from dismiss is logged and swallowed, so callers need no guard of their
        // own. A null field, meaning nothing was shown yet, is skipped.
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.e(TAG, "Problem dismissing dialog");
        }
    }


}
