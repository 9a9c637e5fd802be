import android.content.Context;
import android.os.Looper;

import br.com.velvalin.easytime.core.dao.EasyTimeDAO;
import br.com.velvalin.easytime.core.dao.model.StudyModel;
import br.com.velvalin.easytime.server.SyncServer;
import br.com.velvalin.easytime.service.model.Study;
import br.com.velvalin.easytime.service.utils.ApplicationUtils;
import br.com.velvalin.easytime.service.utils.Notifier;
import br.com.velvalin.easytime.service.utils.SyncUtils;
import br.com.velvalin.easytime.service.utils.TypeRequest;
import br.com.velvalin.easytime.view.model.StudyElement;

import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScratchSyncTest {

    private final List<Notifier> events = new CopyOnWriteArrayList<>();

    public void onEvent(Notifier notifier) {
        events.add(notifier);
        System.out.println("event " + notifier.getTypeRequest() + " p=" + notifier.getProgress() + " t=" + notifier.getTotal()
                + " done=" + notifier.isDone() + " err=" + notifier.getMessageError() + " who=" + notifier.getWho());
    }

    private boolean done(TypeRequest type) {
        for (Notifier n : events) {
            if (n.getTypeRequest() == type && !n.isError()
                    && (n.isDone() || (type != TypeRequest.PRODUCTS && type != TypeRequest.ITINERARY_OPERATIONS
                    && type != TypeRequest.STANDARD_STUDIES && type != TypeRequest.SYNC_VIDEO))) {
                return true;
            }
        }
        return false;
    }

    private void await(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private boolean allDone() {
        for (TypeRequest t : new TypeRequest[]{TypeRequest.USER_SAVED, TypeRequest.OPERATION_SECTOR, TypeRequest.ITEM_PROCESS,
                TypeRequest.USER_UNITY, TypeRequest.SECTOR, TypeRequest.OPERATION, TypeRequest.UNITY, TypeRequest.MACHINE,
                TypeRequest.PRODUCTS, TypeRequest.ITINERARY_OPERATIONS, TypeRequest.STANDARD_STUDIES}) {
            if (!done(t)) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void sync() throws Exception {
        SyncServer server = new SyncServer();
        server.start(0);
        Context context = RuntimeEnvironment.getApplication();
        new ApplicationUtils().saveIpAddress("127.0.0.1:" + server.getPort(), context);
        assertEquals("http://127.0.0.1:" + server.getPort(), ApplicationUtils.getIpAddress(context));
        EventBus.getDefault().register(this);
        EasyTimeDAO dao = new EasyTimeDAO();
        try {
            SyncUtils.createSimpleSync(context).startDownloads();
            await(this::allDone);
            await(() -> dao.getProducts(0, 5000, null, false).size() == 2005
                    && dao.getStandardStudyDataAndElements(2).size() == 2);
            for (Notifier n : events) {
                assertTrue(n.getMessageError(), !n.isError());
            }
            assertNotNull(dao.findUserByLoginPassword("admin", "1234"));
            assertEquals(1, dao.findUserByLoginPassword("admin", "1234").getUnity());
            assertNotNull(dao.findUserByLoginPassword("maria", "abcd"));
            assertNotNull(dao.findUserByLoginPassword("joao", "4321"));
            assertNull(dao.findUserByLoginPassword("admin", "12345"));
            assertEquals(2, dao.getUnities().size());
            assertTrue(dao.userCanAccess(1, 2));
            assertEquals(3, dao.getStandardStudyDataAndElements(1).size());
            assertEquals("Pegar peça", dao.getStandardStudyDataAndElements(1).get(0).getElementDescription());
            assertEquals(2, dao.getOperationByItinerary(2, 1, 2, 0, 100, null, false).size());
            assertEquals(2, dao.getOperation(2, 0, 100, null, false).size());
            assertEquals(3, dao.getSectorsModel(0, 100, null, false).size());
            assertEquals(4, dao.getMachineModel(0, 100, null, false).size());
            String since = dao.getLastUpdateByTypeSTR(TypeRequest.PRODUCTS);
            System.out.println("stored PRODUCTS time " + since);
            assertNotNull(since);

            // second sync: only the newer product
            events.clear();
            JsonObject product = new JsonObject();
            product.addProperty("IdModelo", 3000);
            product.addProperty("Referencia", "M3000");
            product.addProperty("Nome", "Modelo novo");
            server.put("GetModelo", product);
            SyncUtils.createSimpleSync(context).startDownloads();
            await(this::allDone);
            await(() -> dao.getProducts(0, 5000, null, false).size() == 2006);
            for (Notifier n : events) {
                if (n.getTypeRequest() == TypeRequest.PRODUCTS) {
                    assertEquals(1, n.getTotal());
                }
                if (n.getTypeRequest() == TypeRequest.STANDARD_STUDIES) {
                    assertEquals(0, n.getTotal());
                }
            }

            // upload of a study
            events.clear();
            Study study = new Study();
            study.setId(42);
            study.setIdUser(1);
            study.setIdUnity(1);
            study.setType(1);
            StudyElement element = new StudyElement();
            element.setDescription("Pegar peça");
            element.setCharacter("A");
            List<StudyElement> elements = new ArrayList<>();
            elements.add(element);
            study.setElements(elements);
            SyncUtils.createUploadSync(context).syncStudies(study);
            await(() -> done(TypeRequest.SYNC_STUDY));
            assertEquals(1, server.getStudies().size());
            assertEquals(42, server.getStudies().get(0).get("IdEstudo").getAsLong());
            System.out.println(new String(Files.readAllBytes(new File(server.getStudyFolder(), "estudo-42.json").toPath())));

            // upload of a video
            events.clear();
            File folder = Files.createTempDirectory("videos").toFile();
            File video = new File(folder, "VID_42.mp4");
            byte[] bytes = new byte[50000];
            new java.util.Random(1).nextBytes(bytes);
            Files.write(video.toPath(), bytes);
            StudyModel model = new StudyModel();
            model.setId(42);
            model.setVideoFile("VID_42.mp4");
            model.setPath(folder.getAbsolutePath());
            model.setInternal(true);
            SyncUtils.createUploadSync(context).syncVideos(model);
            await(() -> {
                for (Notifier n : events) {
                    if (n.getTypeRequest() == TypeRequest.SYNC_VIDEO && (n.isError() || (n.isDone() && n.getTotal() == 0 && "42".equals(n.getWho())))) {
                        return true;
                    }
                }
                return false;
            });
            File stored = new File(server.getVideoFolder(), "VID_42.mp4");
            assertEquals(50000, stored.length());
            assertTrue(java.util.Arrays.equals(bytes, Files.readAllBytes(stored.toPath())));
        } finally {
            EventBus.getDefault().unregister(this);
            server.stop();
        }
    }
}
