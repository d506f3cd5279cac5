/*
 * Drives the memory boost screen from scan to boost. onCreate builds the views and starts a scan
 * animation that climbs to the share of memory in active use. When the scan ends it shows the
 * process list and switches the screen into its boost state, while onPostCreate starts the loader.
 * The fields selectedMemory, selectedCount and readyToBoost are shared by the summary text, the
 * boost button and the animation listeners, and onPackagesChanged recomputes them when the ignore
 * set changes. Once readyToBoost is false, a boost click grows a bubble over the screen before
 * handing over to the result listener.
 */
package apps.arcapps.cleaner.feature.memory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ad.AdConfig;
import apps.arcapps.cleaner.feature.whitelist.MemoryWhitelist;
import apps.arcapps.cleaner.feature.whitelist.WhitelistBase;
import apps.arcapps.cleaner.feature.whitelist.ui.MemoryIgnoreActivity;
import apps.arcapps.cleaner.feature.suggestions.LargeAdLoader;
import apps.arcapps.cleaner.ui.base.BaseActivity;
import apps.arcapps.cleaner.utils.AnimatorUtils;
import apps.arcapps.cleaner.utils.ColorUtils;
import apps.arcapps.cleaner.utils.FileSizeUtils;
import apps.arcapps.cleaner.utils.FontManager;
import apps.arcapps.cleaner.utils.MemInfoUtils;
import apps.arcapps.cleaner.utils.ViewUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements WhitelistBase.Listener so onPackagesChanged can re-sort the list; onDestroy removes
 * this activity from whitelistManager again.
 */
public class MemoryActivity extends BaseActivity implements WhitelistBase.Listener {

    public static void launch(Context context) {
        Intent intent = new Intent(context, MemoryActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.memory_boost_top_boost_button)
    Button mBoostButton;

    @BindView(R.id.memory_boost_top_circular_progressbar_base)
    View mCircularProgressBase;

    @BindView(R.id.memory_boost_top_progressbar)
    ProgressBar mProgressBar;

    @BindView(R.id.selected_apps_count)
    TextView mRunningCountText;

    @BindView(R.id.selected_apps_text)
    TextView mRunningText;

    @BindView(R.id.memory_boost_top_speedup_text)
    TextView mSpeedUpText;

    @BindView(R.id.memory_boost_top_text_base)
    View mTextBase;

    @BindView(R.id.memory_boost_top_text_size_base)
    View mTextSizeBase;

    @BindView(R.id.memory_boost_top_percentage)
    TextView mTopPercentageText;

    @BindView(R.id.memory_boost_top_text_size_suffix_freeable)
    TextView mTopSizeSuffix;

    @BindView(R.id.memory_boost_top_text_size)
    TextView mTopSizeText;

    @BindView(R.id.memory_boost_top_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.reveal_end_transition_bubble)
    View revealEndTransitionBubble;

    /**
     * Set by the boost click; onPrepareOptionsMenu then returns false, so the menu stays hidden
     * during the exit transition.
     */
    private boolean optionsHidden = false;

    ProcessAdapter processAdapter;
    /**
     * True while the scan animation runs. The end of the scan, or revealBoostButton below
     * Lollipop, sets it false, which lets onClick act and updateBoostButtonText write the size.
     * percentListener only draws while it is still true.
     */
    boolean readyToBoost = true;
    MemoryWhitelist whitelistManager;
    /**
     * Rounded percent of MemTotal reported as Active; the scan progress stops at this value and
     * the count-up animates to it.
     */
    int memoryUsagePercent;
    /**
     * Sum of the memory values of the checked processes, multiplied by 1024 wherever it is
     * formatted or compared with total memory.
     */
    long selectedMemory;
    int selectedCount;
    /**
     * Freeable share of total memory as a whole percent, written by updateSummaryText.
     */
    long speedupPercent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory);

        ButterKnife.bind(this);

        whitelistManager = MemoryWhitelist.getInstance(this);

