package br.com.zenlavia.higienelimpeza.presentation.login.interfaces;

import br.com.zenlavia.higienelimpeza.data.model.Permissao;

/**
 * Callbacks of LoginPresenter. Implemented by LoginActivity and by MenuPrincipalActivity, which is
 * not a BaseActivity, so this does not extend BaseView.
 */
public interface LoginView {

    void onRequestSuccessLogin();

    void onRequestFailureLogin();

    void onRequestSuccessCheckPermision(Permissao permissao);

    void onRequestFailureCheckPermision();

    void onSuccessCheckVersionApp(Integer versionCodeWebService);

    void onFailureCheckVersionApp();
}
