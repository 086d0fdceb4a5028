/*
 * Registers and removes push notification data through the remote Webservice: create posts a
 * PushPre and delete removes an entry by device token. Both run synchronously, return "ok" on a
 * 2xx status and otherwise end in PersistenceException, logging the IOException case before
 * rethrowing.
 */
package br.com.zenlavia.higienelimpeza.data.dao.notification;

import android.util.Log;

import br.com.zenlavia.higienelimpeza.data.dao.PersistenceException;
import br.com.zenlavia.higienelimpeza.data.model.PushPre;
import br.com.zenlavia.higienelimpeza.data.remote.WebServiceClient;
import br.com.zenlavia.higienelimpeza.data.remote.Webservice;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class PushPreDAO {
    private static final String TAG = PushPreDAO.class.getName();
    private Webservice webservice;

    public PushPreDAO() {
        this.webservice = new WebServiceClient().getService();
    }

    public String create(PushPre pushPre) throws PersistenceException{
        // The call is typed to String, but the reply body is discarded; only the status code
        // decides the outcome.
        Call<String> call = webservice.createNotification(pushPre);
        Response<String> response;
        try {
            response = call.execute();
            if (response.isSuccessful()) {

            }else{
                throw new PersistenceException("Webservice Error");
            }
        } catch (IOException e) {
            String msg = "IOException - webservice Error, create Notification" + e.getMessage();
            Log.e(TAG, msg);
            throw new PersistenceException(msg);
        }
        return "ok";
    }

    public String delete(String deviceToken) throws  PersistenceException{
        // The device token goes to deleteToken unchanged.
        Call<Void> voidCall = webservice.deleteToken(deviceToken);
        Response<Void> response;
        try {
            response = voidCall.execute();
            if (response.isSuccessful()) {

            }else{
                // This failure text is spelled "WebService error", unlike the "Webservice Error"
                // used elsewhere, so any code matching on the message must allow both.
                throw new PersistenceException("WebService error");
            }
        } catch (IOException e) {
            String msg = "IOException - webservice Error, dele Token" + e.getMessage();
            Log.e(TAG, msg);
            throw new PersistenceException(msg);
        }
        return "ok";
    }
}
