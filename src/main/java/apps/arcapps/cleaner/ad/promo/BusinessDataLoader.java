/*
 * Builds server promotion ads from JSON and stores them in the AdCache it is given. run uses the
 * JSON passed to AdCache.load, or, when that is null, the business_data string saved in default
 * shared preferences. The same steps run for each of four banner types. Each step finds the
 * section named by the type, turns its link into an intent, loads its images and stores one item
 * for that type in adsByType. At the end, run clears cache.loading, which reopens load, clear and
 * getAd.
 */
package apps.arcapps.cleaner.ad.promo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import android.preference.PreferenceManager;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.ad.AdConfig;
import apps.arcapps.cleaner.utils.AppUtils;
import apps.arcapps.cleaner.utils.NetworkLocaleUtils;
import apps.arcapps.imageloader.ImageLoader;

import java.net.URISyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

final class BusinessDataLoader implements Runnable {
  /**
   * Target map and image options. Its loading flag is cleared when run ends.
   */
  final AdCache cache;
  /**
   * May be null, which means use the saved copy.
   */
  final JSONObject data;

  BusinessDataLoader(AdCache cache, JSONObject json) {
    this.cache = cache;
    this.data = json;
  }

  /**
   * Turns a server link into an intent limited to browsable targets. It removes the explicit
   * component and selector and strips the URI grant flags, so the link cannot name a specific
   * component or pass read/write grants. A malformed link throws URISyntaxException, and a typed
   * extra whose value does not parse throws IllegalArgumentException.
   */
  private static Intent parseLink(String link) throws URISyntaxException {
    Intent intent = Intent.parseUri(link, 0);
    intent.addCategory(Intent.CATEGORY_BROWSABLE);
    intent.setComponent(null);
    intent.setSelector(null);
    // Only the two grant bits are cleared; every other flag carried by the link is kept.
    intent.setFlags(intent.getFlags()
        & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
    return intent;
  }

  @Override public final void run() {
    JSONObject json = this.data;
    // When no data was passed, fall back to the last body that refresh saved.
    if (json == null) {
      SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(App.getContext());
      // An empty default means nothing has been saved yet. A parse error leaves json null.
      String businessData = pref.getString("business_data", "");
      if (!NetworkLocaleUtils.isNullOrEmpty(businessData)) {
        try {
          json = new JSONObject(businessData);
        } catch (JSONException ignored) {
        }
      }
    }

    // With no usable JSON nothing is added, so the map stays empty as load left it and getAd
    // serves default ads.
    if (json != null) {
      {
        // JUNK_BANNER section. Its JSON key is the type's toString value.
        AdConfig.AdType adType = AdConfig.AdType.JUNK_BANNER;
        AdItem item = new AdCache.ShowTrackedAd();
        JSONObject section = json.optJSONObject(adType.toString());
        if (section == null) {
          // A missing section removes the type. A section that fails a later check is not stored
          // either, and load has already cleared its old entry.
          cache.adsByType.remove(adType);
        } else {
          String link = section.optString("link");
          if (!NetworkLocaleUtils.isNullOrEmpty(link)) {
            try {
              // Throws on a malformed link or a bad extra, and the catch below then drops this
              // section.
              Intent intent = parseLink(link);
              item.intent = intent;
              if (intent != null) {
                link = section.optString("banner");
                if (!NetworkLocaleUtils.isNullOrEmpty(link)) {
                  // The banner is required: a null image means nothing is stored for this type.
                  Bitmap image = ImageLoader.getInstance().loadImageSync(link, cache.imageOptions);
                  item.banner = image;
                  if (image != null) {
                    // The logo is optional, and the item is kept even if the logo fails to load.
                    // Title and body are read only when a logo link is given; otherwise they stay
                    // null.
                    if (!NetworkLocaleUtils.isNullOrEmpty(link = section.optString("logo"))) {
                      image = ImageLoader.getInstance().loadImageSync(link, cache.imageOptions);
                      item.logo = image;
                      JSONObject txt = section.optJSONObject("txt");
                      if (txt != null) {
                        item.title = txt.optString("title");
                        item.body = txt.optString("body");
                      }

                    }

                    String packageName = intent.getPackage();
                    if (NetworkLocaleUtils.isNullOrEmpty(packageName)) {
                      link = intent.getDataString();
                      if (link != null && link.startsWith("market")) {
                        if (AppUtils.isInstalled(App.getContext(), "com.android.vending")) {
                          packageName = "com.android.vending";
                        }

                        if (!NetworkLocaleUtils.isNullOrEmpty(packageName)) {
                          intent.setPackage(packageName);
                        }
                      }
                    }

                    // Server banners get type 3; default ads carry their app id here.
                    item.type = 3;
                    // The click handler shares this item's intent and uses the title as its ad
                    // name, which can be null.
                    item.listener =
                        new AdCache.ClickHandler(adType, item.intent, item.title);
                    // Stored only after the banner has loaded, and replaces any entry for this
                    // type.
                    cache.adsByType.put(adType, item);
                  }
                }
              }
            } catch (URISyntaxException | IllegalArgumentException ignored) {
            }
          }
        }
      }

      {
        // MEMORY_BANNER goes through the same steps, keyed by this type's toString value.
        AdConfig.AdType adType = AdConfig.AdType.MEMORY_BANNER;
        AdItem item = new AdCache.ShowTrackedAd();
        JSONObject section = json.optJSONObject(adType.toString());
        if (section == null) {
          cache.adsByType.remove(adType);
        } else {
          String link = section.optString("link");
          if (!NetworkLocaleUtils.isNullOrEmpty(link)) {
            try {
              // A parseLink failure jumps to the catch, which skips only this type, so the other
              // banner types still load.
              Intent intent = parseLink(link);
              item.intent = intent;
              if (intent != null) {
                link = section.optString("banner");
                if (!NetworkLocaleUtils.isNullOrEmpty(link)) {
                  Bitmap image = ImageLoader.getInstance().loadImageSync(link, cache.imageOptions);
                  item.banner = image;
                  // Without a banner image, nothing is stored for this type.
                  if (image != null) {
                    if (!NetworkLocaleUtils.isNullOrEmpty(link = section.optString("logo"))) {
                      image = ImageLoader.getInstance().loadImageSync(link, cache.imageOptions);
                      item.logo = image;
                      JSONObject txt = section.optJSONObject("txt");
                      if (txt != null) {
                        item.title = txt.optString("title");
                        item.body = txt.optString("body");
                      }

                    }

                    String packageName = intent.getPackage();
                    if (NetworkLocaleUtils.isNullOrEmpty(packageName)) {
                      link = intent.getDataString();
                      // Only data beginning with market is redirected; an http link is left
                      // without a package.
                      if (link != null && link.startsWith("market")) {
                        if (AppUtils.isInstalled(App.getContext(), "com.android.vending")) {
                          packageName = "com.android.vending";
                        }

                        if (!NetworkLocaleUtils.isNullOrEmpty(packageName)) {
                          intent.setPackage(packageName);
                        }
                      }
                    }

                    item.type = 3;
                    item.listener =
                        new AdCache.ClickHandler(adType, item.intent, item.title);
                    // Replaces any earlier MEMORY_BANNER entry.
                    cache.adsByType.put(adType, item);
                  }
                }
              }
            } catch (URISyntaxException | IllegalArgumentException ignored) {
            }
          }
        }
      }

      {
        // POWER_BANNER goes through the same steps.
        AdConfig.AdType adType = AdConfig.AdType.POWER_BANNER;
        AdItem item = new AdCache.ShowTrackedAd();
        JSONObject section = json.optJSONObject(adType.toString());
        if (section == null) {
          cache.adsByType.remove(adType);
        } else {
          String link = section.optString("link");
          if (!NetworkLocaleUtils.isNullOrEmpty(link)) {
            try {
              Intent intent = parseLink(link);
              item.intent = intent;
              if (intent != null) {
                link = section.optString("banner");
                if (!NetworkLocaleUtils.isNullOrEmpty(link)) {
                  // A failed or empty banner load leaves banner null and skips the rest of this
                  // section.
                  Bitmap image = ImageLoader.getInstance().loadImageSync(link, cache.imageOptions);
                  item.banner = image;
                  if (image != null) {
                    if (!NetworkLocaleUtils.isNullOrEmpty(link = section.optString("logo"))) {
                      image = ImageLoader.getInstance().loadImageSync(link, cache.imageOptions);
                      item.logo = image;
                      JSONObject txt = section.optJSONObject("txt");
                      if (txt != null) {
                        item.title = txt.optString("title");
                        item.body = txt.optString("body");
                      }

                    }

                    // Same store pinning as above: a package set in the link itself is never
                    // overridden.
                    String packageName = intent.getPackage();
                    if (NetworkLocaleUtils.isNullOrEmpty(packageName)) {
                      link = intent.getDataString();
                      if (link != null && link.startsWith("market")) {
                        if (AppUtils.isInstalled(App.getContext(), "com.android.vending")) {
                          packageName = "com.android.vending";
                        }

                        if (!NetworkLocaleUtils.isNullOrEmpty(packageName)) {
                          intent.setPackage(packageName);
                        }
                      }
                    }

                    item.type = 3;
                    item.listener =
                        new AdCache.ClickHandler(adType, item.intent, item.title);
                    // Stored only when the link parsed and the banner loaded.
                    cache.adsByType.put(adType, item);
                  }
                }
              }
            } catch (URISyntaxException | IllegalArgumentException ignored) {
            }
          }
        }
      }

      {
        // CHARGE_BANNER is the last section and goes through the same steps.
        AdConfig.AdType adType = AdConfig.AdType.CHARGE_BANNER;
        AdItem item = new AdCache.ShowTrackedAd();
        JSONObject section = json.optJSONObject(adType.toString());
        if (section == null) {
          cache.adsByType.remove(adType);
        } else {
          String link = section.optString("link");
          if (!NetworkLocaleUtils.isNullOrEmpty(link)) {
            try {
              Intent intent = parseLink(link);
              item.intent = intent;
              if (intent != null) {
                link = section.optString("banner");
                if (!NetworkLocaleUtils.isNullOrEmpty(link)) {
                  // The banner and logo use the cache's shared image options, so repeated URLs can
                  // come from the memory or disk cache.
                  Bitmap image = ImageLoader.getInstance().loadImageSync(link, cache.imageOptions);
                  item.banner = image;
                  if (image != null) {
                    if (!NetworkLocaleUtils.isNullOrEmpty(link = section.optString("logo"))) {
                      image = ImageLoader.getInstance().loadImageSync(link, cache.imageOptions);
                      item.logo = image;
                      JSONObject txt = section.optJSONObject("txt");
                      if (txt != null) {
                        item.title = txt.optString("title");
                        item.body = txt.optString("body");
                      }

                    }

                    // If the Play Store app is missing, packageName stays empty and setPackage is
                    // skipped.
                    String packageName = intent.getPackage();
                    if (NetworkLocaleUtils.isNullOrEmpty(packageName)) {
                      link = intent.getDataString();
                      if (link != null && link.startsWith("market")) {
                        if (AppUtils.isInstalled(App.getContext(), "com.android.vending")) {
                          packageName = "com.android.vending";
                        }

                        if (!NetworkLocaleUtils.isNullOrEmpty(packageName)) {
                          intent.setPackage(packageName);
                        }
                      }
                    }

                    item.type = 3;
                    item.listener =
                        new AdCache.ClickHandler(adType, item.intent, item.title);
                    // The stored item holds the intent as modified above, including any pinned
                    // package.
                    cache.adsByType.put(adType, item);
                  }
                }
              }
            } catch (URISyntaxException | IllegalArgumentException ignored) {
            }
          }
        }
      }

    }

    // Reached whether or not any ad was stored. Until this point, load and clear return early and
    // getAd gives only default ads.
    cache.loading = false;
  }
}
