/*
 * Click listener that the view binding attaches to the start button. It forwards each click to the
 * activity's startSaving, and the debouncing base class filters out repeated taps.
 */
package apps.arcapps.cleaner.feature.suggestions;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BatterySaverStartClickListener extends DebouncingOnClickListener {
    final BatterySaverSuggestionActivity activity;
    final BatterySaverSuggestionActivity_ViewBinding binding;

    BatterySaverStartClickListener(BatterySaverSuggestionActivity_ViewBinding batterySaverSuggestionActivity_ViewBinding, BatterySaverSuggestionActivity batterySaverSuggestionActivity) {
        this.binding = batterySaverSuggestionActivity_ViewBinding;
        this.activity = batterySaverSuggestionActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.startSaving();
    }
}
