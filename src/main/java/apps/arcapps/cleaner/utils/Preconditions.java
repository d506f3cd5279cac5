/*
 * Throws a NullPointerException with no message on null, otherwise returns the argument unchanged.
 */
package apps.arcapps.cleaner.utils;

public final class Preconditions {
  public static <T> T requireNonNull(T instance) {
    if (instance == null) {
      throw new NullPointerException();
    }
    return instance;
  }
}
