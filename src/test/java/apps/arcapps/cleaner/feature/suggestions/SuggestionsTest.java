/*
 * Tests for feature suggestions. The first checks the cards a result screen shows and that tapping
 * one opens its feature. The second pins the tag lists FeatureSuggestionsManager returns per
 * ScreenType, before and after two GlobalPreferences flags are set. The last two check
 * SuggestionsAdapter's ad rows and MultiTypePool with one binder registered for two classes. The
 * first test builds its expected titles from the manager itself, so it tests rendering and order
 * rather than list content.
 */
package apps.arcapps.cleaner.feature.suggestions;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ad.AdConfig;
import apps.arcapps.cleaner.ad.promo.AdItem;
import apps.arcapps.cleaner.data.preferences.GlobalPreferences;
import apps.arcapps.cleaner.feature.callsms.CallAndSmsCompletedActivity;
import apps.arcapps.cleaner.feature.history.HistoryActivity;
import apps.arcapps.cleaner.feature.suggestions.FeatureSuggestionsManager.ScreenType;
import apps.arcapps.cleaner.feature.suggestions.Suggestion.SuggestionTag;
import apps.arcapps.cleaner.multitype.BinderViewHolder;
import apps.arcapps.cleaner.multitype.ClassBinder;
import apps.arcapps.cleaner.multitype.MultiTypePool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static apps.arcapps.cleaner.feature.suggestions.Suggestion.SuggestionTag.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// a tall screen, so the whole list is laid out
@Config(qualifiers = "h2000dp")
public class SuggestionsTest {

