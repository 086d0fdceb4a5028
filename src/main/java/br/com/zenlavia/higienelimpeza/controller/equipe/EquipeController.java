/*
 * Runs the Equipe operations (create, edit, list, activate or deactivate, verify, and adding or
 * removing operators and sectors), plus the period list, without blocking the caller. Each public
 * method wraps its arguments in a private BaseAsyncTask subclass, submits it to
 * AsyncTask.THREAD_POOL_EXECUTOR and returns at once. Each task's onBackground makes one call on
 * the controller's single EquipeBO and returns that call's result. If building or submitting a
 * task throws, the public method logs the exception and reports a GENERIC_ERROR BusinessException
 * through listener.onError instead. Tasks run on a parallel pool, so two calls made one after the
 * other are not ordered against each other.
 */
package br.com.zenlavia.higienelimpeza.controller.equipe;

import android.os.AsyncTask;
import android.util.Log;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.business.equipe.EquipeBO;
import br.com.zenlavia.higienelimpeza.controller.BaseAsyncTask;
import br.com.zenlavia.higienelimpeza.controller.ControllerListener;
import br.com.zenlavia.higienelimpeza.data.model.Equipe;
import br.com.zenlavia.higienelimpeza.data.model.Funcionario;
import br.com.zenlavia.higienelimpeza.data.model.Periodo;
import br.com.zenlavia.higienelimpeza.data.model.SetorEquipe;

import java.util.List;

public class EquipeController {

    private static final String TAG = EquipeController.class.getCanonicalName();

    /**
     * Created once in the constructor and shared by every task this controller starts. The inner
     * tasks read it through the enclosing instance, so tasks running at the same time on the pool
     * call the same EquipeBO object concurrently.
     */
    private EquipeBO equipeBO;

    public EquipeController() {
        equipeBO = new EquipeBO();
    }

