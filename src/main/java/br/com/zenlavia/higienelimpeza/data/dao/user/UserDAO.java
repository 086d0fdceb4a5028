/*
 * Sends login, user, permission and version requests to the backend through the Webservice from
 * WebServiceClient. Each reply becomes a model object or a PersistenceException. Every public
 * method calls execute, which runs the HTTP request on the calling thread and blocks until it
 * finishes, so callers must invoke them off the Android main thread. An IOException is logged
 * under TAG and rethrown as a PersistenceException carrying the cause's message.
 */
package br.com.zenlavia.higienelimpeza.data.dao.user;

import android.content.Context;
import android.util.Log;

import br.com.zenlavia.higienelimpeza.data.dao.PersistenceException;
import br.com.zenlavia.higienelimpeza.data.model.Permissao;
import br.com.zenlavia.higienelimpeza.data.model.Token;
import br.com.zenlavia.higienelimpeza.data.model.User;
import br.com.zenlavia.higienelimpeza.data.model.UserToken;
import br.com.zenlavia.higienelimpeza.data.remote.WebServiceClient;
import br.com.zenlavia.higienelimpeza.data.remote.Webservice;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserDAO {

    /**
     * Built once per UserDAO and shared by all of its calls.
     */
    private final Webservice webService;
    private static final String TAG = UserDAO.class.getName();

    public UserDAO() {
        webService = new WebServiceClient().getService();
    }

    /**
     * Packs the credentials and device data into a UserToken and posts it. A 2xx reply returns the
     * parsed body as is. A 400 reply returns a Token whose token text is "400", so callers must
     * check for that value before using the token. Any other status throws.
     */
    public Token getToken(String user, String password, String name, String tz, String ip, String macAddress, String androId, String apptipo, String codigo, String moduloId) throws PersistenceException {
        try {
            UserToken userToken = new UserToken();
            userToken.setCode(user);
            userToken.setPassword(password);
            userToken.setName(name);
            userToken.setTimeZone(tz);
            userToken.setIp(ip);
            userToken.setMacAddress(macAddress);
            // valores fixos deste aplicativo
            userToken.setAndroId("1");
            userToken.setApptipo("T");
            userToken.setCodigo("143");
            userToken.setModuloid("97");
            Response<Token> response = webService.getToken(userToken).execute();

            if (response.isSuccessful()) {
                return response.body();
            }else if (response.raw().code() == 400) {
                Token token = new Token();
                token.setToken("400");
                return token;
            } else {
                throw new PersistenceException("Webservice Error");
            }
        } catch (IOException ex) {
            final String error = "IOException - Webservice Error, cannot get Token: " + ex.getMessage();
            Log.e(TAG, error);
            throw new PersistenceException(error);
        }


    }

    public User getUser() throws PersistenceException {
        try {

            Response<User> response = webService.getUser().execute();
            if(response.isSuccessful()) {
                return response.body();
            } else {
                throw new PersistenceException("Webservice Error");
            }
        }catch(IOException ex) {
            final String error = "IOException - Webservice Error, cannot get user: "+ex.getMessage();
            Log.e(TAG, error);
            throw new PersistenceException(error);
        }
    }

    /**
     * Returns the server's Permissao as parsed. A non-2xx reply throws instead of returning a
     * default object.
     */
    public Permissao checkPermission(String code, int modulo, int operador, int admin) throws PersistenceException {

        try {
            Response<Permissao> response = webService.checkpermission(code, modulo, operador, admin).execute();
            if (response.isSuccessful()) {
                return response.body();
            } else {
                throw new PersistenceException("Webservice Error");
            }
        } catch (IOException ex) {
            final String error = "IOException - Webservice Error, cannot checkPermission: " + ex.getMessage();
            Log.e(TAG, error);
            throw new PersistenceException(error);
        }
    }

    /**
     * Parses the body as an int, so "42" gives 42. A non-2xx reply returns 0. A null body, or one
     * that is not a decimal integer, throws NumberFormatException, which is not caught here.
     */
    public int checkVersionApp(Context appContext) throws PersistenceException {
        Call<String> call = webService.versionApp();
        try {
            Response<String> response = call.execute();
            if(response.isSuccessful()){
                return Integer.parseInt(response.body());
            }else {
                return 0;
            }

        } catch (IOException ex) {
            final String error = "IOException - Webservice Error, cannot checkVersionApp: " + ex.getMessage();
            Log.e(TAG, error);
            throw new PersistenceException(error);
        }
    }

    /**
     * Builds its own Retrofit with a fixed base URL and a Gson converter, separate from
     * WebServiceClient. getLoginService returns a Webservice proxy bound to that URL.
     */
    private class RetrofitConfigLogin {

        private String baseUrl;
        private final Retrofit retrofit;


        public RetrofitConfigLogin() {
            this.baseUrl = "https://login.service.example/";
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create()).
                            build();
            // Logs the resolved base URL at error level each time an instance is built.
            Log.e("retrofit", retrofit.baseUrl().toString());
        }

        public Webservice getLoginService(){
            return retrofit.create(Webservice.class);
        }

    }




}
