/*
 * Stores one user-to-unity link as a DBFlow row with an auto-increment id and the two linked ids.
 * Instances are built from a UserUnity service object, with or without a known id, and are read or
 * written through UserUnityModel_Adapter.
 */
package br.com.velvalin.easytime.core.dao.model;

import br.com.velvalin.easytime.service.model.UserUnity;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class UserUnityModel extends BaseModel {

    /**
     * Stays 0 until an insert assigns a value; the adapter treats an id of 0 as not yet stored.
     */
    @PrimaryKey(autoincrement = true)
    @Column
    private long id;

    @Column
    private long user;

    @Column
    private long unity;

    public UserUnityModel() {
    }

    /**
     * Leaves id at 0, so saving this model inserts a new row.
     */
    public UserUnityModel(UserUnity userUnity) {
        this.user = userUnity.getUser();
        this.unity = userUnity.getUnity();
    }

    public UserUnityModel(long id, long user, long unity) {
        this.id = id;
        this.user = user;
        this.unity = unity;

    }

    public UserUnityModel(long id, UserUnity userUnity) {
        this.id = id;
        this.user = userUnity.getUser();
        this.unity = userUnity.getUnity();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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
