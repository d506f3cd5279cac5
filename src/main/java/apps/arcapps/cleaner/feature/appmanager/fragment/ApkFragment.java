/*
 * Shows the APK files found on the device in a selectable list with install and delete actions.
 * onCreateView builds an ApkAppAdapter with the sort type the base class read and registers the
 * fragment as its state listener, so each selection change comes back through onStateChanged,
 * which redraws the buttons, empty screens, size label and select-all box. Each onResume starts a
 * new AppScanner scan, and showApkFiles hands a scanned list to the adapter. Storage permission is
 * requested when the page is selected in the pager, and a grant starts a scan at once.
 */
package apps.arcapps.cleaner.feature.appmanager.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.appmanager.ApkInstallCleanDialog;
import apps.arcapps.cleaner.feature.appmanager.AppEntry;
import apps.arcapps.cleaner.feature.appmanager.AppSortType;
import apps.arcapps.cleaner.feature.appmanager.adapter.ApkAppAdapter;
import apps.arcapps.cleaner.feature.popup.PermissionDialogs;
import apps.arcapps.cleaner.utils.CacheLinearLayoutManager;
import apps.arcapps.cleaner.utils.FileSizeUtils;
import apps.arcapps.cleaner.utils.Permissions;
import apps.arcapps.cleaner.utils.systeminfo.AppScanner;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.Locale;

/**
 * Made for show APK apps
 */
public class ApkFragment extends AppBaseFragment implements ApkAppAdapter.OnStateChangedListener {

