/*
 * Lists the apps that came with the device, filtered to enabled or disabled ones by a radio group.
 * appsToShow holds the filter, starts as ENABLED and is handed to the PreInstalledAppAdapter built
 * in onCreateView; FilterCheckedListener reacts to radio changes, and the action button's label
 * follows appsToShow through updateActionButtonText. onViewCreated loads preinstalled apps from
 * the shared AppListController into repositoryListener, sort events reach the adapter through
 * onSortTypeChanged, and onDestroyView removes repositoryObserver.
 */
package apps.arcapps.cleaner.feature.appmanager.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.data.repo.AppChangeListener;
import apps.arcapps.cleaner.data.repo.AppListController;
import apps.arcapps.cleaner.data.repo.AppListSource;
import apps.arcapps.cleaner.feature.appmanager.AppSortType;
import apps.arcapps.cleaner.feature.appmanager.adapter.PreInstalledAppAdapter;
import apps.arcapps.cleaner.utils.CacheLinearLayoutManager;
import apps.arcapps.cleaner.utils.FontManager;

import butterknife.BindView;
import butterknife.ButterKnife;

public final class PreInstalledFragment extends AppBaseFragment {

    PackageManager packageManager;
    @BindView(R.id.fg_preinstall_loading_progress)
    ProgressBar progressBar;

    PreInstalledAppAdapter adapter;
    AppListSource repository;

    private final AppListSource.AppListCallback repositoryListener = new PreInstalledLoadListener(this);
    /**
     * Held by the fragment, not the view, so a recreated view builds its adapter from the last
     * value.
     */
    AppsToShow appsToShow = AppsToShow.ENABLED; // default state
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.app_disabled)
    RadioButton mDisableButton;
    @BindView(R.id.app_enabled)
    RadioButton mEnableButton;
    @BindView(R.id.enable_disable)
    RadioGroup mRadioGroup;

    // enable/disable action button
    Button actionButton;

    /**
     * Listener of the enabled/disabled radio group.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new FilterCheckedListener(this);

    /**
     * Made once with the fragment, so onDestroyView hands the same object to removeListener each
     * time.
     */
    final AppChangeListener repositoryObserver = new EmptyRepoListener(this);

    public static PreInstalledFragment newInstance(AppSortType sortType) {
        PreInstalledFragment fragment = new PreInstalledFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGS_SORT_TYPE, sortType);
        fragment.setArguments(args);
        return fragment;
    }

    public PreInstalledFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the fields are valid after onCreate()
        this.repository = AppListController.getInstance(getActivity().getApplicationContext());
        this.packageManager = getActivity().getPackageManager();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_preinstalled, container, false);
        ButterKnife.bind(this, rootView);

        // Built with both the filter and the sort type, which AppBaseFragment.onCreate set before
        // this method runs.
        adapter = new PreInstalledAppAdapter(appsToShow, sortType);
        recyclerView.setLayoutManager(new CacheLinearLayoutManager(getActivity(), CACHE_COLLAPSE_FACTOR));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        // The listener is attached before check, so the initial selection of the enabled button
        // goes through FilterCheckedListener; if that button is already checked, RadioGroup.check
        // changes nothing and makes no call.
        mRadioGroup.setOnCheckedChangeListener(checkedChangeListener);
        mRadioGroup.check(R.id.app_enabled);

        FontManager.applyTypeface(getActivity().getAssets(), ButterKnife.findById(rootView, R.id.app_manager_bar_app_sorted_by_text));

        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Called after super, so the action view and its button text exist before loading starts.
        repository.loadPreinstalledApps(repositoryListener);
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        repository.removeListener(repositoryObserver);
    }

    @Override
    protected final void onSortTypeChanged(AppSortType newSortType) {
        adapter.setSortType(newSortType);
    }

    @Override
    protected final View createActionView() {
        Context context = getActivity().getApplicationContext();
        View buttonContainer = LayoutInflater.from(context).inflate(R.layout.material_ripple_button, null);

        actionButton = buttonContainer.findViewById(R.id.fragment_action_button);

        com.b.a.b.a(actionButton, FontManager.getInstance(getActivity()).getRobotoFonts());

        // Must follow the findViewById above, since it writes to actionButton.
        updateActionButtonText();
        actionButton.setOnClickListener(new AppDetailsClickListener(this));

        return buttonContainer;
    }

    /**
     * The label names the opposite of the listed state: enabled apps get the disable text,
     * disabled apps the enable text. Needs actionButton, which createActionView assigns.
     */
    final void updateActionButtonText() {
        switch (appsToShow) {
            case ENABLED: {
                actionButton.setText(R.string.app_manager_button_preinstalled_disable);
                break;
            }
            case DISABLED: {
                actionButton.setText(R.string.app_manager_button_preinstalled_enable);
                break;
            }
            // AppsToShow has no other values, so this branch leaves the text unchanged.
            default:
                break;
        }
    }

    // ============================================================================================
    public enum AppsToShow { ENABLED, DISABLED }
}
