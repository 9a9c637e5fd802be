/*
 * Holds one study as shown in the interface: descriptive strings, the video file and storage path,
 * date, study type, sync flags, an accumulated time and a map of string lists keyed by string. The
 * StudyModel constructor fills only part of it. Product, sector, process, operation, machine,
 * unity, events and time are set afterwards through setters and addTime. Complement, observation,
 * unity observation, operator, video file, version and type have no setters, so only the model
 * constructor sets them.
 */
package br.com.velvalin.easytime.view.model;

import br.com.velvalin.easytime.core.dao.model.StudyModel;
import br.com.velvalin.easytime.core.dao.model.TypeStudy;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudyView {

    private long id;
    private String product;
    private String sector;
    private String process;
    private String operation;
    private String machine;
    private String unity;
    private String complement;
    private String observation;
    private String operator;
    private String videoFile;
    private String version;
    private Date date;
    private String unityObservation;
    private boolean internal;
    private String path;

    private TypeStudy type;
    private double time;

    private Map<String, List<String>> events;
    private boolean syncData;
    private boolean syncVideo;

    public StudyView() {
    }

    /**
     * The model's created date becomes date; if that is null, getDate replaces it with the current
     * moment.
     */
    public StudyView(StudyModel model) {
        id = model.getId();
        date = model.getCreated();
        complement = model.getComplement();
        observation = model.getObservation();
        unityObservation = model.getUnityObservation();
        operator = model.getOperator();
        videoFile = model.getVideoFile();
        version = model.getVersion();
        path = model.getPath();
        type = model.getType();
        internal = model.isInternal();
        syncData = model.isSyncData();
        syncVideo = model.isSyncVideo();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getSector() {
        return sector;
    }

    public void setSector(String sector) {
        this.sector = sector;
    }

    public String getProcess() {
        return process;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getMachine() {
        return machine;
    }

    public void setMachine(String machine) {
        this.machine = machine;
    }

    public String getUnity() {
        return unity;
    }

    public void setUnity(String unity) {
        this.unity = unity;
    }

    public String getComplement() {
        return complement;
    }

    public String getObservation() {
        return observation;
    }

    public String getUnityObservation() {
        return unityObservation;
    }

    public String getOperator() {
        return operator;
    }

    public String getVideoFile() {
        return videoFile;
    }

    public String getVersion() {
        return version;
    }

    public TypeStudy getType() {
        return type;
    }

    /**
     * Created on first access, so callers can add entries without a null check; setEvents can
     * still store null, which the next getEvents call replaces with an empty map.
     */
    public Map<String, List<String>> getEvents() {
        if (this.events == null) {
            this.events = new HashMap<>();
        }
        return events;
    }

    public void setEvents(Map<String, List<String>> events) {
        this.events = events;
    }

    public double getTime() {
        return time;
    }

    /**
     * Adds to the running total rather than replacing it: adding 1.5 and then 0.25 leaves 1.75.
     * The total starts at 0, including after the model constructor.
     */
    public void addTime(double time) {
        this.time += time;
    }

    public Date getDate() {
        // A missing date is fixed to the moment of the first call and kept, so later calls return
        // that same instant instead of a fresh one.
        if (date == null) {
            date = new Date();
        }
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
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

    public boolean isSyncData() {
        return syncData;
    }

    public void setSyncData(boolean syncData) {
        this.syncData = syncData;
    }

    public boolean isSyncVideo() {
        return syncVideo;
    }

    public void setSyncVideo(boolean syncVideo) {
        this.syncVideo = syncVideo;
    }
}
