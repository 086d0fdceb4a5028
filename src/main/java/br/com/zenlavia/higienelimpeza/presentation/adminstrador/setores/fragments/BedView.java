/*
 * Callbacks through which a view receives the outcome of loading accommodations, CentroCusto
 * sectors and beds, each as a success carrying the loaded list or a failure.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.setores.fragments;

import br.com.zenlavia.higienelimpeza.data.model.Acomodacao;
import br.com.zenlavia.higienelimpeza.data.model.CentroCusto;
import br.com.zenlavia.higienelimpeza.data.model.Leito;
import br.com.zenlavia.higienelimpeza.presentation.base.interfaces.BaseView;

import java.util.List;

public interface BedView extends BaseView {

    void onGetAccomodationsSucess(List<Acomodacao> acomodacoes);
    void onGetAccomodationsFailure();
    void onGetSectorSucess(List<CentroCusto> centrosCusto);
    void onGetSectorFailure();
    void onGetLeitoSucess(List<Leito> leitos);
    /**
     * Like the other failure callbacks, this one carries no error detail.
     */
    void onGeLeitoFailure();

}
