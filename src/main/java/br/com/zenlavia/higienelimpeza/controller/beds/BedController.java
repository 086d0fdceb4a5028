/*
 * Loads sectors, accommodations and beds from BedsBO off the main thread. Each public method
 * starts one BaseAsyncTask subclass on AsyncTask.THREAD_POOL_EXECUTOR, so requests can run in
 * parallel. Each task calls one BedsBO method, and BaseAsyncTask delivers the list or the
 * BusinessException to the listener. getAccomodations takes a sector code and getBeds an
 * accommodation code, and each is passed unchanged to BedsBO.
 */
package br.com.zenlavia.higienelimpeza.controller.beds;

import android.os.AsyncTask;
import android.util.Log;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.business.beds.BedsBO;
import br.com.zenlavia.higienelimpeza.controller.BaseAsyncTask;
import br.com.zenlavia.higienelimpeza.controller.ControllerListener;
import br.com.zenlavia.higienelimpeza.data.model.Acomodacao;
import br.com.zenlavia.higienelimpeza.data.model.CentroCusto;
import br.com.zenlavia.higienelimpeza.data.model.Leito;

import java.util.List;

public class BedController {
    private static final String TAG = BedController.class.getName();
    /**
     * Shared by the three inner task classes, which are non-static and read it through the outer
     * instance from pool threads.
     */
    private final BedsBO bedsBO;

    public BedController() {
        this.bedsBO = new BedsBO();
    }

    public void getSectors(final ControllerListener<List<CentroCusto>> controllerListener) {

        try {
            // If starting the task throws, the error is logged and reported on the calling thread
            // with GENERIC_ERROR, so the listener runs before this method returns.
            new SectorControllerAsyncTask(controllerListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            Log.e(TAG, "Error executing: get Sector", e);
            controllerListener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }

    /**
     * The centroCusto argument becomes the task's sectorCode.
     */
    public void getAccomodations(String centroCusto, final ControllerListener<List<Acomodacao>> controllerListener) {

        try {
            new AccomodationsAsyncTask(controllerListener, centroCusto).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            Log.e(TAG, "Error Executing get Accomodations", e);
            controllerListener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }

    public void getBeds(String acomodationsCode, final ControllerListener<List<Leito>> controllerListener) {

        try {
            new BedsAsyncTask(controllerListener, acomodationsCode).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            Log.e(TAG, "Error Executing get bedsAsyncTask", e);
            controllerListener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }

    private class SectorControllerAsyncTask extends BaseAsyncTask<Object, Object, List<CentroCusto>> {

        public SectorControllerAsyncTask(ControllerListener pControllerListener) {
            super(pControllerListener);
        }

        @Override
        protected List<CentroCusto> onBackground() {
            return bedsBO.getSectors();
        }
    }

    private class AccomodationsAsyncTask extends BaseAsyncTask<Object, Object, List<Acomodacao>> {
        /**
         * Set on the calling thread in the constructor and read later on the worker thread in
         * onBackground.
         */
        String sectorCode;

        public AccomodationsAsyncTask(ControllerListener pControllerListener, String sectorCode) {
            super(pControllerListener);
            this.sectorCode = sectorCode;
        }

        @Override
        protected List<Acomodacao> onBackground() {
            return bedsBO.getAccomodations(sectorCode);
        }
    }

    private class BedsAsyncTask extends BaseAsyncTask<Object, Object, List<Leito>>{
        String accomodationsCode;
        public BedsAsyncTask(ControllerListener pControllerListener, String accomodationsCode) {
            super(pControllerListener);
            this.accomodationsCode = accomodationsCode;
        }

        @Override
        protected List<Leito> onBackground() {
            return bedsBO.getBeds(accomodationsCode);
        }
    }

}
