package br.com.velvalin.easytime.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * Links an operation to a sector. The id is the server's own key for the link and is stored as
 * the row's id.
 */
public class OperationSector {

    @SerializedName("IdOperacaoSetor")
    private long id;

    @SerializedName("IdOperacao")
    private long operation;

    @SerializedName("IdSetor")
    private long sector;

    public OperationSector(){ }

    public long getId() {
        return id;
    }

    public long getOperation() {
        return operation;
    }

    public long getSector() {
        return sector;
    }
}