        Toolbar toolbar = ButterKnife.findById(this, R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(ColorUtils.getColor(this, R.color.blue_default));
        TextView toolbarTitle = ButterKnife.findById(this, R.id.toolbar_title);
        TextView toolbarSubTitle = ButterKnife.findById(this, R.id.toolbar_title_sub);
        toolbarTitle.setText(getString(R.string.memory_toolbar_title1));
        toolbarSubTitle.setText(getString(R.string.memory_toolbar_title2));
        toolbarTitle.setShadowLayer(0,0,0,0);
        toolbarSubTitle.setShadowLayer(0,0,0,0);
        com.b.a.b.a(toolbarTitle, FontManager.getInstance(this).getProximaNovaFonts());
        com.b.a.b.a(toolbarSubTitle, FontManager.getInstance(this).getProximaNovaFonts());

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.icon_header_back);

        TextView factorText = ButterKnife.findById(this, R.id.memory_boost_top_percent_suffix);
        TextView speedText = ButterKnife.findById(this, R.id.memory_boost_top_memory_speed);

        com.b.a.b.a(mBoostButton, FontManager.getInstance(this).getRobotoFonts());


        FontManager.applyTypeface(getAssets(),
                mRunningText,
                factorText,
                speedText,
                mTopSizeSuffix,
                mSpeedUpText);
        Typeface robotoThin = Typeface.createFromAsset(getAssets(), "fonts/Roboto_Thin.ttf");
        mTopSizeText.setTypeface(robotoThin, Typeface.NORMAL);
        mTopPercentageText.setTypeface(robotoThin, Typeface.NORMAL);

