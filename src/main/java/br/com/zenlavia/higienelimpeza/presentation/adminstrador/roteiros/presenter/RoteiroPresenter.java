/*
 * Connects the route screens to RoteiroPadraoController. Each public method makes one asynchronous
 * controller call and passes the result to the matching success or failure method of the
 * RoteiroView given at construction. Failure callbacks receive no arguments, so the
 * BusinessException is not passed on to the view. The presenter keeps no state besides the
 * controller and the view, and its methods can be called in any order.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiros.presenter;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.controller.ControllerListener;
import br.com.zenlavia.higienelimpeza.controller.roteiro.RoteiroPadraoController;
import br.com.zenlavia.higienelimpeza.data.model.Equipe;
import br.com.zenlavia.higienelimpeza.data.model.FiltroGeral;
import br.com.zenlavia.higienelimpeza.data.model.Roteiro;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.roteiros.view.RoteiroView;

import java.util.List;

public class RoteiroPresenter {

    /**
     * The presenter creates its own controller, so callers cannot supply another one.
     */
    private RoteiroPadraoController mRoteiroPadraoController = new RoteiroPadraoController();
    private RoteiroView roteiroView;

    public RoteiroPresenter(RoteiroView roteiroView) {
        this.roteiroView = roteiroView;
    }

    /**
     * Despite its name, this sends the Roteiro to createRoteiropadrao. The String returned on
     * success goes straight to onSucessCreateRoteiro.
     */
    public void createEquipe(Roteiro roteiro){
        mRoteiroPadraoController.createRoteiropadrao(roteiro, new ControllerListener<String>() {
            @Override
            public void onSuccess(String objeto) {
                roteiroView.onSucessCreateRoteiro(objeto);
            }

            @Override
            public void onError(BusinessException e) {
                roteiroView.onFailureCreateRoteiro();
            }
        });
    }

    /**
     * The view receives the list unchanged. Whether it can be null depends on the controller,
     * which is why the fragment checks for null.
     */
    public void getRoteiros(){
        mRoteiroPadraoController.getRoteiros(new ControllerListener<List<Roteiro>>() {
            @Override
            public void onSuccess(List<Roteiro> objeto) {
                roteiroView.onSucessListRoteiros(objeto);
            }

            @Override
            public void onError(BusinessException e) {
                roteiroView.onFailureListRoteiros();
            }
        });
    }

    /**
     * The route is identified by its number string. RoteiroFragment passes getNumrtpadr here.
     */
    public void deleteRoeiros(String numeroRoteiro){
        mRoteiroPadraoController.deleteRoteiros(numeroRoteiro, new ControllerListener<String>() {
            @Override
            public void onSuccess(String objeto) {
                roteiroView.onSucessDeleteRoteiro(objeto);
            }

            @Override
            public void onError(BusinessException e) {
                roteiroView.onFailureDeleteRoteiro();
            }
        });
    }

    /**
     * Results go to the separate Filter callbacks, so a view can tell filtered results apart from
     * a full listing.
     */
    public void getRoteirosFilter(FiltroGeral filtroGeral){
        mRoteiroPadraoController.getRoteirosFilter(filtroGeral, new ControllerListener<List<Roteiro>>() {
            @Override
            public void onSuccess(List<Roteiro> objeto) {
                roteiroView.onSucessListRoteirosFilter(objeto);
            }

            @Override
            public void onError(BusinessException e) {
                roteiroView.onFailureListRoteirosFilter();
            }
        });
    }

    /**
     * The same Roteiro is passed to updateRoteiroPadrao. The String from the controller is
     * reported as the success message.
     */
    public void  update(Roteiro roteiro){
        mRoteiroPadraoController.updateRoteiroPadrao(roteiro, new ControllerListener<String>() {
            @Override
            public void onSuccess(String objeto) {
                roteiroView.onSucessUpdateRoteiro(objeto);
            }

            @Override
            public void onError(BusinessException e) {
                roteiroView.onFailureUpdateRoteiro();
            }
        });
    }

    /**
     * Looks up the teams (Equipe) for one cost-centre code. The list goes to
     * onSucessGetEquipePorCc.
     */
    public void getEquipePorCc(String cc){
        mRoteiroPadraoController.getEquipePorCc(cc, new ControllerListener<List<Equipe>>() {
            @Override
            public void onSuccess(List<Equipe> objeto) {
                roteiroView.onSucessGetEquipePorCc(objeto);
            }

            @Override
            public void onError(BusinessException e) {
                roteiroView.onFailureGetEquipePorCc();
            }
        });
    }
}
