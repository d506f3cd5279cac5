/*
 * Screen that shows the current clipboard text and lets the user clear it. onCreate binds the
 * views, styles the toolbar, wires the action button's click and attach listeners, then creates
 * the ClipboardManager and DefaultClipboardOperations and renders the clipboard. onResume renders
 * it again, so text copied while the screen was away shows up. The package's listener classes read
 * its package-private fields (handler, actionButton, clipboardHelper, clipboardManager) and call
 * showEmptyState, so those fields are state shared with them.
 */
package apps.arcapps.cleaner.feature.history.clipboard;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ui.base.BaseActivity;
import apps.arcapps.cleaner.utils.FontManager;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ClipboardActivity extends BaseActivity {

  View.OnAttachStateChangeListener attachListener = new ActivityAttachListener(this);
  View.OnClickListener clickListener = new ClearClickListener(this);
  /**
   * ActivityAttachListener posts StartAnimationRunnable through this handler.
   */
  Handler handler = new Handler();

  @BindView(R.id.toolbar) Toolbar toolbar; @BindView(R.id.fragment_action_button) Button actionButton;
  @BindView(R.id.empty_clipboard_data_image) ImageView imageEmptyClipData; @BindView(R.id.empty_clipboard_data_text) TextView textEmptyClipData;
  @BindView(R.id.clipboard_data) TextView clipboardData;

  /**
   * Both helpers stay null until onCreate assigns them, and refreshClipboardState checks for that.
   */
  ClipboardOperations clipboardHelper;
  ClipboardManager clipboardManager;

  @Override protected void onCreate(Bundle savedState) {
    super.onCreate(savedState);
    setContentView(R.layout.activity_clipboard);

    // Must follow setContentView and come before any bound field is touched; it fills the
    // @BindView fields through ClipboardActivity_ViewBinding.
    ButterKnife.bind(this);

    setSupportActionBar(toolbar);
    toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.history_base_color));
    TextView toolbarTitle = ButterKnife.findById(this, R.id.toolbar_title);
    TextView toolbarDescription = ButterKnife.findById(this, R.id.toolbar_title_sub);
    toolbarTitle.setText(getString(R.string.toolbar_clipboard_title1));
    toolbarDescription.setText(getString(R.string.toolbar_clipboard_title2));
    com.b.a.b.a(toolbarTitle, FontManager.getInstance(this).getProximaNovaFonts());
    com.b.a.b.a(toolbarDescription, FontManager.getInstance(this).getProximaNovaFonts());
    ActionBar actionBar = getSupportActionBar();
    // The custom title views replace the built-in title.
    actionBar.setDisplayShowTitleEnabled(false);
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setHomeAsUpIndicator(R.drawable.icon_header_back);

    // Action Button setup
    actionButton.setOnClickListener(clickListener);
    // Added in onCreate, before the layout is attached to a window, so the first attach triggers
    // the entrance animation.
    actionButton.addOnAttachStateChangeListener(attachListener);

    // Clipboard  string manipulation setup
    clipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
    clipboardHelper = new DefaultClipboardOperations();
    // Runs after both helpers are assigned; otherwise the null guards would skip rendering.
    refreshClipboardState();

  }

  @Override protected void onResume() {
    super.onResume();
    // Together with the call in onCreate, a fresh launch renders the clipboard twice, which is
    // harmless because rendering only sets views.
    refreshClipboardState();
  }

  // Helper methods
  private void refreshClipboardState() {
    // Check the clipboard state and update the views accordingly
    if(clipboardHelper != null) {
      if(clipboardManager != null) {
        // hasText needs a primary clip that is plain text and not empty; any other case, including
        // an image clip, shows the empty state.
        if(clipboardHelper.hasText(clipboardManager, getApplicationContext())) {
          imageEmptyClipData.setVisibility(View.GONE);
          textEmptyClipData.setVisibility(View.GONE);
          clipboardData.setVisibility(View.VISIBLE);
          clipboardData.setText(clipboardHelper.getText(clipboardManager, getApplicationContext()));
          clipboardData.setVisibility(View.VISIBLE);
        } else {
          showEmptyState();
        }
      }
    }
  }

  // Empty state methods
  final void showEmptyState() {
    imageEmptyClipData.setVisibility(View.VISIBLE);
    textEmptyClipData.setVisibility(View.VISIBLE);
    clipboardData.setVisibility(View.GONE);
  }

}
