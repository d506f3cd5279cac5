/*
 * Keeps at most one promotion ad per banner type and hands it out, falling back to a built-in ad.
 * refresh fetches promotion JSON and passes it to load. load clears the map, sets the loading flag
 * and runs BusinessDataLoader on AppExecutor, which fills adsByType and clears the flag when done.
 * While the flag is set, load and clear do nothing and getAd serves only ads from DefaultAdHelper.
 * ClickHandler opens a server ad's intent when it is tapped.
 */
package apps.arcapps.cleaner.ad.promo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import apps.arcapps.cleaner.App;
import apps.arcapps.cleaner.AppExecutor;
import apps.arcapps.cleaner.R;
import apps.arcapps.cleaner.ad.AdConfig;
import apps.arcapps.cleaner.utils.AppUtils;
import apps.arcapps.cleaner.utils.HttpHelper;
import apps.arcapps.cleaner.utils.NetworkLocaleUtils;
import apps.arcapps.imageloader.DisplayOptions;

import com.ralnevo.update.UpdateAgent;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AdCache {
  private static AdCache instance;

  private int loadStatus = -2;
  volatile boolean loading;
  protected ArrayBlockingQueue<AdItem> pendingAds = new ArrayBlockingQueue<>(6);
  /**
   * Shared with BusinessDataLoader for banner and logo images. RGB_565 uses two bytes per pixel
   * and has no alpha.
   */
  DisplayOptions imageOptions =
      new DisplayOptions.ImageOptionsBuilder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
          .build();
  /**
   * Written by the loader thread and read by getAd, so it uses the synchronized wrapper. A later
   * put for the same type replaces the earlier item.
   */
  Map<AdConfig.AdType, AdItem> adsByType = Collections.synchronizedMap(new HashMap<AdConfig.AdType, AdItem>());

  private AdCache() {
  }

  /**
   * Creates the single instance lazily. The second null check, made under the class lock, stops
   * two racing threads from each creating one.
   */
  public static AdCache getInstance() {
    if (instance == null) {
      synchronized (AdCache.class) {
        if (instance == null) {
          instance = new AdCache();
        }
      }
    }
    return instance;
  }

  /**
   * A null json makes the loader fall back to the copy that refresh saved. A call made while a
   * load runs is dropped, not queued.
   */
  public final void load(final JSONObject json) {
    if (this.loading) {
      return;
    }

    loading = true;

    // Cleared up front so that types missing from the new data do not keep stale ads.
    adsByType.clear();

    AppExecutor.execute(new BusinessDataLoader(this, json));
  }

  /**
   * Fetches the promotion data from the promo server and saves it as "business_data", then loads
   * it. When the server gives nothing usable, the data saved last time is loaded instead.
   */
  public final void refresh() {
    HttpHelper.getInstance().get(HttpHelper.serverUrl("/business_data"), new Callback() {
      @Override public void onFailure(Call call, IOException e) {
        // On a network failure, load the saved copy instead.
        load(null);
      }

      @Override public void onResponse(Call call, Response response) {
        JSONObject json = null;
        try (ResponseBody body = response.body()) {
          // The body is saved only after it parses, so a malformed response never replaces the
          // saved copy. Any failure leaves json null.
          if (response.isSuccessful()) {
            String businessData = body.string();
            json = new JSONObject(businessData);
            PreferenceManager.getDefaultSharedPreferences(App.getContext()).edit()
                .putString("business_data", businessData).apply();
          }
        } catch (IOException | JSONException ignored) {
        }
        load(json);
      }
    });
  }

  public final void clear() {
    // Skipped during a load so it cannot wipe entries the loader is adding.
    if (this.loading) {
      return;
    }

    this.adsByType.clear();
  }

  /**
   * Item type that BusinessDataLoader creates for each server banner.
   */
  static final class ShowTrackedAd extends AdItem {
    ShowTrackedAd() {
    }

    @Override public final void trackShow() {
      String eventName = "adshow_" + title;
    }
  }

  static final class ClickHandler implements AdItem.ClickListener {
    private String adName;
    private AdConfig.AdType adType;
    private Intent intent;

    public ClickHandler(AdConfig.AdType adType, Intent intent, String adName) {
      this.adType = adType;
      this.intent = intent;
      this.adName = adName;
    }

    @Override public final void onClick() {
      // Without a type or an intent, a click does nothing.
      if (this.adType == null || this.intent == null) {
        return;
      }

      String uri = intent.getDataString();
      // An http link whose download extra is true and whose fpkg extra names a package goes to
      // UpdateAgent.trackEvent, along with this ad's name and the update notice text. In that case
      // the link is not opened.
      if (uri != null && uri.startsWith("http") && intent.getBooleanExtra("download", false)) {
        String packageName = intent.getStringExtra("fpkg");
        if (!NetworkLocaleUtils.isNullOrEmpty(packageName)) {
          UpdateAgent.trackEvent(packageName, uri, adName,
              App.getContext().getString(R.string.update_notify_des));
          return;
        }
      }

      // NEW_TASK lets the start succeed from a context that is not an Activity. Start failures,
      // such as no matching app, are ignored.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      try {
        App.getContext().startActivity(intent);
      } catch (Throwable ignored) {
      }

      String eventName = adName + "_cli";
    }
  }

  /**
   * Returns the cached ad unless its intent is missing or the package in its fpkg extra is already
   * installed. Such an ad is removed, so later calls skip it until the next load. During a load,
   * or when nothing is cached, the result comes from DefaultAdHelper.pickDefaultAd and may be
   * null.
   */
  public final AdItem getAd(AdConfig.AdType type) {
    AdItem ad = null;
    if (!this.loading) {
      ad = adsByType.get(type);
      if (ad != null) {
        Intent intent = ad.intent;
        if (intent != null) {
          String packageName = intent.getStringExtra("fpkg");
          if (NetworkLocaleUtils.isNullOrEmpty(packageName) || !AppUtils.isInstalled(App.getContext(), packageName)) {
            return ad;
          }
        }
        adsByType.remove(type);
      }
    }

    return DefaultAdHelper.pickDefaultAd(type);
  }
}
