/*
 * Fragment inside the about screen that inflates its layout and fills one text view with the
 * installed version name, prefixed with V. For example, a versionName of 1.2.3 becomes V1.2.3.
 */
package apps.arcapps.cleaner.feature.more;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class SimpleAboutFragment extends Fragment {

    @BindView(R.id.text_version)
    TextView mTextVersion;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so no container layout params are applied here; the fragment
        // manager attaches the returned view itself.
        return inflater.inflate(R.layout.fg_simple_about, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first, since mTextVersion stays null until it runs.
        ButterKnife.bind(this, view);
        try {
            String versionName = App.getInstance().getPackageManager()
                    .getPackageInfo(App.getInstance().getPackageName(), 0).versionName;
            mTextVersion.setText("V" + versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
