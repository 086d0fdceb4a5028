package br.com.zenlavia.higienelimpeza.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson maps "numhigeqp" to codigo, "nomeeqp" to nome and "codcc" to codigoCentroCusto, the same
 * keys Roteiro, RoteiroDiario and Eventual use. A missing numhigeqp leaves 0, which the screens
 * use for the "---" placeholder. inativo is "1" for an active team and "0" for a deactivated one.
 * Serializable, because a team is passed in an Intent extra; its Funcionario elements must be too.
 */
public class Equipe implements Serializable {

    @SerializedName("numhigeqp")
    private int codigo;

    @SerializedName("nomeeqp")
    private String nome;

    @SerializedName("codcc")
    private String codigoCentroCusto;

    @SerializedName("inativo")
    private String inativo;

    /**
     * Null unless set, and Gson leaves a null list out of the body.
     */
    @SerializedName("funcionarios")
    private List<Funcionario> funcionarios;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getCodigoCentroCusto() {
        return codigoCentroCusto;
    }

    public void setCodigoCentroCusto(String codigoCentroCusto) {
        this.codigoCentroCusto = codigoCentroCusto;
    }

    public String getInativo() {
        return inativo;
    }

    public List<Funcionario> getFuncionarios() {
        return funcionarios;
    }

    public void setFuncionarios(List<Funcionario> funcionarios) {
        this.funcionarios = funcionarios;
    }

    /**
     * Returns nome unchanged, so this gives null when that key was absent.
     */
    @Override
    public String toString() {
        return nome;
    }
}
