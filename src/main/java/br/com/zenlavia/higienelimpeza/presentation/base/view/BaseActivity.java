/*
 * Gives each screen the same lifecycle: the subclass supplies the layout, the presenter and an
 * analytics tag, and the base calls them from onCreate and onResume. All the progress calls share
 * one dialog field and one text field. showProgressDialog builds a fresh dialog and stores it.
 * changeProgressDialogMessage only edits the stored text. hideProgress and onDestroy dismiss the
 * stored dialog.
 */
package br.com.zenlavia.higienelimpeza.presentation.base.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import br.com.zenlavia.higienelimpeza.R;
import br.com.zenlavia.higienelimpeza.presentation.base.interfaces.BaseView;
import br.com.zenlavia.higienelimpeza.presentation.base.presenter.BasePresenter;

/**
 * Base screen: inflates getLayoutId(), then creates the presenter, both before the subclass body
 * of onCreate runs. Also owns the progress dialog used by the BaseView calls.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    private static final String TAG = BaseActivity.class.getName();

    /**
     * Null until this class's onCreate has run, since it is only assigned there from
     * createPresenter(this).
     */
    protected P mPresenter;
    /**
     * Both stay null until the first showProgressDialog, and they hold only the most recently
     * built dialog and its text.
     */
    private AlertDialog mProgressDialog;
    private TextView mProgressText;

    protected abstract P createPresenter(Context context);

    public abstract int getLayoutId();

    /**
     * Runs on every onResume, so it fires again each time the screen returns to the front, not
     * just once.
     */
    protected abstract void tagScreenForAnalytics();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mPresenter = createPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        tagScreenForAnalytics();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, so a dialog still showing is not left on the window
        // being torn down.
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showProgressDialog(String message) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_progress, null);
        mProgressText = dialogView.findViewById(R.id.dialog_progress_text);
        mProgressText.setText(message);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Back and outside taps can't close it; only dismissProgressDialog does.
        builder.setCancelable(false);
        builder.setView(dialogView);
        mProgressDialog = builder.create();
        mProgressDialog.show();
    }

    @Override
    public void changeProgressDialogMessage(String message) {
        // With no dialog shown yet there is no text view, and the new message is dropped.
        if (mProgressText != null) {
            mProgressText.setText(message);
        }
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        // dismiss can throw once the hosting window is gone. The error is only logged.
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            Log.e(TAG, "Problem dismissing dialog");
        }
    }

    /**
     * Empty, so a screen that wants to react to these errors must override them.
     */
    @Override
    public void showGenericError() {

    }

    @Override
    public void showConnectionError() {

    }

    /**
     * "Depois" on the update warning (SplashActivity.showWarningUpdate). Nothing to do here.
     */
    protected void onVersionWarningNegativeClick() {

    }
}
