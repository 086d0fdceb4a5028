/*
 * Lets an administrator create daily cleaning routes over a date range, or edit a single route
 * when the screen is opened with intent extras. onCreate binds the views, fills the cleaning-type
 * spinner from a fixed list and reads the extras through getIntents. It then asks three presenters
 * for cost centers, teams and periods while a progress dialog is shown. Each success callback
 * prepends a "---" placeholder, fills a spinner, preselects the item matching the extras and
 * dismisses the dialog. Spinner and autocomplete listeners keep mCentroCusto, mEquipe, mPeriodo
 * and codigo_higiene in step with the user's choice. The save button builds a RoteiroDiario from
 * that shared state and calls either updateRoteiroDiario or createRoteiroDiario, whose success
 * callbacks close the screen.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiro_diario.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.business.sessionBO.SessionBO;
import br.com.zenlavia.higienelimpeza.data.model.CentroCusto;
import br.com.zenlavia.higienelimpeza.data.model.DatasRoteiro;
import br.com.zenlavia.higienelimpeza.data.model.Equipe;
import br.com.zenlavia.higienelimpeza.data.model.Funcionario;
import br.com.zenlavia.higienelimpeza.data.model.Periodo;
import br.com.zenlavia.higienelimpeza.data.model.RoteiroDiario;
import br.com.zenlavia.higienelimpeza.data.model.SetorEquipe;
import br.com.zenlavia.higienelimpeza.data.model.TipoHigienizacao;
import br.com.zenlavia.higienelimpeza.data.model.TotalTarefas;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.fragments.CentroCustoView;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.fragments.EquipeView;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.presenter.CentroCustoPresenter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.presenter.EquipePresenter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiro_diario.presenter.RoteiroDiarioPresenter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as the view for three presenters at once; only the cost center, team, period, create and
 * update callbacks do any work, and the other callbacks have empty bodies.
 */
public class CadRoteiroDiarioActivity extends AppCompatActivity implements CentroCustoView, EquipeView, RoteiroDiarioView {

    /**
     * Tag used only by the log line written when dismissing the progress dialog throws.
     */
    private static final String TAG = CadRoteiroDiarioActivity.class.getCanonicalName();


    private CentroCustoPresenter mCentroCustoPresenter;
    private AutoCompleteTextView mAutoDiario;
    private AutoCompleteTextView mAutoEquipeDiario;
    private Button btn_cancelar;
    private TextView toolbar_title;
    /**
     * Holds only the most recently shown progress dialog, because showProgressDialog overwrites
     * it; dismissProgressDialog can therefore close only that one.
     */
    private AlertDialog mProgressDialog;
    private EquipePresenter equipePresenter;
    private Spinner mCccadDiario;
    private Spinner mEquipeCadDiario;
    private Spinner mPeridiosCadPeriodos;
    private Spinner spnTipohigEscolheEventual;
    private Button salvar_roteiro, mDataini , mDataFim;
    /**
     * Current period choice, replaced by the period spinner listener; until the periods callback
     * runs and the spinner selects an item, it is a fresh empty Periodo.
     */
    private Periodo mPeriodo = new Periodo();
    private TextView text_inicio , text_fim , text_setor , text_equipe , text_periodos;
    /**
     * Current team choice, set by either the team spinner or the team autocomplete field,
     * whichever the user used last.
     */
    private Equipe mEquipe = new Equipe();
    /**
     * Current cost center choice, set by either the cost center spinner or its autocomplete field;
     * the "---" placeholder stands for no choice.
     */
    private CentroCusto mCentroCusto = new CentroCusto();
    private RoteiroDiarioPresenter mRoteiroDiarioPresenter;
    /**
     * Start day picked in the calendar dialog, as "year/month/day" with a 1-based month. It is
     * kept between dialog openings, so confirming without touching the calendar reuses the
     * previous pick.
     */
    private String dataIni;
    /**
     * Kept as a field so the confirm and cancel buttons inside the calendar layout can dismiss the
     * dialog that contains them.
     */
    private AlertDialog mDialogCalendar;
    /**
     * Hidden by getIntents in edit mode, together with relative_datas.
     */
    private LinearLayout periodo_text;
    private LinearLayout relative_datas;

    //Itens passados por intent quando vindos da tela anterior
    private int codperiodoIntent;
    private String dataIntent;
    private String codccIntent;
    private int numeqpIntent;
    /**
     * Route number read from the extras; only the update path sends it.
     */
    private int numroteiro;

