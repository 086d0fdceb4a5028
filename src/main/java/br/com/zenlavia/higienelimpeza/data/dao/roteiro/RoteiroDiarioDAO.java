/*
 * Creates, lists, filters, updates and deletes RoteiroDiario entries and fetches TotalTarefas
 * figures through the remote Webservice. Every method runs one Retrofit call synchronously, maps a
 * 2xx status to a result and maps other statuses and IOExceptions to PersistenceException. The
 * write methods return "ok" and the read methods return the deserialized body unchanged. No state
 * is kept beyond the Webservice obtained in the constructor, so the methods need no call order.
 */
package br.com.zenlavia.higienelimpeza.data.dao.roteiro;

import android.util.Log;

import br.com.zenlavia.higienelimpeza.data.dao.PersistenceException;
import br.com.zenlavia.higienelimpeza.data.model.FiltroGeral;
import br.com.zenlavia.higienelimpeza.data.model.RoteiroDiario;
import br.com.zenlavia.higienelimpeza.data.model.TotalTarefas;
import br.com.zenlavia.higienelimpeza.data.remote.WebServiceClient;
import br.com.zenlavia.higienelimpeza.data.remote.Webservice;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RoteiroDiarioDAO {
    private static final String TAG = RoteiroDiarioDAO.class.getName();
    private Webservice webservice;

    public RoteiroDiarioDAO() {
        this.webservice = new WebServiceClient().getService();
    }

    public String create(RoteiroDiario roteiroDiario) throws PersistenceException {
        // Posts the whole RoteiroDiario to createRoteiroDiario; only the status code is checked
        // afterwards.
        Call<Void> voidCall = webservice.createRoteiroDiario(roteiroDiario);
        Response<Void> response = null;
        try {
            response = voidCall.execute();
            if (response.isSuccessful()) {

            }else{
                throw new  PersistenceException("Webservice Error");
            }
        } catch (IOException e) {
            String msg = "IOException - webservice Error, create roteiroDiario" + e.getMessage();
            Log.e(TAG, msg);
            throw new  PersistenceException(msg);
        }
        return "ok";
    }

    public List<RoteiroDiario> getListaRoteiros() throws PersistenceException{
        Call<List<RoteiroDiario>> listaRoteirosDiarios = webservice.getListaRoteirosDiarios();
        // response starts as null, but the final return reads it only after execute() assigned it
        // and the status check passed, because both failure branches throw.
        Response<List<RoteiroDiario>> response = null;
        try {
            response = listaRoteirosDiarios.execute();
            if(response.isSuccessful()){

            }else{
                throw new  PersistenceException("Webservice Error");
            }
        } catch (IOException e) {
            // This method alone also prints the stack trace to standard error before logging and
            // rethrowing.
            e.printStackTrace();
            String msg = "IOException - webservice Error, getList roteiroDiario" + e.getMessage();
            Log.e(TAG, msg);
            throw new  PersistenceException(msg);
        }
        return response.body();
    }

    public String deleteRoteirDia(Integer id) throws PersistenceException{
        // The Integer id becomes text by string concatenation, so 42 is sent as "42" and a null id
        // as "null".
        Call<Void> voidCall = webservice.delterarRoteiroDia(id+"");
        Response<Void> response = null;
        try {
            response = voidCall.execute();
            if (response.isSuccessful()) {
                // Here the success result is returned inside the try, so the code after the if
                // runs only on the throwing branch.
                return "ok";
            } else {
                throw new  PersistenceException("Webservice Error");
            }
        } catch (IOException e) {
            String msg = "IOException - webservice Error, delete roteirosdia" + e.getMessage();
            Log.e(TAG, msg);
            throw new  PersistenceException(msg);
        }
    }

    public String updateRoteiro(RoteiroDiario roteiroDiario) throws PersistenceException{
        // Sends the full RoteiroDiario to setRoteiroDiario; the server is given the whole object,
        // not only the changed fields.
        Call<Void> voidCall = webservice.setRoteiroDiario(roteiroDiario);
        Response<Void> response = null;
        try {
            response = voidCall.execute();
            if (response.isSuccessful()){
                return "ok";
            }else {
                throw new  PersistenceException("Webservice Error");
            }
        } catch (IOException e) {
            String msg = "IOException - webservice Error, updateRoteiro" + e.getMessage();
            Log.e(TAG, msg);
            throw new  PersistenceException(msg);
        }
    }

    public List<RoteiroDiario> getRoteirosDiarioFilter(FiltroGeral filtro) throws  PersistenceException{
        // The FiltroGeral is passed as is to getListRoteiroDiarioFilter; no filtering happens on
        // the client.
        Call<List<RoteiroDiario>> listRoteiroDiarioFilter = webservice.getListRoteiroDiarioFilter(filtro);
        Response<List<RoteiroDiario>> response = null;
        try {
            response = listRoteiroDiarioFilter.execute();
            if (response.isSuccessful()){

            }else {
                throw new  PersistenceException("Webservice Error");
            }
        } catch (IOException e) {
            String msg = "IOException - webservice Error, get getRoteirosDiarioFilter" + e.getMessage();
            Log.e(TAG, msg);
            throw new  PersistenceException(msg);
        }
        return response.body();
    }

    public List<TotalTarefas> getTarefasAcompanharGrafico() throws PersistenceException{
        // Takes no parameters and passes the TotalTarefas list from getTarefasAcompanharGrafico
        // through unchanged, possibly as null.
        Call<List<TotalTarefas>> tarefasAcompanharGrafico = webservice.getTarefasAcompanharGrafico();
        Response<List<TotalTarefas>> response = null;
        try {
            response = tarefasAcompanharGrafico.execute();
            if (response.isSuccessful()){

            }else {
                throw new  PersistenceException("Webservice Error");
            }
        } catch (IOException e) {
            String msg = "IOException - webservice Error, get getTarefasAcompanharGrafico" + e.getMessage();
            Log.e(TAG, msg);
            throw new  PersistenceException(msg);
        }
        return response.body();
    }
}
