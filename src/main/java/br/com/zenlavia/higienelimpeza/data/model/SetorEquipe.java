/*
 * Pairs codcc and nomecc text with two integers, all filled by Gson from JSON keys of the same
 * names. Unlike Roteiro, it does not implement Serializable.
 */
package br.com.zenlavia.higienelimpeza.data.model;

import com.google.gson.annotations.SerializedName;

public class SetorEquipe {

    @SerializedName("codcc")
    private String codcc;

    @SerializedName("nomecc")
    private String nomecc;

    /**
     * numhigeqp and numxhigeq stay 0 when their keys are absent or null, so 0 also means missing.
     */
    @SerializedName("numhigeqp")
    private int numhigeqp;

    @SerializedName("numxhigeq")
    private int numxhigeq;

    public int getNumxhigeq() {
        return numxhigeq;
    }

    public void setNumxhigeq(int numxhigeq) {
        this.numxhigeq = numxhigeq;
    }

    public String getNomecc() {
        return nomecc;
    }

    public void setNomecc(String nomecc) {
        this.nomecc = nomecc;
    }

    public int getNumhigeqp() {
        return numhigeqp;
    }

    public void setNumhigeqp(int numhigeqp) {
        this.numhigeqp = numhigeqp;
    }

    public String getCodcc() {
        return codcc;
    }

    public void setCodcc(String codcc) {
        this.codcc = codcc;
    }
}
