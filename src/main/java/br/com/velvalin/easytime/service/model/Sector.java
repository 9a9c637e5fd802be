/*
 * Receives one sector from the server's JSON through Gson (IdSetor, Nome, Excluido), and converts
 * to and from SectorModel field for field. OperationSector uses the same IdSetor name for its link
 * to a sector.
 */
package br.com.velvalin.easytime.service.model;

import br.com.velvalin.easytime.core.dao.model.SectorModel;

import com.google.gson.annotations.SerializedName;

public class Sector {

    @SerializedName("IdSetor")
    private long id;

    @SerializedName("Nome")
    private String name;

    @SerializedName("Excluido")
    private boolean deleted;

    public Sector(){ }

    public Sector(SectorModel model){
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
