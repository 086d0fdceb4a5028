/*
 * Callback contract for controller results: onSuccess gets a typed value, onError gets a
 * BusinessException, and Simple carries no data.
 */
package br.com.zenlavia.higienelimpeza.controller;

import br.com.zenlavia.higienelimpeza.business.BusinessException;

public interface ControllerListener<T> {
    void onSuccess(T o);
    void onError(BusinessException error);

    interface Simple {
        void onSuccess();
        void onError();
    }
}
