/*
 * Binds the activity's three annotated view fields from a source view and clears them again in
 * `unbind`.
 */
package apps.arcapps.cleaner.feature.appmanager;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ui.view.SlidingTabLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AppManagerActivity_ViewBinding implements Unbinder {
  private AppManagerActivity target;

  @UiThread
  public AppManagerActivity_ViewBinding(AppManagerActivity target, View source) {
    this.target = target;

    // The description string goes into the exception thrown when the id is missing or the view has
    // a different type.
    target.fragmentActionLayout = Utils.findRequiredViewAsType(source, R.id.fragment_action_layout, "field 'fragmentActionLayout'", FrameLayout.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.app_manager_sliding_tab, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.app_manager_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AppManagerActivity target = this.target;
    // A second `unbind` throws, because the first one nulls `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentActionLayout = null;
    target.mSlidingTabLayout = null;
    target.mViewPager = null;
  }
}
