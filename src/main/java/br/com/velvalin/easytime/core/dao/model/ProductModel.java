package br.com.velvalin.easytime.core.dao.model;

import br.com.velvalin.easytime.core.dao.MyDatabase;
import br.com.velvalin.easytime.service.model.Product;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A product (model) from the server, listed by reference and name. The id is the server's own, so
 * save() updates the row with that id or inserts it.
 */
@Table(database = MyDatabase.class)
public class ProductModel extends BaseModel {

    @PrimaryKey
    @Column
    private long id;

    @Column
    private String ref;

    @Column
    private String name;

    @Column
    private boolean deleted;

    public ProductModel() {
    }

    public ProductModel(Product product) {
        this.id = product.getId();
        this.ref = product.getRef();
        this.name = product.getName();
        this.deleted = product.isDeleted();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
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
