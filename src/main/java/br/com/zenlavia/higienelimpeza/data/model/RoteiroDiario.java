package br.com.zenlavia.higienelimpeza.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Holds one record that Gson reads from JSON. It uses the same codcc, numhigeqp and codperiodo
 * keys found in Roteiro and SetorEquipe. It also holds a single date as text, a list of
 * DatasRoteiro, cancellation fields, and several Date values. Some Java field names differ from
 * their JSON keys, so the annotations, not the names, decide which key fills which field. The
 * class is Serializable, so the whole object, list included, goes through Java serialization
 * together.
 */
public class RoteiroDiario implements Serializable {

    /**
     * status is an int here but a String in Tarefas, and 0 stands both for a sent 0 and for an
     * absent key.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("codcc")
    private String codcc;

    @SerializedName("numhigeqp")
    private int numhigeqp;

    @SerializedName("codaco")
    private String codaco;

    @SerializedName("codperiodo")
    private int codperiodo;

    @SerializedName("tipohigi")
    private int tipohigi;

    @SerializedName("nomeeqp")
    private String nomeeqp;

    @SerializedName("descperiod")
    private String descperiod;

    /**
     * diasem is an int here but a string in Roteiro.
     */
    @SerializedName("diasem")
    private int diasem;

    @SerializedName("nomecc")
    private String nomecc;

    /**
     * The field name dataUnica reads the key "dataunica", so renaming the field changes nothing,
     * but changing the annotation changes which key is read.
     */
    @SerializedName("dataunica")
    private String dataUnica;

    /**
     * numeroRoteio holds the "numroteiro" key, the same key that Tarefas and TarefasOperador keep
     * in fields named numroteiro.
     */
    @SerializedName("numroteiro")
    private int numeroRoteio;

    /**
     * Here the key "data" is a list of DatasRoteiro, whereas Tarefas reads "data" as a String and
     * TarefasOperador as a Date. A JSON value of the wrong shape, such as a string where an array
     * is expected, makes Gson throw.
     */
    @SerializedName("data")
    private List<DatasRoteiro> dataList;

    /**
     * datacad, datacancel, dataini and datafim are parsed by Gson with the date format it is
     * configured with. Text that does not match that format makes deserialization throw, and an
     * absent key leaves the field null.
     */
    @SerializedName("datacad")
    private Date datacad;

    @SerializedName("codope")
    private String codope;


    /**
     * moticancel, codopecanc and datacancel stay null when the JSON does not carry them.
     */
    @SerializedName("moticancel")
    private String moticancel;

    @SerializedName("codopecanc")
    private String codopecanc;

    @SerializedName("datacancel")
    private Date datacancel;

    @SerializedName("dataini")
    private Date dataini;

    @SerializedName("datafim")
    private Date datafim;

    @SerializedName("nomeprest")
    private String nomeprest;

    /**
     * Unlike the lowercase keys around it, this key is camelCase and must match exactly. When it
     * is absent, the field stays false.
     */
    @SerializedName("generateByAccommodation")
    private boolean generateByAccommodation;

    public String getNomeeqp() {
        return nomeeqp;
    }

    public void setNomeeqp(String nomeeqp) {
        this.nomeeqp = nomeeqp;
    }

    public String getDescperiod() {
        return descperiod;
    }

    public int getDiasem() {
        return diasem;
    }

    public void setDiasem(int diasem) {
        this.diasem = diasem;
    }

    public void setDescperiod(String descperiod) {
        this.descperiod = descperiod;
    }

    public String getNomecc() {
        return nomecc;
    }

    public void setNomecc(String nomecc) {
        this.nomecc = nomecc;
    }

    public String getDataUnica() {
        return dataUnica;
    }

    public void setDataUnica(String dataUnica) {
        this.dataUnica = dataUnica;
    }

    public int getNumeroRoteio() {
        return numeroRoteio;
    }

    public void setNumeroRoteio(int numeroRoteio) {
        this.numeroRoteio = numeroRoteio;
    }

    public List<DatasRoteiro> getDataList() {
        return dataList;
    }

    public void setDataList(List<DatasRoteiro> dataList) {
        this.dataList = dataList;
    }

    public int getCodperiodo() {
        return codperiodo;
    }

    public void setCodperiodo(int codperiodo) {
        this.codperiodo = codperiodo;
    }

    public String getCodcc() {
        return codcc;
    }

    public void setCodcc(String codcc) {
        this.codcc = codcc;
    }

    public String getCodaco() {
        return codaco;
    }

    public void setCodaco(String codaco) {
        this.codaco = codaco;
    }

    public int getNumhigeqp() {
        return numhigeqp;
    }

    public void setNumhigeqp(int numhigeqp) {
        this.numhigeqp = numhigeqp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Date getDatacad() {
        return datacad;
    }

    public void setDatacad(Date datacad) {
        this.datacad = datacad;
    }

    public String getCodope() {
        return codope;
    }

    public void setCodope(String codope) {
        this.codope = codope;
    }

    public String getMoticancel() {
        return moticancel;
    }

    public void setMoticancel(String moticancel) {
        this.moticancel = moticancel;
    }

    public String getCodopecanc() {
        return codopecanc;
    }

    public void setCodopecanc(String codopecanc) {
        this.codopecanc = codopecanc;
    }

    public Date getDatacancel() {
        return datacancel;
    }

    public void setDatacancel(Date datacancel) {
        this.datacancel = datacancel;
    }

    public Date getDataini() {
        return dataini;
    }

    public void setDataini(Date dataini) {
        this.dataini = dataini;
    }

    public Date getDatafim() {
        return datafim;
    }

    public void setDatafim(Date datafim) {
        this.datafim = datafim;
    }

    public String getNomeprest() {
        return nomeprest;
    }

    public void setNomeprest(String nomeprest) {
        this.nomeprest = nomeprest;
    }

    public boolean isGenerateByAccommodation() {
        return generateByAccommodation;
    }

    public void setGenerateByAccommodation(boolean generateByAccommodation) {
        this.generateByAccommodation = generateByAccommodation;
    }

    public int getTipohigi() {
        return tipohigi;
    }

    public void setTipohigi(int tipohigi) {
        this.tipohigi = tipohigi;
    }
}
