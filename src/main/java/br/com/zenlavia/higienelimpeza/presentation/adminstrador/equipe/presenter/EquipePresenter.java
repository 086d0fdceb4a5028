/*
 * Turns team-management requests from a screen into calls on one EquipeController and routes each
 * outcome back to the EquipeView given to the constructor. Every public method has the same shape:
 * it passes its arguments plus an anonymous ControllerListener. That listener's onSuccess forwards
 * the controller's result to a matching success callback, and its onError calls the matching
 * failure callback. The presenter keeps no state beyond these two references, so its methods need
 * no particular call order.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.presenter;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.controller.ControllerListener;
import br.com.zenlavia.higienelimpeza.controller.equipe.EquipeController;
import br.com.zenlavia.higienelimpeza.data.model.Equipe;
import br.com.zenlavia.higienelimpeza.data.model.Funcionario;
import br.com.zenlavia.higienelimpeza.data.model.Periodo;
import br.com.zenlavia.higienelimpeza.data.model.SetorEquipe;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.fragments.EquipeView;

import java.util.List;

public class EquipePresenter {

    private EquipeView mEquipeView;
    private EquipeController mEquipeController;


    public EquipePresenter(EquipeView mEquipeView) {
        this.mEquipeView = mEquipeView;
        this.mEquipeController = new EquipeController();

    }

    /**
     * Sends a new team to the controller. The String result goes to onCreateSucessEquipe as is; on
     * error the exception is dropped and onCreateFailureEquipe gets no argument.
     */
    public void createEquipe(Equipe equipe){
        mEquipeController.createEquipe(equipe, new ControllerListener<String>() {
            @Override
            public void onSuccess(String object) {
                mEquipeView.onCreateSucessEquipe(object);
            }

            @Override
            public void onError(BusinessException exception) {
                mEquipeView.onCreateFailureEquipe();
            }
        });

    }

    /**
     * Fetches the teams; the list reaches onSucessEquipes unchanged.
     */
    public void getEquipes(){
        mEquipeController.getEquipes(new ControllerListener<List<Equipe>>() {
            @Override
            public void onSuccess(List<Equipe> object) {
                mEquipeView.onSucessEquipes(object);
            }

            @Override
            public void onError(BusinessException exception) {
                mEquipeView.onFailureEquipes();
            }
        });
    }

    /**
     * Passes the whole Equipe to the controller's createEquipeFunc and reports through the
     * EquipeFunc callbacks; it takes no other argument.
     */
    public void cadastrarFuncEquipe(Equipe equipe){
        mEquipeController.createEquipeFunc(equipe, new ControllerListener<String>() {
            @Override
            public void onSuccess(String object) {
                mEquipeView.onSucessCreateEquipeFunc(object);
            }

            @Override
            public void onError(BusinessException exception) {
                mEquipeView.onFailureCreateEquipeFunc();
            }
        });

    }

    /**
     * Loads the Periodo list; a failure reaches onFailureListPeriodo without the exception.
     */
    public void getPeriodos(){
        mEquipeController.getPeriodos(new ControllerListener<List<Periodo>>() {
            @Override
            public void onSuccess(List<Periodo> object) {
                mEquipeView.onSucessListPeriodo(object);
            }

            @Override
            public void onError(BusinessException exception) {
                mEquipeView.onFailureListPeriodo();
            }
        });
    }

    /**
     * Lists the Funcionario records the controller returns for team code cod_eqp.
     */
    public void getOperadoresPorEqp(int cod_eqp){
        mEquipeController.getOperadoresPorEqp(cod_eqp, new ControllerListener<List<Funcionario>>() {
            @Override
            public void onSuccess(List<Funcionario> object) {
                mEquipeView.onSuccessListFuncionarios(object);
            }

            @Override
            public void onError(BusinessException exception) {
                mEquipeView.onFailureListFuncionarios();
            }
        });
    }

    /**
     * Sends the edited Equipe to editeEquipe; the String result goes to onSuccessEditeEquipe.
     */
    public void editeEquipe(Equipe equipe){
        mEquipeController.editeEquipe(equipe, new ControllerListener<String>() {
            @Override
            public void onSuccess(String object) {
                mEquipeView.onSuccessEditeEquipe(object);
            }

            @Override
            public void onError(BusinessException exception) {
                mEquipeView.onFailureEditeEquipe();
            }
        });
    }

    public void verificaEquipe(int codigo_equipe){
        // Calls the controller's vreficarEquipe with the team code; the Integer result is unboxed
        // into the int parameter of onSuccessVerificaEquipe.
        mEquipeController.vreficarEquipe(codigo_equipe, new ControllerListener<Integer>() {
            @Override
            public void onSuccess(Integer object) {
                mEquipeView.onSuccessVerificaEquipe(object);
            }

            @Override
            public void onError(BusinessException exception) {

                // Unlike most methods here, this failure path keeps the exception's message and
                // passes it to the view.
                mEquipeView.onFailureVerificaEquipe(exception.getMessage());
            }
        });
    }

    /**
     * Sends the team code and a status string to ativaDesativaEquipe; which status values are
     * accepted is decided by the controller, not here.
     */
    public void ativaDesativaEquipe(int cod_equipe, String status){
        mEquipeController.ativaDesativaEquipe(cod_equipe,status, new ControllerListener<String>() {
            @Override
            public void onSuccess(String object) {
                mEquipeView.onSuccessDesativarEquipe(object);
            }

            @Override
            public void onError(BusinessException exception) {
              // The exception message, not a team code, is what arrives in
              // onFailureDesativarEquipe.
              mEquipeView.onFailureDesativarEquipe(exception.getMessage());
            }
        });
    }

    /**
     * Removes an operator from a team; the team code is an int while the employee code is a
     * String, as deletarOperador takes them.
     */
    public void deletarOperadorEquipe(int cod_equipe, String cod_funcionario){
        mEquipeController.deletarOperador(cod_equipe, cod_funcionario, new ControllerListener<String>() {
            @Override
            public void onSuccess(String object) {
                mEquipeView.onSuccessDeleteOperador(object);
            }

            @Override
            public void onError(BusinessException exception) {
                mEquipeView.onFailureDeleteOperador();
            }
        });
    }

    /**
     * Links sector cod_setor to team cod_equipe; a failure goes to onFailureRelacionarSetor
     * without the exception.
     */
    public void relacionaSetor(int cod_equipe,String cod_setor){
        mEquipeController.relacionaSetor(cod_equipe, cod_setor, new ControllerListener<String>() {
            @Override
            public void onSuccess(String object) {
                mEquipeView.onSuccessRelacionaSetor(object);
            }

            @Override
            public void onError(BusinessException exception) {
                mEquipeView.onFailureRelacionarSetor();
            }
        });
    }

    public void getSetorPorEquipe(int cod_equipe){
        // Fetches the SetorEquipe links for a team through the controller's getSetororEqp.
        mEquipeController.getSetororEqp(cod_equipe, new ControllerListener<List<SetorEquipe>>() {
            @Override
            public void onSuccess(List<SetorEquipe> object) {
                mEquipeView.onSuccessSetorPorEquipe(object);
            }

            @Override
            public void onError(BusinessException exception) {
                mEquipeView.onFailureSetorPorEquipe();
            }
        });
    }

    public void deletarSetorEquipe(int cod_equipe,String cod_setor){
        // Removes one team and sector link through deletarSetor, the reverse of relacionaSetor.
        mEquipeController.deletarSetor(cod_equipe, cod_setor, new ControllerListener<String>() {
            @Override
            public void onSuccess(String object) {
                mEquipeView.onSuccessDeleteSetor(object);
            }

            @Override
            public void onError(BusinessException exception) {
                mEquipeView.onFailureDeleteSetor();
            }
        });
    }

 

}
