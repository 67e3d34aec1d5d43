package imageloader.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.b;
import com.bumptech.glide.request.g;

import imageloader.ImageLoader;

/**
 * Implementation for ImageLoader to handle Glide framework
 */
public class GlideImageLoader implements ImageLoader {
  /**
   * Builds the same request as loadBitmapFallback. The drawable goes to the same option in both,
   * and imageSize is passed for both dimensions.
   */
  @Override
  public void loadBitmap(Context context, int imageSize, Drawable errorDrawable, ImageView imageView, Uri uri) {
    b.t(context)
        .n()
        .T0(uri)
        .a(new g()
                .k0(imageSize, imageSize)
                .m0(errorDrawable)
                .c()
        )
        .Q0(imageView);
  }

  /**
   * Shares its options with loadGif, passing imageSize then imageMaxWidth. The two differ only in
   * the call made before the uri.
   */
  @Override
  public void loadImage(Context context, int imageSize, int imageMaxWidth, ImageView imageView, Uri uri) {
    b.t(context)
        .w(uri)
        .a(new g()
                .k0(imageSize, imageMaxWidth)
                .n0(com.bumptech.glide.g.HIGH)
                .m()
        )
        .Q0(imageView);
  }

  @Override
  public void loadGif(Context context, int imageSize, int imageMaxWidth, ImageView imageView, Uri uri) {
    b.t(context)
        .p()
        .T0(uri)
        .a(new g()
                .k0(imageSize, imageMaxWidth)
                .n0(com.bumptech.glide.g.HIGH)
                .m()
        )
        .Q0(imageView);
  }

  @Override
  public void loadBitmapFallback(Context context, int imageSize, Drawable fallbackDrawable, ImageView imageView, Uri uri) {
    b.t(context)
            .n()
            .T0(uri)
            .a(new g()
                    .k0(imageSize, imageSize)
                    .m0(fallbackDrawable)
                    .c()
            )
            .Q0(imageView);
  }
}
