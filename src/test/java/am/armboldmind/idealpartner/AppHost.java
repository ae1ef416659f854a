package am.armboldmind.idealpartner;

import am.armboldmind.idealpartner.backendstub.BackendServer;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of the start command (see README): Robolectric stands in for the device. It starts
 * the backend stand-in on 127.0.0.1, opens the app's launcher activity and prints the texts on
 * its screen. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        int port = Integer.getInteger("port", 8089);
        BackendServer server = BackendServer.start(port, "stubs/server/data.json");
        System.setProperty("idealpartner.baseUrl", "http://127.0.0.1:" + server.getPort() + "/");
        try {
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                    .setup().get();
            AppTestSupport.waitFor(() -> true);
            System.out.println("Screen " + activity.getClass().getSimpleName() + ":");
            for (String text : AppTestSupport.visibleTexts(activity.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
        } finally {
            server.stop();
        }
    }
}
