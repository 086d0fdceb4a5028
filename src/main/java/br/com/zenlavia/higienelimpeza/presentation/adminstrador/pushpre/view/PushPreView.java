/*
 * Callbacks PushPrePresenter calls with the outcome of creating a PushPre and deleting a token.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.pushpre.view;

public interface PushPreView {
    public void onSuccessCreatePushPre(String response);
    public void onFailureCreatePushPre(String message);
    public void onSuccessDeleteToken(String response);
    public void onFailureDeleteToken();

}
