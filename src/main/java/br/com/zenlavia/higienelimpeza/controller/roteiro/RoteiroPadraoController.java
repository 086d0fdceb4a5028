/*
 * Runs RoteiroPadraoBO operations for Roteiro records and Equipe lists without blocking the
 * caller. Each public method wraps its argument in a new single-use inner task, starts it on
 * AsyncTask.THREAD_POOL_EXECUTOR and returns; the task's onBackground calls the matching
 * roteiroPadraoBO method, whose return value is the task result. Tasks run in parallel on the pool
 * and share one BO instance, so there is no ordering between, for example, a create and a
 * following getRoteiros. Errors while starting a task are logged under TAG and reported to
 * listener.onError as GENERIC_ERROR.
 */
package br.com.zenlavia.higienelimpeza.controller.roteiro;

import android.os.AsyncTask;
import android.util.Log;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.business.roteiro.RoteiroPadraoBO;
import br.com.zenlavia.higienelimpeza.controller.BaseAsyncTask;
import br.com.zenlavia.higienelimpeza.controller.ControllerListener;
import br.com.zenlavia.higienelimpeza.data.model.Equipe;
import br.com.zenlavia.higienelimpeza.data.model.FiltroGeral;
import br.com.zenlavia.higienelimpeza.data.model.Roteiro;

import java.util.List;

public class RoteiroPadraoController {

    /**
     * TAG is this class's fully qualified name, used by every start-up error log below.
     */
    private static final String TAG = RoteiroPadraoController.class.getName();
    private RoteiroPadraoBO roteiroPadraoBO;

    public RoteiroPadraoController() {
        roteiroPadraoBO = new RoteiroPadraoBO();
    }

    /**
     * A fresh task is required per call because an AsyncTask can run only once. This catch sees
     * only start-up failures, never exceptions thrown later inside onBackground.
     */
    public void createRoteiropadrao(Roteiro roteiro, final ControllerListener<String> listener) {
        try {
            new CreateRoteiroControllerAsyncTask(listener, roteiro).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (final Exception ex) {
            Log.e(TAG, "Error execunting createRoteiroPadrao", ex);
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }

    /**
     * No argument is needed; the full Roteiro list comes from roteiroPadraoBO.getRoteiros.
     */
    public void getRoteiros( final ControllerListener<List<Roteiro>> listener) {
        try {
            new GetRoteirosControllerAsyncTask(listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (final Exception ex) {
            Log.e(TAG, "Error execunting getRoteiros", ex);
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }

    /**
     * numrtpadr is a String key here, unlike the Integer codigo used by RoteiroDiarioController's
     * delete; it is forwarded unchanged, null included.
     */
    public void deleteRoteiros(String numrtpadr, final ControllerListener<String> listener) {
        try {
            new DeleteRoteirosPadControllerAsyncTask(listener, numrtpadr).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch(final Exception ex) {
            Log.e(TAG, "Error execunting deleteRoteiro", ex);
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }

    /**
     * The FiltroGeral is passed as-is to getRoteirosFilter; no filtering happens in this
     * controller.
     */
    public void getRoteirosFilter(FiltroGeral filtroGeral, final ControllerListener<List<Roteiro>> listener) {
        try {
            new GetRoteirosFilterControllerAsyncTask(listener, filtroGeral).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (final Exception ex) {
            Log.e(TAG, "Error execunting getRoteirosFilter", ex);
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }

    /**
     * The Roteiro is kept by reference until onBackground runs, so the caller should not change it
     * before the listener fires.
     */
    public void updateRoteiroPadrao(Roteiro roteiro, final ControllerListener<String> listener) {
        try {
            new UpdateRoteirosPadraoControllerAsyncTask(listener,roteiro).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (final Exception ex) {
            Log.e(TAG, "Error execunting updateRoteiroPadrao", ex);
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }

    /**
     * Starts a lookup of Equipe entries for a codcc; like the other methods it returns before the
     * result exists.
     */
    public void getEquipePorCc(String codcc, final ControllerListener<List<Equipe>> listener) {
        try {
            new GetEquipePorCcControllerAsyncTask(listener, codcc).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (final Exception ex) {
            Log.e(TAG, "Error execunting getEquipePorCc", ex);
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }
    /**
     * Non-static so that onBackground can reach the enclosing roteiroPadraoBO; the constructor
     * only stores the Roteiro for that call.
     */
    private class CreateRoteiroControllerAsyncTask extends BaseAsyncTask<Object, Object, String> {

        private Roteiro roteiro;

        public CreateRoteiroControllerAsyncTask(ControllerListener listener, Roteiro roteiro) {
            super(listener);
            this.roteiro = roteiro;
        }

        @Override
        protected String onBackground() {
            return roteiroPadraoBO.create(this.roteiro);
        }
    }

    private class GetRoteirosControllerAsyncTask extends BaseAsyncTask<Object, Object, List<Roteiro>> {

        public GetRoteirosControllerAsyncTask(ControllerListener listener) {
            super(listener);
        }

        @Override
        protected List<Roteiro> onBackground() {
            return roteiroPadraoBO.getRoteiros();
        }
    }

    /**
     * Forwards the stored numrtpadr to deleteRoteirosPad; the String result is the BO's return
     * value, unchecked here.
     */
    private class DeleteRoteirosPadControllerAsyncTask extends BaseAsyncTask<Object, Object, String> {

        private String numrtpadr;

        public DeleteRoteirosPadControllerAsyncTask(ControllerListener listener, String numrtpadr) {
            super(listener);
            this.numrtpadr = numrtpadr;
        }

        @Override
        protected String onBackground() {
            return roteiroPadraoBO.deleteRoteirosPad(this.numrtpadr);
        }
    }

    /**
     * Holds the FiltroGeral reference from construction, so edits made to it before onBackground
     * runs change the query.
     */
    private class GetRoteirosFilterControllerAsyncTask extends BaseAsyncTask<Object, Object, List<Roteiro>> {

        private FiltroGeral filtroGeral;

        public GetRoteirosFilterControllerAsyncTask(ControllerListener listener,FiltroGeral filtroGeral){
            super(listener);
            this.filtroGeral = filtroGeral;
        }

        @Override
        protected List<Roteiro> onBackground() {
            return roteiroPadraoBO.getRoteirosFilter(filtroGeral);
        }
    }

    /**
     * Passes the stored Roteiro to updateRoteiroPadrao; a failure there occurs on the pool thread,
     * outside the caller's catch.
     */
    private class UpdateRoteirosPadraoControllerAsyncTask extends BaseAsyncTask<Object, Object, String> {

        private Roteiro roteiro;

        public UpdateRoteirosPadraoControllerAsyncTask(ControllerListener listener,Roteiro roteiro) {
            super(listener);
            this.roteiro = roteiro;
        }

        @Override
        protected String onBackground() {
            return roteiroPadraoBO.updateRoteiroPadrao(this.roteiro);
        }
    }

    /**
     * Holds the codcc for getEquipePorCc; the List of Equipe the BO returns is the task result.
     */
    private class GetEquipePorCcControllerAsyncTask extends BaseAsyncTask<Object, Object, List<Equipe>> {

        private String codcc;

        public GetEquipePorCcControllerAsyncTask(ControllerListener listener,String codcc) {
            super(listener);
            this.codcc = codcc;
        }

        @Override
        protected List<Equipe> onBackground() {
            return roteiroPadraoBO.getEquipePorCc(this.codcc);
        }
    }
}
