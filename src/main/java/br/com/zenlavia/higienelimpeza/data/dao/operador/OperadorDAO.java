/*
 * Reads an operator's to-do task list and records the start of a task through the remote
 * Webservice. getListaToDo passes a codigo and returns TarefasOperador entries. setInicioTarefa
 * sends a Higexec and returns IdCurrentHigexec entries produced by the server. Both block on
 * execute(), return the parsed body on a 2xx status and raise PersistenceException otherwise.
 */
package br.com.zenlavia.higienelimpeza.data.dao.operador;

import android.util.Log;

import br.com.zenlavia.higienelimpeza.data.dao.PersistenceException;
import br.com.zenlavia.higienelimpeza.data.model.Higexec;
import br.com.zenlavia.higienelimpeza.data.model.IdCurrentHigexec;
import br.com.zenlavia.higienelimpeza.data.model.TarefasOperador;
import br.com.zenlavia.higienelimpeza.data.remote.WebServiceClient;
import br.com.zenlavia.higienelimpeza.data.remote.Webservice;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class OperadorDAO {
    private static final String TAG = OperadorDAO.class.getName();

    private Webservice webservice;

    public OperadorDAO() {
        this.webservice = new WebServiceClient().getService();
    }

    public List<TarefasOperador> getListaToDo(String codigo) throws PersistenceException{
        // Same flow as the eventual-task lookup, but against getTarefasOperador, so the result is
        // the operator's regular to-do list.
        Call<List<TarefasOperador>> tarefasOperador = webservice.getTarefasOperador(codigo);
        Response<List<TarefasOperador>> response;
        try {
            response = tarefasOperador.execute();
            if (response.isSuccessful()) {

            }else{
                throw new PersistenceException("Webservice Error");
            }
            return response.body();
        } catch (IOException e) {
            String msg = "IOException - webservice Error, getListaToDo" + e.getMessage();
            Log.e(TAG, msg);
            throw new PersistenceException(msg);
        }
    }

    /**
     * Posts the Higexec and returns the server's IdCurrentHigexec list as given; a caller needing
     * one id must read it from this list, which may be empty or null.
     */
    public List<IdCurrentHigexec> setInicioTarefa(Higexec higexec) throws PersistenceException{
        Call<List<IdCurrentHigexec>> call = webservice.setInicioTarefa(higexec);
        Response<List<IdCurrentHigexec>> response;
        try {
            response = call.execute();
            if(response.isSuccessful()){

            }else{
                throw new PersistenceException("Webservice Error");
            }
            return response.body();

        } catch (IOException e) {
            // The IOException text is logged under this class's tag before being wrapped, so the
            // cause stays in logcat even if the caller drops the exception.
            String msg = "IOException - webservice Error, setInicioTarefa" + e.getMessage();
            Log.e(TAG, msg);
            throw new PersistenceException(msg);
        }
    }
}
