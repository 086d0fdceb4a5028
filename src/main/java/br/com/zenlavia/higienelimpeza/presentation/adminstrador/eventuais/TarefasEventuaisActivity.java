/*
 * Lets an administrator pick a sector, an accommodation or a bed and file a one-off hygiene task
 * for it. Sectors arrive through CentroCustoPresenter into getSectorList. Choosing a sector asks
 * BedPresenter for its accommodations, which getAccomodationList shows, and choosing an
 * accommodation leads to its beds in getBeds. All three levels share one recycler, with a
 * breadcrumb in mLinhFluxo. Choosing a target calls alocarEquipe, which opens a dialog, asks
 * RoteiroPresenter for the cost centre's teams and then EquipePresenter for the chosen team's
 * operators, and the spinner callbacks fill the shared eventual object. The Alocar button
 * completes eventual from the drill-down state and the session user, then sends it through
 * EventualPresenter, whose callbacks close the dialogs.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.eventuais;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.business.sessionBO.SessionBO;
import br.com.zenlavia.higienelimpeza.data.model.Acomodacao;
import br.com.zenlavia.higienelimpeza.data.model.CentroCusto;
import br.com.zenlavia.higienelimpeza.data.model.Equipe;
import br.com.zenlavia.higienelimpeza.data.model.Eventual;
import br.com.zenlavia.higienelimpeza.data.model.Funcionario;
import br.com.zenlavia.higienelimpeza.data.model.Grupo;
import br.com.zenlavia.higienelimpeza.data.model.Leito;
import br.com.zenlavia.higienelimpeza.data.model.Periodo;
import br.com.zenlavia.higienelimpeza.data.model.Roteiro;
import br.com.zenlavia.higienelimpeza.data.model.SetorEquipe;
import br.com.zenlavia.higienelimpeza.data.model.TipoHigienizacao;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.adapters.AlocarEquipesAdapter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.fragments.CentroCustoView;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.fragments.EquipeView;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.presenter.CentroCustoPresenter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.presenter.EquipePresenter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.eventuais.presenter.EventualPresenter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.eventuais.view.EventualView;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiros.presenter.RoteiroPresenter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiros.view.RoteiroView;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.setores.adapters.AcomodacaoAdapter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.setores.adapters.LeitoAdapter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.setores.adapters.SetorRecAdapter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.setores.fragments.BedView;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.setores.fragments.SetoresFragment;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.setores.presenter.BedPresenter;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Passes itself to every presenter it creates, so results come back through the view interfaces
 * implemented here; many of those callbacks have empty bodies in this screen.
 */
