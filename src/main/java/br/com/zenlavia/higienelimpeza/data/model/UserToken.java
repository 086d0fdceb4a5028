/*
 * A Gson bean of ten String fields. Each field is written under the key in its @SerializedName,
 * which can differ from the field name, as with androId. The bean has no validation or defaults,
 * so every field is exactly what the caller set, or null.
 */
package br.com.zenlavia.higienelimpeza.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of "user/authenticate". Gson leaves out fields that are null, so a null ip is not
 * sent at all.
 */
public class UserToken {

    @SerializedName("code")
    private String code;

    /**
     * Only a setter exists, so the password can be put into the body but not read back through
     * this class.
     */
    @SerializedName("password")
    private String password;

    @SerializedName("name")
    private String name;

    @SerializedName("timeZone")
    private String timeZone;

    @SerializedName("ip")
    private String ip;

    @SerializedName("macAddress")
    private String macAddress;

    /**
     * The key is spelled "androId" exactly. The field can be renamed, but the annotation value
     * must stay.
     */
    @SerializedName("androId")
    private String androId;

    @SerializedName("apptipo")
    private String apptipo;

    /**
     * This key, "codigo", differs from "code", which the code field uses. The two are separate
     * values in the body.
     */
    @SerializedName("codigo")
    private String codigo;

    /**
     * Set only, like password, apptipo and androId, so nothing in this class reads it back.
     */
    @SerializedName("moduloid")
    private String moduloid;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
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

    public void setAndroId(String androId) {
        this.androId = androId;
    }

    public void setApptipo(String apptipo) {
        this.apptipo = apptipo;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public void setModuloid(String moduloid) {
        this.moduloid = moduloid;
    }
}
