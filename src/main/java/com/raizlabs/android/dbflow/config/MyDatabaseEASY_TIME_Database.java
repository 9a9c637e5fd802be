/*
 * Registers the fifteen model tables of MyDatabase with DBFlow. The constructor first tells the
 * shared DatabaseHolder that each model class belongs to this database. It then fills the
 * inherited model list, the table-name lookup and the adapter maps, which DBFlow reads when it
 * reads or writes rows. StudyElementModel and StudyModel also get container adapters. The other
 * methods return fixed settings: the name and version from MyDatabase, foreign keys on, an on-disk
 * store, and no consistency checks or backups.
 */
package com.raizlabs.android.dbflow.config;

import br.com.velvalin.easytime.core.dao.MyDatabase;
import br.com.velvalin.easytime.core.dao.model.ItineraryOperationModel;
import br.com.velvalin.easytime.core.dao.model.ItineraryOperationModel_Adapter;
import br.com.velvalin.easytime.core.dao.model.MachineModel;
import br.com.velvalin.easytime.core.dao.model.MachineModel_Adapter;
import br.com.velvalin.easytime.core.dao.model.OperationModel;
import br.com.velvalin.easytime.core.dao.model.OperationModel_Adapter;
import br.com.velvalin.easytime.core.dao.model.OperationSectorModel;
import br.com.velvalin.easytime.core.dao.model.OperationSectorModel_Adapter;
import br.com.velvalin.easytime.core.dao.model.ProcessModel;
import br.com.velvalin.easytime.core.dao.model.ProcessModel_Adapter;
import br.com.velvalin.easytime.core.dao.model.ProductModel;
import br.com.velvalin.easytime.core.dao.model.ProductModel_Adapter;
import br.com.velvalin.easytime.core.dao.model.RegistryModel;
import br.com.velvalin.easytime.core.dao.model.RegistryModel_Adapter;
import br.com.velvalin.easytime.core.dao.model.SectorModel;
import br.com.velvalin.easytime.core.dao.model.SectorModel_Adapter;
import br.com.velvalin.easytime.core.dao.model.StandardStudyModel;
import br.com.velvalin.easytime.core.dao.model.StandardStudyModel_Adapter;
import br.com.velvalin.easytime.core.dao.model.StudyElementModel;
import br.com.velvalin.easytime.core.dao.model.StudyElementModel_Adapter;
import br.com.velvalin.easytime.core.dao.model.StudyElementModel_Container;
import br.com.velvalin.easytime.core.dao.model.StudyModel;
import br.com.velvalin.easytime.core.dao.model.StudyModel_Adapter;
import br.com.velvalin.easytime.core.dao.model.StudyModel_Container;
import br.com.velvalin.easytime.core.dao.model.TimeServerModel;
import br.com.velvalin.easytime.core.dao.model.TimeServerModel_Adapter;
import br.com.velvalin.easytime.core.dao.model.UnityModel;
import br.com.velvalin.easytime.core.dao.model.UnityModel_Adapter;
import br.com.velvalin.easytime.core.dao.model.UserModel;
import br.com.velvalin.easytime.core.dao.model.UserModel_Adapter;
import br.com.velvalin.easytime.core.dao.model.UserUnityModel;
import br.com.velvalin.easytime.core.dao.model.UserUnityModel_Adapter;

/**
 * A final DatabaseDefinition whose content is fixed by its constructor. The getters take no input
 * and return the same value on every call.
 */
