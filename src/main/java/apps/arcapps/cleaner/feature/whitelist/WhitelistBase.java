/*
 * Shared whitelist logic: reads and writes go to a PackageStore supplied by the subclass. After
 * each write, the new contents are passed to registered listeners in the order they were added.
 */
package apps.arcapps.cleaner.feature.whitelist;

import java.util.ArrayList;
import java.util.Collection;

public abstract class WhitelistBase {

	private final PackageStore store;
	private final ArrayList<Listener> listeners = new ArrayList<>();

	protected WhitelistBase(PackageStore store) {
		this.store = store;
	}

	public Collection<String> getPackages() {
		return store.getPackages();
	}

	/**
	 * Stores first, then hands each listener the same collection object that was passed in. The
	 * loop re-reads the size on each pass, so listeners added during the loop are also reached.
	 */
	public final void setPackages(Collection<String> packages) {
		store.setPackages(packages);
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onPackagesChanged(packages);
		}
	}

	public final void addListener(Listener listener) {
		listeners.add(listener);
	}

	public final void removeListener(Listener listener) {
		listeners.remove(listener);
	}

	public interface Listener {
		void onPackagesChanged(Collection<String> packages);
	}

}
