/*
 * Lets an administrator create a standard cleaning route, or edit one when the launching intent
 * carries extras, by choosing a cost center, a team, a period and weekdays. onCreate shows a
 * progress dialog, asks the presenters for cost centers, teams and periods, reads the edit-mode
 * extras and wires the buttons and checkboxes. The presenters answer through the CentroCustoView,
 * EquipeView and RoteiroView callbacks below. Those callbacks put a "---" entry at position 0 of
 * each spinner, preselect the values from the intent and copy later choices into the shared
 * mRoteiro, while the weekday checkboxes maintain diasemList. Saving either validates and creates
 * the route or sends an update built from the fields that were set, and each success callback
 * closes the screen.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiros.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.business.sessionBO.SessionBO;
import br.com.zenlavia.higienelimpeza.data.model.CentroCusto;
import br.com.zenlavia.higienelimpeza.data.model.DataCalendario;
import br.com.zenlavia.higienelimpeza.data.model.Diasem;
import br.com.zenlavia.higienelimpeza.data.model.Equipe;
import br.com.zenlavia.higienelimpeza.data.model.Funcionario;
import br.com.zenlavia.higienelimpeza.data.model.Periodo;
import br.com.zenlavia.higienelimpeza.data.model.Roteiro;
import br.com.zenlavia.higienelimpeza.data.model.SetorEquipe;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.fragments.CentroCustoView;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.fragments.EquipeView;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.presenter.CentroCustoPresenter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.presenter.EquipePresenter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiros.adapter.DataCalendarAdapter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiros.presenter.RoteiroPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for three presenters at once, so it implements every callback of
 * CentroCustoView, EquipeView and RoteiroView, including those this screen leaves empty.
 */
public class CriarRoteiroActivity extends AppCompatActivity implements CentroCustoView, EquipeView, RoteiroView {

