/*
 * Wraps a platform StatusBarNotification and reads from it on each call: the package, the title
 * and text extras, the content intent, the post time, and the small icon decoded from the posting
 * app's resources. equals treats wrappers with the same package, tag and id as one notification,
 * which is how the store spots a repost or a removal. isSameApp is a looser test on package plus
 * icon, used when deduplicating holder icons.
 */
package apps.arcapps.cleaner.feature.mutenotification;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import apps.arcapps.cleaner.utils.PackageUtils;
import apps.arcapps.cleaner.utils.Strings;

/**
 * Notification.extras, read by getTitle and getText, exists from API 19. The annotation only
 * silences lint and adds no runtime check.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class StatusBarNotificationWrapper {
    private final StatusBarNotification statusBarNotification;

    public StatusBarNotificationWrapper(StatusBarNotification statusBarNotification) {
        this.statusBarNotification = statusBarNotification;
    }

    public final String getPackageName() {
        return this.statusBarNotification.getPackageName();
    }

    public final String getTitle() {
        CharSequence charSequence = this.statusBarNotification.getNotification().extras.getCharSequence("android.title");
        return charSequence == null ? null : charSequence.toString();
    }

    public final String getText() {
        CharSequence charSequence = this.statusBarNotification.getNotification().extras.getCharSequence("android.text");
        return charSequence == null ? null : charSequence.toString();
    }

    public final boolean hasTitle() {
        return Strings.isNotEmpty(getTitle());
    }

    public final boolean hasText() {
        return Strings.isNotEmpty(getText());
    }

    @Nullable
    public final PendingIntent getContentIntent() {
        return this.statusBarNotification.getNotification().contentIntent;
    }

    public final long getPostTime() {
        return this.statusBarNotification.getPostTime();
    }

    public final Bitmap getAppIcon(Context context) {
        Bitmap bitmap = null;
        try {
            // Decodes the small icon's resource id against the posting package's resources. Any
            // exception gives null, and decodeResource itself returns null for resources it cannot
            // decode as a bitmap.
            bitmap = BitmapFactory.decodeResource(PackageUtils.createPackageContextFor(context, this.statusBarNotification.getPackageName()).getResources(), this.statusBarNotification.getNotification().icon);
        } catch (Exception e) {
        }
        return bitmap;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StatusBarNotificationWrapper)) {
            return false;
        }
        // The same notification means the same app, tag and id.
        StatusBarNotification other = ((StatusBarNotificationWrapper) obj).statusBarNotification;
        // TextUtils.equals treats two null tags as equal.
        if (this.statusBarNotification.getId() != other.getId() || !this.statusBarNotification.getPackageName().equals(other.getPackageName()) || !TextUtils.equals(this.statusBarNotification.getTag(), other.getTag())) {
            equal = false;
        }
        return equal;
    }

    /**
     * Example: package hash h and id 7 give h * 31 + 7; wrappers that differ only by tag share a
     * hash, which equals allows.
     */
    @Override
    public int hashCode() {
        // Consistent with equals: from the package and the id.
        return this.statusBarNotification.getPackageName().hashCode() * 31 + this.statusBarNotification.getId();
    }

    public static boolean isSameApp(StatusBarNotificationWrapper first, StatusBarNotificationWrapper second) {
        // Two notifications from one app with different ids or tags still match here when they
        // share a small icon id.
        if (!first.statusBarNotification.getPackageName().equals(second.statusBarNotification.getPackageName()) || first.statusBarNotification.getNotification().icon != second.statusBarNotification.getNotification().icon) {
            return false;
        }
        return true;
    }

    // Newest first
    public static int comparePostTime(StatusBarNotificationWrapper first, StatusBarNotificationWrapper second) {
        // Post times are widened to double and the result is negated: 2000 against 1000 gives -1,
        // so the later post sorts first.
        return Double.compare(first.statusBarNotification.getPostTime(), second.statusBarNotification.getPostTime()) * -1;
    }
}
