/*
 * Stores a sector as a local DBFlow row, built from a Gson-parsed Sector. Sector(SectorModel)
 * turns the row back into a Sector, so the two classes copy the same three fields each way.
 */
package br.com.velvalin.easytime.core.dao.model;

import br.com.velvalin.easytime.core.dao.MyDatabase;
import br.com.velvalin.easytime.service.model.Sector;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A sector from the server. The id is the server's own, so save() updates the row with that id
 * or inserts it.
 */
@Table(database = MyDatabase.class)
public class SectorModel extends BaseModel {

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

    public SectorModel() {
    }

    public SectorModel(Sector sector) {
        this.id = sector.getId();
        this.name = sector.getName();
        this.deleted = sector.isDeleted();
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
