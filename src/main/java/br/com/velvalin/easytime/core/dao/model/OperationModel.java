package br.com.velvalin.easytime.core.dao.model;

import br.com.velvalin.easytime.core.dao.MyDatabase;
import br.com.velvalin.easytime.service.model.Operation;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * An operation from the server. The id is the server's own, so save() updates the row with that
 * id or inserts it. Its sectors are linked through OperationSectorModel.
 */
@Table(database = MyDatabase.class)
public class OperationModel extends BaseModel {

    @PrimaryKey
    @Column
    private long id;

    @Column
    private String name;

    @Column
    private boolean deleted;

    public OperationModel() {
    }

    public OperationModel(Operation operation) {
        this.id = operation.getId();
        this.name = operation.getName();
        this.deleted = operation.isDeleted();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
