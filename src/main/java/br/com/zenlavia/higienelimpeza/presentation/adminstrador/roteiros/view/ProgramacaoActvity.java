/*
 * Shows the weekly schedule as a list of Roteiro records and lets the user delete, edit or filter
 * them. RoteiroPresenter loads the full list on every resume and answers through the RoteiroView
 * callbacks, which swap the RecyclerView adapter. The options-menu filter dialog starts requests
 * to CentroCustoPresenter and EquipePresenter, and their callbacks fill the three spinners that
 * the same method then looks up from the inflated layout. Filter choices live in two places: the
 * shared mRoteiro, which holds the cost centre, team and period codes, and diasemList, which holds
 * the weekdays. Both are read when the dialog is confirmed and reused to restore the dialog when
 * it is reopened.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiros.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.data.model.CentroCusto;
import br.com.zenlavia.higienelimpeza.data.model.Diasem;
import br.com.zenlavia.higienelimpeza.data.model.Equipe;
import br.com.zenlavia.higienelimpeza.data.model.FiltroGeral;
import br.com.zenlavia.higienelimpeza.data.model.Funcionario;
import br.com.zenlavia.higienelimpeza.data.model.Periodo;
import br.com.zenlavia.higienelimpeza.data.model.Roteiro;
import br.com.zenlavia.higienelimpeza.data.model.SetorEquipe;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.fragments.CentroCustoView;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.fragments.EquipeView;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.presenter.CentroCustoPresenter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.presenter.EquipePresenter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiros.adapter.RoteirosAdapter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiros.presenter.RoteiroPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements four view interfaces. Only the route list, filter, delete, cost-centre, team and
 * period callbacks do anything here; the rest have empty bodies.
 */
