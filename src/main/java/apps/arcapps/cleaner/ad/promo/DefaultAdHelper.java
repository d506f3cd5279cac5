/*
 * Chooses a built-in promotion ad when the cache has none, and opens store pages for these ads.
 * pickDefaultAd takes a candidate list of app ids and drops those whose app is installed, except
 * for the charge banner. It splits 0 to 99 into equal bands, one per remaining id, and builds an
 * AdItem for the id whose band holds a random number. Each item's listener opens that app's store
 * page through openStorePage.
 */
package apps.arcapps.cleaner.ad.promo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.log.Logger;
import apps.arcapps.cleaner.ad.AdConfig;
import apps.arcapps.cleaner.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public final class DefaultAdHelper {
  /**
   * Shared source of the random number used in pickDefaultAd.
   */
  private static Random random = new Random();

  private static final int[] remoteAppIds = new int[]{
      7
  };

  private static final int[] defaultAppIds = new int[]{
      7
  };

  public static AdItem pickDefaultAd(AdConfig.AdType type) {
    Context context = App.getContext();

    List<Integer> ids = new ArrayList<>();
    //get the ad Ids, exclude installed ad and duplicate ad.
    AdConfig.getInstance();
    // remoteAppIds is used when AdConfig reports a remote config, and defaultAppIds otherwise.
    int[] appIds = AdConfig.hasRemoteConfig() ? remoteAppIds : defaultAppIds;
    for (int appId : appIds) {
      String pkg;
      // Maps each id to the package checked for installation; unknown ids map to 5star.
      switch (appId) {
        case 0:
          pkg = "com.ralnevo.privateme";
          break;
        case 5:
          pkg = "com.ralnevo.cloneit";
          break;
        case 4:
          pkg = "mg.showapps.battery";
          break;
        case 6:
          pkg = "mg.showapps.video";
          break;
        case 7:
          pkg = "com.atop.secret.pro";
          break;
        default:
          pkg = "5star";
          break;
      }

      // Keeps each id only once, and only if its app is not installed. For CHARGE_BANNER the
      // install check is skipped.
      if (!ids.contains(appId) && !(!TextUtils.isEmpty(pkg) && type != AdConfig.AdType.CHARGE_BANNER && AppUtils.isInstalled(context, pkg))) {
        ids.add(appId);
      }
    }
    AdItem ad = null;
    // With no ids left, for example when the only candidate is already installed, the result is
    // null.
    if (!ids.isEmpty()) {
      List<Pair<Integer, Integer>> boundaries = new ArrayList<>();
      // Bands have equal width 100 / n, and the last one always ends at 100. For 3 ids the upper
      // bounds are 33, 66 and 100, so the last id also takes the remainder.
      int rate = 100 / ids.size();
      for (int i = 0; i < ids.size(); i++) {
        int id = ids.get(i);
        if (i == ids.size() - 1) {
          boundaries.add(new Pair<>(id, 100));
        } else {
          boundaries.add(new Pair<>(id, rate * (i + 1)));
        }
      }
      // r runs from 0 to 99, and the first id whose upper bound exceeds r wins. For example, r =
      // 40 picks the second of three ids.
      int r = random.nextInt(100);
      for (int i = 0; i < ids.size(); i++) {
        int id = ids.get(i);
        Pair<Integer, Integer> pair = boundaries.get(i);
        if (r < pair.second) {
          // For the charge banner, id 2 is replaced by the first candidate.
          if (type == AdConfig.AdType.CHARGE_BANNER && id == 2) {
            id = ids.get(0);
          }

          switch (id) {
            case 0:
              ad = new AdItem(0, "PrivateMe", "com.ralnevo.privateme",
                  R.drawable.default_ad_privateme);
              ad.listener =
                  new PackageClickListener("PrivateMe", ad.packageName);
              break;
            case 5:
              ad = new AdItem(5, "CLONEiT", "com.ralnevo.cloneit",
                  R.drawable.default_ad_cloneit);
              ad.listener =
                  new PackageClickListener("CLONEiT", ad.packageName);
              break;
            case 4:
              ad = new AdItem(4, "BatterySaver", "mg.showapps.battery",
                  R.drawable.default_ad_battery);
              ad.listener =
                  new PackageClickListener("AppLock", ad.packageName);
              break;
            case 6:
              ad = new AdItem(6, "MVPlayer", "mg.showapps.video",
                  R.drawable.default_ad_mv);
              ad.listener =
                  new PackageClickListener("MVPlayer", ad.packageName);
              break;
            case 7:
              ad = new AdItem(7, "KeepSecret", "com.atop.secret.pro",
                  R.drawable.keep_secret_promotion);
              ad.listener =
                  new PackageClickListener("KeepSecret", ad.packageName);
              break;
            // Unknown ids fall back to a rating ad whose click opens this app's own store page.
            default:
              ad = new AdItem(id, "5star", "5star",
                  R.drawable.def_ad_5stars);
              ad.listener =
                  new PackageClickListener("5star", context.getPackageName());
              break;
          }

          break;
        }
      }
    }
    Logger.log("DefaultAdHelper", "default ad is: %s", ad);
    return ad;
  }

  /**
   * Opens the market details page in the Play Store app when that app is installed. If the store
   * is missing, or the start throws, the fallback goes to AppUtils.openGooglePlay instead.
   */
  public static void openStorePage(String packageName, String fallback) {
    Context context = App.getContext();
    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
    marketIntent.setData(Uri.parse(String.format(Locale.ENGLISH,
        "market://details?id=%s&referrer=utm_source=batterysaver", packageName)));
    // NEW_TASK is needed because the start uses the App context rather than an Activity.
    marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    if (AppUtils.isInstalled(context, "com.android.vending")) {
      marketIntent.setPackage("com.android.vending");
      try {
        context.startActivity(marketIntent);
        return;
      } catch (Exception ignored) {
      }
    }

    AppUtils.openGooglePlay(fallback, context);
  }

  private static final class PackageClickListener implements AdItem.ClickListener {
    private String appName, packageName;

    public PackageClickListener(String appName, String packageName) {
      this.appName = appName;
      this.packageName = packageName;
    }

    @Override public final void onClick() {
      // The fallback is the web details link for the same package.
      openStorePage(packageName,
          String.format(Locale.ENGLISH, "http://play.google.com/store/apps/details?id=%s",
              packageName));

      String eventName = appName + "_cli";
    }
  }
}
