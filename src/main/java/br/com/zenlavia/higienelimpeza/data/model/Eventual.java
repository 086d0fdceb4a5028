package br.com.zenlavia.higienelimpeza.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Eventual implements Serializable {

    @SerializedName("nomecc")
    private String nomecc;

    @SerializedName("observacao")
    private String observacao;

    /**
     * Parsed by Gson into a Date, so the JSON text must match the date format of the Gson instance
     * in use.
     */
    @SerializedName("dataini")
    private Date dataini;

    @SerializedName("datafim")
    private Date datafim;

    /**
     * An int here, while Higexec keeps its status as a double.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("numevent")
    private int numevent;

    /**
     * The JSON key "data" lands in the field date as a String, unlike dataini and datafim. No
     * conversion between them happens here.
     */
    @SerializedName("data")
    private String date;

    @SerializedName("numhigeqp")
    private int numhigeqp;

    @SerializedName("nomeeqp")
    private String nomeeqp;

    /**
     * An int read from "tipohigi", while Higexec reads its value from "tipohig" as a double.
     */
    @SerializedName("tipohigi")
    private int tipohigi;

    @SerializedName("codcc")
    private String codcc;

    @SerializedName("codopesol")
    private String codopesol;

    @SerializedName("codprest")
    private String codprest;

    /**
     * Stays 0 when the JSON omits it.
     */
    @SerializedName("numhigexec")
    private int numhigexec;

    @SerializedName("codaco")
    private String codaco;

    @SerializedName("codlei")
    private String codlei;

    public String getNomeeqp() {
        return nomeeqp;
    }

    public void setNomeeqp(String nomeeqp) {
        this.nomeeqp = nomeeqp;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCodprest() {
        return codprest;
    }

    public void setCodprest(String codprest) {
        this.codprest = codprest;
    }

    public int getNumevent() {
        return numevent;
    }

    public void setNumevent(int numevent) {
        this.numevent = numevent;
    }

    public String getCodopesol() {
        return codopesol;
    }

    public void setCodopesol(String codopesol) {
        this.codopesol = codopesol;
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

    public int getTipohigi() {
        return tipohigi;
    }

    public void setTipohigi(int tipohigi) {
        this.tipohigi = tipohigi;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNomecc() {
        return nomecc;
    }

    public void setNomecc(String nomecc) {
        this.nomecc = nomecc;
    }

    public int getNumhigexec() {
        return numhigexec;
    }

    public void setNumhigexec(int numhigexec) {
        this.numhigexec = numhigexec;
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

    public int getNumhigeqp() {
        return numhigeqp;
    }

    public void setNumhigeqp(int numhigeqp) {
        this.numhigeqp = numhigeqp;
    }


}
