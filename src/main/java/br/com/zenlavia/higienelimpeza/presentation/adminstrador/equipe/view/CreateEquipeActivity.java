/*
 * Screen for creating a team from a name and a cost center. onCreate wires the views, requests the
 * cost centers and builds the Equipe that the form fills in. When the list arrives,
 * onSucessCentroCustos prepends a "---" placeholder with code "0" and feeds the list to both a
 * spinner and an auto-complete field, either of which stores the chosen code on that Equipe. The
 * Next button checks the name and that a code is set, and only then asks EquipePresenter to create
 * the team; success shows a toast and closes the screen. The activity is both the CentroCustoView
 * and the EquipeView that the presenters report to.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.data.model.CentroCusto;
import br.com.zenlavia.higienelimpeza.data.model.Equipe;
import br.com.zenlavia.higienelimpeza.data.model.Funcionario;
import br.com.zenlavia.higienelimpeza.data.model.Periodo;
import br.com.zenlavia.higienelimpeza.data.model.SetorEquipe;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.fragments.CentroCustoView;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.fragments.EquipeView;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.presenter.CentroCustoPresenter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.presenter.EquipePresenter;

import java.util.List;

public class CreateEquipeActivity extends AppCompatActivity implements  CentroCustoView, EquipeView  {

    private EditText nome_equipe;
    private Spinner spinnerCentroCustos;
    private AutoCompleteTextView mAutoEquipesCad;
    private Button btnNext, btnBack;

    /**
     * Refers to the same list object given to onSucessCentroCustos, so after that runs it also
     * holds the placeholder at index 0; null until the list arrives.
     */
    private List<CentroCusto> mCentroCustos;

    private CentroCustoPresenter mCentroCustoPresenter;
    private EquipePresenter mEquipePresenter;

    /**
     * Two adapters over one list: the auto-complete filters its adapter's items as the user types,
     * so the spinner needs its own adapter.
     */
    private ArrayAdapter<CentroCusto> centroCustoAdapter;
    private ArrayAdapter<CentroCusto> centroCustoAdapterAuto;
    /**
     * The team being built: the selection listeners set its cost-center code and Next sets its
     * name, then this same object is sent to createEquipe.
     */
    private Equipe mEquipe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_equipe);

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Criar Equipe");

        mEquipe = new Equipe();
        spinnerCentroCustos = findViewById(R.id.spnCentroCustos);
        mAutoEquipesCad = findViewById(R.id.autoEquipesCad);
        btnNext = findViewById(R.id.btn_next);
        nome_equipe = findViewById(R.id.nome_equipe);
        btnBack = findViewById(R.id.btn_back);

        mCentroCustoPresenter = new CentroCustoPresenter(this);
        // The cost centers arrive later through onSucessCentroCustos; until then the spinner and
        // the auto-complete have no items.
        mCentroCustoPresenter.getCentroCustos();
        mEquipePresenter = new EquipePresenter(this);

        // centroCustoAdapter is still null here, so this sets no items; onSucessCentroCustos
        // assigns the real adapter.
        spinnerCentroCustos.setAdapter(centroCustoAdapter);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean flag = false;
                // An empty name, or one made only of spaces, is rejected.
                if(!nome_equipe.getText().toString().trim().equals("")){
                    // Stores the untrimmed text, so "  Limpeza " is saved with its spaces even
                    // though the check above trimmed them.
                    mEquipe.setNome(nome_equipe.getText().toString());
                    flag = true;
                }else{
                    nome_equipe.setError("Nome da equipe obrigatório");
                }
                // Both checks run, so an empty name and a missing cost center show their errors
                // together; the team is created only when flag is true and a code is set.
                if(mEquipe.getCodigoCentroCusto() == null){
                    mAutoEquipesCad.setError("Escolha uma centro de custo");
                }else{
                    if(flag) mEquipePresenter.createEquipe(mEquipe);
                }

            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home ) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onSucessCentroCustos(List<CentroCusto> centroCustos) {
        // A null list leaves both widgets without items, so no cost center can be chosen.
        if(centroCustos != null){
            mCentroCustos = centroCustos;
            CentroCusto c = new CentroCusto();
            c.setCodcc("0");
            c.setNomecc("---");
            // This changes the received list itself, which mCentroCustos also refers to.
            centroCustos.add(0,c);
            centroCustoAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, centroCustos);
            centroCustoAdapterAuto = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, centroCustos);
            spinnerCentroCustos.setAdapter(centroCustoAdapter);
            spinnerCentroCustos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    CentroCusto centroCusto1 = (CentroCusto) adapterView.getItemAtPosition(i);
                    // Choosing the placeholder clears the text and the code chosen earlier.
                    mEquipe.setCodigoCentroCusto(null);
                    if(!centroCusto1.getCodcc().equals("0")) {
                        mEquipe.setCodigoCentroCusto(centroCusto1.getCodcc());
                        mAutoEquipesCad.setText(centroCusto1.getNomecc());
                    }
                    else mAutoEquipesCad.setText("");
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Suggestions appear after the first typed character.
            mAutoEquipesCad.setThreshold(1);
            mAutoEquipesCad.setAdapter(centroCustoAdapterAuto);
            // Typing alone sets no code; only clicking a suggestion or a spinner selection changes
            // the Equipe's cost center, so text typed afterwards leaves the last chosen code in
            // place.
            mAutoEquipesCad.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    CentroCusto centroCusto = (CentroCusto) adapterView.getItemAtPosition(i);
                    // Picking the "---" placeholder stores no code, so Next asks for a cost center.
                    mEquipe.setCodigoCentroCusto(centroCusto.getCodcc().equals("0") ? null : centroCusto.getCodcc());
                }
            });
        }
    }

    /**
     * Empty body, so a failed load leaves the widgets without items and shows no message.
     */
    @Override
    public void onFailureCentroCustos() {

    }

    /**
     * This screen calls nothing on mEquipePresenter except createEquipe, so of the EquipeView
     * callbacks only onCreateSucessEquipe does anything; the rest are empty.
     */
    @Override
    public void onSucessEquipes(List<Equipe> equipe) {

    }

    @Override
    public void onFailureEquipes() {

    }

    @Override
    public void onCreateSucessEquipe(String object) {
        // The String result is not used; the screen only confirms and closes.
        Toast.makeText(this, "Equipe cadastrada", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onCreateFailureEquipe() {

    }

    @Override
    public void onSucessCreateEquipeFunc(String object) {

    }

    @Override
    public void onFailureCreateEquipeFunc() {

    }

    @Override
    public void onSucessListPeriodo(List<Periodo> periodo) {

    }

    @Override
    public void onFailureListPeriodo() {

    }

    @Override
    public void onSuccessListFuncionarios(List<Funcionario> funcionarios) {

    }

    @Override
    public void onFailureListFuncionarios() {

    }

    @Override
    public void onSuccessEditeEquipe(String object) {

    }

    @Override
    public void onFailureEditeEquipe() {

    }

    @Override
    public void onSuccessVerificaEquipe(int codigo) {

    }

    @Override
    public void onFailureVerificaEquipe(String message) {

    }

    @Override
    public void onSuccessDesativarEquipe(String cod_equipe) {

    }

    @Override
    public void onFailureDesativarEquipe(String codequipe) {

    }

    @Override
    public void onSuccessDeleteOperador(String object) {

    }

    @Override
    public void onFailureDeleteOperador() {

    }

    @Override
    public void onSuccessRelacionaSetor(String object) {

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
    public void onSuccessDeleteSetor(String object) {

    }

    @Override
    public void onFailureDeleteSetor() {

    }

}
