/*
 * Receives one machine or equipment from the server's JSON through Gson (IdMaquinaEquipamento,
 * Nome, Excluido). It converts both ways with MachineModel: that model's constructor takes a
 * Machine, and this class's constructor takes the model.
 */
package br.com.velvalin.easytime.service.model;

import br.com.velvalin.easytime.core.dao.model.MachineModel;

import com.google.gson.annotations.SerializedName;

public class Machine {

    @SerializedName("IdMaquinaEquipamento")
    private long id;

    @SerializedName("Nome")
    private String name;

    @SerializedName("Excluido")
    private boolean deleted;

    public Machine(){ }

    public Machine(MachineModel model){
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
