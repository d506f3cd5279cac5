/*
 * Edits which listed apps are in the boost game set. onCreate binds views, styles the toolbar and
 * installs a multiple-choice list whose adapter starts without a cursor; onPostCreate then starts
 * the loader with callbacks holding this activity. Row taps flip gameboostOn on the adapter's
 * items, syncCheckedItems copies those values into the list's checked rows, and the action button
 * hands SaveAppsRunnable to AppExecutor before finishing. createButtonAnimator builds the action
 * button's entry animation.
 */
package apps.arcapps.cleaner.feature.gameboost;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.LoaderManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import apps.arcapps.cleaner.AppExecutor;
import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ui.base.BaseActivity;
import apps.arcapps.cleaner.utils.AnimatorUtils;
import apps.arcapps.cleaner.utils.ColorUtils;
import apps.arcapps.cleaner.utils.FontManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

/**
 * A multiple-choice list for editing the boost game set. gameboostOn 2 marks a chosen row and 1 an
 * unchosen one.
 */
public class GameboostEditActivity extends BaseActivity {

    @BindView(R.id.game_boost_edit_list_view)
    ListView mListView;

    @BindView(R.id.game_boost_edit_button)
    Button actionButton;

    // Circular reveal of the action button where supported, a fade-in otherwise
    static Animator createButtonAnimator(GameboostEditActivity activity) {
        Animator animator;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Registered on Lollipop and up before the attach test, so it is added whether the
            // reveal or the fade is returned.
            activity.actionButton.addOnLayoutChangeListener(new ButtonLayoutChangeListener(activity));
            // A detached button gets the alpha fade instead of the circular reveal.
            if (activity.actionButton.isAttachedToWindow()) {
                // Passes half the width and the full height: a 300 by 100 button gives 150 and
                // 100.
                animator = AnimatorUtils.circularReveal(activity.actionButton, activity.actionButton.getWidth() / 2,
                        activity.actionButton.getHeight());
                animator.setDuration(500L);
                animator.setStartDelay(300L);
                animator.addListener(new RevealAnimationListener(activity));
                return animator;
            }
        }
        // Same 500 ms duration and 300 ms delay as the reveal, so both paths take 800 ms from
        // start.
        animator = ObjectAnimator.ofPropertyValuesHolder(activity.actionButton,
                PropertyValuesHolder.ofFloat("alpha", 0.0F, 1.0F));
        animator.setDuration(500L);
        animator.setStartDelay(300L);
        animator.addListener(new FadeInAnimationListener(activity));
        return animator;
    }

    // Checks the list rows of the games that are marked for boosting
    static void syncCheckedItems(GameboostEditActivity activity) {
        // Needs the GameboostEditAdapter set in onCreate; the cast fails for any other adapter.
        GameboostEditAdapter adapter = ( GameboostEditAdapter ) activity.mListView.getAdapter();
        // Sets every row both ways, so rows whose gameboostOn changed lose a stale check too.
        for (int i = 0; i < adapter.getCount(); i++) {
            // Any gameboostOn other than 2, not only 1, leaves the row unchecked.
            if ( adapter.getItem(i).gameboostOn == 2 ) {
                activity.mListView.setItemChecked(i, true);
            } else {
                activity.mListView.setItemChecked(i, false);
            }
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, GameboostEditActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gameboost_edit);
        ButterKnife.bind(this);

        // attachListener is a field initialiser, so it already exists when onCreate runs.
        actionButton.addOnAttachStateChangeListener(attachListener);

        // custom header
        Toolbar toolbar = ButterKnife.findById(this, R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(ColorUtils.getColor(this, R.color.primaryColor));

        TextView toolbarTitleText = ButterKnife.findById(this, R.id.toolbar_title);
        TextView toolbarSubTitleText = ButterKnife.findById(this, R.id.toolbar_title_sub);
        toolbarTitleText.setText(getString(R.string.gameboost_toolbar_title1));
        toolbarSubTitleText.setText(getString(R.string.gameboost_toolbar_title2));

        com.b.a.b.a(toolbarTitleText, FontManager.getInstance(this).getProximaNovaFonts());
        com.b.a.b.a(toolbarSubTitleText, FontManager.getInstance(this).getProximaNovaFonts());

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.icon_header_back);

        Button button = ButterKnife.findById(this, R.id.game_boost_edit_button);
        com.b.a.b.a(button, FontManager.getInstance(this).getRobotoFonts());

        GameboostEditAdapter adapter = new GameboostEditAdapter(this, null);
        mListView.setScrollingCacheEnabled(false);
        mListView.setItemsCanFocus(false);
        // Multiple-choice mode keeps a checked state per row, which syncCheckedItems sets and row
        // taps toggle.
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(adapter);
    }

    /**
     * Built at construction, before onCreate; the same loaderId is used when onPostCreate starts
     * the loader.
     */
    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new EditAppsLoaderCallbacks(this);
    private int loaderId = generateUniqueId();

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Started here, after onCreate has bound mListView and installed its adapter.
        getSupportLoaderManager().initLoader(loaderId, null, loaderCallbacks);
    }

    View.OnAttachStateChangeListener attachListener = new EditViewAttachListener(this);
    /**
     * Created with the activity, so it posts to the looper of the thread that built it.
     */
    Handler handler = new Handler();

    /**
     * Hands SaveAppsRunnable, built with this activity, to AppExecutor and then closes the screen.
     */
    @OnClick
    void onClick() {
        AppExecutor.execute(new SaveAppsRunnable(this));

        finish();
    }

    /**
     * Flips the tapped item's gameboostOn: 2 becomes 1 and any other value, such as 0, becomes 2.
     * In multiple-choice mode the list toggles the row's checked state on the same tap, so the two
     * stay in step only while they matched before it.
     */
    @OnItemClick
    void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        GameboostEditAdapter adapter = ( GameboostEditAdapter ) mListView.getAdapter();
        if ( adapter.getItem(position).gameboostOn == 2 ) {
            adapter.getItem(position).gameboostOn = 1;
        } else {
            adapter.getItem(position).gameboostOn = 2;
        }
    }
}
