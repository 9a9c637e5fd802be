/*
 * Tests of EasyTimeDAO, run under Robolectric so that DBFlow models save to a real SQLite
 * database. Each test seeds tables through the DAO's save methods (with JSON parsed by Gson into
 * service objects) or through model save(), and then checks what the DAO's queries return. The
 * queries checked are pending studies, paged and filtered pick lists, and stored sync times. The
 * private helpers at the end build and save studies and elements and turn query results into name
 * lists for assertions.
 */
package br.com.velvalin.easytime.core.dao;

import br.com.velvalin.easytime.core.dao.model.OperationModel;
import br.com.velvalin.easytime.core.dao.model.ProductModel;
import br.com.velvalin.easytime.core.dao.model.RegistryModel;
import br.com.velvalin.easytime.core.dao.model.StudyElementModel;
import br.com.velvalin.easytime.core.dao.model.StudyModel;
import br.com.velvalin.easytime.core.dao.model.StudyModel_Container;
import br.com.velvalin.easytime.core.dao.model.TimeServerModel;
import br.com.velvalin.easytime.core.dao.model.TypeStudy;
import br.com.velvalin.easytime.core.dao.model.UserModel;
import br.com.velvalin.easytime.core.dao.utils.TypeRequestConverter;
import br.com.velvalin.easytime.service.model.ItineraryOperation;
import br.com.velvalin.easytime.service.model.Operation;
import br.com.velvalin.easytime.service.model.OperationSector;
import br.com.velvalin.easytime.service.model.Product;
import br.com.velvalin.easytime.service.model.Study;
import br.com.velvalin.easytime.service.model.TimeServer;
import br.com.velvalin.easytime.service.model.User;
import br.com.velvalin.easytime.service.utils.TypeRequest;

import android.database.Cursor;