        processAdapter = new ProcessAdapter(new ProcessCheckListener(this), new ToPowerBoostListener(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(processAdapter);
        // Hidden until the scan animation ends, when it either slides in or simply appears.
        recyclerView.setVisibility(View.INVISIBLE);

        // Share of total memory in active use, as the home screen's memory gauge shows it
        Map<String, Long> memoryMap = MemInfoUtils.readMemInfo();
        // Example: MemTotal 4,000,000 and Active 1,000,000 give 1,000,000 / 4,000,000 × 100 = 25.
        // Both keys must be present, because a missing one unboxes null and throws.
        memoryUsagePercent = Math.round(
                (float) memoryMap.get("Active")
                        / memoryMap.get("MemTotal") * 100);

        // Scan progress counts 0 to 100 over 5.2 s, but progressListener cancels it once the value
        // reaches memoryUsagePercent. With the AccelerateInterpolator the fraction is t squared,
        // so a 25 percent reading stops near t = 0.5, about 2.6 s in.
        ValueAnimator animator = new ValueAnimator();
        animator.setObjectValues(0, 100);
        animator.setEvaluator(integerEvaluator);
        animator.addUpdateListener(progressListener);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(5200L);
        animator.setStartDelay(0);
        // cancel() also delivers onAnimationEnd, so this runs as soon as the percentage is
        // reached, not after the full 5.2 s.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // With no ignored packages the list slides in from one width to the right, growing
                // from half width and fading in, and the menu is rebuilt; otherwise it is only
                // made visible.
                if (whitelistManager.getPackages().isEmpty()) {
                    AnimatorUtils.animateWith(recyclerView, new AccelerateDecelerateInterpolator(),
                            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, (float) recyclerView.getWidth(), 0f),
                            PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1f),
                            PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)).start();
                    getSupportActionBar().invalidateOptionsMenu();
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                }

                // The size text is made visible but transparent, pushed left by the speedup text's
                // right edge.
                mTopSizeText.setVisibility(View.VISIBLE);
                mTopSizeText.setAlpha(0);
                mTopSizeText.setTranslationX(-mSpeedUpText.getRight());
                // Ending the scan here is what makes the boost button clickable and lets the
                // summary and the button show the selected size.
                readyToBoost = false;
                updateSummaryText();
                updateBoostButtonText();
            }
        });
        animator.addListener(new ProgressAnimationEndListener(this));
        animator.start();

        LargeAdLoader.getInstance().loadAd(AdConfig.AdType.MEMORY_BANNER);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // %1$2d pads to width two, so 0 shows as " 0" and single digits keep the same width as
        // two-digit values.
        mTopPercentageText.setText(String.format("%1$2d", 0));
        mRunningCountText.setText(String.format("%1$2d", 0));

        MemoryProcessLoader loader = new MemoryProcessLoader(this, this);
        loader.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        whitelistManager.removeListener(this);
    }

    /**
     * Fades the view from opaque to transparent over 300 ms after a 300 ms delay, so it ends 600
     * ms after the call; a null listener only means no end callback.
     */
    void fadeOut(View view, AnimatorListenerAdapter listener) {
        AnimatorSet fadeSet = new AnimatorSet();
        Animator fade = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f));
        fade.setStartDelay(300);
        fadeSet.playTogether(fade.setDuration(300));
        if (listener != null) {
            fadeSet.addListener(listener);
        }
        fadeSet.start();
    }

    void boostProcesses(ArrayList<ProcessInfo> processes) {
        new ProcessMemoryTask(this, this, processes, processes).execute();
    }

    /**
     * Counts the percentage and the selected-app count up from zero together over 1.3 s. Percent
     * updates only draw while readyToBoost is true, so after the scan has ended only the count
     * moves.
     */
    void playCountUpAnimation() {
        AnimatorSet countUpSet = new AnimatorSet();

        ValueAnimator percentAnimator = new ValueAnimator();
        percentAnimator.setObjectValues(0, memoryUsagePercent);
        percentAnimator.setEvaluator(integerEvaluator);
        percentAnimator.addUpdateListener(percentListener);
        percentAnimator.setInterpolator(new AccelerateInterpolator());
        percentAnimator.setDuration(1300);

        ValueAnimator countAnimator = new ValueAnimator();
        countAnimator.setObjectValues(0, selectedCount);
        countAnimator.setEvaluator(integerEvaluator);
        countAnimator.addUpdateListener(countListener);
        countAnimator.setInterpolator(new AccelerateInterpolator());
        countAnimator.setDuration(1300);

        countUpSet.playTogether(percentAnimator, countAnimator);
        countUpSet.start();
    }

    /**
     * Copies check, pid and name of each adapter entry, in list order, into the ProcessInfoSub
     * form that MemoryCleanActivity.start takes.
     */
    ArrayList<ProcessInfoSub> buildProcessInfoSubs() {
        ArrayList<ProcessInfoSub> processInfoSubs = new ArrayList<>();
        List<ProcessInfo> processInfoList = processAdapter.getProcesses();
        for (int i = 0; i < processInfoList.size(); ++i) {
            ProcessInfoSub sub = new ProcessInfoSub();
            sub.check = processInfoList.get(i).check;
            sub.pid = processInfoList.get(i).processId;
            sub.processName = processInfoList.get(i).processName;
            processInfoSubs.add(sub);
        }
        return processInfoSubs;
    }

    /**
     * On Lollipop and later a layout listener is added, and the button is revealed by a circle
     * growing from its bottom centre, 500 ms long after a 300 ms delay, only if it is already
     * attached to the window. Older versions skip the reveal and set the list, button text, colour
     * and text swap directly.
     */
    void revealBoostButton() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBoostButton.addOnLayoutChangeListener(new BoostButtonLayoutListener(this));
            if (mBoostButton.isAttachedToWindow()) {
                Animator reveal = AnimatorUtils.circularReveal(mBoostButton,
                        mBoostButton.getWidth() / 2, mBoostButton.getHeight());
                reveal.setDuration(500);
                reveal.setStartDelay(300);
                reveal.addListener(new ScanAnimationListener(this));
                reveal.start();
            }
        } else {
            ViewUtils.makeVisible(recyclerView);
            readyToBoost = false;
            updateBoostButtonText();
            mBoostButton.setBackgroundColor(ColorUtils.getColor(getApplicationContext(), R.color.blue_default));
            playBoostTransition();
        }
    }

    /**
     * Each child of the list fades from half to full opacity while sliding in from one own width
     * to the right, over 300 ms.
     */
    void animateProcessList() {
        recyclerView.setAlpha(0);
        // Clearing the old controller first means each call installs a fresh one.
        recyclerView.setLayoutAnimation(null);

        AnimationSet itemAnimation = new AnimationSet(true);
        Animation fadeIn = new AlphaAnimation(0.5f, 1.0f);
        fadeIn.setDuration(300);
        itemAnimation.addAnimation(fadeIn);

        Animation slideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slideIn.setDuration(300);
        slideIn.setInterpolator(new DecelerateInterpolator());
        itemAnimation.addAnimation(slideIn);

        itemAnimation.setAnimationListener(new RunningTextAnimationListener(this));
        // The controller's default delay is half the item duration, so child n starts n × 150 ms
        // in; the third row starts at 300 ms.
        recyclerView.setLayoutAnimation(new LayoutAnimationController(itemAnimation));
        recyclerView.startLayoutAnimation();
    }

    /**
     * Called with the new ignore set: re-sorts and re-checks the adapter's list, then recomputes
     * both totals from zero over checked entries. Example: memories 100, 200 and 300 with the
     * second package ignored give selectedMemory 400 and selectedCount 2.
     */
    @Override
    public final void onPackagesChanged(Collection<String> packages) {
        List<ProcessInfo> processInfoList = processAdapter.getProcesses();
        markIgnoredProcesses(processInfoList, packages);
        processAdapter.setProcesses(processInfoList);
        selectedMemory = 0;
        selectedCount = 0;
        for (int i = 0; i < processInfoList.size(); ++i) {
            if (processInfoList.get(i).check) {
                selectedMemory += processInfoList.get(i).memory;
                selectedCount++;
            }
        }
        updateSummaryText();
        updateBoostButtonText();
    }

    // Unchecks ignored processes and moves them to the end of the list
    static void markIgnoredProcesses(List<ProcessInfo> processInfoList,
            Collection<String> ignoreList) {
        // The list must allow removal and addAll. Ignored entries keep their relative order at the
        // end, and every other non-null entry is set back to checked, so a manual uncheck does not
        // survive this call. Example: [A, B, C] with B ignored becomes [A, C, B] with B unchecked.
        ArrayList<ProcessInfo> uncheckedProcesses = new ArrayList<>();
        Iterator<ProcessInfo> iterator = processInfoList.iterator();
        while (iterator.hasNext()) {
            ProcessInfo process = iterator.next();
            // Null entries are skipped and stay where they were; non-null entries need
            // resolveInfo.activityInfo set, or the package lookup throws.
            if (process == null) continue;
            if (ignoreList.contains(process.resolveInfo.activityInfo.packageName)) {
                process.check = false;
                uncheckedProcesses.add(process);
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // loop is still walking the list.
                iterator.remove();
            } else {
                process.check = true;
            }
        }

        processInfoList.addAll(uncheckedProcesses);
    }

    /**
     * splitFileSize returns the number and the unit as separate strings, which go into the size
     * view and the suffix view.
     */
    final void updateSummaryText() {
        String[] size = FileSizeUtils.splitFileSize(this, selectedMemory * 1024L);
        ((TextView) ButterKnife.findById(this, R.id.memory_boost_top_text_size)).setText(size[0]);
        ((TextView) ButterKnife.findById(this, R.id.memory_boost_top_text_size_suffix_freeable)).setText(size[1] + " " + getResources().getString(R.string.memory_top_freeable));

        TextView topSpeedTextView = ButterKnife.findById(this, R.id.memory_boost_top_speedup_text);
        // selectedMemory × 1024 over MemoryInfo.getTotalMemory(), as a rounded percent. Example:
        // 51,200 × 1024 = 52,428,800 over 1,048,576,000 is 0.05, shown as 5 followed by the
        // increase label.
        speedupPercent = Math
                .round(((double) selectedMemory * 1024) / MemoryInfo.getTotalMemory() * 100);
        topSpeedTextView.setText(String.format(Locale.ENGLISH, "%d", speedupPercent)
                + getString(R.string.memory_percent_increase));
        mRunningCountText.setText(Integer.toString(selectedCount));
    }

    /**
     * Writes the label and the formatted size only after the scan has ended; before that the
     * button keeps whatever text it had.
     */
    final void updateBoostButtonText() {
        if (!readyToBoost) {
            mBoostButton
                    .setText(getString(R.string.memory_boost_space) +
                            FileSizeUtils.formatFileSize(this, selectedMemory * 1024L));
        }
    }

    /**
     * Writes the animated value to the size text and the circular progress, making the progress
     * base visible on the first update; does nothing once readyToBoost is false.
     */
    ValueAnimator.AnimatorUpdateListener percentListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(final ValueAnimator animation) {
            if (!readyToBoost) {
                return;
            }
            int animatedValue = (Integer) animation.getAnimatedValue();
            mTopSizeText.setText(String.format(Locale.getDefault(), "%1$2d", animatedValue));
            mCircularProgressBase.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(animatedValue);
        }
    };

    /**
     * Mirrors the scan value into the bar and the percentage text, and stops the scan at
     * memoryUsagePercent so the text ends on the exact reading rather than on 100.
     */
    private ValueAnimator.AnimatorUpdateListener progressListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int animatedValue = (Integer) animation.getAnimatedValue();
            mProgressBar.setProgress(animatedValue);
            // Uses >= because the rounded value can step past the target between two frames.
            if (animatedValue >= memoryUsagePercent) {
                mTopPercentageText.setText(String.format(Locale.ENGLISH, "%1$2d", memoryUsagePercent));
                animation.cancel();
            } else {
                mTopPercentageText.setText(String.format(Locale.ENGLISH, "%1$2d", animatedValue));
            }
        }
    };

    ValueAnimator.AnimatorUpdateListener countListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            int animatedValue = (Integer) animation.getAnimatedValue();
            mRunningCountText.setText(String.format(Locale.ENGLISH, "%1$2d", animatedValue));
        }
    };

    /**
     * Linear interpolation between two Integers, rounded to nearest: 0 to 25 at fraction 0.5 gives
     * 12.5, which rounds to 13.
     */
    TypeEvaluator<Integer> integerEvaluator = new TypeEvaluator<Integer>() {
        @Override
        public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
            return Math.round(startValue + (endValue - startValue) * fraction);
        }
    };

    @OnClick(R.id.memory_boost_top_boost_button)
    void onClick(View v) {
        if (!readyToBoost) {
            // The button stops taking clicks and the menu is hidden, so the exit transition starts
            // only once.
            v.setClickable(false);
            optionsHidden = true;
            invalidateOptionsMenu();

            ToResultListener resultListener = new ToResultListener(this);

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;

            // Screen size in dp; the int fields truncate, so 1080 × 1920 px at density 3 gives 360
            // × 640.
            width /= displayMetrics.density;
            height /= displayMetrics.density;

            // Scale is twice the diagonal in dp: hypot(360, 640) ≈ 734.3, so scaleV = 1468.
            int scaleV = (int) (Math.hypot(width, height) * 2.0);

            revealEndTransitionBubble.setVisibility(View.VISIBLE);
            // ToResultListener receives the end of the 650 ms growth.
            revealEndTransitionBubble.animate()
                    .scaleX(scaleV)
                    .scaleY(scaleV)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setListener(resultListener)
                    .setDuration(650L)
                    .start();
        }
    }

    /**
     * Swaps the headline: mTextBase slides out left and fades over 200 ms, then mTextSizeBase,
     * parked one width to the right and transparent, overshoots into place over 350 ms. The whole
     * set waits 500 ms before it starts.
     */
    final void playBoostTransition() {
        ViewUtils.makeVisible(mTextSizeBase);
        mTextSizeBase.setAlpha(0);

        // If the view has not been laid out its width is 0, and the slide-in then starts from its
        // final spot.
        mTextSizeBase.setTranslationX(mTextSizeBase.getWidth());

        AnimatorSet playOutNumber = new AnimatorSet();
        Animator firstTextOut = AnimatorUtils.animateWith(mTextBase, new AccelerateInterpolator(),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0, -mTextBase.getWidth()),
                PropertyValuesHolder.ofFloat(View.ALPHA, 1, 0)).setDuration(200);

        Animator secondTextIn = AnimatorUtils
                .animateWith(mTextSizeBase, new OvershootInterpolator(),
                        PropertyValuesHolder
                                .ofFloat(View.TRANSLATION_X, mTextSizeBase.getWidth(), 0),
                        PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1));
        secondTextIn.setStartDelay(200);
        secondTextIn.setDuration(350);

        playOutNumber.playTogether(firstTextOut, secondTextIn);
        playOutNumber.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        playOutNumber.setStartDelay(500);
        playOutNumber.start();
    }

    /**
     * Returning false keeps the menu from being shown after the boost click.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return !optionsHidden;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_memory, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home and unknown items go to the base class; the ignore-list item opens
        // MemoryIgnoreActivity and counts as handled.
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                handled = super.onOptionsItemSelected(item);
                break;
            case R.id.action_ignore_list:
                MemoryIgnoreActivity.start(this);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
