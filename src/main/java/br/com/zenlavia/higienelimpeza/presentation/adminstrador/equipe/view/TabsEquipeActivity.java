/*
 * Shows one team's details as swipeable tabs. The team number and name come from the launching
 * intent: the name, in upper case, becomes the title, and the number is passed to
 * SectionsPagerAdapter, which builds the pages. The TabLayout is tied to the ViewPager so tab taps
 * and swipes stay in step, and the back image closes the screen. The class also offers a
 * non-cancelable progress dialog through showProgressDialog and dismissProgressDialog, and it
 * implements EquipeView with callbacks that all have empty bodies.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.data.model.Equipe;
import br.com.zenlavia.higienelimpeza.data.model.Funcionario;
import br.com.zenlavia.higienelimpeza.data.model.Periodo;
import br.com.zenlavia.higienelimpeza.data.model.SetorEquipe;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.fragments.EquipeView;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.presenter.EquipePresenter;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.view.ui.main.SectionsPagerAdapter;
import br.com.zenlavia.higienelimpeza.presentation.operador.presenter.OperadorPresenter;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class TabsEquipeActivity extends AppCompatActivity implements EquipeView {

    /**
     * This tag is used only for the log line written when dismissing the dialog fails.
     */
    private static final String TAG = "br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.view.TabsEquipeActivity";
    private TextView mTitle;
    private ImageView mBackhome;
    private TextView desativarEquipe;
    //PROGRESS DIALOG
    private androidx.appcompat.app.AlertDialog mProgressDialog;
    /**
     * numHigeqp stays 0 when the intent has no extras, and that 0 is what the pager adapter
     * receives.
     */
    private int numHigeqp;
    private String nomeEquipe;
    private AlertDialog alertDialogDesativarEquipe;
    private Equipe mEequipeDesativar;
    private OperadorPresenter mOperadorPresenter;
    private Equipe mEquipe;
    private EquipePresenter mEquipePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tabs_equipe);

        mBackhome = findViewById(R.id.backhome);
        mTitle = findViewById(R.id.titleTab);
        mEquipePresenter = new EquipePresenter(this);

        if (getIntent().getExtras() != null) {
            Bundle b = getIntent().getExtras();
            // The key is read as numHigeqp with a capital H. Bundle keys are case-sensitive, so
            // the launching code must use the same spelling.
            numHigeqp = b.getInt("numHigeqp");
            nomeEquipe = b.getString("nomeEquipe");
            mTitle.setText(nomeEquipe.toUpperCase());
        }

        // The team number goes into the pager adapter here, so the tab pages depend on it being
        // read from the extras first.
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager(), numHigeqp);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(sectionsPagerAdapter);
        TabLayout tabs = findViewById(R.id.tabs);
        // setupWithViewPager creates one tab for each adapter page, takes the tab titles from the
        // adapter, and keeps the selected tab in step with the current page.
        tabs.setupWithViewPager(viewPager);


        mBackhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * METODO PARA DEFINIR MENSAGEM DE CARREGAMENTO DURANTE UMA OPERACAO
     *
     * @param message - MENSAGEM PARA APARECER EM TELA DE CARREGAMENTO
     */
    public void showProgressDialog(String message) {
        // Each call builds and shows a new dialog and overwrites mProgressDialog, so
        // dismissProgressDialog can reach only the most recent one.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_progress, null);
        TextView alertMessage = dialogView.findViewById(R.id.dialog_progress_text);
        alertMessage.setText(message);
        // With cancelling turned off, the back key and taps outside the dialog cannot close it, so
        // only dismissProgressDialog ends it.
        builder.setCancelable(false);
        // inflate and set the layout for the dialog
        // pass null as the parent view because its going in the dialog layout
        builder.setView(dialogView);
        mProgressDialog = builder.create();
        mProgressDialog.show();
    }

    /**
     * METODO PARA FINALIZAR PROGRESSDIALOG
     */
    public void dismissProgressDialog() {
        // dismiss can throw when the dialog's window is no longer attached, for example after the
        // activity has finished. The exception is logged and dropped so the caller carries on.
        try {
            // The reference is null until showProgressDialog has run at least once, so calling
            // this first does nothing.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.e(TAG, "Problem dismissing dialog");
        }
    }

    /**
     * None of the EquipeView callbacks below has a body here, so any presenter result that reaches
     * this activity is ignored.
     */
    @Override
    public void onSucessEquipes(List<Equipe> equipes) {

    }

    @Override
    public void onFailureEquipes() {

    }

    @Override
    public void onCreateSucessEquipe(String sucessMessage) {

    }

    @Override
    public void onCreateFailureEquipe() {

    }

    @Override
    public void onSucessCreateEquipeFunc(String message) {

    }

    @Override
    public void onFailureCreateEquipeFunc() {
    }


    @Override
    public void onSuccessListFuncionarios(List<Funcionario> funcionarios) {

    }

    @Override
    public void onFailureListFuncionarios() {

    }

    @Override
    public void onSuccessDeleteOperador(String message) {

    }

    @Override
    public void onFailureDeleteOperador() {

    }

    @Override
    public void onSuccessDesativarEquipe(String message) {

    }

    @Override
    public void onFailureDesativarEquipe(String message) {

    }

    @Override
    public void onSuccessEditeEquipe(String message) {

    }

    @Override
    public void onFailureEditeEquipe() {

    }

    @Override
    public void onSuccessSetorPorEquipe(List<SetorEquipe> setorEquipes) {

    }

    @Override
    public void onFailureSetorPorEquipe() {

    }

    @Override
    public void onSuccessDeleteSetor(String message) {

    }

    @Override
    public void onFailureDeleteSetor() {

    }

    @Override
    public void onSuccessRelacionaSetor(String message) {

    }

    @Override
    public void onFailureRelacionarSetor() {

    }

    @Override
    public void onSucessListPeriodo(List<Periodo> periodos) {

    }

    @Override
    public void onFailureListPeriodo() {

    }

    @Override
    public void onSuccessVerificaEquipe(int qtdEquipe) {

    }

    @Override
    public void onFailureVerificaEquipe(String message) {

    }
}
