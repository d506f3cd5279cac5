/*
 * Shows a vertical list of follow-up items on a result screen. The list holds an optional large
 * suggestion passed at creation, a cached banner ad chosen by screen type, and the feature
 * suggestions for that screen. newInstance stores the no-ads flag and the screen type in the
 * arguments. onCreate reads the screen type back and fails fast without it. onCreateView builds
 * the list and hands it to SuggestionsAdapter together with two click handlers. openSuggestion
 * maps a suggestion tag to the screen it opens.
 */
package apps.arcapps.cleaner.feature.suggestions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ad.AdConfig.AdType;
import apps.arcapps.cleaner.ad.promo.AdCache;
import apps.arcapps.cleaner.ad.promo.AdItem;
import apps.arcapps.cleaner.feature.appmanager.AppManagerActivity;
import apps.arcapps.cleaner.feature.gameboost.GameboostActivity;
import apps.arcapps.cleaner.feature.history.HistoryActivity;
import apps.arcapps.cleaner.feature.junk.JunkActivity;
import apps.arcapps.cleaner.feature.mutenotification.AppNotificationActivity;
import apps.arcapps.cleaner.feature.powerboost.PowerBoostActivity;
import apps.arcapps.cleaner.feature.settings.SettingsActivity;
import apps.arcapps.cleaner.feature.suggestions.FeatureSuggestionsManager.ScreenType;
import apps.arcapps.cleaner.feature.suggestions.viewbinder.AppPromotionViewBinder.AppPromotionClickListener;
import apps.arcapps.cleaner.feature.suggestions.viewbinder.SuggestionViewBinder.SuggestionClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class FeatureSuggestionsFragment extends Fragment {

    /**
     * Built in onCreateView over the mixed list of ads and suggestions.
     */
    private SuggestionsAdapter adapter;

    /**
     * newInstance sets this field directly on the instance; unlike the screen type, it is not
     * stored in the arguments bundle. When it is null, the list starts with the banner or with the
     * suggestions.
     */
    LargeAdData extraSuggestion;
    @BindView(R.id.list_background)
    View listBackground;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ScreenType screenType;
    /**
     * Both handlers receive this fragment when the instance is created and are passed to the
     * adapter in onCreateView.
     */
    private AppPromotionClickListener clickCallback = new AppPromotionActionHandler(this);
    private SuggestionClickListener actionListener = new SuggestionClickHandler(this);

    public FeatureSuggestionsFragment() {
    }

    // Opens the screen for the chosen suggestion and closes the current one.
    void openSuggestion(Suggestion.SuggestionTag tag, Activity activity) {
        // Each handled tag starts its screen, either through a static start helper or a plain
        // Intent, and then finishes the given activity. WIDGET opens the settings screen, and any
        // other tag throws.
        switch (tag) {
            case POWER_BOOST:
                activity.startActivity(new Intent(activity, PowerBoostActivity.class));
                activity.finish();
                break;
            case JUNK_CLEAN:
                JunkActivity.start(activity);
                activity.finish();
                break;
            case GAME_BOOST:
                GameboostActivity.start(activity);
                activity.finish();
                break;
            case APP_MANAGER:
                AppManagerActivity.start(activity);
                activity.finish();
                break;
            case QUIET_NOTIFICATION:
                activity.startActivity(new Intent(activity, AppNotificationActivity.class));
                activity.finish();
                break;
            case WIDGET:
                SettingsActivity.start(activity);
                activity.finish();
                break;
            case HISTORY_CLEAN:
                activity.startActivity(new Intent(activity, HistoryActivity.class));
                activity.finish();
                break;
            default:
                throw new IllegalArgumentException("Suggestion tag '" + tag.name() + "' not supported.");
        }
    }

    /**
     * Overload without an extra suggestion; it passes null as the large item.
     */
    public static FeatureSuggestionsFragment newInstance(boolean noAds, ScreenType screenType) {
        return newInstance(noAds, screenType, null);
    }

    public static FeatureSuggestionsFragment newInstance(boolean noAds, ScreenType screenType, LargeAdData extraSuggestion) {
        FeatureSuggestionsFragment fragment = new FeatureSuggestionsFragment();
        Bundle args = new Bundle();
        // The screen type is stored as a Serializable, which an enum is.
        args.putBoolean("arg_no_ads", noAds);
        args.putSerializable("arg_screen_type", screenType);
        fragment.setArguments(args);

        fragment.extraSuggestion = extraSuggestion;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            screenType = (ScreenType) args.getSerializable("arg_screen_type");
        }

        // A null bundle and a missing screen type both throw, so the fragment has to be created
        // through newInstance or given the same arguments.
        if (args == null || screenType == null) {
            throw new IllegalStateException("Fragment not initialized properly. Arguments nor ScreenType must not be null");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_feature_suggestions, container, false);
        ButterKnife.bind(this, root);

        // The list order is the display order: extra suggestion, then banner ad, then feature
        // suggestions. For example, a JUNK screen with a cached junk banner and no extra item
        // gives the banner followed by the JUNK suggestions.
        List<Object> adList = new ArrayList<>();

        if (extraSuggestion != null) {
            adList.add(extraSuggestion);
        }

        AdType adType;

        // JUNK and MEMORY each have their own banner type, while POWER_BOOST and CALL_SMS both use
        // the power banner.
        if (screenType == ScreenType.JUNK) {

            adType = AdType.JUNK_BANNER;

        } else if (screenType == ScreenType.MEMORY) {

            adType = AdType.MEMORY_BANNER;

        } else {

            adType = AdType.POWER_BANNER;

        }

        // A banner is added only when the cache returns one for the chosen type.
        AdItem bannerAd = AdCache.getInstance().getAd(adType);
        if (bannerAd != null) {
            adList.add(bannerAd);
        }

        // A new manager is built for each view, so it reads the current quiet-notification and
        // widget preferences at that moment.
        adList.addAll(new FeatureSuggestionsManager().getSuggestions(screenType, getActivity()));

        adapter = new SuggestionsAdapter(adList, actionListener, clickCallback);
        // setHasFixedSize tells the RecyclerView that changes to its items do not change its own
        // size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
