/*
 * Presenter for the settings screen. It forwards keep-logged-in and logout requests to a SessionBO
 * it creates itself. It also asks VersaoAppController for the app version list and reports the
 * outcome to the ConfigView given in the constructor.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.config.presenter;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.business.sessionBO.SessionBO;
import br.com.zenlavia.higienelimpeza.controller.ControllerListener;
import br.com.zenlavia.higienelimpeza.controller.versionapp.VersaoAppController;
import br.com.zenlavia.higienelimpeza.data.model.Permissao;
import br.com.zenlavia.higienelimpeza.data.model.VersionApp;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.config.view.ConfigView;
import br.com.zenlavia.higienelimpeza.presentation.base.presenter.BasePresenter;

import java.util.List;

public class ConfigPresenter extends BasePresenter {

    private SessionBO mSessionBO = new SessionBO();
    private VersaoAppController versaoAppController = new VersaoAppController();
    private ConfigView configView;

    public ConfigPresenter(ConfigView configView) {
        this.configView = configView;
    }


    /**
     * Passes the checkbox state and the permission straight to the session; the presenter stores
     * nothing.
     */
    public void setKeepLoggedIn(boolean isChecked, Permissao permissao) {
        mSessionBO.setKeepLoggedIn(isChecked, permissao);
    }

    public void logout() {
        mSessionBO.logoutUser();
    }

    public void getVersionApp() {
        // The outcome comes back through the listener. A list goes unchanged to
        // onSucessGetVersion, and any BusinessException becomes onFailureGetVersion without the
        // exception being passed on.
        versaoAppController.getVersionApp(new ControllerListener<List<VersionApp>>() {
            @Override
            public void onSuccess(List<VersionApp> model) {
                configView.onSucessGetVersion(model);
            }

            @Override
            public void onError(BusinessException exception) {
                configView.onFailureGetVersion();
            }
        });
    }
}
