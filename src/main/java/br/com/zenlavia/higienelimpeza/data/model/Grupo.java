package br.com.zenlavia.higienelimpeza.data.model;

import java.io.Serializable;

/**
 * No Gson annotations, so any JSON mapping uses the field names as they stand.
 */
public class Grupo implements Serializable {

    private String nome;
    private long codigo_grupo;

    public long getCodigo_grupo() {
        return codigo_grupo;
    }

    public void setCodigo_grupo(long codigo_grupo) {
        this.codigo_grupo = codigo_grupo;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }
}
