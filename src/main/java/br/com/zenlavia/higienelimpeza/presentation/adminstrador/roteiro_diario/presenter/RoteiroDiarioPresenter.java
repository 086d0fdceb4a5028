/*
 * Connects the daily route screen to RoteiroDiarioController: each public method passes its input
 * to one controller call along with an anonymous ControllerListener, and that listener turns the
 * outcome into a call on the view given to the constructor. Successes forward the controller's
 * status string or list unchanged. Failures call the view's matching failure method with no
 * arguments, so details of the BusinessException never reach the view. The presenter holds no
 * state besides the view and its own controller, so its methods can be called in any order.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiro_diario.presenter;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.controller.ControllerListener;
import br.com.zenlavia.higienelimpeza.controller.roteiro.RoteiroDiarioController;
import br.com.zenlavia.higienelimpeza.data.model.FiltroGeral;
import br.com.zenlavia.higienelimpeza.data.model.RoteiroDiario;
import br.com.zenlavia.higienelimpeza.data.model.TotalTarefas;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiro_diario.view.RoteiroDiarioView;

import java.util.List;

public class RoteiroDiarioPresenter {

    private RoteiroDiarioView roteiroDiarioView;
    /**
     * One controller per presenter, created with it; every request this presenter makes goes
     * through this instance.
     */
    private RoteiroDiarioController mRoteiroDiarioController = new RoteiroDiarioController();

    /**
     * The view is kept for the presenter's whole life and receives every callback; the listeners
     * call it without a null check, so it must not be null.
     */
    public RoteiroDiarioPresenter(RoteiroDiarioView roteiroDiarioView){
        this.roteiroDiarioView = roteiroDiarioView;
    }

    public void createRoteiroDiario(RoteiroDiario roteiroDiario){
        mRoteiroDiarioController.createRoteiropadrao(roteiroDiario, new ControllerListener<String>() {
            @Override
            public void onSuccess(String status) {
                roteiroDiarioView.onSucessCreateRoteiroDiario(status);
            }

            @Override
            public void onError(BusinessException businessException) {
                // The exception is dropped here; the view only learns that the create failed.
                roteiroDiarioView.onFailureCreateRoteiroDiario();
            }
        });

    }

    public void getRoteiros(){

        mRoteiroDiarioController.getRoteiros(new ControllerListener<List<RoteiroDiario>>() {
            @Override
            public void onSuccess(List<RoteiroDiario> roteiroDiario) {
                roteiroDiarioView.onsSucessGetListRotoeiros(roteiroDiario);
            }

            @Override
            public void onError(BusinessException businessException) {
                roteiroDiarioView.onFailureGetListRotoeiros();
            }
        });
    }

    /**
     * numroteiro is the route number; the fragment passes getNumeroRoteio() of the row the user
     * confirmed for deletion.
     */
    public void deleteRoeiros(int numroteiro){

            mRoteiroDiarioController.deleteRoteirosDia(numroteiro, new ControllerListener<String>() {
                @Override
                public void onSuccess(String status) {
                    roteiroDiarioView.onSucessDeleteRoteiroDia(status);
                }

                @Override
                public void onError(BusinessException businessException) {
                    roteiroDiarioView.onFailureDeleteRoteiroDia();
                }
            });
    }

    public void updateRoteiroDiario(RoteiroDiario roteiroDiario){

        mRoteiroDiarioController.updateRoteiroDiario(roteiroDiario, new ControllerListener<String>() {
            @Override
            public void onSuccess(String status) {
                roteiroDiarioView.onSuccesUpdateRoteiroDia(status);
            }

            @Override
            public void onError(BusinessException businessException) {
                roteiroDiarioView.onFailureUpdateRoteiroDia();
            }
        });
    }

    /**
     * Reports to the same two view callbacks as getRoteiros, so a filtered result replaces the
     * list exactly like a full load, and the view cannot tell the two apart.
     */
    public void getRoteirosDiarioFilter(FiltroGeral filtro){

        mRoteiroDiarioController.getRoteirosDiarioFilter(filtro, new ControllerListener<List<RoteiroDiario>>() {
            @Override
            public void onSuccess(List<RoteiroDiario> roteiroDiario) {
                roteiroDiarioView.onsSucessGetListRotoeiros(roteiroDiario);
            }

            @Override
            public void onError(BusinessException businessException) {
                roteiroDiarioView.onFailureGetListRotoeiros();
            }
        });

    }

    /**
     * Feeds the chart callbacks of the view; RoteiroDiarioFragment implements both as empty
     * methods, so there this request has no visible effect.
     */
    public void getTarefasAcompanharGrafico(){

        mRoteiroDiarioController.getTarefasAcompanharGrafico(new ControllerListener<List<TotalTarefas>>() {
            @Override
            public void onSuccess(List<TotalTarefas> totalTarefas) {
                roteiroDiarioView.onsSucessGetListTarefasAcompanharGrafico(totalTarefas);
            }

            @Override
            public void onError(BusinessException businessException) {
                roteiroDiarioView.onFailureGetListTarefasAcompanharGrafico();
            }
        });

    }


}
