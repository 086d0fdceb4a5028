/*
 * Runs RoteiroDiarioBO operations asynchronously for RoteiroDiario records, FiltroGeral queries
 * and TotalTarefas lists. Each public method builds a fresh single-use inner task holding its
 * argument, starts it on AsyncTask's shared thread pool and returns at once. The task's
 * onBackground makes the one matching RoteiroDiarioBO call, whose return value is the task result.
 * All tasks share the controller's single roteiroDiarioBO, and because the pool runs tasks in
 * parallel, calls made back to back, such as an update followed by getRoteiros, may finish in
 * either order. Exceptions thrown while starting a task are logged and sent to listener.onError as
 * a generic BusinessException on the caller's thread.
 */
package br.com.zenlavia.higienelimpeza.controller.roteiro;

import android.os.AsyncTask;
import android.util.Log;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.business.roteiro.RoteiroDiarioBO;
import br.com.zenlavia.higienelimpeza.controller.BaseAsyncTask;
import br.com.zenlavia.higienelimpeza.controller.ControllerListener;
import br.com.zenlavia.higienelimpeza.data.model.FiltroGeral;
import br.com.zenlavia.higienelimpeza.data.model.RoteiroDiario;
import br.com.zenlavia.higienelimpeza.data.model.TotalTarefas;

import java.util.List;

public class RoteiroDiarioController{

    private static final String TAG = RoteiroPadraoController.class.getName();

    private RoteiroDiarioBO roteiroDiarioBO;

    public RoteiroDiarioController() {
        roteiroDiarioBO = new RoteiroDiarioBO();
    }

