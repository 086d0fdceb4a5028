/*
 * Pairs of success and failure callbacks through which team operations report back to the screen.
 * They cover fetching and creating equipes, attaching funcionarios, setor links and listings,
 * periods, deleting operators and setores, VerificaEquipe, DesativarEquipe, EditeEquipe and
 * listing funcionarios. Each success carries a list, a result string or, for VerificaEquipe, an
 * int. Each failure carries nothing or a string. EquipeFragment gives a body to only some of them.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.fragments;

import br.com.zenlavia.higienelimpeza.data.model.Equipe;
import br.com.zenlavia.higienelimpeza.data.model.Funcionario;
import br.com.zenlavia.higienelimpeza.data.model.Periodo;
import br.com.zenlavia.higienelimpeza.data.model.SetorEquipe;

import java.util.List;

public interface EquipeView {

    public void onSucessEquipes(List<Equipe> equipes);

    public void onFailureEquipes();

    public void onCreateSucessEquipe(String equipe);

    public void onCreateFailureEquipe();

    public void onSucessCreateEquipeFunc(String result);

    public void onFailureCreateEquipeFunc();

    public void onSuccessRelacionaSetor(String result);

    public void onFailureRelacionarSetor();

    public void onSuccessSetorPorEquipe(List<SetorEquipe> setorEquipe);

    public void onFailureSetorPorEquipe();

    public void onSucessListPeriodo(List<Periodo> periodoList);

    public void onFailureListPeriodo();

    public void onSuccessDeleteOperador(String result);

    public void onFailureDeleteOperador();

    public void onSuccessDeleteSetor(String result);

    public void onFailureDeleteSetor();

    public void onSuccessVerificaEquipe(int result);

    public void onFailureVerificaEquipe(String result);

    public void onSuccessDesativarEquipe(String result);

    public void onFailureDesativarEquipe(String result);

    public void onSuccessEditeEquipe(String result);

    public void onFailureEditeEquipe();

    public void onSuccessListFuncionarios(List<Funcionario> operadores);

    public void onFailureListFuncionarios();
}
