package apps.arcapps.cleaner.feature.appmanager;

import android.graphics.Bitmap;

import apps.arcapps.cleaner.ad.NativeAd2;

/**
 * AppInfoBase plus a second icon bitmap and a NativeAd2 for the list.
 */
public final class AppBitmapInfo extends AppInfoBase {
  public Bitmap icon2; // apps icon2 bitmap
  public NativeAd2 ad; // ad info
}
