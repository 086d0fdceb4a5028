/*
 * Fetches Funcionario lists for a codcc value without blocking the caller. getCentroCustos wraps
 * codcc in a single-use FuncionariosControllerAsyncTask, starts it on AsyncTask's shared thread
 * pool and returns at once; the task's onBackground forwards codcc to the controller's
 * FuncionarioBO. Failures while building or starting the task are logged and reported to
 * listener.onError as a generic BusinessException.
 */
package br.com.zenlavia.higienelimpeza.controller.funcionarios;

import android.os.AsyncTask;
import android.util.Log;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.business.funcionarios.FuncionarioBO;
import br.com.zenlavia.higienelimpeza.controller.BaseAsyncTask;
import br.com.zenlavia.higienelimpeza.controller.ControllerListener;
import br.com.zenlavia.higienelimpeza.data.model.Funcionario;

import java.util.List;

public class FuncionarioController {
    private static final String TAG = FuncionarioController.class.getName();

    private final FuncionarioBO funcionarioBO;

    public FuncionarioController() {
        funcionarioBO = new FuncionarioBO();
    }

    /**
     * The catch covers only building and starting the task. An exception inside onBackground
     * happens later on a pool thread and never reaches this block, so only start-up failures are
     * reported here, synchronously on the caller's thread.
     */
    public void getCentroCustos(String codcc,final ControllerListener<List<Funcionario>> listener) {
        try {
            new FuncionariosControllerAsyncTask(listener, codcc).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (final Exception ex) {
            Log.e(TAG, "Error execunting getCentroCsustos", ex);
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }

    /**
     * Non-static inner class, which is how onBackground reaches the enclosing funcionarioBO; codcc
     * is stored at construction and passed on unchanged, null included.
     */
    private class FuncionariosControllerAsyncTask extends BaseAsyncTask<Object, Object, List<Funcionario>> {
        private String codcc;

        public FuncionariosControllerAsyncTask(ControllerListener listener, String codcc) {
            super(listener);
            this.codcc = codcc;
        }

        @Override
        protected List<Funcionario> onBackground() {
            return funcionarioBO.getCentroCustos(codcc);
        }
    }
}
