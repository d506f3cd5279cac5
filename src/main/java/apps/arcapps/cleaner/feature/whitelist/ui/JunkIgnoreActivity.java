/*
 * Junk-cleaning whitelist screen. After the base onCreate has inflated the layout, bound views and
 * started loading apps, this sets up the toolbar: an orange background, title and subtitle texts
 * with their font, and a back arrow in place of the default title. It also sets the orange header
 * icon. It supplies JunkWhitelist as the list to edit and shows the selected count through an
 * HTML-formatted string resource.
 */
package apps.arcapps.cleaner.feature.whitelist.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.whitelist.JunkWhitelist;
import apps.arcapps.cleaner.feature.whitelist.WhitelistBase;
import apps.arcapps.cleaner.utils.ColorUtils;
import apps.arcapps.cleaner.utils.FontManager;

import butterknife.ButterKnife;

public class JunkIgnoreActivity extends AppWhiteListActivity {

	public static void start(Context context) {
		Intent starter = new Intent(context, JunkIgnoreActivity.class);
		context.startActivity(starter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run first, because the base inflates the layout that the lookups below and
		// header_icon depend on.
		super.onCreate(savedInstanceState);

		Toolbar toolbar = ButterKnife.findById(this, R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbar.setBackgroundColor(ColorUtils.getColor(this, R.color.orange_default));

		TextView title = ButterKnife.findById(this, R.id.toolbar_title);
		TextView subTitle = ButterKnife.findById(this, R.id.toolbar_title_sub);
		title.setText(R.string.junk_white_list_toolbar_title1);
		subTitle.setText(R.string.junk_white_list_toolbar_title2);

		com.b.a.b.a(title, FontManager.getInstance(this).getProximaNovaFonts());
		com.b.a.b.a(subTitle, FontManager.getInstance(this).getProximaNovaFonts());

		// Not null here, because setSupportActionBar was called above.
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeAsUpIndicator(R.drawable.icon_header_back);

		header_icon.setImageResource(R.drawable.icon_ignorelist_top_orange);
	}

	@Override
	protected final WhitelistBase createWhitelist() {
		return JunkWhitelist.getInstance(getApplicationContext());
	}

	@Override
	protected final void showSelectedCount(int selectedCount) {
		// The count fills the string resource's format argument, and the result is parsed as HTML
		// so the resource can carry markup.
		mIgnoreText.setText(Html.fromHtml(getString(R.string.junk_ignore_list_section_text, selectedCount)));
	}
}
