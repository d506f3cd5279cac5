package apps.arcapps.cleaner.utils;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Period;
import org.threeten.bp.ZoneId;

/**
 * The Class TimeUtils.
 */
public final class TimeUtils {
	
	/**
	 * Returns the absolute period value between the date of the given time
	 * and today.
	 *
	 * @param timeInMillis
	 *            the time in milliseconds from the epoch
	 * @return the absolute period value
	 */
	public static int daysSince(final long timeInMillis) {
		final Instant instant = Instant.ofEpochMilli(timeInMillis);
		final LocalDate startDate = LocalDateTime.ofInstant(instant,
				ZoneId.systemDefault()).toLocalDate();
		// Only calendar dates are compared, so the time of day is ignored. Math.abs gives the same
		// result for past and future times.
		final LocalDate endDate = LocalDate.now();
		final Period period = Period.between(startDate, endDate);
		return Math.abs(period.getDays());
	}
}
