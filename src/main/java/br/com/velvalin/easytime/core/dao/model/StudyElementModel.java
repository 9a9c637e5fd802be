/*
 * Holds one study element as a DBFlow BaseModel: its description, character, frequency numerator
 * and denominator, and its effort, skill and tolerance values. It can be built from raw values or
 * from a view-layer StudyElement. A foreign-key container links it to its StudyModel, and its
 * RegistryModel rows are loaded lazily by this element's id and then cached, so the id must be set
 * before getRegistries is first called.
 */
package br.com.velvalin.easytime.core.dao.model;

import br.com.velvalin.easytime.view.model.StudyElement;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

import java.util.List;

public class StudyElementModel extends BaseModel {

    long id;

    String description;

    String character;

    int denominator;

    int numerator;

    float effort;

    float skill;

    float tolerance;

    /**
     * Reference to the owning study. It stays null until associateStudy or the setter fills it.
     */
    ForeignKeyContainer<StudyModel> studyModelContainer;

    /**
     * Null means the registries have not been loaded yet; getRegistries fills this on first use.
     */
    List<RegistryModel> registries;

    public StudyElementModel() {

    }

    /**
     * Takes the id directly, unlike the StudyElement constructor, which leaves id at 0.
     */
    public StudyElementModel(long elementId, String description, String character, int denominatorValue, int numeratorValue, float effort, float skill, float tolerance) {
        this.id = elementId;
        this.description = description;
        this.character = character;
        this.denominator = denominatorValue;
        this.numerator = numeratorValue;
        this.effort = effort;
        this.skill = skill;
        this.tolerance = tolerance;
    }

    public StudyElementModel(StudyElement element) {
        // Copies the view values into this model: frequencyA becomes the numerator and frequencyB
        // the denominator. Id and both associations keep their defaults.
        this.description = element.description;
        // The character is stored in its String form.
        this.character = String.valueOf(element.getCharacter());
        this.numerator = element.getFrequencyA();
        this.denominator = element.getFrequencyB();
        this.effort = element.getEffortValue();
        this.skill = element.getSkillValue();
        this.tolerance = element.getTolerance();
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCharacter() {
        return this.character;
    }

    public void setCharacter(String character) {
        this.character = character;
    }

    public int getDenominator() {
        return this.denominator;
    }

    public void setDenominator(int denominator) {
        this.denominator = denominator;
    }

    public int getNumerator() {
        return this.numerator;
    }

    public void setNumerator(int numerator) {
        this.numerator = numerator;
    }

    public float getEffort() {
        return this.effort;
    }

    public void setEffort(float effort) {
        this.effort = effort;
    }

    public float getSkill() {
        return this.skill;
    }

    public void setSkill(float skill) {
        this.skill = skill;
    }

    public float getTolerance() {
        return this.tolerance;
    }

    public void setTolerance(float tolerance) {
        this.tolerance = tolerance;
    }

    public ForeignKeyContainer<StudyModel> getStudyModelContainer() {
        return this.studyModelContainer;
    }

    public void setStudyModelContainer(ForeignKeyContainer<StudyModel> studyModelContainer) {
        this.studyModelContainer = studyModelContainer;
    }

    public List<RegistryModel> getRegistries() {
        // The first call queries RegistryModel rows whose element_id equals this id, in ascending
        // sequence order, and caches the list. Later calls return the cached list without
        // querying, so rows saved afterwards are seen only after setRegistries(null).
        if(this.registries == null) {
            this.registries = new Select().from(RegistryModel.class)
            .where(RegistryModel_Table.element_id.eq(this.getId()))
            .orderBy(RegistryModel_Table.sequence, true).queryList();
        }

        return this.registries;
    }

    public void setRegistries(List<RegistryModel> registries) {
        // Replaces the cached list. Passing null makes the next getRegistries call query again.
        this.registries = registries;
    }

    public void associateStudy(StudyModel study) {
        // Builds a new container on each call, holding the study object and its id under
        // StudyModel_Table.id so the foreign-key value is available directly. The study must not
        // be null, since its id is read here.
        this.studyModelContainer = new ForeignKeyContainer<StudyModel>(StudyModel.class);
        this.studyModelContainer.setModel(study);
        this.studyModelContainer.put(StudyModel_Table.id, study.getId());
    }
}
