package apps.arcapps.cleaner.feature.appmanager;

import android.graphics.Bitmap;

import apps.arcapps.cleaner.ad.NativeAdData;

/**
 * AppInfoBase plus a second icon bitmap and a NativeAdData for the list.
 */
public final class AppBitmapInfo extends AppInfoBase {
  public Bitmap icon2; // apps icon2 bitmap
  public NativeAdData ad; // ad info
}
