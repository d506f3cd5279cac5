/*
 * Lists the apps the user installed, sorted by the type from the base class. onCreate fetches the
 * shared AppListController and the package manager; onCreateView binds the views and builds an
 * InstalledAppAdapter; onViewCreated, after the base class has made the action view and joined the
 * event bus, asks the repository to load user apps into repositoryListener. Sort events reach the
 * adapter through onSortTypeChanged, and onDestroyView removes repositoryObserver from the
 * repository.
 */
package apps.arcapps.cleaner.feature.appmanager.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.data.repo.AppChangeListener;
import apps.arcapps.cleaner.data.repo.AppListController;
import apps.arcapps.cleaner.data.repo.AppListSource;
import apps.arcapps.cleaner.feature.appmanager.AppSortType;
import apps.arcapps.cleaner.feature.appmanager.adapter.InstalledAppAdapter;
import apps.arcapps.cleaner.utils.CacheLinearLayoutManager;
import apps.arcapps.cleaner.utils.FontManager;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Made for show installed apps
 */
public class InstalledFragment extends AppBaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fg_installed_loading_progress)
    ProgressBar progressBar;

    PackageManager packageManager;
    InstalledAppAdapter adapter;
    AppListSource repository;
    /**
     * Both listeners are built with the fragment before any lifecycle call and keep the same
     * object for its whole life, so every repository call gets that same instance.
     */
    private final AppListSource.AppListCallback repositoryListener = new InstalledLoadListener(this);
    final AppChangeListener repositoryObserver = new InstalledRepoListener(this);


    public static InstalledFragment newInstance(AppSortType sortType) {
        InstalledFragment fragment = new InstalledFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGS_SORT_TYPE, sortType);
        fragment.setArguments(args);
        return fragment;
    }

    public InstalledFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the fields are valid after onCreate()
        this.repository = AppListController.getInstance(getActivity().getApplicationContext());
        // Must run before onViewCreated and onDestroyView, which use repository; the fragment
        // lifecycle calls onCreate first.
        this.packageManager = getActivity().getPackageManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_installed, container, false);
        ButterKnife.bind(this, rootView);

        Context context = getActivity().getApplicationContext();
        // sortType was already set by AppBaseFragment.onCreate, which runs before this method.
        adapter = new InstalledAppAdapter(sortType);
        recyclerView.setLayoutManager(new CacheLinearLayoutManager(context, CACHE_COLLAPSE_FACTOR));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        TextView sortedByText = ButterKnife.findById(rootView, R.id.app_manager_bar_app_sorted_by_text);
        Typeface lightTypeface = Typeface.createFromAsset(rootView.getContext().getAssets(), "fonts/Roboto_Light.ttf");
        sortedByText.setTypeface(lightTypeface, Typeface.NORMAL);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Called after super, so the action view and sort event registration are in place before
        // loading starts; results go to InstalledLoadListener.
        repository.loadUserApps(repositoryListener);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        repository.removeListener(repositoryObserver);
    }

    @Override
    protected final void onSortTypeChanged(AppSortType newSortType) {
        // adapter exists here because the base class subscribes to sort events only in
        // onViewCreated, after onCreateView built it.
        adapter.setSortType(newSortType);
    }

    @Override
    public View createActionView() {
        View buttonContainer = LayoutInflater.from(getActivity().getApplicationContext())
                .inflate(R.layout.material_ripple_button, null);
        Button actionButton = buttonContainer.findViewById(R.id.fragment_action_button);
        com.b.a.b.a(actionButton, FontManager.getInstance(getActivity()).getRobotoFonts());
        actionButton.setText(getResources().getString(R.string.app_manager_button_installed));
        // A new listener is made for each action view created.
        actionButton.setOnClickListener(new UninstallClickListener(this));
        return buttonContainer;
    }
}