    public void createEquipe(Equipe equipe, ControllerListener<String> listener) {

        // The try covers only creating and submitting the task. executeOnExecutor returns as soon
        // as the task is queued, so an exception thrown later inside onBackground happens on a
        // pool thread and never reaches this catch.
        try {

            CreateEquipeControllerAsyncTask asyncTask = new CreateEquipeControllerAsyncTask(listener, equipe);
            // THREAD_POOL_EXECUTOR lets this task run alongside other tasks instead of waiting in
            // AsyncTask's default serial queue.
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } catch (Exception e) {
            Log.e(TAG, "Error execunting createEquipe", e);
            // Runs on the caller's thread before createEquipe returns, so a listener must cope
            // with being called back during the call itself.
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }


    /**
     * The list reaches the caller only through the listener, never as a return value. If this is
     * issued right after createEquipe, it may start before that create finishes.
     */
    public void getEquipes(ControllerListener<List<Equipe>> listener) {

        try {

            GetEquipesControllerAsyncTask asyncTask = new GetEquipesControllerAsyncTask(listener);
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } catch (Exception e) {
            Log.e(TAG, "Error execunting createEquipe", e);
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }

    /**
     * Takes the same Equipe type as createEquipe but goes to EquipeBO.createEquipeFunc instead, so
     * the two entry points are not interchangeable.
     */
    public void createEquipeFunc(Equipe equipe, ControllerListener<String> listener) {

        try {

            CreateEquipeFuncControllerAsyncTask asyncTask = new CreateEquipeFuncControllerAsyncTask(listener, equipe);
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } catch (Exception e) {
            Log.e(TAG, "Error execunting getEquipes", e);
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }


    public void getPeriodos(ControllerListener<List<Periodo>> listener) {

        try {

            GetPeriodosControllerAsyncTask asyncTask = new GetPeriodosControllerAsyncTask(listener);
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } catch (Exception e) {
            Log.e(TAG, "Error execunting getPeriodos", e);
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }

    /**
     * numhigeqp is passed unchanged to EquipeBO.getOperadoresPorEqp. Nothing here checks its
     * range, so zero or negative values are submitted as they are.
     */
    public void getOperadoresPorEqp(int numhigeqp, ControllerListener<List<Funcionario>> listener) {

        try {

            GetOperadoresPorEqpControllerAsyncTask asyncTask = new GetOperadoresPorEqpControllerAsyncTask(listener, numhigeqp);
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } catch (Exception e) {
            Log.e(TAG, "Error execunting getOperadoresPorEqp", e);
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }

    public void editeEquipe(Equipe equipe, ControllerListener<String> listener) {

        try {

            EditeEquipeControllerAsyncTask asyncTask = new EditeEquipeControllerAsyncTask(listener, equipe);
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } catch (Exception e) {
            Log.e(TAG, "Error execunting editeEquipe", e);
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }

    /**
     * The work is done by EquipeBO.verificaEquipe, and its Integer result is what the listener
     * receives.
     */
    public void vreficarEquipe(int numhigeqp, ControllerListener<Integer> listener) {

        try {

            VerificarEquipeControllerAsyncTask asyncTask = new VerificarEquipeControllerAsyncTask(listener, numhigeqp);
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } catch (Exception e) {
            Log.e(TAG, "Error execunting editeEquipe", e);
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }

    /**
     * The ativa string goes unchanged to EquipeBO.desativaEquipe as its second argument. This
     * method does not interpret it, so the values it accepts are decided by the BO.
     */
    public void ativaDesativaEquipe(int numhigeqp, String ativa, ControllerListener<String> listener) {

        try {

            AtivaDesativaEquipeControllerAsyncTask asyncTask = new AtivaDesativaEquipeControllerAsyncTask(listener, numhigeqp, ativa);
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } catch (Exception e) {
            Log.e(TAG, "Error execunting desativaEquipe", e);
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }

    /**
     * DeleteOperadorEquipeControllerAsyncTask takes the listener last, unlike the listener-first
     * tasks. Keep that argument order when editing this call.
     */
    public void deletarOperador(int numhigeqp,String codprest,ControllerListener<String> listener) {

        try {

            DeleteOperadorEquipeControllerAsyncTask asyncTask = new DeleteOperadorEquipeControllerAsyncTask(numhigeqp, codprest,listener);
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } catch (Exception e) {
            Log.e(TAG, "error, executing DeleteOperadorEquipeControllerAsyncTask");
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }

    }

    /**
     * Sends the pair numhigeqp and codcc to EquipeBO.relacionaSetor on a pool thread, and the
     * String result goes to the listener. As with deletarSetor, the task constructor takes the
     * listener last.
     */
    public void relacionaSetor(int numhigeqp, String codcc, ControllerListener<String> listener){
        try {

            RelacionaSetorAsyncTask asyncTask = new RelacionaSetorAsyncTask(numhigeqp, codcc,listener);
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } catch (Exception e) {
            Log.e(TAG, "error, executing RelacionaSetorAsyncTask");
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }

    /**
     * Uses the same numhigeqp key as relacionaSetor and deletarSetor. Because each of them runs on
     * the pool, a read issued right after one of those writes may start before the write finishes.
     */
    public void getSetororEqp(int numhigeqp, ControllerListener<List<SetorEquipe>> listener) {

        try {

            GetSetorPorEqpControllerAsyncTask asyncTask = new GetSetorPorEqpControllerAsyncTask(listener, numhigeqp);
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } catch (Exception e) {
            Log.e(TAG, "Error execunting getSetororEqp", e);
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }

    public void deletarSetor(int numhigeqp,String codcc,ControllerListener<String> listener) {

        try {

            DeleteSetorEquipeControllerAsyncTask asyncTask = new DeleteSetorEquipeControllerAsyncTask(numhigeqp, codcc,listener);
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } catch (Exception e) {
            Log.e(TAG, "error, executing DeleteSetorEquipeControllerAsyncTask");
            listener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }

    }


    /**
     * Non-static inner class, so that onBackground can reach the enclosing controller's equipeBO.
     * The constructor takes a raw ControllerListener, so only createEquipe's signature keeps the
     * listener's type matched to the String result.
     */
    private class CreateEquipeControllerAsyncTask extends BaseAsyncTask<Object, Object, String> {

        /**
         * Holds the caller's Equipe reference, not a copy. Changes the caller makes to that object
         * before the task runs are seen by EquipeBO.
         */
        private Equipe equipe;

        public CreateEquipeControllerAsyncTask(ControllerListener listener, Equipe equipe) {
            super(listener);
            this.equipe = equipe;
        }

        /**
         * Runs on a pool thread. Its return value is the task's result, of type String, the third
         * BaseAsyncTask type argument.
         */
        @Override
        protected String onBackground() {
            return equipeBO.createEquipe(equipe);
        }

    }


    /**
     * EquipeBO.getEquipes takes no arguments, so no filter is applied at this level.
     */
    private class GetEquipesControllerAsyncTask extends BaseAsyncTask<Object, Object, List<Equipe>> {

        public GetEquipesControllerAsyncTask(ControllerListener listener) {
            super(listener);
        }

        @Override
        protected List<Equipe> onBackground() {
            return equipeBO.getEquipes();
        }

    }
    /**
     * Same shape as CreateEquipeControllerAsyncTask, but routed to createEquipeFunc. It also keeps
     * the Equipe reference rather than a copy.
     */
    private class CreateEquipeFuncControllerAsyncTask extends BaseAsyncTask<Object, Object, String> {

        private Equipe equipe;

        public CreateEquipeFuncControllerAsyncTask(ControllerListener listener, Equipe equipe) {
            super(listener);
            this.equipe = equipe;
        }

        @Override
        protected String onBackground() {
            return equipeBO.createEquipeFunc(equipe);
        }

    }


    private class GetPeriodosControllerAsyncTask extends BaseAsyncTask<Object, Object, List<Periodo>> {

        public GetPeriodosControllerAsyncTask(ControllerListener listener) {
            super(listener);
        }

        @Override
        protected List<Periodo> onBackground() {
            return equipeBO.getPeriodos();
        }

    }

    /**
     * The Funcionario list type comes from the third type argument, which matches the
     * ControllerListener<List<Funcionario>> that getOperadoresPorEqp accepts.
     */
    private class GetOperadoresPorEqpControllerAsyncTask extends BaseAsyncTask<Object, Object, List<Funcionario>> {

        private int numhigeqp;

        public GetOperadoresPorEqpControllerAsyncTask(ControllerListener listener, int numhigeqp) {
            super(listener);
            this.numhigeqp = numhigeqp;
        }

        @Override
        protected List<Funcionario> onBackground() {
            return equipeBO.getOperadoresPorEqp(numhigeqp);
        }

    }


    /**
     * Same shape as CreateEquipeControllerAsyncTask, but routed to editeEquipe. Edits made to the
     * Equipe after submission but before the task runs reach the BO.
     */
    private class EditeEquipeControllerAsyncTask extends BaseAsyncTask<Object, Object, String> {

        private Equipe equipe;


        public EditeEquipeControllerAsyncTask(ControllerListener listener, Equipe equipe) {
            super(listener);
            this.equipe = equipe;
        }

        @Override
        protected String onBackground() {
            return equipeBO.editeEquipe(equipe);
        }

    }

    /**
     * Carries an Integer result, the only non-String, non-list result type among these tasks.
     */
    private class VerificarEquipeControllerAsyncTask extends BaseAsyncTask<Object, Object, Integer> {

        private int numhigeqp;

        public VerificarEquipeControllerAsyncTask(ControllerListener listener, int numhigeqp) {
            super(listener);
            this.numhigeqp = numhigeqp;
        }

        @Override
        protected Integer onBackground() {
            return equipeBO.verificaEquipe(numhigeqp);
        }

    }


    private class AtivaDesativaEquipeControllerAsyncTask extends BaseAsyncTask<Object, Object, String> {

        private int numhigeqp;
        /**
         * Receives the ativa argument of ativaDesativaEquipe and is handed straight to
         * desativaEquipe.
         */
        private String valor;


        public AtivaDesativaEquipeControllerAsyncTask(ControllerListener listener, int numhigeqp, String valor) {
            super(listener);
            this.numhigeqp = numhigeqp;
            this.valor = valor;
        }

        @Override
        protected String onBackground() {
            return equipeBO.desativaEquipe(numhigeqp, valor);
        }

    }


    /**
     * The constructor puts numhigeqp and codprest before the listener, matching how
     * deletarOperador builds it.
     */
    private class DeleteOperadorEquipeControllerAsyncTask extends BaseAsyncTask<Object, Object, String> {

        private int numhigeqp;
        private String codprest;

        public DeleteOperadorEquipeControllerAsyncTask(int numhigeqp, String codprest, ControllerListener listener) {
            super(listener);
            this.numhigeqp = numhigeqp;
            this.codprest = codprest;
        }

        @Override
        protected String onBackground() {
            return equipeBO.deletarOperador(numhigeqp, codprest);
        }
    }


    /**
     * The constructor order (numhigeqp, codcc, listener) matches relacionaSetor. The codcc String
     * is passed to the BO without a null check.
     */
    private class RelacionaSetorAsyncTask extends BaseAsyncTask<Object,Object,String>{

        private int numhigeqp;
        private String codcc;

        public RelacionaSetorAsyncTask(int numhigeqp, String codcc, ControllerListener listener){
            super(listener);
            this.numhigeqp = numhigeqp;
            this.codcc = codcc;

        }

        @Override
        protected String onBackground() {
            return equipeBO.relacionaSetor(numhigeqp, codcc);
        }
    }

    private class GetSetorPorEqpControllerAsyncTask extends BaseAsyncTask<Object, Object, List<SetorEquipe>> {

        private int numhigeqp;

        public GetSetorPorEqpControllerAsyncTask(ControllerListener listener, int numhigeqp) {
            super(listener);
            this.numhigeqp = numhigeqp;
        }

        @Override
        protected List<SetorEquipe> onBackground() {
            return equipeBO.getSetorPorEqp(numhigeqp);
        }
    }


    /**
     * The constructor order matches deletarSetor. It uses the same numhigeqp and codcc pair that
     * relacionaSetor sends.
     */
    private class DeleteSetorEquipeControllerAsyncTask extends BaseAsyncTask<Object, Object, String> {

        private int numhigeqp;
        private String codcc;

        public DeleteSetorEquipeControllerAsyncTask(int numhigeqp, String codcc, ControllerListener listener) {
            super(listener);
            this.numhigeqp = numhigeqp;
            this.codcc = codcc;
        }

        @Override
        protected String onBackground() {
            return equipeBO.deletarSetor(numhigeqp, codcc);
        }
    }



}
