package apps.arcapps.cleaner.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * The Class CacheLinearLayoutManager.
 */
public class CacheLinearLayoutManager extends LinearLayoutManager {

	/** The extra space ratio. */
	private final float extraSpaceRatio;

	/**
	 * Instantiates a new cache linear layout manager.
	 *
	 * @param context
	 *            the context
	 * @param extraSpaceRatio
	 *            the extra space ratio
	 */
	public CacheLinearLayoutManager(final Context context,
			final float extraSpaceRatio) {
		super(context);

		this.extraSpaceRatio = extraSpaceRatio;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.support.v7.widget.LinearLayoutManager#
	 * getExtraLayoutSpace(android.support.v7.widget.RecyclerView.State)
	 */
	@Override
	protected int getExtraLayoutSpace(final RecyclerView.State state) {
		// The extra space is the visible content height. For example, a 1920 px tall list with 40
		// px padding at the top and bottom gives 1840 px.
		final int extraLayoutSpace = this.getHeight()
				- this.getPaddingTop()
				- this.getPaddingBottom();

		// In normal layout the extra space is scaled by the ratio and truncated, so 1840 at 0.5
		// gives 920. A scroll to a target position always gets one full page.
		return (!state.hasTargetScrollPosition()) ? (int) (extraLayoutSpace * this.extraSpaceRatio)
				: extraLayoutSpace;

	}
}
