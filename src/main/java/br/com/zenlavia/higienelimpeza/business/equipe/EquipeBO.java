/*
 * Business facade over EquipeDAO for Equipe records and their links to Funcionario, Periodo and
 * SetorEquipe data. Every public method follows one sequence: it asserts an internet connection
 * through ConnectionBO outside the try, forwards its arguments unchanged to the matching DAO
 * method and returns the result directly. Exceptions are converted to BusinessException: a
 * PersistenceException becomes a GENERIC_ERROR with no message, a BusinessException is rethrown as
 * is, and any other exception becomes a GENERIC_ERROR whose text is a fixed prefix followed by the
 * cause's message.
 */
package br.com.zenlavia.higienelimpeza.business.equipe;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.business.connection.ConnectionBO;
import br.com.zenlavia.higienelimpeza.data.dao.PersistenceException;
import br.com.zenlavia.higienelimpeza.data.dao.equipe.EquipeDAO;
import br.com.zenlavia.higienelimpeza.data.model.Equipe;
import br.com.zenlavia.higienelimpeza.data.model.Funcionario;
import br.com.zenlavia.higienelimpeza.data.model.Periodo;
import br.com.zenlavia.higienelimpeza.data.model.SetorEquipe;

import java.util.List;

public class EquipeBO
{
    /**
     * Both collaborators are created for each instance in the constructor, so each EquipeBO works
     * with its own DAO and its own connection checker.
     */
    private EquipeDAO equipeDAO;
    private ConnectionBO connectionBO;

    public EquipeBO()
    {
        this.equipeDAO = new EquipeDAO();
        this.connectionBO = new ConnectionBO();
    }

