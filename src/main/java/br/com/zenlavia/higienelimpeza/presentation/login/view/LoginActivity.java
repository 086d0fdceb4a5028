/*
 * Signs a user in from code, name and password, then asks for their permission flags and opens the
 * screen that matches them. A button click runs logar, which calls the presenter's getUser. The
 * presenter answers through the LoginView callbacks. onRequestSuccessLogin reads the stored user
 * from SessionBO and calls checkPermission, whose result arrives in
 * onRequestSuccessCheckPermision. The progress dialog shown in logar stays up across both requests
 * until a failure callback or the permission result closes it.
 */
package br.com.zenlavia.higienelimpeza.presentation.login.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.business.sessionBO.SessionBO;
import br.com.zenlavia.higienelimpeza.data.model.Permissao;
import br.com.zenlavia.higienelimpeza.presentation.base.view.BaseActivity;
import br.com.zenlavia.higienelimpeza.presentation.login.interfaces.LoginView;
import br.com.zenlavia.higienelimpeza.presentation.login.presenter.LoginPresenter;
import br.com.zenlavia.higienelimpeza.presentation.menuPrincipal.MenuPrincipalActivity;
import br.com.zenlavia.higienelimpeza.presentation.operador.HomeOperadorActivity;
import br.com.zenlavia.higienelimpeza.presentation.sempermisao.AutorizadoSemPermissaoActivity;
import br.com.zenlavia.higienelimpeza.presentation.sempermisao.PermissaoDuplaActivity;

import java.util.TimeZone;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    /**
     * View references bound in onCreate; logar reads them, so it can only run after onCreate.
     */
    private EditText mCode;
    private EditText mName;
    private EditText mPassword;
    private Button mLogin;
    private AppCompatCheckBox mKeepSession;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter(Context context) {
        // The activity is passed both as context and as the LoginView that receives the
        // presenter's callbacks.
        return new LoginPresenter(this, this);
    }

    @Override
    protected void tagScreenForAnalytics() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCode = findViewById(R.id.code);
        mName = findViewById(R.id.name);
        mPassword = findViewById(R.id.password);

        mLogin = findViewById(R.id.login);
        mKeepSession = findViewById(R.id.keep_session);

        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logar();
            }
        });
    }

    /**
     * Sends a request only when all three fields are non-empty; otherwise it shows the
     * complete_fields toast and makes no request.
     */
    private void logar() {
        if (mCode.getText() != null && mName.getText() != null && mPassword.getText() != null) {

            String codeStr = mCode.getText().toString();
            String nameStr = mName.getText().toString();
            // The password is sent upper-cased, and the name is upper-cased at the call below, so
            // "abc" is sent as "ABC"; the code is sent as typed.
            String passwordStr = mPassword.getText().toString().toUpperCase();
            // Only the text before the first slash of the default time zone ID is sent:
            // "America/Sao_Paulo" gives "America", and an ID without a slash such as "UTC" is sent
            // whole.
            String[] timezone_arr = TimeZone.getDefault().getID().split("/");

            if (!codeStr.equals("") && !nameStr.equals("") && !passwordStr.equals("")) {

                // Stays visible until one of the result callbacks dismisses it.
                showProgressDialog(getString(R.string.loading));

                // The two null arguments and the fixed "143" and "97" are passed unchanged on
                // every login.
                mPresenter.getUser(
                        nameStr.toUpperCase(), codeStr, passwordStr, timezone_arr[0], null, null, "143", "97");


            } else {
                Toast.makeText(getContext(), getString(R.string.complete_fields), Toast.LENGTH_SHORT).show();
            }


        } else {
            Toast.makeText(getContext(), getString(R.string.complete_fields), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onRequestSuccessLogin() {
        // The dialog is left open here because a second request follows. The user is read back
        // from SessionBO, so the login request must have stored it before this callback fires.
        SessionBO sessionBO = new SessionBO();
        mPresenter.checkPermission(sessionBO.getUser().getName(), 97, 759, 758);
    }

    @Override
    public void onRequestFailureLogin() {
        dismissProgressDialog();
        Toast.makeText(getContext(), getString(R.string.login_failure), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestSuccessCheckPermision(Permissao permissao) {
        dismissProgressDialog();
        // Only a module flag of 1 proceeds; any other value shows a toast, leaves this screen open
        // and saves no session choice.
        if (permissao.getModulo() == 1) {
            // The keep-session checkbox is saved only after the module check passes and before any
            // navigation.
            mPresenter.setKeepLoggedIn(mKeepSession.isChecked(), permissao); // Salva sessao mantida no dispositivo
            // Operador 1 with admin 0 opens the operator home, 0/1 opens the main menu and 1/1
            // opens the dual-permission screen. Any other pair, including 0/0, opens the
            // no-permission screen. Each branch finishes this activity, so Back does not return to
            // login.
            if (permissao.getOperador() == 1 && permissao.getAdmin() == 0) {
                 startActivity(new Intent(this, HomeOperadorActivity.class));
                finish();
            } else if (permissao.getOperador() == 0 && permissao.getAdmin() == 1) {
                 startActivity(new Intent(this, MenuPrincipalActivity.class));
                finish();
            } else if (permissao.getOperador() == 1 && permissao.getAdmin() == 1) {
                 startActivity(new Intent(this, PermissaoDuplaActivity.class));
                finish();
            } else {
                 startActivity(new Intent(this, AutorizadoSemPermissaoActivity.class));
                finish();
            }
        } else {
            Toast.makeText(getContext(), "Cliente sem modulo ativado", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestFailureCheckPermision() {
        dismissProgressDialog();
        Toast.makeText(getContext(), getString(R.string.login_failure), Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onSuccessCheckVersionApp(Integer versionCodeWebService) {

    }

    @Override
    public void onFailureCheckVersionApp() {

    }

    @Override
    public void showCameraWithCheck() {

    }

    @Override
    public void showGalleryWithCheck() {

    }

}
