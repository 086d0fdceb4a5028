/*
 * Declares the backend endpoints as a Retrofit interface, each method mapping to an HTTP verb, a
 * path relative to the client's base URL, and query, path or body parameters. Each returns a Call
 * that the caller runs with execute or enqueue. Bodies and results are converted by the Gson
 * instance configured in WebServiceClient. The authorization and version headers come from that
 * client's interceptor, not from these declarations.
 */
package br.com.zenlavia.higienelimpeza.data.remote;

import br.com.zenlavia.higienelimpeza.data.model.Acomodacao;
import br.com.zenlavia.higienelimpeza.data.model.CentroCusto;
import br.com.zenlavia.higienelimpeza.data.model.Equipe;
import br.com.zenlavia.higienelimpeza.data.model.Eventual;
import br.com.zenlavia.higienelimpeza.data.model.FiltroGeral;
import br.com.zenlavia.higienelimpeza.data.model.Funcionario;
import br.com.zenlavia.higienelimpeza.data.model.Higexec;
import br.com.zenlavia.higienelimpeza.data.model.IdCurrentHigexec;
import br.com.zenlavia.higienelimpeza.data.model.Leito;
import br.com.zenlavia.higienelimpeza.data.model.Periodo;
import br.com.zenlavia.higienelimpeza.data.model.Permissao;
import br.com.zenlavia.higienelimpeza.data.model.PushPre;
import br.com.zenlavia.higienelimpeza.data.model.Roteiro;
import br.com.zenlavia.higienelimpeza.data.model.RoteiroDiario;
import br.com.zenlavia.higienelimpeza.data.model.SetorEquipe;
import br.com.zenlavia.higienelimpeza.data.model.TarefasOperador;
import br.com.zenlavia.higienelimpeza.data.model.Token;
import br.com.zenlavia.higienelimpeza.data.model.TotalTarefas;
import br.com.zenlavia.higienelimpeza.data.model.User;
import br.com.zenlavia.higienelimpeza.data.model.UserToken;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface Webservice {

    @GET("tarefaeventual/getall")
    Call<List<Eventual>> getAllList();

    @POST("tarefaeventual/create")
    Call<Void> createTarefaEventual(@Body Eventual eventual);

    /**
     * DELETE endpoints here send their keys as query parameters, with no request body.
     */
    @DELETE("tarefaeventual/delete")
    Call<Void> deleteEventual(@Query("codigo") int codigo);

    /**
     * A leading "/" resolves against the host root, so any path segment in the base URL is dropped
     * for this call. The same applies to the other "/equipe/..." paths below.
     */
    @GET("/versionapp/version")
    Call<String> versionApp();

    /**
     * This call can run before any authorization is stored, in which case the interceptor sends it
     * with no added headers.
     */
    @POST("user/authenticate")
    Call<Token> getToken(@Body UserToken body);

    @GET("tarefaeventual/get")
    Call<List<TarefasOperador>> getTarefasOperadorEventuais(@Query("codprest") String codprest);

    @GET("equipe/cc")
    Call<List<CentroCusto>> getCentroCusto();

    @GET("equipe/equipes")
    Call<List<Equipe>> getListEquipes();

    @GET("equipe/funccc")
    Call<List<Funcionario>> getFuncionarios(@Query("codcc") String codcc);

    @GET("operador/tarefas")
    Call<List<TarefasOperador>> getTarefasOperador(@Query("codope") String codope);

    /**
     * Posts a Higexec and receives a list of IdCurrentHigexec rather than a single id.
     */
    @POST("operador/inicio")
    Call<List<IdCurrentHigexec>> setInicioTarefa(@Body Higexec higexec);

    @GET("sector")
    Call<List<CentroCusto>> getSectors();

    /**
     * The trailing slash is part of the path, so the URL becomes "room/?codcc=..." against the
     * base.
     */
    @GET("room/")
    Call<List<Acomodacao>> getAccommodations(@Query("codcc") String sectorId);

    /**
     * The accommodation id is URL-encoded and substituted into the path segment rather than sent
     * as a query.
     */
    @GET("bed/{accommodationCode}")
    Call<List<Leito>> getBeds(@Path("accommodationCode") String accommodationId);

    @POST("bed")
    Call<Void> changeBed(@Body Leito bed);

    @GET("user")
    Call<User> getUser();

    @POST("notification/create")
    Call<String> createNotification(@Body PushPre push);

    @DELETE("notification/delete")
    Call<Void> deleteToken(@Query("codprest") String codprest);

    @DELETE("equipe/ativadesativa")
    Call<Void> ativaDesativaEquipe(@Query("numhigeqp") int numhigeped, @Query("valor") String valor);

    @PUT("equipe/editar")
    Call<String> editarEquipe(@Body Equipe equipe);

    @POST("equipe/create")
    Call<String> createEquipe(@Body Equipe equipe);

    /**
     * The response body is a bare JSON number, converted to Integer by Gson.
     */
    @GET("equipe/verificaequipe")
    Call<Integer> verficaEquipe(@Query("numhigeqp") int numhigeqp);

    @GET("equipe/periodos")
    Call<List<Periodo>> getListaPeriodo();

    @DELETE("/equipe/deleteope")
    Call<Void> deleteOperador(@Query("numhigeqp") int numhigeqp, @Query("codprest") String codprest);

    /**
     * Uses GET with a Void result, so any response body is ignored and only the status matters to
     * the caller.
     */
    @GET("/equipe/relacionasetor")
    Call<Void> relacionaSetor(@Query("numhigeqp") int numhigeqp, @Query("codcc") String codcc);

    @DELETE("/equipe/deletesetor")
    Call<Void> deleteSetor(@Query("numhigeqp") int numhigeqp, @Query("codcc") String codcc);

    @GET("/equipe/setor")
    Call<List<SetorEquipe>> getSetorPorEquipe(@Query("numhigeqp") int numhigeqp);

    @GET("equipe/getoperadores")
    Call<List<Funcionario>> getOperPorEquipe(@Query("numhigeqp") int numhigeqp);

    @POST("equipe/createEquipeFunc")
    Call<Void> createEquipeFunc(@Body Equipe equipe);

    @GET("roteiropadrao/getEquipePorCc")
    Call<List<Equipe>> getEquipePorCc(@Query("codcc") String codcc);

    @POST("roteiropadrao/create")
    Call<Void> createRoteiro(@Body Roteiro roteiro);

    @GET("roteiropadrao/roteiros")
    Call<List<Roteiro>> getListRoteiroPad();

    @DELETE("roteiropadrao/delete")
    Call<Void> delterarRoteiroPad(@Query("numrtpadr") String numrtpadr);

    // FILTRO
    @POST("roteiropadrao/roteiros/filter")
    Call<List<Roteiro>> getListRoteiroFilter(@Body FiltroGeral filtro);

    @POST("roteiropadrao/update")
    Call<Void> setRoteiroPadrao(@Body Roteiro roteiro);

    /**
     * "roteirodiario/" is shared by this GET and the DELETE below, which differ only by verb and
     * query.
     */
    @GET("roteirodiario/")
    Call<List<RoteiroDiario>> getListaRoteirosDiarios();

    @DELETE("roteirodiario/")
    Call<Void> delterarRoteiroDia(@Query("numroteiro") String numroteiro);

    @GET("roteirodiario/graficoTarefas")
    Call<List<TotalTarefas>> getTarefasAcompanharGrafico();

    @POST("roteirodiario/update")
    Call<Void> setRoteiroDiario(@Body RoteiroDiario roteiroDiario);

    @POST("roteirodiario/create")
    Call<Void> createRoteiroDiario(@Body RoteiroDiario roteiroDiario);

    // FILTRO
    @POST("roteirodiario/filter")
    Call<List<RoteiroDiario>> getListRoteiroDiarioFilter(@Body FiltroGeral filtro);

    /**
     * The module, operator and admin flags go as int query values alongside the name.
     */
    @GET("user/checkpermission")
    Call<Permissao> checkpermission(@Query("nome") String nome, @Query("modulo") int modulo, @Query("operador") int operador, @Query("admin") int admin);
}
