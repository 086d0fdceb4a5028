/*
 * Callbacks through which OperadorPresenter hands the operator screen its regular and eventual
 * task lists and the outcome of sending a task's start or finish.
 */
package br.com.zenlavia.higienelimpeza.presentation.operador.view;

import br.com.zenlavia.higienelimpeza.data.model.IdCurrentHigexec;
import br.com.zenlavia.higienelimpeza.data.model.TarefasOperador;

import java.util.List;

public interface OperadorView {
    void onSuccessGetListTarefas(List<TarefasOperador> tarefas);
    void onFailueGetListTarefas();
    void onSuccessGetEventualTodo(List<TarefasOperador> tarefas);
    void onFailureGetEventualTodo();
    void onSucessSetTarefaInicio(List<IdCurrentHigexec> resultado);
    void onFailureSetTarefaInicio(String erro);
}
