/*
 * Builds a navigation drawer row: a ripple container holding an icon and a label. The attribute
 * constructor reads item_text and item_icon and inflates drawer_list_item into this view.
 * onFinishInflate then pushes the stored text and icon into the inflated views and applies a
 * typeface. showNewFeatureTag and hideNewFeatureTag add or remove a red marker drawable at the
 * label's end. Only the attribute constructor inflates the layout.
 */
package apps.arcapps.cleaner.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.utils.DensityUtils;
import apps.arcapps.cleaner.utils.FontManager;

import butterknife.ButterKnife;

import com.balysv.materialripple.MaterialRippleLayout;

public class DrawerItem extends MaterialRippleLayout{
    private Drawable itemIcon;
    private String itemText;
    private int itemTextColorId;

    public DrawerItem(Context context) {
        super(context, null);
    }

    public DrawerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DrawerItem);
        try {
            itemText = ta.getString(R.styleable.DrawerItem_item_text);
            itemIcon = ta.getDrawable(R.styleable.DrawerItem_item_icon);
            // Inflation sits inside the try so the TypedArray is recycled even if inflation
            // throws.
            LayoutInflater.from(getContext()).inflate(R.layout.drawer_list_item, this);
        } finally {
            ta.recycle();
        }
    }

    /**
     * Runs after the constructor has stored itemText and itemIcon, so both are available to bind
     * here.
     */
    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        ImageView icon = ButterKnife.findById(this, R.id.icon);
        TextView text = ButterKnife.findById(this, R.id.text);
        text.setText(itemText);
        icon.setImageDrawable(itemIcon);
        FontManager.applyTypeface(getContext().getAssets(), text);
    }

    public void showNewFeatureTag() {
        TextView labelView = ButterKnife.findById(this, R.id.text);
        // This is 5dp of space between the label and the marker.
        int padding = DensityUtils.dpToPx(App.getInstance(), 5.0f);
        labelView.setCompoundDrawablePadding(padding);
        Drawable tagDrawable = App.getInstance().getResources().getDrawable(R.drawable.red_tip);
        // setCompoundDrawables draws nothing unless bounds are set, so the drawable's minimum size
        // is used.
        tagDrawable.setBounds(0, 0, tagDrawable.getMinimumWidth(), tagDrawable.getMinimumHeight());
        labelView.setCompoundDrawables(null, null, tagDrawable, null);
    }

    /**
     * Hides a separate tag view as well as clearing the end drawable, then caps the label width at
     * 200dp; at density 3.0 that is 600px.
     */
    public void hideNewFeatureTag() {
        TextView tagView = ButterKnife.findById(this, R.id.try_quiet_notification_tag);
        tagView.setVisibility(View.GONE);
        TextView labelView = ButterKnife.findById(this, R.id.text);
        labelView.setCompoundDrawables(null, null, null, null);
        float density = getResources().getDisplayMetrics().density;
        labelView.setMaxWidth((int) (200.0f * density));
    }

}
