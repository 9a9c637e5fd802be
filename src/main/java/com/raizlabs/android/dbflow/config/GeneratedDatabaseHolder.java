package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

/**
 * The app's database holder, which FlowManager.init loads: the Date converter the adapters share
 * and the EASY_TIME database with its tables.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

  public GeneratedDatabaseHolder() {
    // Registered first, because the adapters built by the database below look it up.
    typeConverters.put(Date.class, new DateConverter());
    new MyDatabaseEASY_TIME_Database(this);
  }
}
