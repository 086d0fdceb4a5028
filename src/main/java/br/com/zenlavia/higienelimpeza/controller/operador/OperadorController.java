/*
 * Runs OperadorBO calls off the caller's thread. getListaToDo and setTarefaInicio each build a
 * fresh one-shot task around their argument, start it on AsyncTask's shared thread pool and return
 * immediately. The tasks are inner classes sharing the controller's single operadorBO, so with the
 * pool executor two calls can be inside the BO at the same time. Errors thrown while starting a
 * task are logged and turned into a generic BusinessException on listener.onError.
 */
package br.com.zenlavia.higienelimpeza.controller.operador;

import android.os.AsyncTask;
import android.util.Log;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.business.operador.OperadorBO;
import br.com.zenlavia.higienelimpeza.controller.BaseAsyncTask;
import br.com.zenlavia.higienelimpeza.controller.ControllerListener;
import br.com.zenlavia.higienelimpeza.data.model.Higexec;
import br.com.zenlavia.higienelimpeza.data.model.IdCurrentHigexec;
import br.com.zenlavia.higienelimpeza.data.model.TarefasOperador;

import java.util.List;

public class OperadorController {

    private static final String TAG = OperadorController.class.getName();

    private OperadorBO operadorBO;

    public OperadorController() {
        operadorBO = new OperadorBO();
    }

    /**
     * A new task instance is built per call because an AsyncTask can be executed only once. The
     * pool executor lets this query run in parallel with a setTarefaInicio instead of queuing
     * behind it, so their results may arrive in either order.
     */
    public void getListaToDo(String codope, final ControllerListener<List<TarefasOperador>> listener) {
        try {
            new GetListaToDoControllerAsyncTask(listener, codope).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (final Exception ex) {
            Log.e(TAG, "Error execunting getListaToDo", ex);
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }

    /**
     * The Higexec is kept by reference in the task, so changes the caller makes before
     * onBackground runs are seen by the BO call.
     */
    public void setTarefaInicio(Higexec higexec, final  ControllerListener<List<IdCurrentHigexec>> listener) {
        try {
            new SetTarefaInicioControllerAsyncTask(listener,higexec).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (final Exception ex) {
            Log.e(TAG, "Error execunting setTarefaInicio", ex);
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }
    private class GetListaToDoControllerAsyncTask extends BaseAsyncTask<Object, Object, List<TarefasOperador>> {

        private String codope;

        public GetListaToDoControllerAsyncTask(ControllerListener listener,String codope) {
            super(listener);
            this.codope = codope;
        }

        @Override
        protected List<TarefasOperador> onBackground() {
            return operadorBO.getListaToDo(codope);
        }
    }

    /**
     * Its result type is the List of IdCurrentHigexec that OperadorBO.setTarefaInicio returns for
     * the stored Higexec; onBackground adds no checks of its own.
     */
    private class SetTarefaInicioControllerAsyncTask extends BaseAsyncTask<Object, Object, List<IdCurrentHigexec>> {
        private Higexec higexec;

        public SetTarefaInicioControllerAsyncTask(ControllerListener listener,Higexec higexec) {
            super(listener);
            this.higexec = higexec;
        }

        @Override
        protected List<IdCurrentHigexec> onBackground() {
            return operadorBO.setTarefaInicio(higexec);
        }
    }
}
