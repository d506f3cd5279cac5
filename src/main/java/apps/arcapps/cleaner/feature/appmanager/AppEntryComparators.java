package apps.arcapps.cleaner.feature.appmanager;

import java.util.Comparator;

/**
 * Comparators for AppEntry lists.
 */
public final class AppEntryComparators {
    private static final Comparator<AppEntry> nameComparator = new AppEntryNameComparator();

    public static final class AppEntrySizeComparator implements Comparator<AppEntry> {
        @Override
        public final int compare(AppEntry a, AppEntry b) {
            // Both sizes known: larger first. Both unknown (-1): by label. Mixed: the unknown
            // entry sorts first whenever the known size is positive; for example, a unknown and b
            // 500 gives a negative result.
            return (!a.hasSize() && b.hasSize()) ? -Long.signum(b.size)
                    : ((!b.hasSize() && a.hasSize()) ? Long.signum(a.size)
                    : (a.hasSize() && b.hasSize() ? Long.compare(b.size, a.size)
                    : nameComparator.compare(a, b)));
        }
    }

    public static final class AppEntryNameComparator implements Comparator<AppEntry> {
        @Override
        public final int compare(AppEntry a, AppEntry b) {
            return a.label.compareToIgnoreCase(b.label);
        }
    }

    public static final class AppEntryDateComparator implements Comparator<AppEntry> {
        @Override
        public final int compare(AppEntry a, AppEntry b) {
            // Arguments are swapped so the newest install sorts first.
            return Double.compare(b.installTime, a.installTime);
        }
    }
}
