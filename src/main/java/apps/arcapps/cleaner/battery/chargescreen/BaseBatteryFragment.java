/*
 * Base fragment for the charge screen pages. By default it shows an empty TextView built on the
 * application context, and subclasses replace onCreateView with a real layout.
 */
package apps.arcapps.cleaner.battery.chargescreen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apps.arcapps.cleaner.App;

/**
 * 充电屏界面fragment基类
 */
public class BaseBatteryFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new TextView(App.getContext());
    }
}
