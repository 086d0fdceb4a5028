/*
 * Carries one date as display text, with no JSON key mapping and no Serializable support.
 */
package br.com.zenlavia.higienelimpeza.data.model;

public class DataCalendario {

    private String textoData;

    public String getTextoData() {
        return textoData;
    }

    public void setTextoData(String textoData) {
        this.textoData = textoData;
    }
}
