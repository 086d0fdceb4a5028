/*
 * Carries four strings that Gson fills from the JSON keys of the same names. It implements
 * Serializable, so the whole object can be written and read through Java serialization.
 */
package br.com.zenlavia.higienelimpeza.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushPre implements Serializable {

    @SerializedName("codprest")
    private String codprest;

    @SerializedName("servico")
    private String servico;

    /**
     * Kept as plain text with no check on its form, and null when the key is absent.
     */
    @SerializedName("token")
    private String token;

    @SerializedName("codope")
    private String codope;

    public String getCodprest() {
        return codprest;
    }

    public void setCodprest(String codprest) {
        this.codprest = codprest;
    }

    public String getServico() {
        return servico;
    }

    public void setServico(String servico) {
        this.servico = servico;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCodope() {
        return codope;
    }

    public void setCodope(String codope) {
        this.codope = codope;
    }
}
