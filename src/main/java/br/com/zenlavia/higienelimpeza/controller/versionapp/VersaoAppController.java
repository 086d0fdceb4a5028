/*
 * Fetches the list of app versions off the main thread. getVersionApp starts a
 * GetVersionAppAsyncTask on AsyncTask.THREAD_POOL_EXECUTOR, whose onBackground asks the
 * controller's VersionAppBO for the list, and the caller's listener goes to BaseAsyncTask. The
 * listener hears of an error directly from this class only when starting the task throws.
 */
package br.com.zenlavia.higienelimpeza.controller.versionapp;

import android.os.AsyncTask;
import android.util.Log;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.business.versaoapp.VersionAppBO;
import br.com.zenlavia.higienelimpeza.controller.BaseAsyncTask;
import br.com.zenlavia.higienelimpeza.controller.ControllerListener;
import br.com.zenlavia.higienelimpeza.data.model.VersionApp;

import java.util.List;

public class VersaoAppController{

    private static String TAG = VersaoAppController.class.getName();
    private VersionAppBO versaoAppBO;

    public VersaoAppController(){
         versaoAppBO = new VersionAppBO();
    }

    public void getVersionApp(ControllerListener<List<VersionApp>> controllerListener){
        try{
            new GetVersionAppAsyncTask(controllerListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }catch (Exception e){
            Log.e(TAG, "Error executing: get version", e);
            controllerListener.onError(new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR));
        }
    }

    /**
     * The class is inner (non-static) so it can use the versaoAppBO of the controller that started
     * it.
     */
    private class GetVersionAppAsyncTask extends BaseAsyncTask<Object, Object, List<VersionApp>>{

        public GetVersionAppAsyncTask(ControllerListener controllerListener){
            super(controllerListener);
        }

        @Override
        protected List<VersionApp> onBackground(){
            return versaoAppBO.getVersionApp();
        }
    }
}
