/*
 * Full-screen charge screen that can appear over the lock screen and hosts a two-page pager. Page
 * 0 is an empty fragment and page 1 is the charging view, and the pager opens on page 1. Swiping
 * to page 0 finishes the activity after a short delay, so the empty page acts as a swipe-away
 * target. onCreate sets the window flags, fills the page array and removes fragments the fragment
 * manager already holds, and only then attaches the adapter. onResume schedules the immersive
 * hiding of the system bars.
 */
package apps.arcapps.cleaner.battery.chargescreen;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.AppExecutor;
import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.battery.view.EmptyFragment;
import apps.arcapps.cleaner.ui.base.BaseActivity;

import java.util.List;

/**
 * 充电屏界面
 */
public class ChargeScreenActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private static final String tag = ChargeScreenActivity.class.getSimpleName();

    /**
     * Two slots filled in onCreate. The adapter reads title and fragment straight from here, so
     * getCount is always 2 and array order is page order.
     */
    private PageInfo[] pages = new PageInfo[2];

    private ViewPager viewPager;

    /**
     * Starts the activity from the application context, which is not an activity, so
     * FLAG_ACTIVITY_NEW_TASK is required.
     */
    public static void show() {
        Intent intent = new Intent(App.getContext(), ChargeScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContext().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window win = getWindow();
        final int bits = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        win.setFlags(bits, bits);

        win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        boolean isKeyguardSecure = false; // Default value for Build.VERSION.SDK_INT < 16
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            KeyguardManager myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            if (myKM != null) {
                isKeyguardSecure = myKM.isKeyguardSecure();
            }
        }
        // Only an insecure keyguard is dismissed. With a secure lock the window still shows over
        // the lock screen through FLAG_SHOW_WHEN_LOCKED, but the lock stays in place.
        if (!isKeyguardSecure) {
            win.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }

        win.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        setContentView(R.layout.activity_charging_screen);

        PageInfo emptyPage = new PageInfo();
        emptyPage.title = "type_0";
        emptyPage.fragment = new EmptyFragment();
        pages[0] = emptyPage;

        PageInfo chargingPage = new PageInfo();
        chargingPage.title = "type_1";
        chargingPage.fragment = new ChargingViewFragment();
        pages[1] = chargingPage;

        // Removes every fragment the manager already holds, for example ones restored from saved
        // state. FragmentPagerAdapter reuses a fragment it finds by tag, so clearing them makes it
        // call getItem and use the new instances in pages. Any exception here is ignored.
        FragmentManager fragmentManager = getSupportFragmentManager();
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    transaction.remove(fragment);
                }
            }
            transaction.commit();
        } catch (Exception e) {
        }

        viewPager = findViewById(R.id.battery_viewpager);
        viewPager.setAdapter(new ChargePagerAdapter(getSupportFragmentManager()));
        // With only two pages, a limit of 1 keeps both fragments created while either one is
        // shown.
        viewPager.setOffscreenPageLimit(1);
        // Opens on the charging page, so page 0 is reached only by swiping back.
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The immersive flags applied by UiHideRunnable need API 19. On older versions nothing is
        // posted, and on newer ones they are applied one second after each resume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppExecutor
                    .getHandler()
                    .postDelayed(new UiHideRunnable(this), 1000);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 is the empty page. Landing on it finishes the activity 250 ms later.
        if (position == 0) {
            AppExecutor
                    .getHandler()
                    .postDelayed(new FinishRunnable(this), 250L);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Title and fragment for one pager slot.
     */
    final class PageInfo {
        String title;
        BaseBatteryFragment fragment;
    }

    final class ChargePagerAdapter extends FragmentPagerAdapter {

        public ChargePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int position) {
            return pages[position].fragment;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return pages[position].title;
        }

        @Override
        public final int getCount() {
            return pages.length;
        }
    }
}
