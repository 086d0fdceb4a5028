/*
 * Wraps the Webservice endpoints for Equipe records and their related Funcionario, Periodo and
 * SetorEquipe data, with one blocking call per method. Every method builds a Call outside the try,
 * blocks on execute(), and throws PersistenceException on a non-2xx status or an IOException. Read
 * methods return the response body. Methods with a Void call type report success with the literal
 * "ok". editeEquipe returns the server's String body, while create discards its String body and
 * also returns "ok". The only state is the Webservice instance, so calls are independent and can
 * be made in any order.
 */
package br.com.zenlavia.higienelimpeza.data.dao.equipe;

import android.util.Log;

import br.com.zenlavia.higienelimpeza.data.dao.PersistenceException;
import br.com.zenlavia.higienelimpeza.data.model.Equipe;
import br.com.zenlavia.higienelimpeza.data.model.Funcionario;
import br.com.zenlavia.higienelimpeza.data.model.Periodo;
import br.com.zenlavia.higienelimpeza.data.model.SetorEquipe;
import br.com.zenlavia.higienelimpeza.data.remote.WebServiceClient;
import br.com.zenlavia.higienelimpeza.data.remote.Webservice;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class EquipeDAO {

    private Webservice webservice;
    private static final String TAG = EquipeDAO.class.getName();

    public EquipeDAO(){
        webservice = new WebServiceClient().getService();
    }

    /**
     * The server's String reply is read but ignored, so callers see only "ok" or an exception.
     */
    public String create(Equipe equipe) throws PersistenceException{

        Call<String> call = webservice.createEquipe(equipe);

        try{
            Response<String> reponse = call.execute();

            if(!reponse.isSuccessful()){
                throw new PersistenceException("Webservice Error");
            }

           return "ok";

        } catch (IOException e){
            String exceptionMessage = "IOException - webservice Error, create equipe"+ e.getMessage();
            Log.e(TAG, exceptionMessage);
            throw new PersistenceException(exceptionMessage);
        }


    }

    public List<Equipe> getEquipes() throws PersistenceException{

        Call<List<Equipe>> call = webservice.getListEquipes();

        try{
            Response<List<Equipe>> response = call.execute();

            if(!response.isSuccessful()){
                throw new PersistenceException("Webservice Error");

            }

            return response.body();

        }catch (IOException e){
            String exceptionMessage = "IOException - webservice Error, get equipes"+ e.getMessage();
            Log.e(TAG, exceptionMessage);
            throw new PersistenceException(exceptionMessage);
        }
    }

    /**
     * Sends the whole Equipe object. Because the call type is Void there is no body to read, so
     * "ok" is the only success value.
     */
    public String createFuncEquipe(Equipe equipe) throws PersistenceException{

        Call<Void> call = webservice.createEquipeFunc(equipe);

        try{
            Response<Void> reponse = call.execute();

            if(!reponse.isSuccessful()){
                throw new PersistenceException("Webservice Error");
            }

            return "ok";

        }catch (IOException e){
            String exceptionMessage = "IOException - webservice Error, criar equipe com funcionarios"+ e.getMessage();
            Log.e(TAG, exceptionMessage);
            throw new PersistenceException(exceptionMessage);

        }

    }

    public List<Periodo> getPeriodos() throws PersistenceException{

        Call<List<Periodo>> call = webservice.getListaPeriodo();

        try{
            Response<List<Periodo>> response = call.execute();

            if(!response.isSuccessful()){
                throw new PersistenceException("Webservice Error");
            }

            return response.body();

        }catch (IOException e){
            String exceptionMessage = "IOException - webservice Error, getPeriodos"+ e.getMessage();
            Log.e(TAG, exceptionMessage);
            throw new PersistenceException(exceptionMessage);
        }

    }

    /**
     * codequipe is sent unchanged. The method returns whatever list the service sends for that id,
     * or null if a 2xx body is empty.
     */
    public List<Funcionario> getOperadoresPorEqp(int codequipe) throws PersistenceException{

        Call<List<Funcionario>> call = webservice.getOperPorEquipe(codequipe);

        try{
            Response<List<Funcionario>> response = call.execute();

            if(!response.isSuccessful()){
                throw new PersistenceException("Webservice Error");
            }

            return response.body();

        }catch (IOException e){
            String exceptionMessage = "IOException - webservice Error, getOperadoresPorEqp"+ e.getMessage();
            Log.e(TAG, exceptionMessage);
            throw new PersistenceException(exceptionMessage);
        }

    }

    public String editeEquipe(Equipe equipe) throws PersistenceException{

        Call<String> call = webservice.editarEquipe(equipe);

        try{
            Response<String> response = call.execute();

            if(!response.isSuccessful()){
                throw new PersistenceException("Webservice Error");
            }

            // Unlike create, this returns the server's String body, so a 2xx reply with no body
            // returns null.
            return response.body();

        }catch (IOException e){
            String exceptionMessage = "IOException - webservice Error, editeEquipe"+ e.getMessage();
            Log.e(TAG, exceptionMessage);
            throw new PersistenceException(exceptionMessage);
        }
    }

    /**
     * Returns the service's Integer reply for this id. Its meaning is set by the server, not here.
     */
    public int verificaEquipe(int id) throws PersistenceException{

        Call<Integer> call = webservice.verficaEquipe(id);

        try{
            Response<Integer> response = call.execute();

            if(!response.isSuccessful()){
                throw new PersistenceException("Webservice Error");
            }

            // The Integer body is unboxed to int on return.
            return response.body();

        }catch (IOException e){
            String exceptionMessage = "IOException - webservice Error, verificaEquipe"+ e.getMessage();
            Log.e(TAG, exceptionMessage);
            throw new PersistenceException(exceptionMessage);
        }
    }

    /**
     * opcao is passed unchanged to the service's ativaDesativaEquipe call, and this method adds no
     * check of its value.
     */
    public String desativaEquipe(int codEqpe, String opcao) throws PersistenceException {

        Call<Void> call = webservice.ativaDesativaEquipe(codEqpe, opcao);

        try{
            Response<Void> response = call.execute();
            if(!response.isSuccessful()){
                throw new PersistenceException("Webservice Error");
            }

            return "ok";

        }catch (IOException e){
            String exceptionMessage = "IOException - webservice Error, desativaEquipe"+ e.getMessage();
            Log.e(TAG, exceptionMessage);
            throw new PersistenceException(exceptionMessage);
        }
    }

    /**
     * Sends the int codeqp and the String code_oper to deleteOperador. A 2xx reply gives "ok"
     * without reading a body.
     */
    public String deletarOperador(int codeqp, String code_oper) throws PersistenceException{

        Call<Void> call = webservice.deleteOperador(codeqp, code_oper);

        try{
            Response<Void> response = call.execute();

                if(!response.isSuccessful()){
                    throw new PersistenceException("Webservice Error");
                }

                return "ok";

        } catch (IOException e){
            String exceptionMessage = "IOException - WebService Error, deletarOperador"+ e.getMessage();
            Log.e(TAG, exceptionMessage);
            throw new PersistenceException(exceptionMessage);
        }
    }

    /**
     * codcc is forwarded unchanged. Success is reported as "ok" without reading any body.
     */
    public String relacionaSetor(int codequip, String codcc) throws PersistenceException {

        Call<Void> call = webservice.relacionaSetor(codequip, codcc);

        try{
            Response<Void> response = call.execute();

            if(!response.isSuccessful()){
                throw new PersistenceException("WebService Error");
            }

            return "ok";

        }catch (IOException e){
            // Unlike the other methods, this message puts ", " before e.getMessage().
            String exceptionMessage = "IOException - Webservice error, relacionaSetor, " + e.getMessage();
            Log.e(TAG, exceptionMessage);
            throw new PersistenceException(exceptionMessage);
        }
    }

    /**
     * Returns the SetorEquipe list the service holds for codEqp, or null on an empty 2xx body.
     */
    public List<SetorEquipe> getSetorPorEqp(int codEqp) throws PersistenceException{

        Call<List<SetorEquipe>> call = webservice.getSetorPorEquipe(codEqp);

        try{
            Response<List<SetorEquipe>> response = call.execute();

            if(!response.isSuccessful()){
                throw new PersistenceException("Webservice Error");
            }

            return response.body();

        }catch (IOException e){
            String exceptionMessage = "IOException - webservice Error, getSetorPorEqp"+ e.getMessage();
            Log.e(TAG, exceptionMessage);
            throw new PersistenceException(exceptionMessage);
        }
    }

    /**
     * Same shape as deletarOperador: codset is sent as a String next to the int Equipe code, and
     * success reads no body.
     */
    public String deletarSetor(int codeqp, String codset) throws PersistenceException {

        Call<Void> call = webservice.deleteSetor(codeqp, codset);

        try{
            Response<Void> response = call.execute();

            if(!response.isSuccessful()){
                throw new PersistenceException("Webservice Error");
            }
            return "ok";

        }catch (IOException e){
            String exceptionMessage = "IOException - WebService Error, deletarSetor"+ e.getMessage();
            Log.e(TAG, exceptionMessage);
            throw new PersistenceException(exceptionMessage);
        }
    }
}
