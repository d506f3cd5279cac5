package apps.arcapps.cleaner.ad;

/**
 * The data of a loaded ad as the ad callbacks hand it on. {@link NativeAd2} is the one kind.
 */
public abstract class AdData {
}
