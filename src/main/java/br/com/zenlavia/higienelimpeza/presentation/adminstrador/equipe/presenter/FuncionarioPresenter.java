/*
 * Fetches the employees of one cost center for a FuncionarioView: getFuncionarios forwards the
 * code to a FuncionarioController built in the constructor. The listener then sends the resulting
 * list to onSucessGetFuncionario or, on a BusinessException, calls onFailureGetFuncionario without
 * details.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.presenter;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.controller.ControllerListener;
import br.com.zenlavia.higienelimpeza.controller.funcionarios.FuncionarioController;
import br.com.zenlavia.higienelimpeza.data.model.Funcionario;
import br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.fragments.FuncionarioView;

import java.util.List;

public class FuncionarioPresenter {

    private FuncionarioController mFuncionarioController;
    private FuncionarioView funcionarioView;

    public FuncionarioPresenter(FuncionarioView view){
        mFuncionarioController = new FuncionarioController();
        this.funcionarioView=view;
    }

    public void getFuncionarios(String codigo_centro_custo)
    {
        // The controller method called is getCentroCustos, but it takes the cost-center code and
        // yields a List<Funcionario>, so the result is employees, not cost centers.
        mFuncionarioController.getCentroCustos(codigo_centro_custo, new ControllerListener<List<Funcionario>>() {
            @Override
            public void onSuccess(List<Funcionario> object) {
                funcionarioView.onSucessGetFuncionario(object);
            }

            @Override
            public void onError(BusinessException exception) {
                funcionarioView.onFailureGetFuncionario();
            }
        });
    }

}
