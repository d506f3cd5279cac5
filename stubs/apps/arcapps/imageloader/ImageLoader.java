// Replacement for the maker's image loader: hands each call on to universal-image-loader 1.9.5,
// set up with its default configuration on first use.
package apps.arcapps.imageloader;

import android.graphics.Bitmap;

import apps.arcapps.cleaner.App;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class ImageLoader {
    private static ImageLoader instance;

    private final com.nostra13.universalimageloader.core.ImageLoader loader;

    private ImageLoader() {
        loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(App.getContext()));
        }
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /** Blocks until the image is loaded; null when it cannot be loaded. */
    public Bitmap loadImageSync(String uri, DisplayOptions options) {
        return loader.loadImageSync(uri, options.options);
    }
}