    /**
     * Only start-up failures land in this catch; anything the BO throws inside onBackground
     * happens later on a pool thread.
     */
    public void createRoteiropadrao(RoteiroDiario roteiro, final ControllerListener<String> listener) {
        try {
            new CreateRoteiroDiarioControllerAsyncTask(listener, roteiro).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (final Exception ex) {
            Log.e(TAG, "Error execunting createRoteiroDiario", ex);
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }

    /**
     * Takes no argument, so its task stores nothing and the whole list comes from
     * roteiroDiarioBO.getRoteiros.
     */
    public void getRoteiros(final  ControllerListener<List<RoteiroDiario>> listener) {
        try {
            new GetRoteirosControllerAsyncTask(listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (final Exception ex) {
            Log.e(TAG, "Error execunting getRoteirosDiarios", ex);
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }

    /**
     * codigo is a boxed Integer, so null is accepted here and forwarded unchanged to
     * deleteRoteirosDia.
     */
    public void deleteRoteirosDia(Integer codigo,  final  ControllerListener<String> listener) {
        try {
            new DeleteRoteirosDiaControllerAsyncTask(listener, codigo).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (final Exception ex) {
            Log.e(TAG, "Error execunting deleteRoteirosDia", ex);
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }

    /**
     * The RoteiroDiario is held by reference until onBackground runs, so the caller should not
     * change it before the listener is called.
     */
    public void updateRoteiroDiario(RoteiroDiario roteiroDiario, final ControllerListener<String> listener) {
        try {
            new UpdateRoteirosDiaControllerAsyncTask(listener, roteiroDiario).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (final Exception ex) {
            Log.e(TAG, "Error execunting updateRoteiroDiario", ex);
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }

    /**
     * The FiltroGeral goes as-is to getRoteirosDiariosFilter; this controller applies none of the
     * filter itself.
     */
    public void getRoteirosDiarioFilter(FiltroGeral filtroGeral, final ControllerListener<List<RoteiroDiario>> listener) {
        try {
            new GetRoteirosDiarioFilterControllerAsyncTask(listener, filtroGeral).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (final Exception ex) {
            Log.e(TAG, "Error execunting getRoteirosDiarioFilter", ex);
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }

    /**
     * Follows the same pattern with no input; the TotalTarefas list comes entirely from the BO
     * call.
     */
    public void getTarefasAcompanharGrafico(final ControllerListener<List<TotalTarefas>> listener) {
        try {
            new GtTarefasAcompanharGraficoControllerAsyncTask(listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (final Exception ex) {
            Log.e(TAG, "Error execunting getTarefasAcompanharGrafico", ex);
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }
    /**
     * Each inner task is non-static, which is how onBackground reaches roteiroDiarioBO; the
     * constructor only stores the argument for that later call.
     */
    private class CreateRoteiroDiarioControllerAsyncTask extends BaseAsyncTask<Object, Object, String> {

        private RoteiroDiario roteiro;

        public CreateRoteiroDiarioControllerAsyncTask(ControllerListener listener, RoteiroDiario roteiro) {
            super(listener);
            this.roteiro = roteiro;
        }

        @Override
        protected String onBackground() {
            return roteiroDiarioBO.create(this.roteiro);
        }
    }

    /**
     * A separate class with the same simple name exists in RoteiroPadraoController; both are
     * private inner classes, so they do not clash.
     */
    private class GetRoteirosControllerAsyncTask extends BaseAsyncTask<Object, Object, List<RoteiroDiario>> {

        public GetRoteirosControllerAsyncTask(ControllerListener listener) {
            super(listener);
        }

        @Override
        protected List<RoteiroDiario> onBackground() {
            return roteiroDiarioBO.getRoteiros();
        }
    }

    /**
     * Holds the Integer codigo for deleteRoteirosDia; the String result is whatever the BO
     * returns, with no checks here.
     */
    private class DeleteRoteirosDiaControllerAsyncTask extends BaseAsyncTask<Object, Object, String> {

        private Integer codigo;

        public DeleteRoteirosDiaControllerAsyncTask(ControllerListener listener, Integer  codigo) {
            super(listener);
            this.codigo = codigo;
        }

        @Override
        protected String onBackground() {
            return roteiroDiarioBO.deleteRoteirosDia(this.codigo);
        }
    }

    /**
     * Passes the stored RoteiroDiario to updateRoteiroDiario; a failure there happens on the pool
     * thread, not in the caller's catch.
     */
    private class UpdateRoteirosDiaControllerAsyncTask extends BaseAsyncTask<Object, Object, String> {

        private RoteiroDiario roteiroDiario;

        public UpdateRoteirosDiaControllerAsyncTask(ControllerListener listener,RoteiroDiario roteiroDiario) {
            super(listener);
            this.roteiroDiario = roteiroDiario;
        }

        @Override
        protected String onBackground() {
            return roteiroDiarioBO.updateRoteiroDiario(this.roteiroDiario);
        }
    }

    /**
     * Keeps the FiltroGeral reference taken at construction, so later edits to that object before
     * onBackground runs change the query.
     */
    private class GetRoteirosDiarioFilterControllerAsyncTask extends BaseAsyncTask<Object, Object, List<RoteiroDiario>> {

        private FiltroGeral filtroGeral;

        public GetRoteirosDiarioFilterControllerAsyncTask(ControllerListener listener,FiltroGeral filtroGeral){
            super(listener);
            this.filtroGeral = filtroGeral;
        }

        @Override
        protected List<RoteiroDiario> onBackground() {
            return roteiroDiarioBO.getRoteirosDiariosFilter(filtroGeral);
        }
    }

    /**
     * Needs no field because getTarefasAcompanharGrafico takes no input.
     */
    private class GtTarefasAcompanharGraficoControllerAsyncTask extends BaseAsyncTask<Object, Object, List<TotalTarefas>> {

        public GtTarefasAcompanharGraficoControllerAsyncTask(ControllerListener listener) {
            super(listener);
        }

        @Override
        protected List<TotalTarefas> onBackground() {
            return roteiroDiarioBO.getTarefasAcompanharGrafico();
        }
    }
}
