/*
 * Receives the outcome of loading centros de custo: the list on success, or a bare failure signal.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.fragments;

import br.com.zenlavia.higienelimpeza.data.model.CentroCusto;

import java.util.List;

public interface CentroCustoView {

    public void onSucessCentroCustos(List<CentroCusto> centroCustos);
    public void onFailureCentroCustos();

}
