/*
 * Fetches the Funcionario list for an app_SELCODCC value in one blocking Webservice call. It
 * returns the parsed body on a 2xx status and otherwise throws PersistenceException, logging the
 * IOException case first.
 */
package br.com.zenlavia.higienelimpeza.data.dao.funcionarios;

import android.util.Log;

import br.com.zenlavia.higienelimpeza.data.dao.PersistenceException;
import br.com.zenlavia.higienelimpeza.data.model.Funcionario;
import br.com.zenlavia.higienelimpeza.data.remote.WebServiceClient;
import br.com.zenlavia.higienelimpeza.data.remote.Webservice;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FuncionariosDAO {
    private static final String TAG = FuncionariosDAO.class.getName();
    private Webservice webservice;

    public FuncionariosDAO() {
        this.webservice = new WebServiceClient().getService();
    }

    public List<Funcionario> getListFuncionarios(String app_SELCODCC) throws PersistenceException {
        // The app_SELCODCC value is passed unchanged to getFuncionarios; nothing is validated on
        // the client.
        Call<List<Funcionario>> funcionarios = webservice.getFuncionarios(app_SELCODCC);
        Response<List<Funcionario>> response;
        try {
            response = funcionarios.execute();
            if(response.isSuccessful()){

            }else{
                throw new PersistenceException("Webservice Error");
            }
        } catch (IOException e) {
            String msg = "IOException - webservice Error, canoot get Funcionarios" + e.getMessage();
            Log.e(TAG, msg);
            throw new PersistenceException(msg);
        }
        // This return is reached only after execute() produced a 2xx reply, because both failure
        // paths throw; the body may still be null and is not checked.
        return response.body();
    }
}
