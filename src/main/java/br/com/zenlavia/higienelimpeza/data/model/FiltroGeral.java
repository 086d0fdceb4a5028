/*
 * Bundles filter criteria for JSON, with each field written under its @SerializedName key. It
 * holds team and period numbers, sector and cost-center codes, start and end dates as text, a list
 * of Diasem entries and numhigeqp. The date strings are passed through unchanged, so their format
 * is whatever callers put in.
 */
package br.com.zenlavia.higienelimpeza.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FiltroGeral implements Serializable {

    @SerializedName("equipe")
    private int equipe;
    @SerializedName("periodo")
    private int periodo;

    @SerializedName("setor")
    private String setor;

    @SerializedName("datainicio")
    private String dataInicio;

    @SerializedName("datafinal")
    private String dataFinal;

    @SerializedName("codcc")
    private String codcc;

    /**
     * Left null unless set. With Gson's default settings, null fields are omitted, so an unset
     * list sends no "dias" key.
     */
    @SerializedName("dias")
    private List<Diasem> dias;

    /**
     * Text here, while Eventual holds numhigeqp as an int.
     */
    @SerializedName("numhigeqp")
    private String numhigeqp;

    public List<Diasem> getDias() {
        return dias;
    }

    public void setDias(List<Diasem> dias) {
        this.dias = dias;
    }

    public String getSetor() {
        return setor;
    }

    public void setSetor(String setor) {
        this.setor = setor;
    }

    public int getEquipe() {
        return equipe;
    }

    public void setEquipe(int equipe) {
        this.equipe = equipe;
    }

    public int getPeriodo() {
        return periodo;
    }

    public void setPeriodo(int periodo) {
        this.periodo = periodo;
    }

    public String getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(String dataInicio) {
        this.dataInicio = dataInicio;
    }

    public String getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(String dataFinal) {
        this.dataFinal = dataFinal;
    }

    public String getCodcc() {
        return codcc;
    }

    public void setCodcc(String codcc) {
        this.codcc = codcc;
    }

    public String getNumhigeqp() {
        return numhigeqp;
    }

    public void setNumhigeqp(String numhigeqp) {
        this.numhigeqp = numhigeqp;
    }
}
