/*
 * Passes PushPre records to PushPreBO.create and codprest values to PushPreBO.delete without
 * blocking the caller. createPushPre and deleteToken each wrap their argument in a single-use task
 * started on AsyncTask.THREAD_POOL_EXECUTOR. The task's onBackground makes the BO call, and its
 * String return value becomes the task result. Only exceptions raised while starting a task are
 * caught here, logged, and reported to the listener as GENERIC_ERROR.
 */
package br.com.zenlavia.higienelimpeza.controller.pushpre;

import android.os.AsyncTask;
import android.util.Log;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.business.pushpre.PushPreBO;
import br.com.zenlavia.higienelimpeza.controller.BaseAsyncTask;
import br.com.zenlavia.higienelimpeza.controller.ControllerListener;
import br.com.zenlavia.higienelimpeza.data.model.PushPre;

public class PushPreController {

    private static final String TAG = PushPreController.class.getName();

    private PushPreBO mPushPreBO;

    public PushPreController() {
        mPushPreBO = new PushPreBO();
    }

    public void createPushPre(PushPre pushPre, final ControllerListener<String> listener) {
        try {
            new CreatePushPreControllerAsyncTask(listener, pushPre).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (final Exception ex) {
            Log.e(TAG, "Error execunting createRoteiroDiario", ex);
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }
    /**
     * Because the executor is the thread pool, a delete started right after createPushPre can run
     * before that create has finished; to keep the order, start the delete from the create's
     * listener callback.
     */
    public void deleteToken(String codprest, final ControllerListener<String> listener) {
        try {
            new DeleteTokenControllerAsynctTask(listener, codprest).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (final Exception ex) {
            Log.e(TAG, "Error executing delete Token");
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }
    /**
     * Both tasks read mPushPreBO from the enclosing controller, so every call made through one
     * controller shares a single PushPreBO instance.
     */
    private class CreatePushPreControllerAsyncTask extends BaseAsyncTask<Object, Object, String> {

        private PushPre pushPre;

        public CreatePushPreControllerAsyncTask(ControllerListener listener, PushPre pushPre) {
            super(listener);
            this.pushPre = pushPre;
        }

        @Override
        protected String onBackground() {
            return mPushPreBO.create(this.pushPre);
        }
    }

    private class DeleteTokenControllerAsynctTask extends BaseAsyncTask<Object, Object, String> {

        private String codprest;

        public DeleteTokenControllerAsynctTask(ControllerListener listener, String codprest) {
            super(listener);
            this.codprest = codprest;
        }

        @Override
        protected String onBackground() {
            return mPushPreBO.delete(codprest);
        }
    }
}