    @BindView(R.id.app_manager_bar_total_size_value)
    TextView totalSizeView;
    @BindView(R.id.app_manager_bar_select_all)
    CheckBox selectAllCheckBox;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fg_apk_loading_progress)
    ProgressBar progressBar;
    @BindView(R.id.no_items_found_screen)
    View noItemsScreen;

    /**
     * Built in onCreateView; onStateChanged, onSortTypeChanged and onDestroyView all assume it is
     * already set.
     */
    ApkAppAdapter adapter;
    ApkInstallCleanDialog.OnActionListener deleteDialogListener = new CleanConfirmListener(this);
    private View noAppsHolder;
    private Button installButton;
    private Button deleteButton;
    /**
     * Made once with the fragment and attached to the buttons of every action view
     * createActionView inflates.
     */
    private View.OnClickListener deleteClickListener = new CleanClickListener(this);
    private View.OnClickListener installClickListener = new InstallClickListener(this);
    ApkInstallCleanDialog.OnActionListener installDialogListener = new InstallConfirmListener(this);
    private View.OnClickListener noAppsClickListener = new ApkActionClickListener(this);
    private View.OnClickListener selectAllClickListener = new SelectAllClickListener(this);

    /**
     * The sort type travels in the arguments bundle, where AppBaseFragment.onCreate reads it back.
     */
    public static ApkFragment newInstance(AppSortType sortType) {
        ApkFragment fragment = new ApkFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGS_SORT_TYPE, sortType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_apk, container, false);
        // Must come before the setup below, since the annotated view fields stay null until bound.
        ButterKnife.bind(this, rootView);

        Context mainContext = getActivity().getApplicationContext();
        adapter = new ApkAppAdapter(sortType);
        recyclerView.setLayoutManager(new CacheLinearLayoutManager(mainContext, CACHE_COLLAPSE_FACTOR));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // From here on the adapter reports selection changes to onStateChanged.
        adapter.setStateListener(this);

        selectAllCheckBox.setOnClickListener(selectAllClickListener);

        Typeface lightTypeface = Typeface.createFromAsset(rootView.getContext().getAssets(), "fonts/Roboto_Light.ttf");
        // The total-size label; the bound totalSizeView field is the value view that onStateChanged
        // updates.
        TextView totalSizeLabel = ButterKnife.findById(rootView, R.id.app_manager_bar_total_size_text);
        TextView noAppsFoundText = ButterKnife.findById(rootView, R.id.no_apk_found_text);
        TextView sortedByText = ButterKnife.findById(rootView, R.id.app_manager_bar_app_sorted_by_text);

        sortedByText.setTypeface(lightTypeface, Typeface.NORMAL);
        totalSizeLabel.setTypeface(lightTypeface, Typeface.NORMAL);
        noAppsFoundText.setTypeface(lightTypeface, Typeface.NORMAL);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rescans on every resume, so the list is rebuilt from a fresh scan each time the fragment
        // returns to the foreground.
        scanApks();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches this fragment from the adapter once its views are gone, undoing
        // setStateListener from onCreateView.
        adapter.clearStateListener();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the storage request sent by ensureStoragePermission is handled; other request codes
        // are ignored.
        if (requestCode == StoragePermissionRequestCode) {
            // An empty result array, as on a cancelled request, counts as a denial and shows the
            // storage permission dialog instead of scanning.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                scanApks();
            } else {
                PermissionDialogs.showPermissionDialog(
                        getActivity(), getActivity().getWindowManager(), getResources().getString(R.string.permission_storage));
            }
        }
    }

    @Override
    protected final void onSortTypeChanged(AppSortType newSortType) {
        // Reached from the base class's main-thread sort event handler, which is registered only
        // while the view exists, so adapter is already built.
        adapter.setSortType(newSortType);
    }

    /**
     * Each call inflates new buttons and overwrites noAppsHolder, installButton and deleteButton,
     * so onStateChanged updates the action view created last; the base class calls this from
     * onViewCreated and getActionView only when none is cached.
     */
    @Override
    public View createActionView() {
        Context context = getActivity().getApplicationContext();
        View buttonContainer = LayoutInflater.from(context).inflate(R.layout.apk_fragment_action_buttons, null);
        noAppsHolder = ButterKnife.findById(buttonContainer, R.id.action_button_no_apps_holder);
        installButton = ButterKnife.findById(buttonContainer, R.id.action_button_install);
        deleteButton = ButterKnife.findById(buttonContainer, R.id.action_button_delete);
        Button noAppsButton = ButterKnife.findById(buttonContainer, R.id.action_button_no_apps);

        installButton.setOnClickListener(installClickListener);
        deleteButton.setOnClickListener(deleteClickListener);
        noAppsButton.setOnClickListener(noAppsClickListener);

        return buttonContainer;
    }

    /**
     * Relies on createActionView having run, since it writes to the holder and buttons that method
     * assigns.
     */
    @Override
    public void onStateChanged(int selectedCount, long selectedSize) {
        // update action button state & texts
        int totalItemCount = adapter.getItemCount();
        // An empty list shows both the no-items screen and the no-apps holder in the action area;
        // one item or more hides both.
        if (totalItemCount == 0) {
            noItemsScreen.setVisibility(View.VISIBLE);
            noAppsHolder.setVisibility(View.VISIBLE);
        } else {
            noItemsScreen.setVisibility(View.GONE);
            noAppsHolder.setVisibility(View.GONE);
        }

        String installText = getResources().getString(R.string.install);
        String deleteText = getResources().getString(R.string.app_manager_button_apk_delete);
        // With a selection the buttons are enabled in white and carry the count; with none they
        // are disabled, greyed and show the plain label.
        if (selectedCount > 0) {
            installButton.setEnabled(true);
            deleteButton.setEnabled(true);
            Context context = getActivity().getApplicationContext();
            installButton.setTextColor(ContextCompat.getColor(context, R.color.white));
            deleteButton.setTextColor(ContextCompat.getColor(context, R.color.white));
            // Locale.ENGLISH keeps the count in ASCII digits: three selected items give the label
            // followed by (3).
            installButton.setText(String.format(Locale.ENGLISH, "%s (%d)", installText, selectedCount));
            deleteButton.setText(String.format(Locale.ENGLISH, "%s (%d)", deleteText, selectedCount));
        } else {
            installButton.setEnabled(false);
            deleteButton.setEnabled(false);
            Context context = getActivity().getApplicationContext();
            installButton.setTextColor(ContextCompat.getColor(context, R.color.app_manager_disabled_button_text));
            deleteButton.setTextColor(ContextCompat.getColor(context, R.color.app_manager_disabled_button_text));
            installButton.setText(installText);
            deleteButton.setText(deleteText);
        }

        // update total size
        Context context = getActivity().getApplicationContext();
        totalSizeView.setText(FileSizeUtils.formatFileSize(context, selectedSize));

        // update select all state
        selectAllCheckBox.setChecked(totalItemCount == selectedCount);
    }

    @Override
    public void onSelectedInViewPager() {
        // Passing true sends the request whenever the permission is missing, even when a rationale
        // is due; the return value is not used.
        ensureStoragePermission(true);
    }

    /**
     * Shows the scanned APK files in the list, sorted by the current type, and their count in the
     * info bar.
     */
    final void showApkFiles(List<AppEntry> apkFiles) {
        setAppCount(apkFiles.size());
        adapter.setItems(apkFiles);
    }

    final void scanApks() {
        // scan APKs; the callback fills the list
        AppScanner.startScan(getActivity().getPackageManager(), new ApkScanCallback(this));
    }

    /**
     * Requests the external storage permission when it is not granted. The request is skipped
     * when {@code notifyUser} is {@code false} and a rationale should be shown.
     *
     * @return {@code true} if the permission is not granted yet, otherwise {@code false}
     */
    boolean ensureStoragePermission(boolean notifyUser) {
        // Returns true while not granted, whether or not a request was sent; the answer arrives
        // later in onRequestPermissionsResult.
        if (!Permissions.hasStoragePermission(getActivity())) {
            // With notifyUser false and a rationale due, skipRequest is true and nothing is
            // requested; with notifyUser true the request is always sent.
            boolean skipRequest = !notifyUser &&
                    shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (!skipRequest) {
                String[] permissions = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                requestPermissions(permissions, StoragePermissionRequestCode);
            }
            return true;
        }
        return false;
    }
}
