/*
 * Groups one record that Gson reads from JSON: a Date, descriptive text, a list of Tarefas and a
 * list of Eventual, with numroteiro and codaco matching the fields of the same names in Tarefas.
 * Both lists are held by reference. The getters return the stored list, and the setters keep the
 * list passed in rather than a copy.
 */
package br.com.zenlavia.higienelimpeza.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class TarefasOperador implements Serializable {

    /**
     * Here the key "data" must be a date that Gson can parse with its configured format, unlike
     * Tarefas, where the same key stays text.
     */
    @SerializedName("data")
    private Date data;

    @SerializedName("descperiod")
    private String descperiod;

    @SerializedName("codprest")
    private String codprest;

    @SerializedName("nomecc")
    private String nomecc;

    @SerializedName("nomeeqp")
    private String nomeeqp;

    @SerializedName("status")
    private String status;

    /**
     * When the "tarefas" key is absent, this field is null rather than an empty list, so callers
     * that loop over it need to check for null first.
     */
    @SerializedName("tarefas")
    private List<Tarefas> tarefas;

    @SerializedName("nomeprest")
    private String nomeprest;

    @SerializedName("numroteiro")
    private int numroteiro;

    @SerializedName("codaco")
    private String codaco;

    /**
     * The field name eventuais reads the JSON key "eventos", and it stays null when that key is
     * absent.
     */
    @SerializedName("eventos")
    private List<Eventual> eventuais;

    public int getNumroteiro() {
        return numroteiro;
    }

    public void setNumroteiro(int numroteiro) {
        this.numroteiro = numroteiro;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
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

    public List<Tarefas> getTarefas() {
        return tarefas;
    }

    public void setTarefas(List<Tarefas> tarefas) {
        this.tarefas = tarefas;
    }

    public String getNomeprest() {
        return nomeprest;
    }

    public void setNomeprest(String nomeprest) {
        this.nomeprest = nomeprest;
    }

    public List<Eventual> getEventuais() {
        return eventuais;
    }

    public void setEventuais(List<Eventual> eventuais) {
        this.eventuais = eventuais;
    }

    public String getCodaco() {
        return codaco;
    }

    public void setCodaco(String codaco) {
        this.codaco = codaco;
    }
}
