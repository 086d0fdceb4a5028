/*
 * Exposes an operator's to-do list and the start of a task by delegating to OperadorDAO. Each call
 * is preceded by a connectivity assertion that runs outside the try, so its exception is not
 * wrapped. Both methods map errors the same way: PersistenceException becomes a GENERIC_ERROR with
 * no message, BusinessException is rethrown, and anything else becomes a GENERIC_ERROR carrying a
 * prefix plus the cause's message.
 */
package br.com.zenlavia.higienelimpeza.business.operador;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.business.connection.ConnectionBO;
import br.com.zenlavia.higienelimpeza.data.dao.PersistenceException;
import br.com.zenlavia.higienelimpeza.data.dao.operador.OperadorDAO;
import br.com.zenlavia.higienelimpeza.data.model.Higexec;
import br.com.zenlavia.higienelimpeza.data.model.IdCurrentHigexec;
import br.com.zenlavia.higienelimpeza.data.model.TarefasOperador;

import java.util.List;

public class OperadorBO {

    private OperadorDAO operadorDAO;
    private ConnectionBO connectionBO;

    public OperadorBO() {

        operadorDAO = new OperadorDAO();
        connectionBO = new ConnectionBO();
    }

    public List<TarefasOperador> getListaToDo(String funcionario) {
        connectionBO.assertInternetConnection();
        try {
            return operadorDAO.getListaToDo(funcionario);
        } catch (PersistenceException e) {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        } catch (BusinessException e) {
            throw e;
        } catch (Exception e) {
            String messageError = "Generic get getListaToDo error" + e.getMessage();
            throw new BusinessException(messageError, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }

    /**
     * Passes the Higexec object to setInicioTarefa and returns the IdCurrentHigexec list the DAO
     * produces, without inspecting it.
     */
    public List<IdCurrentHigexec> setTarefaInicio(Higexec iniciar) {
        connectionBO.assertInternetConnection();
        try {
            return operadorDAO.setInicioTarefa(iniciar);
        } catch (PersistenceException e) {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        } catch (BusinessException e) {
            throw e;
        } catch (Exception e) {
            String messageError = "Generic get setTarefaInicio error" + e.getMessage();
            throw new BusinessException(messageError, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }
}
