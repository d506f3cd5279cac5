/*
 * The usage panel of the top page. It inflates a layout with two arc gauges and two text lines.
 * Through the TopActivity.UsageView calls it fills the memory or storage pair with a percentage
 * and a compact "used / total" text. Both calls share showUsage and differ only in the view ids.
 */
package apps.arcapps.cleaner.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ui.TopActivity;
import apps.arcapps.cleaner.utils.FileSizeUtils;

import butterknife.ButterKnife;

/**
 * The usage section of the top page: a gauge and a "used / total" line for memory and storage.
 */
public class TopSectionView extends LinearLayout implements TopActivity.UsageView {

    public TopSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.top_usage_section, this);
    }

    @Override
    public void setStorageUsageParams(long usageSize, long totalSize) {
        showUsage(R.id.storage_progress, R.id.storage_usage_text, usageSize, totalSize);
    }

    @Override
    public void setMemoryUsageParams(long usageSize, long totalSize) {
        showUsage(R.id.memory_progress, R.id.memory_usage_text, usageSize, totalSize);
    }

    private void showUsage(int progressId, int textId, long usageSize, long totalSize) {
        // Clamped to 0..100, and 0 when the total is not positive. Integer division truncates: 3
        // of 4 units gives 300 / 4 = 75, and 2 of 3 gives 66.
        int percent = totalSize > 0 ? (int) Math.min(100, Math.max(0, usageSize * 100 / totalSize)) : 0;
        // Views are looked up on every call instead of being held in fields.
        ArcProgress progress = ButterKnife.findById(this, progressId);
        progress.setProgress(percent);
        TextView text = ButterKnife.findById(this, textId);
        text.setText(getContext().getString(R.string.top_usage_format,
                FileSizeUtils.formatFileSizeCompact(getContext(), usageSize),
                FileSizeUtils.formatFileSizeCompact(getContext(), totalSize)));
    }
}
