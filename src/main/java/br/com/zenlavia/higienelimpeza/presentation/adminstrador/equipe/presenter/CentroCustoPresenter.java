/*
 * Loads the cost-center list for one screen: getCentroCustos asks a CentroCustoController built in
 * the constructor, and the listener either passes the list to onSucessCentroCustos or, on a
 * BusinessException, calls onFailureCentroCustos with no details. The view given to the
 * constructor is the only receiver of results, so it must be ready for either callback once
 * getCentroCustos is called.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.presenter;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.controller.ControllerListener;
import br.com.zenlavia.higienelimpeza.controller.centrocusto.CentroCustoController;
import br.com.zenlavia.higienelimpeza.data.model.CentroCusto;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.fragments.CentroCustoView;
import br.com.zenlavia.higienelimpeza.presentation.base.presenter.BasePresenter;

import java.util.List;

public class CentroCustoPresenter extends BasePresenter {

    private CentroCustoView mCentroCustoView;
    private CentroCustoController mCentroCustoController;

    public CentroCustoPresenter(CentroCustoView mCentroCustoView) {
        this.mCentroCustoView = mCentroCustoView;
        this.mCentroCustoController = new CentroCustoController();
    }

    public void getCentroCustos(){
        mCentroCustoController.getCentroCustos(new ControllerListener<List<CentroCusto>>() {
            @Override
            public void onSuccess(List<CentroCusto> object) {
                // The list is handed over unchanged, so a receiver that edits it, as the
                // create-team screen does, edits the controller's list object.
                mCentroCustoView.onSucessCentroCustos(object);
            }

            @Override
            public void onError(BusinessException exception) {
                mCentroCustoView.onFailureCentroCustos();
            }
        });
    }

}
