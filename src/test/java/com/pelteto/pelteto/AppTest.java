package com.pelteto.pelteto;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelteto.pelteto.data.LocalStore;
import com.pelteto.pelteto.data.bean.User;
import com.pelteto.stub.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.fail;

/**
 * Base of the app's tests: the real App under Robolectric, against the server stand-in started
 * once in this process on a free port, with the endpoint settings pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * One server for all tests in the process; serverDown nulls it so the next test starts a fresh
     * one.
     */
    protected static StubServer server;
    private static final AtomicInteger SEQ = new AtomicInteger();

    @Before
    public void pointAtServer() throws Exception {
        // Runs before every test and starts a server only when there is none. The endpoint
        // properties are set again every time.
        server = startServer();
        // AppCompat's TintResources load drawable classes through the system class loader, which
        // holds the uninstrumented android-all here: one ProgressBar first puts the sandbox's
        // classes into DrawableInflater's shared constructor cache.
        new ProgressBar(RuntimeEnvironment.getApplication());
        // ButterKnife's click guard is static, and the task that lifts it may die with a test.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Synchronized so two callers cannot start two servers; port 0 takes any free port.
     */
    public static synchronized StubServer startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        // API and pictures are all served by the same server.
        System.setProperty("api.endpoint", server.url());
        System.setProperty("picture.endpoint", server.url());
        System.setProperty("picture.host", server.url());
        return server;
    }

    /** Takes the server down, as a lost network would, from here on; the next test starts a new one. */
    protected static synchronized void serverDown() {
        server.stop();
        server = null;
    }

    /** Runs the main looper (moving its clock along) until the condition holds, for 15 s at most. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // 750 rounds of 20 ms give 15 s of looper clock. The real sleep lets background threads,
        // such as network calls, make progress between rounds.
        for (int i = 0; i < 750; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** The activity that the given one started last, or null. */
    protected static Intent nextStarted(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** A unique suffix for accounts and code names. */
    protected static String unique() {
        // The counter keeps suffixes distinct within the process even when the clock part repeats,
        // e.g. 4211 and 7 give "42117".
        return System.nanoTime() % 100000 + "" + SEQ.incrementAndGet();
    }

    /** Calls the server as another client would: a form post (or a GET when no fields are given). */
    protected static JsonObject call(String path, Object... fields) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        if (fields.length > 0) {
            StringBuilder body = new StringBuilder();
            // Fields come as name, value pairs; only the values are URL-encoded.
            for (int i = 0; i < fields.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(fields[i + 1]), "UTF-8"));
            }
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        // An HTTP error status makes getInputStream throw, so a failed call fails the test.
        try (InputStream in = c.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    /** Signs a new user up on the server with this password; the user comes back signed in. */
    protected static User signUp(String nick, String codename, String password) throws Exception {
        JsonObject r = call("/user/post_add", "email", "u" + unique() + "@example.com", "password", password,
                "username", nick, "gender", "0", "realname", codename);
        return new Gson().fromJson(r.get("user"), User.class);
    }

    protected static User signUp(String nick) throws Exception {
        return signUp(nick, "c" + unique(), "secret");
    }

    /** Keeps the user as the app's signed-in user, as a login does. */
    protected static User signIn(User user) {
        new LocalStore(RuntimeEnvironment.getApplication()).saveUser(user);
        return user;
    }

    /** Calls made as this user: uid and authinfo first, then the given fields. */
    protected static JsonObject callAs(User user, String path, Object... fields) throws Exception {
        // Four extra slots for the uid and authinfo pairs.
        Object[] all = new Object[fields.length + 4];
        all[0] = "uid";
        all[1] = user.getId();
        all[2] = "authinfo";
        all[3] = user.getAuthInfo();
        System.arraycopy(fields, 0, all, 4, fields.length);
        return call(path, all);
    }

    /** Makes two users friends through the server's own request and accept routes. */
    protected static void befriend(User a, User b) throws Exception {
        callAs(a, "/friend/post_add_id", "askid", b.getId(), "askmsg", "hi");
        // b accepts a's request: firstid is the asker, askid the one asked.
        callAs(b, "/friend/post_accept", "firstid", a.getId(), "askid", b.getId());
    }
}
