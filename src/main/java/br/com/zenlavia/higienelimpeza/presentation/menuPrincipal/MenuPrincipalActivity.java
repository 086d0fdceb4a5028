/*
 * Main menu for administrators: it greets the session user, fills the drawer with their name and
 * code, and records them in Firebase Analytics. Five buttons open the admin screens. It also
 * implements LoginView so a LoginPresenter can re-check permission and app version on every
 * onResume. A module flag of 0 logs the user out and returns to login. A server version code above
 * the installed one offers an update. The drawer rows open configuration (closing this screen),
 * open a help page in the browser, or log out to the splash screen.
 */
package br.com.zenlavia.higienelimpeza.presentation.menuPrincipal;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import br.com.zenlavia.higienelimpeza.AppApplication;
import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.business.sessionBO.SessionBO;
import br.com.zenlavia.higienelimpeza.data.model.Permissao;
import br.com.zenlavia.higienelimpeza.data.model.User;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.acompanhamento.PainelActivityActivity;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.config.view.ConfiguratrionActivity;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.view.GestaoEquipesActivity;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.eventuais.TarefasEventuaisActivity;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiro_diario.view.TarefasActivity;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiros.view.ProgramacaoActvity;
import br.com.zenlavia.higienelimpeza.presentation.login.interfaces.LoginView;
import br.com.zenlavia.higienelimpeza.presentation.login.presenter.LoginPresenter;
import br.com.zenlavia.higienelimpeza.presentation.login.view.LoginActivity;
import br.com.zenlavia.higienelimpeza.presentation.splash.view.SplashActivity;

