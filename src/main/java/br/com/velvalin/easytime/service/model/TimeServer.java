/*
 * Receives the server's six date and time fields through Gson. TimeServerModel stores them, and
 * the second constructor reads them back, so a saved time can be formatted again by getTimeSTR.
 */
package br.com.velvalin.easytime.service.model;

import br.com.velvalin.easytime.core.dao.model.TimeServerModel;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * The server's date and time (GetDataHora), kept per request type as the moment of the last
 * download.
 */
public class TimeServer {

    @SerializedName("Dia")
    private int day;

    @SerializedName("Mes")
    private int month;

    @SerializedName("Ano")
    private int year;

    @SerializedName("Hora")
    private int hour;

    @SerializedName("Minuto")
    private int minutes;

    @SerializedName("Segundo")
    private int seconds;

    public TimeServer(){ }

    public TimeServer(TimeServerModel model){
        this.day     = model.getDay();
        this.month   = model.getMonth();
        this.year    = model.getYear();
        this.hour    = model.getHour();
        this.minutes = model.getMinutes();
        this.seconds = model.getSeconds();
    }

    /**
     * The ultimaAtualizacao text the server filters by, as "yyyy-MM-dd HH:mm:ss", for example
     * "2017-03-09 14:05:00".
     */
    public String getTimeSTR() {
        // Every field is zero-padded and the year comes first, so the text has a fixed width for
        // four-digit years; Locale.US keeps the digits ASCII whatever the device locale. Example:
        // year 2018, month 12, day 1, hour 7, minutes 30, seconds 9 gives "2018-12-01 07:30:09".
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minutes, seconds);
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public int getHour() {
        return hour;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getSeconds() {
        return seconds;
    }
}
