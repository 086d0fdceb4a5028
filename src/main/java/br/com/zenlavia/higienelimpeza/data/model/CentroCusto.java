/*
 * Pairs a cost-center code with its name, mapped from the codcc and nomecc JSON keys.
 */
package br.com.zenlavia.higienelimpeza.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CentroCusto implements Serializable {
    @SerializedName("codcc")
    private String codcc;
    @SerializedName("nomecc")
    private String nomecc;

    /**
     * Leaves both fields null until they are set.
     */
    public CentroCusto() {}

    public CentroCusto(String codcc, String nomecc) {
        this.setNomecc(nomecc);
        this.setCodcc(codcc);
    }

    public String getCodcc() {
        return codcc;
    }

    public void setCodcc(String codcc) {
        this.codcc = codcc;
    }

    public String getNomecc() {
        return nomecc;
    }

    public void setNomecc(String nomecc) {
        this.nomecc = nomecc;
    }

    /**
     * Returns the name, not the code, so the text form of this object is nomecc, or null when it
     * is unset.
     */
    @Override
    public String toString() {
        return nomecc;
    }
}
