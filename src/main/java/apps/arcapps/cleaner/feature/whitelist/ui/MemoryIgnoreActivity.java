/*
 * Memory and power boost whitelist screen. After the base onCreate has inflated the layout and
 * started loading apps, this sets up the toolbar with the primary color, title and subtitle texts
 * with their font, and a back arrow instead of the default title. It also sets the header icon. It
 * supplies MemoryWhitelist as the list to edit and shows the selected count through an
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
import apps.arcapps.cleaner.feature.whitelist.MemoryWhitelist;
import apps.arcapps.cleaner.feature.whitelist.WhitelistBase;
import apps.arcapps.cleaner.utils.ColorUtils;
import apps.arcapps.cleaner.utils.FontManager;

import butterknife.ButterKnife;

public class MemoryIgnoreActivity extends AppWhiteListActivity {

	public static void start(Context context) {
		Intent starter = new Intent(context, MemoryIgnoreActivity.class);
		context.startActivity(starter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come first, because the views looked up below only exist once the base has inflated
		// the layout.
		super.onCreate(savedInstanceState);

		Toolbar toolbar = ButterKnife.findById(this, R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbar.setBackgroundColor(ColorUtils.getColor(this, R.color.primaryColor));

		TextView title = ButterKnife.findById(this, R.id.toolbar_title);
		TextView subTitle = ButterKnife.findById(this, R.id.toolbar_title_sub);
		title.setText(R.string.white_list_toolbar_title1);
		subTitle.setText(R.string.white_list_toolbar_title2);

		com.b.a.b.a(title, FontManager.getInstance(this).getProximaNovaFonts());
		com.b.a.b.a(subTitle, FontManager.getInstance(this).getProximaNovaFonts());

		// Not null here, because setSupportActionBar was called above.
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeAsUpIndicator(R.drawable.icon_header_back);

		header_icon.setImageResource(R.drawable.icon_ignorelist_top);
	}

	@Override
	protected final WhitelistBase createWhitelist() {
		return MemoryWhitelist.getInstance(getApplicationContext());
	}

	@Override
	protected final void showSelectedCount(int selectedCount) {
		// The count is the resource's format argument, and Html.fromHtml renders any markup the
		// resource contains.
		mIgnoreText.setText(Html.fromHtml(getString(R.string.ignore_list_section_text, selectedCount)));
	}
}
