/*
 * Loads the cost-center list from CentroCustoBO on AsyncTask.THREAD_POOL_EXECUTOR and reports it
 * through a ControllerListener. The inner task's onBackground makes the BO call. BaseAsyncTask
 * turns a BusinessException into onError and a normal return into onSuccess.
 */
package br.com.zenlavia.higienelimpeza.controller.centrocusto;

import android.os.AsyncTask;
import android.util.Log;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.business.centrocusto.CentroCustoBO;
import br.com.zenlavia.higienelimpeza.controller.BaseAsyncTask;
import br.com.zenlavia.higienelimpeza.controller.ControllerListener;
import br.com.zenlavia.higienelimpeza.data.model.CentroCusto;

import java.util.List;

public class CentroCustoController {

    private static final String TAG = CentroCustoController.class.getName();
    private final CentroCustoBO centroCustoBO;

    public CentroCustoController() {
        this.centroCustoBO = new CentroCustoBO();
    }

    public void getCentroCustos(final ControllerListener<List<CentroCusto>> controllerListener) {

        try {
            new CentroCustoControllerAsyncTask(controllerListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            // A failure to start the task is logged and reported at once, on the caller's thread,
            // as GENERIC_ERROR.
            Log.e(TAG, "Error execunting getCentroCsustos", e);
            controllerListener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }

    private class CentroCustoControllerAsyncTask extends BaseAsyncTask<Object, Object, List<CentroCusto>> {

        public CentroCustoControllerAsyncTask(ControllerListener pControllerListener) {
            super(pControllerListener);
        }

        @Override
        protected List<CentroCusto> onBackground() {
            // Runs on a pool thread, and BaseAsyncTask does not catch exceptions other than
            // BusinessException.
            return centroCustoBO.getCentroCustos();
        }
    }
}
