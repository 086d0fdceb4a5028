/*
 * Callbacks EventualPresenter uses to report the result of creating, listing and deleting
 * eventuals; a failed delete comes with no message.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.eventuais.view;

import br.com.zenlavia.higienelimpeza.data.model.Eventual;

import java.util.List;

public interface EventualView {
    public void onSuccessCadEventual(String response);
    public void onFailureCadEventual(String message);
    public void onSuccessGetAllList(List<Eventual> eventuals);
    public void onFailureGetAllList(String message);
    public void onSuccessDeleteEventual(String message);
    public void onFailureDeleteEventual();
}
