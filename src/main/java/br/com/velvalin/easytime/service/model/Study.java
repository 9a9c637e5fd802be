/*
 * Serializable study record whose fields Gson maps to the service's JSON keys, such as IdEstudo
 * and Elementos. Gson can fill it through the no-argument constructor, or it can be built from a
 * StudyModel. The StudyModel constructor copies each scalar field and turns the TypeStudy enum
 * into the integer code carried in JSON. That constructor never fills the element list, so it
 * stays null until setElements is called.
 */
package br.com.velvalin.easytime.service.model;

import br.com.velvalin.easytime.core.dao.model.StudyModel;
import br.com.velvalin.easytime.core.dao.model.TypeStudy;
import br.com.velvalin.easytime.view.model.StudyElement;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Study implements Serializable {

    @SerializedName("IdEstudo")
    private long id;

    @SerializedName("IdModelo")
    private long idProduct;

    @SerializedName("IdSetor")
    private long idSector;

    @SerializedName("IdProcesso")
    private long idProcess;

    @SerializedName("IdOperacao")
    private long idOperation;

    @SerializedName("IdMaquinaEquipamento")
    private long idMachine;

    @SerializedName("IdUnidade")
    private long idUnity;

    @SerializedName("IdUsuario")
    private long idUser;

    @SerializedName("Complemento")
    private String complement;

    @SerializedName("Obs")
    private String observation;

    @SerializedName("UnidadeObs")
    private String unityObservation;

    @SerializedName("Operador")
    private String operator;

    @SerializedName("NomeVideo")
    private String videoFile;

    @SerializedName("Versao")
    private String version;

    /**
     * Holds the code produced by getTypeStudyValue: 1, 2 or 3, or 0 when the type matched no case.
     */
    @SerializedName("TipoEstudo")
    private int type;

    /**
     * Not copied from StudyModel; setElements stores the list reference as given.
     */
    @SerializedName("Elementos")
    private List<StudyElement> elements;

    public Study(){ }

    /**
     * Reads the model's getters, so a null model throws NullPointerException. A null type also
     * throws, because switching on a null enum does.
     */
    public Study(StudyModel model){
        this.id   = model.getId();
        this.idProduct   = model.getIdProduct();
        this.idSector    = model.getIdSector();
        this.idProcess   = model.getIdProcess();
        this.idOperation = model.getIdOperation();
        this.idMachine   = model.getIdMachine();
        this.idUnity     = model.getIdUnity();
        this.idUser      = model.getIdUser();
        this.complement  = model.getComplement();
        this.observation = model.getObservation();
        this.unityObservation = model.getUnityObservation();
        this.operator    = model.getOperator();
        this.videoFile   = model.getVideoFile();
        this.version     = model.getVersion();
        this.type        = getTypeStudyValue(model.getType());
    }

    /**
     * Maps PRODUCTION to 1, SAMPLE to 2 and STANDARDIZE to 3, so a SAMPLE study is sent as 2. Any
     * other constant leaves the initial 0, so a TypeStudy value with no case here goes out as 0.
     */
    private int getTypeStudyValue(TypeStudy type){
        int value = 0;
        switch (type){
            case PRODUCTION:
                value = 1;
                break;
            case SAMPLE:
                value = 2;
                break;
            case STANDARDIZE:
                value = 3;
                break;
        }
        return value;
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

    public int getType() {
        return type;
    }

    /**
     * Accepts any int; nothing checks it against the 1 to 3 codes that the model constructor
     * produces.
     */
    public void setType(int type) {
        this.type = type;
    }

    public List<StudyElement> getElements() {
        return elements;
    }

    public void setElements(List<StudyElement> elements) {
        this.elements = elements;
    }
}