    /**
     * Its checked state is copied only into new routes; the update path does not read it.
     */
    protected AppCompatCheckBox mGenerateByAccommodation;

    /**
     * Code of the selected cleaning type, where 0 is the "---" entry; the type spinner listener
     * keeps it current.
     */
    int codigo_higiene;
    protected ImageView mHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cad_roteiro_diario);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mHome = findViewById(R.id.home);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("Cadastrar Roteiro Diario de Limpeza");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false); // esconder o botao voltar padrao do actionbar
        toolbar.setContentInsetsAbsolute(0,0);
        mHome.setImageResource(R.drawable.abc_ic_ab_back_material);
        mHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Shown before the three presenter requests at the end of onCreate; every success and
        // failure callback for those requests dismisses it.
        showProgressDialog("Aguarde...");
        mDataini = findViewById(R.id.horaini);
        mDataFim = findViewById(R.id.horafim);
        mCccadDiario = findViewById(R.id.cc_cad_diario);
        mGenerateByAccommodation = findViewById(R.id.generate_by_accommodation);
        mEquipeCadDiario = findViewById(R.id.equipe_cad_diario);
        mPeridiosCadPeriodos      = findViewById(R.id.peridios_cad_periodos);
        salvar_roteiro =  findViewById(R.id.salvar_roteiro);
        btn_cancelar = findViewById(R.id.btn_cancelar);
        mAutoDiario  = findViewById(R.id.autoDiario);
        mAutoEquipeDiario = findViewById(R.id.autoEquipeDiario);
        periodo_text = findViewById(R.id.periodo_text);
        relative_datas = findViewById(R.id.relative_datas);
        text_inicio = findViewById(R.id.text_inicio);
        text_fim = findViewById(R.id.text_fim);
        text_setor = findViewById(R.id.text_setor);
        text_equipe = findViewById(R.id.text_equipe);
        text_periodos = findViewById(R.id.text_periodos);
        spnTipohigEscolheEventual = findViewById(R.id.spnTipohigEscolheEventual);

        // Fixed list of cleaning types with codes 0 to 6. Each item's position in the list equals
        // its code, and code 0 with "---" means no type.
        List<TipoHigienizacao> tipoHigienizacaos= new ArrayList<TipoHigienizacao>();
        TipoHigienizacao tipH = new TipoHigienizacao();
        tipH.setCodigo(0);
        tipH.setDescricao("---");
        tipoHigienizacaos.add(tipH);
        TipoHigienizacao tcon = new TipoHigienizacao();
        tcon.setCodigo(1);
        tcon.setDescricao("LIMPEZA CONCORRENTE");
        tipoHigienizacaos.add(tcon);
        TipoHigienizacao ttm = new TipoHigienizacao();
        ttm.setCodigo(2);
        ttm.setDescricao("LIMPEZA TERMINAL");
        tipoHigienizacaos.add(ttm);
        TipoHigienizacao tcd = new TipoHigienizacao();
        tcd.setCodigo(3);
        tcd.setDescricao("DESINFEC\u00c7\u00c3O CONCORRENTE");
        tipoHigienizacaos.add(tcd);
        TipoHigienizacao ttd = new TipoHigienizacao();
        ttd.setCodigo(4);
        ttd.setDescricao("DESINFEC\u00c7\u00c3O TERMINAL");
        tipoHigienizacaos.add(ttd);
        TipoHigienizacao tlm = new TipoHigienizacao();
        tlm.setCodigo(5);
        tlm.setDescricao("LEITO EM MANUNTE\u00c7\u00c3O");
        tipoHigienizacaos.add(tlm);
        TipoHigienizacao tgl = new TipoHigienizacao();
        tgl.setCodigo(6);
        tgl.setDescricao("GIRO DE LEITO");
        tipoHigienizacaos.add(tgl);

        // ArrayAdapter displays each item through its toString, so the text shown in the spinner
        // comes from TipoHigienizacao.toString.
        ArrayAdapter<TipoHigienizacao> adapterTipohigiene = new ArrayAdapter<TipoHigienizacao>(this, R.layout.support_simple_spinner_dropdown_item, tipoHigienizacaos);
        spnTipohigEscolheEventual.setAdapter(adapterTipohigiene);


        spnTipohigEscolheEventual.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Spinner positions map directly onto this list, so selecting position 3 yields
                // code 3.
                codigo_higiene = tipoHigienizacaos.get(i).getCodigo();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Must run after salvar_roteiro, relative_datas and periodo_text are bound, because it
        // changes them. It also sets the *Intent fields that the list callbacks later read for
        // preselection.
        getIntents(getIntent());

        mCentroCustoPresenter = new CentroCustoPresenter(this);
        equipePresenter = new EquipePresenter(this);
        mRoteiroDiarioPresenter = new RoteiroDiarioPresenter(this);
        // Opens a calendar dialog. Confirming writes the chosen day to the start button and that
        // day plus six to the end button, which gives a seven-day range.
        mDataini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder build = new AlertDialog.Builder(CadRoteiroDiarioActivity.this);
                View v = LayoutInflater.from(CadRoteiroDiarioActivity.this).inflate(R.layout.calendario_view , null);
                Button mSalvarDia = v.findViewById(R.id.salvar_dia);
                Button mCancelardia = v.findViewById(R.id.cancelar_dia);
                CalendarView calendario = v.findViewById(R.id.calendar);
                calendario.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
                    @Override
                    public void onSelectedDayChange(CalendarView calendarView, int i, int i1, int i2) {
                        // CalendarView reports 0-based months, hence the +1; choosing the fifth
                        // day of the first month gives "year/1/5".
                        dataIni = i + "/" + (i1 + 1) + "/" + i2;
                    }
                });

                mSalvarDia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // dataIni stays null until the calendar reports a change, so confirming
                        // with the untouched default day shows a toast and keeps the dialog open.
                        if(dataIni != null) {
                            // The end day is six calendar days after the start, and Calendar
                            // carries the overflow across months: a start on the 28th of a 30-day
                            // month ends on the 4th of the next month.
                            Date d1 = new Date(dataIni);
                            Calendar c = Calendar.getInstance();
                            c.setTime(d1);
                            c.add(Calendar.DATE, 6);
                            // Both buttons show dd/MM/yyyy, which is the same format the save
                            // handler parses back.
                            SimpleDateFormat dat = new SimpleDateFormat("dd/MM/yyyy");
                            mDataini.setText(dat.format(d1));//data inicial
                            mDataFim.setText(dat.format(c.getTime()));//data final
                            mDialogCalendar.dismiss();
                        }else {
                            Toast.makeText(CadRoteiroDiarioActivity.this, "Escolha um dia do m\u00eas " , Toast.LENGTH_LONG).show();
                        }
                    }
                });


                mCancelardia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialogCalendar.dismiss();
                    }
                });
                build.setView(v);
                mDialogCalendar = build.create();
                mDialogCalendar.show();
            }
        });

        salvar_roteiro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label is "Salvar" only when getIntents found extras, so the label decides
                // between editing one route and creating routes for a range.
                if(salvar_roteiro.getText().equals("Salvar")) {
                    // Edit path: no dates are sent. The route is identified by numroteiro, and
                    // only fields that hold a real choice are set.
                    RoteiroDiario roteiroDiario = new RoteiroDiario();
                    SessionBO sessionBO = new SessionBO();
                    roteiroDiario.setCodope(sessionBO.getUser().getCode());
                    roteiroDiario.setDatacad(new Date());
                    roteiroDiario.setStatus(1);
                    roteiroDiario.setNumeroRoteio(numroteiro);
                    
                    // Code 0 is the "---" type, so on edit the type is left unset instead of being
                    // sent as 0.
                    if (codigo_higiene != 0){
                        roteiroDiario.setTipohigi(codigo_higiene);
                    }
                    // Each "---" placeholder means no choice, and the matching field of the route
                    // is then left unset.
                    if (!mEquipe.getNome().equals("---")){
                        roteiroDiario.setNumhigeqp(mEquipe.getCodigo());
                    }
                    if (!mCentroCusto.getNomecc().equals("---")){
                        roteiroDiario.setCodcc(mCentroCusto.getCodcc());
                    }
                    if (!mPeriodo.getDescperiod().equals("---")){
                        roteiroDiario.setCodperiodo(mPeriodo.getCodperiodo());
                    }
                    
                    // No progress dialog is shown for the update. onSuccesUpdateRoteiroDia closes
                    // the screen, and onFailureUpdateRoteiroDia only shows a toast.
                    mRoteiroDiarioPresenter.updateRoteiroDiario(roteiroDiario);
                }else {

                    // Create path: expands the range shown on the two buttons into one
                    // DatasRoteiro per day.
                    List<DatasRoteiro> datasRoteiroList = new ArrayList<>();
                    RoteiroDiario roteiroDiario = new RoteiroDiario();
                    DateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                    DateFormat mformat = new SimpleDateFormat("yyyy-MM-dd");

                    Date dt1 = null;
                    Date dt2 = null;
                    try {
                        // Empty or unparsable button text throws here. The exception is only
                        // printed, the list keeps any days added so far, and the emptiness checks
                        // further down stop the request.
                        dt1 = format.parse(mDataini.getText().toString());
                        dt2 = format.parse(mDataFim.getText().toString());
                        Calendar c1 = Calendar.getInstance();
                        c1.setTime(dt1);
                        // Both ends are inclusive: a start on the 3rd and an end on the 9th give
                        // seven entries, each formatted as yyyy-MM-dd.
                        while (dt1.compareTo(dt2) <= 0) {
                            DatasRoteiro d = new DatasRoteiro();
                            String sDate = mformat.format(dt1);
                            d.setDia(sDate);
                            datasRoteiroList.add(d);
                            c1.add(Calendar.DATE, 1);
                            dt1 = c1.getTime();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                    SessionBO sessionBO = new SessionBO();

                    roteiroDiario.setDataList(datasRoteiroList);
                    roteiroDiario.setCodope(sessionBO.getUser().getCode());
                    roteiroDiario.setDatacad(new Date());
                    roteiroDiario.setStatus(1);
                    // Unlike the edit path, the type is always sent here, including 0 when "---"
                    // is selected.
                    roteiroDiario.setTipohigi(codigo_higiene);
                    roteiroDiario.setGenerateByAccommodation(mGenerateByAccommodation.isChecked());
                    // A "---" team, cost center or period leaves the matching field unset, the
                    // same way the edit path does.
                    if(mEquipe != null) {
                        if (!mEquipe.getNome().equals("---")) {
                            roteiroDiario.setNumhigeqp(mEquipe.getCodigo());
                        }
                    };
                    if(mCentroCusto != null) {
                        if (!mCentroCusto.getNomecc().equals("---")) {
                            roteiroDiario.setCodcc(mCentroCusto.getCodcc());
                        }
                    };
                    if(mPeriodo != null) {
                        if (!mPeriodo.getDescperiod().equals("---")) {
                            roteiroDiario.setCodperiodo(mPeriodo.getCodperiodo());
                        }
                    };

                    // inicioPreenchido becomes 1 only when the start date is filled. The create call below
                    // needs that and a filled end date; otherwise the missing label turns red and
                    // the toast is shown.
                    int inicioPreenchido = 0;
                    if(mDataini.getText().toString().equals("")){
                        text_inicio.setTextColor(ContextCompat.getColor(CadRoteiroDiarioActivity.this, R.color.default_red));
                    }else {
                        text_inicio.setTextColor(ContextCompat.getColor(CadRoteiroDiarioActivity.this, R.color.black));
                        inicioPreenchido = 1;
                    }

                    if(mDataFim.getText().toString().equals("")){
                        text_fim.setTextColor(ContextCompat.getColor(CadRoteiroDiarioActivity.this, R.color.default_red));
                    }else{
                        text_fim.setTextColor(ContextCompat.getColor(CadRoteiroDiarioActivity.this, R.color.black));
                        if (inicioPreenchido != 0){
                            showProgressDialog("Aguarde...");
                            // Reached only when both date buttons have text. The return skips the
                            // missing-fields toast below, and the create callbacks dismiss this
                            // dialog.
                            mRoteiroDiarioPresenter.createRoteiroDiario(roteiroDiario);
                            return;
                        }
                    }
                    // Shown when either date button is empty, after the empty one's label has
                    // turned red.
                    Toast.makeText(CadRoteiroDiarioActivity.this , "Preenha os campos com as infroma\u00e7\u00f5es necess\u00e1rias " , Toast.LENGTH_LONG).show();
                }
            }
        });

        btn_cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The three requests share the single progress dialog shown earlier, so the first callback
        // to arrive closes it.
        mCentroCustoPresenter.getCentroCustos();
        equipePresenter.getEquipes();
        equipePresenter.getPeriodos();
    }

    /**
     * Any extras switch the screen to edit mode. The ids are stored for preselecting the lists,
     * the save button is relabelled "Salvar", and the date and period sections are hidden. Int
     * extras that are absent default to 0.
     */
    public void getIntents(Intent intent){
        if(intent.getExtras() != null){
            codccIntent = intent.getStringExtra("codcc");
            numeqpIntent = intent.getIntExtra("equipe", 0);
            codperiodoIntent = intent.getIntExtra("codperiodo" , 0);
            dataIntent = intent.getStringExtra("data");
            numroteiro = intent.getIntExtra("numroteiro" , 0);
            salvar_roteiro.setText("Salvar");
            relative_datas.setVisibility(View.GONE);
            periodo_text.setVisibility(View.GONE);
        }
    }

    @Override
    public void onsSucessGetListRotoeiros(List<RoteiroDiario> roteiroDiarioList) {

    }

    @Override
    public void onFailureGetListRotoeiros() {

    }

    @Override
    public void onSucessCentroCustos(List<CentroCusto> centroCustos) {
        // Placeholder with code "0", inserted at the head of the presenter's list so that spinner
        // positions and list indexes stay aligned.
        CentroCusto c = new CentroCusto();
        c.setNomecc("---");
        c.setCodcc("0");
        centroCustos.add(0, c);
        ArrayAdapter<CentroCusto> adapter1 = new ArrayAdapter<CentroCusto>(this, R.layout.support_simple_spinner_dropdown_item, centroCustos);
        mCccadDiario.setAdapter(adapter1);
        int i = 0;
        // Selects the item whose codcc equals the codcc extra. Without extras codccIntent is null,
        // so no equals check matches and the spinner stays at the placeholder.
        for (CentroCusto cc : centroCustos) {
            if (cc.getCodcc().equals(codccIntent)) {
                mCccadDiario.setSelection(i);
            }
            i++;
            dismissProgressDialog();
        }

        mCccadDiario.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking the placeholder clears the autocomplete text and resets mCentroCusto to
                // the placeholder, which the save handler treats as no choice.
                if(!centroCustos.get(i).getNomecc().equals("---")) {
                    mCentroCusto = centroCustos.get(i);
                    mAutoDiario.setText(mCentroCusto.getNomecc());
                }else {
                    mAutoDiario.setText("");
                    mCentroCusto = c;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Second adapter over the same list; with a threshold of 1, suggestions appear after one
        // typed character. Picking a suggestion sets mCentroCusto directly and does not move the
        // spinner.
        ArrayAdapter<CentroCusto> adapter2 = new ArrayAdapter<CentroCusto>(this, R.layout.support_simple_spinner_dropdown_item, centroCustos);
        mAutoDiario.setAdapter(adapter2);
        mAutoDiario.setThreshold(1);
        mAutoDiario.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mCentroCusto = (CentroCusto) adapterView.getItemAtPosition(i);
            }
        });
    }

    @Override
    public void onFailureCentroCustos() {
        // Also dismisses the dialog, so a failed lookup does not leave the screen blocked.
        Toast.makeText(this, "N\u00e3o foi posivel buscar  centro de custos", Toast.LENGTH_LONG).show();
        dismissProgressDialog();
    }


    @Override
    public void onCreateSucessEquipe(String message) {

    }

    @Override
    public void onCreateFailureEquipe() {

    }

    @Override
    public void onSucessEquipes(List<Equipe> equipes) {
        // A null list leaves the team spinner unbound, but the progress dialog is still dismissed
        // below.
        if(equipes != null) {
            Equipe e = new Equipe();
            e.setNome("---");
            equipes.add(0, e);
            ArrayAdapter<Equipe> adapter1 = new ArrayAdapter<Equipe>(this, R.layout.support_simple_spinner_dropdown_item, equipes);
            mEquipeCadDiario.setAdapter(adapter1);
            int i = 0;
            for (Equipe equipe : equipes) {
                // Preselects the team whose code equals the team extra.
                if (equipe.getCodigo() == numeqpIntent) {
                    mEquipeCadDiario.setSelection(i);
                }
                i++;
            }

            mEquipeCadDiario.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // A team with code 0 counts as the placeholder: mEquipe falls back to the
                    // "---" entry and the autocomplete text is left unchanged.
                    if(equipes.get(i).getCodigo() != 0) {
                        mEquipe = equipes.get(i);
                        mAutoEquipeDiario.setText(mEquipe.getNome().toUpperCase());
                    }else {
                        mEquipe = e;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Typed lookup over the same team list; choosing a suggestion sets mEquipe without
            // moving the spinner.
            ArrayAdapter<Equipe> adapter2 = new ArrayAdapter<Equipe>(this, R.layout.support_simple_spinner_dropdown_item, equipes);
            mAutoEquipeDiario.setAdapter(adapter2);
            mAutoEquipeDiario.setThreshold(1);
            mAutoEquipeDiario.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    mEquipe = (Equipe) adapterView.getItemAtPosition(i);
                }
            });
        }
        dismissProgressDialog();
    }

    @Override
    public void onFailureEquipes() {
        Toast.makeText(this, "N\u00e3o foi posivel buscar equipes", Toast.LENGTH_LONG).show();
        dismissProgressDialog();
    }


    @Override
    public void onSucessListPeriodo(List<Periodo> periods) {
        // Unlike the other two callbacks, this one dismisses the dialog only when the list is
        // non-null.
        if(periods != null) {
            Periodo p = new Periodo();
            p.setDescperiod("---");
            periods.add(0, p);
            if (periods != null) {
                ArrayAdapter<Periodo> adapter1 = new ArrayAdapter<Periodo>(this, R.layout.support_simple_spinner_dropdown_item, periods);
                mPeridiosCadPeriodos.setAdapter(adapter1);
                int i = 0;
                for (Periodo per : periods) {
                    // Preselects the period whose code equals the codperiodo extra.
                    if (per.getCodperiodo() == codperiodoIntent) {
                        mPeridiosCadPeriodos.setSelection(i);
                    }
                    i++;
                }
            }
            mPeridiosCadPeriodos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Periods are told apart from the placeholder by description, not by code.
                    if (!periods.get(i).getDescperiod().equals("---")) {
                        mPeriodo = periods.get(i);
                    } else {
                        mPeriodo = p;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            dismissProgressDialog();
        }
    }

    @Override
    public void onFailureListPeriodo() {
        Toast.makeText(this, "N\u00e3o foi posivel buscar os periodos", Toast.LENGTH_LONG).show();
        dismissProgressDialog();
    }

    @Override
    public void onSucessCreateRoteiroDiario(String message) {
        // The screen is finished first, and the dialog shown before the create request is
        // dismissed afterwards.
        Toast.makeText(this, "Tarefa diaria cadastrada", Toast.LENGTH_LONG).show();
        finish();
        dismissProgressDialog();
    }

    @Override
    public void onFailureCreateRoteiroDiario() {
        Toast.makeText(this, "Falha ao cadastrar tarefa diaria", Toast.LENGTH_LONG).show();
        dismissProgressDialog();
    }

    @Override
    public void onsSucessGetListTarefasAcompanharGrafico(List<TotalTarefas> totalTarefas) {

    }

    @Override
    public void onFailureGetListTarefasAcompanharGrafico() {

    }

    @Override
    public void onFailureDeleteRoteiroDia() {

    }

    @Override
    public void onSucessDeleteRoteiroDia(String message) {

    }

    @Override
    public void onSuccesUpdateRoteiroDia(String message) {
        // Closes the screen without dismissing a dialog, because the update path never shows one.
        finish();
    }

    @Override
    public void onFailureUpdateRoteiroDia() {
        Toast.makeText(this, "Erro ao atualizar Dados" , Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSucessCreateEquipeFunc(String message) {

    }

    @Override
    public void onFailureCreateEquipeFunc() {

    }

    @Override
    public void onSuccessListFuncionarios(List<Funcionario> funcionarioList) {

    }

    @Override
    public void onFailureListFuncionarios() {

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
    public void onSuccessVerificaEquipe(int result) {

    }

    @Override
    public void onFailureVerificaEquipe(String message) {

    }

    @Override
    public void onSuccessEditeEquipe(String message) {

    }

    @Override
    public void onFailureEditeEquipe() {

    }

    @Override
    public void onSuccessRelacionaSetor(String message) {

    }

    @Override
    public void onFailureRelacionarSetor() {

    }

    @Override
    public void onSuccessDesativarEquipe(String message) {

    }

    @Override
    public void onFailureDesativarEquipe(String message) {

    }

    @Override
    public void onSuccessDeleteOperador(String message) {

    }

    @Override
    public void onFailureDeleteOperador() {

    }

    /**
     * Builds a non-cancelable dialog, so back presses do not close it. Each call creates a new
     * dialog and replaces mProgressDialog.
     */
    public void showProgressDialog(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_progress, null);
        TextView textView = view.findViewById(R.id.dialog_progress_text);
        textView.setText(text);
        builder.setCancelable(false);
        builder.setView(view);
        mProgressDialog = builder.create();
        mProgressDialog.show();
    }

    /**
     * Does nothing if no dialog was ever shown; any exception thrown by dismiss is logged instead
     * of propagated.
     */
    public void dismissProgressDialog() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception ex) {
            Log.e(TAG, "Problem dismissing dialog");
        }
    }


}