public class ProgramacaoActvity extends AppCompatActivity implements RoteiroView, RoteirosAdapter.onCLickListener, CentroCustoView, EquipeView{
    protected Toolbar mToolbar;
    private RecyclerView rec_roteiros;
    private RelativeLayout mLyt_progress;
    private RelativeLayout mLyt_message_empty;
    private RoteiroPresenter mRoteiroPresenter;
    private RoteirosAdapter mRoteirosAdapter;
    private Button mBtnCriarRoteiro;
    private AlertDialog alertDialog;
    private AlertDialog alertDialogFiltro;
    private Spinner mEquipes;
    private Spinner mCentro_custo;
    private Spinner mPeriodos;
    /**
     * Weekdays ticked in the filter dialog. It is created once in onCreate, so it outlives each
     * dialog and is used to re-tick the checkboxes when the filter is opened again.
     */
    private List<Diasem> diasemList;
    /**
     * Holds the current filter choices (codcc, numhigeqp, codperiodo) rather than a route being
     * edited. The spinner callbacks write to it and the filter's confirm button reads from it.
     */
    private Roteiro mRoteiro;
    private EquipePresenter mEquipePresenter;
    private CentroCustoPresenter mCentroCustoPresenter;
    private RoteirosAdapter roteirosAdapter;
    private AutoCompleteTextView autocompleteSetorFiltro;
    private AutoCompleteTextView autocompleteEquipeFiltro;
    /**
     * dom through sab keep the Diasem object each checkbox last added, so that unticking removes
     * that same object from diasemList.
     */
    private Diasem dom;
    private Diasem seg;
    private Diasem ter;
    private Diasem qua;
    private Diasem qui;
    private Diasem sex;
    private Diasem sab;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_programacao_actvity);
        mToolbar = findViewById(R.id.toolbar);
        mLyt_progress = findViewById(R.id.lyt_progress);
        mLyt_message_empty = findViewById(R.id.lyt_message_empty);
        mBtnCriarRoteiro = findViewById(R.id.btn_criar_roteiro);
        rec_roteiros = findViewById(R.id.rec_roteiros);
        // Vertical list; its adapter is replaced on each successful list or filter response.
        rec_roteiros.setLayoutManager(new LinearLayoutManager(this));

        setupToolbar();

        // Opens CriarRoteiroActivity with no extras, unlike editClick, which passes the fields of
        // the chosen route.
        mBtnCriarRoteiro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pro = new Intent(ProgramacaoActvity.this, CriarRoteiroActivity.class);
                startActivity(pro);

            }
        });

        // Both filter holders are created here, not in configuraFiltro, so the choices survive
        // closing and reopening the dialog.
        diasemList = new ArrayList<>();
        mRoteiro = new Roteiro();
        // Only creates the presenter; the first load happens in onResume, which runs after
        // onCreate.
        mRoteiroPresenter = new RoteiroPresenter(ProgramacaoActvity.this);


    }

    /**
     * Builds a new filter dialog on every call. It fires the requests that fill the spinners,
     * restores earlier choices and wires the buttons.
     */
    public void configuraFiltro(){
        // New presenters on each call; their success callbacks (onSucessCentroCustos,
        // onSucessEquipes, onSucessListPeriodo) fill mCentro_custo, mEquipes and mPeriodos, which
        // are assigned below in this method.
        mCentroCustoPresenter = new CentroCustoPresenter(this);
        mCentroCustoPresenter.getCentroCustos();
        mEquipePresenter = new EquipePresenter(this);
        mEquipePresenter.getEquipes();
        mEquipePresenter.getPeriodos();
        AlertDialog.Builder mBuild = new AlertDialog.Builder(ProgramacaoActvity.this);
        View mView = LayoutInflater.from(this).inflate(R.layout.programacao_filtro, null);
        CardView container = mView.findViewById(R.id.container);
        mCentro_custo = mView.findViewById(R.id.centro_custo);
        mEquipes = mView.findViewById(R.id.equipes);
        mPeriodos = mView.findViewById(R.id.periodos);
        LinearLayout dataLayout = mView.findViewById(R.id.data_layout);
        // The date range is hidden, so this filter uses only weekdays, cost centre, team and
        // period.
        dataLayout.setVisibility(View.GONE);
        CheckBox checkSegunda = mView.findViewById(R.id.check_segunda);
        CheckBox checkTerca = mView.findViewById(R.id.check_terca);
        CheckBox checkQuarta = mView.findViewById(R.id.check_quarta);
        CheckBox checkQuinta = mView.findViewById(R.id.check_quinta);
        CheckBox checkSexta = mView.findViewById(R.id.check_sexta);
        CheckBox checkSabado = mView.findViewById(R.id.check_sabado);
        CheckBox checkDomingo = mView.findViewById(R.id.check_domingo);
        Button btnContinuar = mView.findViewById(R.id.btnSalvarFiltro);
        Button btnVoltar = mView.findViewById(R.id.btnVoltarFiltro);
        autocompleteSetorFiltro = mView.findViewById(R.id.autocompleteSetorFiltro);
        autocompleteEquipeFiltro = mView.findViewById(R.id.autocompleteEquipeFiltro);
        Button btn_limpar = mView.findViewById(R.id.btn_limpar);


        //Carregar Filtros

        for (Diasem diasem : diasemList) {
            // Runs before the listeners below are attached, so restoring a tick does not add a
            // second Diasem. Codes go from 1 = Sunday to 7 = Saturday; for example, a saved entry
            // with dia 2 re-ticks Monday.
            switch (diasem.getDia()) {
                case 1:
                    checkDomingo.setChecked(true);
                    break;
                case 2:
                    checkSegunda.setChecked(true);
                    break;


                case 3:
                    checkTerca.setChecked(true);
                    break;

                case 4:
                    checkQuarta.setChecked(true);
                    break;

                case 5:
                    checkQuinta.setChecked(true);
                    break;

                case 6:
                    checkSexta.setChecked(true);
                    break;

                case 7:
                    checkSabado.setChecked(true);
                    break;
            }
        }


        // Ticking creates a new Diasem and keeps it in the matching field; unticking removes that
        // instance. For example, ticking Sunday adds an entry with dia 1 and unticking it removes
        // that entry.
        checkDomingo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    dom = new Diasem();
                    diasemList.add(dom);
                    // Setting the day after add still takes effect, because the list holds the
                    // same object.
                    dom.setDia(1);
                } else {
                    diasemList.remove(dom);
                }

            }
        });

        checkSegunda.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    seg = new Diasem();
                    seg.setDia(2);
                    diasemList.add(seg);
                } else {

                    diasemList.remove(seg);
                }

            }
        });

        checkTerca.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    ter = new Diasem();
                    ter.setDia(3);
                    diasemList.add(ter);
                } else {

                    diasemList.remove(ter);
                }

            }
        });

        checkQuarta.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    qua = new Diasem();
                    qua.setDia(4);
                    diasemList.add(qua);
                } else {

                    diasemList.remove(qua);
                }

            }
        });

        checkQuinta.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    qui = new Diasem();
                    qui.setDia(5);
                    diasemList.add(qui);
                } else {

                    diasemList.remove(qui);
                }

            }
        });

        checkSexta.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    sex = new Diasem();
                    sex.setDia(6);
                    diasemList.add(sex);
                } else {

                    diasemList.remove(sex);
                }

            }
        });

        checkSabado.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    sab = new Diasem();
                    sab.setDia(7);
                    diasemList.add(sab);
                } else {

                    diasemList.remove(sab);
                }

            }
        });

        // Sends the weekdays and the three codes from mRoteiro. A code of 0 or "0" means the "---"
        // placeholder is selected. The dialog closes only when onSucessListRoteirosFilter gets a
        // non-null list.
        btnContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FiltroGeral filtroGeral = new FiltroGeral();
                filtroGeral.setDias(diasemList);
                filtroGeral.setPeriodo(mRoteiro.getCodperiodo());
                filtroGeral.setEquipe(mRoteiro.getNumhigeqp());
                filtroGeral.setSetor(mRoteiro.getCodcc());



                mRoteiroPresenter.getRoteirosFilter(filtroGeral);

            }
        });

        // Closes without applying. The choices stay in diasemList and mRoteiro for the next
        // opening.
        btnVoltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialogFiltro.dismiss();
            }
        });

        // Unticking fires each checkbox listener, which empties diasemList. Moving each spinner to
        // position 0 selects its placeholder, whose listener resets the code in mRoteiro to "0" or
        // 0 and clears the matching autocomplete text.
        btn_limpar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                checkDomingo.setChecked(false);
                checkSegunda.setChecked(false);
                checkTerca.setChecked(false);
                checkQuarta.setChecked(false);
                checkQuinta.setChecked(false);
                checkSexta.setChecked(false);
                checkSabado.setChecked(false);
                mCentro_custo.setSelection(0);
                mEquipes.setSelection(0);
                mPeriodos.setSelection(0);


            }
        });


        mBuild.setView(mView);

        // Card height is set in pixels: 1700 on Android P and later, 1200 on earlier versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            container.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1700));
        } else {
            container.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1200));
        }
        alertDialogFiltro = mBuild.create();
        // The transparent window background leaves only the inflated card visible instead of the
        // default dialog frame.
        alertDialogFiltro.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialogFiltro.show();


    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        // After setSupportActionBar the support action bar is the toolbar, so these calls
        // configure it; the home arrow is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Programação Semanal");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_programacao, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {

            // The home arrow closes this screen.
            case android.R.id.home:
                finish();

                break;


            // The filter menu item builds and shows a fresh filter dialog.
            case R.id.action_filter:
                configuraFiltro();
                break;


            default:
                break;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSucessListRoteiros(List<Roteiro> lista) {
        if (lista != null) {
            mLyt_progress.setVisibility(View.GONE);
            mLyt_message_empty.setVisibility(View.GONE);
            mRoteirosAdapter = new RoteirosAdapter(lista, ProgramacaoActvity.this);
            rec_roteiros.setAdapter(mRoteirosAdapter);
            mRoteirosAdapter.setOnCLickListener(ProgramacaoActvity.this);

        } else {
            rec_roteiros.setAdapter(null);
            mLyt_progress.setVisibility(View.GONE);
            mLyt_message_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailureListRoteiros() {
        // Hides both the progress and empty layouts, so after a failed load only the toast
        // explains the blank list.
        Toast.makeText(ProgramacaoActvity.this, "Falha ao buscar programação semanal", Toast.LENGTH_LONG).show();
        mLyt_progress.setVisibility(View.GONE);
        mLyt_message_empty.setVisibility(View.GONE);
    }

    @Override
    public void onCreateSucessEquipe(String equipe) {

    }

    @Override
    public void onCreateFailureEquipe() {

    }

    @Override
    public void onSuccessVerificaEquipe(int result) {

    }

    @Override
    public void onFailureVerificaEquipe(String menssagem) {

    }

    @Override
    public void onSucessDeleteRoteiro(String mensagem) {
        // The row was already removed from the adapter in click, so success only confirms it.
        Toast.makeText(ProgramacaoActvity.this, "Roteiro deletado com Sucesso!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailureDeleteRoteiro() {
        // The row removed in click is not put back here.
        Toast.makeText(ProgramacaoActvity.this, "Falha ao deletar roteiro!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSucessCreateRoteiro(String mensagem) {

    }

    @Override
    public void onFailureCreateRoteiro() {

    }

    @Override
    public void onSucessUpdateRoteiro(String mensagem) {

    }

    @Override
    public void onFailureUpdateRoteiro() {

    }

    @Override
    public void onSucessListRoteirosFilter(List<Roteiro> lista) {
        // Same handling as onSucessListRoteiros, but a non-null result also closes the filter
        // dialog; with null the dialog stays open and a toast is added.
        if (lista != null) {
            mLyt_progress.setVisibility(View.GONE);
            mLyt_message_empty.setVisibility(View.GONE);
            mRoteirosAdapter = new RoteirosAdapter(lista, ProgramacaoActvity.this);
            rec_roteiros.setAdapter(mRoteirosAdapter);
            mRoteirosAdapter.setOnCLickListener(ProgramacaoActvity.this);
            alertDialogFiltro.dismiss();

        } else {
            rec_roteiros.setAdapter(null);
            mLyt_progress.setVisibility(View.GONE);
            mLyt_message_empty.setVisibility(View.VISIBLE);
            Toast.makeText(getApplicationContext(), "Sem dados", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailureListRoteirosFilter() {
        // Only a toast; the filter dialog stays open so the user can change the choices.
        Toast.makeText(getApplicationContext(), "Erro De requisiççção", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResume() {

        // Reloads the unfiltered list each time the screen resumes, for example after returning
        // from CriarRoteiroActivity. This also replaces any filtered result shown before.
        mRoteiroPresenter.getRoteiros();

        super.onResume();
    }

    @Override
    public void click(Roteiro roteiro, int position) {
        // Keys are the strings "1" to "7" with the same Sunday-to-Saturday coding as the filter
        // checkboxes. The lookup uses whatever getDiasem() returns.
        Map<String, String> map = new HashMap<>();
        map.put("1", "Domingo");
        map.put("2", "Segunda");
        map.put("3", "Terça");
        map.put("4", "Quarta");
        map.put("5", "Quinta");
        map.put("6", "Sexta");
        map.put("7", "Sabado");
        AlertDialog.Builder builder = new AlertDialog.Builder(ProgramacaoActvity.this);
        builder.setTitle("Deseja excluir?");
        builder.setMessage(map.get(roteiro.getDiasem()) + ", " + roteiro.getNomeeqp());
        builder.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // The row is removed from the list first and then the delete request is sent by
                // route number. The result arrives in onSucessDeleteRoteiro or
                // onFailureDeleteRoteiro.
                mRoteirosAdapter.remove(position);
                mRoteiroPresenter.deleteRoeiros(roteiro.getNumrtpadr());
                alertDialog.dismiss();

            }
        }).setNegativeButton("CANCELAR", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                alertDialog.dismiss();
            }
        });


        // Kept in a field so the button handlers above can dismiss it.
        alertDialog = builder.create();
        alertDialog.show();


    }

    /**
     * Opens the same creation screen as the create button, but with the route's team, period, cost
     * centre, weekday and number as extras.
     */
    @Override
    public void editClick(Roteiro roteiro, int position) {

        Intent pro = new Intent(ProgramacaoActvity.this, CriarRoteiroActivity.class);
        pro.putExtra("equipe", roteiro.getNumhigeqp());
        pro.putExtra("codperiodo", roteiro.getCodperiodo());
        pro.putExtra("codcc", roteiro.getCodcc());
        pro.putExtra("diasem", roteiro.getDiasem());
        pro.putExtra("numrtapdr", roteiro.getNumrtpadr());
        startActivity(pro);
    }

    @Override
    public void onSucessCentroCustos(List<CentroCusto> centroCustos) {
        CentroCusto mCenCusto = new CentroCusto();
        mCenCusto.setCodcc("0");
        mCenCusto.setNomecc("---");
        centroCustos.add(0, mCenCusto);
        ArrayAdapter<CentroCusto> dataAdapter = new ArrayAdapter<CentroCusto>(ProgramacaoActvity.this, R.layout.support_simple_spinner_dropdown_item, centroCustos);
        mCentro_custo.setAdapter(dataAdapter);
        mCentro_custo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Each spinner choice overwrites the filter's cost centre. Choosing the
                // placeholder clears the autocomplete text instead of showing "---".
                mRoteiro.setCodcc(centroCustos.get(i).getCodcc());
                if (!mRoteiro.getCodcc().equals("0")) {

                    autocompleteSetorFiltro.setText(centroCustos.get(i).getNomecc().toUpperCase());
                } else {
                    autocompleteSetorFiltro.setText("");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        int selected = 0;
        // A second adapter over the same list drives the autocomplete, with suggestions after one
        // typed character. Picking a suggestion sets codcc but does not move the spinner.
        ArrayAdapter<CentroCusto> adapter = new ArrayAdapter<CentroCusto>(ProgramacaoActvity.this, R.layout.support_simple_spinner_dropdown_item, centroCustos);
        autocompleteSetorFiltro.setThreshold(1);
        autocompleteSetorFiltro.setAdapter(adapter);
        autocompleteSetorFiltro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                CentroCusto c = (CentroCusto) parent.getItemAtPosition(position);
                mRoteiro.setCodcc(c.getCodcc());


            }
        });

        // Counts the entries before the one whose codcc matches mRoteiro. For example, a saved
        // "12" at index 3 (after the placeholder) gives selected = 3. If nothing matches, selected
        // ends equal to the list size.
        if (mRoteiro.getCodcc() != null) {
            for (CentroCusto varCenCusto : centroCustos) {

                if (!mRoteiro.getCodcc().equals(varCenCusto.getCodcc())) {
                    selected = selected + 1;

                } else {
                    if (!mRoteiro.getCodcc().equals("0")) {

                        autocompleteSetorFiltro.setText(varCenCusto.getNomecc().toUpperCase());
                    }
                    break;
                }

            }

            // Selecting with animation; the spinner's listener then writes the chosen code back
            // into mRoteiro.
            mCentro_custo.setSelection(selected, true);

        }


    }

    @Override
    public void onFailureCentroCustos() {

    }

    @Override
    public void onSuccessListFuncionarios(List<Funcionario> mFuncionarios) {

    }

    @Override
    public void onFailureListFuncionarios() {

    }

    @Override
    public void onSucessCreateEquipeFunc(String result) {

    }

    @Override
    public void onFailureCreateEquipeFunc() {

    }

    @Override
    public void onSucessEquipes(List<Equipe> equipes) {
        // Null results leave the team spinner empty. Otherwise a placeholder with code 0 is put at
        // index 0 so positions line up with equipes.get(i).
        if (equipes != null) {
            Equipe mEqp = new Equipe();
            mEqp.setCodigo(0);
            mEqp.setNome("---");
            equipes.add(0, mEqp);
            ArrayAdapter<Equipe> dataAdapter = new ArrayAdapter<Equipe>(ProgramacaoActvity.this, R.layout.support_simple_spinner_dropdown_item, equipes);
            mEquipes.setAdapter(dataAdapter);
            mEquipes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                    // Code 0 marks the placeholder; it clears the team autocomplete rather than
                    // showing "---".
                    mRoteiro.setNumhigeqp(equipes.get(i).getCodigo());

                    if (mRoteiro.getNumhigeqp() != 0) {
                        autocompleteEquipeFiltro.setText(equipes.get(i).getNome().toUpperCase());

                    } else {
                        autocompleteEquipeFiltro.setText("");

                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            int selected = 0;
            // The autocomplete reuses the same list. Picking a suggestion sets numhigeqp without
            // moving the spinner.
            ArrayAdapter<Equipe> adapter = new ArrayAdapter<Equipe>(ProgramacaoActvity.this, R.layout.support_simple_spinner_dropdown_item, equipes);
            autocompleteEquipeFiltro.setThreshold(1);
            autocompleteEquipeFiltro.setAdapter(adapter);
            autocompleteEquipeFiltro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    Equipe c = (Equipe) parent.getItemAtPosition(position);
                    mRoteiro.setNumhigeqp(c.getCodigo());


                }
            });

            // numhigeqp is compared as an int, so this runs even before any choice is made. For
            // example, a saved team code equal to the entry at index 2 gives selected = 2.
            for (Equipe equipe : equipes) {
                if (mRoteiro.getNumhigeqp() != equipe.getCodigo()) {
                    selected = selected + 1;
                } else {
                    if (mRoteiro.getNumhigeqp() != 0) {
                        autocompleteEquipeFiltro.setText(equipe.getNome().toUpperCase());

                    }
                    break;
                }

            }
            mEquipes.setSelection(selected, true);
        }
    }

    @Override
    public void onSuccessEditeEquipe(String result) {

    }

    @Override
    public void onFailureEditeEquipe() {

    }

    @Override
    public void onFailureEquipes() {

    }

    @Override
    public void onSucessListPeriodo(List<Periodo> periodoList) {
        // Same pattern as the other two spinners: a placeholder with code 0 at index 0, a listener
        // that writes codperiodo into mRoteiro, and a search for the saved code to preselect it.
        // There is no autocomplete field for periods.
        int selected = 0;
        Periodo mPer = new Periodo();
        mPer.setCodperiodo(0);
        mPer.setDescperiod("---");
        periodoList.add(0, mPer);
        ArrayAdapter<Periodo> dataAdapter = new ArrayAdapter<Periodo>(ProgramacaoActvity.this, R.layout.support_simple_spinner_dropdown_item, periodoList);
        mPeriodos.setAdapter(dataAdapter);
        mPeriodos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mRoteiro.setCodperiodo(periodoList.get(i).getCodperiodo());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Counts the entries before the first whose code equals the saved period. A saved 0 stops
        // at the placeholder, giving selected = 0.
        for (Periodo per : periodoList) {
            if (mRoteiro.getCodperiodo() != per.getCodperiodo()) {
                selected = selected + 1;
            } else {
                break;
            }

        }
        mPeriodos.setSelection(selected, true);
    }

    @Override
    public void onFailureListPeriodo() {

    }

    @Override
    public void onSuccessRelacionaSetor(String result) {

    }

    @Override
    public void onFailureRelacionarSetor() {

    }

    @Override
    public void onSuccessSetorPorEquipe(List<SetorEquipe> setorEquipeList) {

    }

    @Override
    public void onFailureSetorPorEquipe() {

    }

    @Override
    public void onSuccessDeleteSetor(String result) {

    }

    @Override
    public void onFailureDeleteSetor() {

    }

    @Override
    public void onSuccessDeleteOperador(String result) {

    }

    @Override
    public void onFailureDeleteOperador() {

    }

    @Override
    public void onSuccessDesativarEquipe(String result) {

    }

    @Override
    public void onFailureDesativarEquipe(String menssagem) {

    }

    @Override
    public void onSucessGetEquipePorCc(List<Equipe> equipes) {

    }

    @Override
    public void onFailureGetEquipePorCc() {

    }
}
