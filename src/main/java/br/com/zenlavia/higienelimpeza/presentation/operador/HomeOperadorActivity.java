/*
 * Shows the operator's task list. onCreate wires the views and the logout button and creates
 * OperadorPresenter; then each resume and each swipe calls carregar. carregar asks the presenter
 * for the list by the session user's code. The presenter answers through the OperadorView
 * callbacks. Both list success callbacks end in the same handler, and both failure callbacks end
 * in the same toast, after pararCarregamento clears the spinner and the swipe indicator. An empty
 * result removes the adapter, so the next resume shows the full-screen progress again.
 */
package br.com.zenlavia.higienelimpeza.presentation.operador;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.business.sessionBO.SessionBO;
import br.com.zenlavia.higienelimpeza.data.model.IdCurrentHigexec;
import br.com.zenlavia.higienelimpeza.data.model.Permissao;
import br.com.zenlavia.higienelimpeza.data.model.TarefasOperador;
import br.com.zenlavia.higienelimpeza.presentation.login.presenter.LoginPresenter;
import br.com.zenlavia.higienelimpeza.presentation.operador.adapter.AdapterTarefas;
import br.com.zenlavia.higienelimpeza.presentation.operador.presenter.OperadorPresenter;
import br.com.zenlavia.higienelimpeza.presentation.operador.view.OperadorView;
import br.com.zenlavia.higienelimpeza.presentation.splash.view.SplashActivity;

import java.util.List;

/**
 * Operator home: the logged operator's tasks for today, one card per team (AdapterTarefas does the
 * filtering by day). Reloaded on every resume and on swipe.
 */
public class HomeOperadorActivity extends AppCompatActivity implements OperadorView, SwipeRefreshLayout.OnRefreshListener {

    private Toolbar mToolbar;
    private CoordinatorLayout mCoordinator;
    private SwipeRefreshLayout mSwipe;
    private RecyclerView mRecTarefas;
    private TextView mTextEmpty;
    private ProgressBar mProgress;
    private Button mBtnSair;
    private OperadorPresenter mOperadorPresenter;
    private SessionBO mSessionBO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_operador);

        mSessionBO = new SessionBO();

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // Needs a user stored in the session; the greeting is set once and is not refreshed on
        // resume.
        getSupportActionBar().setTitle("Olá, " + mSessionBO.getUser().getName());

        mCoordinator = findViewById(R.id.coordinator_home_operador);
        mSwipe = findViewById(R.id.swipe_refresh_operador);
        mRecTarefas = findViewById(R.id.rec_tarefas_operador);
        mTextEmpty = findViewById(R.id.text_empty_operador);
        mProgress = findViewById(R.id.progress_operador);
        mBtnSair = findViewById(R.id.btn_sair_operador);

        mRecTarefas.setLayoutManager(new LinearLayoutManager(this));
        mSwipe.setOnRefreshListener(this);

        // Same logout as the admin menu: splash (then login) with the session cleared.
        mBtnSair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivity only queues the splash, which starts after this handler returns.
                // So the session is cleared before the splash reads it, even though it is cleared
                // later in this method.
                Intent intent = new Intent(HomeOperadorActivity.this, SplashActivity.class);
                // Null view and context work only because setKeepLoggedIn is the one method called
                // on this presenter.
                LoginPresenter loginPresenter = new LoginPresenter(null, null);
                startActivity(intent);
                // Turns the keep-logged-in flag off, with an empty Permissao in place of the
                // user's.
                loginPresenter.setKeepLoggedIn(false, new Permissao());
                new SessionBO().logoutUser();
                finish();
            }
        });

        mOperadorPresenter = new OperadorPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The spinner appears only when no list is shown: on the first load or after an empty
        // result. Later reloads show no spinner.
        if (mRecTarefas.getAdapter() == null) {
            mProgress.setVisibility(View.VISIBLE);
        }
        carregar();
    }

    @Override
    public void onRefresh() {
        carregar();
    }

    private void carregar() {
        // A new SessionBO each time, so the code always comes from the current session.
        mOperadorPresenter.getListaToDo(new SessionBO().getUser().getCode());
    }

    private void pararCarregamento() {
        // Both indicators are cleared, because the load may have come from onResume or from a
        // swipe.
        mProgress.setVisibility(View.GONE);
        mSwipe.setRefreshing(false);
    }

    @Override
    public void onSuccessGetListTarefas(List<TarefasOperador> tarefas) {
        pararCarregamento();
        if (tarefas.isEmpty()) {
            // Clearing the adapter removes stale cards and makes the next onResume show the
            // spinner.
            mRecTarefas.setAdapter(null);
            mTextEmpty.setVisibility(View.VISIBLE);
            return;
        }
        mTextEmpty.setVisibility(View.GONE);
        // A new adapter for every result replaces the whole list; AdapterTarefas receives the
        // coordinator for its own messages.
        mRecTarefas.setAdapter(new AdapterTarefas(tarefas, this, mCoordinator));
    }

    @Override
    public void onFailueGetListTarefas() {
        pararCarregamento();
        Toast.makeText(this, "Não foi possível buscar as tarefas", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessGetEventualTodo(List<TarefasOperador> tarefas) {
        // Eventual tasks replace the list on screen rather than being added to it.
        onSuccessGetListTarefas(tarefas);
    }

    @Override
    public void onFailureGetEventualTodo() {
        onFailueGetListTarefas();
    }

    @Override
    public void onSucessSetTarefaInicio(List<IdCurrentHigexec> resultado) {
        // the rows start and finish tasks with their own presenter
    }

    @Override
    public void onFailureSetTarefaInicio(String erro) {
        // The error text from the presenter is shown as it is.
        Toast.makeText(this, erro, Toast.LENGTH_SHORT).show();
    }
}