import com.google.gson.Gson;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class EasyTimeDAOTest {

    private final EasyTimeDAO dao = new EasyTimeDAO();
    private final Gson gson = new Gson();

    @Test
    public void aStudyIsReadBackWithItsElementsInLetterOrderAndIsPending() {
        // The sew element is saved before pick, yet the query must return pick (A) first, because
        // elements are ordered by their letter, not by insertion.
        StudyModel study = study(false, false, "estudo-1.mp4");
        StudyElementModel sew = element(study, "Costurar", "B");
        StudyElementModel pick = element(study, "Pegar peça", "A");
        // Each registry gets a time and an index; pick holds 1500 at index 0 and 1750 at index 2,
        // so its second registry must read 1750.
        new RegistryModel(1500, 0, pick).save();
        new RegistryModel(2250, 1, sew).save();
        new RegistryModel(1750, 2, pick).save();

        // The study is pending because its data is unsynced (syncData false).
        List<StudyModel> pending = dao.getPendingStudiesModel();
        assertEquals(1, pending.size());
        List<StudyElementModel> elements = pending.get(0).getElements();
        assertEquals(Arrays.asList("A", "B"), Arrays.asList(elements.get(0).getCharacter(), elements.get(1).getCharacter()));
        assertEquals("Pegar peça", elements.get(0).getDescription());
        assertEquals(2, elements.get(0).getRegistries().size());
        assertEquals(1750, elements.get(0).getRegistries().get(1).getTime(), 0);

        // The study converted for upload keeps the model's id and both elements, and each element
        // reports 1 for skill and effort.
        Study upload = dao.loadStudiesToUpload().get(0);
        assertEquals(study.getId(), upload.getId());
        assertEquals(2, upload.getElements().size());
        assertEquals(1f, upload.getElements().get(0).getSkillValue(), 0);
        assertEquals(1f, upload.getElements().get(0).getEffortValue(), 0);
    }

    /** A row read through the study's container keeps its date, and a NULL type stays null. */
    @Test
    public void aStudyRowIsReadThroughItsContainer() {
        // The last argument leaves the type NULL, and the created Date must survive the write to
        // the database and the read back.
        StudyModel study = new StudyModel(0, 1, 2, 3, 4, 5, 1, 1, "", "", "", "Ana", "v.mp4", "1", "", false, true,
                new Date(), null);
        study.save();
        DatabaseDefinition database = FlowManager.getDatabaseForTable(StudyModel.class);
        // moveToFirst below puts the cursor on the saved study's row before loadFromCursor reads
        // its columns.
        Cursor cursor = database.getWritableDatabase().rawQuery("SELECT * FROM `StudyModel`", new ArrayList<>());
        cursor.moveToFirst();
        StudyModel_Container adapter = new StudyModel_Container(new GeneratedDatabaseHolder(), database);
        ForeignKeyContainer<StudyModel> container = new ForeignKeyContainer<>(StudyModel.class);
        // The container adapter copies the cursor's columns into the container, and toModel then
        // builds a StudyModel from them.
        adapter.loadFromCursor(cursor, container);
        cursor.close();
        StudyModel read = adapter.toModel(container);
        assertEquals(study.getCreated(), read.getCreated());
        assertNull(read.getType());
    }

    @Test
    public void saveUpdatesTheRowWithTheSameKey() {
        // Two users are saved; the second call sends user 1 again with a new name and unit, so the
        // row must be updated, not added.
        dao.saverUsers(gson.fromJson("[{IdUsuario:1,Nome:'Ana',Login:'ana',Senha:'x',IdUnidade:1},"
                + "{IdUsuario:2,Nome:'Rui',Login:'rui',Senha:'y',IdUnidade:1}]", User[].class));
        dao.saverUsers(gson.fromJson("[{IdUsuario:1,Nome:'Ana Lima',Login:'ana',Senha:'x',IdUnidade:2}]", User[].class));

        assertEquals(2, SQLite.select().from(UserModel.class).count());
        assertEquals("Ana Lima", dao.getUser(1).getName());
        assertEquals(2, dao.getUser(1).getUnity());
    }

    @Test
    public void pendingStudiesHaveUnsyncedDataOrAnUnsyncedVideoFile() {
        // Six studies span the pending rule. A study is pending when its data is unsynced, or when
        // its video is unsynced and it has a non-empty video file. Three qualify: data only, video
        // only, and both. The study with everything synced does not, nor do the two with an
        // unsynced video but a null or empty file.
        long data = study(false, true, "").getId();
        long video = study(true, false, "v.mp4").getId();
        long both = study(false, false, "w.mp4").getId();
        study(true, true, "x.mp4");
        study(true, false, null);
        study(true, false, "");

        List<Long> ids = new ArrayList<>();
        for (StudyModel pending : dao.getPendingStudiesModel()) {
            ids.add(pending.getId());
        }
        assertEquals(3, ids.size());
        assertEquals(new HashSet<>(Arrays.asList(data, video, both)), new HashSet<>(ids));
    }

    @Test
    public void pickListsFilterByPrefixOrContainsAndPage() {
        // Four products: the assertions below show the pick list sorted by name (Blusa camisa,
        // Calça, Camisa azul, Camisa branca). The first two arguments act as an offset and a row
        // limit.
        dao.saveProducts(gson.fromJson("[{IdModelo:1,Referencia:'C1',Nome:'Camisa azul'},"
                + "{IdModelo:2,Referencia:'C2',Nome:'Camisa branca'},{IdModelo:3,Referencia:'B1',Nome:'Blusa camisa'},"
                + "{IdModelo:4,Referencia:'X9',Nome:'Calça'}]", Product[].class));

        assertEquals(Arrays.asList("Camisa azul", "Camisa branca"), names(dao.getProducts(0, 10, "Camisa", true)));
        // With the last argument false the filter matches anywhere in the name, ignoring case, so
        // Blusa camisa is included.
        assertEquals(Arrays.asList("Blusa camisa", "Camisa azul", "Camisa branca"), names(dao.getProducts(0, 10, "camisa", false)));
        // Offset 1 and limit 1 skip Blusa camisa and return only the next match.
        assertEquals(Arrays.asList("Camisa azul"), names(dao.getProducts(1, 1, "camisa", false)));
        // A prefix of X matches no name, so Calça is found by its reference X9.
        assertEquals(Arrays.asList("Calça"), names(dao.getProducts(0, 10, "X", true)));
        // With no filter, offset 2 and limit 2 skip Blusa camisa and Calça.
        assertEquals(Arrays.asList("Camisa azul", "Camisa branca"), names(dao.getProducts(2, 2, null, true)));
    }

    @Test
    public void operationsFollowTheirSectorOrItinerary() {
        dao.saverOperation(gson.fromJson("[{IdOperacao:1,Nome:'Cortar'},{IdOperacao:2,Nome:'Costurar'},"
                + "{IdOperacao:3,Nome:'Bordar'}]", Operation[].class));
        // Operations 1 and 3 belong to sector 1 and operation 2 to sector 2; the itinerary rows
        // below link operations 2 and 3 to model 7, sector 2 and process 5.
        dao.saverOperationSector(gson.fromJson("[{IdOperacaoSetor:1,IdOperacao:1,IdSetor:1},"
                + "{IdOperacaoSetor:2,IdOperacao:2,IdSetor:2},{IdOperacaoSetor:3,IdOperacao:3,IdSetor:1}]", OperationSector[].class));
        dao.syncItineraryOperations(gson.fromJson("[{IdModelo:7,IdSetor:2,IdProcesso:5,IdOperacao:2},"
                + "{IdModelo:7,IdSetor:2,IdProcesso:5,IdOperacao:3}]", ItineraryOperation[].class));

        // Sector 1 yields Cortar and Bordar, sorted by name.
        assertEquals(Arrays.asList("Bordar", "Cortar"), operations(dao.getOperation(1, 0, 10, null, true)));
        assertEquals(Arrays.asList("Cortar"), operations(dao.getOperation(1, 0, 10, "rta", false)));
        // Bordar comes from the itinerary even though its own sector is 1, so itinerary lookup
        // does not use the operation's sector.
        assertEquals(Arrays.asList("Bordar", "Costurar"), operations(dao.getOperationByItinerary(2, 7, 5, 0, 10, null, true)));
        assertEquals(Arrays.asList("Costurar"), operations(dao.getOperationByItinerary(2, 7, 5, 0, 10, "Cos", true)));
        // Changing the second argument from 7 to 0 leaves no matching itinerary row.
        assertEquals(0, dao.getOperationByItinerary(2, 0, 5, 0, 10, null, true).size());
    }

    @Test
    public void wipingEmptiesTheTablesAndTheUpdateTimes() {
        dao.saverUsers(gson.fromJson("[{IdUsuario:1,Nome:'Ana',Login:'ana',Senha:'x',IdUnidade:1}]", User[].class));
        dao.saveTimer(gson.fromJson("{Dia:9,Mes:3,Ano:2017,Hora:14,Minuto:5,Segundo:0}", TimeServer.class), TypeRequest.USER_SAVED);
        element(study(false, false, "v.mp4"), "Costurar", "A");
        // The stored server time comes back zero-padded as year-month-day hour:minute:second, so
        // Minuto 5 becomes 05.
        assertEquals("2017-03-09 14:05:00", dao.getLastUpdateByTypeSTR(TypeRequest.USER_SAVED));

        // Clearing the database must drop the stored sync times along with users, studies and
        // elements.
        dao.sinkThatDB();

        assertNull(dao.getLastUpdateByTypeSTR(TypeRequest.USER_SAVED));
        assertEquals(0, SQLite.select().from(UserModel.class).count());
        assertEquals(0, SQLite.select().from(StudyModel.class).count());
        assertEquals(0, SQLite.select().from(StudyElementModel.class).count());
    }

    @Test
    public void aLaterSyncTimeReplacesTheStoredOne() {
        dao.saveTimer(gson.fromJson("{Dia:9,Mes:3,Ano:2017,Hora:14,Minuto:5,Segundo:0}", TimeServer.class), TypeRequest.USER_SAVED);
        dao.saveTimer(gson.fromJson("{Dia:10,Mes:3,Ano:2017,Hora:8,Minuto:0,Segundo:0}", TimeServer.class), TypeRequest.USER_SAVED);

        assertEquals("2017-03-10 08:00:00", dao.getLastUpdateByTypeSTR(TypeRequest.USER_SAVED));
        // A second time for the same request type replaces the first, so one row remains.
        assertEquals(1, SQLite.select().from(TimeServerModel.class).count());
    }

    @Test
    public void theRequestTypeConverterStoresATypeAsItsCode() {
        TypeConverter converter = new TypeRequestConverter();
        // The converter maps TypeRequest.SECTOR to code 4 and back.
        assertEquals(4, converter.getDBValue(TypeRequest.SECTOR));
        assertEquals(TypeRequest.SECTOR, converter.getModelValue(4));
    }

    /**
     * Builds and saves a study with fixed ids and the given sync flags and video file; the sync
     * video flag is set through its setter before save().
     */
    private static StudyModel study(boolean syncData, boolean syncVideo, String videoFile) {
        StudyModel study = new StudyModel(0, 1, 2, 3, 4, 5, 1, 1, "", "", "", "Ana", videoFile, "1", "", syncData,
                true, new Date(), TypeStudy.PRODUCTION);
        study.setSyncVideo(syncVideo);
        study.save();
        return study;
    }

    private static StudyElementModel element(StudyModel study, String description, String character) {
        // The element has the given description and letter and fixed numbers, including 1 for both
        // the skill and effort values checked above.
        StudyElementModel element = new StudyElementModel(0, description, character, 1, 1, 1f, 1f, 0f);
        // The element is linked to its study before save(), so its saved row already points at the
        // study.
        element.associateStudy(study);
        element.save();
        return element;
    }

    /**
     * Product names in query order, so assertions check both membership and sort order.
     */
    private static List<String> names(List<ProductModel> products) {
        List<String> names = new ArrayList<>();
        for (ProductModel product : products) {
            names.add(product.getName());
        }
        return names;
    }

    /**
     * Operation names in query order, for the same kind of check.
     */
    private static List<String> operations(List<OperationModel> operations) {
        List<String> names = new ArrayList<>();
        for (OperationModel operation : operations) {
            names.add(operation.getName());
        }
        return names;
    }
}
