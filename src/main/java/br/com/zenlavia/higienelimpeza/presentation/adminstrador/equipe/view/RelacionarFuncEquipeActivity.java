/*
 * Runs a two-page screen for adding employees to the team whose code arrives in the numhigeqp
 * extra. The first page loads cost centres into a spinner and employees into a checkbox list and
 * an autocomplete field. Checking an employee or picking one from the autocomplete puts it in
 * funcionariosListaFinal, which is kept when the spinner filter changes. The next button flips to
 * a review page whose adapter wraps that same list, and a second press sends the team with the
 * list through EquipePresenter.cadastrarFuncEquipe. The fields cont, podeEquipe and permissao
 * carry the state shared by the buttons, the spinner and the loading callbacks, and most of the
 * view callbacks have no body.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.data.model.CentroCusto;
import br.com.zenlavia.higienelimpeza.data.model.Equipe;
import br.com.zenlavia.higienelimpeza.data.model.Funcionario;
import br.com.zenlavia.higienelimpeza.data.model.Periodo;
import br.com.zenlavia.higienelimpeza.data.model.SetorEquipe;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.adapters.EquipeEscolhidaAdapter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.adapters.OperadorAdapter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.adapters.listenner.OnItemClickListenner;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.fragments.CentroCustoView;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.fragments.EquipeView;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.fragments.FuncionarioView;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.presenter.CentroCustoPresenter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.presenter.EquipePresenter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.presenter.FuncionarioPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the view for three presenters and the remove listener of the review adapter, so
 * every result and every remove tap comes back through the methods below.
 */
