/*
 * Wraps RoteiroDiarioDAO for daily routes: creating, listing, filtering, updating and deleting
 * them, plus a TotalTarefas list from getTarefasAcompanharGrafico. Every public method follows one
 * sequence: assert an internet connection outside the try, make a single DAO call, and return its
 * result unchanged. The three catch clauses keep specific before general. PersistenceException
 * becomes a GENERIC_ERROR with no message, BusinessException is rethrown so it is not wrapped
 * again, and anything else becomes a GENERIC_ERROR with a prefix plus the cause's message.
 */
package br.com.zenlavia.higienelimpeza.business.roteiro;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.business.connection.ConnectionBO;
import br.com.zenlavia.higienelimpeza.data.dao.PersistenceException;
import br.com.zenlavia.higienelimpeza.data.dao.roteiro.RoteiroDiarioDAO;
import br.com.zenlavia.higienelimpeza.data.model.FiltroGeral;
import br.com.zenlavia.higienelimpeza.data.model.RoteiroDiario;
import br.com.zenlavia.higienelimpeza.data.model.TotalTarefas;

import java.util.List;

public class RoteiroDiarioBO {

    /**
     * Both fields are assigned once in the constructor, so every method of one instance uses the
     * same DAO and the same connection checker.
     */
    private RoteiroDiarioDAO roteiroDiarioDAO;
    private ConnectionBO connectionBO;

    public RoteiroDiarioBO() {

        roteiroDiarioDAO = new RoteiroDiarioDAO();
        connectionBO = new ConnectionBO();
    }

    public String create(RoteiroDiario roteiroDiario) {
        connectionBO.assertInternetConnection();
        try {
            return roteiroDiarioDAO.create(roteiroDiario);
        } catch (PersistenceException e) {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        } catch (BusinessException e) {
            throw  e;
        } catch (Exception e) {
            // With no space after "error", a cause message "x" produces "Generic get
            // createRoteiroDiario errorx", and a null cause message adds "null".
            String messageError = "Generic get createRoteiroDiario error" + e.getMessage();
            throw new BusinessException(messageError, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }

    public List<RoteiroDiario> getRoteiros() {
        connectionBO.assertInternetConnection();
        try {
            return roteiroDiarioDAO.getListaRoteiros();
        } catch (PersistenceException e) {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        } catch (BusinessException e) {
            throw  e;
        } catch (Exception e) {
            String messageError = "Generic get get RoteiroDiario error" + e.getMessage();
            throw new BusinessException(messageError, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }

    /**
     * Takes a boxed Integer and passes it straight to deleteRoteirDia; this method does no null
     * check of its own.
     */
    public String deleteRoteirosDia(Integer id) {
        connectionBO.assertInternetConnection();
        try {
            return roteiroDiarioDAO.deleteRoteirDia(id);
        } catch (PersistenceException e) {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        } catch (BusinessException e) {
            throw  e;
        } catch (Exception e) {
            String messageError = "Generic get delete deleteRoteiros error" + e.getMessage();
            throw new BusinessException(messageError, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }

    /**
     * Forwards the whole RoteiroDiario to updateRoteiro and returns the DAO's String result as is.
     */
    public String updateRoteiroDiario(RoteiroDiario roteiro) {
        connectionBO.assertInternetConnection();
        try {
            return roteiroDiarioDAO.updateRoteiro(roteiro);
        } catch (PersistenceException e) {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        } catch (BusinessException e) {
            throw  e;
        } catch (Exception e) {
            String messageError = "Generic get updateRoteiroDiario error" + e.getMessage();
            throw new BusinessException(messageError, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }

    /**
     * The FiltroGeral is passed to the DAO untouched; this method neither validates nor defaults
     * any of its fields.
     */
    public List <RoteiroDiario> getRoteirosDiariosFilter(FiltroGeral filtro) {
        connectionBO.assertInternetConnection();
        try {
            return roteiroDiarioDAO.getRoteirosDiarioFilter(filtro);
        } catch (PersistenceException e) {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        } catch (BusinessException e) {
            throw  e;
        } catch (Exception e) {
            String messageError = "Generic get get getRoteirosDiariosFilter error" + e.getMessage();
            throw new BusinessException(messageError, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }

    /**
     * Takes no arguments and returns the TotalTarefas list from the DAO, with the same connection
     * check and error mapping as the other methods.
     */
    public List <TotalTarefas> getTarefasAcompanharGrafico() {
        connectionBO.assertInternetConnection();
        try {
            return roteiroDiarioDAO.getTarefasAcompanharGrafico();
        } catch (PersistenceException e) {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        } catch (BusinessException e) {
            throw  e;
        } catch (Exception e) {
            String messageError = "Generic get get getTarefasAcompanharGrafico error" + e.getMessage();
            throw new BusinessException(messageError, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }

}
