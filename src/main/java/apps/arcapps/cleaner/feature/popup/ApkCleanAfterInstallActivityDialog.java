/*
 * An activity shown as a dialog after an APK has been installed, offering to delete the installer
 * file. It reads the app title, icon URI, APK path and size from Intent extras and builds a styled
 * message from them. Its buttons and checkbox are wired to small listener classes that reach back
 * into this activity's fields.
 */
package apps.arcapps.cleaner.feature.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.utils.FileSizeUtils;
import apps.arcapps.cleaner.utils.SpannableBuilder;
import apps.arcapps.cleaner.utils.FontManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

public class ApkCleanAfterInstallActivityDialog extends Activity {
    /**
     * Package-private so ConfirmClickListener can read the path to delete; it stays null when no
     * extras were supplied.
     */
    String apkPath;
    private long apkSize;
    private String appTitle;
    private String iconUri;
    /**
     * The bound views are package-private so the generated ViewBinding class and
     * ToggleCheckBoxListener can assign and reach them.
     */
    @BindView(R.id.button_cancel)
    Button cancelButton;
    @BindView(R.id.checkbox_text)
    TextView checkBoxText;
    @BindView(R.id.button_clean)
    Button confirmButton;
    @BindView(R.id.checkbox)
    CheckBox dontAskAgain;
    @BindView(R.id.icon)
    ImageView iconView;
    @BindView(R.id.cleaner_label)
    TextView labelView;
    @BindView(R.id.message)
    TextView messageView;
    /**
     * Each listener keeps a reference to this activity, so one set of instances serves for the
     * activity's lifetime.
     */
    private View.OnClickListener cancelListener = new CancelClickListener(this);
    private View.OnClickListener confirmListener = new ConfirmClickListener(this);
    private CompoundButton.OnCheckedChangeListener checkListener = new DontAskCheckedListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the framework rejects
        // the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_apk_clean_after_install);
        // Binding must follow setContentView, because the required views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        // Without extras, the title, URI and path stay null and the size stays 0, so the message
        // shows a formatted zero size.
        if (extras != null) {
            this.appTitle = extras.getString("app_title_extra");
            this.iconUri = extras.getString("app_icon_uri_extra");
            this.apkPath = extras.getString("apk_path_extra");
            this.apkSize = extras.getLong("apk_size_extra");
        }
        // Each pushSpan is matched by a popSpan, so only the app title and the formatted size are
        // bold and green. For an app "Maps" and a size of about 12 MB, the text reads roughly:
        // Maps, the lower-cased installed message, a period, the description, the "this saves"
        // text, the size, and then the space text.
        CharSequence message = new SpannableBuilder().pushSpan(new StyleSpan(Typeface.BOLD)).pushSpan(new ForegroundColorSpan(Color.parseColor("#40b449"))).append(this.appTitle).popSpan().popSpan().append(" ").append(getResources().getString(R.string.apk_dialog_installed_message).toLowerCase()).append(". ").append(getResources().getString(R.string.apk_clean_dialog_description)).append(" ").append(getResources().getString(R.string.apk_clean_dialog_this_saves)).append(" ").pushSpan(new StyleSpan(Typeface.BOLD)).pushSpan(new ForegroundColorSpan(Color.parseColor("#40b449"))).append(FileSizeUtils.formatFileSize(getApplicationContext(), this.apkSize)).popSpan().popSpan().append(" ").append(getResources().getString(R.string.apk_clean_dialog_space)).append(".").build();
        FontManager.applyTypeface(getAssets(), this.messageView, this.labelView, this.checkBoxText);
        // fit() waits until the ImageView has been measured, then scales the icon to its bounds.
        Picasso.with(this).load(this.iconUri).fit().centerInside().into(this.iconView);
        this.messageView.setText(message);
        this.confirmButton.setOnClickListener(this.confirmListener);
        this.cancelButton.setOnClickListener(this.cancelListener);
        this.dontAskAgain.setOnCheckedChangeListener(this.checkListener);
        // Tapping the label toggles the checkbox, which also fires checkListener, so the
        // preference is saved either way.
        this.checkBoxText.setOnClickListener(new ToggleCheckBoxListener(this));
    }
}
