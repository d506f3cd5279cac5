/*
 * Handles the settings entry that adds a game boost shortcut. It builds a launch intent for the
 * pre-shortcut activity and wraps it, together with a name and an icon, in a launcher
 * install-shortcut broadcast. It then sends the broadcast and shows a confirmation toast.
 */
package apps.arcapps.cleaner.feature.settings;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;
import android.widget.Toast;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.gameboost.GameBoostPreShortcutActivity;

final class GameBoostShortcutClickListener implements Preference.OnPreferenceClickListener {
  final SettingsFragment fragment;

  GameBoostShortcutClickListener(SettingsFragment settingsFragment) {
    this.fragment = settingsFragment;
  }

  // Asks the launcher to add a home screen shortcut to the game boost screen
  @Override
  public final boolean onPreferenceClick(Preference preference) {
    Activity activity = this.fragment.getActivity();
    // getActivity returns null when the fragment is detached; in that case nothing is sent, but
    // the click is still reported as handled.
    if (activity != null) {
      Intent launchIntent = new Intent("android.intent.action.VIEW");
      // The shortcut targets the activity by its class name inside this app, so tapping it opens
      // that screen directly.
      launchIntent.setClassName(activity, GameBoostPreShortcutActivity.class.getName());
      Intent shortcutRequest = new Intent();
      shortcutRequest.putExtra("android.intent.extra.shortcut.INTENT", launchIntent);
      shortcutRequest.putExtra("android.intent.extra.shortcut.NAME", this.fragment.getResources().getString(R.string.gameboost_shortcut_name));
      // The icon is given as a resource reference from this app, not as a bitmap.
      shortcutRequest.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(activity, R.drawable.game_launcher));
      shortcutRequest.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
      shortcutRequest.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
      // sendBroadcast gets no reply, so the toast below appears whether or not a launcher acts on
      // the request.
      activity.sendBroadcast(shortcutRequest);
      Toast.makeText(activity, this.fragment.getString(R.string.gameboost_shortcut_created), Toast.LENGTH_SHORT).show();
    }
    // Returning true marks the click as consumed in every case, including the detached case.
    return true;
  }
}
