/*
 * Gson-bound pair linking a user id (IdUsuario) to a unit id (IdUnidade); the two-argument
 * constructor takes the user first, then the unit.
 */
package br.com.velvalin.easytime.service.model;

import com.google.gson.annotations.SerializedName;

public class UserUnity {

    @SerializedName("IdUsuario")
    private long user;

    @SerializedName("IdUnidade")
    private long unity;

    /**
     * Used by Gson; both ids stay 0 until they are set.
     */
    public UserUnity(){ }

    public UserUnity(long user, long unity){
        this.user  = user;
        this.unity = unity;
    }

    public long getUser() {
        return user;
    }

    public void setUser(long user) {
        this.user = user;
    }

    public long getUnity() {
        return unity;
    }

    public void setUnity(long unity) {
        this.unity = unity;
    }
}
