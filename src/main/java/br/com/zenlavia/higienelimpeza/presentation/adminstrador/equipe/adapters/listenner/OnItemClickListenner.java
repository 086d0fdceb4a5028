/*
 * Reports a tapped Funcionario row; EquipeFragment adds it when isClick is true and removes it
 * otherwise.
 */
package br.com.zenlavia.higienelimpeza.presentation.adminstrador.equipe.adapters.listenner;

import br.com.zenlavia.higienelimpeza.data.model.Funcionario;

public interface OnItemClickListenner {

    void onClick(Funcionario funcionario, int position, boolean isClick);

}
