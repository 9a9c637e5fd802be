/*
 * Stores a user as a local DBFlow row. It is filled from the Gson-parsed User, and User(UserModel)
 * converts it back, with the same six fields copied one for one each way. The id is the server's
 * IdUsuario with no autoincrement, so a user received again replaces its existing row. unity holds
 * the unit's id as a plain number, not as a link to a UnityModel row.
 */
package br.com.velvalin.easytime.core.dao.model;

import br.com.velvalin.easytime.core.dao.MyDatabase;
import br.com.velvalin.easytime.service.model.User;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A user from the server. The password is kept in the ApplicationUtils.encryptPassword form the
 * server sends, which is the form login compares.
 */
@Table(database = MyDatabase.class)
public class UserModel extends BaseModel {

    @PrimaryKey
    @Column
    private long id;

    @Column
    private String name;

    @Column
    private String login;

    /**
     * Not hashed or changed here; the string the server sent is stored and returned as is.
     */
    @Column
    private String password;

    /**
     * The server's Ativo flag, copied unchanged.
     */
    @Column
    private boolean active;

    /**
     * The server's IdUnidade for the user's unit, the same number that UnityModel uses as its id.
     */
    @Column
    private long unity;

    public UserModel() {
    }

    public UserModel(User user) {
        this.id = user.getId();
        this.name = user.getName();
        this.login = user.getLogin();
        this.password = user.getPassword();
        this.active = user.isActive();
        this.unity = user.getUnity();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public long getUnity() {
        return unity;
    }

    public void setUnity(long unity) {
        this.unity = unity;
    }
}
