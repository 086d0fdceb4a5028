/*
 * Manages cleaning teams on one screen: it lists active teams and lets the user create, rename,
 * deactivate and reactivate them, and it opens other screens to manage a team's members. It is the
 * view for three presenters. It sends requests such as getEquipes, createEquipe, editeEquipe,
 * verificaEquipe and ativaDesativaEquipe, and the presenters answer through the success and
 * failure callbacks below, which redraw lists and close dialogs. Most flows open a dialog, keep it
 * in a field (alertDialog, alertDialogDesativarEquipe or mProgressDialog) and rely on a later
 * callback to dismiss it, so those fields hold whichever dialog was opened last. Each successful
 * create, edit or deactivate ends by calling getEquipes again, and onSucessEquipes rebuilds both
 * the active list and the deactivated list from that one response.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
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
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.adapters.EquipesDesativadasAdapter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.adapters.OperadorAdapter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.adapters.listenner.OnItemClickListenner;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.fragments.CentroCustoView;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.fragments.EquipeView;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.fragments.FuncionarioView;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.presenter.CentroCustoPresenter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.presenter.EquipePresenter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.presenter.FuncionarioPresenter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.setores.fragments.SetoresFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides the view interfaces, it receives remove clicks from the chosen-employee list and
 * activate clicks from the deactivated-teams list.
 */
