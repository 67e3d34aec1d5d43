/*
 * Loads chat images into ImageViews with Glide and sizes each view from the bitmap it receives.
 * bindItem checks that the message has an image URL, then loadMessageImage tags the view with that
 * URL and requests a bitmap. In the callback it compares the tag again, so a view reused for
 * another message does not get a stale result. applyBitmap works out the display size once per URL
 * and keeps it in sizeCache, and later requests for that URL decode straight to that size.
 * Outcomes are reported by setting the message status and calling the payload's binder, when the
 * payload carries one.
 */
package app.conversation.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Size;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.aldania.conversationsdk.R;
import com.aldania.conversationsdk.basicbuilt.ConversationLog;

import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;

import app.chat.image.ImageLoader;
import app.chat.image.MessageStatus;
import adapter.ViewHolderBinder;
import DialogItems.MessageBase;
import chat.message.ChatMessage;
import payload.MessagePayload;
import conversation.LogMessageBuilder;

public class ImageLoaderImpl implements ImageLoader {

    /**
     * Replaced with the context of whichever view was passed in last; each entry method sets it
     * before loading.
     */
    public Context context;

    /**
     * Log tag used by every log call here; because it is public and non-final, getTag returns
     * whatever value it holds at that moment.
     */
    public static String TAG = "TwilioConversation";

    /**
     * Display size per image URL. applyBitmap fills it after the first successful load, and
     * loadMessageImage reads it back to request a bitmap of that size. Entries with a zero side
     * count as absent (see isSizeCached).
     */
    public final ConcurrentHashMap<String, Size> sizeCache = new ConcurrentHashMap<>(10);

    /**
     * Loads the URL as-is with Glide's defaults; when either the URL or the view is null, nothing
     * happens.
     */
    @Override
    public void loadImage(ImageView imageView, String url, int placeholder, Object payload) {
        if (url != null && imageView != null) {
            Context context = imageView.getContext();
            this.context = context;
            Glide.with(context)
                    .load(url)
                    .into(imageView);
        }
    }

    /**
     * Loads the drawable resource resId, scaled to width by height through Glide's override; a
     * null view does nothing.
     */
    @Override
    public void showProgress(ImageView imageView, int resId, int width, int height, Object payload) {
        if (imageView == null) return;
        Context context = imageView.getContext();
        this.context = context;
        Glide.with(context)
                .load(resId)
                .override(width, height)
                .into(imageView);
    }

    /**
     * Only messages with a non-null image URL are loaded. The message must be a ChatMessage, or the
     * cast throws ClassCastException.
     */
    @Override
    public void bindItem(ImageView imageView, MessageBase message, RecyclerView.ViewHolder holder, Object payload) {
        // hasImageUrl already casts to ChatMessage, so a message of another type fails here before
        // the view is checked.
        boolean hasImage = hasImageUrl(message);
        if (!hasImage) return;
        if (imageView != null) {
            Context context = imageView.getContext();
            this.context = context;
            // Reaching this call guarantees a non-null URL, which the empty-URL branch in
            // loadMessageImage depends on.
            loadMessageImage(imageView, toImageModel(message), holder, payload);
        }
    }

    /**
     * Plain downcast with no type check; callers rely on every bound message being a ChatMessage.
     */
    public final ChatMessage toImageModel(@NonNull MessageBase message) {
        return (ChatMessage) message;
    }

