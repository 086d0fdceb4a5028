package br.com.zenlavia.higienelimpeza.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Response of "user/authenticate". A missing "token" key leaves null.
 */
public class Token {

    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
