/*
 * Holds one record that Gson reads from JSON, mixing text fields, integer codes and two Date
 * fields. TarefasOperador keeps a list of these under its "tarefas" key. Because this class is
 * Serializable, a TarefasOperador holding such a list can be written whole by Java serialization,
 * provided the list's other contents can be serialized as well.
 */
package br.com.zenlavia.higienelimpeza.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Tarefas implements Serializable {

    @SerializedName("descperiod")
    private String descperiod;

    @SerializedName("codprest")
    private String codprest;

    @SerializedName("nomecc")
    private String nomecc;

    @SerializedName("nomeeqp")
    private String nomeeqp;

    /**
     * Here "data" is plain text with no date parsing, so it keeps whatever form the JSON sent.
     * TarefasOperador reads the same key as a Date and RoteiroDiario as a list.
     */
    @SerializedName("data")
    private String data;

    /**
     * status is a String here but an int in RoteiroDiario. Gson reads a numeric JSON value into
     * this field as its text, so numeric comparisons need parsing first.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("codcc")
    private String codcc;

    /**
     * numhigeqp, numhigexec, tipohig and numroteiro stay 0 when their keys are absent or null.
     */
    @SerializedName("numhigeqp")
    private int numhigeqp;

    @SerializedName("numhigexec")
    private int numhigexec;

    /**
     * dataini and datafim are parsed by Gson with the date format it is configured with. A value
     * that does not match makes deserialization throw, and an absent key leaves the field null.
     */
    @SerializedName("dataini")
    private Date dataini;

    @SerializedName("datafim")
    private Date datafim;

    @SerializedName("codaco")
    private String codaco;

    /**
     * The key "tipohig" differs from the "tipohigi" that RoteiroDiario reads, so a single JSON
     * object does not fill both fields.
     */
    @SerializedName("tipohig")
    private int tipohig;

    @SerializedName("numroteiro")
    private int numroteiro;

    public int getNumroteiro() {
        return numroteiro;
    }

    public void setNumroteiro(int numroteiro) {
        this.numroteiro = numroteiro;
    }

    public int getNumhigeqp() {
        return numhigeqp;
    }

    public void setNumhigeqp(int numhigeqp) {
        this.numhigeqp = numhigeqp;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDescperiod() {
        return descperiod;
    }

    public void setDescperiod(String descperiod) {
        this.descperiod = descperiod;
    }

    public String getCodprest() {
        return codprest;
    }

    public void setCodprest(String codprest) {
        this.codprest = codprest;
    }

    public String getNomecc() {
        return nomecc;
    }

    public void setNomecc(String nomecc) {
        this.nomecc = nomecc;
    }

    public String getNomeeqp() {
        return nomeeqp;
    }

    public void setNomeeqp(String nomeeqp) {
        this.nomeeqp = nomeeqp;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCodcc() {
        return codcc;
    }

    public void setCodcc(String codcc) {
        this.codcc = codcc;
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

    public String getCodaco() {
        return codaco;
    }

    public void setCodaco(String codaco) {
        this.codaco = codaco;
    }

    public int getTipohig() {
        return tipohig;
    }

    public void setTipohig(int tipohig) {
        this.tipohig = tipohig;
    }
}
