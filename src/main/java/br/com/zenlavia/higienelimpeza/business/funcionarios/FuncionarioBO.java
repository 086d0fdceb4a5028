/*
 * Fetches the employees for a given centroCusto string through FuncionariosDAO after asserting an
 * internet connection. Every failure other than a BusinessException is converted into a
 * GENERIC_ERROR BusinessException.
 */
package br.com.zenlavia.higienelimpeza.business.funcionarios;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.business.connection.ConnectionBO;
import br.com.zenlavia.higienelimpeza.data.dao.PersistenceException;
import br.com.zenlavia.higienelimpeza.data.dao.funcionarios.FuncionariosDAO;
import br.com.zenlavia.higienelimpeza.data.model.Funcionario;

import java.util.List;

public class FuncionarioBO {

    private final FuncionariosDAO funcionariosDAO;
    private ConnectionBO connectionBO;

    public FuncionarioBO() {

        funcionariosDAO = new FuncionariosDAO();
        connectionBO = new ConnectionBO();
    }

    /**
     * The centroCusto string goes unchanged to getListFuncionarios. The PersistenceException
     * branch drops the cause's message, while other exceptions keep it after the prefix.
     */
    public List<Funcionario> getCentroCustos(String centroCusto) {
        connectionBO.assertInternetConnection();
        try {
            return funcionariosDAO.getListFuncionarios(centroCusto);
        } catch (PersistenceException e) {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        } catch (BusinessException e) {
            throw e;
        } catch (Exception e) {
            String messageError = "Generic get Funcionarios error" + e.getMessage();
            throw new BusinessException(messageError, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }
}
