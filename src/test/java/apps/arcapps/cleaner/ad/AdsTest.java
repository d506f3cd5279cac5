/*
 * Robolectric tests of the app's ads against a local HTTP server that answers the promotion and
 * image requests. A LocalServer shared by the class serves a 40x20 PNG banner and a business_data
 * answer; the tests then check how the house promotions it describes reach the screens. One test
 * confirms the home screen's ad dialog is never inflated when no ad fills and that Back then
 * closes the screen. One follows the JUNK_BANNER promotion into JunkCleanActivity and through its
 * click. The last loads crafted links into AdCache and checks which promotions survive and what
 * their clicks may start; loading is asynchronous, so each test polls AdCache through
 * UpdateTest.await before reading it.
 */
package apps.arcapps.cleaner.ad;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ad.promo.AdCache;
import apps.arcapps.cleaner.feature.junk.JunkCleanActivity;
import apps.arcapps.cleaner.feature.suggestions.LargeAdLoader;
import apps.arcapps.cleaner.sdk.UpdateTest;
import apps.arcapps.cleaner.ui.TopActivity;
import apps.arcapps.server.LocalServer;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Ads through the app's own ad code: AdMob (the stand-in) never fills; house promotions come from business_data. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsTest {
    /**
     * Started once for the class; section() reads its URL, so it must be running before any
     * promotion JSON is built.
     */
    static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start();
        // An all-black image is enough; only its 40 px width is checked later.
        BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        server.answer("/banner.png", "image/png", png.toByteArray());
        // the promotion data App's start fetches
        server.answer("/business_data", "{\"JUNK_BANNER\":" + section("market://details?id=com.example.promo") + "}");
    }

    static String section(String link) throws Exception {
        // One promotion entry: the link its click opens and a banner URL on this server.
        return new JSONObject().put("link", link).put("banner", server.url() + "/banner.png").toString();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static Callable<Boolean> promotionLoaded(final AdConfig.AdType type) {
        // Ready only once the entry exists and its banner has been downloaded, so polling this
        // waits for both steps of the load.
        return () -> AdCache.getInstance().getAd(type) != null && AdCache.getInstance().getAd(type).getBanner() != null;
    }

    @Test
    public void homeDialogStaysHiddenOnNoFillAndBackCloses() {
        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        // Runs the home screen's posted work, where an ad result would have inflated the stub.
        ShadowLooper.idleMainLooper();
        // no fill: the dialog's stub is never inflated
        assertTrue(top.findViewById(R.id.main_ad_stub) instanceof ViewStub);
        assertNull(top.findViewById(R.id.admob_dialog_container));
        // no interstitial is ready, so Back closes the home screen
        top.onBackPressed();
        // Back finishing the screen shows no interstitial took it over.
        assertTrue(top.isFinishing());
    }

    @Test
    public void junkResultShowsTheServersPromotion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Waits for the business_data fetched at the app's start before asking the loader for the
        // large ad.
        UpdateTest.await(promotionLoaded(AdConfig.AdType.JUNK_BANNER));
        LargeAdLoader.getInstance().loadAd(AdConfig.AdType.JUNK_BANNER);
        ShadowLooper.idleMainLooper();
        // junk_size must be a long extra, hence 4096L.
        Intent start = new Intent(app, JunkCleanActivity.class).putExtra("junk_size", 4096L);
        JunkCleanActivity screen = Robolectric.buildActivity(JunkCleanActivity.class, start).setup().get();
        // Three seconds lets the result screen's delayed steps add the banner row.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        // the server's 40x20 banner
        ImageView banner = screen.findViewById(R.id.dai_banner_view);
        // The drawable's bitmap width matches the server's image, showing the banner came from the
        // server.
        assertEquals(40, ((BitmapDrawable) banner.getDrawable()).getBitmap().getWidth());
        // its row spans the list as the suggestion cards do
        View row = (View) banner.getParent();
        assertEquals(((View) row.getParent()).getWidth(), row.getWidth());
        // The click must start the promotion's own link, read back from the application's record
        // of started activities.
        banner.performClick();
        assertEquals("market://details?id=com.example.promo", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void promotionRules() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UpdateTest.restartUpdateEngine(app);
        UpdateTest.await(promotionLoaded(AdConfig.AdType.JUNK_BANNER));
        // Installs the package the JUNK link names in fpkg and the package of the built-in
        // promotion, as the assertions below rely on.
        for (String pkg : new String[]{"com.example.installed", "com.atop.secret.pro"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // Three intent: links, each probing one rule: an fpkg naming an installed app, a link
        // naming a component with launchFlags 0x3, both URI grant flags, and an http download
        // link.
        AdCache.getInstance().load(new JSONObject()
                .put("JUNK_BANNER", new JSONObject(section("intent://p#Intent;scheme=https;S.fpkg=com.example.installed;end")))
                .put("MEMORY_BANNER", new JSONObject(section("intent://p#Intent;scheme=https;component=com.evil/.Steal;launchFlags=0x3;end")))
                .put("POWER_BANNER", new JSONObject(section("intent://h/game.apk#Intent;scheme=http;B.download=true;S.fpkg=com.example.game;end"))));
        // The server's data named only JUNK_BANNER, so MEMORY_BANNER's arrival shows this load has
        // been processed.
        UpdateTest.await(promotionLoaded(AdConfig.AdType.MEMORY_BANNER));

        // an installed app's promotion is dropped; the built-in one is installed too: nothing shows
        assertNull(AdCache.getInstance().getAd(AdConfig.AdType.JUNK_BANNER));
        // the charge screen keeps the built-in promotion even when it is installed
        assertEquals(R.drawable.keep_secret_promotion, AdCache.getInstance().getAd(AdConfig.AdType.CHARGE_BANNER).getIconRes());
        // a link cannot name a component or pass URI grants
        AdCache.getInstance().getAd(AdConfig.AdType.MEMORY_BANNER).listener.onClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNull(opened.getComponent());
        // CATEGORY_BROWSABLE limits the intent to activities that accept links from a browser.
        assertTrue(opened.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(0, opened.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        // a download link opens nothing; it is reported to the server instead
        AdCache.getInstance().getAd(AdConfig.AdType.POWER_BANNER).listener.onClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        // The report carries the fpkg as category and the link's scheme as action; it arrives
        // asynchronously, so the server's request log is polled.
        UpdateTest.await(() -> server.requests().stream().anyMatch(r -> r.startsWith("/event?category=com.example.game&action=http")));
    }
}