public class GestaoEquipesActivity extends AppCompatActivity implements
        View.OnClickListener,
        CentroCustoView,
        FuncionarioView,
        EquipeView,
        EquipeEscolhidaAdapter.onClickListenner,
        EquipesDesativadasAdapter.onClickListenner {


    /**
     * Holds the cost-centre list from the last successful fetch, including the "---" entry that
     * onSucessCentroCustos puts at index 0.
     */
    private List<CentroCusto> mCentroCustos;
    private List<Funcionario> funcionariosEquipe;
    /**
     * The single blocking progress dialog; showProgressDialog replaces it and
     * dismissProgressDialog closes whatever it currently holds.
     */
    private androidx.appcompat.app.AlertDialog mProgressDialog;
    private ProgressBar progress_eqp_desativadas;
    /**
     * Tag for the log line written by dismissProgressDialog.
     */
    public static final String TAG = SetoresFragment.class.getName();
    /**
     * Both adapters are built over the same cost-centre list; only centroCustoAdapter is bound to
     * a spinner here.
     */
    private ArrayAdapter<CentroCusto> centroCustoAdapter, centroCustoAdapterAuto;
    int pode = 0;
    private RecyclerView rec_meninas;
    private RelativeLayout lyt_progress;
    private OperadorAdapter operadorAdapter;
    /**
     * funcionariosListaFinal collects the employees picked in the relate flow and is recreated
     * empty by each relacionaEquipeFunc call; funcionariosRemovidos collects employees taken off
     * through onClickRemve and lasts for the whole activity.
     */
    List<Funcionario> funcionariosListaFinal, funcionariosRemovidos;
    /**
     * alertDialog holds the latest create, edit or relate dialog; alertDialogDesativarEquipe holds
     * the latest deactivate or activate confirmation.
     */
    private AlertDialog alertDialog, alertDialogDesativarEquipe;
    private RecyclerView mRecyclerGrupo, equipes_desativadas;
    private Button mBtn_criar, btn_eqp_desativadas;
    private RelativeLayout mLyt_progress, mLyt_noteqp;
    private EquipePresenter mEquipePresenter;
    /**
     * mEequipeDesativar carries the team code from the deactivate button to
     * onSuccessVerificaEquipe, which needs it after the check returns.
     */
    private Equipe mEquipe, mEequipeDesativar;
    private List<Grupo> gruposList;
    private AutoCompleteTextView mSearch_eqp;
    private FuncionarioPresenter mFuncionarioPresenter;
    private CentroCustoPresenter mCentroCustoPresenter;
    private EquipesAdapter equipesAdapter;
    private EquipesDesativadasAdapter equipesDesativadasAdapter;
    private AutoCompleteTextView autoCompletePrestador;
    /**
     * 0 means the employee autocomplete still needs its adapter and listener;
     * onSucessGetFuncionario sets it to 1 after binding them, and the relate dialog's back button
     * and onBackPressed set it back to 0.
     */
    private  int permissao = 0;
    /**
     * True while the search field is hidden, so the next filter tap shows it; false while it is
     * shown.
     */
    private boolean podedigitar = true;



    protected Toolbar mToolbar;

    /**
     * Views are bound first, then the cost-centre and team requests go out. The deactivated-teams
     * button reads equipeListDesativadas at click time, so it shows whatever the latest
     * onSucessEquipes stored, or an empty list before the first answer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gestao_equipes);


        mToolbar = findViewById(R.id.toolbar);
        setupToolbar();

        mRecyclerGrupo = findViewById(R.id.recycler_grupo);
        mRecyclerGrupo.setLayoutManager(new LinearLayoutManager(this));

        mBtn_criar = findViewById(R.id.btn_criar_grupos);
        mLyt_progress = findViewById(R.id.lyt_progress);
        mLyt_noteqp = findViewById(R.id.lyt_noteqp);
        mSearch_eqp = findViewById(R.id.search_eqp);
        btn_eqp_desativadas = findViewById(R.id.btn_eqp_desativadas);

        gruposList = new ArrayList<>();

        mBtn_criar.setOnClickListener(this);

        mCentroCustoPresenter = new CentroCustoPresenter(this);
        mCentroCustoPresenter.getCentroCustos();
        mEquipePresenter = new EquipePresenter(this);
        // The team list is also requested in onResume, so on a fresh start two requests go out,
        // one from each method.
        mEquipePresenter.getEquipes();

        funcionariosRemovidos = new ArrayList<>();



        btn_eqp_desativadas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog and a new EquipesDesativadasAdapter over the
                // current deactivated list; the adapter reports activate taps to ativa through
                // this activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(GestaoEquipesActivity.this);
                View mView = LayoutInflater.from(GestaoEquipesActivity.this).inflate(R.layout.equipes_desativadas, null);
                ImageView close = mView.findViewById(R.id.close);
                TextView eqp_desativada = mView.findViewById(R.id.eqp_desativada);
                eqp_desativada.setVisibility(View.GONE);
                progress_eqp_desativadas = mView.findViewById(R.id.progress_eqp_desativadas);


                // The "no deactivated teams" text starts hidden and is shown only when the list is
                // empty.
                if (equipeListDesativadas.isEmpty()){
                    eqp_desativada.setVisibility(View.VISIBLE);
                }

                equipes_desativadas = mView.findViewById(R.id.equipes_desativadas);
                equipes_desativadas.setLayoutManager(new LinearLayoutManager(GestaoEquipesActivity.this));
                equipesDesativadasAdapter = new EquipesDesativadasAdapter(equipeListDesativadas, GestaoEquipesActivity.this);
                equipes_desativadas.setAdapter(equipesDesativadasAdapter);
                equipesDesativadasAdapter.setOnClickListenner(GestaoEquipesActivity.this);




                builder.setView(mView);
                // This local dialog shadows the alertDialog field, so the close button below
                // dismisses only this dialog and the later callbacks never reach it.
                AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                // The progress bar is hidden right after showing, since the list is already in
                // memory and nothing is loaded here.
                progress_eqp_desativadas.setVisibility(View.GONE);

                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });


            }
        });

    }

    /**
     * Runs after mToolbar is found in onCreate; the title and up button are set on the bar that
     * setSupportActionBar installs.
     */
    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Gestão de Equipes");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        mToolbar.setContentInsetsAbsolute(0,0);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_programacao, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home closes the screen; the filter item toggles the team search field and the soft keyboard
     * using podedigitar. Both cases still fall through to the superclass, whose result is
     * returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
            case R.id.action_filter:
                // Example: the first tap, with podedigitar true, shows and focuses the field,
                // opens the keyboard and leaves podedigitar false; the second tap hides the field,
                // clears focus, closes the keyboard and sets it back to true.
                if (podedigitar){
                    mSearch_eqp.setVisibility(View.VISIBLE);
                    mSearch_eqp.requestFocus();
                    podedigitar = false;
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(mSearch_eqp,0);
                }else {
                    mSearch_eqp.setVisibility(View.GONE);
                    mSearch_eqp.clearFocus();
                    podedigitar = true;
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mSearch_eqp.getWindowToken(),0);
                }
                break;
        }

        return super.onOptionsItemSelected(item);

    }


    /**
     * Only the create button is routed here; the other buttons use their own listeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_criar_grupos:
                criarEquipeDialog();
                break;
        }
    }


    /**
     * The dialog is stored in the alertDialog field so onCreateSucessEquipe can close it after the
     * server accepts the new team.
     */
    public void criarEquipeDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(GestaoEquipesActivity.this);
        View view = LayoutInflater.from(GestaoEquipesActivity.this).inflate(R.layout.criar_grupo_layout, null);
        Button btn_save = view.findViewById(R.id.btn_save);
        Button btn_back = view.findViewById(R.id.btn_back);
        EditText nome_equipe = view.findViewById(R.id.nome_equipe);
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name, or one made only of spaces, is rejected. The dialog
                // stays open until onCreateSucessEquipe closes it, so a failed create can be
                // retried.
                if (nome_equipe.getText().toString().trim().equals("")){
                    nome_equipe.setError("Digite o nome da equipe");
                }else {
                    Equipe equipe = new Equipe();
                    // The untrimmed text is sent; trimming only decides whether the name counts as
                    // empty.
                    equipe.setNome(nome_equipe.getText().toString());
                    mEquipePresenter.createEquipe(equipe);
                }
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }


    /**
     * Reloads the team list each time the screen comes back to the front, for example after a
     * member screen started from here finishes.
     */
    @Override
    public void onResume() {
        super.onResume();
        mBtn_criar.setVisibility(View.VISIBLE);
        mEquipePresenter.getEquipes();
    }

    /**
     * A null list leaves the earlier adapters unchanged. Otherwise a placeholder with code "0" and
     * name "---" is inserted at index 0 of the received list itself, so mCentroCustos gains it
     * too; a list of two centres becomes three, with the placeholder first. The list must accept
     * add, or the insert throws.
     */
    @Override
    public void onSucessCentroCustos(List<CentroCusto> centroCustos) {
        if (centroCustos != null) {
            mCentroCustos = centroCustos;
            CentroCusto mCentroCusto = new CentroCusto();
            mCentroCusto.setCodcc("0");
            mCentroCusto.setNomecc("---");
            centroCustos.add(0,mCentroCusto);

            centroCustoAdapter = new ArrayAdapter<>(GestaoEquipesActivity.this,
                    R.layout.support_simple_spinner_dropdown_item,
                    centroCustos);
            centroCustoAdapterAuto = new ArrayAdapter<>(GestaoEquipesActivity.this,
                    R.layout.support_simple_spinner_dropdown_item,
                    centroCustos);

        }
    }

    /**
     * Failures are ignored, so the adapters keep their earlier value, or stay null if no fetch has
     * succeeded.
     */
    @Override
    public void onFailureCentroCustos() {

    }

    /**
     * Fills the relate dialog, so rec_meninas, lyt_progress, autoCompletePrestador and
     * funcionariosListaFinal must already have been set by relacionaEquipeFunc. A new
     * OperadorAdapter replaces the old one on each result; checking a box adds the employee to
     * funcionariosListaFinal once, and unchecking removes it.
     */
    @Override
    public void onSucessGetFuncionario(List<Funcionario> funcionarios) {
        if (funcionarios != null && !funcionarios.isEmpty()) {
            if (!funcionarios.isEmpty()) {
                operadorAdapter = new OperadorAdapter(funcionarios, GestaoEquipesActivity.this);
                rec_meninas.setAdapter(operadorAdapter);
                rec_meninas.setVisibility(View.VISIBLE);
                lyt_progress.setVisibility(View.GONE);
                operadorAdapter.setOnItemClickListenner(new OnItemClickListenner() {
                    @Override
                    public void onClick(Funcionario funcionario, int position, boolean isChecked) {
                        if (isChecked){
                            // contains and remove find the employee through Funcionario.equals.
                            if (!funcionariosListaFinal.contains(funcionario)) funcionariosListaFinal.add(funcionario);
                        }else {
                            funcionariosListaFinal.remove(funcionario);
                        }
                    }
                });

                // The autocomplete gets its adapter only on the first result after permissao was
                // reset, so later cost-centre changes keep its suggestions on the first list
                // fetched. A threshold of 1 starts suggestions after one typed character.
                if (permissao == 0){
                    ArrayAdapter<Funcionario> accountArrayAdapter = new ArrayAdapter<Funcionario>(GestaoEquipesActivity.this, android.R.layout.simple_spinner_dropdown_item, funcionarios);
                    autoCompletePrestador.setThreshold(1);
                    autoCompletePrestador.setAdapter(accountArrayAdapter);
                    permissao = 1;
                    autoCompletePrestador.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Funcionario prestadorSelecionado = (Funcionario) parent.getItemAtPosition(position);
                            // An employee already chosen, by checkbox or autocomplete, is kept once.
                            if (!funcionariosListaFinal.contains(prestadorSelecionado)) funcionariosListaFinal.add(prestadorSelecionado);
                            // The field is cleared after each pick so the next name can be typed
                            // straight away.
                            autoCompletePrestador.setText("");
                            Toast.makeText(getApplicationContext(), prestadorSelecionado.getNome() + " foi Adicionado", Toast.LENGTH_LONG).show();
                        }
                    });
                }



            }
        } else {
            // A null or empty result hides the list and clears the loading overlay, so the dialog
            // is not left loading.
            rec_meninas.setVisibility(View.GONE);
            Toast.makeText(this,"Não há funcionarios para centro de custo", Toast.LENGTH_LONG).show();
            lyt_progress.setVisibility(View.GONE);
        }

    }

    /**
     * Only hides the loading overlay and the list; no message is shown.
     */
    @Override
    public void onFailureGetFuncionario() {
        lyt_progress.setVisibility(View.GONE);
        rec_meninas.setVisibility(View.GONE);

    }

    /**
     * Reloads the list and then closes the dialog held in alertDialog, which is the create dialog
     * when the request came from criarEquipeDialog.
     */
    @Override
    public void onCreateSucessEquipe(String msg) {
        mEquipePresenter.getEquipes();
        Toast.makeText(GestaoEquipesActivity.this, "Equipe cadastrada", Toast.LENGTH_LONG).show();
        alertDialog.dismiss();
    }

    /**
     * The create dialog stays open, so the user can try again.
     */
    @Override
    public void onCreateFailureEquipe() {
        Toast.makeText(GestaoEquipesActivity.this, "Erro ao cadastrar equipe", Toast.LENGTH_LONG).show();

    }

    AutoCompleteTextView autocompleteEquipeEdit = null;

    /**
     * Filled by onSucessEquipes with each team whose getInativo() is not "1"; read by the
     * deactivated-teams dialog.
     */
    private List<Equipe> equipeListDesativadas = new ArrayList<>();

    /**
     * Splits the response in one pass: a team whose getInativo() equals "1" goes to the main list,
     * and any other value sends it to equipeListDesativadas. getInativo() must not be null,
     * because equals is called on it. For example, three teams with "1", "0", "1" give two rows in
     * the main list and one deactivated entry.
     */
    @Override
    public void onSucessEquipes(List<Equipe> equipes) {

        List<Equipe> EquipeListAtivas = new ArrayList<>();
        // Recreated before the null check, so a null response also empties the deactivated list
        // while the main adapter stays as it was.
        equipeListDesativadas = new ArrayList<>();


        if (equipes != null) {
            for (Equipe equipe: equipes){
                if (equipe.getInativo().equals("1")){
                    EquipeListAtivas.add(equipe);
                }else {
                    equipeListDesativadas.add(equipe);
                }
            }

            if (!EquipeListAtivas.isEmpty()){
                // A new adapter is built for each response. Its edit button opens editarEquipe,
                // and its add button opens the member tabs screen with the team code and name as
                // extras.
                equipesAdapter = new EquipesAdapter(EquipeListAtivas, this);
                mRecyclerGrupo.setAdapter(equipesAdapter);
                mLyt_progress.setVisibility(View.GONE);
                mLyt_noteqp.setVisibility(View.GONE);

                equipesAdapter.setOnClickListenner(new EquipesAdapter.onClickListenner() {
                    @Override
                    public void addOperador(Equipe equipe, int position) {
                        Intent i = new Intent(GestaoEquipesActivity.this, TabsEquipeActivity.class);
                        i.putExtra("numHigeqp", equipe.getCodigo());
                        i.putExtra("nomeEquipe", equipe.getNome());
                        startActivity(i);
                    }

                    @Override
                    public void onItemClick(Equipe equipe, int position) {

                    }

                    @Override
                    public void editClick(Equipe equipe, int position) {
                        editarEquipe(equipe);
                    }
                });
                // Called even when no progress dialog was shown; dismissProgressDialog accepts a
                // null or already closed dialog.
                dismissProgressDialog();

            }else {
                dismissProgressDialog();
                // Detaching the adapter clears rows left from an earlier response.
                mRecyclerGrupo.setAdapter(null);
                Toast.makeText(GestaoEquipesActivity.this, "Não há equipes", Toast.LENGTH_LONG).show();
                mLyt_progress.setVisibility(View.GONE);
                mLyt_noteqp.setVisibility(View.VISIBLE);
            }

            // The search suggestions cover only the main list and are rebuilt on each response,
            // even when that list is empty.
            ArrayAdapter<Equipe> accountArrayAdapter = new ArrayAdapter<Equipe>(GestaoEquipesActivity.this, android.R.layout.simple_spinner_dropdown_item, EquipeListAtivas);
                mSearch_eqp.setThreshold(1);
                mSearch_eqp.setAdapter(accountArrayAdapter);
                mSearch_eqp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Picking a suggestion opens a small menu for that team: edit, manage
                        // members or cancel. The search text is cleared once the menu is shown.
                        Equipe equipe = (Equipe) parent.getItemAtPosition(position);
                        AlertDialog.Builder builder = new AlertDialog.Builder(GestaoEquipesActivity.this);
                        View mView = LayoutInflater.from(GestaoEquipesActivity.this).inflate(R.layout.filter_config_equipe, null);
                        TextView title_eqp = mView.findViewById(R.id.title_eqp);
                        Button editar_btn = mView.findViewById(R.id.editar_btn);
                        Button add_btn = mView.findViewById(R.id.add_btn);
                        Button cancelar_btn = mView.findViewById(R.id.cancelar_btn);
                        cancelar_btn.setVisibility(View.VISIBLE);

                        title_eqp.setText(equipe.getNome().toUpperCase());
                        builder.setView(mView);
                        // A local dialog, separate from the alertDialog field, so editarEquipe can
                        // store its own dialog there after this one is dismissed.
                        AlertDialog alertDialog = builder.create();
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.show();
                        mSearch_eqp.setText("");

                        editar_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                editarEquipe(equipe);
                            }
                        });

                        add_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(GestaoEquipesActivity.this, TabsEquipeActivity.class);
                                i.putExtra("numHigeqp", equipe.getCodigo());
                                i.putExtra("nomeEquipe", equipe.getNome());
                                alertDialog.dismiss();
                                startActivity(i);
                            }
                        });

                        cancelar_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });

                    }
                });

        } else {
            Toast.makeText(this, "Não há equipes", Toast.LENGTH_LONG).show();
            mLyt_progress.setVisibility(View.GONE);
            mLyt_noteqp.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Closes the progress dialog and the overlay but leaves the lists from the last success on
     * screen.
     */
    @Override
    public void onFailureEquipes() {
        dismissProgressDialog();
        Toast.makeText(this, "Erro ao buscar equipes", Toast.LENGTH_LONG).show();
        mLyt_progress.setVisibility(View.GONE);

    }

    /**
     * Reuses the create layout, retitled and with the deactivate button made visible, and stores
     * the dialog in alertDialog so onSuccessEditeEquipe and onSuccessDesativarEquipe can close it.
     * The name is prefilled in upper case, so saving without changes sends the upper-cased name.
     */
    public void editarEquipe(Equipe equipe){
        AlertDialog.Builder builder = new AlertDialog.Builder(GestaoEquipesActivity.this);
        View view = LayoutInflater.from(GestaoEquipesActivity.this).inflate(R.layout.criar_grupo_layout, null);
        TextView titulo_alert = view.findViewById(R.id.titulo_alert);
        TextView titulo_master = view.findViewById(R.id.titulo_master);
        Button btn_desativar = view.findViewById(R.id.btn_desativar);
        btn_desativar.setVisibility(View.VISIBLE);

        titulo_master.setText("Editar Equipe");
        titulo_alert.setText("Altere o nome da equipe");

        Button btn_save = view.findViewById(R.id.btn_save);
        Button btn_back = view.findViewById(R.id.btn_back);
        EditText nome_equipe_edit = view.findViewById(R.id.nome_equipe);
        nome_equipe_edit.setText(equipe.getNome().toUpperCase());
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nome_equipe_edit.getText().toString().trim().equals("")){
                    nome_equipe_edit.setError("Digite o nome da equipe");
                }else {
                    // The new name is written into the passed Equipe itself before editeEquipe is
                    // sent, so the caller's object carries it even if the request fails.
                    equipe.setNome(nome_equipe_edit.getText().toString());
                    mEquipePresenter.editeEquipe(equipe);

                }
            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // Deactivation first asks the server how many tasks use the team; the progress dialog
        // blocks input until onSuccessVerificaEquipe or onFailureVerificaEquipe closes it.
        btn_desativar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog("Aguarde...");
                // A new Equipe holding only the code is kept, since the later confirmation needs
                // just the code.
                mEquipe = new Equipe();
                mEquipe.setCodigo(equipe.getCodigo());
                mEequipeDesativar = mEquipe;
                mEquipePresenter.verificaEquipe(equipe.getCodigo());



            }
        });

    }

    private List<Funcionario> funcionarioList;

    /**
     * Starts RelacionarFuncEquipeActivity with the team as an extra. It then builds a two-page
     * relate view: a pick page with a cost-centre spinner, an employee list and an autocomplete,
     * and a review page of the chosen employees. funcionariosListaFinal is reset here, so each
     * call starts with no picks.
     */
    public void relacionaEquipeFunc(Equipe equipe){
        funcionariosListaFinal = new ArrayList<>();

        // Single-element arrays let the anonymous listeners below change these counters, since
        // captured locals must be effectively final.
        final int[] podeEquipe = {0};
        final int [] cont = new int[]{0};
        // A fresh presenter fetches the cost centres again; onSucessCentroCustos then rebuilds
        // centroCustoAdapter.
        mCentroCustoPresenter = new CentroCustoPresenter(this);
        mCentroCustoPresenter.getCentroCustos();

        Intent i = new Intent(this, RelacionarFuncEquipeActivity.class);
        i.putExtra("equipe", equipe);
        startActivity(i);

        
        View view = LayoutInflater.from(this).inflate(R.layout.relacionar_funcionario_equipe_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        CardView container = view.findViewById(R.id.container);

        // Heights are in pixels: 1700 on Android 9 and later, 1200 before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            container.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1700));
        else
            container.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1200));
        
        
        
        
        builder.setView(view);

        // These views are kept in fields because onSucessGetFuncionario fills them when employees
        // arrive.
        rec_meninas = view.findViewById(R.id.rec_meninas);
        rec_meninas.setLayoutManager(new LinearLayoutManager(this));

        autoCompletePrestador = view.findViewById(R.id.autocompleteprest);

        Button btn_back = view.findViewById(R.id.btn_back);
        Button btn_next = view.findViewById(R.id.btn_next);
        TextView equipeText = view.findViewById(R.id.equipetext);

        Spinner centro_custos_relac_spinner = view.findViewById(R.id.spnCentroCustosFiltro);
        ViewFlipper viewflipper = view.findViewById(R.id.viewflipper);
        RecyclerView rec_escolhidos = view.findViewById(R.id.rec_escolhidos);
        rec_escolhidos.setLayoutManager(new LinearLayoutManager(this));

        Button buttonok = view.findViewById(R.id.buttonok);

        lyt_progress = view.findViewById(R.id.lyt_progress);

        equipeText.setText(equipe.getNome().toUpperCase());
        centro_custos_relac_spinner.setAdapter(centroCustoAdapter);
        centro_custos_relac_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The spinner reports a selection when its adapter is set, and the counter skips that
            // call. Trace: the first call takes podeEquipe from 0 to 1 and fetches nothing. A user
            // pick takes it to 2, fetches employees for the chosen code and drops it back to 1, so
            // each later pick fetches again. Picking the "---" entry fetches with code "0".
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                podeEquipe[0] = podeEquipe[0] + 1;
                if (podeEquipe[0] == 2) {
                    CentroCusto centroCustoItem = centroCustoAdapter.getItem(position);
                    mFuncionarioPresenter.getFuncionarios(centroCustoItem.getCodcc());
                    podeEquipe[0] = podeEquipe[0] - 1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // cont[0] is 0 on the pick page and 1 on the review page.
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with three employees picked, the first tap flips to the review page,
                // lists the three with a new EquipeEscolhidaAdapter and sets cont to 1; the next
                // tap attaches them to the team and sends cadastrarFuncEquipe. With none picked,
                // either tap only shows a toast.
                if (cont[0] < 1) {
                    if (!funcionariosListaFinal.isEmpty()){
                        viewflipper.showNext();
                        EquipeEscolhidaAdapter equipeEscolhidaAdapter = new EquipeEscolhidaAdapter(funcionariosListaFinal, GestaoEquipesActivity.this, GestaoEquipesActivity.this);
                        rec_escolhidos.setAdapter(equipeEscolhidaAdapter);
                        cont[0]++;
                    }else {
                        Toast.makeText(GestaoEquipesActivity.this, "Escolha operadores para a equipe", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // The list is attached to the team before the emptiness check, so an empty
                    // list is still set on the object even though nothing is sent.
                    equipe.setFuncionarios(funcionariosListaFinal);
                    if (!funcionariosListaFinal.isEmpty()) {
                        mEquipePresenter.cadastrarFuncEquipe(equipe);
                    }else {
                        Toast.makeText(GestaoEquipesActivity.this, "Escolha operadores para a equipe", Toast.LENGTH_LONG).show();
                    }


                }
            }
        });


        // On the review page, back returns to the pick page; on the pick page, it dismisses the
        // dialog held in alertDialog. Either way permissao returns to 0, so the next employee
        // result binds the autocomplete again.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cont[0] == 1) {
                    viewflipper.showPrevious();
                    cont[0]--;
                } else {
                    alertDialog.dismiss();
                }
                permissao = 0;
            }
        });
        
        
        
        
        
    }

    /**
     * Resets permissao after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        permissao = 0;
    }

    /**
     * Closes the dialog held in alertDialog after the members are saved; a failure leaves it open
     * so the user can send again.
     */
    @Override
    public void onSucessCreateEquipeFunc(String mgs) {
        Toast.makeText(GestaoEquipesActivity.this, "Funcionarios alocados para equipe", Toast.LENGTH_LONG).show();
        alertDialog.dismiss();
    }

    @Override
    public void onFailureCreateEquipeFunc() {
        Toast.makeText(GestaoEquipesActivity.this, "Erro ao alocar funcinarios na equipe", Toast.LENGTH_LONG).show();
    }

    /**
     * Keeps the team's employees and shows them in recOperadores, which must already refer to a
     * RecyclerView; a null list changes nothing.
     */
    @Override
    public void onSuccessListFuncionarios(List<Funcionario> funcionarios) {
        if (funcionarios != null){
            funcionariosEquipe = funcionarios;
            EquipeEscolhidaAdapter equipeEscolhidaAdapter = new EquipeEscolhidaAdapter(funcionariosEquipe, GestaoEquipesActivity.this, this);
            recOperadores.setAdapter(equipeEscolhidaAdapter);
        }
    }

    private RecyclerView recOperadores;

    @Override
    public void onFailureListFuncionarios() {
        Toast.makeText(GestaoEquipesActivity.this, "Errro ao buscar operadores ", Toast.LENGTH_LONG).show();
    }

    /**
     * Sector, period and operator-delete results are not used on this screen, so these callbacks
     * do nothing.
     */
    @Override
    public void onSuccessRelacionaSetor(String msg) {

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
    public void onSuccessDeleteSetor(String msg) {

    }

    @Override
    public void onFailureDeleteSetor() {

    }

    /**
     * Shows the server message; the list is reloaded only when alertDialog is set, and that dialog
     * is closed first.
     */
    @Override
    public void onSuccessEditeEquipe(String msg) {
        Toast.makeText(GestaoEquipesActivity.this, msg, Toast.LENGTH_LONG).show();
        if (alertDialog != null) {
            alertDialog.dismiss();
            mEquipePresenter.getEquipes();
        }
    }

    @Override
    public void onFailureEditeEquipe() {
        Toast.makeText(GestaoEquipesActivity.this, "Erro ao editar equipe, contate o desenvolvedor", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSucessListPeriodo(List<Periodo> periodos) {

    }

    @Override
    public void onFailureListPeriodo() {

    }

    @Override
    public void onSuccessDeleteOperador(String msg) {

    }

    @Override
    public void onFailureDeleteOperador() {

    }

    /**
     * Reads mEequipeDesativar set by the deactivate button, so it must follow that button's
     * verificaEquipe call. The confirmation is stored in alertDialogDesativarEquipe before any of
     * its buttons can be tapped, so its NÃO handlers can dismiss it.
     */
    @Override
    public void onSuccessVerificaEquipe(int cont) {
        dismissProgressDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(GestaoEquipesActivity.this);
        // cont of 1 or more means the team has linked tasks. 0 gets the plain question. Both
        // confirmations send "0", the deactivate value.
        if (cont >= 1){
            builder.setTitle("Existem tarefas atreladas a esta equipe");
            builder.setMessage("Deseja desativar mesmo assim? Todas as tarefas atreladas serão desativadas");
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


        }else {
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

    /**
     * The progress dialog closes and no message is shown; the edit dialog stays open.
     */
    @Override
    public void onFailureVerificaEquipe(String msg) {
        dismissProgressDialog();
    }

    /**
     * Closes the confirmation and the edit dialog, whichever exist, then reloads so the team lands
     * in the list that matches its new getInativo() value.
     */
    @Override
    public void onSuccessDesativarEquipe(String msg) {
        if (alertDialogDesativarEquipe != null) {
            alertDialogDesativarEquipe.dismiss();
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }

        mEquipePresenter.getEquipes();
    }

    /**
     * The edit dialog stays open after the confirmation closes, so the user can try again.
     */
    @Override
    public void onFailureDesativarEquipe(String msg) {
        Toast.makeText(GestaoEquipesActivity.this, "Falha desativar equipe, tente novamente", Toast.LENGTH_LONG).show();
        alertDialogDesativarEquipe.dismiss();
    }

    /**
     * The dialog cannot be cancelled by back or by outside taps, so it stays until
     * dismissProgressDialog runs. A second call replaces mProgressDialog, and the earlier dialog
     * can no longer be reached from here.
     */
    public void showProgressDialog(String msg){
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(GestaoEquipesActivity.this);
        View view = LayoutInflater.from(GestaoEquipesActivity.this).inflate(R.layout.dialog_progress, null);
        TextView dialog_progress_text = view.findViewById(R.id.dialog_progress_text);
        dialog_progress_text.setText(msg);
        builder.setCancelable(false);
        builder.setView(view);
        mProgressDialog = builder.create();
        mProgressDialog.show();

    }

    /**
     * Exceptions from dismiss are logged and swallowed, so callbacks can call this without
     * checking whether the dialog is still attached.
     */
    public void dismissProgressDialog(){
        try {
            if (mProgressDialog != null){
                mProgressDialog.dismiss();
            }
        }catch (Exception e){
            Log.e(TAG, "Problem dismissing dialog");
        }
    }

    /**
     * Records a removed employee; null is ignored and repeats are not filtered.
     */
    @Override
    public void onClickRemve(Funcionario funcionario, int position) {
        if (funcionario != null){
            funcionariosRemovidos.add(funcionario);
        }
    }

    @Override
    public void onItemClick(Equipe equipe, int position) {

    }

    /**
     * Sends the activate request with "1" and removes the team from the open deactivated list
     * straight away, before the server answers.
     */
    @Override
    public void ativa(Equipe equipe, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(GestaoEquipesActivity.this);
        builder.setTitle("Ativar Equipe");
        builder.setMessage("Deseja Ativar equipe?");
        builder.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mEquipePresenter.ativaDesativaEquipe(equipe.getCodigo(), "1");

                alertDialogDesativarEquipe.dismiss();
                equipesDesativadasAdapter.remove(equipe, position);
            }
        }).setNegativeButton("NÃO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialogDesativarEquipe.dismiss();
            }
        });


        // The confirmation is kept in alertDialogDesativarEquipe, replacing any earlier one, so
        // the SIM and NÃO handlers close this dialog.
        alertDialogDesativarEquipe = builder.create();
        alertDialogDesativarEquipe.show();
    }

    /**
     * This callback does nothing; member screens are opened from the EquipesAdapter listener set
     * in onSucessEquipes.
     */
    @Override
    public void addOperador(Equipe equipe, int position) {

    }
}
