/*
 * Holds one timed event of a study. It records a duration in minutes and its order, which carry
 * JSON names through SerializedName. It also records on-screen details: description, type, tag and
 * the moment the event happened. Each constructor fills a different subset of these fields: from a
 * clock reading, from a start/end pair that also derives the duration, from a stored registry, or
 * from a study element with a given time.
 */
package br.com.velvalin.easytime.view.model;

import br.com.velvalin.easytime.core.dao.model.RegistryModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class EventItem implements Serializable {

    @Expose(serialize = false, deserialize = false)
    private String tag;

    @SerializedName("Tempo")
    public double time;

    @SerializedName("OrdemRegistro")
    public int sequence;

    @Expose(serialize = false, deserialize = false)
    public String description;

    @Expose(serialize = false, deserialize = false)
    public long currentTime;

    @Expose(serialize = false, deserialize = false)
    public int type;

    @Expose(serialize = false, deserialize = false)
    public static final String SAMPLE = "SAMPLE";

    @Expose(serialize = false, deserialize = false)
    public static final int NORMAL = 0;

    @Expose(serialize = false, deserialize = false)
    public static final int UNUSUAL_INIT = 23;

    @Expose(serialize = false, deserialize = false)
    public static final int UNUSUAL_END = 222;

    public EventItem() {
    }

    public EventItem(String event, Long currentTime) {
        // Delegates with type NORMAL and no tag; a null currentTime fails when it is unboxed into
        // the long field.
        this(currentTime, event, NORMAL, null);
    }

    public EventItem(Long currentTime, String description, int type, String tag) {
        this.currentTime = currentTime;
        this.description = description;
        this.type = type;
        this.tag = tag;
    }

    /**
     * currentTime is set to end, and time is worked out from the two counts.
     */
    public EventItem(String event, long end, long start, int type, String tag) {
        this(Long.valueOf(end), event, type, tag);
        this.time = calculateTime(end, start);
    }

    /**
     * Only time and sequence are copied, so description stays null, type is NORMAL (0) and
     * currentTime is 0.
     */
    public EventItem(RegistryModel registryModel) {
        this.time = registryModel.getTime();
        this.sequence = registryModel.getSequence();
    }

    public EventItem(StudyElement elementSave, double time) {
        this.time = time;
        this.sequence = 0;
        this.description = elementSave.getDescription();
    }

    /**
     * The difference is treated as milliseconds and turned into minutes: end 90000 with start 0
     * gives 1.5. No rounding is applied.
     */
    public double calculateTime(Long end, double start) {
        return new BigDecimal(end - start).doubleValue() / 1000 / 60;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public double getTime() {
        return time;
    }

    public void setTime(double time) {
        this.time = time;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }
}
