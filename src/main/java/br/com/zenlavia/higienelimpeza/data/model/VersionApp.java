package br.com.zenlavia.higienelimpeza.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of versions.json. status is "current-active" or "inactive" and is compared with
 * equals, so it must not be null. A missing version_code leaves 0.
 */
public class VersionApp {

    @SerializedName("status")
    private String status;

    @SerializedName("backend_version")
    private String backend_version;

    @SerializedName("version_code")
    private int version_code;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBackend_version() {
        return backend_version;
    }

    public void setBackend_version(String backend_version) {
        this.backend_version = backend_version;
    }

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }
}
