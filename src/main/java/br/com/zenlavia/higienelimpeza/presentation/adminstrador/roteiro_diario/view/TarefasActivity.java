/*
 * Shows the daily task routes loaded by RoteiroDiarioPresenter in a list. Three status headers
 * narrow that list locally, and a filter dialog sends a filtered query back to the presenter.
 * onResume and pull-to-refresh reload the full list through getRoteiros, and
 * onsSucessGetListRotoeiros rebuilds the adapter each time. The filter dialog asks
 * CentroCustoPresenter and EquipePresenter for cost centers, teams and periods, and their
 * callbacks fill its spinners. Choices in the spinners, weekday boxes and calendar are kept in
 * activity fields, so the dialog opens with them already set. Edits, deletes and new routes go to
 * CadRoteiroDiarioActivity or the presenter.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiro_diario.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.data.model.CentroCusto;
import br.com.zenlavia.higienelimpeza.data.model.Diasem;
import br.com.zenlavia.higienelimpeza.data.model.Equipe;
import br.com.zenlavia.higienelimpeza.data.model.FiltroGeral;
import br.com.zenlavia.higienelimpeza.data.model.Funcionario;
import br.com.zenlavia.higienelimpeza.data.model.Periodo;
import br.com.zenlavia.higienelimpeza.data.model.Roteiro;
import br.com.zenlavia.higienelimpeza.data.model.RoteiroDiario;
import br.com.zenlavia.higienelimpeza.data.model.SetorEquipe;
import br.com.zenlavia.higienelimpeza.data.model.Tarefas;
import br.com.zenlavia.higienelimpeza.data.model.TotalTarefas;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.fragments.CentroCustoView;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.fragments.EquipeView;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.presenter.CentroCustoPresenter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.presenter.EquipePresenter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiro_diario.adapter.RoteiroDiarioRecAdapter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiro_diario.presenter.RoteiroDiarioPresenter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiros.adapter.RoteirosAdapter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.setores.fragments.SetoresFragment;
import br.com.zenlavia.higienelimpeza.presentation.operador.adapter.AdapterSubTarefas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TarefasActivity extends AppCompatActivity implements RoteiroDiarioView,
		RoteiroDiarioRecAdapter.OnClickListrenner, AdapterSubTarefas.onClickListenner,
		SwipeRefreshLayout.OnRefreshListener, CentroCustoView, EquipeView, RoteirosAdapter.onCLickListener {

	public static final String TAG = SetoresFragment.class.getName();
	protected Toolbar mToolbar;

	private RoteiroDiarioPresenter mRoteiroDiarioPresenter;
	private RelativeLayout mLyt_progress;
	private RelativeLayout mLyt_message_empty;
	private TextView title_wait, text_concluidas, text_inicidas, text_aguardando;
	private RecyclerView rec_roteiros_diarios;
	private RoteiroDiarioRecAdapter mRoteiroDiarioRecAdapter;
	/**
	 * Full list from the last successful load. The status headers filter from it, and a confirmed
	 * delete removes the row from it.
	 */
	private List<RoteiroDiario> mListaRotoiros;
	private AlertDialog alertDialog;
	private SwipeRefreshLayout mSwipeRefreshRoteiroDiarios;
	private Button mBtnCriarRoteiroDiario;
	private ImageView drop_limpos, drop_inicio, drop_aguarde;
	private RelativeLayout rel_limpos, rel_inicio, rel_aguarde;
	private Spinner mCentro_custo, mEquipes, mPeriodos;
	private androidx.appcompat.app.AlertDialog mProgressDialog;
	private AlertDialog alertDialogFiltro;
	private CentroCustoPresenter mCentroCustoPresenter;
	private EquipePresenter mEquipePresenter;
	/**
	 * Not a real route. It holds the cost center, team and period picked in the filter spinners,
	 * and the save button reads them back from here.
	 */
	private RoteiroDiario mRoteiroDiario;
	/**
	 * Weekdays ticked in the filter dialog. The list is a field, so the ticks are kept after the
	 * dialog closes and come back when it opens again.
	 */
	private List<Diasem> diasemList;
	/**
	 * The entry each weekday box added most recently, so unticking that box removes that same
	 * object from diasemList.
	 */
	private Diasem dom, seg, ter, qua, qui, sex, sab;
	//calendario
	private androidx.appcompat.app.AlertDialog mDialogCalendar;
	private String dataEscolhida;
	private AutoCompleteTextView autocompleteSetorFiltro, autocompleteEquipeFiltro;
	/**
	 * Start and end dates in year-month-day form for the filter request. An empty string means the
	 * bound is not sent.
	 */
	String data1Sql = "", data2Sql = "";
	/**
	 * dataFinal1 and dataFinal2 are the same picks in day/month/year form, shown in the calendar
	 * dialog. ultimaDataSelect is the label text put back when the filter dialog is built again.
	 */
	String dataFinal1, dataFinal2, ultimaDataSelect = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tarefas);
		mToolbar = findViewById(R.id.toolbar);
		mRoteiroDiarioPresenter = new RoteiroDiarioPresenter(this);
		mLyt_progress = findViewById(R.id.lyt_progress);
		mLyt_message_empty = findViewById(R.id.lyt_message_empty);
		//text acompanhar
		title_wait = findViewById(R.id.title_wait);
		text_concluidas = findViewById(R.id.btn_concluidas);
		text_inicidas = findViewById(R.id.btn_inicidas);
		text_aguardando = findViewById(R.id.btn_aguardando);
		//rec
		rec_roteiros_diarios = findViewById(R.id.rec_roteiros_diarios);
		// The adapter is attached later, when data arrives. Until then the list is empty.
		rec_roteiros_diarios.setLayoutManager(new LinearLayoutManager(this));
		mBtnCriarRoteiroDiario = findViewById(R.id.btn_criar_roteiro_diario);
		//Inicio da logia onde fica os status
		drop_limpos = findViewById(R.id.drop_limpos);
		drop_inicio = findViewById(R.id.drop_inicio);
		drop_aguarde = findViewById(R.id.drop_aguarde);

		rel_limpos = findViewById(R.id.rel_limpos);
		rel_inicio = findViewById(R.id.rel_inicio);
		rel_aguarde = findViewById(R.id.rel_aguarde);
		//fim da logia onde fica os status

		mBtnCriarRoteiroDiario.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent go = new Intent(TarefasActivity.this, CadRoteiroDiarioActivity.class);
				startActivity(go);
			}
		});

		mSwipeRefreshRoteiroDiarios = findViewById(R.id.swipeRefreshRoteiroDiarios);
		mSwipeRefreshRoteiroDiarios.setOnRefreshListener(this);
		mSwipeRefreshRoteiroDiarios.setColorScheme(
				android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);

		// Both exist before any filter callback can write into them. The spinner and checkbox
		// listeners use them without a null check.
		diasemList = new ArrayList<>();
		mRoteiroDiario = new RoteiroDiario();
		setupToolbar();
		// All three status headers share this one list, and each new adapter is given the same
		// object. Each click clears it and refills it from mListaRotoiros. If nothing has loaded
		// yet, the list is not cleared and the previous contents are shown again.
		List<RoteiroDiario> roteiroDiariosFiltrados = new ArrayList<>();
		rel_limpos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mListaRotoiros != null) {
					roteiroDiariosFiltrados.clear();
					for (RoteiroDiario r : mListaRotoiros) {
						// This header keeps rows with status 3. The other two keep status 2 and
						// status 1. Only the matching drop icon is shown, to mark which header is
						// active.
						if (r.getStatus() == 3) {
							roteiroDiariosFiltrados.add(r);
						}
					}
				}
				mRoteiroDiarioRecAdapter = new RoteiroDiarioRecAdapter(TarefasActivity.this, roteiroDiariosFiltrados);
				rec_roteiros_diarios.setAdapter(mRoteiroDiarioRecAdapter);
				mRoteiroDiarioRecAdapter.setOnClickListrenner(TarefasActivity.this);
				drop_limpos.setVisibility(View.VISIBLE);
				drop_inicio.setVisibility(View.GONE);
				drop_aguarde.setVisibility(View.GONE);
				mLyt_message_empty.setVisibility(roteiroDiariosFiltrados.isEmpty() ? View.VISIBLE : View.GONE);
			}
		});
		rel_inicio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mListaRotoiros != null) {
					roteiroDiariosFiltrados.clear();
					for (RoteiroDiario r : mListaRotoiros) {
						if (r.getStatus() == 2) {
							roteiroDiariosFiltrados.add(r);
						}
					}
				}
				mRoteiroDiarioRecAdapter = new RoteiroDiarioRecAdapter(TarefasActivity.this, roteiroDiariosFiltrados);
				rec_roteiros_diarios.setAdapter(mRoteiroDiarioRecAdapter);
				mRoteiroDiarioRecAdapter.setOnClickListrenner(TarefasActivity.this);
				mLyt_message_empty.setVisibility(roteiroDiariosFiltrados.isEmpty() ? View.VISIBLE : View.GONE);
				drop_inicio.setVisibility(View.VISIBLE);
				drop_limpos.setVisibility(View.GONE);
				drop_aguarde.setVisibility(View.GONE);
			}
		});
		rel_aguarde.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mListaRotoiros != null) {
					roteiroDiariosFiltrados.clear();
					for (RoteiroDiario r : mListaRotoiros) {
						if (r.getStatus() == 1) {
							roteiroDiariosFiltrados.add(r);
						}
					}
				}
				mRoteiroDiarioRecAdapter = new RoteiroDiarioRecAdapter(TarefasActivity.this, roteiroDiariosFiltrados);
				rec_roteiros_diarios.setAdapter(mRoteiroDiarioRecAdapter);
				mRoteiroDiarioRecAdapter.setOnClickListrenner(TarefasActivity.this);
				mLyt_message_empty.setVisibility(roteiroDiariosFiltrados.isEmpty() ? View.VISIBLE : View.GONE);
				drop_inicio.setVisibility(View.GONE);
				drop_limpos.setVisibility(View.GONE);
				drop_aguarde.setVisibility(View.VISIBLE);
			}
		});
	}
	private void setupToolbar() {
		setSupportActionBar(mToolbar);
		// getSupportActionBar is non-null here only because setSupportActionBar has just installed
		// mToolbar.
		getSupportActionBar().setTitle("Tarefas Diárias");

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
			case R.id.action_filter:
				configuraFiltro();
				break;
		}
		// Both handled cases still pass through to super, and its return value is what the menu
		// receives.
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Runs on first start and on every return to this screen, including after
		// CadRoteiroDiarioActivity closes. This resets any status or filter view to the full list.
		mRoteiroDiarioPresenter.getRoteiros();
	}
	@Override
	public void click(Roteiro roteiro, int position) {
	}

	@Override
	public void editClick(Roteiro roteiro, int position) {
	}

	@Override
	public void onClickDelete(final RoteiroDiario roteiroDiario, final int position) {
		// Keys are the strings "1" to "7", matched to getDiasem() as text. A value outside that
		// range gives null, and the message then starts with "null".
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("1", "domingo");
		hashMap.put("2", "segunda");
		hashMap.put("3", "terça");
		hashMap.put("4", "quarta");
		hashMap.put("5", "quinta");
		hashMap.put("6", "sexta");
		hashMap.put("7", "sabado");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Deseja excluir?");
		builder.setMessage(hashMap.get(roteiroDiario.getDiasem() + "") + ", " + roteiroDiario.getNomeeqp());
		builder.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				// The request is sent and the row is removed from the adapter and the full list
				// right away, so a status tab built again does not bring it back. A failed delete
				// says so and reloads the list, which brings the row back.
				mRoteiroDiarioPresenter.deleteRoeiros(roteiroDiario.getNumeroRoteio());
				mRoteiroDiarioRecAdapter.delete(roteiroDiario, position);
				mListaRotoiros.remove(roteiroDiario);
				alertDialog.dismiss();
			}
		}).setNegativeButton("CANCELAR", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				alertDialog.dismiss();
			}
		});
		alertDialog = builder.create();
		alertDialog.show();
	}

	@Override
	public void onClickEdit(RoteiroDiario roteiroDiario, int position) {
		Intent go = new Intent(this, CadRoteiroDiarioActivity.class);
		go.putExtra("equipe",roteiroDiario.getNumhigeqp());
		go.putExtra("codperiodo",roteiroDiario.getCodperiodo());
		go.putExtra("codcc",roteiroDiario.getCodcc());
		go.putExtra("data",roteiroDiario.getDataUnica());
		go.putExtra("numroteiro",roteiroDiario.getNumeroRoteio());
		startActivity(go);
	}

	@Override
	public void onsSucessGetListRotoeiros(List<RoteiroDiario> roteiroDiarios) {
		if (roteiroDiarios != null) {
			mListaRotoiros = roteiroDiarios;
			mLyt_progress.setVisibility(View.GONE);
			mLyt_message_empty.setVisibility(View.GONE);
			// A fresh adapter over the complete list also resets the status filter. All three drop
			// icons are hidden below so that no header looks active.
			mRoteiroDiarioRecAdapter = new RoteiroDiarioRecAdapter(this, roteiroDiarios);
			rec_roteiros_diarios.setAdapter(mRoteiroDiarioRecAdapter);
			mRoteiroDiarioRecAdapter.setOnClickListrenner(this);
			title_wait.setVisibility(View.GONE);
			// This dismissal is what closes the filter dialog after its search succeeds, because
			// the save button leaves it open.
			if (alertDialogFiltro != null) alertDialogFiltro.dismiss();
			drop_inicio.setVisibility(View.GONE);
			drop_limpos.setVisibility(View.GONE);
			drop_aguarde.setVisibility(View.GONE);
			if (roteiroDiarios.size() == 0) mLyt_message_empty.setVisibility(View.VISIBLE);
		} else {
			rec_roteiros_diarios.setAdapter(null);
			mLyt_progress.setVisibility(View.GONE);
			mLyt_message_empty.setVisibility(View.VISIBLE);

			// alertDialogFiltro stays set once the filter dialog has been opened. After that, any
			// later null result shows this toast, not only results of a filter query.
			if (alertDialogFiltro != null) {
				Toast.makeText(getApplicationContext(), "Não a dados", Toast.LENGTH_LONG).show();
				title_wait.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onsSucessGetListTarefasAcompanharGrafico(List<TotalTarefas> totalTarefas) {

	}

	@Override
	public void onFailureGetListTarefasAcompanharGrafico() {

	}

	@Override
	public void onFailureGetListRotoeiros() {
		Toast.makeText(this, "Erro ao buscar tarefas", Toast.LENGTH_LONG).show();
		mLyt_progress.setVisibility(View.GONE);
		mLyt_message_empty.setVisibility(View.GONE);
	}

	@Override
	public void onClick(Tarefas tarefas, int position) {
		Toast.makeText(this, tarefas.getNomecc(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onRefresh() {
		// After 2000 ms the spinner stops and the reload starts. The spinner does not wait for the
		// reload to finish.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mSwipeRefreshRoteiroDiarios.setRefreshing(false);
				mRoteiroDiarioPresenter.getRoteiros();
			}
		}, 2000);
	}

	/**
	 * These callbacks and the other empty ones below exist because of the view interfaces this
	 * activity implements. This screen takes no action on them.
	 */
	@Override
	public void onCreateSucessEquipe(String msg) {

	}

	@Override
	public void onCreateFailureEquipe() {

	}

	@Override
	public void onSucessCreateRoteiroDiario(String msg) {

	}

	@Override
	public void onSuccesUpdateRoteiroDia(String msg) {

	}

	@Override
	public void onSucessDeleteRoteiroDia(String msg) {

	}

	@Override
	public void onFailureDeleteRoteiroDia() {
		Toast.makeText(this, "Erro ao excluir tarefa", Toast.LENGTH_LONG).show();
		mRoteiroDiarioPresenter.getRoteiros();
	}

	@Override
	public void onFailureCreateRoteiroDiario() {

	}

	@Override
	public void onFailureUpdateRoteiroDia() {

	}

	@Override
	public void onFailureListPeriodo() {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// This menu supplies action_filter, which onOptionsItemSelected routes to configuraFiltro.
		getMenuInflater().inflate(R.menu.menu_programacao, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Builds a new filter dialog on each call. The three loads requested at the start answer
	 * through onSucessCentroCustos, onSucessEquipes and onSucessListPeriodo. Those callbacks use
	 * mCentro_custo, mEquipes, mPeriodos and the two autocomplete fields, which are assigned
	 * further down in this method, so the fields must be set before those answers are handled.
	 */
	public void configuraFiltro() {
		mCentroCustoPresenter = new CentroCustoPresenter(this);
		mCentroCustoPresenter.getCentroCustos();
		mEquipePresenter = new EquipePresenter(this);
		mEquipePresenter.getEquipes();
		mEquipePresenter.getPeriodos();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.programacao_filtro, null);
		CardView cardFiltro = view.findViewById(R.id.container);

		mCentro_custo = view.findViewById(R.id.centro_custo);
		mEquipes = view.findViewById(R.id.equipes);
		mPeriodos = view.findViewById(R.id.periodos);
		Button btnLimpar = view.findViewById(R.id.btn_limpar);
		RelativeLayout dataFilterLyt = view.findViewById(R.id.dataFilter);
		GridLayout grid_semana = view.findViewById(R.id.grid_semana);
		TextView escolha_semana = view.findViewById(R.id.escolha_semana);
		Button btnSalvarFiltro = view.findViewById(R.id.btnSalvarFiltro);
		Button btnVoltarFiltro = view.findViewById(R.id.btnVoltarFiltro);
		TextView dataSelecionada = view.findViewById(R.id.dataSelecionada);
		autocompleteSetorFiltro = view.findViewById(R.id.autocompleteSetorFiltro);
		autocompleteEquipeFiltro = view.findViewById(R.id.autocompleteEquipeFiltro);

		// Shows the label saved from the last calendar choice or the last clear. Without it, the
		// layout's default text would appear.
		if (ultimaDataSelect != null) dataSelecionada.setText(ultimaDataSelect);

		// The card height is fixed in pixels: 1700 on Android P and later, 1200 below that.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
			cardFiltro.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1700));
		}else {
			cardFiltro.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1200));
		}

		builder.setView(view);
		alertDialogFiltro = builder.create();
		alertDialogFiltro.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDialogFiltro.show();

		final CheckBox check_segunda = view.findViewById(R.id.check_segunda);
		final CheckBox check_terca = view.findViewById(R.id.check_terca);
		final CheckBox check_quarta = view.findViewById(R.id.check_quarta);
		final CheckBox check_quinta = view.findViewById(R.id.check_quinta);
		final CheckBox check_sexta = view.findViewById(R.id.check_sexta);
		final CheckBox check_sabado = view.findViewById(R.id.check_sabado);
		final CheckBox check_domingo = view.findViewById(R.id.check_domingo);

		// The boxes are ticked before their listeners are attached. As a result, restoring them
		// adds nothing to diasemList. Ticking one later adds a new entry.
		for (Diasem diasem : diasemList) {
			switch (diasem.getDia()) {
				case 1:
					check_domingo.setChecked(true);
					break;
				case 2:
					check_segunda.setChecked(true);
					break;
				case 3:
					check_terca.setChecked(true);
					break;
				case 4:
					check_quarta.setChecked(true);
					break;
				case 5:
					check_quinta.setChecked(true);
					break;
				case 6:
					check_sexta.setChecked(true);
					break;
				case 7:
					check_sabado.setChecked(true);
					break;
			}
		}

		// Each box adds a new Diasem with its day number (1 = Sunday through 7 = Saturday, as in
		// onClickDelete) when ticked. When unticked, it removes the object it stored in its own
		// field.
		check_domingo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if (isChecked) {
					dom = new Diasem();
					diasemList.add(dom);
					dom.setDia(1);
				} else diasemList.remove(dom);
			}
		});
		check_segunda.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if (isChecked) {
					seg = new Diasem();
					seg.setDia(2);
					diasemList.add(seg);
				} else {
					diasemList.remove(seg);
				}
			}
		});
		check_terca.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if (isChecked) {
					ter = new Diasem();
					ter.setDia(3);
					diasemList.add(ter);
				} else {
					diasemList.remove(ter);
				}
			}
		});
		check_quarta.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if (isChecked) {
					qua = new Diasem();
					qua.setDia(4);
					diasemList.add(qua);
				} else {
					diasemList.remove(qua);
				}
			}
		});
		check_quinta.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if (isChecked) {
					qui = new Diasem();
					qui.setDia(5);
					diasemList.add(qui);
				} else {
					diasemList.remove(qui);
				}
			}
		});
		check_sexta.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if (isChecked) {
					sex = new Diasem();
					sex.setDia(6);
					diasemList.add(sex);
				} else {
					diasemList.remove(sex);
				}
			}
		});
		check_sabado.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if (isChecked) {
					sab = new Diasem();
					sab.setDia(7);
					diasemList.add(sab);
				} else {
					diasemList.remove(sab);
				}
			}
		});

		dataFilterLyt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(TarefasActivity.this);
				LayoutInflater inflater = LayoutInflater.from(TarefasActivity.this);
				View view1 = inflater.inflate(R.layout.calendario_view, null);
				Button btnSalvarDia = view1.findViewById(R.id.salvar_dia);
				Button btnCancelarDia = view1.findViewById(R.id.cancelar_dia);
				CalendarView calendarView = view1.findViewById(R.id.calendar);
				TextView ate = view1.findViewById(R.id.ate);
				ate.setVisibility(View.GONE);
				LinearLayout linearLayout = view1.findViewById(R.id.datas_escolhidas);
				linearLayout.setVisibility(View.VISIBLE);
				RelativeLayout dataInicioLyt = view1.findViewById(R.id.dataInicioLyt);
				dataInicioLyt.setVisibility(View.GONE);
				RelativeLayout dataFimLyt = view1.findViewById(R.id.dataFimLyt);
				dataFimLyt.setVisibility(View.GONE);
				TextView data1 = view1.findViewById(R.id.data1);
				TextView data2 = view1.findViewById(R.id.data2);
				ImageView delete_data1 = view1.findViewById(R.id.delete_data1);
				ImageView delete_data2 = view1.findViewById(R.id.delete_data2);

				// CalendarView months start at 0. For example, dayOfMonth 5 and month 2 give mes
				// 3, a display text of "05/03/" plus the year, and a query text of the year plus
				// "-3-5", with no padding.
				calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
					@Override
					public void onSelectedDayChange(CalendarView calendarView, final int year, final int month, final int dayOfMonth) {
						final int mes = month + 1;//O primeiro mes começa em '0'
						String diaFormatado = (dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth + "";
						String mesFormatado = (mes < 10) ? "0" + mes : mes + "";
						dataEscolhida = diaFormatado + "/" + mesFormatado + "/" + year;

						// While data1 shows "---", the pick sets the start date. After that, every
						// pick overwrites the end date, until the start is cleared with
						// delete_data1.
						if (data1.getText().toString().equals("---")) {
							data1.setText(dataEscolhida);
							dataInicioLyt.setVisibility(View.VISIBLE);
							dataFinal1 = dataEscolhida;
							data1Sql = year + "-" + mes + "-" + dayOfMonth;
							ate.setVisibility(View.VISIBLE);
						} else {
							ate.setVisibility(View.VISIBLE);
							data2.setText(dataEscolhida);
							dataFimLyt.setVisibility(View.VISIBLE);
							dataFinal2 = dataEscolhida;
							data2Sql = year + "-" + mes + "-" + dayOfMonth;
						}
					}
				});
				// Clears only the start date. The end date and its text stay as they are.
				delete_data1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						data1Sql = "";
						dataFinal1 = null;
						data1.setText("---");
						dataInicioLyt.setVisibility(View.GONE);
						ate.setVisibility(View.GONE);
					}
				});
				delete_data2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						data2Sql = "";
						dataFinal2 = null;
						data2.setText("---");
						dataFimLyt.setVisibility(View.GONE);
						ate.setVisibility(View.GONE);
					}
				});
				btnSalvarDia.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Only updates the filter dialog's label and ultimaDataSelect. data1Sql
						// and data2Sql were already set when the dates were picked. With only one
						// date chosen, that date alone becomes the label.
						if (dataFinal1 != null && dataFinal2 != null) {
							dataSelecionada.setText(dataFinal1 + " até " + dataFinal2);
							ultimaDataSelect = dataSelecionada.getText().toString();
						} else {
							if (dataFinal1 != null) {
								dataSelecionada.setText(dataFinal1);
								ultimaDataSelect = dataSelecionada.getText().toString();
							}
							if (dataFinal2 != null) {
								dataSelecionada.setText(dataFinal2);
								ultimaDataSelect = dataSelecionada.getText().toString();
							}
						}
						mDialogCalendar.dismiss();
					}
				});
				btnCancelarDia.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mDialogCalendar.dismiss();
					}
				});
				builder.setView(view1);
				mDialogCalendar = builder.create();
				mDialogCalendar.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				mDialogCalendar.show();
			}
		});
		btnSalvarFiltro.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Collects the weekdays, the period, team and cost center held in mRoteiroDiario,
				// and any chosen dates. The dialog stays open until onsSucessGetListRotoeiros
				// dismisses it.
				FiltroGeral filtroGeral = new FiltroGeral();
				// Passes the live diasemList itself, not a copy, so later ticks in this dialog
				// change the same list object.
				filtroGeral.setDias(diasemList);
				filtroGeral.setPeriodo(mRoteiroDiario.getCodperiodo());
				filtroGeral.setEquipe(mRoteiroDiario.getNumhigeqp());
				filtroGeral.setSetor(mRoteiroDiario.getCodcc());
				if (!data1Sql.equals("")) filtroGeral.setDataInicio(data1Sql);
				if (!data2Sql.equals("")) filtroGeral.setDataFinal(data2Sql);

				mRoteiroDiarioPresenter.getRoteirosDiarioFilter(filtroGeral);
			}
		});
		btnVoltarFiltro.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				alertDialogFiltro.dismiss();
			}
		});
		// Unticking the boxes fires their listeners, which remove the stored entries from
		// diasemList. Setting each spinner back to index 0 selects the "---" placeholder, whose
		// listener writes code 0 into mRoteiroDiario.
		btnLimpar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				check_domingo.setChecked(false);
				check_segunda.setChecked(false);
				check_terca.setChecked(false);
				check_quarta.setChecked(false);
				check_quinta.setChecked(false);
				check_sexta.setChecked(false);
				check_sabado.setChecked(false);
				dataSelecionada.setText("Clique e escolha uma data");
				ultimaDataSelect = "Clique e escolha uma data";
				data1Sql = data2Sql = "";
				dataFinal1 = dataFinal2 = null;
				mCentro_custo.setSelection(0);
				mEquipes.setSelection(0);
				mPeriodos.setSelection(0);
			}
		});
	}

	/**
	 * Cannot be cancelled by the user. Only dismissProgressDialog closes it.
	 */
	public void showProgressDialog(String msg) {
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.dialog_progress, null);

		TextView dialog_progress_text = view.findViewById(R.id.dialog_progress_text);
		dialog_progress_text.setText(msg);

		builder.setCancelable(false);
		builder.setView(view);

		mProgressDialog = builder.create();
		mProgressDialog.show();
	}

	public void dismissProgressDialog() {
		try {
			// Any exception from dismissing is only logged, so a failed dismiss does not crash the
			// screen.
			if (mProgressDialog != null) mProgressDialog.dismiss();
		} catch (Exception e) {
			Log.e(TAG, "Problem dismissing dialog");
		}
	}

	/**
	 * Empty implementations required by CentroCustoView. This screen uses only the cost-center
	 * list from that interface.
	 */
	@Override
	public void onSuccessDeleteSetor(String msg) {

	}
	@Override
	public void onFailureDeleteSetor() {

	}
	@Override
	public void onSuccessRelacionaSetor(String msg) {

	}
	@Override
	public void onFailureRelacionarSetor() {

	}
	@Override
	public void onSucessCentroCustos(final List<CentroCusto> centroCustos) {
		// Adds a "---" entry with code "0" at index 0 of the list passed in, so the caller's list
		// is changed. Index 0 is what the clear button selects.
		CentroCusto cc = new CentroCusto();
		cc.setCodcc("0");
		cc.setNomecc("---");
		centroCustos.add(0, cc);
		ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, centroCustos);
		mCentro_custo.setAdapter(arrayAdapter);
		mCentro_custo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
				// The selection is written into mRoteiroDiario, and the autocomplete mirrors the
				// name in upper case. Choosing the placeholder empties the autocomplete.
				mRoteiroDiario.setCodcc(centroCustos.get(position).getCodcc());
				if (!mRoteiroDiario.getCodcc().equals("0")) autocompleteSetorFiltro.setText(centroCustos.get(position).getNomecc().toUpperCase());
				else autocompleteSetorFiltro.setText("");
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
		ArrayAdapter arraySetor = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, centroCustos);
		autocompleteSetorFiltro.setThreshold(1);
		autocompleteSetorFiltro.setAdapter(arraySetor);
		autocompleteSetorFiltro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
				// Picking from the autocomplete sets the code directly. Its list is filtered, so
				// the item is read from the adapter view and not from centroCustos by index.
				CentroCusto s = (CentroCusto) adapterView.getItemAtPosition(i);
				mRoteiroDiario.setCodcc(s.getCodcc());
			}
		});
		// Restores the previous choice by counting the entries that come before the one whose code
		// matches the saved code. For example, a saved code at index 2 gives position 2. The
		// search runs only if a code has been saved.
		if (mRoteiroDiario.getCodcc() != null) {
			int position = 0;
			for (CentroCusto cCusto : centroCustos) {
				if (!mRoteiroDiario.getCodcc().equals(cCusto.getCodcc())) position++;
				else {
					if (!mRoteiroDiario.getCodcc().equals("0")) autocompleteSetorFiltro.setText(cCusto.getNomecc().toUpperCase());
					break;
				}
			}
			mCentro_custo.setSelection(position, true);
		}
	}
	@Override
	public void onFailureCentroCustos() {

	}
	@Override
	public void onSucessEquipes(List<Equipe> equipes) {
		if (equipes != null) {
			// Same placeholder pattern as the cost centers, with team code 0 at index 0. A null
			// list leaves the team spinner without an adapter.
			Equipe eqp = new Equipe();
			eqp.setCodigo(0);
			eqp.setNome("---");

			equipes.add(0, eqp);
			ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, equipes);
			mEquipes.setAdapter(arrayAdapter);
			mEquipes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
					mRoteiroDiario.setNumhigeqp(equipes.get(position).getCodigo());
					if (mRoteiroDiario.getNumhigeqp() != 0) autocompleteEquipeFiltro.setText(equipes.get(position).getNome().toUpperCase());
					else autocompleteEquipeFiltro.setText("");
				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView) {
				}
			});
			ArrayAdapter arrayEquipes = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, equipes);
			autocompleteEquipeFiltro.setThreshold(1);
			autocompleteEquipeFiltro.setAdapter(arrayEquipes);
			autocompleteEquipeFiltro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
					Equipe s = (Equipe) adapterView.getItemAtPosition(i);
					mRoteiroDiario.setNumhigeqp(s.getCodigo());
				}
			});

			// Here the restore always runs, because the team code is compared as a number. Before
			// any choice it is expected to match the placeholder's 0.
			int position = 0;
			for (Equipe eqpt : equipes) {
				if (mRoteiroDiario.getNumhigeqp() != eqpt.getCodigo()) position++;
				else {
					if (mRoteiroDiario.getNumhigeqp() != 0) autocompleteEquipeFiltro.setText(eqpt.getNome().toUpperCase());
					break;
				}
			}
			mEquipes.setSelection(position, true);
		}
	}
	@Override
	public void onFailureEquipes() {

	}

	@Override
	public void onSucessListPeriodo(final List<Periodo> periodos) {
		// Adds the "---" period with code 0 at index 0 of the list passed in, the same pattern as
		// the other two spinners.
		Periodo ep = new Periodo();
		ep.setCodperiodo(0);
		ep.setDescperiod("---");
		periodos.add(0, ep);
		ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, periodos);
		mPeriodos.setAdapter(arrayAdapter);
		mPeriodos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
				mRoteiroDiario.setCodperiodo(periodos.get(position).getCodperiodo());
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
		// Moves the spinner to the period whose code matches the saved one, counting the entries
		// that come before the match.
		int position = 0;
		for (Periodo p : periodos) {
			if (mRoteiroDiario.getCodperiodo() == p.getCodperiodo()) break;
			else position++;
		}
		mPeriodos.setSelection(position, true);
	}

	/**
	 * Remaining EquipeView callbacks. This screen uses only the team and period lists from that
	 * interface.
	 */
	@Override
	public void onSuccessSetorPorEquipe(List<SetorEquipe> listSetorEquipe) {

	}
	@Override
	public void onFailureSetorPorEquipe() {

	}
	@Override
	public void onSucessCreateEquipeFunc(String msg) {

	}
	@Override
	public void onFailureCreateEquipeFunc() {

	}
	@Override
	public void onSuccessListFuncionarios(List<Funcionario> listFuncionarios) {

	}
	@Override
	public void onFailureListFuncionarios() {

	}
	@Override
	public void onFailureDeleteOperador() {

	}
	@Override
	public void onSuccessDeleteOperador(String msg) {

	}
	@Override
	public void onSuccessVerificaEquipe(int msg) {

	}
	@Override
	public void onFailureVerificaEquipe(String msg) {

	}
	@Override
	public void onSuccessDesativarEquipe(String msg) {

	}
	@Override
	public void onFailureDesativarEquipe(String msg) {

	}
	@Override
	public void onSuccessEditeEquipe(String msg) {

	}
	@Override
	public void onFailureEditeEquipe() {

	}
}
