/*
 * Holds the database name and schema version number as constants.
 */
package br.com.velvalin.easytime.core.dao;

public class MyDatabase {
    public static final String NAME = "EASY_TIME";
    public static final int VERSION = 3;
}
