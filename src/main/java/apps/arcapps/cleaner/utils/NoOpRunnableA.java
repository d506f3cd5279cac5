package apps.arcapps.cleaner.utils;

/**
 * A no-op Runnable.
 */
final class NoOpRunnableA implements Runnable {
	/** The owner. */
	final RunnableHost owner;

	/**
	 * Instantiates a new no-op runnable.
	 *
	 * @param owner
	 *            the owner
	 */
	NoOpRunnableA(final RunnableHost owner) {
		// The owner reference lives as long as this runnable; run never reads it.
		this.owner = owner;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		// no op
	}
}
