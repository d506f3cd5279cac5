/*
 * Battery-screen fragment whose whole view is a bare TextView.
 */
package apps.arcapps.cleaner.battery.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.battery.chargescreen.BaseBatteryFragment;

/**
 * Battery fragment without content.
 */
public class EmptyFragment extends BaseBatteryFragment {
    /**
     * The TextView is built on the application context rather than through the inflater, so the
     * inflater, container and saved state go unused.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // placeholder view
        return new TextView(App.getContext());
    }
}
