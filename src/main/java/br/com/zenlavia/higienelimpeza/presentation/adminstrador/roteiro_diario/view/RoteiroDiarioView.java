/*
 * Callbacks through which the presenter reports each controller result: one success and one
 * failure method per operation, where successes carry the controller's status text or list and
 * failures carry nothing. RoteiroDiarioFragment implements it.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiro_diario.view;

import br.com.zenlavia.higienelimpeza.data.model.RoteiroDiario;
import br.com.zenlavia.higienelimpeza.data.model.TotalTarefas;

import java.util.List;

public interface RoteiroDiarioView {


    void onSucessCreateRoteiroDiario(String status);
    void onFailureCreateRoteiroDiario();
    void onsSucessGetListRotoeiros(List<RoteiroDiario> roteiroDiario);
    void onFailureGetListRotoeiros();
    void onSucessDeleteRoteiroDia(String status);
    void onFailureDeleteRoteiroDia();
    void onSuccesUpdateRoteiroDia(String status);
    void onFailureUpdateRoteiroDia();
    void onsSucessGetListTarefasAcompanharGrafico(List<TotalTarefas> totalTarefas);
    void onFailureGetListTarefasAcompanharGrafico();
}
