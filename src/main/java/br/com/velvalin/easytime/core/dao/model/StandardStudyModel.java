/*
 * Mutable DBFlow row object for a standard study. It is built either empty, for loading, or from a
 * service-layer StandardStudy. The copying constructor takes the five identifiers, the four text
 * fields and the two frequency parts. It leaves id at 0, so an id appears only when setId is
 * called. The remaining members are plain getters and setters that perform no checks.
 */
package br.com.velvalin.easytime.core.dao.model;

import br.com.velvalin.easytime.service.model.StandardStudy;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class StandardStudyModel extends BaseModel {

    /**
     * Both constructors leave this at 0; only setId changes it.
     */
    private long id;

    /**
     * study, sector, process, operation and machine hold numeric identifiers copied from the
     * matching getIdStudy, getIdSector, getIdProcess, getIdOperation and getIdMachine getters.
     */
    private long study;

    private long sector;

    private long process;

    private long operation;

    private long machine;

    private String complement;

    private String operator;

    private String version;

    private String elementDescription;

    /**
     * The frequency is kept as two separate floats. Nothing here divides them, so a zero
     * denominator is stored as given.
     */
    private float elementFrequencyNumerator;

    private float elementFrequencyDenominator;

    /**
     * Leaves every field at its Java default: 0 for identifiers and frequencies, null for the
     * strings.
     */
    public StandardStudyModel() {
        super();
    }

    /**
     * The argument must be non-null, because its getters are called directly. The string fields
     * are copied as references, so a null description stays null.
     */
    public StandardStudyModel(final StandardStudy standardStudy) {
        this.study = standardStudy.getIdStudy();
        this.sector = standardStudy.getIdSector();
        this.process = standardStudy.getIdProcess();
        this.operation = standardStudy.getIdOperation();
        this.machine = standardStudy.getIdMachine();
        this.complement = standardStudy.getComplement();
        this.operator = standardStudy.getOperator();
        this.version = standardStudy.getVersion();
        this.elementDescription = standardStudy.getElementDescription();
        this.elementFrequencyNumerator = standardStudy.getElementFrequencyNumerator();
        this.elementFrequencyDenominator = standardStudy.getElementFrequencyDenominator();
    }

    public long getId() {
        return id;
    }

    public void setId(final long id) {
        this.id = id;
    }

    public long getStudy() {
        return study;
    }

    public void setStudy(final long study) {
        this.study = study;
    }

    public long getSector() {
        return sector;
    }

    public void setSector(final long sector) {
        this.sector = sector;
    }

    public long getProcess() {
        return process;
    }

    public void setProcess(final long process) {
        this.process = process;
    }

    public long getOperation() {
        return operation;
    }

    public void setOperation(final long operation) {
        this.operation = operation;
    }

    public long getMachine() {
        return machine;
    }

    public void setMachine(final long machine) {
        this.machine = machine;
    }

    public String getComplement() {
        return complement;
    }

    public void setComplement(final String complement) {
        this.complement = complement;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(final String operator) {
        this.operator = operator;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(final String version) {
        this.version = version;
    }

    public String getElementDescription() {
        return elementDescription;
    }

    public void setElementDescription(final String elementDescription) {
        this.elementDescription = elementDescription;
    }

    public float getElementFrequencyNumerator() {
        return elementFrequencyNumerator;
    }

    public void setElementFrequencyNumerator(final float elementFrequencyNumerator) {
        this.elementFrequencyNumerator = elementFrequencyNumerator;
    }

    public float getElementFrequencyDenominator() {
        return elementFrequencyDenominator;
    }

    public void setElementFrequencyDenominator(final float elementFrequencyDenominator) {
        this.elementFrequencyDenominator = elementFrequencyDenominator;
    }
}
