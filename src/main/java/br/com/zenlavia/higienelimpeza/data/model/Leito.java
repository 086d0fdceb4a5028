/*
 * Holds one bed row read from JSON, mapping backend keys onto fields whose names differ from them.
 * tipobloq fills bedStatus, nometipaco fills sectorName, codaco fills accommodationCode and codlei
 * fills bedCode, and all values are text. toString returns bedCode alone, so the text form of this
 * object is only the bed code, or null when it is unset.
 */
package br.com.zenlavia.higienelimpeza.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Leito implements Serializable  {

    @SerializedName("nomepac")
    private String patientName;

    @SerializedName("codcc")
    private String codcc;

    @SerializedName("codaco")
    private String accommodationCode;

    @SerializedName("codlei")
    private String bedCode;

    /**
     * Named bedStatus but filled from tipobloq, so it holds whatever text that key carries.
     */
    @SerializedName("tipobloq")
    private String bedStatus;

    /**
     * Named sectorName but filled from nometipaco, not from a cost-center name key.
     */
    @SerializedName("nometipaco")
    private String sectorName;

    @SerializedName("classifaco")
    private String classifaco;

    @SerializedName("tipoatend")
    private String tipoatend;

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getBedCode() {
        return bedCode;
    }

    public void setBedCode(String bedCode) {
        this.bedCode = bedCode;
    }

    public String getAccommodationCode() {
        return accommodationCode;
    }

    public void setAccommodationCode(String accommodationCode) {
        this.accommodationCode = accommodationCode;
    }

    public String getBedStatus() {
        return bedStatus;
    }

    public void setBedStatus(String bedStatus) {
        this.bedStatus = bedStatus;
    }

    public String getClassifaco() {
        return classifaco;
    }

    public void setClassifaco(String classifaco) {
        this.classifaco = classifaco;
    }

    public String getTipoatend() {
        return tipoatend;
    }

    public void setTipoatend(String tipoatend) {
        this.tipoatend = tipoatend;
    }

    public String getCodcc() {
        return codcc;
    }

    public void setCodcc(String codcc) {
        this.codcc = codcc;
    }

    public String getSectorName() {
        return sectorName;
    }

    public void setSectorName(String sectorName) {
        this.sectorName = sectorName;
    }

    @Override
    public String toString() {
        return bedCode;
    }
}
