package br.com.zenlavia.higienelimpeza.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A cleaning type for the spinners; the screens build the list themselves and send only codigo.
 */
public class TipoHigienizacao implements Serializable {

    @SerializedName("codigo")
    private int codigo;

    @SerializedName("descricao")
    private String descricao;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /**
     * Returns descricao unchanged, so the spinner shows it as the row text.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