public final class MyDatabaseEASY_TIME_Database extends DatabaseDefinition {
  /**
   * Every one of the fifteen putDatabaseForTable calls runs before any adapter is constructed, so
   * the holder already maps all these tables to this definition when an adapter receives it. Each
   * adapter gets both the holder and this definition.
   */
  public MyDatabaseEASY_TIME_Database(DatabaseHolder holder) {
    holder.putDatabaseForTable(SectorModel.class, this);
    holder.putDatabaseForTable(OperationSectorModel.class, this);
    holder.putDatabaseForTable(MachineModel.class, this);
    holder.putDatabaseForTable(ItineraryOperationModel.class, this);
    holder.putDatabaseForTable(StandardStudyModel.class, this);
    holder.putDatabaseForTable(ProcessModel.class, this);
    holder.putDatabaseForTable(ProductModel.class, this);
    holder.putDatabaseForTable(UserUnityModel.class, this);
    holder.putDatabaseForTable(StudyElementModel.class, this);
    holder.putDatabaseForTable(StudyModel.class, this);
    holder.putDatabaseForTable(RegistryModel.class, this);
    holder.putDatabaseForTable(UnityModel.class, this);
    holder.putDatabaseForTable(UserModel.class, this);
    holder.putDatabaseForTable(TimeServerModel.class, this);
    holder.putDatabaseForTable(OperationModel.class, this);

    // Each model takes three entries: its class in models, its simple class name mapped to the
    // class, and its adapter. For example, the key "SectorModel" resolves to SectorModel.class.
    // Adding a table also needs its putDatabaseForTable line above, or the model is only partly
    // registered.
    models.add(SectorModel.class);
    modelTableNames.put("SectorModel", SectorModel.class);
    modelAdapters.put(SectorModel.class, new SectorModel_Adapter(holder, this));
    models.add(OperationSectorModel.class);
    modelTableNames.put("OperationSectorModel", OperationSectorModel.class);
    modelAdapters.put(OperationSectorModel.class, new OperationSectorModel_Adapter(holder, this));
    models.add(MachineModel.class);
    modelTableNames.put("MachineModel", MachineModel.class);
    modelAdapters.put(MachineModel.class, new MachineModel_Adapter(holder, this));
    models.add(ItineraryOperationModel.class);
    modelTableNames.put("ItineraryOperationModel", ItineraryOperationModel.class);
    modelAdapters.put(ItineraryOperationModel.class, new ItineraryOperationModel_Adapter(holder, this));
    models.add(StandardStudyModel.class);
    modelTableNames.put("StandardStudyModel", StandardStudyModel.class);
    modelAdapters.put(StandardStudyModel.class, new StandardStudyModel_Adapter(holder, this));
    models.add(ProcessModel.class);
    modelTableNames.put("ProcessModel", ProcessModel.class);
    modelAdapters.put(ProcessModel.class, new ProcessModel_Adapter(holder, this));
    models.add(ProductModel.class);
    modelTableNames.put("ProductModel", ProductModel.class);
    modelAdapters.put(ProductModel.class, new ProductModel_Adapter(holder, this));
    models.add(UserUnityModel.class);
    modelTableNames.put("UserUnityModel", UserUnityModel.class);
    modelAdapters.put(UserUnityModel.class, new UserUnityModel_Adapter(holder, this));
    models.add(StudyElementModel.class);
    modelTableNames.put("StudyElementModel", StudyElementModel.class);
    modelAdapters.put(StudyElementModel.class, new StudyElementModel_Adapter(holder, this));
    // Only StudyElementModel and StudyModel get an entry in modelContainerAdapters. A lookup there
    // for any other model class finds nothing.
    modelContainerAdapters.put(StudyElementModel.class, new StudyElementModel_Container(holder, this));
    models.add(StudyModel.class);
    modelTableNames.put("StudyModel", StudyModel.class);
    modelAdapters.put(StudyModel.class, new StudyModel_Adapter(holder, this));
    modelContainerAdapters.put(StudyModel.class, new StudyModel_Container(holder, this));
    models.add(RegistryModel.class);
    modelTableNames.put("RegistryModel", RegistryModel.class);
    modelAdapters.put(RegistryModel.class, new RegistryModel_Adapter(holder, this));
    models.add(UnityModel.class);
    modelTableNames.put("UnityModel", UnityModel.class);
    modelAdapters.put(UnityModel.class, new UnityModel_Adapter(holder, this));
    models.add(UserModel.class);
    modelTableNames.put("UserModel", UserModel.class);
    modelAdapters.put(UserModel.class, new UserModel_Adapter(holder, this));
    models.add(TimeServerModel.class);
    modelTableNames.put("TimeServerModel", TimeServerModel.class);
    modelAdapters.put(TimeServerModel.class, new TimeServerModel_Adapter(holder, this));
    models.add(OperationModel.class);
    modelTableNames.put("OperationModel", OperationModel.class);
    modelAdapters.put(OperationModel.class, new OperationModel_Adapter(holder, this));
  }

  /**
   * Points back to MyDatabase, the class whose NAME and VERSION constants the next two methods
   * read.
   */
  @Override
  public final Class getAssociatedDatabaseClassFile() {
    return MyDatabase.class;
  }

  /**
   * The name comes from MyDatabase.NAME, so renaming the database means changing it there.
   */
  @Override
  public final String getDatabaseName() {
    return MyDatabase.NAME;
  }

  /**
   * Reading MyDatabase.VERSION keeps the schema version in one place. Raising that constant is
   * what marks a new schema version for this database.
   */
  @Override
  public final int getDatabaseVersion() {
    return MyDatabase.VERSION;
  }

  /**
   * Returning true asks DBFlow to turn on foreign-key support for this database's connections.
   */
  @Override
  public final boolean isForeignKeysSupported() {
    return true;
  }

  /**
   * False keeps the data in a persistent database named by getDatabaseName, not only in memory.
   */
  @Override
  public final boolean isInMemory() {
    return false;
  }

  /**
   * With false, DBFlow does not run its consistency check on this database.
   */
  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  /**
   * With false, DBFlow keeps no backup copy of this database.
   */
  @Override
  public final boolean backupEnabled() {
    return false;
  }
}
