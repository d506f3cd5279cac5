package apps.arcapps.cleaner.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import apps.arcapps.cleaner.localization.LocaleHelper;
import apps.arcapps.cleaner.localization.SupportedLanguage;

import java.util.Locale;

public class BaseActivity extends AppCompatActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Remembers the language in use at creation, so onResume can tell whether it changed while
		// this activity was in the background.
		currentLanguage = LocaleHelper.getCurrentLanguage();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Locale activityLocale = getResources().getConfiguration().locale;
		SupportedLanguage currentLang = LocaleHelper.getCurrentLanguage();

		// Recreates if the resources' locale differs from the chosen language, or if the choice
		// changed since onCreate. The locale is applied first so the recreated activity uses it.
		if (currentLang.getLocale().equals(activityLocale) == false || currentLang != currentLanguage) {
			LocaleHelper.applyLocale(getResources(), currentLang.getLocale());
			recreate();
		}
	}

	/**
	 * Call when the activity is going into the background. This event can be
	 * used to pause ongoing animation or other operations that are running.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result;
		switch (item.getItemId())
		{
			// Respond to the action bar's Up/Home button
			case android.R.id.home:
				finish();
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}

	private static int nextId = 1;
	private SupportedLanguage currentLanguage;

	/**
	 * Ids start at 1 and are shared by every subclass in the process. Synchronized so that two
	 * callers never get the same value.
	 */
	protected static synchronized int generateUniqueId()
	{
		return nextId++;
	}
}
