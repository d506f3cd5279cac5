/*
 * Robolectric tests of the install referrer path: a Play Store package is installed in the shadow
 * package manager with a bound IGetInstallReferrerService whose answer is the test's referrer
 * field. install() sends Play's INSTALL_REFERRER broadcast once per referrer, then polls a
 * LocalServer's request log for /conx/ uploads not seen before. The static seen list is shared by
 * all tests in the class, so each test counts only the uploads its own broadcasts caused.
 */
package apps.arcapps.cleaner.broadcast;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import apps.arcapps.server.LocalServer;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Play's INSTALL_REFERRER broadcast: the receiver reads the referrer from Play's service and uploads it. */
@RunWith(RobolectricTestRunner.class)
public class ReferrerTest {
    static LocalServer server;
    Application app;
    /** What the Play Store's install referrer service answers. */
    String referrer;
    /**
     * Static so uploads from an earlier test, still in the shared server's log, are not counted
     * again.
     */
    static final List<String> seen = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start();
        // Any /conx/ request gets an empty JSON answer, so the upload never fails on the server
        // side.
        server.answer("/conx/", "{}");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A Play Store that offers the install referrer service. */
    @Before
    public void installPlayStore() {
        app = RuntimeEnvironment.getApplication();
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        ServiceInfo service = new ServiceInfo();
        service.packageName = store.packageName;
        service.name = "com.google.android.finsky.externalreferrer.GetInstallReferrerService";
        store.services = new ServiceInfo[]{service};
        shadowOf(app.getPackageManager()).installPackage(store);
        // Binding to that component hands back this stub in-process, so the receiver's call
        // reaches getInstallReferrer directly.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(store.packageName, service.name),
                new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle getInstallReferrer(Bundle request) {
                        Bundle answer = new Bundle();
                        // Reads the field at call time, so the value install() last set is the one
                        // the receiver gets.
                        answer.putString("install_referrer", referrer);
                        return answer;
                    }
                });
    }

    /** Sends Play's broadcast for each referrer; returns the new uploads the endpoint got. */
    List<String> install(String... referrers) throws Exception {
        List<String> uploads = new ArrayList<>();
        for (String value : referrers) {
            // Set before the broadcast, because the service reads it while the receiver runs.
            referrer = value;
            app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER"));
            // Runs the receiver and what it posts; the upload itself arrives later, hence the
            // polling below.
            ShadowLooper.idleMainLooper();
        }
        // Up to 250 rounds, 100 ms and then 20 ms each, about 5.1 s in all; the loop stops at the
        // first round that finds any new upload.
        for (int i = 0; i < 250 && uploads.isEmpty(); i++) {
            Thread.sleep(i == 0 ? 100 : 20);
            // Rebuilt each round from the whole log, so a request is never listed twice.
            uploads.clear();
            for (String request : server.requests()) {
                if (request.startsWith("/conx/") && !seen.contains(request)) {
                    uploads.add(request);
                }
            }
        }
        // Marking them seen keeps later calls, in this test or the next, from counting them again.
        seen.addAll(uploads);
        return uploads;
    }

    @Test
    public void referrerBroadcastUploadsTheClickId() throws Exception {
        // The click id's value becomes the rid parameter of the upload.
        assertEquals("[/conx/?rid=ck42]", install("utm_source=google-play&utm_clickid=ck42").toString());
    }

    @Test
    public void onlyAWellFormedClickIdIsUploaded() throws Exception {
        // no click id, a click id holding '=', then a good one: only the last reaches the server
        assertEquals("[/conx/?rid=z9]", install("utm_medium=organic", "utm_clickid=a=b", "utm_clickid=z9").toString());
    }
}
