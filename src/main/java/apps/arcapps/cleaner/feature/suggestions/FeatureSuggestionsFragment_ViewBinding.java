/*
 * Binds FeatureSuggestionsFragment's background view and RecyclerView from the inflated root and
 * clears both on unbind. unbind throws if called twice, because it nulls its target the first
 * time.
 */
package apps.arcapps.cleaner.feature.suggestions;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import apps.arcapps.cleaner.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FeatureSuggestionsFragment_ViewBinding implements Unbinder {
    private FeatureSuggestionsFragment target;

    @UiThread
    public FeatureSuggestionsFragment_ViewBinding(FeatureSuggestionsFragment featureSuggestionsFragment, View view) {
        this.target = featureSuggestionsFragment;
        // Both lookups throw when the id is missing from the layout, and the RecyclerView lookup
        // also checks the view's type.
        featureSuggestionsFragment.listBackground = Utils.findRequiredView(view, R.id.list_background, "field 'listBackground'");
        featureSuggestionsFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    public void unbind() {
        FeatureSuggestionsFragment featureSuggestionsFragment = this.target;
        if (featureSuggestionsFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        featureSuggestionsFragment.listBackground = null;
        featureSuggestionsFragment.recyclerView = null;
    }
}
