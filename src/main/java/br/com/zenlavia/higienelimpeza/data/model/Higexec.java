/*
 * Holds one record read from or written to JSON through @SerializedName. It holds numevent,
 * numroteiro and numhigexec as numbers; codcc, codaco, codlei, codope and codprest as text; start
 * and end Dates; and tipoexec and observacao. tipohig and status are doubles, so a JSON value such
 * as 2 is read as 2.0, and callers comparing against an int must convert.
 */
package br.com.zenlavia.higienelimpeza.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Higexec implements Serializable {

    @SerializedName("numevent")
    private int numevent;

    @SerializedName("numroteiro")
    private int numroteiro;

    @SerializedName("codcc")
    private String codcc;

    @SerializedName("codaco")
    private String codaco;


    @SerializedName("codlei")
    private String codlei;

    @SerializedName("codope")
    private String codope;

    /**
     * Goes through Gson's Date handling, so the JSON text must fit the format of the Gson instance
     * in use.
     */
    @SerializedName("dataini")
    private Date dataini;

    @SerializedName("datafim")
    private Date datafim;

    /**
     * A String, unlike the numeric tipohig.
     */
    @SerializedName("tipoexec")
    private String tipoexec;

    @SerializedName("observacao")
    private String observacao;

    /**
     * Stays 0 when the JSON omits it.
     */
    @SerializedName("numhigexec")
    private int numhigexec;

    /**
     * Key "tipohig" here versus "tipohigi" in Eventual, so the two classes do not read the same
     * key.
     */
    @SerializedName("tipohig")
    private double tipohig;

    @SerializedName("codprest")
    private String codprest;

    /**
     * A double, while Eventual keeps status as an int. A JSON value of 1 reads as 1.0 here.
     */
    @SerializedName("status")
    private double status;

    public int getNumhigexec() {
        return numhigexec;
    }

    public void setNumhigexec(int numhigexec) {
        this.numhigexec = numhigexec;
    }

    public String getTipoexec() {
        return tipoexec;
    }

    public void setTipoexec(String tipoexec) {
        this.tipoexec = tipoexec;
    }

    public int getNumroteiro() {
        return numroteiro;
    }

    public void setNumroteiro(int numroteiro) {
        this.numroteiro = numroteiro;
    }

    public int getNumevent() {
        return numevent;
    }

    public void setNumevent(int numevent) {
        this.numevent = numevent;
    }

    public String getCodcc() {
        return codcc;
    }

    public void setCodcc(String codcc) {
        this.codcc = codcc;
    }

    public String getCodaco() {
        return codaco;
    }

    public void setCodaco(String codaco) {
        this.codaco = codaco;
    }

    public String getCodlei() {
        return codlei;
    }

    public void setCodlei(String codlei) {
        this.codlei = codlei;
    }

    public Date getDataini() {
        return dataini;
    }

    public void setDataini(Date dataini) {
        this.dataini = dataini;
    }

    public Date getDatafim() {
        return datafim;
    }

    public void setDatafim(Date datafim) {
        this.datafim = datafim;
    }

    public String getCodope() {
        return codope;
    }

    public void setCodope(String codope) {
        this.codope = codope;
    }

    public double getTipohig() {
        return tipohig;
    }

    public void setTipohig(double tipohig) {
        this.tipohig = tipohig;
    }

    public String getCodprest() {
        return codprest;
    }

    public double getStatus() {
        return status;
    }

    public void setStatus(double status) {
        this.status = status;
    }

    public void setCodprest(String codprest) {
        this.codprest = codprest;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }
}
