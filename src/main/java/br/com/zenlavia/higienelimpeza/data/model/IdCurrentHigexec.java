/*
 * Wraps the single int found under the JSON key last_value, which stays 0 if that key is absent.
 */
package br.com.zenlavia.higienelimpeza.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IdCurrentHigexec  implements Serializable {

    @SerializedName("last_value")
    private int last_value;

    public int getLast_value() {
        return last_value;
    }

    public void setLast_value(int last_value) {
        this.last_value = last_value;
    }
}
