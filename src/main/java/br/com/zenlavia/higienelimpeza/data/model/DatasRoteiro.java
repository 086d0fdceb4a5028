package br.com.zenlavia.higienelimpeza.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One day of a daily route, held as "yyyy-MM-dd" text; no format is checked here. It is an element
 * of RoteiroDiario's "data" list, so it is Serializable like RoteiroDiario.
 */
public class DatasRoteiro implements Serializable {

    @SerializedName("dia")
    private String dia;

    public String getDia() {
        return dia;
    }

    public void setDia(String dia) {
        this.dia = dia;
    }
}
