/*
 * Robolectric tests of SettingsActivity and LanguageControlActivity. They check that the widget
 * toggle starts and stops NotificationWidgetService, that a language choice changes the locale,
 * that the temperature unit gets a default by language, and that the junk reminder interval
 * schedules alarms. click() finds a preference's row in the settings ListView by object identity
 * and clicks it, idling the main looper before and after. Preferences written through
 * GlobalPreferences.INSTANCE are read back to see what each screen stored.
 */
package apps.arcapps.cleaner.feature.settings;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.preference.Preference;
import android.widget.ListView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.data.preferences.GlobalPreferences;
import apps.arcapps.cleaner.localization.LocaleHelper;
import apps.arcapps.cleaner.localization.SupportedLanguage;
import apps.arcapps.cleaner.service.NotificationWidgetService;
import apps.arcapps.cleaner.ui.TopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static apps.arcapps.cleaner.StartTest.deviceStorage;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void widgetToggleStartsAndStopsServiceAndLanguageChoiceChangesLocale() {
        deviceStorage();
        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        top.findViewById(R.id.settings).performClick();
        ActivityController<SettingsActivity> settings =
                Robolectric.buildActivity(SettingsActivity.class, shadowOf(top).getNextStartedActivity()).setup();
        // Services started while the screens were set up are cleared, so the next started service
        // is the one the toggle caused.
        shadowOf(app).clearStartedServices();

        click(settings.get(), "pref_key_toggle_widget");
        assertEquals(NotificationWidgetService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The first click turns the widget on and stores true; the second click below turns it off
        // and stops the service.
        assertTrue(GlobalPreferences.INSTANCE.getBoolean("pref_key_toggle_widget", false));
        click(settings.get(), "pref_key_toggle_widget");
        assertEquals(NotificationWidgetService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());

        click(settings.get(), "pref_language");
        LanguageControlActivity language = Robolectric.buildActivity(LanguageControlActivity.class,
                shadowOf(settings.get()).getNextStartedActivity()).setup().get();
        // The language list is in SupportedLanguage order, so FRENCH's ordinal is its adapter
        // position; picking a row finishes the screen.
        language.recyclerView.findViewHolderForAdapterPosition(SupportedLanguage.FRENCH.ordinal()).itemView.performClick();
        assertTrue(language.isFinishing());
        assertEquals(SupportedLanguage.FRENCH, LocaleHelper.getCurrentLanguage());
        // back on the settings screen, it comes up in the chosen language
        settings.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(Locale.FRENCH, settings.get().getResources().getConfiguration().getLocales().get(0));
        assertEquals("Langue", settings.get().getString(R.string.language_toolbar_title1));
    }

    @Test
    public void temperatureUnitDefaultsByLanguageOnceAndIsKept() {
        // With German stored and no unit saved, the screen defaults to Celsius, which is stored as
        // "0".
        GlobalPreferences.INSTANCE.putString("pref_key_supported_language", SupportedLanguage.GERMAN.name());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(app.getString(R.string.pref_value_temperature_unit_c),
                preference(settings, "pref_key_temperature_unit").getSummary().toString());
        GlobalPreferences.INSTANCE.putString("pref_key_supported_language", SupportedLanguage.ENGLISH.name());
        // Switching to English does not redo the default: the "0" already stored is kept.
        Robolectric.buildActivity(SettingsActivity.class).setup();
        assertEquals("0", GlobalPreferences.INSTANCE.getString("pref_key_temperature_unit", null));

        // The stored unit is cleared, so the next screen picks the English default, Fahrenheit,
        // stored as "32".
        GlobalPreferences.INSTANCE.putString("pref_key_temperature_unit", null);
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("32", GlobalPreferences.INSTANCE.getString("pref_key_temperature_unit", null));
        assertEquals(app.getString(R.string.pref_value_temperature_unit_f),
                preference(settings, "pref_key_temperature_unit").getSummary().toString());
    }

    @Test
    public void refreshIntervalReschedulesTheJunkReminder() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings, "pref_key_junk_reminder_day_frequency");
        // The fourth entry of the interval dialog stores "7", which becomes a 7-day repeat of
        // 604,800,000 ms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        ShadowLooper.idleMainLooper();
        assertEquals("7", GlobalPreferences.INSTANCE.getString("pref_key_junk_reminder_day_frequency", null));
        assertTrue(junkIntervals().contains(TimeUnit.DAYS.toMillis(7)));

        // switching the reminder off cancels it; on again, it comes back with the chosen interval
        click(settings, "pref_key_junk_reminder");
        assertFalse(junkIntervals().contains(TimeUnit.DAYS.toMillis(7)));
        click(settings, "pref_key_junk_reminder");
        assertTrue(junkIntervals().contains(TimeUnit.DAYS.toMillis(7)));
        assertFalse(junkIntervals().contains(TimeUnit.DAYS.toMillis(3)));
    }

    private List<Long> junkIntervals() {
        List<Long> intervals = new ArrayList<>();
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            // Only repeat intervals are collected; tests search them for a day count converted to
            // milliseconds.
            intervals.add(alarm.interval);
        }
        return intervals;
    }

    private static Preference preference(SettingsActivity settings, String key) {
        // The settings fragment lives in root_layout of the framework fragment manager, not the
        // support one.
        return ((SettingsFragment) settings.getFragmentManager().findFragmentById(R.id.root_layout)).findPreference(key);
    }

    private static void click(SettingsActivity settings, String key) {
        ShadowLooper.idleMainLooper();
        ListView list = settings.findViewById(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Adapter items are compared by identity with the Preference object, so a missing key
            // (findPreference gives null) matches no row and ends in the AssertionError.
            if (list.getAdapter().getItem(i) == preference(settings, key)) {
                // A null view is enough, because the ListView's item click is what the preference
                // screen dispatches on.
                list.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + key);
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void traditionalChinesePhoneGetsTraditionalChinese() {
        LanguageControlActivity language = Robolectric.buildActivity(LanguageControlActivity.class).setup().get();
        assertEquals(Locale.TRADITIONAL_CHINESE, language.getResources().getConfiguration().getLocales().get(0));
        // The checked row is the one at CHINESE_TR's ordinal, using the same order-equals-position
        // rule as the French pick.
        assertTrue(((LanguageAdapter.LanguageItemViewHolder) language.recyclerView.findViewHolderForAdapterPosition(
                SupportedLanguage.CHINESE_TR.ordinal())).checkBox.isChecked());
    }

    @Test
    public void intervalChoiceWithTheJunkReminderOffSchedulesNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The reminder is stored as off before the screen is built, so picking an interval must
        // only save the value.
        GlobalPreferences.INSTANCE.putBoolean("pref_key_junk_reminder", false);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings, "pref_key_junk_reminder_day_frequency");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        ShadowLooper.idleMainLooper();
        assertEquals("7", GlobalPreferences.INSTANCE.getString("pref_key_junk_reminder_day_frequency", null));
        // Not a single alarm of any interval may be scheduled.
        assertTrue(junkIntervals().isEmpty());
    }
}
