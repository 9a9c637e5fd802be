/*
 * Describes one element of a study: its frequency, skill, effort, tolerance and recorded timings,
 * which CalcResult reads to compute times. Skill and effort come in two forms. One is text
 * entries, set by the form constructor or the setters, with the number between parentheses. The
 * other is plain numeric values filled from a StudyElementModel or from JSON. The value getters
 * prefer the text when it is present and otherwise return the stored number. The event list is
 * created on demand, so getEventItems never returns null.
 */
package br.com.velvalin.easytime.view.model;

import br.com.velvalin.easytime.core.dao.model.RegistryModel;
import br.com.velvalin.easytime.core.dao.model.StudyElementModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StudyElement implements Serializable {

    @Expose(serialize = false, deserialize = false)
    private String tag;

    @SerializedName("ElementoLetra")
    private String character;

    @SerializedName("ElementoDescricao")
    public String description;

    @Expose(serialize = false, deserialize = false)
    private String skill;

    @Expose(serialize = false, deserialize = false)
    private String effort;

    @SerializedName("Esforco")
    private float effortValue;

    @SerializedName("Habilidade")
    private float skillValue;

    @SerializedName("Tolerancia")
    private float tolerance;

    @SerializedName("FreqNumerador")
    private int frequencyA;

    @SerializedName("FreqDenominador")
    private int frequencyB;

    @SerializedName("Registros")
    private List<EventItem> eventItems;

    public StudyElement() {
    }

    /**
     * Leaves the numeric skill and effort fields at 0 and eventItems null; the numbers are parsed
     * from the text when asked for.
     */
    public StudyElement(String elementDescription, int frequencyA, int frequencyB, String skill, String effort, float tolerance) {
        this.description = elementDescription;
        this.frequencyA = frequencyA;
        this.frequencyB = frequencyB;
        this.skill = skill;
        this.effort = effort;
        this.tolerance = tolerance;
    }

    /**
     * Each stored registry becomes an EventItem carrying only its time and sequence; the skill and
     * effort text stay null, so the getters return the numeric values copied here.
     */
    public StudyElement(StudyElementModel model) {
        this.description = model.getDescription();
        this.frequencyA = model.getNumerator();
        this.frequencyB = model.getDenominator();
        this.skillValue = model.getSkill();
        this.effortValue = model.getEffort();
        this.tolerance = model.getTolerance();
        this.eventItems = new ArrayList<>();
        this.character = model.getCharacter();
        for (RegistryModel registry : model.getRegistries()) {
            this.eventItems.add(new EventItem(registry));
        }
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getFrequencyA() {
        return frequencyA;
    }

    public void setFrequencyA(int frequencyA) {
        this.frequencyA = frequencyA;
    }

    public int getFrequencyB() {
        return frequencyB;
    }

    public void setFrequencyB(int frequencyB) {
        this.frequencyB = frequencyB;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public String getEffort() {
        return effort;
    }

    public void setEffort(String effort) {
        this.effort = effort;
    }

    public float getTolerance() {
        return tolerance;
    }

    public void setTolerance(float tolerance) {
        this.tolerance = tolerance;
    }

    public String getCharacter() {
        return character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    /**
     * While effort text is set, getEffortValue ignores the value stored here; the same holds for
     * setSkillValue while skill text is set.
     */
    public void setEffortValue(float effortValue) {
        this.effortValue = effortValue;
    }

    public void setSkillValue(float skillValue) {
        this.skillValue = skillValue;
    }

    public List<EventItem> getEventItems() {
        if (this.eventItems == null) {
            this.eventItems = new ArrayList<>();
        }
        return eventItems;
    }

    public void setEventItems(List<EventItem> eventItems) {
        this.eventItems = eventItems;
    }

    /**
     * Parses the text between the first '(' and the first ')': "Good (0.08)" gives 0.08. Null
     * text, a missing ')' or a non-numeric span all give 0. Without a '(', the span starts at the
     * beginning of the text, so "0.1)" gives 0.1.
     */
    private float getNumberValue(String text) {
        if (text != null) {
            try {
                return new Float(text.substring(text.indexOf("(") + 1, text.indexOf(")")));
            } catch (Exception e) {
                return 0f;
            }
        }
        return 0f;
    }

    public float getEffortValue() {
        // Re-parsed on every call; gives 0 if the effort text holds no readable number.
        return effort != null ? getNumberValue(this.effort) : effortValue;
    }

    /**
     * Read again from the skill text on every call; with no text (an element from storage or
     * JSON), the skillValue field.
     */
    public float getSkillValue() {
        return skill != null ? getNumberValue(this.skill) : skillValue;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
