/*
 * Business layer for sector, accommodation and bed lookups: each method first asserts an internet
 * connection through ConnectionBO, then delegates to BedsDAO and returns its list unchanged.
 * Failures become BusinessException: a PersistenceException turns into GENERIC_ERROR with no
 * message, an existing BusinessException passes through as is, and anything else becomes
 * GENERIC_ERROR carrying the cause's message. Callers therefore only need to catch
 * BusinessException.
 */
package br.com.zenlavia.higienelimpeza.business.beds;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.business.connection.ConnectionBO;
import br.com.zenlavia.higienelimpeza.data.dao.PersistenceException;
import br.com.zenlavia.higienelimpeza.data.dao.beds.BedsDAO;
import br.com.zenlavia.higienelimpeza.data.model.Acomodacao;
import br.com.zenlavia.higienelimpeza.data.model.CentroCusto;
import br.com.zenlavia.higienelimpeza.data.model.Leito;

import java.util.List;

public class BedsBO
{
    private final BedsDAO bedsDAO;
    private ConnectionBO connectionBO;

    public BedsBO()
    {
        this.bedsDAO = new BedsDAO();
        this.connectionBO = new ConnectionBO();
    }

    public List<CentroCusto> getSectors()
    {
        // Runs before the try, so a connectivity failure reaches the caller directly rather than
        // through the catch blocks.
        this.connectionBO.assertInternetConnection();

        try
        {
            return this.bedsDAO.getSectors();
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
            // The cause's message is appended straight after the fixed text, so its detail
            // survives in getMessage, but the cause itself is not attached.
            final String errorMessage = "Generic get Sector error " + e.getMessage();
            throw new BusinessException(errorMessage, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }

    public List<Acomodacao> getAccomodations(String codSetor)
    {
        try
        {

            // Here it sits inside the try, but a BusinessException from it is rethrown unchanged
            // by the second catch, as in getSectors where it is raised outside the try.
            this.connectionBO.assertInternetConnection();

            return this.bedsDAO.getAccomodations(codSetor);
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
            final String errorMessage = "Generic get Accodations error" + e.getMessage();
            throw new BusinessException(errorMessage, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }

    public List<Leito> getBeds(String codAcomodacao)
    {
        try
        {
            this.connectionBO.assertInternetConnection();

            return this.bedsDAO.getBeds(codAcomodacao);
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
            final String errorMessage = "Generic get beds error" + e.getMessage();
            throw new BusinessException(errorMessage, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }
}