    public final void loadMessageImage(@NotNull ImageView imageView, @NotNull ChatMessage message, RecyclerView.ViewHolder holder, Object payload) {
        String url = message.getImageUrl();
        // Both http and https pass this check. Example: an empty URL marks the message ERROR and
        // rebinds it when a binder is present, while a non-empty value such as "file:/x" just
        // returns and leaves the view as it was.
        if (url == null || !url.startsWith("http")) {
            ConversationLog.INSTANCE.d(TAG, "ImageLoaderImpl loadImage return , don't load image  ");
            if (url.isEmpty() && payload instanceof MessagePayload) {
                if (((MessagePayload) payload).binder != null) {
                    ConversationLog.INSTANCE.d(TAG, " ImageLoaderImpl onLoadFailed" + url);
                    ViewHolderBinder binder = ((MessagePayload) payload).binder;
                    message.setStatus(MessageStatus.ERROR);
                    binder.bind(message, holder);
                }
            }
            return;
        }
        // Clearing first stops a recycled view from showing the previous message's bitmap while
        // this one loads.
        imageView.setImageDrawable(null);
        // remembers which url the view currently expects, so late results for recycled views are ignored
        imageView.setTag(R.id.imageResourceId, url);

        // A Bitmap is requested rather than a Drawable so that applyBitmap can read its pixel
        // size; ALL keeps both the source data and the transformed result in the disk cache.
        RequestBuilder<Bitmap> builder1 = Glide.with(imageView.getContext())
                .asBitmap()
                .load(url)
                .dontAnimate()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Size size = sizeCache.get(url);
        boolean sizeSet = isSizeCached(size);
        // On later loads of the same URL the cached display size is requested with centerCrop, so
        // the decoded bitmap already matches the view's layout size; the first load applies only
        // fitCenter.
        if (sizeSet) {
            builder1 = builder1.override(size.getWidth(), size.getHeight()).centerCrop();
        }
        // The target is a custom one rather than the view itself, so the bitmap reaches the view
        // only after the tag check and the layout sizing below.
        builder1.into(new CustomTarget<Bitmap>() {

            @Override
            public void onLoadCleared(Drawable placeholder) {
                // Glide is releasing the bitmap, so the view must drop its reference to it.
                imageView.setImageDrawable(null);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // The view has since been rebound to a different URL, so this failure belongs to
                // the old message and is dropped.
                if (!url.equals(imageView.getTag(R.id.imageResourceId))) return;
                if (payload instanceof MessagePayload) {
                    if (((MessagePayload) payload).binder != null) {
                        ConversationLog.INSTANCE.d(ImageLoaderImpl.getTag(), LogMessageBuilder.start(" ImageLoaderImpl onLoadFailed").append(url).toString());
                        ViewHolderBinder binder = ((MessagePayload) payload).binder;
                        message.setStatus(MessageStatus.ERROR);
                        binder.bind(message, holder);
                    }
                }

            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                // Without a MessagePayload carrying a binder, the bitmap is never set on the view,
                // because applyBitmap runs only inside this branch.
                if (payload instanceof MessagePayload) {
                    if (((MessagePayload) payload).binder != null) {
                        ConversationLog.INSTANCE.d(ImageLoaderImpl.getTag(), "ImageLoaderImpl  SimpleTarget onResourceReady");
                        ViewHolderBinder binder = ((MessagePayload) payload).binder;
                        Object resourceId = imageView.getTag(R.id.imageResourceId);
                        // A tag that is not a String, including no tag at all, skips both branches
                        // and leaves both the status and the view untouched.
                        if (resourceId instanceof String) {
                            String resourceIdString = (String) resourceId;
                            if (!resourceIdString.equals(url)) {
                                ConversationLog.INSTANCE.d(TAG, "ImageLoaderImpl  SimpleTarget onResourceReady  LOADING ");
                                // The view now expects another URL, so this message is only marked
                                // LOADING and is not rebound, because the holder now shows a
                                // different message.
                                message.setStatus(MessageStatus.LOADING);
                            } else {
                                ConversationLog.INSTANCE.d(TAG, "ImageLoaderImpl  SimpleTarget onResourceReady  NORMAL ");
                                // The bitmap and layout size are set before the status becomes
                                // NORMAL and bind runs, so the binder sees a sized view.
                                applyBitmap(url, resource, imageView);
                                message.setStatus(MessageStatus.NORMAL);
                                binder.bind(message, holder);
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * Puts the bitmap into the view and fixes the view's layout size. The size is reused from
     * sizeCache when present; otherwise it is derived from the bitmap and stored for the next load
     * of this URL.
     */
    public final void applyBitmap(@NonNull String url, @NonNull Bitmap resource, @NotNull ImageView imageView) {
        imageView.setImageBitmap(resource);
        Size size = sizeCache.get(url);
        boolean sizeSet = isSizeCached(size);
        int width = 0;
        int height = 0;
        if (sizeSet) {
            width = size.getWidth();
            height = size.getHeight();
            ConversationLog.INSTANCE.d(TAG, "imageView: reuse size " + size);
        } else {
            int originalWidth = resource.getWidth();
            int originalHeight = resource.getHeight();
            ConversationLog.INSTANCE.d(TAG, "imageView: resource " + originalWidth + "x" + originalHeight);
            int screenWidth = imageView.getResources().getDisplayMetrics().widthPixels;
            // landscape images may take half the screen width, others a third
            int maxWidth = originalWidth > originalHeight ? screenWidth / 2 : screenWidth / 3;
            // Example on a 1080 px wide screen: a 2000x1000 bitmap is landscape, capped at 540,
            // and becomes 540x270. A 600x900 bitmap is capped at 360 and becomes 360x540. A
            // 200x300 bitmap stays 200x300 because it is under the cap. Square images get the
            // one-third cap.
            width = Math.min(originalWidth, maxWidth);
            // Integer arithmetic keeps the aspect ratio and rounds the height down; multiplying
            // before dividing avoids losing precision.
            height = width * originalHeight / originalWidth;
            sizeCache.put(url, new Size(width, height));
        }

        // The params are changed and then set back so that the view lays itself out again at the
        // computed size.
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        ConversationLog.INSTANCE.d(TAG, "imageView: LayoutParams " + width + "x" + height);
        imageView.setLayoutParams(lp);
        ConversationLog.INSTANCE.d(TAG, LogMessageBuilder.start("imageView: ").append(imageView.getWidth()).append("x").append(height).toString());
    }

    /**
     * Returns a boxed Boolean. A null message gives false, a non-ChatMessage throws
     * ClassCastException, and an empty URL still counts as present.
     */
    public final Boolean hasImageUrl(MessageBase message) {
        if (message == null) return false;
        Object model = ((ChatMessage) message).getImageUrl();
        if (model != null) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * A size with a zero side is treated as missing, so applyBitmap recomputes it instead of
     * reusing a collapsed view size.
     */
    public final boolean isSizeCached(Size size) {
        if (size == null) {
            return false;
        }
        if (size.getWidth() == 0 || size.getHeight() == 0) {
            return false;
        }
        return true;
    }

    public static String getTag() {
        return TAG;
    }
}
