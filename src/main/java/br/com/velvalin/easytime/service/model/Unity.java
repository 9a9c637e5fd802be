/*
 * Receives a unit from the server's JSON through Gson (IdUnidade, Nome), with no deleted flag, and
 * converts to and from UnityModel; User refers to its unit by the same IdUnidade.
 */
package br.com.velvalin.easytime.service.model;

import br.com.velvalin.easytime.core.dao.model.UnityModel;

import com.google.gson.annotations.SerializedName;

public class Unity {

    @SerializedName("IdUnidade")
    private long id;

    @SerializedName("Nome")
    private String name;

    public Unity(){ }

    public Unity(UnityModel model){
        this.id   = model.getId();
        this.name = model.getName();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
