/*
 * Relays taps on the boost button to TopControlButtons.onClick, which picks the screen to open
 * from the view id. Butter Knife's debouncing base filters the taps first.
 * TopControlButtons_ViewBinding creates one of these while binding, installs it on the boost view,
 * and unbind clears it again.
 */
package apps.arcapps.cleaner.ui.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener that forwards clicks to {@link TopControlButtons}.
 */
final class BoostButtonClickListener extends DebouncingOnClickListener {
	/** The binding. */
	final TopControlButtons_ViewBinding binding;

	/** The buttons. */
	final TopControlButtons buttons;

	/**
	 * Instantiates a new boost button click listener.
	 *
	 * @param binding
	 *            the binding
	 * @param buttons
	 *            the buttons
	 */
	BoostButtonClickListener(final TopControlButtons_ViewBinding binding,
			final TopControlButtons buttons) {
		// The binding reference is stored but never read here. Only the buttons receive the
		// forwarded click.
		this.binding = binding;
		this.buttons = buttons;
	}

	/**
	 * The debouncing base class reaches doClick only for clicks it lets through. Rapid repeat taps
	 * are dropped before reaching the buttons.
	 */
	@Override
	public final void doClick(final View view) {
		this.buttons.onClick(view);
	}
}