    private static final String TAG = CriarRoteiroActivity.class.getName();
    protected ImageView mHome;
    /**
     * Collects the cost center, team and period as the user picks them. The create path sends this
     * object as it is, while the update path copies only its non-placeholder fields into a fresh
     * Roteiro.
     */
    private Roteiro mRoteiro;
    private Spinner mCentroCustoSpinner;
    private Spinner mEquipesSpinner;
    private Spinner periodosSpinner;
    /**
     * Holds only the most recently shown progress dialog, because showProgressDialog overwrites it
     * on each call.
     */
    private AlertDialog mProgressDialog;
    private CentroCustoPresenter centroCustoPresenter;
    private EquipePresenter equipePresenter;
    private ArrayAdapter<CentroCusto> centroCustoAdapter;
    private AutoCompleteTextView mAutoSetor;
    private AutoCompleteTextView mAutoEquipe;
    private Button mBtnCalendar;
    /**
     * Values of the route being edited, used only to preselect spinner entries. In create mode
     * they stay null or 0, and 0 then matches the "---" placeholder of the team and period lists.
     */
    private String codccIntent;
    private int numeqpIntent;
    private int codperiodoIntent;
    /**
     * Weekday code of the edited route as a string, which getIntents compares with "1" through
     * "7".
     */
    private String diasem;
    /**
     * Route number read from the "numrtapdr" extra and placed on the Roteiro sent by the update
     * path.
     */
    private String numroteiro;
    private String dataIntent;
    /**
     * Null until the first date is picked in the calendar dialog. After that, the same adapter and
     * dataCalendarios list are kept for the activity's life.
     */
    private DataCalendarAdapter dataCalendarAdapter;
    private List<DataCalendario> dataCalendarios;
    private CheckBox check_domingo, check_segunda,check_terca, check_quarta,check_quinta,check_sexta,check_sabado;
    private Button btnCancelar, btnSalvar;
    /**
     * Each holds the Diasem its own checkbox last added, so that unchecking that box removes that
     * same object from diasemList.
     */
    private Diasem dom, seg, ter, qua, qui, sex, sab;
    /**
     * Weekdays chosen for the route. In edit mode the listeners keep at most one entry, and in
     * create mode it may hold any of the seven.
     */
    private List<Diasem> diasemList;
    private TextView text_equipe,text_setor,text_periodos,text_semana;
    private RoteiroPresenter mRoteiroPresenter;
    private GridLayout gridchecks;
    private TextView toolbar_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_criar_roteiro);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mHome = findViewById(R.id.home);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("Cadastrar roteiro de limpeza padrão");
        // Hides the built-in up arrow and uses the custom mHome image as the back control instead.
        // The zero insets let that image sit at the toolbar's edge.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toolbar.setContentInsetsAbsolute(0, 0);
        mHome.setImageResource(R.drawable.abc_ic_ab_back_material);
        mHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Stays up until a data callback, or getIntents in edit mode, dismisses it.
        showProgressDialog("Aguarde...");
        mCentroCustoSpinner = findViewById(R.id.centro_custo);
        mEquipesSpinner = findViewById(R.id.equipes);
        mBtnCalendar = findViewById(R.id.btn_calendar);
        periodosSpinner = findViewById(R.id.periodos);
        btnCancelar = findViewById(R.id.btn_cancelar);
        btnSalvar = findViewById(R.id.btn_salvar);
        check_segunda = findViewById(R.id.check_segunda);
        check_terca = findViewById(R.id.check_terca);
        check_quarta = findViewById(R.id.check_quarta);
        check_quinta = findViewById(R.id.check_quinta);
        check_sexta = findViewById(R.id.check_sexta);
        check_sabado = findViewById(R.id.check_sabado);
        check_domingo = findViewById(R.id.check_domingo);
        mAutoSetor = findViewById(R.id.autoSetor);
        mAutoEquipe = findViewById(R.id.autoEquipe);
        text_setor = findViewById(R.id.text_setor);
        text_equipe = findViewById(R.id.text_equipe);
        text_periodos = findViewById(R.id.text_periodos);
        text_semana = findViewById(R.id.text_semana);
        gridchecks = findViewById(R.id.gridchecks);

        // Results come back through onSucessCentroCustos, onSucessEquipes and onSucessListPeriodo
        // or their failure callbacks, and each of these fills its own spinner.
        centroCustoPresenter = new CentroCustoPresenter(this);
        centroCustoPresenter.getCentroCustos();

        equipePresenter = new EquipePresenter(this);
        equipePresenter.getEquipes();
        equipePresenter.getPeriodos();

        dataCalendarios = new ArrayList<>();
        diasemList = new ArrayList<>();

        mRoteiroPresenter = new RoteiroPresenter(this);

        // Must exist before any spinner, autocomplete or save listener runs, since they all read
        // or write it.
        mRoteiro = new Roteiro();

        // Runs before the checkbox listeners below are attached. The setChecked calls it makes for
        // the edited weekday therefore fire no listener, so getIntents adds that Diasem to
        // diasemList itself.
        getIntents(getIntent());

        btnSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //ALTERA O ROTEIRO PADRÃO
                if(btnSalvar.getText().equals("Salvar")){
                    // Edit mode is recognized by the "Salvar" text that getIntents puts on the
                    // button. The update starts from a fresh Roteiro carrying the route number.
                    // Team, cost center and period are copied only when they differ from their
                    // placeholders (0, null or "0", and 0), and weekdays only when at least one is
                    // chosen.
                    Roteiro roteiro = new Roteiro();
                    roteiro.setNumrtpadr(numroteiro);

                    if(mRoteiro.getNumhigeqp() != 0){
                        roteiro.setNumhigeqp(mRoteiro.getNumhigeqp());
                    }
                    if(mRoteiro.getCodcc() != null && !mRoteiro.getCodcc().equals("0")){
                        roteiro.setCodcc(mRoteiro.getCodcc());
                    }
                    if(mRoteiro.getCodperiodo() != 0){
                        roteiro.setCodperiodo(mRoteiro.getCodperiodo());
                    }
                    if(!diasemList.isEmpty()){
                        roteiro.setDiasemList(diasemList);
                    }
                    mRoteiroPresenter.update(roteiro);
                    // Shown after the request is issued; onSucessUpdateRoteiro or
                    // onFailureUpdateRoteiro dismisses it.
                    showProgressDialog("Aguarde...");

                }else { //CRIA O ROTEIO PADRÃO

                    // contador works as a flag: it becomes 1 only when a weekday is chosen, and
                    // any missing cost center, team or period resets it to 0. Every check still
                    // runs, so all missing labels turn red and all filled ones black in one pass.
                    // Example: two weekdays, a cost center and a team but period 0 gives 1 and
                    // then 0, so the toast appears and nothing is sent.
                    int contador = 0;

                    if(diasemList.size() == 0){
                        text_semana.setTextColor(ContextCompat.getColor(CriarRoteiroActivity.this, R.color.default_red));
                    }else{
                        text_semana.setTextColor(ContextCompat.getColor(CriarRoteiroActivity.this, R.color.black));
                        contador = 1;
                    }

                    // Code "0" belongs to the "---" entry that onSucessCentroCustos inserts, so
                    // choosing it counts as missing.
                    if(mRoteiro.getCodcc() == null || mRoteiro.getCodcc().equals("0") ){
                        text_setor.setTextColor(ContextCompat.getColor(CriarRoteiroActivity.this, R.color.default_red));
                        contador = 0;
                    }else{
                        text_setor.setTextColor(ContextCompat.getColor(CriarRoteiroActivity.this, R.color.black));
                    }

                    // Team code 0 is the "---" entry of the team lists.
                    if(mRoteiro.getNumhigeqp() == 0){
                        text_equipe.setTextColor(ContextCompat.getColor(CriarRoteiroActivity.this, R.color.default_red));
                        contador = 0;
                    }else{
                        text_equipe.setTextColor(ContextCompat.getColor(CriarRoteiroActivity.this, R.color.black));
                    }

                    // Period 0 is the "---" entry, and the period spinner writes it back whenever
                    // that entry is chosen.
                    if(mRoteiro.getCodperiodo() == 0){
                        text_periodos.setTextColor(ContextCompat.getColor(CriarRoteiroActivity.this, R.color.default_red));
                        contador = 0;
                    }else{
                        text_periodos.setTextColor(ContextCompat.getColor(CriarRoteiroActivity.this, R.color.black));
                    }

                    if(contador != 0){
                        showProgressDialog("Aguarde...");
                        // The weekday list is attached only after validation passes, so mRoteiro
                        // carries the days checked at the moment of saving.
                        mRoteiro.setDiasemList(diasemList);
                        mRoteiroPresenter.createEquipe(mRoteiro);
                    }else{
                        Toast.makeText(CriarRoteiroActivity.this,
                                "Preenha os campos com as infromações necessárias ",
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // Builds a new dialog on every click, with a three-column grid of the picked dates and a
        // CalendarView.
        mBtnCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflater = LayoutInflater.from(CriarRoteiroActivity.this);
                View promptView = layoutInflater.inflate(R.layout.calendario_view, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(CriarRoteiroActivity.this);


                RecyclerView rec_data = promptView.findViewById(R.id.rec_data);
                rec_data.setLayoutManager(new GridLayoutManager(CriarRoteiroActivity.this, 3));
                // A dialog opened again shows the dates already picked (none the first time).
                rec_data.setAdapter(dataCalendarAdapter);
                CalendarView calendarView = promptView.findViewById(R.id.calendar);
                calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
                    @Override
                    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                        // Each change of the selected day appends an entry, and nothing here
                        // removes earlier ones. Example: day 5 with month index 2 gives the text
                        // "5/3/" followed by the year.
                        DataCalendario dataCalendario = new DataCalendario();
                        // CalendarView counts months from 0.
                        dataCalendario.setTextoData(dayOfMonth + "/" + (month + 1) + "/" + year);
                        dataCalendarios.add(dataCalendario);
                        // The adapter is built on the first pick and attached to this dialog's
                        // grid. Later picks only notify it, and any later dialog gets the same
                        // instance.
                        if(dataCalendarAdapter == null){
                            dataCalendarAdapter = new DataCalendarAdapter(dataCalendarios, CriarRoteiroActivity.this);
                            rec_data.setAdapter(dataCalendarAdapter);
                        }else{
                            dataCalendarAdapter.notifyDataSetChanged();
                        }
                    }
                });

                alertDialogBuilder.setView(promptView);
                AlertDialog cd = alertDialogBuilder.create();
                // Replaces the dialog's default window background with a transparent one, so only
                // the inflated layout's own background shows.
                cd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                cd.show();

            }
        });

        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Edit mode makes the weekdays a single choice. Checking one clears diasemList and
        // unchecks the other six. Any of those that were checked fire their own listeners, whose
        // remove finds nothing in the cleared list, and then the new Diasem is added, leaving
        // exactly one entry.
        if(getIntent().getExtras() != null){
            check_domingo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        diasemList.clear();
                        check_segunda.setChecked(false);
                        check_terca.setChecked(false);
                        check_quarta.setChecked(false);
                        check_quinta.setChecked(false);
                        check_sexta.setChecked(false);
                        check_sabado.setChecked(false);
                        // setDia after add still reaches the stored entry, because the list holds
                        // this same object.
                        dom = new Diasem();
                        diasemList.add(dom);
                        dom.setDia(1);
                    }else{
                        diasemList.remove(dom);
                    }
                }
            });
            check_segunda.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        diasemList.clear();
                        check_domingo.setChecked(false);
                        check_terca.setChecked(false);
                        check_quarta.setChecked(false);
                        check_quinta.setChecked(false);
                        check_sexta.setChecked(false);
                        check_sabado.setChecked(false);
                        seg = new Diasem();
                        seg.setDia(2);
                        diasemList.add(seg);
                    }else{
                        diasemList.remove(seg);
                    }
                }
            });
            check_terca.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        diasemList.clear();
                        check_domingo.setChecked(false);
                        check_segunda.setChecked(false);
                        check_quarta.setChecked(false);
                        check_quinta.setChecked(false);
                        check_sexta.setChecked(false);
                        check_sabado.setChecked(false);
                        ter = new Diasem();
                        ter.setDia(3);
                        diasemList.add(ter);
                    }else{
                        diasemList.remove(ter);
                    }
                }
            });
            check_quarta.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        diasemList.clear();
                        check_domingo.setChecked(false);
                        check_segunda.setChecked(false);
                        check_terca.setChecked(false);
                        check_quinta.setChecked(false);
                        check_sexta.setChecked(false);
                        check_sabado.setChecked(false);
                        qua = new Diasem();
                        qua.setDia(4);
                        diasemList.add(qua);
                    }else{
                        diasemList.remove(qua);
                    }
                }
            });
            check_quinta.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        diasemList.clear();
                        check_domingo.setChecked(false);
                        check_segunda.setChecked(false);
                        check_terca.setChecked(false);
                        check_quarta.setChecked(false);
                        check_sexta.setChecked(false);
                        check_sabado.setChecked(false);
                        qui = new Diasem();
                        qui.setDia(5);
                        diasemList.add(qui);
                    }else{
                        diasemList.remove(qui);
                    }
                }
            });
            check_sexta.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        diasemList.clear();
                        check_domingo.setChecked(false);
                        check_segunda.setChecked(false);
                        check_terca.setChecked(false);
                        check_quarta.setChecked(false);
                        check_quinta.setChecked(false);
                        check_sabado.setChecked(false);
                        sex = new Diasem();
                        sex.setDia(6);
                        diasemList.add(sex);
                    }else{
                        diasemList.remove(sex);
                    }
                }
            });
            check_sabado.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        diasemList.clear();
                        check_domingo.setChecked(false);
                        check_segunda.setChecked(false);
                        check_terca.setChecked(false);
                        check_quarta.setChecked(false);
                        check_quinta.setChecked(false);
                        check_sexta.setChecked(false);
                        sab = new Diasem();
                        sab.setDia(7);
                        diasemList.add(sab);
                    }else{
                        diasemList.remove(sab);
                    }
                }
            });
        }else{
            // Create mode makes the checkboxes independent. Each check adds a new Diasem coded 1
            // for domingo through 7 for sábado, and each uncheck removes the object that the same
            // box added last.
            check_domingo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        dom = new Diasem();
                        diasemList.add(dom);
                        dom.setDia(1);
                    }else{
                        diasemList.remove(dom);
                    }
                }
            });
            check_segunda.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        seg = new Diasem();
                        seg.setDia(2);
                        diasemList.add(seg);
                    }else{
                        diasemList.remove(seg);
                    }
                }
            });
            check_terca.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        ter = new Diasem();
                        ter.setDia(3);
                        diasemList.add(ter);
                    }else{
                        diasemList.remove(ter);
                    }
                }
            });
            check_quarta.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        qua = new Diasem();
                        qua.setDia(4);
                        diasemList.add(qua);
                    }else{
                        diasemList.remove(qua);
                    }
                }
            });
            check_quinta.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        qui = new Diasem();
                        qui.setDia(5);
                        diasemList.add(qui);
                    }else{
                        diasemList.remove(qui);
                    }
                }
            });
            check_sexta.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        sex = new Diasem();
                        sex.setDia(6);
                        diasemList.add(sex);
                    }else{
                        diasemList.remove(sex);
                    }
                }
            });
            check_sabado.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        sab = new Diasem();
                        sab.setDia(7);
                        diasemList.add(sab);
                    }else{
                        diasemList.remove(sab);
                    }
                }
            });
        }
    }

    //USADO QUANDO É EDITADO UM ROTEIRO PADRÃO
    public void getIntents(Intent intent){
        // Without extras nothing changes and the screen stays in create mode. With extras it
        // stores the edited route's cost center, team, period, number and weekday for later
        // preselection. It also switches the button text to "Salvar", which the save handler
        // tests, retitles the toolbar and makes the weekday label and grid visible.
        if(intent.getExtras() != null){
            codccIntent = intent.getStringExtra("codcc");
            numeqpIntent = intent.getIntExtra("equipe", 0);
            codperiodoIntent = intent.getIntExtra("codperiodo", 0);
            numroteiro = intent.getStringExtra("numrtapdr");
            diasem = intent.getStringExtra("diasem");
            btnSalvar.setText("Salvar");
            toolbar_title.setText("Editar roteiro de limpeza padrão");
            text_semana.setVisibility(View.VISIBLE);
            gridchecks.setVisibility(View.VISIBLE);

            // At most one of these branches matches, so at most one weekday is preset, and a code
            // outside "1" to "7" presets none.
            if(diasem.equals("1")){
                Diasem diasem1 = new Diasem();
                diasem1.setDia(1);
                diasemList.add(diasem1);
                check_domingo.setChecked(true);
            }
            if(diasem.equals("2")){
                Diasem diasem1 = new Diasem();
                diasem1.setDia(2);
                diasemList.add(diasem1);
                check_segunda.setChecked(true);
            }
            if(diasem.equals("3")){
                Diasem diasem1 = new Diasem();
                diasem1.setDia(3);
                diasemList.add(diasem1);
                check_terca.setChecked(true);
            }
            if(diasem.equals("4")){
                Diasem diasem1 = new Diasem();
                diasem1.setDia(4);
                diasemList.add(diasem1);
                check_quarta.setChecked(true);
            }
            if(diasem.equals("5")){
                Diasem diasem1 = new Diasem();
                diasem1.setDia(5);
                diasemList.add(diasem1);
                check_quinta.setChecked(true);
            }
            if(diasem.equals("6")){
                Diasem diasem1 = new Diasem();
                diasem1.setDia(6);
                diasemList.add(diasem1);
                check_sexta.setChecked(true);
            }
            if(diasem.equals("7")){
                Diasem diasem1 = new Diasem();
                diasem1.setDia(7);
                diasemList.add(diasem1);
                check_sabado.setChecked(true);
            }
            // Dismisses the dialog shown in onCreate. In create mode that dialog waits for a data
            // callback instead.
            dismissProgressDialog();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the system home item; the back arrow actually shown is the custom mHome view,
        // whose own click listener finishes.
        switch (item.getItemId()){
            case android.R.id.home:
                this.finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFailureCentroCustos() {

    }

    @Override
    public void onSucessCentroCustos(List<CentroCusto> centroCustos) {
        // Inserts a "---" entry with code "0" at position 0 of the received list itself. The
        // spinner and the autocomplete adapter both wrap that same list, so position 0 is the
        // placeholder in both.
        CentroCusto centroCusto = new CentroCusto();
        centroCusto.setNomecc("---");
        centroCusto.setCodcc("0");
        centroCustos.add(0, centroCusto);
        centroCustoAdapter = new ArrayAdapter<>(this,
                R.layout.support_simple_spinner_dropdown_item,
                centroCustos);
        mCentroCustoSpinner.setAdapter(centroCustoAdapter);
        int contador = 0;

        // Finds the edited route's cost center and selects it. In create mode codccIntent is null,
        // nothing matches and the placeholder stays selected. The dialog is dismissed on every
        // non-matching pass and once more after the loop.
        for(CentroCusto cc : centroCustos){
            if(cc.getCodcc().equals(codccIntent)){
                mCentroCustoSpinner.setSelection(contador);
                mAutoSetor.setText(cc.getNomecc());
                break;
            }
            contador += 1;
            dismissProgressDialog();
        }

        // A Spinner reports its current selection to this listener once laid out, so in edit mode
        // the preselected cost center also reaches mRoteiro and starts the team lookup. Picking
        // "---" clears the team text but leaves any earlier code in mRoteiro.
        mCentroCustoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CentroCusto centroCusto = (CentroCusto) parent.getItemAtPosition(position);
                if(!centroCusto.getCodcc().equals("0")){
                    mRoteiro.setCodcc(centroCusto.getCodcc());
                    mAutoSetor.setText(centroCusto.getNomecc().toUpperCase());
                    // The answer arrives in onSucessGetEquipePorCc, which replaces the team
                    // spinner's entries with this cost center's teams.
                    mRoteiroPresenter.getEquipePorCc(centroCusto.getCodcc());
                }else{
                    mAutoEquipe.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // A second adapter over the same list supplies suggestions after one typed character.
        // Picking a suggestion stores the code and reloads the teams but does not move the
        // spinner. Picking "---" stores "0", which the save check treats as missing.
        ArrayAdapter<CentroCusto> arrayAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, centroCustos);
        mAutoSetor.setThreshold(1);
        mAutoSetor.setAdapter(arrayAdapter);
        mAutoSetor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CentroCusto centroCusto = (CentroCusto) parent.getItemAtPosition(position);
                mRoteiro.setCodcc(centroCusto.getCodcc());
                mRoteiroPresenter.getEquipePorCc(centroCusto.getCodcc());
            }
        });

        dismissProgressDialog();
    }

    @Override
    public void onSucessEquipes(List<Equipe> equipes) {
        // A null list leaves the team spinner untouched and only dismisses the dialog.
        if(equipes != null){
            Equipe equipe = new Equipe();
            equipe.setNome("---");
            equipe.setCodigo(0);

            equipes.add(0, equipe);

            ArrayAdapter<Equipe> equipesAdapter = new ArrayAdapter<>(this,
                    R.layout.support_simple_spinner_dropdown_item,
                    equipes);
            mEquipesSpinner.setAdapter(equipesAdapter);
            int contador = 0;

            // Selects every team whose code equals numeqpIntent, so the last match wins. In create
            // mode numeqpIntent is 0, which matches the placeholder, so position 0 is selected and
            // the text field shows "---".
            for(Equipe eqp : equipes){
                if(eqp.getCodigo() == numeqpIntent){
                    mEquipesSpinner.setSelection(contador);
                    mAutoEquipe.setText(eqp.getNome());
                }
                contador += 1;
            }

            // Stores the team code only for real teams; "---" clears the text but keeps any
            // earlier code. The listener stays on the spinner when onSucessGetEquipePorCc swaps
            // its adapter, so it also handles the per-cost-center lists.
            mEquipesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Equipe equipe = (Equipe) parent.getItemAtPosition(position);
                    if(equipe.getCodigo() != 0){
                        mRoteiro.setNumhigeqp(equipe.getCodigo());
                        mAutoEquipe.setText(equipe.getNome().toUpperCase());
                    }else{
                        mAutoEquipe.setText("");
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Typed suggestions come from the full list including "---". Picking one stores its
            // code directly, and a code of 0 then fails the save check.
            ArrayAdapter<Equipe> arrayAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, equipes);
            mAutoEquipe.setAdapter(arrayAdapter);
            mAutoEquipe.setThreshold(1);
            mAutoEquipe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Equipe equipe = (Equipe) parent.getItemAtPosition(position);
                    mRoteiro.setNumhigeqp(equipe.getCodigo());
                }
            });
        }

        dismissProgressDialog();
    }

    @Override
    public void onFailureEquipes() {
        Toast.makeText(this, "Não foi possivel buscar equipes", Toast.LENGTH_LONG).show();

        dismissProgressDialog();
    }

    @Override
    public void onSucessListPeriodo(List<Periodo> periodos) {
        // A null list is ignored, and the period spinner keeps its previous adapter.
        if (periodos != null){
            Periodo periodo = new Periodo();
            periodo.setDescperiod("---");
            periodo.setCodperiodo(0);

            periodos.add(0,periodo);

            if(periodos != null){
                ArrayAdapter<Periodo> arrayAdapter = new ArrayAdapter<>(this,
                        R.layout.support_simple_spinner_dropdown_item,
                        periodos);
                periodosSpinner.setAdapter(arrayAdapter);

                // Unlike the other spinners, every selection is copied here, including the
                // placeholder, so choosing "---" resets codperiodo to 0. The listener reads
                // periodos by position, which lines up with the adapter because both hold the same
                // list.
                periodosSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        mRoteiro.setCodperiodo(periodos.get(position).getCodperiodo());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
            int contador = 0;
            // Selects the edited route's period. In create mode codperiodoIntent is 0, so the
            // placeholder at position 0 is selected.
            for ( Periodo prd : periodos) {
                if(prd.getCodperiodo() == codperiodoIntent){
                    periodosSpinner.setSelection(contador );
                }
                contador += 1;
            }
            dismissProgressDialog();
        }
    }

    @Override
    public void onFailureListPeriodo() {
        Toast.makeText(this, "Não foi possivel buscar periodos", Toast.LENGTH_LONG).show();
        dismissProgressDialog();

    }

    /**
     * This callback and the next three have empty bodies. This screen acts only on the route
     * create and update results below.
     */
    @Override
    public void onSuccessListFuncionarios(List<Funcionario> funcionarios) {

    }

    @Override
    public void onFailureListFuncionarios() {

    }

    @Override
    public void onCreateSucessEquipe(String mensagem) {

    }

    @Override
    public void onCreateFailureEquipe() {

    }

    /**
     * Closes the screen after a successful create. onFailureCreateRoteiro instead keeps it open
     * with the form as filled.
     */
    @Override
    public void onSucessCreateRoteiro(String message) {
        Toast.makeText(this, "Programação cadastrada com sucesso!!", Toast.LENGTH_LONG).show();
        dismissProgressDialog();
        finish();
    }

    @Override
    public void onFailureCreateRoteiro() {
        Toast.makeText(this, "Falha ao cadastrar programação", Toast.LENGTH_LONG).show();
        dismissProgressDialog();
    }

    /**
     * Closes the screen and reports the update. The failure callback below keeps the form open
     * instead.
     */
    @Override
    public void onSucessUpdateRoteiro(String message) {
        finish();
        Toast.makeText(this, "Programação atualizada!", Toast.LENGTH_LONG).show();
        dismissProgressDialog();
    }

    @Override
    public void onFailureUpdateRoteiro() {
        Toast.makeText(this, "Erro ao atualizar a programação, contate o desenvolvedor", Toast.LENGTH_LONG).show();
        dismissProgressDialog();
    }

    /**
     * The callbacks from here through onFailureEditeEquipe have empty bodies and leave the screen
     * unchanged.
     */
    @Override
    public void onSuccessRelacionaSetor(String mensagem) {

    }

    @Override
    public void onFailureRelacionarSetor() {

    }

    @Override
    public void onSuccessSetorPorEquipe(List<SetorEquipe> setores) {

    }

    @Override
    public void onFailureSetorPorEquipe() {

    }

    @Override
    public void onSucessCreateEquipeFunc(String message) {

    }

    @Override
    public void onFailureCreateEquipeFunc() {

    }

    @Override
    public void onSucessListRoteiros(List<Roteiro> roteiros) {

    }

    @Override
    public void onFailureListRoteiros() {

    }

    @Override
    public void onSucessListRoteirosFilter(List<Roteiro> roteiros) {

    }

    @Override
    public void onFailureListRoteirosFilter() {

    }

    @Override
    public void onSucessDeleteRoteiro(String message) {

    }

    @Override
    public void onFailureDeleteRoteiro() {

    }

    @Override
    public void onSuccessVerificaEquipe(int qtdLancamento) {

    }

    @Override
    public void onFailureVerificaEquipe(String msg) {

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
    public void onSuccessDeleteSetor(String message) {

    }

    @Override
    public void onFailureDeleteOperador() {

    }

    @Override
    public void onFailureDeleteSetor() {

    }

    @Override
    public void onSuccessEditeEquipe(String message) {

    }

    @Override
    public void onFailureEditeEquipe() {

    }

    /**
     * Replaces the team spinner with the chosen cost center's teams. This list gets no "---"
     * entry, so position 0 is a real team.
     */
    @Override
    public void onSucessGetEquipePorCc(List<Equipe> equipes) {
        if(equipes != null){
            ArrayAdapter<Equipe> arrayAdapter = new ArrayAdapter<>(this,
                    R.layout.support_simple_spinner_dropdown_item,
                    equipes);
            mEquipesSpinner.setAdapter(arrayAdapter);
            // Keeps the team already chosen (in edit mode, the route's own) when the sector has it.
            int contador = 0;
            for(Equipe eqp : equipes){
                if(eqp.getCodigo() == mRoteiro.getNumhigeqp()){
                    mEquipesSpinner.setSelection(contador);
                    mAutoEquipe.setText(eqp.getNome());
                }
                contador += 1;
            }
        }else{
            // A null list empties the spinner and the team text, while mRoteiro keeps whatever
            // team code it had.
            mEquipesSpinner.setAdapter(null);
            mAutoEquipe.setText("");
        }
    }

    /**
     * Has an empty body, so the team spinner keeps its previous entries.
     */
    @Override
    public void onFailureGetEquipePorCc() {

    }



    /**
     * Builds a new non-cancelable dialog with the given text on each call and overwrites
     * mProgressDialog. dismissProgressDialog therefore reaches only the most recent one.
     */
    public void showProgressDialog(String text){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_progress, null);
        TextView progressText = dialogView.findViewById(R.id.dialog_progress_text);
        progressText.setText(text);
        builder.setCancelable(false);
        builder.setView(dialogView);
        mProgressDialog = builder.create();
        mProgressDialog.show();
    }

    /**
     * Does nothing when no dialog was ever shown. Any exception from dismiss is logged under TAG
     * and not rethrown.
     */
    public void dismissProgressDialog(){
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.e(TAG, "Problem dismissing dialog");
        }
    }


}
