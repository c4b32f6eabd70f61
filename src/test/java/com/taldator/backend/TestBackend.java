package com.taldator.backend;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.content.FileProvider;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.squareup.otto.Bus;
import com.taldator.baselib.net.DataTransfer;
import com.taldator.otto.BusEx;
import com.taldator.otto.BusProvider;
import com.taldator.net.utils.LoginServer_U;
import com.taldator.net.utils.RegServer_U;
import com.taldator.utils.Tools_U;
import com.taldator.main.util.ActivityUtils;
import com.taldator.main.push.PushMessageManager;
import com.taldator.main.util.ResourceDomainUtils;
import com.taldator.main.util.UpdateResourceManager;
import com.taldator.main.db.elverex.NTSqliteHelper;
import com.taldator.main.util.db.DBUserJourneyUtils;
import com.taldator.utils.Constants;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * The backend stand-in for a test: a fresh folder of answer files, served on the port of the hosts
 * in Constants (taldator.backend: the build gives a free port, unless the command line names one).
 */
public final class TestBackend {

    /** The requests that this test queued through the app's DataTransfer and that are not answered yet. */
    private static final Set<Request<?>> OPEN = ConcurrentHashMap.newKeySet();
    private static RequestQueue watched;

    private final File folder;
    private final BackendServer server;

    private TestBackend(File folder, BackendServer server) {
        this.folder = folder;
        this.server = server;
    }

    public static TestBackend start() throws IOException {
        File folder = Files.createTempDirectory("backend").toFile();
        int port = URI.create(Constants.HOST_NEW_URL).getPort();
        // MainApp may have loaded Constants before the property was set (then on its default port);
        // tests build file URLs from the property, so it names the base that the app uses.
        System.setProperty("taldator.backend", Constants.HOST_NEW_URL.replaceFirst("/api/$", ""));
        // MainApp makes the app upgrade its backend addresses to https; the stand-in speaks plain
        // http (and the legacy http client cannot open https in Robolectric's sandbox).
        DataTransfer.getDataTransferInstance(RuntimeEnvironment.getApplication()).setIsEnableHttps(false);
        forgetEarlierTests();
        return new TestBackend(folder, new BackendServer(folder).start(port));
    }

    /**
     * Each test is a fresh start of the app, but statics outlive the tests before it: the login
     * singleton keeps the listeners of their screens (a screen removes its own only when it is
     * destroyed, which few tests do), Tools_U the province that they located, ActivityUtils the
     * stack of their activities (so a page that asks "is the home tab open?" sees an earlier
     * test's tabs), and Constants.isNewVisa the new-visa
     * flag that the home tab's urgent call sets (it switches the visa order forms' buttons).
     * PushMessageManager keeps the Application of the test that first used it and, on a login,
     * registers the device with it, which turns LoginServer_U to that test's preferences; so does
     * ResourceDomainUtils, which asks for the resource domain at each start. UpdateResourceManager
     * keeps that test's preferences, with the resource version that the test stored.
     * DataTransfer's queue (built once) counts the requests that earlier tests left unanswered, so
     * a test awaits only the requests that it queued itself (awaitAnswers); and the requests that
     * earlier tests left in it are cancelled, or their answers would run those tests' callbacks
     * (error toasts among them) in this one. The event bus keeps the screens of earlier tests that
     * subscribed to it (few unregister), and BusEx the sticky events that they left. RegServer_U
     * keeps the last request that waited for the device to register anew, and sends it again at
     * this test's first registration.
     */
    private static void forgetEarlierTests() {
        LoginServer_U login = LoginServer_U.getInstance(RuntimeEnvironment.getApplication());
        for (String name : new String[] {"loginServerListener", "loginServerListeners", "logoutServerListener", "logoutServerListeners"}) {
            clear(LoginServer_U.class, name, login);
        }
        clear(RegServer_U.class, "mRegServerListener", RegServer_U.getInstance(RuntimeEnvironment.getApplication()));
        clear(Tools_U.class, "provinceCode", null);
        clear(Tools_U.class, "provinceName", null);
        clear(ActivityUtils.class, "instance", null);
        Constants.isNewVisa = false;
        clear(PushMessageManager.class, "mInstance", null);
        clear(ResourceDomainUtils.class, "mInstance", null);
        clear(UpdateResourceManager.class, "mInstance", null);
        // DBUserJourneyUtils (built once) keeps the first test's Application: its journeys table
        // and login prefs then carry earlier tests' journeys into this one (the spot map's
        // journey lookup met one without cities); it gets this test's Application and database.
        DBUserJourneyUtils journeys = DBUserJourneyUtils.getInstance();
        set(DBUserJourneyUtils.class, "mContext", journeys, RuntimeEnvironment.getApplication());
        set(DBUserJourneyUtils.class, "ntSqliteHelper", journeys, new NTSqliteHelper(RuntimeEnvironment.getApplication(), null, null, 0));
        // FileProvider keeps the roots it found for its authority, the storage folders of the test
        // that first asked; a file of this test's storage then lies under no root.
        ((Map<?, ?>) get(FileProvider.class, "sCache")).clear();
        OPEN.clear();
        RequestQueue queue = (RequestQueue) get(DataTransfer.class, "mQueue", DataTransfer.getDataTransferInstance(RuntimeEnvironment.getApplication()));
        Context app = RuntimeEnvironment.getApplication();
        queue.cancelAll(request -> request.getTag() instanceof Context && ((Context) request.getTag()).getApplicationContext() != app);
        if (queue != watched) {
            watched = queue;
            queue.addRequestEventListener((request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    OPEN.add(request);
                } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    OPEN.remove(request);
                }
            });
        }
        Bus bus = BusProvider.getInstance();
        ((Map<?, ?>) get(Bus.class, "handlersByType", bus)).clear();
        ((Map<?, ?>) get(Bus.class, "producersByType", bus)).clear();
        ((Map<?, ?>) get(BusEx.class, "mEvents")).clear();
    }

    private static Object get(Class<?> owner, String name) {
        return get(owner, name, null);
    }

    private static Object get(Class<?> owner, String name, Object instance) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(instance);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(Class<?> owner, String name, Object instance) {
        set(owner, name, instance, null);
    }

    private static void set(Class<?> owner, String name, Object instance, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(instance, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes the answer file for a call, e.g. put("api/GETSPLASH198", "{...}"). */
    public TestBackend put(String call, String json) throws IOException {
        return putFile(call + ".json", json.getBytes(StandardCharsets.UTF_8));
    }

    /** Writes a file that the stand-in serves as it is, e.g. putFile("files/advert.png", bytes). */
    public TestBackend putFile(String path, byte[] bytes) throws IOException {
        File file = new File(folder, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return this;
    }

    public void stop() {
        server.stop();
    }

    /** Runs the main looper until every request that this test queued through DataTransfer is answered. */
    public static void awaitAnswers() throws InterruptedException {
        await(OPEN::isEmpty);
    }

    /** Runs the main looper until done holds, for at most 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(getMainLooper()).idle();
    }
}
