/*
 * Gson-bound record of a standard study as the service sends it. Numeric ids give the study and
 * where it applies, text fields carry descriptive details, and one element's description comes
 * with a frequency kept as a fraction. The id and text keys use the same JSON names as Study.
 * Unlike Study, this record has no product, unit, user or element list. It declares no
 * constructor, so Gson fills it through the implicit no-argument one.
 */
package br.com.velvalin.easytime.service.model;

import com.google.gson.annotations.SerializedName;

public class StandardStudy {

    /**
     * When a key is missing from the JSON, this id and the other long ids stay at their default of
     * 0.
     */
    @SerializedName("IdEstudo")
    private long idStudy;

    @SerializedName("IdSetor")
    private long idSector;

    @SerializedName("IdProcesso")
    private long idProcess;

    @SerializedName("IdOperacao")
    private long idOperation;

    @SerializedName("IdMaquinaEquipamento")
    private long idMachine;

    /**
     * Text fields stay null when their keys are absent, so readers must check before using them.
     */
    @SerializedName("Complemento")
    private String complement;

    @SerializedName("Operador")
    private String operator;

    @SerializedName("Versao")
    private String version;

    @SerializedName("ElementoMovimentoDescricao")
    private String elementDescription;

    /**
     * The frequency is split into two floats, and dividing them gives the ratio: a numerator of 1
     * over a denominator of 4 is 0.25. A denominator of 0 produces Infinity or NaN under float
     * rules rather than an exception, so code that divides must test for it.
     */
    @SerializedName("ElementoFrequenciaNumerador")
    private float elementFrequencyNumerator;

    @SerializedName("ElementoFrequenciaDenominador")
    private float elementFrequencyDenominator;

    public long getIdStudy() {
        return idStudy;
    }

    public void setIdStudy(long idStudy) {
        this.idStudy = idStudy;
    }

    public long getIdSector() {
        return idSector;
    }

    public void setIdSector(long idSector) {
        this.idSector = idSector;
    }

    public long getIdProcess() {
        return idProcess;
    }

    public void setIdProcess(long idProcess) {
        this.idProcess = idProcess;
    }

    public long getIdOperation() {
        return idOperation;
    }

    public void setIdOperation(long idOperation) {
        this.idOperation = idOperation;
    }

    public long getIdMachine() {
        return idMachine;
    }

    public void setIdMachine(long idMachine) {
        this.idMachine = idMachine;
    }

    public String getComplement() {
        return complement;
    }

    public void setComplement(String complement) {
        this.complement = complement;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getElementDescription() {
        return elementDescription;
    }

    public void setElementDescription(String elementDescription) {
        this.elementDescription = elementDescription;
    }

    public float getElementFrequencyNumerator() {
        return elementFrequencyNumerator;
    }

    public void setElementFrequencyNumerator(float elementFrequencyNumerator) {
        this.elementFrequencyNumerator = elementFrequencyNumerator;
    }

    public float getElementFrequencyDenominator() {
        return elementFrequencyDenominator;
    }

    public void setElementFrequencyDenominator(float elementFrequencyDenominator) {
        this.elementFrequencyDenominator = elementFrequencyDenominator;
    }
}
