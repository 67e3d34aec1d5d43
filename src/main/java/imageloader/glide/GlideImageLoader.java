/*
 * Turns each ImageLoader call into one Glide request that loads into the given ImageView. Both
 * bitmap methods build the same request: a bitmap sized to an imageSize square, center-cropped,
 * with the given drawable as placeholder. loadImage and loadGif fit the image within an
 * imageSize-wide, imageMaxWidth-high box at high priority. They differ only in that loadGif forces
 * GIF decoding.
 */
package imageloader.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import imageloader.ImageLoader;

/**
 * Implementation for ImageLoader to handle Glide framework
 */
public class GlideImageLoader implements ImageLoader {
  @Override
  public void loadBitmap(Context context, int imageSize, Drawable errorDrawable, ImageView imageView, Uri uri) {
    // Glide.with(context) ties the request to that context's lifecycle.
    Glide.with(context)
        .asBitmap()
        .load(uri)
        .apply(new RequestOptions()
                .override(imageSize, imageSize)
                .placeholder(errorDrawable)
                .centerCrop()
        )
        .into(imageView);
  }

  @Override
  public void loadImage(Context context, int imageSize, int imageMaxWidth, ImageView imageView, Uri uri) {
    // Without asBitmap or asGif, Glide decodes to a Drawable, so animated images can still load
    // here.
    Glide.with(context)
        .load(uri)
        .apply(new RequestOptions()
                .override(imageSize, imageMaxWidth)
                .priority(Priority.HIGH)
                .fitCenter()
        )
        .into(imageView);
  }

  @Override
  public void loadGif(Context context, int imageSize, int imageMaxWidth, ImageView imageView, Uri uri) {
    Glide.with(context)
        .asGif()
        .load(uri)
        .apply(new RequestOptions()
                .override(imageSize, imageMaxWidth)
                .priority(Priority.HIGH)
                .fitCenter()
        )
        .into(imageView);
  }

  @Override
  public void loadBitmapFallback(Context context, int imageSize, Drawable fallbackDrawable, ImageView imageView, Uri uri) {
    // fallbackDrawable is applied as the placeholder, so it shows while the load is in progress.
    Glide.with(context)
            .asBitmap()
            .load(uri)
            .apply(new RequestOptions()
                    .override(imageSize, imageSize)
                    .placeholder(fallbackDrawable)
                    .centerCrop()
            )
            .into(imageView);
  }
}
