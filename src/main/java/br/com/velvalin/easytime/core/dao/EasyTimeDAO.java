/*
 * Stores and reads the app's local SQLite data through DBFlow query builders. Server objects are
 * turned into table models and saved, while table models are turned back into service or view
 * objects for the screens. Bulk sync methods clear stored rows one key group at a time and then
 * insert raw column values. Study rows carry two sync flags, one for data and one for video, which
 * select what is still pending upload. Updates to those flags post a DatabaseNotifier on the
 * default EventBus so listeners can react.
 */
package br.com.velvalin.easytime.core.dao;

import android.content.Context;

import br.com.velvalin.easytime.core.dao.model.ItineraryOperationModel;
import br.com.velvalin.easytime.core.dao.model.ItineraryOperationModel_Table;
import br.com.velvalin.easytime.core.dao.model.MachineModel;
import br.com.velvalin.easytime.core.dao.model.MachineModel_Table;
import br.com.velvalin.easytime.core.dao.model.OperationModel;
import br.com.velvalin.easytime.core.dao.model.OperationModel_Table;
import br.com.velvalin.easytime.core.dao.model.OperationSectorModel;
import br.com.velvalin.easytime.core.dao.model.OperationSectorModel_Table;
import br.com.velvalin.easytime.core.dao.model.ProcessModel;
import br.com.velvalin.easytime.core.dao.model.ProcessModel_Table;
import br.com.velvalin.easytime.core.dao.model.ProductModel;
import br.com.velvalin.easytime.core.dao.model.ProductModel_Table;
import br.com.velvalin.easytime.core.dao.model.RegistryModel;
import br.com.velvalin.easytime.core.dao.model.SectorModel;
import br.com.velvalin.easytime.core.dao.model.SectorModel_Table;
import br.com.velvalin.easytime.core.dao.model.StandardStudyModel;
import br.com.velvalin.easytime.core.dao.model.StandardStudyModel_Table;
import br.com.velvalin.easytime.core.dao.model.StudyElementModel;
import br.com.velvalin.easytime.core.dao.model.StudyModel;
import br.com.velvalin.easytime.core.dao.model.StudyModel_Table;
import br.com.velvalin.easytime.core.dao.model.TimeServerModel;
import br.com.velvalin.easytime.core.dao.model.TimeServerModel_Table;
import br.com.velvalin.easytime.core.dao.model.TypeStudy;
import br.com.velvalin.easytime.core.dao.model.UnityModel;
import br.com.velvalin.easytime.core.dao.model.UnityModel_Table;
import br.com.velvalin.easytime.core.dao.model.UserModel;
import br.com.velvalin.easytime.core.dao.model.UserModel_Table;
import br.com.velvalin.easytime.core.dao.model.UserUnityModel;
import br.com.velvalin.easytime.core.dao.model.UserUnityModel_Table;
import br.com.velvalin.easytime.service.model.ItemProcess;
import br.com.velvalin.easytime.service.model.ItineraryOperation;
import br.com.velvalin.easytime.service.model.Machine;
import br.com.velvalin.easytime.service.model.Operation;
import br.com.velvalin.easytime.service.model.OperationSector;
import br.com.velvalin.easytime.service.model.Product;
import br.com.velvalin.easytime.service.model.Sector;
import br.com.velvalin.easytime.service.model.StandardStudy;
import br.com.velvalin.easytime.service.model.Study;
import br.com.velvalin.easytime.service.model.TimeServer;
import br.com.velvalin.easytime.service.model.Unity;
import br.com.velvalin.easytime.service.model.User;
import br.com.velvalin.easytime.service.model.UserUnity;
import br.com.velvalin.easytime.service.utils.ApplicationUtils;
import br.com.velvalin.easytime.service.utils.TypeRequest;
import br.com.velvalin.easytime.view.model.CalcResult;
import br.com.velvalin.easytime.view.model.StudyElement;
import br.com.velvalin.easytime.view.model.StudyView;
import br.com.velvalin.easytime.view.opencamera.StorageUtils;
import br.com.velvalin.easytime.view.patterns.ActionDataBase;
import br.com.velvalin.easytime.view.ui.DatabaseNotifier;

