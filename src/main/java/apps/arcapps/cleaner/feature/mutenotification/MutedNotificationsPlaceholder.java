/*
 * Empty final class with no members, state or behavior.
 */
package apps.arcapps.cleaner.feature.mutenotification;

public final class MutedNotificationsPlaceholder {
}