public class TarefasEventuaisActivity extends AppCompatActivity
        implements AcomodacaoAdapter.onClickListenerLimpa,
        BedView, EventualView, LeitoAdapter.onItemClickListener, CentroCustoView,
        SetorRecAdapter.onClickListenerLimpa, EquipeView, RoteiroView {

    /**
     * Log tag, used only by dismissProgressDialog; it holds SetoresFragment's class name, not this
     * activity's.
     */
    public static final String TAG = SetoresFragment.class.getName();

    // Components
    private androidx.appcompat.app.AlertDialog mProgressDialog;
    /**
     * Fall-down layout animation, loaded once in onCreate and replayed by animationRecycler
     * whenever the recycler's adapter changes.
     */
    private LayoutAnimationController controllerAnimation = null;

    /**
     * One list for all three drill-down levels. Its adapter is swapped between mSetorRecAdapter,
     * mAcomodacaoAdapter and mLeitoAdapter, so the visible level is whichever adapter was set
     * last.
     */
    private RecyclerView mRecSetor;
    private EventualPresenter mEventualPresenter;
    private BedPresenter mBedPresenter;
    private LeitoAdapter mLeitoAdapter;
    private CentroCustoPresenter centroCustoPresenter;
    private SetorRecAdapter mSetorRecAdapter;
    private AcomodacaoAdapter mAcomodacaoAdapter;
    private EquipePresenter mEquipePresenter;
    private RoteiroPresenter mRoteiroPresenter;
    /**
     * Task dialog opened by alocarEquipe. Each call replaces this reference, and
     * onSuccessCadEventual closes it after the task is created.
     */
    private AlertDialog alertDialogSolicitaLimpeza;
    private AlocarEquipesAdapter alocarEquipesAdapter;

    /**
     * Visibility of these containers marks the active drill-down level. onCreate hides the
     * accommodation, bed and breadcrumb parts until data arrives.
     */
    private RelativeLayout mContainerLinhaFluxo;
    private LinearLayout mAccommodation_layout;
    private LinearLayout mBed_layout;
    private LinearLayout mSetor_layout;

    private Button mBtnAcomodacoes;
    private Button mBtnSector;
    private TextView mLinhFluxo;
    private TextView texto_escolha_operador;
    /**
     * Breadcrumb suffix built when an accommodation is chosen; accommodation 101 gives "  /  101",
     * which getBeds appends to mLinhFluxo.
     */
    private String mLinhFluxoAcomodacao;
    private RelativeLayout rel_spn_operador;

    private String mLinhFluxoSetor;
    /**
     * Name of the last chosen sector. mBtnAcomodacoes resets the breadcrumb to it, and the Alocar
     * button prefixes it to an accommodation's dialog title.
     */
    private String textoSetor;
    /**
     * Loading indicator for the sector list, hidden by getSectorList or onFailureCentroCustos.
     */
    private ProgressBar progressEventual;
    /**
     * The layout's cancel button. Inside alocarEquipe a local of the same name refers to the
     * dialog's own button and shadows this field.
     */
    private Button mBtnCancelar;

    /**
     * Lists behind the autocomplete adapters; getSectorList and getAccomodationList replace
     * setorList and acomodacaoList with the lists they receive.
     */
    private List<Acomodacao> acomodacaoList;
    private List<Leito> leitoList;
    private List<CentroCusto> setorList;
    private List<Grupo> gruposList;

    /**
     * Task being built in the open dialog. alocarEquipe replaces it, the team and operator spinner
     * listeners write numhigeqp and codprest into it, and the Alocar button fills the remaining
     * fields before sending it.
     */
    private Eventual eventual;

    /**
     * Accommodation whose beds are listed. It is set on each accommodation choice and passed to
     * alocarEquipe when a bed is chosen, so a bed task also carries the accommodation code.
     */
    private Acomodacao mAcomodacao;

    /**
     * Views of the latest task dialog, kept as fields so that onSucessGetEquipePorCc and
     * onSuccessListFuncionarios, which run outside alocarEquipe, can fill that dialog.
     */
    private Spinner spnEquipe;
    private Spinner spnOperador;
    /**
     * Recycler's context, used only to load controllerAnimation.
     */
    private Context contextRecycler;
    /**
     * Search box reused at every level; each level replaces its adapter, hint and item listener,
     * with a threshold of 1 so suggestions appear after the first character.
     */
    private AutoCompleteTextView mAutocomplete;

    private LinearLayout tarefas_eventuais_lyt;

    /**
     * Cost-centre code of the sector last picked while drilling down. At submit it is used for an
     * accommodation or bed; a tapped CentroCusto gives its own code.
     */
    String codcc;
    /**
     * Hygiene type code, 1 to 6, from the dialog's list. Its spinner listener writes it and the
     * Alocar button copies it into eventual; as a field, it keeps its value between dialogs.
     */
    int codigo_higiene;

    /**
     * Becomes true only when onSucessGetEquipePorCc receives a non-empty team list. The Alocar
     * button creates the task only while this is true and a team is chosen; otherwise it shows a
     * toast.
     */
    private boolean temEquipe = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tarefas_eventuais);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Criar Tarefa Eventual");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        tarefas_eventuais_lyt = findViewById(R.id.tarefas_eventuais_lyt);

        mRecSetor = findViewById(R.id.recycler_setor);

        mRecSetor.setLayoutManager(new LinearLayoutManager(getContext()));

        contextRecycler = mRecSetor.getContext();
        controllerAnimation = AnimationUtils.loadLayoutAnimation(contextRecycler, R.anim.layout_fall_down);

        mAccommodation_layout = findViewById(R.id.accommodation_layout);
        mBed_layout = findViewById(R.id.bed_layout);
        mSetor_layout = findViewById(R.id.setor_layout);

        mBtnSector = findViewById(R.id.btn_sector);
        mLinhFluxo = findViewById(R.id.linha_fluxo);
        mBtnAcomodacoes = findViewById(R.id.btn_acomodacoes);
        mContainerLinhaFluxo = findViewById(R.id.container_linha_fluxo);
        mBtnCancelar = findViewById(R.id.btn_cancelar);
        progressEventual = findViewById(R.id.progressEventual);
        mAutocomplete = findViewById(R.id.autocomplete);

        mAccommodation_layout.setVisibility(View.GONE);
        mBed_layout.setVisibility(View.GONE);
        mContainerLinhaFluxo.setVisibility(View.GONE);

        setorList = new ArrayList<>();
        acomodacaoList = new ArrayList<>();
        leitoList = new ArrayList<>();

        // The sector list shown here comes from this request: onSucessCentroCustos hands it to
        // getSectorList.
        centroCustoPresenter = new CentroCustoPresenter(this);

        centroCustoPresenter.getCentroCustos();

        // mBedPresenter is kept because the drill-down later uses it for getAccomodations and
        // getBeds.
        mBedPresenter = new BedPresenter(this);
        mBedPresenter.getSectors();


        // The recycler starts with a sector adapter over an empty list; getSectorList later
        // replaces it with one over the received sectors.
        mSetorRecAdapter = new SetorRecAdapter(setorList, getContext(), this);

        mRecSetor.setAdapter(mSetorRecAdapter);

        animationRecycler();

        // Steps back from beds to the current sector's accommodations. It reattaches
        // mAcomodacaoAdapter, trims the breadcrumb to textoSetor and rebinds the search box to
        // acomodacaoList, so getAccomodationList must have run first to create that adapter.
        mBtnAcomodacoes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecSetor.setAdapter(mAcomodacaoAdapter);
                animationRecycler();

                mAccommodation_layout.setVisibility(View.VISIBLE );
                mBed_layout.setVisibility(View.GONE);

                mLinhFluxo.setText(textoSetor);

                mAutocomplete.setText("");
                mAutocomplete.setHint("Digite o nome da acomodação");
                ArrayAdapter<Acomodacao> adapter;

                adapter = new ArrayAdapter<Acomodacao>(TarefasEventuaisActivity.this, R.layout.support_simple_spinner_dropdown_item, acomodacaoList);
                mAutocomplete.setThreshold(1);
                mAutocomplete.setAdapter(adapter);
                // Same handling as the accommodation listener in getAccomodationList: it requests
                // the beds and records the accommodation for the breadcrumb and for bed tasks.
                mAutocomplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Acomodacao acomodacao = (Acomodacao) parent.getItemAtPosition(position);
                        showProgressDialog("Buscando Leitos");
                        mBedPresenter.getBeds(acomodacao.getAccommodation());
                        mLinhFluxoAcomodacao = "  /  " + acomodacao.getAccommodation();

                        mAcomodacao = acomodacao;

                    }
                });

            }
        });

        // Returns to the sector level. It reattaches mSetorRecAdapter, clears and hides the
        // breadcrumb, and rebinds the search box to setorList.
        mBtnSector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRecSetor.setAdapter(mSetorRecAdapter);
                animationRecycler();

                mSetor_layout.setVisibility(View.VISIBLE);
                mBed_layout.setVisibility(View.GONE);
                mAccommodation_layout.setVisibility(View.GONE);

                mLinhFluxo.setText("");
                mContainerLinhaFluxo.setVisibility(View.GONE);

                mAutocomplete.setText("");
                mAutocomplete.setHint("Digite o nome setor");
                ArrayAdapter<CentroCusto> adapter;


                adapter = new ArrayAdapter<CentroCusto>(TarefasEventuaisActivity.this, R.layout.support_simple_spinner_dropdown_item, setorList);
                mAutocomplete.setThreshold(1);
                mAutocomplete.setAdapter(adapter);
                mAutocomplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Choosing a sector starts the accommodation request and records its name
                        // and code; codcc is the code that a later accommodation or bed task will
                        // carry.
                        CentroCusto setor = (CentroCusto) parent.getItemAtPosition(position);
                        mBedPresenter.getAccomodations(setor.getCodcc());

                        // guarda o nome do setor que esta na linha de fluxo

                        mLinhFluxo.setText(setor.getNomecc());

                        textoSetor = setor.getNomecc();

                        showProgressDialog("Buscando Acomodações");

                        codcc = setor.getCodcc();
                    }
                });

            }
        });

        // Connectivity is checked once, after the requests above have already been issued. Being
        // offline only shows a red snackbar, and setDuration(3000) overrides LENGTH_SHORT with
        // 3000 ms.
        if (!isOnline()) {
            Snackbar snackbar = Snackbar
                    .make(tarefas_eventuais_lyt, "O dispositivo não esta conectado a internet", Snackbar.LENGTH_SHORT);


            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.default_red));

            TextView textView = snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(ContextCompat.getColor(this, R.color.white));

            snackbar.setDuration(3000);
            snackbar.show();
            dismissProgressDialog();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The Up button closes the screen; the item is still passed to super.
        if (id == android.R.id.home) {

            finish();
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Replays the fall-down animation over the current adapter. getAdapter must not be null here,
     * so callers set an adapter first.
     */
    private void animationRecycler() {
        mRecSetor.setLayoutAnimation(controllerAnimation);
        mRecSetor.getAdapter().notifyDataSetChanged();
        mRecSetor.scheduleLayoutAnimation();
    }

    /**
     * Bed choices are handled by the listeners set in getBeds; this interface method has an empty
     * body.
     */
    @Override
    public void onClick(Leito leito, int position) {

    }

    /**
     * AcomodacaoAdapter.onClickListenerLimpa callback: opens the task dialog for the accommodation
     * as a whole, with no bed.
     */
    @Override
    public void onClick(Acomodacao acomodacao, int position) {
        mAcomodacao = acomodacao;
        alocarEquipe(null, acomodacao, null);
    }

    /**
     * Opens the task dialog for one target: a sector (centroCusto set), an accommodation
     * (acomodacao set, leito null) or a bed. Teams are requested for the cost centre of the first
     * non-null argument. A bed chosen in getBeds arrives with mAcomodacao as well, so its teams
     * come from acomodacao.getSectorCode(), not leito.getCodcc().
     */
    private void alocarEquipe(CentroCusto centroCusto, Acomodacao acomodacao, Leito leito) {
        AlertDialog.Builder builder;

        View view = LayoutInflater.from(getContext()).inflate(R.layout.escolha_equipe, null);

        // New presenters for each dialog; the team spinner later uses mEquipePresenter to load the
        // operators of the chosen team.
        mEquipePresenter = new EquipePresenter(this);

        mRoteiroPresenter = new RoteiroPresenter(this);

        if (centroCusto != null) {
            mRoteiroPresenter.getEquipePorCc(centroCusto.getCodcc());

        } else if (acomodacao !=  null) {
            mRoteiroPresenter.getEquipePorCc(acomodacao.getSectorCode());
        } else {
            mRoteiroPresenter.getEquipePorCc(leito.getCodcc());
        }

        // Fresh task for this dialog. The spinner listeners and the Alocar button write into this
        // field, not into a local, so they always see the latest dialog's task.
        eventual = new Eventual();

        Button mBtnCancelar = view.findViewById(R.id.btn_cancelar);

        TextView textTitleEscolha = view.findViewById(R.id.textTitleEscolha);
        Spinner spnLimpeza = view.findViewById(R.id.spnTipohigEscolheEventual);
        Button btnAlocar = view.findViewById(R.id.btnAlocar);
        spnEquipe = view.findViewById(R.id.spnEquipe);
        spnOperador = view.findViewById(R.id.spnOperador);
        texto_escolha_operador = view.findViewById(R.id.texto_escolha_operador);
        rel_spn_operador = view.findViewById(R.id.rel_spn_operador);

        // The operator picker stays hidden until onSuccessListFuncionarios receives operators for
        // a chosen team.
        spnOperador.setVisibility(View.GONE);
        texto_escolha_operador.setVisibility(View.GONE);
        rel_spn_operador.setVisibility(View.GONE);



        EditText edtObs = view.findViewById(R.id.edtObs);

        // Hygiene types are built here with codes 1 to 6 in list order, so spinner position p maps
        // to code p + 1; the adapter shows each item's toString.
        final List<TipoHigienizacao> tipoHigienizacaos = new ArrayList<>();

        TipoHigienizacao limpezaConcorrente       = new TipoHigienizacao();
        limpezaConcorrente.setCodigo(1);
        limpezaConcorrente.setDescricao("LIMPEZA CONCORRENTE");
        tipoHigienizacaos.add(limpezaConcorrente);

        TipoHigienizacao liempezaTerminal       = new TipoHigienizacao();
        liempezaTerminal.setCodigo(2);
        liempezaTerminal.setDescricao("LIMPEZA TERMINAL");
        tipoHigienizacaos.add(liempezaTerminal);

        TipoHigienizacao desinfeccaoConcorrente       = new TipoHigienizacao();
        desinfeccaoConcorrente.setCodigo(3);
        desinfeccaoConcorrente.setDescricao("DESINFECÇÃO CONCORRENTE");
        tipoHigienizacaos.add(desinfeccaoConcorrente);

        TipoHigienizacao desinfeccaoTerminal       = new TipoHigienizacao();
        desinfeccaoTerminal.setCodigo(4);
        desinfeccaoTerminal.setDescricao("DESINFECÇÃO TERMINAL");
        tipoHigienizacaos.add(desinfeccaoTerminal);

        TipoHigienizacao beadyManuntecao = new TipoHigienizacao();
        beadyManuntecao.setCodigo(5);
        beadyManuntecao.setDescricao("LEITO EM MANUNTEÇÃO");
        tipoHigienizacaos.add(beadyManuntecao);

        TipoHigienizacao giroLeito       = new TipoHigienizacao();
        giroLeito.setCodigo(6);
        giroLeito.setDescricao("GIRO DE LEITO");
        tipoHigienizacaos.add(giroLeito);


        ArrayAdapter<TipoHigienizacao> spnLimpezaAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, tipoHigienizacaos);
        spnLimpeza.setAdapter(spnLimpezaAdapter);

        // A Spinner also reports its initial selection, so codigo_higiene becomes 1 even if the
        // user never touches this spinner.
        spnLimpeza.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                codigo_higiene  = tipoHigienizacaos.get(position).getCodigo() ;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The window background is made transparent so only the inflated layout's own drawing
        // shows around the content.
        builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        alertDialogSolicitaLimpeza = builder.create();
        alertDialogSolicitaLimpeza.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogSolicitaLimpeza.show();

        btnAlocar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits only when onSucessGetEquipePorCc found teams and a real team was chosen;
                // choosing the "---" entry never copies its code 0 into eventual.
                if (temEquipe && eventual.getNumhigeqp() != 0) {
                    Calendar dataatual = Calendar.getInstance();
                    mEventualPresenter = new EventualPresenter(TarefasEventuaisActivity.this);
                    // The title changes only at submit time: a sector target shows its name, and
                    // an accommodation target shows the sector and the accommodation.
                    if (centroCusto != null) {


                        textTitleEscolha.setText(centroCusto.getNomecc());
                        eventual.setCodcc(centroCusto.getCodcc());
                    }
                    // A task below sector level carries the sector chosen in the drill-down.
                    if (codcc != null && centroCusto == null) {
                        // For a sector target codcc is not used here. An accommodation or bed task
                        // gets codcc only if the drill-down set it.
                        eventual.setCodcc(codcc);
                    }
                    if (acomodacao != null) {

                        // With textoSetor "UTI" and accommodation "101" the title reads "UTI /
                        // 101", with single spaces, unlike the breadcrumb suffix.
                        textTitleEscolha.setText(textoSetor + " / " + acomodacao.getAccommodation());

                        eventual.setCodaco(acomodacao.getAccommodation());
                    } else {
                        // null marks "no accommodation" or "no bed" when the task targets a higher
                        // level, as the readers test.
                        eventual.setCodaco(null);
                    }
                    if (leito != null) {
                        eventual.setCodlei(leito.getBedCode());
                    } else {
                        eventual.setCodlei(null);
                    }
                    // The date is sent as Date.toString text in the device's default time zone,
                    // not as a numeric timestamp.
                    eventual.setDate(dataatual.getTime().toString());
                    eventual.setObservacao(edtObs.getText().toString());
                    eventual.setTipohigi(codigo_higiene);
                    // Every task created here is sent with status 1.
                    eventual.setStatus(1);

                    SessionBO sessionBO = new SessionBO();

                    // The requesting operator is the user held by SessionBO.
                    eventual.setCodopesol(sessionBO.getUser().getCode());

                    // onSuccessCadEventual or onFailureCadEventual dismisses this progress dialog.
                    showProgressDialog("Aguarde...");

                    mEventualPresenter.createEventual(eventual);
                } else {
                    Toast.makeText(TarefasEventuaisActivity.this, "Não existe uma equipe para esse setor", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Cancel only closes the dialog; eventual and codigo_higiene keep their values until the
        // next alocarEquipe.
        mBtnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogSolicitaLimpeza.dismiss();
            }
        });
    }

    @Override
    public void showProgressDialog(String Message) {
        androidx.appcompat.app.AlertDialog.Builder builder;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_progress, null);
        TextView progressText = view.findViewById(R.id.dialog_progress_text);

        progressText.setText(Message);
        builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
        builder.setCancelable(false);
        builder.setView(view);
        mProgressDialog = builder.create();
        mProgressDialog.show();
    }

    /**
     * This screen shows progress through showProgressDialog and dismissProgressDialog; the
     * interface's other progress and error hooks here have empty bodies.
     */
    @Override
    public void hideProgress() {

    }

    @Override
    public void changeProgressDialogMessage(String progressText) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showConnectionError() {

    }

    @Override
    public void showGenericError() {

    }

    @Override
    public void onGetAccomodationsSucess(List<Acomodacao> acomodacaoList) {
        dismissProgressDialog();
        if (!acomodacaoList.isEmpty()) {
            getAccomodationList(acomodacaoList);
        } else {
            Toast.makeText(getContext(), "Não há acomodações", Toast.LENGTH_LONG).show();
        }
    }



    @Override
    public void onGetAccomodationsFailure() {
        dismissProgressDialog();
        Toast.makeText(getContext(), "Não foi possivel buscar dados", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onGetSectorSucess(List<CentroCusto> setorList) {

    }

    @Override
    public void onGetSectorFailure() {

    }

    /**
     * Shows the sectors at the top level. The recycler gets a new adapter, and the search box is
     * rebound so a chosen suggestion requests that sector's accommodations and records its name
     * and code in textoSetor and codcc.
     */
    public void getSectorList(List<CentroCusto> sectorList) {
        this.setorList = sectorList;
        if (sectorList != null) {
            mSetorRecAdapter = new SetorRecAdapter(sectorList, getContext(), this);
            mRecSetor.setAdapter(mSetorRecAdapter);
            animationRecycler();
            progressEventual.setVisibility(View.GONE);

            ArrayAdapter<CentroCusto> adapter;

            adapter = new ArrayAdapter<>(TarefasEventuaisActivity.this, R.layout.support_simple_spinner_dropdown_item, sectorList);
            mAutocomplete.setThreshold(1);
            mAutocomplete.setAdapter(adapter);
            mAutocomplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CentroCusto centroCusto = (CentroCusto) parent.getItemAtPosition(position);
                    mBedPresenter.getAccomodations(centroCusto.getCodcc());

                    // guarda o nome do setor que esta na linha de fluxo

                    mLinhFluxo.setText(centroCusto.getNomecc());
                    textoSetor = centroCusto.getNomecc();
                    showProgressDialog("Buscando Acomodações");

                    codcc = centroCusto.getCodcc();

                }
            });
            // This listener drills into the sector. The dialog for a whole sector comes instead
            // through the adapter's onClickListenerLimpa callback, onClick(CentroCusto, int) in
            // this class.
            mSetorRecAdapter.setOnClickListener(new SetorRecAdapter.OnClickListener() {
                @Override
                public void onClick(CentroCusto setor, int position) {
                    mBedPresenter.getAccomodations(setor.getCodcc());

                    // guarda o nome do setor que esta na linha de fluxo

                    mLinhFluxo.setText(setor.getNomecc());
                    // guarda o nome do setor que esta na linha de fluxo

                    textoSetor = setor.getNomecc();
                    showProgressDialog("Buscando Acomodações");

                    codcc = setor.getCodcc();

                }
            });
        }
        // Runs even for a null list: clearing focus and hiding the soft keyboard keeps it from
        // covering the refreshed list.
        mAutocomplete.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mAutocomplete.getWindowToken(), 0);
    }

    /**
     * Moves to the accommodation level. The received list becomes acomodacaoList so
     * mBtnAcomodacoes can rebind to it later, and the breadcrumb container, hidden until now, is
     * shown.
     */
    public void getAccomodationList(List<Acomodacao> accomodationList) {
        mAcomodacaoAdapter = new AcomodacaoAdapter(accomodationList, getContext(), this);
        mRecSetor.setAdapter(mAcomodacaoAdapter);
        animationRecycler();
        this.acomodacaoList = accomodationList;

        mSetor_layout.setVisibility(View.VISIBLE);
        mContainerLinhaFluxo.setVisibility(View.VISIBLE);
        mAccommodation_layout.setVisibility(View.VISIBLE);
        mAutocomplete.setText("");
        mAutocomplete.setHint("Digite o nome da acomodação");
        ArrayAdapter<Acomodacao> adapter;

        adapter = new ArrayAdapter<>(TarefasEventuaisActivity.this, R.layout.support_simple_spinner_dropdown_item, accomodationList);
        mAutocomplete.setThreshold(1);
        mAutocomplete.setAdapter(adapter);
        mAutocomplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Acomodacao acomodacao = (Acomodacao) parent.getItemAtPosition(position);
                showProgressDialog("Buscando Leitos");
                mBedPresenter.getBeds(acomodacao.getAccommodation());
                mLinhFluxoAcomodacao = "  /  " + acomodacao.getAccommodation();

                mAcomodacao = acomodacao;

            }
        });

        // Choosing an accommodation here requests its beds and records it in mAcomodacao and in
        // the breadcrumb suffix; the whole-accommodation dialog comes through onClick(Acomodacao,
        // int) instead.
        mAcomodacaoAdapter.setOnClickListener(new AcomodacaoAdapter.OnClickListener() {

            @Override
            public void onClick(Acomodacao accomodation, int position) {
                showProgressDialog("Buscando Leitos");
                mBedPresenter.getBeds(accomodation.getAccommodation());
                mLinhFluxoAcomodacao = "  /  " + accomodation.getAccommodation();


                mAcomodacao = accomodation;
            }
        });
    }

    @Override
    public void onGetLeitoSucess(List<Leito> leitoList) {
        dismissProgressDialog();
        if (!leitoList.isEmpty()) {
            getBeds(leitoList);
        } else {
            Toast.makeText(getContext(), "Não há Leitos", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGeLeitoFailure() {
        dismissProgressDialog();
        Toast.makeText(getContext(), "Não foi possivel buscar dados", Toast.LENGTH_LONG).show();
    }

    /**
     * Moves to the bed level. Choosing a bed, from the list or from a suggestion, opens the task
     * dialog with mAcomodacao as the bed's accommodation.
     */
    public void getBeds(final List<Leito> bedList) {
        mLeitoAdapter = new LeitoAdapter(bedList, getContext());
        mRecSetor.setAdapter(mLeitoAdapter);

        mBed_layout.setVisibility(View.VISIBLE);
        animationRecycler();
        mAutocomplete.setText("");
        mAutocomplete.setHint("Digite o nome do leito");
        ArrayAdapter<Leito> adapter;

        adapter = new ArrayAdapter<>(TarefasEventuaisActivity.this, R.layout.support_simple_spinner_dropdown_item, bedList);
        mAutocomplete.setThreshold(1);
        mAutocomplete.setAdapter(adapter);
        mAutocomplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Leito leito = (Leito) parent.getItemAtPosition(position);
              alocarEquipe(null, mAcomodacao, leito);

            }
        });
        // After sector "UTI" and accommodation "101" this gives "UTI  /  101"; the suffix is added
        // to whatever mLinhFluxo shows at that moment.
        mLinhFluxo.setText(mLinhFluxo.getText() + mLinhFluxoAcomodacao);
        mLeitoAdapter.setOnItemClickListener(new LeitoAdapter.onItemClickListener() {
            @Override
            public void onClick(Leito bed, int position) {
                alocarEquipe(null, mAcomodacao, bed);
            }
        });
    }

    @Override
    public void dismissProgressDialog() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }

        } catch (Exception e) {
            Log.e(TAG, "Problem dismissing dialog");
        }
    }

    @Override
    public void onSuccessCadEventual(String msg) {
        Snackbar snackbar = Snackbar
                .make(tarefas_eventuais_lyt, "Tarefa eventual solicitada", Snackbar.LENGTH_SHORT);


        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.default_green));

        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(this, R.color.white));

        snackbar.setDuration(3000);
        snackbar.show();
        alertDialogSolicitaLimpeza.dismiss();

        dismissProgressDialog();
    }

    @Override
    public void onFailureCadEventual(String msg) {
        Snackbar snackbar = Snackbar
                .make(tarefas_eventuais_lyt, "Erro ao solicitar tarefa", Snackbar.LENGTH_SHORT);


        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(this, R.color.default_red));

        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(this, R.color.white));

        snackbar.setDuration(3000);
        snackbar.show();

        dismissProgressDialog();
    }

    /**
     * These EventualView, EquipeView, CentroCustoView and RoteiroView callbacks have empty bodies
     * in this screen.
     */
    @Override
    public void onSuccessDeleteEventual(String msg) {

    }

    @Override
    public void showCameraWithCheck() {

    }

    @Override
    public void showGalleryWithCheck() {

    }

    @Override
    public void onFailureDeleteEventual() {

    }

    @Override
    public void onSuccessGetAllList(List<Eventual> eventuals) {

    }

    @Override
    public void onFailureGetAllList(String msg) {

    }

    /**
     * True only when an active network exists and is connected or connecting; with no active
     * network getActiveNetworkInfo returns null, which gives false.
     */
    public boolean isOnline() {
        ConnectivityManager conMgr = (ConnectivityManager)getSystemService (Context.CONNECTIVITY_SERVICE);
        return conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onFailureCentroCustos() {
        progressEventual.setVisibility(View.GONE);
        Toast.makeText(getContext(), "Não foi possivel buscar dados", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSucessCentroCustos(List<CentroCusto> centroCustos) {
        dismissProgressDialog();
        if (!centroCustos.isEmpty()) {
            getSectorList(centroCustos);
        } else {
            Toast.makeText(getContext(), "Não há setores", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClick(final CentroCusto centroCusto, int position) {
        alocarEquipe(centroCusto, null, null);

    }

    @Override
    public void onSuccessDeleteSetor(String msg) {

    }

    @Override
    public void onFailureDeleteSetor() {

    }

    @Override
    public void onFailureEquipes() {

    }

    @Override
    public void onSuccessListFuncionarios(final List<Funcionario> funcionarios) {
        if (funcionarios != null) {
            Funcionario funcionario2 = new Funcionario();
            funcionario2.setId("0");
            funcionario2.setNome("---");
            funcionarios.add(0, funcionario2);
            ArrayAdapter<Funcionario> funcionarioArrayAdapter = new ArrayAdapter<Funcionario>(this, R.layout.support_simple_spinner_dropdown_item, funcionarios);
            spnOperador.setAdapter(funcionarioArrayAdapter);
            spnOperador.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (!funcionarios.get(position).getId().equals("0")) {
                        eventual.setCodprest(funcionarios.get(position).getId());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            texto_escolha_operador.setVisibility(View.VISIBLE);
            spnOperador.setVisibility(View.VISIBLE);
            rel_spn_operador.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailureListFuncionarios() {

    }

    @Override
    public void onSuccessSetorPorEquipe(List<SetorEquipe> setorEquipeList) {

    }


    @Override
    public void onSucessCreateEquipeFunc(String msg) {

    }

    @Override
    public void onFailureCreateEquipeFunc() {

    }

    @Override
    public void onFailureDeleteOperador() {

    }

    @Override
    public void onFailureSetorPorEquipe() {

    }

    @Override
    public void onSuccessDeleteOperador(String msg) {

    }

    @Override
    public void onSucessEquipes(List<Equipe> equipes) {

    }

    @Override
    public void onSucessGetEquipePorCc(final List<Equipe> equipes) {
        if (equipes != null && !equipes.isEmpty()) {
            temEquipe = true;
            Equipe equipe2 = new Equipe();
            equipe2.setCodigo(0);
            equipe2.setNome("---");

            equipes.add(0, equipe2);
            ArrayAdapter<Equipe> equipeArrayAdapter = new ArrayAdapter<Equipe>(this, R.layout.support_simple_spinner_dropdown_item, equipes);
            spnEquipe.setAdapter(equipeArrayAdapter);
            spnEquipe.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (equipes.get(position).getCodigo() != 0) {
                        eventual.setNumhigeqp(equipes.get(position).getCodigo());
                        eventual.setCodprest(null);
                        mEquipePresenter.getOperadoresPorEqp(eventual.getNumhigeqp());
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else {
            Toast.makeText(TarefasEventuaisActivity.this, "Não existe equipe para esse setor", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A failed team lookup shows no message and leaves the team spinner empty.
     */
    @Override
    public void onFailureGetEquipePorCc() {

    }

    @Override
    public void onSuccessRelacionaSetor(String msg) {

    }

    @Override
    public void onFailureRelacionarSetor() {

    }

    @Override
    public void onSucessCreateRoteiro(String msg) {

    }

    @Override
    public void onFailureCreateRoteiro() {

    }

    @Override
    public void onSucessListRoteiros(List<Roteiro> roteiroList) {

    }

    @Override
    public void onSucessListPeriodo(List<Periodo> periodoList) {

    }

    @Override
    public void onSucessUpdateRoteiro(String msg) {

    }

    @Override
    public void onFailureUpdateRoteiro() {

    }

    @Override
    public void onSuccessDesativarEquipe(String msg) {

    }

    @Override
    public void onFailureDesativarEquipe(String msg) {

    }

    @Override
    public void onSucessDeleteRoteiro(String msg) {

    }

    @Override
    public void onFailureListRoteiros() {

    }

    @Override
    public void onFailureDeleteRoteiro() {

    }

    @Override
    public void onSucessListRoteirosFilter(List<Roteiro> roteiroList) {

    }

    @Override
    public void onFailureListRoteirosFilter() {

    }

    @Override
    public void onFailureListPeriodo() {

    }

    @Override
    public void onSuccessEditeEquipe(String msg) {

    }

    @Override
    public void onFailureEditeEquipe() {

    }

    @Override
    public void onSuccessVerificaEquipe(int equipes) {

    }

    @Override
    public void onFailureVerificaEquipe(String msg) {

    }

    @Override
    public void onCreateSucessEquipe(String msg) {

    }

    @Override
    public void onCreateFailureEquipe() {

    }
}
