/*
 * Robolectric tests that start the app the way a launcher does and check the home screen it
 * reaches, plus a pixel check of the ArcProgress gauge. The launch test resolves the launcher
 * activity from the package manager, runs the splash until it starts TopActivity, then builds
 * TopActivity from that intent and compares both progress arcs with the memory figures and the
 * shadowed storage. Native graphics mode lets the screen and the gauge draw into real bitmaps.
 * collectTexts walks only the visible part of the view tree to gather the printed text list.
 */
package apps.arcapps.cleaner;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apps.arcapps.cleaner.feature.memory.MemoryInfo;
import apps.arcapps.cleaner.ui.TopActivity;
import apps.arcapps.cleaner.ui.view.ArcProgress;
import apps.arcapps.cleaner.ui.view.DrawerItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start as a phone's launcher does it: the manifest's MAIN/LAUNCHER activity, through the
 * splash to the home screen. Prints the home screen's visible texts and writes
 * target/screens/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /**
     * The device's storage, which EXTERNAL_STORAGE names too (the pom sets it as a phone does):
     * 1000 blocks of 4096 bytes, 250 of them free.
     */
    public static void deviceStorage() {
        // Read from the test process's environment, so the build that runs the test must set it.
        String storage = System.getenv("EXTERNAL_STORAGE");
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(storage));
        // registerStats takes the block count, free blocks and available blocks: 750 of 1000
        // blocks used is the 75 percent the storage arc must show below.
        ShadowStatFs.registerStats(storage, 1000, 250, 250);
    }

    @Test
    public void launcherStartReachesHomeWithDeviceUsage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registered before the splash starts, since the home screen reads storage while it is set
        // up.
        deviceStorage();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> splashClass =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(splashClass, launch).setup().get();
        // Moves the main looper's clock on two seconds so the splash's delayed step runs and
        // starts the next screen.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Robolectric records started activities instead of launching them; the test builds the
        // next one itself from this intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TopActivity.class.getName(), next.getComponent().getClassName());
        // once, though BaseActivity recreated the splash for the device's en_US locale
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The splash must close itself after handing over.
        assertTrue(splash.isFinishing());

        TopActivity top = Robolectric.buildActivity(TopActivity.class, next).setup().get();
        // Five seconds lets the home screen's delayed loads and gauge animations finish before the
        // progress values are read.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        long total = MemoryInfo.getTotalMemory();
        long active = MemoryInfo.getMemoryInfo().get("Active");
        assertTrue(total > 0);
        ArcProgress memory = top.findViewById(R.id.memory_progress);
        // The memory percent is active times 100 over total in long arithmetic, so it truncates:
        // 1,500,000 active of 4,000,000 gives 37, not 38.
        assertEquals((int) (active * 100 / total), memory.getProgress());
        ArcProgress storageArc = top.findViewById(R.id.storage_progress);
        // 75 follows from deviceStorage: 750 of 1000 blocks in use.
        assertEquals(75, storageArc.getProgress());

        View root = top.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        // Starts at the decor view so the toolbar and drawer texts are included when visible.
        collectTexts(root, texts);
        System.out.println("Home screen texts: " + texts);
        assertTrue(texts.contains(top.getString(R.string.top_button_junk)));

        // Measured and laid out at a 1080x1920 phone size so the drawing has real bounds before it
        // is rendered.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/home.png");
        // Creates target/screens under the working directory when it is missing.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());

        // the drawer's new-feature tag goes away again when hidden
        DrawerItem update = top.findViewById(R.id.update);
        update.showNewFeatureTag();
        update.hideNewFeatureTag();
        // Index 2 of getCompoundDrawables is the right-hand slot; null there means hiding removed
        // the tag's drawable.
        assertNull(((TextView) update.findViewById(R.id.text)).getCompoundDrawables()[2]);
    }

    @Test
    public void gaugeFillCountsFromItsMinimum() {
        // a half-circle gauge from 50 to 100, drawn at 200 px: its ring's middle is 80 px from the centre
        ArcProgress gauge = new ArcProgress(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.arc_min, "50").addAttribute(R.attr.arc_sweep_angle, "180")
                .addAttribute(R.attr.arc_finished_color, "#ffff0000").addAttribute(R.attr.arc_unfinished_color, "#ff0000ff").build());
        // ringAt135Degrees takes (100, 100) as the centre, half of this 200 px width.
        gauge.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        gauge.layout(0, 0, gauge.getMeasuredWidth(), gauge.getMeasuredHeight());
        // 75 fills a quarter circle, so the ring at 135 degrees stays unfilled
        gauge.setAnimated(false);
        // With a minimum of 50 and the default maximum of 100, 75 is (75 - 50) / 50 = half the
        // range, so half the 180 degree sweep, 90 degrees, leaving 135 degrees unfilled.
        gauge.setProgress(75);
        assertEquals(Color.BLUE, ringAt135Degrees(gauge));
        // 60 after its animation fills 36 degrees
        gauge.setAnimated(true);
        // (60 - 50) / 50 of 180 is 36 degrees, reached only after the animation runs on the idled
        // looper.
        gauge.setProgress(60);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(Color.BLUE, ringAt135Degrees(gauge));
    }

    private static int ringAt135Degrees(View gauge) {
        Bitmap bitmap = Bitmap.createBitmap(gauge.getWidth(), gauge.getHeight(), Bitmap.Config.ARGB_8888);
        gauge.draw(new Canvas(bitmap));
        // 57 is 80 times cos 45 degrees rounded, so (43, 157) sits on the ring's middle at 135
        // degrees from the x-axis, turning clockwise because screen y grows downward.
        return bitmap.getPixel(100 - 57, 100 + 57);
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown also checks every ancestor, so texts inside hidden subtrees are left out.
        if (!view.isShown()) {
            return;
        }
        // Buttons are TextViews too, so their labels count; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
