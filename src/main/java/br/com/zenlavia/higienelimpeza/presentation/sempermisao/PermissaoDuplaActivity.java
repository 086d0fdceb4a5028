/*
 * Lets a user who holds both roles choose a destination. Each role button starts its screen and
 * finishes this one, so Back does not return here. The exit button clears the stored session and
 * goes back to the splash. The session user is read once in onCreate, only for the greeting.
 */
package br.com.zenlavia.higienelimpeza.presentation.sempermisao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.business.sessionBO.SessionBO;
import br.com.zenlavia.higienelimpeza.data.model.Permissao;
import br.com.zenlavia.higienelimpeza.presentation.login.presenter.LoginPresenter;
import br.com.zenlavia.higienelimpeza.presentation.menuPrincipal.MenuPrincipalActivity;
import br.com.zenlavia.higienelimpeza.presentation.operador.HomeOperadorActivity;
import br.com.zenlavia.higienelimpeza.presentation.splash.view.SplashActivity;

/**
 * For a user with both operador and admin permission: opens the admin menu or the operator home,
 * and finishes, so no stale screen is left behind.
 */
public class PermissaoDuplaActivity extends AppCompatActivity {

    private TextView mNome;
    private Button mBtnAdministrador;
    private Button mBtnOperador;
    private Button mBtnSair;
    private SessionBO mSessionBO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissao_dupla);

        mSessionBO = new SessionBO();

        mNome = findViewById(R.id.text_nome_dupla);
        mBtnAdministrador = findViewById(R.id.btn_administrador);
        mBtnOperador = findViewById(R.id.btn_operador);
        mBtnSair = findViewById(R.id.btn_sair_dupla);

        // Needs a user in the session, otherwise getName throws before any button is wired.
        mNome.setText("Olá, " + mSessionBO.getUser().getName());

        mBtnAdministrador.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session is kept, so the admin menu sees the same logged user.
                startActivity(new Intent(PermissaoDuplaActivity.this, MenuPrincipalActivity.class));
                finish();
            }
        });

        mBtnOperador.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The operator home reads the same session user for its greeting and for its task
                // query.
                startActivity(new Intent(PermissaoDuplaActivity.this, HomeOperadorActivity.class));
                finish();
            }
        });

        // Same logout as the admin menu: splash (then login) with the session cleared.
        mBtnSair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PermissaoDuplaActivity.this, SplashActivity.class);
                // Null view and context suffice, since only setKeepLoggedIn is called.
                LoginPresenter loginPresenter = new LoginPresenter(null, null);
                // The splash starts only after this handler returns, so the session below is
                // already cleared when the splash checks it.
                startActivity(intent);
                // Clears the keep-logged-in flag with an empty Permissao before the session itself
                // is cleared.
                loginPresenter.setKeepLoggedIn(false, new Permissao());
                new SessionBO().logoutUser();
                finish();
            }
        });
    }
}
