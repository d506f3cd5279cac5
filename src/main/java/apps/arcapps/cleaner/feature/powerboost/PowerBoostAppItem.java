/*
 * Pairs an app's package name and label with a fixed size and a selection flag.
 */
package apps.arcapps.cleaner.feature.powerboost;

import apps.arcapps.cleaner.model.AppInfo;

public final class PowerBoostAppItem {
  private final AppInfo appInfo;
  /**
   * Starts as true, so every new item counts as selected until a tap toggles it or setSelected
   * clears it.
   */
  private boolean selected = true;
  /**
   * Set once in the constructor; the clean callback adds it to the activity's freed-memory total
   * each time this item is processed.
   */
  private final long size;

  public PowerBoostAppItem(AppInfo appInfo, long size) {
    this.appInfo = appInfo;
    this.size = size;
  }

  public final String getPackageName() {
    return this.appInfo.packageName;
  }

  public final String getLabel() {
    return this.appInfo.appName;
  }

  public final boolean isSelected() {
    return this.selected;
  }

  public final void setSelected(boolean selected) {
    this.selected = selected;
  }

  public final void toggleSelected() {
    this.selected = !this.selected;
  }

  public final long getSize() {
    return this.size;
  }
}
