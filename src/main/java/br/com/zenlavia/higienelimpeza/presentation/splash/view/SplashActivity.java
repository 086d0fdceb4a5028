/*
 * Splash screen that, once its delay ends, checks the build against the published version list and
 * then opens the screen for the stored session. onCreate records the installed version code and
 * posts the version request. ConfigPresenter answers through onSucessGetVersion or
 * onFailureGetVersion, and each path ends either in an update dialog or in one of the four start
 * methods, which replace the splash with the next screen. The session routing is repeated in
 * several callbacks, and each copy checks the stored flag before the stored user.
 */
package br.com.zenlavia.higienelimpeza.presentation.splash.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.business.sessionBO.SessionBO;
import br.com.zenlavia.higienelimpeza.data.model.VersionApp;
import br.com.zenlavia.higienelimpeza.mechanism.AppUtils;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.config.presenter.ConfigPresenter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.config.view.ConfigView;
import br.com.zenlavia.higienelimpeza.presentation.base.view.BaseActivity;
import br.com.zenlavia.higienelimpeza.presentation.login.view.LoginActivity;
import br.com.zenlavia.higienelimpeza.presentation.menuPrincipal.MenuPrincipalActivity;
import br.com.zenlavia.higienelimpeza.presentation.operador.HomeOperadorActivity;
import br.com.zenlavia.higienelimpeza.presentation.sempermisao.PermissaoDuplaActivity;
import br.com.zenlavia.higienelimpeza.presentation.splash.presenter.SplashPresenter;

import java.util.List;

/**
 * Entry screen. It stores the installed version code, sent in the x-version-code header. After a
 * fixed delay it asks ConfigPresenter for the published versions, stores the backend version and
 * gates older builds. Then it opens the screen that matches the stored
 * session.
 */
