/*
 * Fetches the CentroCusto list for callers: it checks connectivity through ConnectionBO, reads
 * through CentroCustoDAO and turns failures into BusinessException, following the same pattern as
 * BedsBO.
 */
package br.com.zenlavia.higienelimpeza.business.centrocusto;

import br.com.zenlavia.higienelimpeza.business.BusinessException;
import br.com.zenlavia.higienelimpeza.business.connection.ConnectionBO;
import br.com.zenlavia.higienelimpeza.data.dao.PersistenceException;
import br.com.zenlavia.higienelimpeza.data.dao.centrocusto.CentroCustoDAO;
import br.com.zenlavia.higienelimpeza.data.model.CentroCusto;

import java.util.List;

public class CentroCustoBO
{
    private final CentroCustoDAO centroCustoDAO;
    private ConnectionBO connectionBO;

    public CentroCustoBO()
    {
        this.centroCustoDAO = new CentroCustoDAO();
        this.connectionBO = new ConnectionBO();
    }

    public List<CentroCusto> getCentroCustos()
    {
        // Called outside the try, so its exception reaches the caller without being wrapped.
        this.connectionBO.assertInternetConnection();

        try
        {
            return this.centroCustoDAO.getListCentroCusto();
        }
        catch (final PersistenceException pe)
        {
            // The PersistenceException's detail is dropped; callers see only GENERIC_ERROR with no
            // message text.
            throw new BusinessException(BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
        catch (final BusinessException be)
        {
            throw be;
        }
        catch (final Exception e)
        {
            final String errorMessage = "Generic get CentroCusto error" + e.getMessage();
            throw new BusinessException(errorMessage, BusinessException.BusinessErrorCode.GENERIC_ERROR);
        }
    }
}