    /**
     * Returns whatever String EquipeDAO.create produces; equipe is not validated here, so a null
     * equipe is passed on to the DAO.
     */
    public String createEquipe(Equipe equipe)
    {
        // Checked before the try, so a missing connection fails fast, before any DAO call.
        this.connectionBO.assertInternetConnection();

        try
        {
            return this.equipeDAO.create(equipe);
        }
        catch (final PersistenceException pe)
        {
            // Only the error code survives; the PersistenceException and its message are not
            // attached to the new exception.
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
        catch (final BusinessException be)
        {
            // Rethrown as is so that a code set deeper down keeps its value; without this catch,
            // the Exception catch below would wrap it into GENERIC_ERROR and lose the original
            // code.
            throw be;
        }
        catch (final Exception e)
        {
            // For a cause with message m, the text becomes the fixed prefix immediately followed
            // by m; a cause whose message is null yields the prefix followed by "null".
            final String errorMessage = "Generic get createEquipe error" + e.getMessage();
            throw new BusinessException(errorMessage, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }

    /**
     * Returns the DAO's list directly, with no copying or filtering at this layer.
     */
    public List<Equipe> getEquipes()
    {
        this.connectionBO.assertInternetConnection();

        try
        {
            return this.equipeDAO.getEquipes();
        }
        catch (final PersistenceException pe)
        {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
        catch (final BusinessException be)
        {
            throw be;
        }
        catch (final Exception e)
        {
            final String errorMessage = "Generic get get Equipes error" + e.getMessage();
            throw new BusinessException(errorMessage, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }

    /**
     * Takes the same Equipe argument as createEquipe but routes it to createFuncEquipe; the two
     * are separate DAO calls, and this method does not call createEquipe first.
     */
    public String createEquipeFunc(Equipe equipe)
    {
        this.connectionBO.assertInternetConnection();

        try
        {
            return this.equipeDAO.createFuncEquipe(equipe);
        }
        catch (final PersistenceException pe)
        {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
        catch (final BusinessException be)
        {
            throw be;
        }
        catch (final Exception e)
        {
            final String errorMessage = "Generic get createEquipeFunc error" + e.getMessage();
            throw new BusinessException(errorMessage, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }

    /**
     * The Periodo list comes straight from the DAO; the method takes no equipe argument, so the
     * result is not scoped to an Equipe.
     */
    public List<Periodo> getPeriodos()
    {
        this.connectionBO.assertInternetConnection();

        try
        {
            return this.equipeDAO.getPeriodos();
        }
        catch (final PersistenceException pe)
        {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
        catch (final BusinessException be)
        {
            throw be;
        }
        catch (final Exception e)
        {
            final String errorMessage = "Generic get getPeriodos error" + e.getMessage();
            throw new BusinessException(errorMessage, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }

    /**
     * equipeId is forwarded unchecked, so zero or negative ids go to the DAO like any other value.
     */
    public List<Funcionario> getOperadoresPorEqp(int equipeId)
    {
        this.connectionBO.assertInternetConnection();

        try
        {
            // The DAO's Funcionario list is returned as is, whatever the DAO returns for an equipe
            // with no entries.
            return this.equipeDAO.getOperadoresPorEqp(equipeId);
        }
        catch (final PersistenceException pe)
        {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
        catch (final BusinessException be)
        {
            throw be;
        }
        catch (final Exception e)
        {
            final String errorMessage = "Generic getOperadoresPorEqp error" + e.getMessage();
            throw new BusinessException(errorMessage, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }

    /**
     * The result String is the DAO's, passed back untouched for the caller to interpret.
     */
    public String editeEquipe(Equipe equipe)
    {
        this.connectionBO.assertInternetConnection();

        try
        {
            return this.equipeDAO.editeEquipe(equipe);
        }
        catch (final PersistenceException pe)
        {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
        catch (final BusinessException be)
        {
            throw be;
        }
        catch (final Exception e)
        {
            final String errorMessage = "Generic get editeEquipe error" + e.getMessage();
            throw new BusinessException(errorMessage, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }

    /**
     * Returns the DAO's int unchanged; this layer gives it no meaning, so callers must interpret
     * it according to EquipeDAO.verificaEquipe.
     */
    public int verificaEquipe(int equipeId)
    {
        this.connectionBO.assertInternetConnection();

        try
        {
            return this.equipeDAO.verificaEquipe(equipeId);
        }
        catch (final PersistenceException pe)
        {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
        catch (final BusinessException be)
        {
            throw be;
        }
        catch (final Exception e)
        {
            final String errorMessage = "Generic get editeEquipe error" + e.getMessage();
            throw new BusinessException(errorMessage, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }

    /**
     * ativa goes to the DAO unchecked, so null or empty values reach the persistence layer.
     */
    public String desativaEquipe(int equipeId, String ativa)
    {
        this.connectionBO.assertInternetConnection();

        try
        {
            return this.equipeDAO.desativaEquipe(equipeId, ativa);
        }
        catch (final PersistenceException pe)
        {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
        catch (final BusinessException be)
        {
            throw be;
        }
        catch (final Exception e)
        {
            final String errorMessage = "Generic desativaEquipe error" + e.getMessage();
            throw new BusinessException(errorMessage, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }

    /**
     * codUsuario reaches the DAO exactly as given, including a null value.
     */
    public String deletarOperador(int equipeId, String codUsuario)
    {
        this.connectionBO.assertInternetConnection();

        try
        {
            return this.equipeDAO.deletarOperador(equipeId, codUsuario);
        }
        catch (final PersistenceException pe)
        {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
        catch (final BusinessException be)
        {
            throw be;
        }
        catch (final Exception e)
        {
            final String errorMessage = "Generic deletarOperador error" + e.getMessage();
            throw new BusinessException(errorMessage, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }

    /**
     * Takes the same (equipeId, codCentroCusto) pair as deletarSetor; both forward it to the DAO
     * unchanged.
     */
    public String relacionaSetor(int equipeId, String codCentroCusto)
    {
        this.connectionBO.assertInternetConnection();

        try
        {
            return this.equipeDAO.relacionaSetor(equipeId, codCentroCusto);
        }
        catch (final PersistenceException pe)
        {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
        catch (final BusinessException be)
        {
            throw be;
        }
        catch (final Exception e)
        {
            final String errorMessage = "Generic relacionaSetor error" + e.getMessage();
            throw new BusinessException(errorMessage, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }

    /**
     * Returns the SetorEquipe list for one equipeId exactly as the DAO builds it.
     */
    public List<SetorEquipe> getSetorPorEqp(int equipeId)
    {
        this.connectionBO.assertInternetConnection();

        try
        {
            return this.equipeDAO.getSetorPorEqp(equipeId);
        }
        catch (final PersistenceException pe)
        {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
        catch (final BusinessException be)
        {
            throw be;
        }
        catch (final Exception e)
        {
            final String errorMessage = "Generic getSetorPorEqp error" + e.getMessage();
            throw new BusinessException(errorMessage, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }

    /**
     * As in the other methods, a connection failure here means the DAO is never called.
     */
    public String deletarSetor(int equipeId, String codCentroCusto)
    {
        this.connectionBO.assertInternetConnection();

        try
        {
            return this.equipeDAO.deletarSetor(equipeId, codCentroCusto);
        }
        catch (final PersistenceException pe)
        {
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
        catch (final BusinessException be)
        {
            throw be;
        }
        catch (final Exception e)
        {
            final String errorMessage = "Generic deletarSetor error" + e.getMessage();
            throw new BusinessException(errorMessage, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }
}
