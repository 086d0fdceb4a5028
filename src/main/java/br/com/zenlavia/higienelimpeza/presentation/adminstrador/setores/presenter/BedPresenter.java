/*
 * Loads the three levels of the bed hierarchy. These are all sectors, the accommodations of a
 * given sector code and the beds of a given accommodation code. Each method gives BedController a
 * listener that passes the list unchanged to a success callback on BedView. On a BusinessException
 * it calls a failure callback with no arguments, so the view never learns the cause.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.setores.presenter;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.controller.ControllerListener;
import br.com.zenlavia.higienelimpeza.controller.beds.BedController;
import br.com.zenlavia.higienelimpeza.data.model.Acomodacao;
import br.com.zenlavia.higienelimpeza.data.model.CentroCusto;
import br.com.zenlavia.higienelimpeza.data.model.Leito;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.setores.fragments.BedView;

import java.util.List;

/**
 * Sectors, accommodations and beds through BedController, answered through BedView.
 */
public class BedPresenter {

    private BedView mBedView;
    private BedController mBedController;

    public BedPresenter(BedView mBedView) {
        this.mBedView = mBedView;
        // Each presenter builds its own controller, so it shares no controller state with other
        // screens.
        this.mBedController = new BedController();
    }

    public void getSectors() {
        mBedController.getSectors(new ControllerListener<List<CentroCusto>>() {
            @Override
            public void onSuccess(List<CentroCusto> object) {
                mBedView.onGetSectorSucess(object);
            }

            @Override
            public void onError(BusinessException exception) {
                // The exception is dropped here; only the fact of failure reaches the view.
                mBedView.onGetSectorFailure();
            }
        });
    }

    /**
     * codcc is passed unchanged. The view must supply a sector code, which getSectors results can
     * provide.
     */
    public void getAccomodations(String codcc) {
        mBedController.getAccomodations(codcc, new ControllerListener<List<Acomodacao>>() {
            @Override
            public void onSuccess(List<Acomodacao> object) {
                mBedView.onGetAccomodationsSucess(object);
            }

            @Override
            public void onError(BusinessException exception) {
                mBedView.onGetAccomodationsFailure();
            }
        });
    }

    /**
     * codaco is passed unchanged, in the same way that accommodation codes come from
     * getAccomodations results.
     */
    public void getBeds(String codaco) {
        mBedController.getBeds(codaco, new ControllerListener<List<Leito>>() {
            @Override
            public void onSuccess(List<Leito> object) {
                mBedView.onGetLeitoSucess(object);
            }

            @Override
            public void onError(BusinessException exception) {
                mBedView.onGeLeitoFailure();
            }
        });
    }
}
