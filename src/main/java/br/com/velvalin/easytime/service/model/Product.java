/*
 * Receives one product from the server's JSON through Gson, where IdModelo is the id and
 * Referencia the reference. The second constructor rebuilds a Product from a stored ProductModel,
 * copying the same four fields that ProductModel(Product) stores.
 */
package br.com.velvalin.easytime.service.model;

import br.com.velvalin.easytime.core.dao.model.ProductModel;

import com.google.gson.annotations.SerializedName;

public class Product {

    @SerializedName("IdModelo")
    private long id;

    @SerializedName("Referencia")
    private String ref;

    @SerializedName("Nome")
    private String name;

    @SerializedName("Excluido")
    private boolean deleted;

    public Product(){ }

    public Product(ProductModel model){
        this.id      = model.getId();
        this.ref     = model.getRef();
        this.name    = model.getName();
        this.deleted = model.isDeleted();
    }

    public long getId() {
        return id;
    }

    public String getRef() {
        return ref;
    }

    public String getName() {
        return name;
    }

    public boolean isDeleted() {
        return deleted;
    }
}
