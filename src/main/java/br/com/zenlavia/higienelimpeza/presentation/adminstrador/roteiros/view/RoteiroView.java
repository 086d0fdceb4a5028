/*
 * The screen-side contract that RoteiroPresenter reports to, with one success and one failure
 * method for each presenter operation. Failure methods take no arguments, so an implementer learns
 * only which operation failed.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiros.view;

import br.com.zenlavia.higienelimpeza.data.model.Equipe;
import br.com.zenlavia.higienelimpeza.data.model.Roteiro;

import java.util.List;

public interface RoteiroView {

    void onSucessCreateRoteiro(String mensagem);
    void onFailureCreateRoteiro();

    void onSucessDeleteRoteiro(String mensagem);
    void onFailureDeleteRoteiro();

    /**
     * The list may be null; RoteiroFragment checks for that before building its adapter.
     */
    void onSucessListRoteiros(List<Roteiro> roteirosList);
    void onFailureListRoteiros();

    void onSucessUpdateRoteiro(String mensagem);
    void onFailureUpdateRoteiro();

    /**
     * These methods are kept separate from onSucessListRoteiros so that filtered results do not
     * get mixed up with the full listing.
     */
    void onSucessListRoteirosFilter(List<Roteiro> roteirosList);
    void onFailureListRoteirosFilter();


    void onSucessGetEquipePorCc(List<Equipe> equipeList);
    void onFailureGetEquipePorCc();
}
