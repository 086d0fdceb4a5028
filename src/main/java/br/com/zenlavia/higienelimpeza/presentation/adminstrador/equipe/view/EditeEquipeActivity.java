/*
 * Edits an existing team that arrives in the launching Intent's "equipe" extra: it loads the
 * team's operators and the cost-center list through two presenters, then lets the user rename the
 * team, pick a cost center and mark operators for removal before submitting one edit request. The
 * presenters answer through the EquipeView and CentroCustoView callbacks below, and many of those
 * are left empty. The fields equipeEdite and verificado are shared between listeners: equipeEdite
 * collects the request, and verificado blocks submission while the spinner's placeholder is
 * selected. Deactivation is a separate flow. The menu item first asks how many tasks are linked to
 * the team, a dialog asks for confirmation, and a successful deactivation closes the screen.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.data.model.CentroCusto;
import br.com.zenlavia.higienelimpeza.data.model.Equipe;
import br.com.zenlavia.higienelimpeza.data.model.Funcionario;
import br.com.zenlavia.higienelimpeza.data.model.Periodo;
import br.com.zenlavia.higienelimpeza.data.model.SetorEquipe;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.adapters.EquipeEscolhidaAdapter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.adapters.EquipesDesativadasAdapter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.fragments.CentroCustoView;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.fragments.EquipeView;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.presenter.CentroCustoPresenter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.presenter.EquipePresenter;

import java.util.ArrayList;
import java.util.List;

public class EditeEquipeActivity extends AppCompatActivity implements EquipeView, EquipeEscolhidaAdapter.onClickListenner,
    CentroCustoView, EquipesDesativadasAdapter.onClickListenner {

    private static final String TAG = EditeEquipeActivity.class.getName();
    private EquipePresenter mEquipePresenter;
    /**
     * mEquipe is the team received in the extra and supplies the code and current values;
     * equipeEdite is the outgoing edit request; mEequipeDesativar points to the same object as
     * mEquipe once the deactivate menu item is used.
     */
    private Equipe mEquipe, mEequipeDesativar, equipeEdite;
    private RecyclerView recOperadores;
    private CentroCustoPresenter mCentroCustoPresenter;
    private EditText nomeEquipe;
    private androidx.appcompat.app.AlertDialog mProgressDialog;
    private AlertDialog alertDialogDesativarEquipe;
    private Button buttonNext, buttonBack;
    private Spinner spnCentroCustosEdit;
    private List<CentroCusto> mCentroCustos;
    private ArrayAdapter<CentroCusto> centroCustoAdapter, centroCustoAdapterAuto;
    /**
     * A one-element final array so the anonymous listeners can change it; it starts true, the
     * spinner listener sets it false for the "---" placeholder, and the submit button does nothing
     * while it is false.
     */
    final boolean[] verificado = {true};
    private AutoCompleteTextView autocompleteEquipeEdit = null;
    /**
     * funcionariosEquipe holds the list shown in the RecyclerView; funcionariosRemovidos holds the
     * operators the adapter reported as removed, with no check for duplicates.
     */
    private List<Funcionario> funcionariosEquipe, funcionariosRemovidos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edite_equipe);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle("Editart Equipe");
        // This second title replaces the first, so "Gestão de Equipes" is what the toolbar shows.
        getSupportActionBar().setTitle("Gestão de Equipes");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Everything below reads mEquipe, so the activity must be started with an "equipe" extra.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mEquipe = (Equipe) extras.get("equipe");
        }
        equipeEdite = new Equipe();
        funcionariosRemovidos = new ArrayList<>();
        nomeEquipe = findViewById(R.id.nome_equipe);
        spnCentroCustosEdit = findViewById(R.id.spnCentroCustos);
        recOperadores = findViewById(R.id.recOperadores);
        recOperadores.setLayoutManager(new LinearLayoutManager(this));
        autocompleteEquipeEdit = findViewById(R.id.autocompleteEquipeEdit);
        buttonNext = findViewById(R.id.btn_edit_next);
        buttonBack = findViewById(R.id.btn_back);

        mEquipePresenter = new EquipePresenter(this);
        // The operators come back asynchronously in onSuccessListFuncionarios.
        mEquipePresenter.getOperadoresPorEqp(mEquipe.getCodigo());
        nomeEquipe.setText(mEquipe.getNome());
        mCentroCustoPresenter = new CentroCustoPresenter(this);
        // The list arrives in onSucessCentroCustos, which also preselects the team's current cost
        // center.
        mCentroCustoPresenter.getCentroCustos();

        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or blank name only shows the field error, and no edit request is sent.
                if (verificado[0] == true){
                    if(!nomeEquipe.getText().toString().trim().equals("")){
                        // The untrimmed text is stored; trimming is used only for the blank check.
                        equipeEdite.setNome(nomeEquipe.getText().toString());
                    } else {
                        nomeEquipe.setError("Digite um nome");
                        return;
                    }
                    // Only the team code, the new name, the spinner's cost center (if one was
                    // picked) and the removed operators are sent; the remaining operators are not
                    // part of the request.
                    equipeEdite.setCodigo(mEquipe.getCodigo());
                    equipeEdite.setFuncionarios(funcionariosRemovidos);
                    mEquipePresenter.editeEquipe(equipeEdite);
                }
            }
        });

        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.desativar_equipe, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.desativar:
                showProgressDialog("Aguarde...");
                // mEequipeDesativar is assigned right after the request is made, and the
                // confirmation callbacks read it to get the code to deactivate.
                mEquipePresenter.verificaEquipe(mEquipe.getCodigo());
                mEequipeDesativar = mEquipe;
                break;
        }
        // The superclass result is returned even for the items handled here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each call builds a new dialog and overwrites mProgressDialog, so only the most recent one
     * can be closed through dismissProgressDialog.
     */
    public void showProgressDialog(String message) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_progress, null);
        TextView textView = view.findViewById(R.id.dialog_progress_text);
        textView.setText(message);
        // Not cancelable, so it closes only through dismissProgressDialog, which the check's
        // answer and its failure both call.
        builder.setCancelable(false);
        builder.setView(view);
        mProgressDialog = builder.create();
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        // Any exception from dismiss is logged and swallowed, so callers continue normally.
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.e(TAG, "Problem dismissing dialog");
        }
    }

    @Override
    public void onSuccessListFuncionarios(List<Funcionario> list) {
        // A null list leaves the RecyclerView without an adapter. The adapter gets this activity
        // as its listener, which is how removals reach onClickRemve.
        if (list != null){
            funcionariosEquipe = list;
            EquipeEscolhidaAdapter equipeEscolhidaAdapter = new EquipeEscolhidaAdapter(funcionariosEquipe, this, this);
            recOperadores.setAdapter(equipeEscolhidaAdapter);
        }
    }

    @Override
    public void onSucessEquipes(List<Equipe> list) {

    }

    @Override
    public void onSuccessEditeEquipe(String message) {
        // The message shown comes from the presenter, and the screen closes after a successful
        // edit.
        Toast.makeText(this,  message, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onSuccessVerificaEquipe(int qtd) {
        dismissProgressDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Any linked task (a count of 1 or more) gets the warning about linked tasks. Only 0 gets
        // the plain confirmation.
        if (qtd >= 1){
            builder.setTitle("Existem tarefas atreladas a esta equipe");
            builder.setMessage("Deseja desativar mesmo assim? Todas as tarefas atreladas serão desativadas");

            // Both branches send the same deactivation call with "0" and differ only in the
            // wording of the warning.
            builder.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mEquipePresenter.ativaDesativaEquipe(mEequipeDesativar.getCodigo(), "0");
                }
            }).setNegativeButton("NÃO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // alertDialogDesativarEquipe is assigned before the dialog is shown, so it is
                    // set by the time this button can be pressed.
                    alertDialogDesativarEquipe.dismiss();
                }
            });
        } else {
            builder.setMessage("Deseja destativar a equipe?");

            builder.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mEquipePresenter.ativaDesativaEquipe(mEequipeDesativar.getCodigo(), "0");
                }
            }).setNegativeButton("NÃO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialogDesativarEquipe.dismiss();
                }
            });
        }
        alertDialogDesativarEquipe = builder.create();
        alertDialogDesativarEquipe.show();
    }

    @Override
    public void onSuccessDesativarEquipe(String message) {
        // The message parameter is ignored and a fixed text is shown instead.
        Toast.makeText(this,  "Equipe desativada", Toast.LENGTH_LONG).show();
        if (alertDialogDesativarEquipe != null) {
            alertDialogDesativarEquipe.dismiss();
        }
        finish();
    }

    /**
     * Empty failure callbacks such as this one give the user no feedback, and the screen stays as
     * it is.
     */
    @Override
    public void onFailureEquipes() {

    }

    @Override
    public void onFailureEditeEquipe() {
        Toast.makeText(this, "Erro ao editar equipe, contate o desenvolvedor", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailureVerificaEquipe(String message) {
        dismissProgressDialog();
        // The progress dialog is closed first, so a failed check does not leave the screen
        // blocked.
        Toast.makeText(this, "Falha desativar equipe, tente novamente", Toast.LENGTH_LONG).show();
    }

    /**
     * A failed deactivation shows nothing and keeps the activity open.
     */
    @Override
    public void onFailureDesativarEquipe(String message) {

    }

    @Override
    public void onCreateSucessEquipe(String message) {

    }

    @Override
    public void onCreateFailureEquipe() {

    }

    @Override
    public void onFailureListFuncionarios() {

    }

    @Override
    public void onSuccessDeleteOperador(String message) {

    }

    @Override
    public void onFailureDeleteOperador() {

    }

    @Override
    public void onSuccessSetorPorEquipe(List<SetorEquipe> list) {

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
    public void addOperador(Equipe equipe, int position) {

    }

    @Override
    public void ativa(Equipe equipe, int position) {

    }

    @Override
    public void onItemClick(Equipe equipe, int position) {

    }

    @Override
    public void onSucessCreateEquipeFunc(String message) {

    }

    @Override
    public void onFailureCreateEquipeFunc() {

    }

    /**
     * Removals are only recorded here for the next submit; this method does not change the
     * displayed list.
     */
    @Override
    public void onClickRemve(Funcionario funcionario, int position) {
        if (funcionario != null) {
            funcionariosRemovidos.add(funcionario);
        }
    }

    @Override
    public void onSuccessRelacionaSetor(String message) {

    }

    @Override
    public void onFailureRelacionarSetor() {

    }

    @Override
    public void onSucessCentroCustos(List<CentroCusto> list) {
        // posicao counts the entries checked in the loop below, starting at 0 for the placeholder.
        int posicao = 0;
        if (list != null) {
            mCentroCustos = list;
            CentroCusto centroCusto = new CentroCusto();
            centroCusto.setCodcc("0");
            centroCusto.setNomecc("---");
            // mCentroCustos and list are the same object, so both adapters also get the "---"
            // entry with code "0" at index 0.
            mCentroCustos.add(0, centroCusto);
            centroCustoAdapter = new ArrayAdapter<CentroCusto>(this, R.layout.support_simple_spinner_dropdown_item, list);
            centroCustoAdapterAuto = new ArrayAdapter<CentroCusto>(this, R.layout.support_simple_spinner_dropdown_item, list);
            spnCentroCustosEdit.setAdapter(centroCustoAdapter);
            spnCentroCustosEdit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A real cost center sets the request's code, re-enables submission and
                    // mirrors its name in the autocomplete field; the placeholder shows a toast
                    // and disables submission.
                    CentroCusto item = (CentroCusto) parent.getItemAtPosition(position);
                    if (!item.getCodcc().equals("0")) {
                        equipeEdite.setCodigoCentroCusto(item.getCodcc());
                        verificado[0] = true;
                        autocompleteEquipeEdit.setText(item.getNomecc());
                    } else {
                        Toast.makeText(EditeEquipeActivity.this, "Escolha um setor", Toast.LENGTH_LONG).show();
                        verificado[0] = false;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // The autocomplete uses its own adapter over the same list, and its item click does
            // nothing, so only the spinner changes equipeEdite.
            autocompleteEquipeEdit.setAdapter(centroCustoAdapterAuto);
            autocompleteEquipeEdit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                }
            });
            // Worked example: if the received list is [A "10", B "20"], it becomes [--- "0", A,
            // B]; a team with code "20" matches when posicao is 2, so B is selected and its name
            // is written into the autocomplete. With no match, the spinner keeps its default
            // position.
            for (CentroCusto centroCusto1 : mCentroCustos) {
                if (centroCusto1.getCodcc().equals(mEquipe.getCodigoCentroCusto())) {
                    spnCentroCustosEdit.setSelection(posicao);
                    autocompleteEquipeEdit.setText(centroCusto1.getNomecc());
                    break;
                }
                posicao++;
            }

        }
    }

    /**
     * When loading fails, the spinner stays empty, and verificado keeps its last value.
     */
    @Override
    public void onFailureCentroCustos() {

    }

    /**
     * Period results are not used on this screen.
     */
    @Override
    public void onSucessListPeriodo(List<Periodo> list) {

    }

    @Override
    public void onFailureListPeriodo() {

    }
}
