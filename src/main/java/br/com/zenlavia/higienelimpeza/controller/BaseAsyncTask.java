/*
 * Base for background work that reports to a ControllerListener. Subclasses implement
 * onBackground, which doInBackground runs on the worker thread while recording any
 * BusinessException. onPostExecute then calls onError with that exception, or onSuccess with the
 * result. Exceptions other than BusinessException are not caught here.
 */
package br.com.zenlavia.higienelimpeza.controller;

import android.os.AsyncTask;

import br.com.zenlavia.higienelimpeza.business.BusinessException;

@SuppressWarnings("ConstantConditions")
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private ControllerListener mControllerListener;
    private BusinessException mErrorCode = null;


    public BaseAsyncTask(ControllerListener pControllerListener) {
        mControllerListener = pControllerListener;
    }

    @SafeVarargs
    @Override
    protected final Result doInBackground(Params... params) {
        try {
            return onBackground();
        } catch (BusinessException be) {
            // Kept for onPostExecute, which runs after this method and uses it to choose onError
            // over onSuccess.
            mErrorCode = be;
            return null;
        }

    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(Object result) {
        // With a null listener both outcomes are dropped.
        if (mControllerListener != null) {
            if (mErrorCode == null) {
                mControllerListener.onSuccess(result);
            } else {
                mControllerListener.onError(mErrorCode);
            }
        }
    }

    protected abstract Result onBackground();
}
