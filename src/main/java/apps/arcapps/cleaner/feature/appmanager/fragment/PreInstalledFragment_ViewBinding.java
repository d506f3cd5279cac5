/*
 * ButterKnife binding that runs when it is constructed. It calls the superclass binding first,
 * then looks up the preinstalled fragment's radio buttons, radio group, recycler view and progress
 * bar by id and assigns each to the matching field.
 */
package apps.arcapps.cleaner.feature.appmanager.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import apps.arcapps.cleaner.R;
import butterknife.internal.Utils;

public final class PreInstalledFragment_ViewBinding extends AppBaseFragment_ViewBinding
{
    /**
     * Holds the fragment whose fields this binding filled.
     */
    private PreInstalledFragment target;
    
    @UiThread
    public PreInstalledFragment_ViewBinding(final PreInstalledFragment preInstalledFragment, final View view) {
        super(preInstalledFragment, view);
        this.target = preInstalledFragment;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field name appears in that error.
        preInstalledFragment.mDisableButton = Utils.findRequiredViewAsType(view, R.id.app_disabled, "field 'mDisableButton'", RadioButton.class);
        preInstalledFragment.mEnableButton = Utils.findRequiredViewAsType(view, R.id.app_enabled, "field 'mEnableButton'", RadioButton.class);
        // FilterCheckedListener reads this group's checked id to choose between showing enabled
        // and disabled apps.
        preInstalledFragment.mRadioGroup = Utils.findRequiredViewAsType(view, R.id.enable_disable, "field 'mRadioGroup'", RadioGroup.class);
        preInstalledFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        preInstalledFragment.progressBar = Utils.findRequiredViewAsType(view, R.id.fg_preinstall_loading_progress, "field 'progressBar'", ProgressBar.class);
    }
}
