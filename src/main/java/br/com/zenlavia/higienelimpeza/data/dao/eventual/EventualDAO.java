/*
 * Wraps the remote Webservice calls for Eventual records and the related TarefasOperador list in
 * blocking methods that either return a result or throw PersistenceException. Each method builds a
 * Retrofit Call and runs it synchronously with execute(). A non-2xx status ends in a
 * PersistenceException with a fixed message. An IOException is logged and rethrown as a
 * PersistenceException carrying its message. Because execute() blocks until the HTTP exchange
 * ends, callers run these methods off the Android main thread.
 */
package br.com.zenlavia.higienelimpeza.data.dao.eventual;

import android.util.Log;

import br.com.zenlavia.higienelimpeza.data.dao.PersistenceException;
import br.com.zenlavia.higienelimpeza.data.model.Eventual;
import br.com.zenlavia.higienelimpeza.data.model.TarefasOperador;
import br.com.zenlavia.higienelimpeza.data.remote.WebServiceClient;
import br.com.zenlavia.higienelimpeza.data.remote.Webservice;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class EventualDAO {
    /**
     * Log tag for the Log.e entries below, built from the Eventual model class name.
     */
    private static final String TAG = Eventual.class.getName();

    private Webservice webservice;

    public EventualDAO() {
        // Each DAO instance asks a newly created WebServiceClient for the Webservice that every
        // method below uses.
        this.webservice = new WebServiceClient().getService();
    }

    /**
     * Sends the Eventual to createTarefaEventual and returns the fixed string "ok" once the status
     * is 2xx; the empty reply body is never read.
     */
    public String create(Eventual eventual) throws PersistenceException {
        Call<Void> voidCall = webservice.createTarefaEventual(eventual);
        Response<Void> response;
        try {
            response = voidCall.execute();
            if (response.isSuccessful()) {

            }else{
                throw new PersistenceException("Webservice Error");
            }
        } catch (IOException e) {
            // The exception text is appended directly after the prefix with no separator, so the
            // logged line and the thrown message are identical.
            String msg = "IOException - webservice Error, create tarefa Eventual" + e.getMessage();
            Log.e(TAG, msg);
            throw new PersistenceException(msg);
        }
        return "ok";
    }

    public List<TarefasOperador> getEventual(String codigo) throws PersistenceException{
        // The codigo is passed unchanged to getTarefasOperadorEventuais, and the call blocks until
        // the reply is parsed.
        Call<List<TarefasOperador>> tarefasOperador = webservice.getTarefasOperadorEventuais(codigo);
        Response<List<TarefasOperador>> response;
        try {
            response = tarefasOperador.execute();
            if (response.isSuccessful()) {

            }else{
                throw new PersistenceException("Webservice Error");
            }
            // The body is returned without a null check, so a successful reply with no content
            // reaches the caller as null.
            return response.body();
        } catch (IOException e) {
            String msg = "IOException - webservice Error, get tarefa Eventual, " + e.getMessage();
            Log.e(TAG, msg);
            throw new PersistenceException(msg);
        }
    }

    public List<Eventual> getAllAlist() throws PersistenceException{
        // Takes no filter; the whole list comes from getAllList in one request.
        Call<List<Eventual>> allList = webservice.getAllList();
        Response<List<Eventual>> response;
        try {
            response = allList.execute();
            if (response.isSuccessful()) {

            }else{
                throw new PersistenceException("Webservice Error");
            }
            return response.body();
        } catch (IOException e) {
            String msg = "IOException - webservice Error, getAllAlist, "  + e.getMessage();
            Log.e(TAG, msg);
            throw new PersistenceException(msg);
        }
    }

    /**
     * Deletes by numeric id and returns a fixed confirmation text instead of the "ok" that create
     * returns, so callers comparing results must expect both.
     */
    public String delete(int id) throws PersistenceException{
        Call<Void> voidCall = webservice.deleteEventual(id);
        Response<Void> response;
        try {
            response = voidCall.execute();
            if (response.isSuccessful()) {

            }else{
                throw new PersistenceException("Webservice Error");
            }
        } catch (IOException e) {
            String msg = "IOException - webservice Error, delete Eventual, " + e.getMessage();
            Log.e(TAG, msg);
            throw new PersistenceException(msg);
        }
        return "Tarefa Eventual Excluida!";
    }
}
