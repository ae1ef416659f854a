package am.armboldmind.idealpartner;

import am.armboldmind.idealpartner.backendstub.BackendServer;
import am.armboldmind.idealpartner.shared.configurations.Constants;
import am.armboldmind.idealpartner.shared.helpers.SharedPreferencesHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Shadows;

import static org.junit.Assert.fail;

/**
 * Base of the app's tests: the backend stand-in runs in-process on a free port of 127.0.0.1 and
 * the app's base URL points at it.
 */
public abstract class AppTestSupport {

    protected static final String PHONE = "+37400000001";

    protected BackendServer mServer;

    @Before
    public void startBackend() throws Exception {
        mServer = BackendServer.start(0, "stubs/server/data.json");
        System.setProperty("idealpartner.baseUrl", baseUrl());
    }

    @After
    public void stopBackend() {
        if (mServer != null) {
            mServer.stop();
        }
    }

    protected String baseUrl() {
        return "http://127.0.0.1:" + mServer.getPort() + "/";
    }

    /**
     * A server on the given port that answers every request with HTTP 500.
     */
    protected static HttpServer failingServer(int port) throws IOException {
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        return failing;
    }

    /**
     * Signs in over HTTP as the app does and stores the token where the app keeps it.
     */
    protected String signIn() throws Exception {
        OkHttpClient client = new OkHttpClient();
        client.newCall(new Request.Builder().url(baseUrl() + "api/v2/auth/masterVerificationCode")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"phone\":\"" + PHONE + "\"}"))
                .build()).execute().close();
        String body = client.newCall(new Request.Builder().url(baseUrl() + "api/v2/auth/login")
                .post(new FormBody.Builder().add("username", PHONE).add("password", mServer.codeFor(PHONE)).build())
                .build()).execute().body().string();
        String token = body.replaceAll("(?s).*\"access_token\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        new SharedPreferencesHelper(RuntimeEnvironment.getApplication())
                .setStringSharedPreferences(Constants.TOKEN, token);
        return token;
    }

    /**
     * Runs the main looper until the condition holds; the network answers arrive from another thread.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in time");
    }

    /**
     * The next activity the given one started, or null.
     */
    protected static Intent nextStarted(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The texts of every visible TextView under the view, in layout order.
     */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
