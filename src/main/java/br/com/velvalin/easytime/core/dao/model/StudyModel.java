/*
 * Holds one study record stored through DBFlow: ids for product, sector, process, operation,
 * machine, unity and user, free-text notes, file references, sync flags, a creation date and a
 * TypeStudy. The fields are package-private, so the adapter in the same package reads and writes
 * them directly when it binds and loads rows. The StudyElementModel children are not a column.
 * getElements fills them on first use by querying rows whose study_id equals this id, and
 * setElements can replace them. The adapter's save, insert, update and delete walk that list, so
 * the list decides which children are written with the study.
 */
package br.com.velvalin.easytime.core.dao.model;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;
import java.util.List;

public class StudyModel extends BaseModel {

    /**
     * Primary key. It stays 0 until an insert assigns it, and the adapter's exists check treats
     * any value not above 0 as a row that is not stored.
     */
    long id;

    long idProduct;

    long idSector;

    long idProcess;

    long idOperation;

    long idMachine;

    long idUnity;

    long idUser;

    String complement;

    String observation;

    String unityObservation;

    String operator;

    String videoFile;

    String version;

    String path;

    /**
     * The three flags are stored as integer 1 or 0, and only a stored 1 reads back as true.
     */
    boolean syncData;

    boolean syncVideo;

    boolean internal;

    Date created;

    TypeStudy type;

    // Loaded lazily from the database, ordered by element character.
    public List<StudyElementModel> getElements() {
        // The null check is the cache test. Once a query has run, even one that returns an empty
        // list, later calls skip the database until setElements(null) or an adapter delete clears
        // the field. The query filters on getId(), so on a model whose id is still 0 it matches
        // only rows with study_id 0.
        if (elements == null) {
            elements = new Select()
                    .from(StudyElementModel.class)
                    .where(StudyElementModel_Table.study_id.eq(getId()))
                    .orderBy(StudyElementModel_Table.character,true)
                    .queryList();
        }
        return elements;
    }

    /**
     * Sets every stored field except syncVideo, which keeps its default false. It leaves elements
     * null, so getElements loads the children on first call.
     */
    public StudyModel(long id, long idProduct, long idSector, long idProcess, long idOperation, long idMachine, long idUnity, long idUser, String complement, String observation, String unityObservation, String operator, String videoFile, String version, String path, boolean syncData, boolean internal, Date created, TypeStudy type) {
        this.id = id;
        this.idProduct = idProduct;
        this.idSector = idSector;
        this.idProcess = idProcess;
        this.idOperation = idOperation;
        this.idMachine = idMachine;
        this.idUnity = idUnity;
        this.idUser = idUser;
        this.complement = complement;
        this.observation = observation;
        this.unityObservation = unityObservation;
        this.operator = operator;
        this.videoFile = videoFile;
        this.version = version;
        this.path = path;
        this.syncData = syncData;
        this.internal = internal;
        this.created = created;
        this.type = type;
    }

    public StudyModel() {
    }

    /**
     * Sets only id and syncData. The other fields keep their defaults of 0, null or false, and any
     * of them is written that way if this object is saved.
     */
    public StudyModel(long id, boolean syncData) {
        this.id = id;
        this.syncData = syncData;
    }

    /**
     * Cache behind getElements, where null means not yet loaded. The adapter sets it back to null
     * after deleting the study and its children.
     */
    List<StudyElementModel> elements;

    /**
     * The list given here is the one the adapter walks on save, insert, update or delete. Stored
     * rows do not change until one of those runs, and passing null makes the next getElements
     * query again.
     */
    public void setElements(List<StudyElementModel> elements) {
        this.elements = elements;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getIdProduct() {
        return idProduct;
    }

    public void setIdProduct(long idProduct) {
        this.idProduct = idProduct;
    }

    public long getIdSector() {
        return idSector;
    }

    public void setIdSector(long idSector) {
        this.idSector = idSector;
    }

    public long getIdProcess() {
        return idProcess;
    }

    public void setIdProcess(long idProcess) {
        this.idProcess = idProcess;
    }

    public long getIdOperation() {
        return idOperation;
    }

    public void setIdOperation(long idOperation) {
        this.idOperation = idOperation;
    }

    public long getIdMachine() {
        return idMachine;
    }

    public void setIdMachine(long idMachine) {
        this.idMachine = idMachine;
    }

    public long getIdUnity() {
        return idUnity;
    }

    public void setIdUnity(long idUnity) {
        this.idUnity = idUnity;
    }

    public long getIdUser() {
        return idUser;
    }

    public void setIdUser(long idUser) {
        this.idUser = idUser;
    }

    public String getComplement() {
        return complement;
    }

    public void setComplement(String complement) {
        this.complement = complement;
    }

    public String getObservation() {
        return observation;
    }

    public void setObservation(String observation) {
        this.observation = observation;
    }

    public String getUnityObservation() {
        return unityObservation;
    }

    public void setUnityObservation(String unityObservation) {
        this.unityObservation = unityObservation;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getVideoFile() {
        return videoFile;
    }

    public void setVideoFile(String videoFile) {
        this.videoFile = videoFile;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isSyncData() {
        return syncData;
    }

    public void setSyncData(boolean syncData) {
        this.syncData = syncData;
    }

    public boolean isInternal() {
        return internal;
    }

    public void setInternal(boolean internal) {
        this.internal = internal;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSyncVideo() {
        return syncVideo;
    }

    public void setSyncVideo(boolean syncVideo) {
        this.syncVideo = syncVideo;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public TypeStudy getType() {
        return type;
    }

    public void setType(TypeStudy type) {
        this.type = type;
    }
}
