// Replacement for the maker's image loader options: built on universal-image-loader's DisplayImageOptions.
package apps.arcapps.imageloader;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class DisplayOptions {
    final DisplayImageOptions options;

    DisplayOptions(DisplayImageOptions options) {
        this.options = options;
    }

    public static final class ImageOptionsBuilder {
        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        public ImageOptionsBuilder cacheInMemory(boolean cacheInMemory) {
            builder.cacheInMemory(cacheInMemory);
            return this;
        }

        public ImageOptionsBuilder cacheOnDisk(boolean cacheOnDisk) {
            builder.cacheOnDisk(cacheOnDisk);
            return this;
        }

        public ImageOptionsBuilder bitmapConfig(Bitmap.Config config) {
            builder.bitmapConfig(config);
            return this;
        }

        public DisplayOptions build() {
            return new DisplayOptions(builder.build());
        }
    }
}
