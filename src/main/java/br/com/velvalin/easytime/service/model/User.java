/*
 * Receives a user from the server's JSON through Gson. The constructors of this class and
 * UserModel convert each to the other, copying the same six fields.
 */
package br.com.velvalin.easytime.service.model;

import br.com.velvalin.easytime.core.dao.model.UserModel;

import com.google.gson.annotations.SerializedName;

/**
 * The password arrives in the form ApplicationUtils.encryptPassword produces, and is stored and
 * compared in that form.
 */
public class User {

    @SerializedName("IdUsuario")
    private long id;

    @SerializedName("Nome")
    private String name;

    @SerializedName("Login")
    private String login;

    @SerializedName("Senha")
    private String password;

    /**
     * The Ativo flag as sent; being a primitive, it stays false when the JSON omits it.
     */
    @SerializedName("Ativo")
    private boolean active;

    /**
     * The IdUnidade of the user's unit, which matches Unity's id; being a primitive, it stays 0
     * when the JSON omits it.
     */
    @SerializedName("IdUnidade")
    private long unity;

    public User(){ }

    public User(UserModel model){
        this.id       = model.getId();
        this.name     = model.getName();
        this.login    = model.getLogin();
        this.password = model.getPassword();
        this.active   = model.isActive();
        this.unity    = model.getUnity();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public boolean isActive() {
        return active;
    }

    public long getUnity() {
        return unity;
    }
}
