package apps.arcapps.cleaner.feature.appmanager;

import java.util.Comparator;

/**
 * Comparators for PackageItem lists.
 */
public final class PackageItemComparators {
    private static final Comparator<PackageItem> nameComparator = new PackageItemNameComparator();

    public static final class PackageItemSizeComparator implements Comparator<PackageItem> {
        @Override
        public final int compare(PackageItem a, PackageItem b) {
            // Both sizes known: larger first. Both unknown (-1): by label. Mixed: the unknown item
            // sorts first whenever the known size is positive; for example, a unknown and b 500
            // gives a negative result.
            return (!a.hasSize() && b.hasSize()) ? -Long.signum(b.size)
                    : ((!b.hasSize() && a.hasSize()) ? Long.signum(a.size)
                    : (a.hasSize() && b.hasSize() ? Long.compare(b.size, a.size)
                    : nameComparator.compare(a, b)));
        }
    }

    public static final class PackageItemNameComparator implements Comparator<PackageItem> {
        @Override
        public final int compare(PackageItem a, PackageItem b) {
            return a.label.compareToIgnoreCase(b.label);
        }
    }

    public static final class PackageItemInstallTimeComparator implements Comparator<PackageItem> {
        @Override
        public final int compare(PackageItem a, PackageItem b) {
            // Arguments are swapped so the most recent first install sorts first.
            return Double.compare(b.firstInstallTime, a.firstInstallTime);
        }
    }
}
