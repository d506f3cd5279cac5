/*
 * Connects BatterySaverSuggestionActivity to its inflated view tree. The constructor looks up each
 * required view by id, casts it, stores it in the activity's fields and attaches the start
 * button's click listener, and unbind reverses all of this. The binding keeps the target and the
 * button view so that unbind can null the fields and detach the listener. unbind may succeed only
 * once per binding.
 */
package apps.arcapps.cleaner.feature.suggestions;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BatterySaverSuggestionActivity_ViewBinding implements Unbinder {
    private BatterySaverSuggestionActivity target;
    private View startSavingView;

    @UiThread
    public BatterySaverSuggestionActivity_ViewBinding(BatterySaverSuggestionActivity batterySaverSuggestionActivity, View view) {
        this.target = batterySaverSuggestionActivity;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error message.
        batterySaverSuggestionActivity.batterySaverSubtitle = Utils.findRequiredViewAsType(view, R.id.battery_saver_subtitle, "field 'batterySaverSubtitle'", TextView.class);
        batterySaverSuggestionActivity.batterySaverTitle1 = Utils.findRequiredViewAsType(view, R.id.battery_saver_title1, "field 'batterySaverTitle1'", TextView.class);
        batterySaverSuggestionActivity.batterySaverTitle2 = Utils.findRequiredViewAsType(view, R.id.battery_saver_title2, "field 'batterySaverTitle2'", TextView.class);
        batterySaverSuggestionActivity.downloadsSubtitle = Utils.findRequiredViewAsType(view, R.id.battery_saver_downloads_subtitle, "field 'downloadsSubtitle'", TextView.class);
        batterySaverSuggestionActivity.forceStopSubtitle = Utils.findRequiredViewAsType(view, R.id.battery_saver_force_stop_subtitle, "field 'forceStopSubtitle'", TextView.class);
        batterySaverSuggestionActivity.oneTapSubtitle = Utils.findRequiredViewAsType(view, R.id.battery_saver_one_tap_subtitle, "field 'oneTapSubtitle'", TextView.class);
        // The button is looked up once as a plain View and then cast to Button for the field. The
        // same view object both fills the field and receives the listener.
        View startButton = Utils.findRequiredView(view, R.id.battery_saver_start_saving_button, "field 'startSaving' and method 'startSaving'");
        batterySaverSuggestionActivity.startSaving = Utils.castView(startButton, R.id.battery_saver_start_saving_button, "field 'startSaving'", Button.class);
        this.startSavingView = startButton;
        // The listener holds this binding and the activity, and calls the activity's startSaving
        // on each accepted click.
        this.startSavingView.setOnClickListener(new BatterySaverStartClickListener(this, batterySaverSuggestionActivity));
    }

    public void unbind() {
        BatterySaverSuggestionActivity batterySaverSuggestionActivity = this.target;
        // A null target means unbind has already run, so a second call throws instead of passing
        // silently.
        if (batterySaverSuggestionActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes any later unbind fail the check above.
        this.target = null;
        batterySaverSuggestionActivity.batterySaverSubtitle = null;
        batterySaverSuggestionActivity.batterySaverTitle1 = null;
        batterySaverSuggestionActivity.batterySaverTitle2 = null;
        batterySaverSuggestionActivity.downloadsSubtitle = null;
        batterySaverSuggestionActivity.forceStopSubtitle = null;
        batterySaverSuggestionActivity.oneTapSubtitle = null;
        batterySaverSuggestionActivity.startSaving = null;
        // Removing the listener drops the button's reference to the listener and, through it, to
        // the activity.
        this.startSavingView.setOnClickListener(null);
        this.startSavingView = null;
    }
}
