/*
 * Creates and deletes PushPre records through PushPreDAO, asserting an internet connection before
 * each call.
 */
package br.com.zenlavia.higienelimpeza.business.pushpre;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.business.connection.ConnectionBO;
import br.com.zenlavia.higienelimpeza.data.dao.PersistenceException;
import br.com.zenlavia.higienelimpeza.data.dao.notification.PushPreDAO;
import br.com.zenlavia.higienelimpeza.data.model.PushPre;

public class PushPreBO {

   /**
    * Both collaborators are created in the constructor and are not reassigned afterwards.
    */
   private PushPreDAO mPushPreDAO;
   private ConnectionBO connectionBO;
    
    public PushPreBO() {
        
        mPushPreDAO = new PushPreDAO();
        connectionBO  = new ConnectionBO();
    }
    
    /**
     * Any exception other than PersistenceException or BusinessException becomes a GENERIC_ERROR
     * whose message is the prefix followed directly by the cause's message.
     */
    public String create(PushPre pre) {
        connectionBO.assertInternetConnection();
        try {
            return mPushPreDAO.create(pre);
        } catch (PersistenceException e) {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        } catch (BusinessException e) {
            throw  e;
        } catch (Exception e) {
            String messageError = "Generic get createPushPreBO error" + e.getMessage();
            throw new BusinessException(messageError, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }

    /**
     * Only PersistenceException is translated here; any other exception from the DAO, including a
     * BusinessException, reaches the caller exactly as thrown.
     */
    public String delete(String id) {
        connectionBO.assertInternetConnection();
        try {
            return mPushPreDAO.delete(id);
        } catch (PersistenceException e) {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }
}
