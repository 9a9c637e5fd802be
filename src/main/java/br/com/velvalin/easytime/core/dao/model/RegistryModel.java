/*
 * Entity stored in MyDatabase for one timed entry: an id, an indexed sequence number, a time value
 * and a foreign-key link to a StudyElementModel. The three-argument constructor sets time and
 * sequence and then builds the link through associateElement. The no-argument constructor leaves
 * the link null until setElementModelContainer or associateElement fills it.
 */
package br.com.velvalin.easytime.core.dao.model;

import br.com.velvalin.easytime.core.dao.MyDatabase;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.ForeignKey;
import com.raizlabs.android.dbflow.annotation.Index;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

@Table(database = MyDatabase.class)
public class RegistryModel extends BaseModel {

    /**
     * Marked autoincrement, so the database assigns the key on insert; it starts at 0 in a new
     * object.
     */
    @PrimaryKey(autoincrement = true)
    long id = 0L;

    /**
     * Indexed so that lookups or ordering by sequence can use the index.
     */
    @Index
    int sequence;

    @Column
    double time;

    /**
     * saveForeignKeyModel = true makes saving this entry also save the linked StudyElementModel.
     */
    @ForeignKey(saveForeignKeyModel = true)
    ForeignKeyContainer<StudyElementModel> elementModelContainer;

    public RegistryModel(){
    }

    public RegistryModel(double time, int sequence, final StudyElementModel elementModel) {
        this.time = time;
        this.sequence = sequence;
        // The element must be non-null, since associateElement calls getId on it.
        this.associateElement(elementModel);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public double getTime() {
        return time;
    }

    public void setTime(double time) {
        this.time = time;
    }

    public ForeignKeyContainer<StudyElementModel> getElementModelContainer() {
        return elementModelContainer;
    }

    public void setElementModelContainer(ForeignKeyContainer<StudyElementModel> elementModelContainer) {
        this.elementModelContainer = elementModelContainer;
    }

    public void associateElement(StudyElementModel elementModel)
    {
        // Each call replaces any earlier link with a new container. The container keeps the
        // element object for direct access and records its id under StudyElementModel_Table.id,
        // the value read for the foreign-key column.
        this.elementModelContainer = new ForeignKeyContainer<>(StudyElementModel.class);
        this.elementModelContainer.setModel(elementModel);
        this.elementModelContainer.put(StudyElementModel_Table.id,elementModel.getId());
    }
}
