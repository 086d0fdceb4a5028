/*
 * Navigation and update-dialog actions the splash presenter asks its screen to perform once the
 * version check decides.
 */
package br.com.zenlavia.higienelimpeza.presentation.splash.view;

import br.com.zenlavia.higienelimpeza.presentation.base.interfaces.BaseView;

public interface SplashView extends BaseView {
    void startLogin();
    void startHome();
    void startDuplaPermissao();
    void startHomeOperador();
    void showWarningUpdate();
    void showBlockUpdate();
}
