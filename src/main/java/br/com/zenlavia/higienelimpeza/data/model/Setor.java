package br.com.zenlavia.higienelimpeza.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson maps "codcc" to sectorCode and "nomecc" to sector, as Acomodacao does for its sector code.
 * Missing keys stay null.
 */
public class Setor implements Serializable {

    @SerializedName("codcc")
    private String sectorCode;

    @SerializedName("nomecc")
    private String sector;

    public String getSectorCode() {
        return sectorCode;
    }

    public void setSectorCode(String sectorCode) {
        this.sectorCode = sectorCode;
    }

    public String getSector() {
        return sector;
    }

}
