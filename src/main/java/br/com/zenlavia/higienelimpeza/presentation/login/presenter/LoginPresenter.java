/*
 * Drives the login flow. getUser chains the token request and the user request and reports a
 * single success or a single failure to LoginView. checkPermission and checkVersionApp each pass
 * one controller answer on to the view, and setKeepLoggedIn writes straight to SessionBO. The view
 * is called only from listener methods, after the controller answers.
 */
package br.com.zenlavia.higienelimpeza.presentation.login.presenter;

import android.content.Context;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.business.sessionBO.SessionBO;
import br.com.zenlavia.higienelimpeza.controller.ControllerListener;
import br.com.zenlavia.higienelimpeza.controller.user.UserController;
import br.com.zenlavia.higienelimpeza.data.model.Permissao;
import br.com.zenlavia.higienelimpeza.data.model.User;
import br.com.zenlavia.higienelimpeza.presentation.base.presenter.BasePresenter;
import br.com.zenlavia.higienelimpeza.presentation.login.interfaces.LoginView;

/**
 * Login, permission and version requests through UserController. The logout paths build it with
 * (null, null) only to call setKeepLoggedIn, so the constructor dereferences neither argument.
 */
public class LoginPresenter extends BasePresenter {

    private LoginView mLoginView;
    private UserController mUserController;
    private SessionBO mSessionBO;

    public LoginPresenter(LoginView loginView, Context context) {
        this.mLoginView = loginView;
        this.mUserController = new UserController(context);
        this.mSessionBO = new SessionBO();
    }

    /**
     * Token first (it is stored by UserBO), then the user (also stored), then the view is told.
     * A null ip or mac is taken from the session.
     */
    public void getUser(String name, String code, String password, String timeZone, String ip,
                        String macAddress, String codigo, String modulo) {
        // Only null falls back to the session value. Any non-null ip, even an empty one, is sent
        // as given.
        String ipEnvio = ip != null ? ip : mSessionBO.getIp();
        String macEnvio = macAddress != null ? macAddress : mSessionBO.getMacAddrees();

        // "1" and "T" are fixed for every login; only the other eight values come from the caller
        // or the session.
        mUserController.getToken(code, password, name, timeZone, ipEnvio, macEnvio, "1", "T", codigo, modulo,
                new ControllerListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean ok) {
                        if (ok) {
                            // The user is fetched only after the token request reports true. Any
                            // other outcome skips it.
                            buscarUsuario();
                        } else {
                            falhaLogin();
                        }
                    }

                    @Override
                    public void onError(BusinessException exception) {
                        falhaLogin();
                    }
                });
    }

    private void buscarUsuario() {
        mUserController.getUser(new ControllerListener<User>() {
            @Override
            public void onSuccess(User user) {
                // The User object is not passed on; the view is only told that login succeeded.
                mLoginView.onRequestSuccessLogin();
            }

            @Override
            public void onError(BusinessException exception) {
                falhaLogin();
            }
        });
    }

    /**
     * Single failure path for a false token result, a token error and a user error, so the view
     * cannot tell them apart.
     */
    private void falhaLogin() {
        mLoginView.onRequestFailureLogin();
    }

    /**
     * A null Permissao from the server counts as a failure.
     */
    public void checkPermission(String nome, int modulo, int operador, int admin) {
        mUserController.checkPermission(nome, modulo, operador, admin, new ControllerListener<Permissao>() {
            @Override
            public void onSuccess(Permissao permissao) {
                if (permissao != null) {
                    mLoginView.onRequestSuccessCheckPermision(permissao);
                } else {
                    // A null answer gets the same callback as an error.
                    mLoginView.onRequestFailureCheckPermision();
                }
            }

            @Override
            public void onError(BusinessException exception) {
                mLoginView.onRequestFailureCheckPermision();
            }
        });
    }

    public void setKeepLoggedIn(boolean keepLoggedIn, Permissao permissao) {
        // Needs no view or context, which is why the logout paths can build this presenter with
        // nulls.
        mSessionBO.setKeepLoggedIn(keepLoggedIn, permissao);
    }

    public void checkVersionApp(Context context) {
        mUserController.CheckVersionApp(context, new ControllerListener<Integer>() {
            @Override
            public void onSuccess(Integer versionCode) {
                // The version code from the controller goes to the view unchanged; comparing it
                // with the installed one is left to the view.
                mLoginView.onSuccessCheckVersionApp(versionCode);
            }

            @Override
            public void onError(BusinessException exception) {
                mLoginView.onFailureCheckVersionApp();
            }
        });
    }
}