import com.raizlabs.android.dbflow.sql.language.Condition;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EasyTimeDAO  {

    /**
     * Tag sent with the UPDATE_DONE events posted after a study's sync flags change, so listeners
     * can tell which table changed.
     */
    public static final String STUDY = "STUDY";

    /**
     * Each user is wrapped in a UserModel and saved with save(). DBFlow's save() updates an
     * existing row with the same primary key or inserts a new one.
     */
    public void saverUsers(User... users) {
        for (User user : users) {
            UserModel userModel = new UserModel(user);
            userModel.save();
        }
    }

    public void saverOperationSector(OperationSector... operationsSector) {
        for (int i = 0; i < operationsSector.length; i++) {
            OperationSector operationSector = operationsSector[i];
            OperationSectorModel model = new OperationSectorModel(operationSector);
            model.save();
        }
    }

    public void saverItemProcess(ItemProcess... itemProcesses) {
        for (ItemProcess itemProcess : itemProcesses) {
            ProcessModel processModel = new ProcessModel(itemProcess);
            processModel.save();
        }
    }

    /**
     * A user/unity pair is saved only if no row links the same two ids yet. A duplicate pair later
     * in the same call is also skipped, because the first copy is stored by then.
     */
    public void saverUserUnity(UserUnity... userUnities) {
        for (UserUnity userUnity : userUnities) {
            if (getUserUnityByIDs(userUnity.getUser(), userUnity.getUnity()) == null) {
                UserUnityModel userUnityModel = new UserUnityModel(userUnity);
                userUnityModel.save();
            }
        }
    }


    public void saverSector(Sector... sectors) {
        for (Sector sector : sectors) {
            SectorModel sectorModel = new SectorModel(sector);
            sectorModel.save();
        }
    }

    public void saverOperation(Operation... operations) {
        for (Operation operation : operations) {
            OperationModel operationModel = new OperationModel(operation);
            operationModel.save();
        }
    }

    /**
     * When a row for this type already exists, serverTime replaces its time, so the next download
     * asks for the rows changed since this one.
     */
    public void saveTimer(TimeServer serverTime, TypeRequest type) {
        // Looks up the one stored row for this request type, if there is one.
        TimeServerModel timeServerModelByType = getTimeServerModelByType(type);
        TimeServerModel timeServerModel = new TimeServerModel(serverTime, type);
        if (timeServerModelByType != null) {
            // Giving the new model the existing id makes save() update that row rather than add a
            // second row for the same type.
            timeServerModel.setId(timeServerModelByType.getId());
        }
        timeServerModel.save();
    }

    /**
     * Returns null when no time has been stored for the type. querySingle returns only the first
     * match, and saveTimer keeps one row per type.
     */
    private TimeServerModel getTimeServerModelByType(TypeRequest type) {
        return SQLite.select()
                .from(TimeServerModel.class)
                .where(TimeServerModel_Table.type.eq(type)).querySingle();
    }


    /**
     * Returns null when nothing has been stored for this type yet. Otherwise the stored row is
     * formatted back to text through TimeServer.
     */
    public String getLastUpdateByTypeSTR(TypeRequest type) {
        TimeServerModel timeServerModelByType = getTimeServerModelByType(type);
        if (timeServerModelByType != null) {
            return new TimeServer(timeServerModelByType).getTimeSTR();
        }
        return null;
    }

    /**
     * Returns the number of UserUnityModel rows, not a stored id. Any exception from the count is
     * printed and 0 is returned.
     */
    public long getUserUnityLastID() {
        long count = 0;
        try {
            count = SQLite.select().from(UserUnityModel.class).count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    public UserUnityModel getUserUnityByIDs(long idUser, long idUnity) {
        return SQLite.select().from(UserUnityModel.class).where(
                UserUnityModel_Table.user.eq(idUser),
                UserUnityModel_Table.unity.eq(idUnity)).querySingle();
    }

    /**
     * Returns every unity sorted by name in ascending order, wrapped as service objects. The
     * result is an empty list when the table has no rows.
     */
    public List<Unity> getUnities() {
        List<UnityModel> unityModels = SQLite.select().from(UnityModel.class)
                .orderBy(UnityModel_Table.name, true)
                .queryList();
        List<Unity> unities = new ArrayList<>();
        for (UnityModel unityModel : unityModels) {
            unities.add(new Unity(unityModel));
        }
        return unities;
    }

    public void saveUnity(Unity... unities) {
        for (Unity unity : unities) {
            UnityModel unityModel = new UnityModel(unity);
            unityModel.save();
        }
    }


    /**
     * The password is passed through ApplicationUtils.encryptPassword before the comparison, so
     * stored passwords must be in that same encoded form. Returns null when no row matches both
     * login and encoded password.
     */
    public User findUserByLoginPassword(String login, String password) {
        UserModel userModel = SQLite.select().from(UserModel.class)
                .where(
                        UserModel_Table.login.eq(login),
                        UserModel_Table.password.eq(ApplicationUtils.encryptPassword(password))).querySingle();
        User user = null;
        if (userModel != null) {
            user = new User(userModel);
        }
        return user;
    }

    /**
     * Returns true only when a UserUnityModel row links exactly this user id and this unity id.
     */
    public boolean userCanAccess(long idUser, long idUnity) {
        boolean canAccess = false;
        UserUnityModel obj = SQLite.select()
                .from(UserUnityModel.class).where(UserUnityModel_Table.user.eq(idUser),
                        UserUnityModel_Table.unity.eq(idUnity)).querySingle();
        if (obj != null) {
            canAccess = true;
        }
        return canAccess;
    }

    public void saveMachine(Machine... machines) {
        for (Machine machine : machines) {
            MachineModel machineModel = new MachineModel(machine);
            machineModel.save();
        }
    }

    public User getUser(long idUser) {
        UserModel userModel = SQLite.select().from(UserModel.class)
                .where(UserModel_Table.id.eq(idUser)).querySingle();
        if (userModel != null) {
            return new User(userModel);
        }
        return null;
    }

    public Unity getUnity(long idUnity) {
        UnityModel unityModel = SQLite.select().from(UnityModel.class)
                .where(UnityModel_Table.id.eq(idUnity)).querySingle();
        if (unityModel != null) {
            return new Unity(unityModel);
        }
        return null;
    }

    /**
     * Each pending model is converted to a Study. A null list from the query results in an empty
     * list rather than null.
     */
    public List<Study> getPendingStudies() {
        List<StudyModel> studyModels = getPendingStudiesModel();
        List<Study> studies = new ArrayList<>();
        if (studyModels != null) {
            for (StudyModel studyModel : studyModels) {
                studies.add(new Study(studyModel));
            }
        }
        return studies;
    }
    /**
     * Passing false for both flags selects studies with unsynced data, or with an unsynced video
     * that has a file path.
     */
    public List<StudyModel> getPendingStudiesModel() {
        return getStudiesWithUploadParamsEquals(false, false);
    }

    /**
     * Builds the condition (syncVideo = withVideoSync AND videoFile is not null AND videoFile is
     * not "") OR syncData = withDataBaseSync. With (false, false), a study whose data is already
     * synced is still returned if its video file is unsynced. A study with no video file is
     * returned only while its data is unsynced.
     */
    private List<StudyModel> getStudiesWithUploadParamsEquals(boolean withDataBaseSync, boolean withVideoSync) {
        return SQLite.select().from(StudyModel.class)
                .where(ConditionGroup.clause()
                                .and(StudyModel_Table.syncVideo.eq(withVideoSync))
                                .and(StudyModel_Table.videoFile
                                        .isNotNull())
                                .and(StudyModel_Table.videoFile.isNot(""))
                )
                .or(StudyModel_Table.syncData.eq(withDataBaseSync))
                .queryList();
    }

    /**
     * Saves each product with save(), then calls ApplicationUtils.freeMemory once after the whole
     * batch.
     */
    public void saveProducts(Product... products) {
        for (int i = 0; i < products.length; i++) {
            Product product = products[i];
            ProductModel productModel = new ProductModel(product);
            productModel.save();
        }
        ApplicationUtils.freeMemory();
    }

    /**
     * Replaces stored itinerary rows group by group, where a group is one product/sector/process
     * triple. The input must keep each group's rows contiguous. A group that appears again after
     * another group is deleted a second time, which drops the rows inserted for it earlier in this
     * call.
     */
    public void syncItineraryOperations(ItineraryOperation... itineraryOperations) {
        ItineraryOperation lastItineraryOperation = new ItineraryOperation();

        // A -1 in every key makes the first element count as a new group, unless its own ids are
        // all -1, so its stored rows are cleared before the first insert.
        lastItineraryOperation.setProduct(-1);
        lastItineraryOperation.setSector(-1);
        lastItineraryOperation.setProcess(-1);
        lastItineraryOperation.setOperation(-1);
        for (int i = 0; i < itineraryOperations.length; i++) {
            ItineraryOperation itineraryOperation = itineraryOperations[i];
            // Clear the stored rows once for each new product/sector/process group.
            if (
                    lastItineraryOperation.getProduct() != itineraryOperation.getProduct() ||
                            lastItineraryOperation.getSector() != itineraryOperation.getSector() ||
                            lastItineraryOperation.getProcess() != itineraryOperation.getProcess()
                    ) {
                // The marker takes the current element's keys before the delete, because
                // deleteItineraryOperation matches on the marker's product, sector and process.
                // The operation field is copied but not used in that match.
                lastItineraryOperation.setSector(itineraryOperation.getSector());
                lastItineraryOperation.setProcess(itineraryOperation.getProcess());
                lastItineraryOperation.setProduct(itineraryOperation.getProduct());
                lastItineraryOperation.setOperation(itineraryOperation.getOperation());
                deleteItineraryOperation(lastItineraryOperation);
            }
// Do a fast Insert using a model query.
            SQLite.insert(ItineraryOperationModel.class)
                    .columnValues(
                            ItineraryOperationModel_Table.operation.eq(itineraryOperation.getOperation()),
                            ItineraryOperationModel_Table.product.eq(itineraryOperation.getProduct()),
                            ItineraryOperationModel_Table.sector.eq(itineraryOperation.getSector()),
                            ItineraryOperationModel_Table.process.eq(itineraryOperation.getProcess())
                    ).execute();
        }
        ApplicationUtils.freeMemory();
    }

    /**
     * Calls insert() for each element rather than save(), so no existing row is looked up or
     * updated first.
     */
    public void saveItineraryOperations(ItineraryOperation... itineraryOperations) {
        for (int i = 0; i < itineraryOperations.length; i++) {
            ItineraryOperation itineraryOperation = itineraryOperations[i];
            ItineraryOperationModel itineraryOperationModel = new ItineraryOperationModel(itineraryOperation);
            itineraryOperationModel.insert();
        }
        ApplicationUtils.freeMemory();
    }


    /**
     * Deletes every row matching the product, sector and process, whatever its operation id.
     */
    public void deleteItineraryOperation(ItineraryOperation operation) {
        SQLite.delete()
                .from(ItineraryOperationModel.class)
                .where(ItineraryOperationModel_Table.product.eq(operation.getProduct()))
                .and(ItineraryOperationModel_Table.sector.eq(operation.getSector()))
                .and(ItineraryOperationModel_Table.process.eq(operation.getProcess()))
                .execute();
    }

    /**
     * Removes all itinerary rows, with no condition.
     */
    public void deleteItineraryOperationsTable(){
        SQLite.delete().from(ItineraryOperationModel.class).execute();
    }

    /**
     * Works like syncItineraryOperations but groups by study id alone. With input study ids 5, 5,
     * 7, the rows of study 5 are deleted once, two rows are inserted, then study 7 is cleared and
     * one row is inserted. Input rows must be grouped by study in the same way.
     */
    public void syncStandardStudies(StandardStudy... standardStudies) {
        StandardStudy lastStandardStudy = new StandardStudy();
        // -1 as the starting study id forces a delete before the first insert, unless the first
        // element's id is also -1.
        lastStandardStudy.setIdStudy(-1);
        for (int i = 0; i < standardStudies.length; i++) {
            StandardStudy standardStudy = standardStudies[i];
            if (lastStandardStudy.getIdStudy() != standardStudy.getIdStudy()) {
                lastStandardStudy.setIdStudy(standardStudy.getIdStudy());
                deleteStandardStudy(lastStandardStudy);
            }
// Do a fast Insert using a model query.
            SQLite.insert(StandardStudyModel.class)
                    .columnValues(
                            StandardStudyModel_Table.study.eq(standardStudy.getIdStudy()),
                            StandardStudyModel_Table.sector.eq(standardStudy.getIdSector()),
                            StandardStudyModel_Table.process.eq(standardStudy.getIdProcess()),
                            StandardStudyModel_Table.operation.eq(standardStudy.getIdOperation()),
                            StandardStudyModel_Table.machine.eq(standardStudy.getIdMachine()),
                            StandardStudyModel_Table.complement.eq(standardStudy.getComplement()),
                            StandardStudyModel_Table.operator.eq(standardStudy.getOperator()),
                            StandardStudyModel_Table.version.eq(standardStudy.getVersion()),
                            StandardStudyModel_Table.elementDescription.eq(standardStudy.getElementDescription()),
                            StandardStudyModel_Table.elementFrequencyNumerator.eq(standardStudy.getElementFrequencyNumerator()),
                            StandardStudyModel_Table.elementFrequencyDenominator.eq(standardStudy.getElementFrequencyDenominator())
                    ).execute();
        }
        ApplicationUtils.freeMemory();
    }

    private void deleteStandardStudy(StandardStudy standardStudy) {
        SQLite.delete().from(StandardStudyModel.class).where(
                StandardStudyModel_Table.study.eq(standardStudy.getIdStudy())
        ).execute();
    }

    /**
     * Returns the stored rows of one standard study, ordered by row id ascending. Those rows come
     * from syncStandardStudies, which inserts them in input order.
     */
    public List<StandardStudyModel> getStandardStudyDataAndElements(long id) {
        return SQLite
                .select()
                .from(StandardStudyModel.class)
                .where(Condition.column(StandardStudyModel_Table.study.getNameAlias()).eq(id))
                .orderBy(StandardStudyModel_Table.id, true)
                .queryList();
    }

    public SectorModel getSectorModel(long id) {
        return SQLite
                .select()
                .from(SectorModel.class)
                .where(SectorModel_Table.id.eq(id))
                .querySingle();
    }

    public ProcessModel getProcessModel(long id) {
        return SQLite
                .select()
                .from(ProcessModel.class)
                .where(ProcessModel_Table.id.eq(id))
                .querySingle();
    }

    public OperationModel getOperationModel(long id) {
        return SQLite
                .select()
                .from(OperationModel.class)
                .where(OperationModel_Table.id.eq(id))
                .querySingle();
    }

    public MachineModel getMachineModel(long id) {
        return SQLite
                .select()
                .from(MachineModel.class)
                .where(MachineModel_Table.id.eq(id))
                .querySingle();
    }

    /**
     * Returns one page of products sorted by name, skipping off rows and returning at most limit
     * rows. With a search text, a row matches if its name or its ref matches. With like "ab",
     * looseEnd true builds the pattern "ab%", which matches only text that starts with "ab". With
     * looseEnd false the pattern is "%ab%", which matches "ab" anywhere.
     */
    public List<ProductModel> getProducts(int off, int limit, String like, boolean looseEnd) {
        if (like == null) {
            return SQLite.select().from(ProductModel.class)
                    .orderBy(ProductModel_Table.name, true)
                    .limit(limit)
                    .offset(off)
                    .queryList();
        } else {
            // The name test and the ref test are joined with OR, so a match on either column is
            // enough.
            ConditionGroup conditionGroup = ConditionGroup.clause()
                    .and(
                            Condition.column(ProductModel_Table.name.getNameAlias())
                                    .like((looseEnd ? "" : "%") + like + "%"))
                    .or(
                            Condition.column(ProductModel_Table.ref.getNameAlias())
                                    .like((!looseEnd ? "%" : "") + like + "%"));

            return SQLite.select().from(ProductModel.class)
                    .where(conditionGroup)
                    .orderBy(ProductModel_Table.name, true)
                    .limit(limit)
                    .offset(off)
                    .queryList();
        }
    }

    /**
     * Uses the same paging and prefix or contains rule as getProducts, but matches only the name
     * column.
     */
    public List<SectorModel> getSectorsModel(int off, int limit, String like, boolean looseEnd) {
        if (like == null) {
            return SQLite.select().from(SectorModel.class)
                    .orderBy(SectorModel_Table.name, true)
                    .limit(limit)
                    .offset(off)
                    .queryList();
        } else {
            ConditionGroup conditionGroup = ConditionGroup.clause()
                    .and(
                            Condition.column(SectorModel_Table.name.getNameAlias())
                                    .like((looseEnd ? "" : "%") + like + "%"));

            return SQLite.select().from(SectorModel.class)
                    .where(conditionGroup)
                    .orderBy(SectorModel_Table.name, true)
                    .limit(limit)
                    .offset(off)
                    .queryList();
        }
    }

    /**
     * Uses the same paging and matching rules as getSectorsModel, applied to processes.
     */
    public List<ProcessModel> getProcessModel(int off, int limit, String like, boolean looseEnd) {
        if (like == null) {
            return SQLite.select().from(ProcessModel.class)
                    .orderBy(ProcessModel_Table.name, true)
                    .limit(limit)
                    .offset(off)
                    .queryList();
        } else {
            ConditionGroup conditionGroup = ConditionGroup.clause()
                    .and(
                            Condition.column(ProcessModel_Table.name.getNameAlias())
                                    .like((looseEnd ? "" : "%") + like + "%"));

            return SQLite.select().from(ProcessModel.class)
                    .where(conditionGroup)
                    .orderBy(ProcessModel_Table.name, true)
                    .limit(limit)
                    .offset(off)
                    .queryList();
        }
    }

    /**
     * Returns operations linked to the sector through OperationSectorModel, with an optional name
     * filter that follows the same looseEnd rule as getProducts.
     */
    public List<OperationModel> getOperation(long idSector, int off, int limit, String like, boolean looseEnd) {
        ConditionGroup conditionGroup;
        if (like == null) {
            conditionGroup = ConditionGroup.clause()
                    .and(OperationSectorModel_Table.sector.withTable().eq(idSector));
        } else {
            conditionGroup = ConditionGroup.clause()
                    .and(OperationSectorModel_Table.sector.withTable().eq(idSector))
                    .and(
                            OperationModel_Table.name.withTable()
                                    .like((looseEnd ? "" : "%") + like + "%"));
        }

        // Only id, name and deleted are selected. Any other fields of the returned OperationModel
        // objects are not filled from the row.
        return SQLite.select(OperationModel_Table.id.withTable(), OperationModel_Table.name.withTable(), OperationModel_Table.deleted.withTable())
                .from(OperationModel.class)
                .innerJoin(OperationSectorModel.class)
                .on(OperationModel_Table.id.withTable().eq(OperationSectorModel_Table.operation.withTable()))
                .where(conditionGroup)
                .orderBy(OperationModel_Table.name, true)
                .limit(limit)
                .offset(off)
                .queryList();

    }

    /**
     * Returns operations that the itinerary table links to this exact product, sector and process,
     * paged and sorted by name.
     */
    public List<OperationModel> getOperationByItinerary(long idSector,
                                                        long idProduct,
                                                        long idProcess,
                                                        int off, int limit, String like, boolean looseEnd) {
        // A 0 in any of the three ids returns an empty list without running a query.
        if(idSector == 0 || idProduct == 0 || idProcess == 0){
            return new ArrayList<>();
        }
        ConditionGroup conditionGroup;
        if (like == null) {
            conditionGroup = ConditionGroup.clause()
                    .and(ItineraryOperationModel_Table.sector.withTable().eq(idSector))
                    .and(ItineraryOperationModel_Table.product.withTable().eq(idProduct))
                    .and(ItineraryOperationModel_Table.process.withTable().eq(idProcess));
        } else {
            conditionGroup = ConditionGroup.clause()
                    .and(ItineraryOperationModel_Table.sector.withTable().eq(idSector))
                    .and(ItineraryOperationModel_Table.product.withTable().eq(idProduct))
                    .and(ItineraryOperationModel_Table.process.withTable().eq(idProcess))
                    .and(
                            OperationModel_Table.name.withTable()
                                    .like((looseEnd ? "" : "%") + like + "%"));
        }

        // The join keeps only operations that have an itinerary row. As in getOperation, only id,
        // name and deleted are read.
        return SQLite.select(OperationModel_Table.id.withTable(), OperationModel_Table.name.withTable(), OperationModel_Table.deleted.withTable())
                .from(OperationModel.class)
                .innerJoin(ItineraryOperationModel.class)
                .on(OperationModel_Table.id.withTable().eq(ItineraryOperationModel_Table.operation.withTable()))
                .where(conditionGroup)
                .orderBy(OperationModel_Table.name, true)
                .limit(limit)
                .offset(off)
                .queryList();

    }

    public List<MachineModel> getMachineModel(int off, int limit, String like, boolean looseEnd) {
        if (like == null) {
            return SQLite.select().from(MachineModel.class)
                    .orderBy(MachineModel_Table.name, true)
                    .limit(limit)
                    .offset(off)
                    .queryList();
        } else {
            ConditionGroup conditionGroup = ConditionGroup.clause()
                    .and(
                            Condition.column(MachineModel_Table.name.getNameAlias())
                                    .like((looseEnd ? "" : "%") + like + "%"));

            return SQLite.select().from(MachineModel.class)
                    .where(conditionGroup)
                    .orderBy(MachineModel_Table.name, true)
                    .limit(limit)
                    .offset(off)
                    .queryList();
        }
    }

    /**
     * Same selection as getPendingStudiesModel, with each study's elements copied into Study
     * objects for upload.
     */
    public List<Study> loadStudiesToUpload() {
        List<StudyModel> models = getPendingStudiesModel();
        return getStudyWithAttributes(models);
    }

    private StudyModel getStudy(long id) {
        return SQLite.select().from(StudyModel.class)
                .where(StudyModel_Table.id.eq(id)).querySingle();
    }


    /**
     * Builds display rows for the same pending selection that is used for upload.
     */
    public List<StudyView> loadStudyToShow() {
        List<StudyModel> studiesModel = getPendingStudiesModel();
        return loadFormattedStudy(studiesModel);
    }

    private List<StudyView> loadFormattedStudy(List<StudyModel> studyModels) {
        List<StudyView> studiesView = new ArrayList<>();
        // The pattern "#.###" keeps up to three decimals. For example, 1.23456 is formatted as
        // "1.235" and then shown as "1,235" after the replace below.
        DecimalFormat decimalFormat = new DecimalFormat("#.###");

        for (int i = 0; i < studyModels.size(); i++) {
            StudyModel study = studyModels.get(i);

            StudyView studyView = new StudyView(study);
            // Times and totals are built only for studies that are not STANDARDIZE. A STANDARDIZE
            // study keeps whatever StudyView builds from the model, and gets no events map here.
            if (study.getType() != TypeStudy.STANDARDIZE) {

                // LinkedHashMap keeps the elements in the study's order. Elements with the same
                // description share one key, and the later element's times replace the earlier
                // ones.
                Map<String, List<String>> eventsMap = new LinkedHashMap<>();

                for (int j = 0; j < study.getElements().size(); j++) {
                    StudyElementModel element = study.getElements().get(j);
                    // CalcResult is given the element's frequency, skill, effort and tolerance.
                    // Each registry time is then added to it, and its total is added to the study
                    // view.
                    CalcResult calcResult =
                            new CalcResult(
                                    element.getNumerator(),
                                    element.getDenominator(),
                                    element.getSkill(),
                                    element.getEffort(),
                                    element.getTolerance());
                    List<String> times = new ArrayList<>();
                    for (int k = 0; k < element.getRegistries().size(); k++) {
                        double timeInMilli = element.getRegistries().get(k).getTime();
                        times.add(decimalFormat.format(timeInMilli).replace(".", ","));
                        // Elements whose character is "X" (in any case) still show their times,
                        // but none of those times count toward the total.
                        if (!element.getCharacter().equalsIgnoreCase("X")) {
                            calcResult.addTime(timeInMilli);
                        }
                    }
                    eventsMap.put(element.getDescription(), times);
                    studyView.addTime(calcResult.getTotal());
                }
                studyView.setEvents(eventsMap);
            }
            // Each name lookup by id may find no row. In that case the matching StudyView field is
            // left as StudyView set it.
            Product product = getProduct(study.getIdProduct());
            if (product != null) {
                studyView.setProduct(product.getName());
            }

            Unity unity = getUnity(study.getIdUnity());
            if (unity != null) {
                studyView.setUnity(unity.getName());
            }

            Machine machine = getMachine(study.getIdMachine());
            if (machine != null) {
                studyView.setMachine(machine.getName());
            }
            Sector sector = getSector(study.getIdSector());

            if (sector != null) {
                studyView.setSector(sector.getName());
            }
            Operation operation = getOperation(study.getIdOperation());
            if (operation != null) {
                studyView.setOperation(operation.getName());
            }
            studiesView.add(studyView);
        }
        return studiesView;
    }


    /**
     * Returns null when no operation has this id. The same pattern is used by getSector,
     * getMachine and getProduct below.
     */
    private Operation getOperation(long idOperation) {
        OperationModel operationModel = SQLite.select().from(OperationModel.class)
                .where(OperationModel_Table.id.eq(idOperation)).querySingle();
        Operation operation = null;
        if (operationModel != null) {
            operation = new Operation(operationModel);
        }
        return operation;
    }

    private Sector getSector(long idSector) {
        SectorModel sectorModel = SQLite.select().from(SectorModel.class)
                .where(SectorModel_Table.id.eq(idSector)).querySingle();
        Sector sector = null;

        if (sectorModel != null) {
            sector = new Sector(sectorModel);
        }
        return sector;

    }

    private Machine getMachine(long idMachine) {
        MachineModel machineModel = SQLite
                .select()
                .from(MachineModel.class)
                .where(MachineModel_Table.id.eq(idMachine))
                .querySingle();
        Machine machine = null;
        if (machineModel != null) {
            machine = new Machine(machineModel);
        }
        return machine;
    }

    private Product getProduct(long idProduct) {
        ProductModel productModel = SQLite

                .select()
                .from(ProductModel.class)
                .where(
                        ProductModel_Table.id.eq(idProduct)
                ).querySingle();
        Product product = null;
        if (productModel != null) {
            product = new Product(productModel);
        }
        return product;

    }

    /**
     * Sets the data sync flag of one study. An event is posted after the update runs, even when no
     * row has this id.
     */
    public void updateStudyDataSync(long studyID, boolean value) {
        SQLite.update(StudyModel.class)
                .set(StudyModel_Table.syncData.eq(value))
                .where(StudyModel_Table.id.eq(studyID))
                .execute();
        EventBus.getDefault().post(new DatabaseNotifier(ActionDataBase.UPDATE_DONE, STUDY));

    }

    /**
     * Sets the video sync flag of one study and posts the same UPDATE_DONE event as
     * updateStudyDataSync.
     */
    public void updateStudyVideoSync(long studyID, boolean value) {
        SQLite.update(StudyModel.class)
                .set(StudyModel_Table.syncVideo.eq(value))
                .where(StudyModel_Table.id.eq(studyID))
                .execute();
        EventBus.getDefault().post(new DatabaseNotifier(ActionDataBase.UPDATE_DONE, STUDY));
    }


    /**
     * Selects studies with an unsynced video that has a non-null, non-"" file path, whatever their
     * data flag is.
     */
    public List<StudyModel> getStudiesWithVideoPending() {
        List<StudyModel> studies = SQLite.select().from(StudyModel.class)
                .where(StudyModel_Table.syncVideo.eq(false))
                .and(StudyModel_Table.videoFile
                        .isNotNull())
                .and(StudyModel_Table.videoFile.isNot(""))
                .queryList();
        return studies;
    }

    /**
     * Selects studies by the data flag alone. Unlike loadStudiesToUpload, a study whose only
     * pending work is its video is not included.
     */
    public List<Study> loadJustStudiesPending() {
        List<StudyModel> pendingStudiesModel =
                SQLite.select().from(StudyModel.class)
                        .where(StudyModel_Table.syncData.eq(false))
                        .queryList();
        return getStudyWithAttributes(pendingStudiesModel);
    }

    /**
     * Null entries in the list are skipped. Each Study gets a new element list filled from its
     * model's elements, in the model's order.
     */
    public List<Study> getStudyWithAttributes(List<StudyModel> pendingStudiesModel) {
        List<Study> studiesToUpmap = new ArrayList<>();
        for (StudyModel studyModel : pendingStudiesModel) {
            if (studyModel != null) {
                Study studyToUp = new Study(studyModel);
                studyToUp.setElements(new ArrayList<StudyElement>());
                for (StudyElementModel element : studyModel.getElements()) {
                    studyToUp.getElements().add(new StudyElement(element));
                }
                studiesToUpmap.add(studyToUp);
            }
        }
        return studiesToUpmap;
    }

    /**
     * Deletes all rows from each listed table, then posts DATA_BASE_CLEANED. StandardStudyModel is
     * not in the list, so its rows remain.
     */
    public void sinkThatDB() {
        new Delete().from(MachineModel.class).execute();
        new Delete().from(OperationModel.class).execute();
        new Delete().from(OperationSectorModel.class).execute();
        new Delete().from(ProcessModel.class).execute();
        new Delete().from(ProductModel.class).execute();
        new Delete().from(RegistryModel.class).execute();
        new Delete().from(SectorModel.class).execute();
        new Delete().from(StudyElementModel.class).execute();
        new Delete().from(StudyModel.class).execute();
        new Delete().from(TimeServerModel.class).execute();
        new Delete().from(UserModel.class).execute();
        new Delete().from(UnityModel.class).execute();
        new Delete().from(UserUnityModel.class).execute();
        new Delete().from(ItineraryOperationModel.class).execute();
        EventBus.getDefault().post(new DatabaseNotifier(ActionDataBase.DATA_BASE_CLEANED));
    }

    /**
     * The study is loaded again by the view's id so its file can be located. The file is deleted
     * before the row, because the path is built from the study data. If no row has this id,
     * nothing is deleted.
     */
    public void deleteStudy(StudyView selectedObject, Context context) {
        StudyModel study = getStudy(selectedObject.getId());
        if (study != null) {
            deleteFile(study, context);
            study.delete();
        }
    }

    /**
     * Any exception from finding or deleting the file is caught and passed to showDeleteFileMsg.
     * On success the argument is null, so the message is always shown and the study row is deleted
     * either way.
     */
    public void deleteFile(StudyModel study, Context context) {
        StorageUtils storageUtils = new StorageUtils(context);
        StudyView studyView = new StudyView(study);
        Exception error = null;
        try {
            String path = storageUtils.getFileLocation(studyView);
            storageUtils.deleteFile(path);
        } catch (Exception e) {
            error = e;
        }
        storageUtils.showDeleteFileMsg(error);
    }
}
