/*
 * Guards calls to the eventual-task data layer. Each public method first asserts that an internet
 * connection is available, then makes one EventualDAO call and returns its result unchanged.
 * Failures are normalized so callers see BusinessException: a PersistenceException becomes a
 * GENERIC_ERROR with no message, a BusinessException passes through, and any other exception
 * becomes a GENERIC_ERROR whose message is a fixed prefix plus the cause's message. The connection
 * check runs outside the try, so whatever it throws reaches the caller unwrapped.
 */
package br.com.zenlavia.higienelimpeza.business.eventual;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.business.connection.ConnectionBO;
import br.com.zenlavia.higienelimpeza.data.dao.PersistenceException;
import br.com.zenlavia.higienelimpeza.data.dao.eventual.EventualDAO;
import br.com.zenlavia.higienelimpeza.data.model.Eventual;
import br.com.zenlavia.higienelimpeza.data.model.TarefasOperador;

import java.util.List;

public class EventualBO {

    /**
     * Each EventualBO builds its own DAO and connection checker in the constructor, and neither
     * field is reassigned anywhere in this class.
     */
    private EventualDAO mEventualDAO;
    private ConnectionBO connectionBO;
    public EventualBO() {

        mEventualDAO = new EventualDAO();
        connectionBO  = new ConnectionBO();
    }


    public String create(Eventual eventual) {
        connectionBO.assertInternetConnection();
        try {
            return mEventualDAO.create(eventual);
        } catch (PersistenceException e) {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        } catch (BusinessException e) {
            throw  e;
        } catch (Exception e) {
            // The prefix has no separator, so a cause message "timeout" yields "Generic get
            // createEventualBO errortimeout", and a null cause message appends the text "null".
            String messageError = "Generic get createEventualBO error" + e.getMessage();
            throw new BusinessException(messageError, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }

    public List<TarefasOperador> getEventual(String codigo) {
        connectionBO.assertInternetConnection();
        try {
            // Returns the DAO's TarefasOperador list for the given code; this method adds no
            // filtering and no null check.
            return mEventualDAO.getEventual(codigo);
        } catch (PersistenceException e) {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        } catch (BusinessException e) {
            throw  e;
        } catch (Exception e) {
            String messageError = "Generic Error get TarefasEventuais error: "  + e.getMessage();
            throw new BusinessException(messageError, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }

    public List<Eventual> getAllList () {
        connectionBO.assertInternetConnection();
        try {
            return mEventualDAO.getAllAlist();
        } catch (PersistenceException e) {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        } catch (BusinessException e) {
            throw  e;
        } catch (Exception e) {
            String messageError = "Generic Error get getAllList error: "  + e.getMessage();
            throw new BusinessException(messageError, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }

    public String delete(int id) {
        connectionBO.assertInternetConnection();
        try {
            return mEventualDAO.delete(id);
        } catch (PersistenceException e) {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        } catch (BusinessException e) {
            throw  e;
        } catch (Exception e) {
            String messageError = "Generic get delete Eventual error" + e.getMessage();
            throw new BusinessException(messageError, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }
}
