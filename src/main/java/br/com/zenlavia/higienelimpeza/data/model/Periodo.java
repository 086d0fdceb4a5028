/*
 * Holds one record that Gson reads from JSON: an integer code and a text description, and its text
 * form is the description alone.
 */
package br.com.zenlavia.higienelimpeza.data.model;

import com.google.gson.annotations.SerializedName;

public class Periodo {

    @SerializedName("codperiodo")
    private int codperiodo;


    @SerializedName("descperiod")
    private String descperiod;

    public int getCodperiodo() {
        return codperiodo;
    }

    public void setCodperiodo(int codperiodo) {
        this.codperiodo = codperiodo;
    }

    public String getDescperiod() {
        return descperiod;
    }

    public void setDescperiod(String descperiod) {
        this.descperiod = descperiod;
    }

    /**
     * Returns the description unchanged, so when the "descperiod" key was absent or null this
     * returns null rather than a label.
     */
    @Override
    public String toString() {
        return this.descperiod;
    }
}
