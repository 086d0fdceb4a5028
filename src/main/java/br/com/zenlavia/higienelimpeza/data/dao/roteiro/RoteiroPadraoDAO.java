/*
 * Creates, lists, filters, updates and deletes Roteiro entries and looks up Equipe entries by cc
 * through the remote Webservice. Each method executes one Retrofit call on the calling thread. A
 * 2xx status yields "ok" for writes or the parsed body for reads. Any other status or an
 * IOException becomes a PersistenceException, and the IOException case is logged first. The only
 * state is the Webservice fetched in the constructor and shared by all methods.
 */
package br.com.zenlavia.higienelimpeza.data.dao.roteiro;

import android.util.Log;

import br.com.zenlavia.higienelimpeza.data.dao.PersistenceException;
import br.com.zenlavia.higienelimpeza.data.model.Equipe;
import br.com.zenlavia.higienelimpeza.data.model.FiltroGeral;
import br.com.zenlavia.higienelimpeza.data.model.Roteiro;
import br.com.zenlavia.higienelimpeza.data.remote.WebServiceClient;
import br.com.zenlavia.higienelimpeza.data.remote.Webservice;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RoteiroPadraoDAO{
    private static final String TAG = RoteiroPadraoDAO.class.getName();

    private Webservice webservice;

    public RoteiroPadraoDAO() {
        this.webservice = new WebServiceClient().getService();
    }

    public String create(Roteiro roteiro) throws PersistenceException{
        // Posts the Roteiro to createRoteiro and returns "ok" after a 2xx status; the reply has no
        // body to read.
        Call<Void> voidCall = webservice.createRoteiro(roteiro);
        Response<Void> response = null;
        try {
            response = voidCall.execute();
            if (response.isSuccessful()) {

            }else{
                throw new PersistenceException("Webservice Error");
            }
        } catch (IOException e) {
            String msg = "IOException - webservice Error, create roteiro" + e.getMessage();
            Log.e(TAG, msg);
            throw new PersistenceException(msg);
        }
        return "ok";
    }

    public List<Roteiro> getRoteiros() throws PersistenceException {
        Call<List<Roteiro>> listRoteiroPad = webservice.getListRoteiroPad();
        Response<List<Roteiro>> response = null;
        try {
            response = listRoteiroPad.execute();
            if (response.isSuccessful()) {

            }else{
                throw new PersistenceException("Webservice Error");
            }
            // Returned from inside the try, and only after the status check, so a failed request
            // never yields a list.
            return response.body();
        } catch (IOException e) {
            String msg = "IOException - webservice Error, get roteiros" + e.getMessage();
            Log.e(TAG, msg);
            throw new PersistenceException(msg);
        }
    }

    public String deleteRoteirPadrao(String app_SELCODROTEIRO) throws  PersistenceException{
        // The app_SELCODROTEIRO text is sent unchanged to delterarRoteiroPad, whereas the
        // daily-route delete takes an Integer and converts it.
        Call<Void> voidCall = webservice.delterarRoteiroPad(app_SELCODROTEIRO);
        Response<Void> response = null;
        try {
            response = voidCall.execute();
            if (response.isSuccessful()) {

            }else {
                throw new PersistenceException("Webservice Error");
            }
        } catch (IOException e) {
            String msg = "IOException - webservice Error, delete roteirospad" + e.getMessage();
            Log.e(TAG, msg);
            throw new PersistenceException(msg);
        }
        return "ok";
    }

    public List<Roteiro> getRoteirosFilter(FiltroGeral filtro) throws PersistenceException {
        // The FiltroGeral goes to getListRoteiroFilter unchanged, and the body comes back without
        // a null check.
        Call<List<Roteiro>> listRoteiroFilter = webservice.getListRoteiroFilter(filtro);
        Response<List<Roteiro>> response = null;
        try {
            response = listRoteiroFilter.execute();
            if (response.isSuccessful()){

            }else {
                throw new PersistenceException("Webservice Error");
            }
        } catch (IOException e) {
            String msg = "IOException - webservice Error, get roteirosFilter" + e.getMessage();
            Log.e(TAG, msg);
            throw new PersistenceException(msg);
        }
        return response.body();
    }

    public String updateRoteiro(Roteiro roteiro) throws PersistenceException{
        // Sends the full Roteiro to setRoteiroPadrao and returns "ok" from inside the try on a 2xx
        // status.
        Call<Void> voidCall = webservice.setRoteiroPadrao(roteiro);
        Response<Void> response = null;
        try {
            response = voidCall.execute();
            if (response.isSuccessful()){
                return "ok";
            }else {
                throw new PersistenceException("Webservice Error");
            }
        } catch (IOException e) {
            String msg = "IOException - webservice Error, updateRoteiro" + e.getMessage();
            Log.e(TAG, msg);
            throw new PersistenceException(msg);
        }
    }

    public List<Equipe> getEquipePorCc(String cc) throws PersistenceException{
        // The cc text is passed unchanged to getEquipePorCc, and the returned Equipe list may be
        // empty or null.
        Call<List<Equipe>> equipePorCc = webservice.getEquipePorCc(cc);
        Response<List<Equipe>> response = null;
        try {
            response = equipePorCc.execute();
            if (response.isSuccessful()){

            }else {
                throw new PersistenceException("Webservice Error");
            }
        } catch (IOException e) {
            String msg = "IOException - webservice Error, get getEquipePorCc" + e.getMessage();
            Log.e(TAG, msg);
            throw new PersistenceException(msg);
        }
        return response.body();
    }
}
