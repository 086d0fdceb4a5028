package br.com.zenlavia.higienelimpeza.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row of "roteirodiario/graficoTarefas": the number of daily routes in one status (1
 * aguardando, 2 iniciados, 3 concluídos). total is a float because it goes straight into a chart
 * entry. Missing keys leave 0.
 */
public class TotalTarefas implements Serializable {

    @SerializedName("status")
    private int status;

    @SerializedName("total")
    private float total;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getTotal() {
        return total;
    }

}
