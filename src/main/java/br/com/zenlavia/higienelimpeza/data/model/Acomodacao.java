/*
 * Holds one accommodation row read from JSON, with Gson mapping the codaco, codcc, isoaco and
 * classifaco keys onto these fields. toString returns the accommodation code alone. Turning the
 * object into text therefore shows only that code, or null when it is unset.
 */
package br.com.zenlavia.higienelimpeza.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Acomodacao implements Serializable {

    @SerializedName("codaco")
    private String accommodation;

    @SerializedName("codcc")
    private String sectorCode;

    @SerializedName("isoaco")
    private String isoaco;

    @SerializedName("classifaco")
    private String classifaco;

    public String getAccommodation() {
        return accommodation;
    }

    public void setAccommodation(String accommodation) {
        this.accommodation = accommodation;
    }

    public String getSectorCode() {
        return sectorCode;
    }

    public void setSectorCode(String sectorCode) {
        this.sectorCode = sectorCode;
    }

    public String getIsoaco() {
        return isoaco;
    }

    public void setIsoaco(String isoaco) {
        this.isoaco = isoaco;
    }

    public String getClassifaco() {
        return classifaco;
    }

    public void setClassifaco(String classifaco) {
        this.classifaco = classifaco;
    }

    @Override
    public String toString() {
        return accommodation;
    }
}
