package apps.arcapps.cleaner.feature.appmanager.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.appmanager.AppManagerActivity;
import apps.arcapps.cleaner.feature.appmanager.AppSortType;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base fragment for the application manager pages. Reads the sort type from the arguments,
 * shows the apps count and the sort type in the info bar and creates the action view.
 * Use {@link #getActionView()} to access the action view and {@link #setAppCount(int)} to show
 * the apps count.
 * <p>
 * While its view exists the fragment is registered for
 * {@link AppManagerActivity.SortChangedEvent}; then {@link #onSortTypeChanged(AppSortType)} is called.
 */
public abstract class AppBaseFragment extends Fragment {

    /**
     * Key written by each subclass's newInstance and read in onCreate.
     */
    protected static final String ARGS_SORT_TYPE = "arg_sort_type";
    /**
     * Used both to send the storage request and to match its result.
     */
    protected static final int StoragePermissionRequestCode = 88;
    protected static final float CACHE_COLLAPSE_FACTOR = 0.5f;

    protected AppSortType sortType;

    @BindView(R.id.app_manager_bar_app_count)
    TextView mAppCount;
    @BindView(R.id.app_manager_bar_app_sort_type_text)
    TextView mSortTypeText;

    private View actionView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An argument of another type falls back to name sort.
        try {
            sortType = (AppSortType) getArguments().getSerializable(ARGS_SORT_TYPE);
        } catch (ClassCastException e) {
            sortType = AppSortType.SORT_BY_NAME;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // sortType is set in onCreate. A null sort would throw from the switch.
        this.updateSortTypeText();
        // Runs after the subclass's onCreateView, so its bound views exist when its
        // createActionView runs.
        this.actionView = this.createActionView();

        // Paired with unregister in onDestroyView, so overrides must call super. Registering the
        // same object twice makes EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.actionView = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so views and adapters can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppManagerActivity.SortChangedEvent event) {
        // Stored first so that both onSortTypeChanged and updateSortTypeText see the new type.
        sortType = event.sortType;
        this.onSortTypeChanged(sortType);
        this.updateSortTypeText();
    }

    /**
     * Returns the action view created in {@link #onViewCreated(View, Bundle)} or creates a new one.
     *
     * @return the action view
     */
    public final View getActionView() {
        // When nothing is cached, every call builds a new view and does not store it. Subclass
        // button fields then point at the newest one.
        return this.actionView != null ? this.actionView : this.createActionView();
    }

    /**
     * Called when this fragment's page is selected in the view pager.
     * This implementation does nothing
     */
    public void onSelectedInViewPager() {
        // Nothing here. Override.
    }

    protected final void setAppCount(int num) {
        // Null before binding and after unbind. Uses the default locale for digits.
        if (mAppCount != null) {
            mAppCount.setText(String.format("%d", num));
        }
    }

    private void updateSortTypeText() {
        String text;
        switch (sortType) {
            case SORT_BY_DATE:
                text = getString(R.string.app_manager_sort_type_date);
                break;
            case SORT_BY_SIZE:
                text = getString(R.string.app_manager_sort_type_size);
                break;
            case SORT_BY_NAME:
            // Any other value shows the name label.
            default:
                text = getString(R.string.app_manager_sort_type_name);
                break;
        }
        if (mSortTypeText != null) {
            mSortTypeText.setText(text);
        }
    }

    // ============================================================================================
    protected abstract void onSortTypeChanged(final AppSortType newSortType);

    protected abstract View createActionView();
}
