/*
 * Wraps RoteiroPadraoDAO for standard routes, covering create, list, filtered list, update and
 * delete, and also looks up Equipe records by a cc string. Each public method asserts an internet
 * connection before its try block, so that check's exception is not translated. It then makes
 * exactly one DAO call and returns the result unchanged. Error mapping is uniform:
 * PersistenceException becomes a GENERIC_ERROR with no message, BusinessException is rethrown as
 * is, and other exceptions become a GENERIC_ERROR with a fixed prefix plus the cause's message.
 */
package br.com.zenlavia.higienelimpeza.business.roteiro;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.business.connection.ConnectionBO;
import br.com.zenlavia.higienelimpeza.data.dao.PersistenceException;
import br.com.zenlavia.higienelimpeza.data.dao.roteiro.RoteiroPadraoDAO;
import br.com.zenlavia.higienelimpeza.data.model.Equipe;
import br.com.zenlavia.higienelimpeza.data.model.FiltroGeral;
import br.com.zenlavia.higienelimpeza.data.model.Roteiro;

import java.util.List;

public class RoteiroPadraoBO {

    /**
     * Assigned only in the constructor; every method of one instance shares this DAO and the
     * connection checker.
     */
    private RoteiroPadraoDAO roteiroPadraoDAO;
    private ConnectionBO connectionBO;

    public RoteiroPadraoBO() {

        roteiroPadraoDAO = new RoteiroPadraoDAO();
        connectionBO = new ConnectionBO();
    }

    public String create(Roteiro roteiro) {
        connectionBO.assertInternetConnection();
        try {
            return roteiroPadraoDAO.create(roteiro);
        } catch (PersistenceException e) {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        } catch (BusinessException e) {
            throw e;
        } catch (Exception e) {
            String messageError = "Generic get createRoteiroPadrao error" + e.getMessage();
            throw new BusinessException(messageError, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }

    /**
     * Returns every Roteiro that the DAO's getRoteiros yields, with no filter applied here;
     * getRoteirosFilter is the filtered counterpart.
     */
    public List<Roteiro> getRoteiros() {
        connectionBO.assertInternetConnection();
        try {
            return roteiroPadraoDAO.getRoteiros();
        } catch (PersistenceException e) {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        } catch (BusinessException e) {
            throw e;
        } catch (Exception e) {
            String messageError = "Generic get get Equipes error" + e.getMessage();
            throw new BusinessException(messageError, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }

    /**
     * Unlike RoteiroDiarioBO's delete, the id here is a String, and it is passed unchanged to
     * deleteRoteirPadrao.
     */
    public String deleteRoteirosPad(String id) {
        connectionBO.assertInternetConnection();
        try {
            return roteiroPadraoDAO.deleteRoteirPadrao(id);
        } catch (PersistenceException e) {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        } catch (BusinessException e) {
            throw e;
        } catch (Exception e) {
            String messageError = "Generic get delete getRoteiros error" + e.getMessage();
            throw new BusinessException(messageError, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }

    /**
     * The FiltroGeral reaches getRoteirosFilter untouched; no field is checked or defaulted here.
     */
    public List<Roteiro> getRoteirosFilter(FiltroGeral filter) {
        connectionBO.assertInternetConnection();
        try {
            return roteiroPadraoDAO.getRoteirosFilter(filter);
        } catch (PersistenceException e) {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        } catch (BusinessException e) {
            throw e;
        } catch (Exception e) {
            String messageError = "Generic get get getRoteirosFilter error" + e.getMessage();
            throw new BusinessException(messageError, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }

    /**
     * Forwards the whole Roteiro to updateRoteiro and returns the DAO's String result.
     */
    public String updateRoteiroPadrao(Roteiro roteiro) {
        connectionBO.assertInternetConnection();
        try {
            return roteiroPadraoDAO.updateRoteiro(roteiro);
        } catch (PersistenceException e) {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        } catch (BusinessException e) {
            throw e;
        } catch (Exception e) {
            String messageError = "Generic get updateRoteiroPadrao error" + e.getMessage();
            throw new BusinessException(messageError, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }

     /**
      * The cc argument is passed straight to getEquipePorCc; this method does not reject a null or
      * empty value.
      */
     public List <Equipe> getEquipePorCc(String cc) {
        connectionBO.assertInternetConnection();
        try {
            return roteiroPadraoDAO.getEquipePorCc(cc);
        } catch (PersistenceException e) {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        } catch (BusinessException e) {
            throw e;
        } catch (Exception e) {
            // As in the other methods, the cause message is appended directly, so "boom" gives
            // "Generic get get getEquipePorCc errorboom".
            String messageError = "Generic get get getEquipePorCc error" + e.getMessage();
            throw new BusinessException(messageError, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }
}
