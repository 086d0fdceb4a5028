/*
 * Fetches the CentroCusto list from the remote Webservice with a blocking call. A non-2xx status
 * or an IOException becomes a PersistenceException.
 */
package br.com.zenlavia.higienelimpeza.data.dao.centrocusto;

import android.util.Log;

import br.com.zenlavia.higienelimpeza.data.dao.PersistenceException;
import br.com.zenlavia.higienelimpeza.data.model.CentroCusto;
import br.com.zenlavia.higienelimpeza.data.remote.WebServiceClient;
import br.com.zenlavia.higienelimpeza.data.remote.Webservice;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CentroCustoDAO {

    private Webservice webservice;
    private static final String TAG = CentroCustoDAO.class.getName();

    public CentroCustoDAO(){
        webservice = new WebServiceClient().getService();
    }

    public List<CentroCusto> getListCentroCusto() throws PersistenceException{

        // Building the Call does no network work, so it sits outside the try. Only execute() can
        // throw IOException.
        Call<List<CentroCusto>> call = webservice.getCentroCusto();

        try{
            Response<List<CentroCusto>> response = call.execute();

            if(!response.isSuccessful()){
                throw new PersistenceException("Webservice Error");
            }

            // This is null when the service sends an empty body, and callers receive that null.
            return response.body();

        } catch (IOException e){
            String exceptionMessage = "IOException - webservice Error, canoot get Sector" + e.getMessage();
            Log.e(TAG, exceptionMessage);
            throw new PersistenceException(exceptionMessage);

        }
    }
}
