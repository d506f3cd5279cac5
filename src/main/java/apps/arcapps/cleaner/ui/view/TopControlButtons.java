/*
 * A LinearLayout that inflates the three top-page buttons into itself and sends their clicks, by
 * view id, to the junk clean, memory boost or game boost screen.
 */
package apps.arcapps.cleaner.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.feature.gameboost.GameboostActivity;
import apps.arcapps.cleaner.feature.junk.JunkActivity;
import apps.arcapps.cleaner.feature.memory.MemoryActivity;

import butterknife.ButterKnife;

/**
 * The three feature buttons of the top page: junk clean, memory boost and game boost.
 */
public class TopControlButtons extends LinearLayout {

    public TopControlButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.top_control_buttons, this);
        // Binding builds TopControlButtons_ViewBinding, which gives each button a listener that
        // calls onClick; it must follow the inflate so the buttons already exist.
        ButterKnife.bind(this);
    }

    void onClick(View view) {
        Context context = getContext();
        // An id other than the three buttons' ids does nothing.
        int id = view.getId();
        if (id == R.id.top_button_junk) {
            JunkActivity.start(context);
        } else if (id == R.id.top_button_boost) {
            MemoryActivity.launch(context);
        } else if (id == R.id.top_button_game) {
            GameboostActivity.start(context);
        }
    }
}
