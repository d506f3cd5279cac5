/*
 * Plain holder for one promotion ad: its text, icon resource, images, the intent to open and a
 * click listener. BusinessDataLoader fills the fields directly, and DefaultAdHelper fills them
 * through the constructor.
 */
package apps.arcapps.cleaner.ad.promo;

import android.content.Intent;
import android.graphics.Bitmap;

public class AdItem {
  /**
   * 3 for server banners, and the app id for built-in ads.
   */
  int type;
  String name;
  String packageName;
  int iconRes;
  String title;
  String body;
  Bitmap banner;
  Bitmap logo;
  Intent intent;
  public ClickListener listener;

  public AdItem() {
  }

  public AdItem(int type,String name, String packageName, int iconRes) {
    this.type = type;
    this.name = name;
    this.packageName = packageName;
    this.iconRes = iconRes;
  }

  public void trackShow() {
    String eventName = name + "_show";
  }

  public final String getTitle() {
    return title;
  }

  public final String getBody() {
    return body;
  }

  public final int getIconRes() {
    return iconRes;
  }

  public final Bitmap getBanner() {
    return banner;
  }

  public interface ClickListener {
    void onClick();
  }
}
