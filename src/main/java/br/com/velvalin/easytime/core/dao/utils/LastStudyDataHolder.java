/*
 * Keeps one process-wide, in-memory copy of the last study's fields: the chosen product, sector,
 * process, operation and machine models plus free-text values. getInstance creates the holder on
 * its first call and returns the same object afterwards, so every caller reads and writes shared
 * state. Nothing here persists or resets the values, and filled is a flag that callers set through
 * setFilled.
 */
package br.com.velvalin.easytime.core.dao.utils;

import br.com.velvalin.easytime.core.dao.model.MachineModel;
import br.com.velvalin.easytime.core.dao.model.OperationModel;
import br.com.velvalin.easytime.core.dao.model.ProcessModel;
import br.com.velvalin.easytime.core.dao.model.ProductModel;
import br.com.velvalin.easytime.core.dao.model.SectorModel;

public class LastStudyDataHolder {

    /**
     * Created lazily by getInstance and kept for the life of the class.
     */
    private static LastStudyDataHolder lastStudyInstance;

    /**
     * Boxed but starts as false, so isFilled returns false rather than null until setFilled
     * changes it; setFilled(null) would make it null.
     */
    private Boolean filled = false;

    private ProductModel product;

    private SectorModel sector;

    private ProcessModel process;

    private OperationModel operation;

    private MachineModel machine;

    private String additional;

    private String observation;

    private String operator;

    private String version;

    /**
     * Private, so getInstance is the only way to obtain a holder.
     */
    private LastStudyDataHolder(){

    }

    public static LastStudyDataHolder getInstance(){
        if(lastStudyInstance == null){
            lastStudyInstance = new LastStudyDataHolder();
        }
        return lastStudyInstance;
    }

    public ProductModel getProduct() {
        return product;
    }

    public void setProduct(ProductModel product) {
        this.product = product;
    }

    public SectorModel getSector() {
        return sector;
    }

    public void setSector(SectorModel sector) {
        this.sector = sector;
    }

    public ProcessModel getProcess() {
        return process;
    }

    public void setProcess(ProcessModel process) {
        this.process = process;
    }

    public OperationModel getOperation() {
        return operation;
    }

    public void setOperation(OperationModel operation) {
        this.operation = operation;
    }

    public MachineModel getMachine() {
        return machine;
    }

    public void setMachine(MachineModel machine) {
        this.machine = machine;
    }

    public String getAdditional() {
        return additional;
    }

    public void setAdditional(String additional) {
        this.additional = additional;
    }

    public String getObservation() {
        return observation;
    }

    public void setObservation(String observation) {
        this.observation = observation;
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


    public Boolean isFilled() {
        return filled;
    }

    public void setFilled(Boolean filled) {
        this.filled = filled;
    }
}
