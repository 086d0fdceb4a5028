/*
 * Carries three integers that Gson fills from the JSON keys of the same names, with no logic of
 * its own.
 */
package br.com.zenlavia.higienelimpeza.data.model;

import com.google.gson.annotations.SerializedName;

public class Permissao {

    /**
     * Each int stays 0 when its key is absent or null in the JSON, so 0 also means missing.
     */
    @SerializedName("modulo")
    private int modulo;

    @SerializedName("operador")
    private int operador;

    @SerializedName("admin")
    private int admin;

    public int getModulo() {
        return modulo;
    }

    public void setModulo(int modulo) {
        this.modulo = modulo;
    }

    public int getOperador() {
        return operador;
    }

    public void setOperador(int operador) {
        this.operador = operador;
    }

    public int getAdmin() {
        return admin;
    }

    public void setAdmin(int admin) {
        this.admin = admin;
    }
}
