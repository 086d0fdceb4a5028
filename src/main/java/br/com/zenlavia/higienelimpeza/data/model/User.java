package br.com.zenlavia.higienelimpeza.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson fills this from the "user" response. All fields are Strings, so an absent key leaves null.
 * ip and macAddress are not sent by the server; SessionDAO sets them from the device.
 */
public class User {

    @SerializedName("name")
    private String name;

    @SerializedName("code")
    private String code;

    @SerializedName("codHospital")
    private String codHospital;

    @SerializedName("ip")
    private String ip;

    @SerializedName("macAddress")
    private String macAddress;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCodHospital() {
        return codHospital;
    }

    public void setCodHospital(String codHospital) {
        this.codHospital = codHospital;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
}
