/*
 * Stores a process received from the server as a local DBFlow row. The second constructor copies
 * id, name and the deleted flag from an ItemProcess that Gson parsed. DBFlow uses the no-argument
 * constructor and the setters to fill rows it loads.
 */
package br.com.velvalin.easytime.core.dao.model;

import br.com.velvalin.easytime.core.dao.MyDatabase;
import br.com.velvalin.easytime.service.model.ItemProcess;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A process from the server. The id is the server's own, so save() updates the row with that id
 * or inserts it.
 */
@Table(database = MyDatabase.class)
public class ProcessModel extends BaseModel {

    /**
     * No autoincrement here, so the id must be copied from the server before save(); a row made
     * with the no-argument constructor keeps 0 until setId is called.
     */
    @PrimaryKey
    @Column
    private long id;

    @Column
    private String name;

    /**
     * Holds the server's Excluido flag exactly as received; nothing in this class filters on it.
     */
    @Column
    private boolean deleted;

    public ProcessModel() {
    }

    public ProcessModel(ItemProcess itemProcess) {
        this.id = itemProcess.getId();
        this.name = itemProcess.getName();
        this.deleted = itemProcess.isDeleted();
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