import com.google.android.gms.analytics.Tracker;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MenuPrincipalActivity extends AppCompatActivity implements LoginView {

    private static final String TAG = MenuPrincipalActivity.class.getName();
    protected Toolbar mToolbar;
    protected TextView mName;
    protected TextView mCode;
    protected DrawerLayout mDrawerLayout;
    private Button mBtnProgramacao;
    private Button mBtnTarefas;
    private Button mGestao;
    private Button painel;
    private Button eventuais;
    private ActionBarDrawerToggle mDrawerToggle;
    private User user;
    private SessionBO sessionBO;
    private LinearLayout home_exit;
    private LinearLayout home_config;
    private LinearLayout home_help;
    /**
     * Built at the end of onCreate with this activity as its callback receiver; the exit handler
     * replaces it with one that has no context or view, used only to clear the keep-logged-in
     * setting.
     */
    private LoginPresenter mLoginPresenter;
    private Tracker mTracker;
    private LinearLayout cord_menu_principal;
    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_principal);

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // A user must already be stored in the session, because onCreate, setupDrawer and onResume
        // all call getUser on it directly.
        sessionBO = new SessionBO();

        getSupportActionBar().setTitle("Olá, " + sessionBO.getUser().getName());

        // The user ID joins code and name, so code 12 and name "ANA" give "12/ADM -ANA". The
        // property is keyed by name plus " ADM -", with value code + "/" + hospital code.
        mFirebaseAnalytics.setUserId(sessionBO.getUser().getCode() + "/ADM -" + sessionBO.getUser().getName());

        mFirebaseAnalytics.setUserProperty(sessionBO.getUser().getName() + " ADM -",sessionBO.getUser().getCode() + "/" + sessionBO.getUser().getCodHospital());

        Bundle bundle = new Bundle();
        // The event tags the hospital code with " - Cliente" as item ID and the name with " ADM "
        // as item name.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, new SessionBO().getUser().getCodHospital() +" - Cliente");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, new SessionBO().getUser().getName() + " ADM ");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);


        mTracker = ((AppApplication) getApplication()).getDefaultTracker();

        mBtnProgramacao = findViewById(R.id.programacao);
        mBtnTarefas = findViewById(R.id.tarefas);
        mGestao = findViewById(R.id.gestao);
        painel = findViewById(R.id.painel);
        eventuais = findViewById(R.id.eventuais);
        mName = findViewById(R.id.name_drawer);
        mCode = findViewById(R.id.code_drawer);
        home_config = findViewById(R.id.home_config);
        home_exit = findViewById(R.id.home_exit);
        home_help = findViewById(R.id.home_help);
        cord_menu_principal = findViewById(R.id.cord_menu_principal);

        mBtnProgramacao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MenuPrincipalActivity.this, ProgramacaoActvity.class);
                startActivity(intent);
            }
        });

        mBtnTarefas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MenuPrincipalActivity.this, TarefasActivity.class);
                startActivity(intent);
            }
        });

        mGestao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MenuPrincipalActivity.this, GestaoEquipesActivity.class);
                startActivity(intent);
            }
        });

        painel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MenuPrincipalActivity.this, PainelActivityActivity.class);
                startActivity(intent);
            }
        });

        eventuais.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MenuPrincipalActivity.this, TarefasEventuaisActivity.class);
                startActivity(intent);
            }
        });


        // Must run after mName and mCode are bound and sessionBO is set, because setupDrawer
        // writes the user's name and code into them.
        setupDrawer();

        // Configuration is the only button that also finishes this menu, so Back from there does
        // not return here.
        home_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MenuPrincipalActivity.this, ConfiguratrionActivity.class);
                startActivity(intent);
                finish();

            }
        });

        home_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example/"));
                startActivity(browserIntent);
            }
        });


        // Starts the splash screen, clears the keep-logged-in setting using a blank Permissao,
        // logs the session user out, and closes this menu.
        home_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MenuPrincipalActivity.this, SplashActivity.class);
                mLoginPresenter = new LoginPresenter(null, null);
                startActivity(intent);
                mLoginPresenter.setKeepLoggedIn(false, new Permissao());
                new SessionBO().logoutUser();
                finish();
            }
        });

        // Created last; onResume always runs after onCreate, so the presenter is set before it is
        // used there.
        mLoginPresenter = new LoginPresenter(this, this);
    }


    /**
     * Ties a hamburger toggle on mToolbar to the drawer and shows the user in the drawer header;
     * needs mToolbar, mName, mCode and sessionBO already set.
     */
    public void setupDrawer() {
        mDrawerLayout = findViewById(R.id.drawer_layout);

        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                mToolbar, R.string.menu_open, R.string.menu_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Rebuilds the options menu whenever the drawer opens or closes.
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                invalidateOptionsMenu();
            }
        };

        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // Makes the toolbar icon match the drawer's current open or closed state.
        mDrawerToggle.syncState();

        user = sessionBO.getUser();

        mName.setText(user.getName());
        // Code 12 is shown as "Cod. 12".
        String cod = "Cod. " + user.getCode();
        mCode.setText(cod);

    }

    /**
     * Each return to this screen re-checks permission and app version; the results arrive
     * asynchronously in the callbacks below.
     */
    @Override
    protected void onResume() {
        super.onResume();

        SessionBO sessionBO = new SessionBO();
        mLoginPresenter.checkPermission(sessionBO.getUser().getName(), 97, 759, 758);

        mLoginPresenter.checkVersionApp(this);

        // When offline, shows a red snackbar with white text; setDuration(3000) replaces
        // LENGTH_SHORT with 3000 ms.
        if (!isOnline()) {
            Snackbar snackbar = Snackbar.make(cord_menu_principal, "O dispositivo não esta conectado a internet", Snackbar.LENGTH_SHORT);
            View sbView = snackbar.getView();
            sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.default_red));
            TextView textView = sbView.findViewById(com.google.android.material.R.id.snackbar_text);
            textView.setTextColor(ContextCompat.getColor(this, R.color.white));
            snackbar.setDuration(3000);
            snackbar.show();
        }

    }


    @Override
    public void onRequestSuccessLogin() {

    }

    @Override
    public void onRequestFailureLogin() {

    }

    /**
     * Only a module flag of 0 has an effect here, logging out and reopening login; the operador
     * and admin flags are ignored, and a failed check leaves the screen as it is.
     */
    @Override
    public void onRequestSuccessCheckPermision(Permissao permissao) {
        if (permissao.getModulo() == 0) {
            new SessionBO().logoutUser();
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onRequestFailureCheckPermision() {

    }

    /**
     * Compares this package's installed versionCode with the server's value. Installed 41 against
     * server 42 shows the update dialog; an equal or higher installed version does nothing.
     */
    @Override
    public void onSuccessCheckVersionApp(Integer versionCodeWebService) {
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info.versionCode < versionCodeWebService) {
            showUpdateAppAlert(null);
        }
    }

    @Override
    public void onFailureCheckVersionApp() {

    }

    /**
     * True only when an active network exists and is connected or connecting; no active network
     * gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * Builds and shows a new dialog each call. Update opens this app's store page through
     * ACTION_VIEW. Cancel dismisses the passed dialog only when it is non-null, and callers here
     * pass null.
     */
    public void showUpdateAppAlert(final AlertDialog alertDialog) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Atualizar Acme Enfermagem");
        builder.setMessage("Seu aplicativo esta desatualizado, deseja atualizar?");
        builder.setPositiveButton("Atualizar", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=br.com.zenlavia.higienelimpeza")));
            }
        })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                    }
                });
        AlertDialog alertDialog1 = builder.create();
        alertDialog1.show();
    }

}
