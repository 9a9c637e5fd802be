/*
 * Gson-bound link between a product, a sector, a process and an operation, each held as a numeric
 * id. The Java names differ from the JSON keys: for example, product is read from IdModelo.
 * Renaming a field leaves the JSON unchanged, while changing an annotation alters the wire format.
 */
package br.com.velvalin.easytime.service.model;

import com.google.gson.annotations.SerializedName;

public class ItineraryOperation {

    @SerializedName("IdModelo")
    private long product;

    @SerializedName("IdSetor")
    private long sector;

    @SerializedName("IdProcesso")
    private long process;

    @SerializedName("IdOperacao")
    private long operation;

    public ItineraryOperation(){ }

    /**
     * Arguments go in the order product, sector, process, operation, and all are plain longs, so
     * passing two in swapped order still compiles.
     */
    public ItineraryOperation(long product, long sector, long process, long operation){
        this.product = product;
        this.sector  = sector;
        this.process = process;
        this.operation = operation;
    }

    public long getProduct() {
        return product;
    }

    public void setProduct(long product) {
        this.product = product;
    }

    public long getSector() {
        return sector;
    }

    public void setSector(long sector) {
        this.sector = sector;
    }

    public long getProcess() {
        return process;
    }

    public void setProcess(long process) {
        this.process = process;
    }

    public long getOperation() {
        return operation;
    }

    public void setOperation(long operation) {
        this.operation = operation;
    }
}
