/*
 * Receives one operation from the server's JSON through Gson (IdOperacao, Nome, Excluido). The
 * constructors of this class and OperationModel convert each to the other. Its links to sectors
 * arrive separately as OperationSector.
 */
package br.com.velvalin.easytime.service.model;

import br.com.velvalin.easytime.core.dao.model.OperationModel;

import com.google.gson.annotations.SerializedName;

public class Operation {

    @SerializedName("IdOperacao")
    private long id;

    @SerializedName("Nome")
    private String name;

    @SerializedName("Excluido")
    private boolean deleted;

    public Operation(){ }

    public Operation(OperationModel model){
        this.id      = model.getId();
        this.name    = model.getName();
        this.deleted = model.isDeleted();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isDeleted() {
        return deleted;
    }
}
