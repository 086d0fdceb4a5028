/*
 * Settings screen built as a plain list of four text rows: terms of use, installed app version,
 * backend API version and logout. onCreate reads the installed version from PackageManager and the
 * API version from SessionBO. It then fills the list and routes taps by row index. The toolbar's
 * up button returns to the main menu.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.config.view;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.business.sessionBO.SessionBO;
import br.com.zenlavia.higienelimpeza.data.model.Permissao;
import br.com.zenlavia.higienelimpeza.presentation.login.presenter.LoginPresenter;
import br.com.zenlavia.higienelimpeza.presentation.menuPrincipal.MenuPrincipalActivity;
import br.com.zenlavia.higienelimpeza.presentation.splash.view.SplashActivity;

import java.util.ArrayList;
import java.util.List;

public class ConfiguratrionActivity extends AppCompatActivity {

    private ListView listConfig;
    private List<String> stringListView;
    private SessionBO mSessionBO;
    private LoginPresenter mLoginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.content_configuratrion);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Configurações");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        listConfig = findViewById(R.id.listConfig);
        mSessionBO = new SessionBO();
        PackageManager manager = this.getPackageManager();
        String packageName = this.getPackageName();

        // Flags 0 asks only for the basic package fields, which include the versionCode and
        // versionName used below.
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The version code goes in brackets before the name: code 12 and name "1.4" give "[12]
        // 1.4".
        String versionName = "[" + info.versionCode + "] " + info.versionName;
        // The click handler relies on this row order. Index 0 opens the terms page and index 3
        // logs out, while indexes 1 and 2 only display values. Inserting or moving a row means
        // changing those indexes.
        stringListView = new ArrayList<>();
        stringListView.add(" Termos de uso");
        stringListView.add(" Versao app: " + versionName);
        stringListView.add(" Versão da API: " + mSessionBO.getBackendVersion());
        stringListView.add(" Sair");

        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, stringListView);
        listConfig.setAdapter(stringArrayAdapter);

        listConfig.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // ACTION_VIEW with an http URI hands the address to whichever installed app
                // handles web links.
                if (i == 0){
                    Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.empresa.example/termos-de-uso-e-politica-de-privacidade/"));
                    startActivity(mIntent);
                }
                // Logout starts the splash screen and turns keep-logged-in off through a
                // LoginPresenter built with null arguments. It then logs the session out, and
                // finish closes this screen so back does not return to it.
                if(i == 3){
                    Intent intent = new Intent(ConfiguratrionActivity.this, SplashActivity.class);
                    mLoginPresenter = new LoginPresenter(null,null);
                    startActivity(intent);
                    mLoginPresenter.setKeepLoggedIn(false,new Permissao());
                    SessionBO mSessionBO = new SessionBO();
                    mSessionBO.logoutUser();
                    finish();
                }

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // Up starts the main menu and closes this screen. The item still goes to the superclass,
        // whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(this, MenuPrincipalActivity.class));
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
