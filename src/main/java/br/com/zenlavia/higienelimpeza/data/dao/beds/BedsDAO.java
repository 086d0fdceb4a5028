/*
 * Reads the sector, accommodation and bed lists from the remote Webservice. Each method blocks on
 * call.execute(), so it must not run on Android's main thread. The lists form a drill-down:
 * accommodations are requested by a sector id and beds by an accommodation id. A non-2xx status or
 * an IOException becomes a PersistenceException.
 */
package br.com.zenlavia.higienelimpeza.data.dao.beds;

import android.util.Log;

import br.com.zenlavia.higienelimpeza.data.dao.PersistenceException;
import br.com.zenlavia.higienelimpeza.data.model.Acomodacao;
import br.com.zenlavia.higienelimpeza.data.model.CentroCusto;
import br.com.zenlavia.higienelimpeza.data.model.Leito;
import br.com.zenlavia.higienelimpeza.data.remote.WebServiceClient;
import br.com.zenlavia.higienelimpeza.data.remote.Webservice;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BedsDAO {

    private static final String TAG = BedsDAO.class.getName();
    private Webservice mWebservice;


    public BedsDAO(){
        mWebservice = new WebServiceClient().getService();
    }


    public List<CentroCusto> getSectors() throws PersistenceException {
        /// call to webservice
        try {
            Call<List<CentroCusto>> call = mWebservice.getSectors();
            Response<List<CentroCusto>> response = call.execute();

            // isSuccessful() is true only for status 200-299. The PersistenceException thrown here
            // is not an IOException, so it leaves the method directly rather than through the
            // catch.
            if(!response.isSuccessful()){
                throw new PersistenceException("Webservice Error");
            }

            // A 2xx response with no content gives null here, and the method returns it as is.
            return response.body();

        } catch (IOException e) {
            // e.getMessage() is appended with no separator, and the original IOException is not
            // kept as a cause.
            String exceptionMessage = "IOException - webservice Error, canoot get Sector" + e.getMessage();
            Log.e(TAG, exceptionMessage);
            throw new PersistenceException(exceptionMessage);
        }

    }

    /**
     * sector_id goes straight to the service. This method does no null or empty check.
     */
    public List<Acomodacao> getAccomodations(String sector_id)
            throws PersistenceException{
        try{
            Call<List<Acomodacao>> call = mWebservice.getAccommodations(sector_id);

            Response<List<Acomodacao>> response = call.execute();

            if(!response.isSuccessful()){
                throw new PersistenceException("Webservice Errror");
            }
            return response.body();
        }catch (IOException e) {
            String exceptionMessage = "IOExceotion - webservice Error, cannot get Accomodations" + e.getMessage();
            Log.e(TAG, exceptionMessage);
            throw new PersistenceException(exceptionMessage);
        }

    }

    public List<Leito> getBeds(String accom_id) throws PersistenceException{

        try{
            Call<List<Leito>> call = mWebservice.getBeds(accom_id);
            Response<List<Leito>> response = call.execute();

            if(!response.isSuccessful()){
                throw new PersistenceException("Webservice Errror");
            }

            return response.body();


        }catch (IOException e){
            String exceptionMessage = "IOExceotion - webservice Error, cannot get beds" + e.getMessage();
            Log.e(TAG, exceptionMessage);
            throw new PersistenceException(exceptionMessage);
        }

    }
}
