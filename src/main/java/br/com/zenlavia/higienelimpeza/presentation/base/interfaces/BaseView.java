package br.com.zenlavia.higienelimpeza.presentation.base.interfaces;

import android.content.Context;

/**
 * Progress and error calls shared by the screens. BaseActivity implements all of them except the
 * camera and gallery ones.
 */
public interface BaseView {

    void showProgressDialog(String message);

    void changeProgressDialogMessage(String message);

    void hideProgress();

    void dismissProgressDialog();

    void showGenericError();

    void showConnectionError();

    void showCameraWithCheck();

    void showGalleryWithCheck();

    /**
     * Activities return themselves; a Fragment already has a public getContext().
     */
    Context getContext();

    /**
     * Default so that SetoresFragment, which has no showProgress, does not need one.
     */
    default void showProgress() {
    }
}
