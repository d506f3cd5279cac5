/*
 * Adapter selection listener: each child or group toggle recomputes the activity's selected size
 * via JunkActivity.refreshSelectedSize.
 */
package apps.arcapps.cleaner.feature.junk;

final class JunkActivityRefreshListener implements JunkCleanExpandableAdapter.OnSelectionChangedListener {
  final JunkActivity activity;

  JunkActivityRefreshListener(JunkActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSelectionChanged() {
    JunkActivity.refreshSelectedSize(activity);
  }
}