public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashView, ConfigView {
    private static final int SPLASH_DISPLAY_TIME = 2000;
    private ConfigPresenter mConfigPresenter;
    /**
     * This activity's own SessionBO, separate from the presenter's. It is assigned in
     * createPresenter, which must have run by the time onCreate uses it after super.onCreate.
     */
    private SessionBO mSessionBO;
    /**
     * Built together with the activity, so it posts to the looper of the thread that creates the
     * activity, which is the main thread.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected SplashPresenter createPresenter(Context context) {
        this.mSessionBO = new SessionBO();
        return new SplashPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfigPresenter = new ConfigPresenter(this);
        // Stored before the delayed request is posted, so the version request already carries it.
        mSessionBO.setVersionCode(String.valueOf(new AppUtils().versionCode(this)));
        startSplashProcess();
    }

    @Override
    protected void tagScreenForAnalytics() {

    }


    @Override
    public void showCameraWithCheck() {

    }

    @Override
    public void showGalleryWithCheck() {

    }

    /**
     * The version request runs 2000 ms later on the main thread. Its result arrives in
     * onSucessGetVersion or onFailureGetVersion. Leaving the splash before then cancels it.
     */
    protected void startSplashProcess() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mConfigPresenter.getVersionApp();
            }
        }, SPLASH_DISPLAY_TIME);

    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message of this handler, including the
        // delayed version request.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    public void startLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        // finish removes the splash, so Back from the next screen does not return here; the other
        // start methods do the same.
        finish();
    }

    @Override
    public void startHome() {
        startActivity(new Intent(this, MenuPrincipalActivity.class));
        finish();
    }

    @Override
    public void startDuplaPermissao() {
        startActivity(new Intent(this, PermissaoDuplaActivity.class));
        finish();
    }

    @Override
    public void startHomeOperador() {
        startActivity(new Intent(this, HomeOperadorActivity.class));
        finish();
    }

    /**
     * The dialog can't be cancelled, so the user must pick a button. Update opens the store
     * listing and leaves the splash open behind it, while Later hands over to
     * onVersionWarningNegativeClick.
     */
    @Override
    public void showWarningUpdate() {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(R.string.version_control_title)
                .setMessage(R.string.version_control_warning_update_message)
                .setPositiveButton(R.string.version_control_warning_update_positive,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens the app's store listing through whatever handles
                                // ACTION_VIEW for this address.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "https://play.google.com/store/apps/details?id=br.com.zenlavia.higienelimpeza"));
                                startActivity(intent);
                            }
                        })
                .setNegativeButton(R.string.version_control_warning_update_later,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onVersionWarningNegativeClick();
                            }
                        }).show();
    }

    /**
     * Same dialog shape as the warning, but Close finishes the splash instead of continuing, and
     * Update opens the store without finishing.
     */
    @Override
    public void showBlockUpdate() {
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(R.string.version_control_title)
                .setMessage(R.string.version_control_block_update_message)
                .setPositiveButton(R.string.version_control_block_update_positive,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                        "https://play.google.com/store/apps/details?id=br.com.zenlavia.higienelimpeza"));
                                startActivity(intent);
                            }
                        })
                .setNegativeButton(R.string.version_control_block_update_close,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).show();
    }

    @Override
    public void onSucessGetVersion(final List<VersionApp> result) {
        AppUtils appUtils = new AppUtils();
        // Read as a float from AppUtils and compared with each entry's version code below.
        final float versioCodeAtual = appUtils.versionCode(getContext());
        for (VersionApp item : result) {
            if (item.getStatus().equals("current-active")) {
                // Both branches leave the stored backend version equal to the active entry's: an
                // empty value is filled, a different one is replaced and an equal one is kept.
                // E.g. a stored "" and an entry of "5" store "5".
                if (!mSessionBO.getBackendVersion().equals("")) {
                    if (!mSessionBO.getBackendVersion().equals(item.getBackend_version())) {
                        mSessionBO.setBackendVersion(item.getBackend_version());
                    }
                } else {
                    mSessionBO.setBackendVersion(item.getBackend_version());
                }

                // An installed build older than the active one is gated. E.g. installed 12 with
                // active 15 shows the block dialog, while installed 15 or 16 goes straight to
                // routing.
                if (versioCodeAtual < (item.getVersion_code())) {
                    new AlertDialog.Builder(this)
                            .setCancelable(false)
                            .setTitle(R.string.version_control_title)
                            .setMessage(R.string.version_control_block_update_message)
                            .setPositiveButton(R.string.version_control_block_update_positive,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                                    "https://play.google.com/store/apps/details?id=br.com.zenlavia.higienelimpeza"));
                                            startActivity(intent);
                                            // Update here also finishes the splash, unlike in
                                            // showBlockUpdate.
                                            finish();
                                        }
                                    })
                            .setNegativeButton(R.string.version_control_block_update_close, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Close looks up the installed build in the same list, and the
                                    // inner loop's item is that matched entry, not the active one.
                                    // If no entry matches, the dialog just closes and the splash
                                    // stays with no screen opened.
                                    for (VersionApp item : result) {
                                        if (item.getVersion_code() == versioCodeAtual) {
                                            // An "inactive" installed build gets a dialog with
                                            // only an Update button, so the app can't go on; any
                                            // other status continues to the session screen. E.g.
                                            // installed 12 listed as "inactive" forces the update,
                                            // while 12 with another status lets the user in.
                                            if (item.getStatus().equals("inactive")) {
                                                new AlertDialog.Builder(SplashActivity.this)
                                                    .setCancelable(false)
                                                    .setTitle("Importante!")
                                                    .setIcon(R.drawable.ic_info_outline_black_24dp)
                                                    .setMessage("Sua versao esta desatualizada a muito tempo, é preciso atualizar para continuar usando")
                                                    .setPositiveButton(R.string.version_control_block_update_positive,
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                                                                        "https://play.google.com/store/apps/details?id=br.com.zenlavia.higienelimpeza"));
                                                                startActivity(intent);
                                                                finish();
                                                            }
                                                        }).show();
                                            } else {
                                                // Same routing as SplashPresenter: a null flag opens
                                                // login, and "3", "2" and "1" each need a stored
                                                // user.
                                                if(keepLoggedIn() == null) {
                                                    startLogin();
                                                } else if (keepLoggedIn().equals("3") && hasUser()) {
                                                    startDuplaPermissao();
                                                } else if(keepLoggedIn().equals("2") && hasUser()){
                                                    startHome();
                                                } else if(keepLoggedIn().equals("1") && hasUser()){
                                                    startHomeOperador();
                                                }
                                            }
                                            break;
                                        }
                                    }
                                }
                            }).show();
                } else {
                    // The installed build is current or newer, so routing by session happens
                    // without a dialog.
                    if(keepLoggedIn() == null) {
                        startLogin();
                    } else if (keepLoggedIn().equals("3") && hasUser()) {
                        startDuplaPermissao();
                    } else if(keepLoggedIn().equals("2") && hasUser()){
                        startHome();
                    } else if(keepLoggedIn().equals("1") && hasUser()){
                        startHomeOperador();
                    }
                }
                 // Stops after the first active entry, so a list with several active entries still
                 // shows at most one gate.
                 break;
            }
        }
    }

    @Override
    public void onFailureGetVersion() {
        if(keepLoggedIn() == null) {
            startLogin();
        } else if (keepLoggedIn().equals("3") && hasUser()) {
            startDuplaPermissao();
        } else if(keepLoggedIn().equals("2") && hasUser()){
            startHome();
        } else if(keepLoggedIn().equals("1") && hasUser()){
            startHomeOperador();
        }
    }

    /**
     * Reads the flag again from this activity's SessionBO on each call. Any value other than null,
     * "1", "2" or "3", or a flag with no stored user, matches none of the routing branches.
     */
    private String keepLoggedIn() {
        return mSessionBO.keepLoggedIn();
    }

    private boolean hasUser() {
        return mSessionBO.getUser() != null;
    }
}
