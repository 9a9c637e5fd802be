/*
 * Holds one operation–sector pairing as three longs, id, operation and sector, on a DBFlow
 * BaseModel. It can be built empty, from explicit values, or by copying an OperationSector.
 */
package br.com.velvalin.easytime.core.dao.model;

import br.com.velvalin.easytime.service.model.OperationSector;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class OperationSectorModel extends BaseModel {
    private long id;

    private long operation;

    private long sector;

    /**
     * Leaves all three fields at 0. A public no-argument constructor allows an instance to be
     * created before its fields are set.
     */
    public OperationSectorModel() {
        super();
    }

    public OperationSectorModel(long id, long operation, long sector) {
        this.id = id;
        this.operation = operation;
        this.sector = sector;
    }

    /**
     * Copies the three values from os. A null os throws NullPointerException.
     */
    public OperationSectorModel(OperationSector os) {
        this.id = os.getId();
        this.operation = os.getOperation();
        this.sector = os.getSector();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getOperation() {
        return operation;
    }

    public void setOperation(long operation) {
        this.operation = operation;
    }

    public long getSector() {
        return sector;
    }

    public void setSector(long sector) {
        this.sector = sector;
    }
}
