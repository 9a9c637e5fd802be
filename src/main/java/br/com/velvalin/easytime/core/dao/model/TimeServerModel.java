/*
 * Stores a TimeServer snapshot as a local row, tagged with the TypeRequest it belongs to. The date
 * and time are split into six int columns, copied one for one from TimeServer.
 * TimeServer(TimeServerModel) rebuilds the snapshot from those columns, so getTimeSTR can format
 * it again for the next request. The key is generated locally, not taken from the server as in the
 * other models.
 */
package br.com.velvalin.easytime.core.dao.model;

import br.com.velvalin.easytime.core.dao.MyDatabase;
import br.com.velvalin.easytime.service.model.TimeServer;
import br.com.velvalin.easytime.service.utils.TypeRequest;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * The server time of the last download of one request type, kept so the next download asks only
 * for rows changed since then.
 */
@Table(database = MyDatabase.class)
public class TimeServerModel extends BaseModel {

    /**
     * Autoincrement key owned by this table alone; it means nothing to the server and is not
     * copied back into TimeServer.
     */
    @PrimaryKey(autoincrement = true)
    @Column
    private long id;

    @Column
    private int day;

    @Column
    private int month;

    @Column
    private int year;

    @Column
    private int hour;

    @Column
    private int minutes;

    @Column
    private int seconds;

    /**
     * Tells the timestamps of different request types apart, so each download can look up its own
     * last time instead of sharing one.
     */
    @Column
    private TypeRequest type;

    public TimeServerModel() {
    }

    /**
     * Leaves id at 0, so the insert lets the database assign the key.
     */
    public TimeServerModel(TimeServer serverTime, TypeRequest type) {
        this.day = serverTime.getDay();
        this.month = serverTime.getMonth();
        this.year = serverTime.getYear();
        this.hour = serverTime.getHour();
        this.minutes = serverTime.getMinutes();
        this.seconds = serverTime.getSeconds();
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public TypeRequest getType() {
        return type;
    }

    public void setType(TypeRequest type) {
        this.type = type;
    }
}
