/*
 * Holds one record that Gson reads from JSON: codes and names as text, two integer codes, and a
 * list of Diasem objects. The list field has no annotation, so only Gson's naming policy links it
 * to a key. Under the default policy that key is "diasemList"; otherwise the list stays null until
 * setDiasemList is called. Because the class is Serializable, Java serialization writes the list
 * along with the rest, and it succeeds only if every element can be serialized.
 */
package br.com.zenlavia.higienelimpeza.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Roteiro implements Serializable {

    @SerializedName("codcc")
    private String codcc;

    @SerializedName("numrtpadr")
    private String numrtpadr;

    @SerializedName("descperiod")
    private String descperiod;

    @SerializedName("nomecc")
    private String nomecc;

    @SerializedName("nomeeqp")
    private String nomeeqp;

    /**
     * "diasem" arrives here as a string, while RoteiroDiario reads the same key as an int, so the
     * JSON feeding each class must carry it in a different shape.
     */
    @SerializedName("diasem")
    private String diasem;

    /**
     * numhigeqp and codperiodo stay 0 when their keys are absent or null, so 0 cannot be told
     * apart from a missing value.
     */
    @SerializedName("numhigeqp")
    private int numhigeqp;

    @SerializedName("codperiodo")
    private int codperiodo;

    private List<Diasem> diasemList;

    public String getNumrtpadr() {
        return numrtpadr;
    }

    public void setNumrtpadr(String numrtpadr) {
        this.numrtpadr = numrtpadr;
    }

    public String getCodcc() {
        return codcc;
    }

    public void setCodcc(String codcc) {
        this.codcc = codcc;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
     * this object.
     */
    public List<Diasem> getDiasemList() {
        return diasemList;
    }

    public void setDiasemList(List<Diasem> diasemList) {
        this.diasemList = diasemList;
    }

    public int getCodperiodo() {
        return codperiodo;
    }

    public void setCodperiodo(int codperiodo) {
        this.codperiodo = codperiodo;
    }

    public int getNumhigeqp() {
        return numhigeqp;
    }

    public void setNumhigeqp(int numhigeqp) {
        this.numhigeqp = numhigeqp;
    }

    public String getNomecc() {
        return nomecc;
    }

    public void setNomecc(String nomecc) {
        this.nomecc = nomecc;
    }

    public String getDiasem() {
        return diasem;
    }

    public void setDiasem(String diasem) {
        this.diasem = diasem;
    }

    public String getNomeeqp() {
        return nomeeqp;
    }

    public void setNomeeqp(String nomeeqp) {
        this.nomeeqp = nomeeqp;
    }

    public String getDescperiod() {
        return descperiod;
    }

    public void setDescperiod(String descperiod) {
        this.descperiod = descperiod;
    }
}
