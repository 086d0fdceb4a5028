package br.com.zenlavia.higienelimpeza.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A weekday, 1 for Sunday to 7 for Saturday. Serializable, because Roteiro and FiltroGeral hold
 * lists of these. There is no equals override: the screens remove a day by the same instance.
 */
public class Diasem implements Serializable {

    @SerializedName("dia")
    private int dia;

    public int getDia() {
        return dia;
    }

    public void setDia(int dia) {
        this.dia = dia;
    }
}
