package br.com.zenlavia.higienelimpeza.presentation.operador.presenter;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.controller.ControllerListener;
import br.com.zenlavia.higienelimpeza.controller.eventual.EventualController;
import br.com.zenlavia.higienelimpeza.controller.operador.OperadorController;
import br.com.zenlavia.higienelimpeza.data.model.Higexec;
import br.com.zenlavia.higienelimpeza.data.model.IdCurrentHigexec;
import br.com.zenlavia.higienelimpeza.data.model.TarefasOperador;
import br.com.zenlavia.higienelimpeza.presentation.operador.view.OperadorView;

import java.util.List;

/**
 * Bridges OperadorController results to OperadorView. Each request reports through one success or
 * failure callback pair.
 */
public class OperadorPresenter {
    private OperadorView operadorView;
    private OperadorController operadorController;

    public OperadorPresenter(OperadorView operadorView) {
        this.operadorView = operadorView;
        this.operadorController = new OperadorController();
    }

    /**
     * Tasks for the given id go to onSuccessGetListTarefas. On failure the view gets no error
     * detail.
     */
    public void getListaToDo(String id) {
        operadorController.getListaToDo(id, new ControllerListener<List<TarefasOperador>>() {
            @Override
            public void onSuccess(List<TarefasOperador> result) {
                operadorView.onSuccessGetListTarefas(result);
            }

            @Override
            public void onError(BusinessException exception) {
                operadorView.onFailueGetListTarefas();
            }
        });
    }

    /**
     * The eventual tasks of the given operator (tarefaeventual/get). Results go to the
     * eventual-task callbacks, so the view can tell this request apart from getListaToDo.
     */
    public void getEventualToDo(String id) {
        new EventualController().getEventual(id, new ControllerListener<List<TarefasOperador>>() {
            @Override
            public void onSuccess(List<TarefasOperador> result) {
                operadorView.onSuccessGetEventualTodo(result);
            }

            @Override
            public void onError(BusinessException exception) {
                operadorView.onFailureGetEventualTodo();
            }
        });
    }

    public void setTarefaInicio (Higexec higexec) {
        operadorController.setTarefaInicio(higexec, new ControllerListener<List<IdCurrentHigexec>>() {
            @Override
            public void onSuccess(List<IdCurrentHigexec> result) {
                // A start's answer is its execution's id, kept on the Higexec the row sent.
                if (result != null && higexec.getStatus() == 2) higexec.setNumhigexec(result.get(0).getLast_value());
                operadorView.onSucessSetTarefaInicio(result);
            }

            @Override
            public void onError(BusinessException exception) {
                // A start (2) or finish (3) the server did not take did not happen: its Higexec
                // goes back one status.
                higexec.setStatus(higexec.getStatus() - 1);
                // Only this failure passes the exception message on for the view to show.
                operadorView.onFailureSetTarefaInicio(exception.getMessage());
            }
        });
    }
}
