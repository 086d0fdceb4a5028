/*
 * Decides what the splash shows from the remote version settings, then picks a screen from the
 * session's stored login flag. checkUpdate is the entry point, and it goes on to routing only when
 * the block mode is neither BLOCK nor WARNING.
 */
package br.com.zenlavia.higienelimpeza.presentation.splash.presenter;

import br.com.zenlavia.higienelimpeza.business.sessionBO.SessionBO;
import br.com.zenlavia.higienelimpeza.mechanism.firebase.remote.RemoteConfig;
import br.com.zenlavia.higienelimpeza.mechanism.firebase.version.VersionBlockMode;
import br.com.zenlavia.higienelimpeza.mechanism.firebase.version.VersionControl;
import br.com.zenlavia.higienelimpeza.presentation.base.presenter.BasePresenter;
import br.com.zenlavia.higienelimpeza.presentation.splash.view.SplashView;

public class SplashPresenter extends BasePresenter {
    private SessionBO mSessionBO;
    private SplashView mView;

    public SplashPresenter(SplashView splashView) {
        mSessionBO = new SessionBO();
        mView = splashView;
    }

    /**
     * A null flag opens login, while "3", "2" and "1" open dual permission, home and operator
     * home, each only when a user is stored. Any other case calls no view method.
     */
    private void startLoginProcess() {
        if(keepLoggedIn() == null) {
            mView.startLogin();
        } else if(keepLoggedIn().equals("3") && hasUser()) {
            mView.startDuplaPermissao();
        } else if(keepLoggedIn().equals("2") && hasUser()) {
            mView.startHome();
        } else if(keepLoggedIn().equals("1") && hasUser()) {
            mView.startHomeOperador();
        }
    }

    public SessionBO getSessionBO() {
        return this.mSessionBO;
    }

    public void checkUpdate() {
        VersionControl versionControl = RemoteConfig.retrieveRemoteVersion();
        if (versionControl.getBlockMode().equals(VersionBlockMode.BLOCK)) {
            mView.showBlockUpdate();
        } else if (versionControl.getBlockMode().equals(VersionBlockMode.WARNING)) {
            mView.showWarningUpdate();
        } else {
            startLoginProcess();
        }
    }

    /**
     * Read again from SessionBO on every call, so each branch sees the current value.
     */
    private String keepLoggedIn() {
        return mSessionBO.keepLoggedIn();
    }

    private boolean hasUser() {
        return mSessionBO.getUser() != null;
    }
}
