/*
 * Hosts the app manager screen: a toolbar, a sliding tab strip and a ViewPager whose pages come
 * from `AppPagerAdapter`. The sort order is read from global preferences in `onCreate` and passed
 * to the adapter. The options menu opens a bottom sheet, and `SortOptionClickListener` handles the
 * user's choice. `fragmentActionLayout` shows the current page fragment's action view.
 * `FragmentPagerCallback` fills it after the adapter's first update, and `TabPageChangeListener`
 * fills it on every page change. The views, adapter and sort type are package-private so those
 * helper classes can read and change them.
 */
package apps.arcapps.cleaner.feature.appmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.data.preferences.GlobalPreferences;
import apps.arcapps.cleaner.feature.appmanager.adapter.AppPagerAdapter;
import apps.arcapps.cleaner.ui.base.BaseActivity;
import apps.arcapps.cleaner.ui.view.SlidingTabLayout;
import apps.arcapps.cleaner.utils.ColorUtils;
import apps.arcapps.cleaner.utils.FontManager;

import com.cocosw.bottomsheet.BottomSheet;

import butterknife.BindView;
import butterknife.ButterKnife;

public class AppManagerActivity extends BaseActivity {
    /**
     * Filled by `ButterKnife.bind` in `onCreate`; it holds at most the current page's action view
     * because each filler clears it first.
     */
    @BindView(R.id.fragment_action_layout)
    FrameLayout fragmentActionLayout;
    @BindView(R.id.app_manager_sliding_tab)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.app_manager_view_pager)
    ViewPager mViewPager;

    AppPagerAdapter pagerAdapter;
    /**
     * Built when the activity is constructed and registered with the tab strip in `onCreate`.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new TabPageChangeListener(this);
    AppSortType sortType;

    public static void start(Context context) {
        Intent intent = new Intent(context, AppManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manager);
        ButterKnife.bind(this);
        // The stored value is an enum constant name written by `SortOptionClickListener`;
        // `SORT_BY_NAME` is used when nothing is stored, and `valueOf` throws if the stored text
        // names no constant.
        sortType = AppSortType.valueOf(
                GlobalPreferences.INSTANCE.getString(
                        "pref_key_sort_mode_string",
                        AppSortType.SORT_BY_NAME.name()
                )
        );
        // Create the adapter for ViewPager
        pagerAdapter = new AppPagerAdapter(getSupportFragmentManager(), getBaseContext());
        // The sort type must reach the adapter before the pager is attached.
        pagerAdapter.setSortType(sortType);
        // The callback clears itself from the adapter after its first run, so it only sets up the
        // initial action view.
        pagerAdapter.setListener(new FragmentPagerCallback(this));
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so their fragments stay
        // retrievable when tabs switch.
        mViewPager.setOffscreenPageLimit(2);

        mSlidingTabLayout.setCustomTabView(R.layout.app_manager_tab_indicator, android.R.id.text1);

        // Each tab's accessibility description is its page title, by index.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            mSlidingTabLayout.setContentDescription(i, pagerAdapter.getPageTitle(i).toString());
        }
        mSlidingTabLayout.setDistributeEvenly(true);
        mSlidingTabLayout.setSelectedIndicatorColors(ColorUtils.getColor(this, android.R.color.white));
        mSlidingTabLayout.setBackgroundColor(ColorUtils.getColor(this, R.color.app_manager_base_color));
        mSlidingTabLayout.setViewPager(mViewPager);
        // Registered on the tab strip, not on the pager.
        mSlidingTabLayout.setOnPageChangeListener(pageChangeListener);

        // Set up the toolbar
        Toolbar toolbar = ButterKnife.findById(this, R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(ColorUtils.getColor(this, R.color.app_manager_base_color));
        TextView toolbarTitle = ButterKnife.findById(this, R.id.toolbar_title);
        TextView toolbarSubTitle = ButterKnife.findById(this, R.id.toolbar_title_sub);

        toolbarTitle.setText(getString(R.string.common_app));
        toolbarSubTitle.setText(getString(R.string.toolbar_common_manager));

        com.b.a.b.a(toolbarTitle, FontManager.getInstance(this).getProximaNovaFonts());
        com.b.a.b.a(toolbarSubTitle, FontManager.getInstance(this).getProximaNovaFonts());

        // Add back button to the toolbar
        ActionBar actionBar = getSupportActionBar();
        // The built-in title is hidden because the custom title and subtitle TextViews above show
        // the text.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.icon_header_back);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_app_manager, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        try {
            switch (item.getItemId()) {
                case R.id.item:
                    // The sort choices come from a menu resource; the selected item's id reaches
                    // `SortOptionClickListener` as `which`.
                    new BottomSheet.Builder(this, R.style.BottomSheet_Dialog).sheet(R.menu.menu_bottomsheet_sort).listener(
                            new SortOptionClickListener(this)
                    ).build().show();
                    result = true;
                    break;
                default:
                    // Other items, such as the home-as-up button, go to the base class.
                    result = super.onOptionsItemSelected(item);
                    break;
            }
        } catch (Throwable e) {
            // errors here are ignored
        }
        return result;
    }

    /**
     * Posted on the default EventBus each time the user picks a sort order; it carries the new
     * type.
     */
    public static final class SortChangedEvent {
        public final AppSortType sortType;

        public SortChangedEvent(AppSortType sortType) {
            this.sortType = sortType;
        }
    }
}
