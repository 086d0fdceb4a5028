/*
 * Fetches the app version list through VersionAppDAO after asserting an internet connection. DAO
 * failures become a BusinessException with GENERIC_ERROR. A BusinessException raised inside the
 * try is rethrown unchanged, and any other exception keeps its message in the new one.
 */
package br.com.zenlavia.higienelimpeza.business.versaoapp;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.business.connection.ConnectionBO;
import br.com.zenlavia.higienelimpeza.data.dao.PersistenceException;
import br.com.zenlavia.higienelimpeza.data.dao.versaoapp.VersionAppDAO;
import br.com.zenlavia.higienelimpeza.data.model.VersionApp;

import java.util.List;

public class VersionAppBO {

    private VersionAppDAO versaoAppDAO;
    private ConnectionBO connectionBO;

    public VersionAppBO(){
        versaoAppDAO = new VersionAppDAO();
        connectionBO = new ConnectionBO();
    }
    public List<VersionApp> getVersionApp() {
        // Runs before the try, so a failure here is not rewrapped.
        connectionBO.assertInternetConnection();
        try {
            return versaoAppDAO.getVersionApp();
        } catch (PersistenceException persistenceException) {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        } catch (BusinessException be) {
            throw be;
        } catch (Exception e) {
            String msg = "Generic get version error " + e.getMessage();
            throw new BusinessException(msg, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }
}
