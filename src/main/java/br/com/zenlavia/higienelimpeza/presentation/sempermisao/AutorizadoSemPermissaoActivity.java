package br.com.zenlavia.higienelimpeza.presentation.sempermisao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.business.sessionBO.SessionBO;
import br.com.zenlavia.higienelimpeza.presentation.splash.view.SplashActivity;

/**
 * Login was valid and the module is active, but the user is neither operador nor admin. The
 * session LoginActivity just stored ("1") is cleared here, or the next launch would open the
 * operator home.
 */
public class AutorizadoSemPermissaoActivity extends AppCompatActivity {

    private TextView mNome;
    private Button mBtnSair;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autorizado_sem_permissao);

        mNome = findViewById(R.id.text_nome_sem_permissao);
        mBtnSair = findViewById(R.id.btn_sair_sem_permissao);

        // The name is read before the session is cleared.
        SessionBO sessionBO = new SessionBO();
        mNome.setText("Olá, " + sessionBO.getUser().getName());
        sessionBO.logoutUser();

        mBtnSair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session was already cleared in onCreate: the splash opens the login.
                startActivity(new Intent(AutorizadoSemPermissaoActivity.this, SplashActivity.class));
                finish();
            }
        });
    }
}
