package br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.fragments;

import br.com.zenlavia.higienelimpeza.data.model.Funcionario;

import java.util.List;

/**
 * Results of FuncionarioPresenter.getFuncionarios. EquipeFragment treats null or an empty list as
 * having no employees.
 */
public interface FuncionarioView {
    public void onSucessGetFuncionario(List<Funcionario> funcionarios);

    public void onFailureGetFuncionario();

}