    @Test
    public void resultScreenShowsSuggestionCardsAndTapOpensFeature() {
        Application app = RuntimeEnvironment.getApplication();
        // The activity is built from an explicit intent for itself, the way a completed
        // call-and-SMS clean would open it.
        ActivityController<CallAndSmsCompletedActivity> controller = Robolectric.buildActivity(
                CallAndSmsCompletedActivity.class, new Intent(app, CallAndSmsCompletedActivity.class)).setup();
        // the completion animation runs about 3.4 s, then the suggestions replace it
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        CallAndSmsCompletedActivity screen = controller.get();

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // cards in the manager's order (below a banner ad row when one is cached)
        List<String> expected = new ArrayList<>();
        // The expected titles come from the same manager and screen type the activity uses.
        for (Suggestion s : new FeatureSuggestionsManager().getSuggestions(ScreenType.CALL_SMS, screen)) {
            expected.add(s.title);
        }
        List<String> shown = new ArrayList<>();
        View first = null;
        // Walking backwards while inserting at the front keeps screen order, and leaves `first` as
        // the topmost card; rows without a suggestion title, such as an ad row, are skipped.
        for (int i = list.getChildCount() - 1; i >= 0; i--) {
            TextView title = list.getChildAt(i).findViewById(R.id.feature_suggestions_title);
            if (title != null) {
                shown.add(0, title.getText().toString());
                first = list.getChildAt(i);
            }
        }
        assertEquals(expected, shown);

        // the first card is the call log's history clean
        first.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), next.getComponent().getClassName());
        // The result screen finishes itself once it has launched the feature.
        assertTrue(screen.isFinishing());
    }

    private static List<SuggestionTag> tags(ScreenType type) {
        List<SuggestionTag> tags = new ArrayList<>();
        // The tag order is the manager's order, which is what the assertions compare.
        for (Suggestion s : new FeatureSuggestionsManager().getSuggestions(type, RuntimeEnvironment.getApplication())) {
            tags.add(s.tag);
        }
        return tags;
    }

    @Test
    public void eachScreenLeavesOutItsOwnFeatureAndEnabledOnes() {
        // quiet notifications off and no widget yet: both are offered
        assertEquals(Arrays.asList(QUIET_NOTIFICATION, POWER_BOOST, JUNK_CLEAN, WIDGET, GAME_BOOST, APP_MANAGER), tags(ScreenType.MEMORY));
        assertEquals(Arrays.asList(QUIET_NOTIFICATION, POWER_BOOST, WIDGET, GAME_BOOST, APP_MANAGER), tags(ScreenType.JUNK));
        assertEquals(Arrays.asList(QUIET_NOTIFICATION, JUNK_CLEAN, WIDGET, APP_MANAGER, GAME_BOOST), tags(ScreenType.POWER_BOOST));
        assertEquals(Arrays.asList(HISTORY_CLEAN, JUNK_CLEAN, APP_MANAGER, QUIET_NOTIFICATION, WIDGET), tags(ScreenType.CALL_SMS));

        // once the user has turned them on they are no longer suggested
        GlobalPreferences.INSTANCE.putBoolean("quiet_notifications_enabled", true);
        GlobalPreferences.INSTANCE.putBoolean("pref_key_toggle_widget", true);
        assertEquals(Arrays.asList(POWER_BOOST, JUNK_CLEAN, GAME_BOOST, APP_MANAGER), tags(ScreenType.MEMORY));
        assertEquals(Arrays.asList(HISTORY_CLEAN, JUNK_CLEAN, APP_MANAGER), tags(ScreenType.CALL_SMS));
    }

    @Test
    public void eachAdRowShowsTheItemBoundToIt() {
        Application app = RuntimeEnvironment.getApplication();
        View adView = new View(app);
        List<String> clicked = new ArrayList<>();
        AdItem promotion = new AdItem(0, "first", "com.example.first", R.drawable.keep_secret_promotion);
        promotion.listener = () -> clicked.add("first");
        // Two banner rows and two promotion rows; only the first of each kind gets a view or a
        // listener that the assertions look for.
        List<Object> items = Arrays.asList(new LargeAdData(AdConfig.AdType.JUNK_BANNER, null, null, adView),
                new LargeAdData(AdConfig.AdType.JUNK_BANNER, null, null, new View(app)), promotion,
                new AdItem(0, "second", "com.example.second", R.drawable.keep_secret_promotion));
        SuggestionsAdapter adapter = new SuggestionsAdapter(items, null, null);
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        List<RecyclerView.ViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // All four view holders are created before any binding, so the most recently created
            // holder of each kind is not the one being bound.
            rows.add(adapter.onCreateViewHolder(list, adapter.getItemViewType(i)));
        }
        // the list binds the first of each kind of row after it made the second
        adapter.onBindViewHolder(rows.get(0), 0);
        adapter.onBindViewHolder(rows.get(2), 2);
        // The first item's ad view must end up in row 0's container, even though row 1's holder
        // was created after it.
        assertSame(rows.get(0).itemView.findViewById(R.id.admob_clean_container), adView.getParent());
        rows.get(2).itemView.findViewById(R.id.dai_banner_view).performClick();
        // Only the bound item's listener ran, so the click reached the promotion at position 2 and
        // not the later one.
        assertEquals(Arrays.asList("first"), clicked);
    }

    @Test
    public void aBinderOfTwoClassesBindsItemsOfBoth() {
        // One binder is registered for both String and Integer, so either class must resolve to
        // it.
        MultiTypePool pool = new MultiTypePool().registerClassBinder(new ClassBinder() {
            @Override public Class[] getClasses() {
                return new Class[] {String.class, Integer.class};
            }

            @Override public BinderViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
                return new BinderViewHolder(new TextView(parent.getContext()));
            }

            @Override public void bindViewHolder(BinderViewHolder holder, Object item) {
                ((TextView) holder.itemView).setText(item.toString());
            }
        });
        // 7 is autoboxed to Integer, which selects the binder through its second class; the
        // inflater is null because this binder never uses it.
        BinderViewHolder holder = pool.createViewHolder(new RecyclerView(RuntimeEnvironment.getApplication()), pool.getItemViewType(7), null);
        // The static bindViewHolder finds the binder from the holder alone, and that binder turns
        // the item into "7".
        MultiTypePool.bindViewHolder(holder, 7);
        assertEquals("7", ((TextView) holder.itemView).getText().toString());
    }
}
