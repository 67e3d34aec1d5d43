/*
 * Interface over an image-loading library for four kinds of load into an ImageView: square bitmaps
 * with a placeholder drawable, and size-limited images or GIFs.
 */
package imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * To load/cache images using specific framework such as Picasso/Glide
 */
public interface ImageLoader {
  void loadBitmap(Context context, int imageSize, Drawable errorDrawable, ImageView imageView, Uri uri);

  void loadImage(Context context, int imageSize, int imageMaxWidth, ImageView imageView, Uri uri);

  void loadGif(Context context, int imageSize, int imageMaxWidth, ImageView imageView, Uri uri);

  void loadBitmapFallback(Context context, int imageSize, Drawable fallbackDrawable, ImageView imageView, Uri uri);
}
