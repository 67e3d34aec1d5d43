/*
 * Image view that shows the user's avatar as a circular bitmap, falling back to a themed profile
 * image. Each instance subscribes its observer to the companion's avatarUpdated with
 * observeForever, so a true value reloads every subscribed view until cancelImageLoad or
 * clearImage removes it. loadCachedAvatar keeps one decoded bitmap shared by all instances. It
 * reuses that bitmap while the session's dirty flag is clear and otherwise rebuilds it from the
 * session's Base64 avatar data.
 */
package com.aldania.core.features.settings.personalinfo.comp

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Base64
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.aldania.go2bank.R
import dm.ImageLoader
import qf.ImageUtils
import xm.AppSession
import zm.ShopImageLoader

class ProfileView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs) {
    private val imageLoader = ImageLoader(context)
    private val observer = Observer<Boolean> {
        // A null value counts as false; only true triggers a reload.
        val b = it ?: false
        if (b) {
            loadAvatar()
        }
    }

    companion object {
        /** The view stops following picture updates (its page's view is gone). */
        fun cancelImageLoad(view: ProfileView) {
            // observeForever has no lifecycle owner, so this call is the only unsubscription here;
            // until it runs, the static LiveData keeps the view referenced.
            avatarUpdated.removeObserver(view.observer)
        }

        /** The view lets its picture go with its page's view. */
        fun clearImage(view: ProfileView) {
            cancelImageLoad(view)
            view.setImageDrawable(null)
        }

        var cachedAvatar: Bitmap? = null
        val avatarUpdated = MutableLiveData<Boolean>()

        /**
         * force skips the cache check and always re-decodes when data is present.
         */
        fun loadCachedAvatar(force: Boolean): Bitmap? {
            val session = AppSession.instance
            if (cachedAvatar != null && !force) {
                AppSession.lock.waitForAvatarUpdate()
                if (!session.isAvatarDirty) {
                    return cachedAvatar
                }
            }
            // waits for any holder of the session lock to finish
            synchronized(AppSession.lock) {}
            val encoded = session.avatarData
            AppSession.lock.waitForAvatarUpdate()
            // Empty avatar data returns null without clearing cachedAvatar, so the old bitmap
            // stays cached.
            if (session.avatarData.length == 0) {
                return null
            }
            val decodedString = Base64.decode(encoded, Base64.DEFAULT)
            val bm = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            // The bitmap is stored in its circular form, so every view gets the already-cropped
            // image.
            cachedAvatar = ShopImageLoader.toCircle(bm)
            AppSession.lock.waitForAvatarUpdate()
            // Clearing the flag lets the next non-forced call return the cache.
            session.isAvatarDirty = false
            return cachedAvatar
        }
    }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ProfileView)
        ta.getBoolean(0, false)
        ta.recycle()
        // Each new view subscribes and loads at once, so it shows an image before any update is
        // posted.
        avatarUpdated.observeForever(observer)
        loadAvatar()
    }

    private val avatarDrawable: Drawable
        get() {
            val bmp = cachedAvatar
            // Builds a new drawable on each access, all wrapping the one shared bitmap.
            return BitmapDrawable(context.resources, bmp)
        }

    fun loadAvatar() {
        // waits for any holder of the session lock to finish
        synchronized(AppSession.lock) {}
        // The cache path needs non-empty data and a non-null bitmap; empty data short-circuits
        // before loadCachedAvatar runs.
        if (AppSession.instance.avatarData.length > 0 && loadCachedAvatar(false) != null) {
            setImageDrawable(avatarDrawable)
        } else {
            try {
                // Any null along the theme chain gives a null id to loadByName; any exception
                // there is swallowed.
                val imageId = imageLoader.themeProvider?.account?.tile?.profileImage?.content
                ImageUtils.loadByName(this, imageId)
            } catch (ex: Exception) {
                // failures here are ignored
            }
        }
    }

    fun setTheme(transparent: Boolean) {}

    /** The image view that shows the picture (this view). */
    val avatarView: ProfileView
        get() = this
}