public class RelacionarFuncEquipeActivity extends AppCompatActivity implements CentroCustoView,
        EquipeEscolhidaAdapter.onClickListenner, FuncionarioView, EquipeView {

    /**
     * The employees chosen so far. Both adding paths skip duplicates, and the review adapter wraps
     * this very list, so removing an item there changes what is sent.
     */
    List<Funcionario> funcionariosListaFinal;
    private Button btn_next;
    private Button btn_back;
    private RelativeLayout lyt_progress;
    private OperadorAdapter operadorAdapter;
    private EquipeEscolhidaAdapter equipeEscolhidaAdapter;
    private List<Funcionario> funcionariosEquipe;
    private Spinner spnCentroCustosFiltro;
    private ArrayAdapter<CentroCusto> centroCustoAdapterAuto;
    private ArrayAdapter<CentroCusto> centroCustoAdapter;
    private CentroCustoPresenter mCentroCustoPresenter;
    private FuncionarioPresenter mFuncionarioPresenter;
    private RecyclerView recOperadores;
    private RecyclerView rec_meninas;
    private List<CentroCusto> mCentroCustos;
    private RecyclerView rec_escolhidos;
    /**
     * podeEquipe[0] counts spinner selections so that only the first one skips the employee load.
     * It stays at 1 once the user has made a choice.
     */
    private int[] podeEquipe = new int[]{0};
    /**
     * cont[0] is the page index: 0 on the selection page and 1 on the review page. Both buttons
     * read it to decide whether to move, save or close.
     */
    private final int[] cont = {0};
    /**
     * permissao is 0 until the autocomplete has an adapter. Pressing back resets it so the next
     * employee load binds the autocomplete again.
     */
    private int permissao = 0;
    private EquipePresenter mEquipePresenter;
    private Equipe mEquipe;
    private TextView equipetext;
    private int numhigeqp;
    private ViewFlipper viewflipper;
    Button buttonok;
    private AutoCompleteTextView autoCompletePrestador;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relacionar_func_equipe);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Relacionar Equipe Prestador");
        Bundle b = getIntent().getExtras();
        mEquipe = new Equipe();
        if(b != null){
            // Without extras the team code is never set on mEquipe, and the team is sent with
            // whatever code Equipe starts with.
            numhigeqp = b.getInt("numhigeqp");
            mEquipe.setCodigo(numhigeqp);
        }
        mFuncionarioPresenter = new FuncionarioPresenter(this);
        // The first load uses code "0". The "---" placeholder added in onSucessCentroCustos
        // carries the same code, so choosing it later repeats this load.
        mFuncionarioPresenter.getFuncionarios("0");
        autoCompletePrestador = findViewById(R.id.autocompleteprest);
        btn_back = findViewById(R.id.btn_back);
        btn_next = findViewById(R.id.btn_next);
        spnCentroCustosFiltro = findViewById(R.id.spnCentroCustosFiltro);
        viewflipper = findViewById(R.id.viewflipper);
        rec_escolhidos = findViewById(R.id.rec_escolhidos);
        rec_escolhidos.setLayoutManager(new LinearLayoutManager(this));
        buttonok = findViewById(R.id.buttonok);
        lyt_progress = findViewById(R.id.lyt_progress);
        autoCompletePrestador = findViewById(R.id.autocompleteprest);
        rec_meninas = findViewById(R.id.rec_meninasCheck);
        rec_meninas.setLayoutManager(new LinearLayoutManager(this));
        funcionariosListaFinal = new ArrayList<>();
        mCentroCustoPresenter = new CentroCustoPresenter(this);
        mCentroCustoPresenter.getCentroCustos();
        // The spinner is bound again in onSucessCentroCustos, once the cost centre list and its
        // adapter exist.
        spnCentroCustosFiltro.setAdapter(centroCustoAdapter);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On page 0 the button only advances, and only when something is chosen. Otherwise
                // a toast asks for operators and the page stays.
                if (cont[0] < 1) {
                    if (!funcionariosListaFinal.isEmpty()){
                        viewflipper.showNext();
                        // The review adapter is rebuilt on every move to page 2 over the live
                        // chosen list. The activity is passed twice, because it is both the screen
                        // and the adapter's onClickListenner.
                        equipeEscolhidaAdapter = new EquipeEscolhidaAdapter(funcionariosListaFinal, RelacionarFuncEquipeActivity.this, RelacionarFuncEquipeActivity.this);
                        rec_escolhidos.setAdapter(equipeEscolhidaAdapter);
                        cont[0]++;
                    } else{
                        Toast.makeText(RelacionarFuncEquipeActivity.this, "Escolha operadores para a equipe", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // On page 1 the emptiness check runs again, because removals on the review
                    // page can empty the list after it was checked on page 0.
                    mEquipePresenter = new EquipePresenter(RelacionarFuncEquipeActivity.this);
                    mEquipe.setFuncionarios(funcionariosListaFinal);
                    if (!funcionariosListaFinal.isEmpty()){
                        mEquipePresenter.cadastrarFuncEquipe(mEquipe);
                    } else{
                        Toast.makeText(RelacionarFuncEquipeActivity.this, "Escolha operadores para a equipe", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back from the review page returns to page 0 and keeps the chosen list. Back from
                // page 0 closes the screen.
                if (cont[0] == 1){
                    viewflipper.showPrevious();
                    cont[0]--;
                } else{
                    finish();
                }
                // Clearing permissao lets the next onSucessGetFuncionario bind a fresh adapter to
                // the autocomplete.
                permissao = 0;
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar up arrow closes the screen as well.
        if (id == android.R.id.home){
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSucessCentroCustos(List<CentroCusto> centroCustos) {
        // A null list leaves both adapters as they were, and the spinner is rebound to the current
        // centroCustoAdapter anyway.
        if(centroCustos != null){
            mCentroCustos = centroCustos;
            CentroCusto centroCusto = new CentroCusto();
            centroCusto.setCodcc("0");
            centroCusto.setNomecc("---");
            // The placeholder is put into the caller's list at index 0. mCentroCustos refers to
            // the same list, so it holds the placeholder too, and both adapters show it first.
            centroCustos.add(0, centroCusto);
            centroCustoAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, centroCustos);
            centroCustoAdapterAuto = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, centroCustos);
        }
        spnCentroCustosFiltro.setAdapter(centroCustoAdapter);
        spnCentroCustosFiltro.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A Spinner normally reports its first item on its own once an adapter is set.
                // That call takes the counter from 0 to 1 and loads nothing. A later pick, say
                // position 3, takes it to 2, loads employees for item 3's codcc and drops it back
                // to 1, so every further pick loads.
                podeEquipe[0] = podeEquipe[0] + 1;
                if (podeEquipe[0] == 2){
                    CentroCusto centroCustoSelecionado = centroCustoAdapter.getItem(position);
                    mFuncionarioPresenter.getFuncionarios(centroCustoSelecionado.getCodcc());
                    podeEquipe[0] = podeEquipe[0] - 1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    @Override
    public void onClickRemve(Funcionario funcionario, int pos) {
        // The adapter's list is the chosen list itself, so this removes the employee from both.
        equipeEscolhidaAdapter.remove(pos);
    }

    @Override
    public void onCreateSucessEquipe(String sucessMessage) {

    }

    @Override
    public void onCreateFailureEquipe() {

    }

    @Override
    public void onSucessListPeriodo(List<Periodo> periodos) {

    }

    @Override
    public void onFailureListPeriodo() {

    }

    @Override
    public void onSucessEquipes(List<Equipe> equipes) {

    }

    @Override
    public void onFailureEquipes() {

    }

    @Override
    public void onSuccessDeleteOperador(String message) {

    }

    @Override
    public void onFailureDeleteOperador() {

    }

    @Override
    public void onSuccessDesativarEquipe(String message) {

    }

    @Override
    public void onFailureDesativarEquipe(String message) {

    }

    @Override
    public void onSuccessVerificaEquipe(int qtdEquipe) {
    }

    @Override
    public void onFailureVerificaEquipe(String message) {

    }

    @Override
    public void onSucessCreateEquipeFunc(String message) {
        // Success closes the screen after the toast. Failure below only shows a toast and leaves
        // the chosen list in place for another try.
        Toast.makeText(this, "Funcionarios alocados para equipe", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onFailureCreateEquipeFunc() {
        Toast.makeText(this, "Erro ao alocar funcionarios a equipe", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSuccessListFuncionarios(List<Funcionario> funcionarios) {
        if (funcionarios != null) {
            this.funcionariosEquipe = funcionarios;
            EquipeEscolhidaAdapter mEquipeEscolhidaAdapter = new EquipeEscolhidaAdapter(funcionariosEquipe, this, this);
            recOperadores.setAdapter(mEquipeEscolhidaAdapter);
        }
    }

    @Override
    public void onFailureListFuncionarios() {

    }

    @Override
    public void onFailureCentroCustos() {

    }

    @Override
    public void onSucessGetFuncionario(List<Funcionario> funcionarios) {
        // Both branches hide the progress layout. The else branch covers a null list and an empty
        // one alike.
        if (funcionarios != null && !funcionarios.isEmpty()) {
            if (!funcionarios.isEmpty()) {
                // Each load, including each filter change, builds a new OperadorAdapter. Employees
                // chosen under an earlier cost centre stay in funcionariosListaFinal.
                operadorAdapter = new OperadorAdapter(funcionarios, RelacionarFuncEquipeActivity.this);
                rec_meninas.setAdapter(operadorAdapter);
                rec_meninas.setVisibility(View.VISIBLE);
                lyt_progress.setVisibility(View.GONE);
                operadorAdapter.setOnItemClickListenner(new OnItemClickListenner() {
                    @Override
                    public void onClick(Funcionario funcionario, int position, boolean checked) {
                        // Checking adds the employee, once, and unchecking removes it. Both match by
                        // equals on Funcionario.
                        if (checked) {
                            if (!funcionariosListaFinal.contains(funcionario)) funcionariosListaFinal.add(funcionario);
                        } else {
                            funcionariosListaFinal.remove(funcionario);
                        }
                    }
                });

                // Only the first load after start or after back fills the autocomplete. If cost
                // centre A loads first and B is then picked, the autocomplete keeps A's employees
                // while the checkbox list shows B's.
                if (permissao == 0){
                    ArrayAdapter<Funcionario> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, funcionarios);
                    autoCompletePrestador.setThreshold(1);
                    autoCompletePrestador.setAdapter(adapter);
                    permissao = 1;
                    autoCompletePrestador.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Funcionario funcionario = (Funcionario) parent.getItemAtPosition(position);
                            // An autocomplete pick is added straight to the chosen list, unless it
                            // is there already, with no link to the checkboxes. The text is
                            // cleared afterwards for the next search.
                            if (!funcionariosListaFinal.contains(funcionario)) funcionariosListaFinal.add(funcionario);
                            autoCompletePrestador.setText("");
                            Toast.makeText(getApplicationContext(), funcionario.getNome() + " foi Adicionado", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        } else {
            // Reached when the list is null or empty. The progress layout is hidden here as well so
            // the screen does not stay in loading.
            rec_meninas.setVisibility(View.GONE);
            Toast.makeText(this, "Não há funcionarios para centro de custo", Toast.LENGTH_LONG).show();
            lyt_progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailureGetFuncionario() {
        // On failure the list and the progress layout are both hidden, with no message shown.
        lyt_progress.setVisibility(View.GONE);
        rec_meninas.setVisibility(View.GONE);
    }

    @Override
    public void onSuccessEditeEquipe(String message) {

    }


    @Override
    public void onFailureEditeEquipe() {

    }

    @Override
    public void onSuccessSetorPorEquipe(List<SetorEquipe> setorEquipes) {

    }

    @Override
    public void onFailureSetorPorEquipe() {

    }

    @Override
    public void onSuccessDeleteSetor(String message) {

    }

    @Override
    public void onFailureDeleteSetor() {

    }

    @Override
    public void onSuccessRelacionaSetor(String message) {

    }

    @Override
    public void onFailureRelacionarSetor() {

    }
}
