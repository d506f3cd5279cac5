package apps.arcapps.cleaner.utils;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * The Class TimeUtils.
 */
public final class TimeUtils {
	
	/**
	 * Returns the absolute number of whole days between the date of the given
	 * time and today.
	 *
	 * @param timeInMillis
	 *            the time in milliseconds from the epoch
	 * @return the absolute number of days
	 */
	public static int daysSince(final long timeInMillis) {
		final Instant instant = Instant.ofEpochMilli(timeInMillis);
		final LocalDate startDate = LocalDateTime.ofInstant(instant,
				ZoneId.systemDefault()).toLocalDate();
		// Only calendar dates are compared, so the time of day is ignored. Math.abs gives the same
		// result for past and future times.
		final LocalDate endDate = LocalDate.now();
		return Math.abs((int) ChronoUnit.DAYS.between(startDate, endDate));
	}
}
