// Replacement for the maker's image loader listener: universal-image-loader's listener under the maker's name.
package apps.arcapps.imageloader.core;

public class SimpleImageLoadingListener
        extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
}
