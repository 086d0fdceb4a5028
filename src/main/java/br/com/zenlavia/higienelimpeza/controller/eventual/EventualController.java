/*
 * Runs Eventual operations (create, list by codoprest, list all, delete by code) without blocking
 * the caller. Each public method wraps its arguments in a private BaseAsyncTask subclass and
 * submits it to AsyncTask.THREAD_POOL_EXECUTOR. Each task's onBackground makes one call on the
 * controller's single EventualBO and returns that result. If building or submitting a task throws,
 * the method logs the exception and calls listener.onError with a GENERIC_ERROR BusinessException.
 * Because the pool runs tasks in parallel, a list request issued right after a create or delete is
 * not ordered after it.
 */
package br.com.zenlavia.higienelimpeza.controller.eventual;

import android.os.AsyncTask;
import android.util.Log;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.business.eventual.EventualBO;
import br.com.zenlavia.higienelimpeza.controller.BaseAsyncTask;
import br.com.zenlavia.higienelimpeza.controller.ControllerListener;
import br.com.zenlavia.higienelimpeza.data.model.Eventual;
import br.com.zenlavia.higienelimpeza.data.model.TarefasOperador;

import java.util.List;

public class EventualController {


    private static final String TAG = EventualController.class.getCanonicalName();

    /**
     * One instance per controller, shared by every task the controller starts; tasks running at
     * the same time call it concurrently.
     */
    private EventualBO mEventualBO;

    public EventualController() {
        mEventualBO = new EventualBO();
    }

    public void createEventual(Eventual eventual, ControllerListener<String> listener) {

        // Only task construction and submission are guarded. Failures inside onBackground happen
        // later on a pool thread, outside this try.
        try {

            CreateEventualControllerAsyncTask asyncTask = new CreateEventualControllerAsyncTask(listener, eventual);
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } catch (Exception e) {
            Log.e(TAG, "Error execunting createRoteiroDiario", e);
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }

    /**
     * codoprest goes unchanged to EventualBO.getEventual, with no null or empty check here. The
     * listener receives List<TarefasOperador>, a different type from the List<Eventual> that
     * getAllList delivers.
     */
    public void getEventual(String codoprest,ControllerListener<List<TarefasOperador>> listener) {

        try {

            GetvEntualTODOControllerAsyncTask asyncTask = new GetvEntualTODOControllerAsyncTask(listener, codoprest);
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } catch (Exception e) {
            Log.e(TAG, "Error execunting getEventual", e);
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }

    public void getAllList(ControllerListener<List<Eventual>> listener) {

        try {

            GetAllListControllerAsyncTask asyncTask = new GetAllListControllerAsyncTask(listener);
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } catch (Exception e) {
            Log.e(TAG, "Error execunting getAllList", e);
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }

    /**
     * codigo is passed to EventualBO.delete as it is. Nothing here checks for zero or negative
     * values.
     */
    public void deleteEventual(int codigo, ControllerListener<String> listener) {

        try {

            DeleteEventualControllerAsyncTask asyncTask = new DeleteEventualControllerAsyncTask(listener, codigo);
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } catch (Exception e) {
            Log.e(TAG, "Error execunting deleteEventual", e);
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }



    private class CreateEventualControllerAsyncTask extends BaseAsyncTask<Object, Object, String> {

        /**
         * Keeps the caller's Eventual reference rather than a copy, so edits made before the task
         * runs reach EventualBO.create.
         */
        private Eventual eventual;

        public CreateEventualControllerAsyncTask(ControllerListener listener, Eventual e) {
            super(listener);
            this.eventual = e;
        }

        @Override
        protected String onBackground() {
            return mEventualBO.create(eventual);
        }
    }

    /**
     * The constructor takes a raw ControllerListener, so only getEventual's signature keeps the
     * listener matched to the List<TarefasOperador> result.
     */
    private class GetvEntualTODOControllerAsyncTask extends BaseAsyncTask<Object, Object, List<TarefasOperador>> {

        private String codoprest;

        public GetvEntualTODOControllerAsyncTask(ControllerListener listener, String codoprest) {
            super(listener);
            this.codoprest = codoprest;
        }

        @Override
        protected List<TarefasOperador> onBackground() {
            return mEventualBO.getEventual(codoprest);
        }
    }

    private class GetAllListControllerAsyncTask extends BaseAsyncTask<Object, Object, List<Eventual>> {

        public GetAllListControllerAsyncTask(ControllerListener listener) {
            super(listener);
        }

        /**
         * No argument reaches EventualBO.getAllList, so this task applies no filter.
         */
        @Override
        protected List<Eventual> onBackground() {
            return mEventualBO.getAllList();
        }
    }

    private class DeleteEventualControllerAsyncTask extends BaseAsyncTask<Object, Object, String> {
        private int codigo;

        public DeleteEventualControllerAsyncTask(ControllerListener listener, int codigo) {
            super(listener);
            this.codigo = codigo;
        }

        @Override
        protected String onBackground() {
            return mEventualBO.delete(codigo);
        }
    }
}
