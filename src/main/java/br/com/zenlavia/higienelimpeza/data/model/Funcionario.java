package br.com.zenlavia.higienelimpeza.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Gson maps "codprest" to id and "nomeprest" to nome, the keys Eventual and TarefasOperador use
 * for the same person. Both are Strings and stay null when their key is absent. Serializable,
 * because Equipe holds a list of these.
 */
public class Funcionario implements Serializable {

    @SerializedName("codprest")
    private String id;

    @SerializedName("nomeprest")
    private String nome;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    /**
     * The same person (the same codprest) is equal, even when read from another list.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Funcionario && Objects.equals(id, ((Funcionario) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    /**
     * Returns nome unchanged, so this gives null when that key was absent.
     */
    @Override
    public String toString() {
        return nome;
    }
}
