/*
 * Receives one process from the server's JSON through Gson, which maps IdProcesso, Nome and
 * Excluido; ProcessModel copies it into the local table.
 */
package br.com.velvalin.easytime.service.model;

import com.google.gson.annotations.SerializedName;

public class ItemProcess {

    @SerializedName("IdProcesso")
    private long id;

    @SerializedName("Nome")
    private String name;

    @SerializedName("Excluido")
    private boolean deleted;

    public ItemProcess(){ }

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
