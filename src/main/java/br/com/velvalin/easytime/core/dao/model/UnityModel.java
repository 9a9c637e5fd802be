package br.com.velvalin.easytime.core.dao.model;

import br.com.velvalin.easytime.core.dao.MyDatabase;
import br.com.velvalin.easytime.service.model.Unity;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A unity (plant) from the server. The id is the server's own, so save() updates the row with
 * that id or inserts it.
 */
@Table(database = MyDatabase.class)
public class UnityModel extends BaseModel {

    @PrimaryKey
    @Column
    private long id;

    @Column
    private String name;

    public UnityModel() {
    }

    public UnityModel(Unity unity) {
        this.id = unity.getId();
        this.name = unity.getName();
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
}
