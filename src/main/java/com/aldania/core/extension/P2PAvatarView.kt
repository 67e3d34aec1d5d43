/*
 * A recipient avatar for sends that shows the recipient's initials, a contact photo loaded through
 * Glide, or a default icon. The constructors only fix the avatar size. setAvatar must be called
 * first, because it sets the recipient, inflates the layout and assigns the lateinit views before
 * branching on recipientType. Phone-number and unlisted types go through showFallbackAvatar, which
 * tries tryLoadContactImage first and otherwise shows initials or an icon, depending on whether a
 * name is present.
 */
package com.aldania.core.extension

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.aldania.core.features.p2p.P2PSendViewModel
import com.aldania.go2bank.R
import androidx.core.content.ContextCompat
import databinding.P2pAvatarViewBinding
import zm.DateFormatter
import strings.StringUtils
import theme.ThemeManager
import theme.ThemeProvider

class P2PAvatarView : LinearLayout {
    lateinit var p2pRecipient: P2PSendViewModel.SendSummary
    private var fullName: String = ""
    private var initials: String = ""
    private var avatarWidth = 0
    private var avatarHeight = 0
    private lateinit var imgAvatar: AppCompatImageView
    private lateinit var tvNameInitials:  TextView

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The size defaults to 48 dp in pixels (96 px at density 2.0). avatar_width and avatar_height
     * override it when set, and the typed array is recycled afterwards.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        avatarWidth = Math.round(48 * getContext().resources.displayMetrics.density)
        avatarHeight = Math.round(48 * getContext().resources.displayMetrics.density)
        val a = context?.obtainStyledAttributes(attrs, R.styleable.P2PAvatarView)
        if (a != null) {
            avatarWidth = a.getDimension(R.styleable.P2PAvatarView_avatar_width,
                Math.round(48 * context!!.resources.displayMetrics.density).toFloat()).toInt()
            avatarHeight = a.getDimension(R.styleable.P2PAvatarView_avatar_height,
                Math.round(48 * context.resources.displayMetrics.density).toFloat()).toInt()
            a.recycle()
        }
    }

    fun setAvatar(p2pRecipient: P2PSendViewModel.SendSummary) {
        this.p2pRecipient = p2pRecipient
        // Missing parts become empty strings around a single space, e.g. first name "Ann" with no
        // last name gives "Ann ".
        fullName = (p2pRecipient.firstName ?: "") + " " +  (p2pRecipient.lastName ?: "")
        initials = DateFormatter.getInitials(p2pRecipient.firstName, p2pRecipient.lastName)

        // Inflated with attachToRoot true, so the layout is added as a child of this view;
        // imgAvatar and tvNameInitials are usable only from here on.
        val binding: P2pAvatarViewBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_p2p_avatar_view, this, true)
        binding.setThemeProvider(ThemeManager.instance.current() as ThemeProvider)

        imgAvatar = binding.imgAvatar
        tvNameInitials = binding.tvNameInitials
        val layoutParams = imgAvatar.layoutParams
        layoutParams.width = avatarWidth
        layoutParams.height = avatarHeight
        imgAvatar.layoutParams = layoutParams

        // An account identifier shows initials without touching the image.
        when(p2pRecipient.recipientType) {
            "accountidentifier" -> {
                tvNameInitials.text = initials
                tvNameInitials.visibility = View.VISIBLE
            }

            "username" -> {
                // recipient username always include @
                val username = p2pRecipient.username
                // Mutates the recipient object, e.g. "jdoe" becomes "@jdoe"; a username that
                // already contains @ anywhere is left unchanged.
                if (username != null && !StringUtils.contains(username, "@", false))
                    p2pRecipient.username = "@" + p2pRecipient.username

                if (!StringUtils.isBlank(fullName)) {
                    tvNameInitials.text = initials
                    tvNameInitials.visibility = View.VISIBLE
                    imgAvatar.setImageResource(0)
                }
                else
                    imgAvatar.setImageResource(R.drawable.ic_user)
            }

            "phonenumber" -> showFallbackAvatar()

            else -> showFallbackAvatar()
        }
    }

    /**
     * Returns true once a load is started, not when it finishes, so the caller skips its own
     * fallback. Without a non-empty avatarUrl or a granted READ_CONTACTS permission, nothing
     * changes and false is returned.
     */
    private fun tryLoadContactImage(recipient: P2PSendViewModel.SendSummary): Boolean {
        val loaded = false
        val avatarUrl = recipient.avatarUrl
        // contact permisssion is needed to retrieve contact via avatarUrl
        if (!avatarUrl.isNullOrEmpty()
            && ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED) {
            // whether contact avatar loaded or not, we remove our fallback avatar first
            tvNameInitials.visibility = View.GONE
            Glide.with(context).load(avatarUrl).apply(
                RequestOptions().transform(CircleCrop())

            ).into(imgAvatar)
            return true
        }
        return loaded
    }

    /**
     * With a name, a failed contact lookup shows the initials and clears the image. Without a
     * name, the initials become INVISIBLE and keep their layout space, and defaultAvatarRes is
     * shown, or ic_user when it is 0.
     */
    private fun showFallbackAvatar() {
        if (!StringUtils.isBlank(fullName)) {
            if (!tryLoadContactImage(p2pRecipient)) {
                tvNameInitials.text = initials
                tvNameInitials.visibility = View.VISIBLE
                imgAvatar.setImageResource(0)
            }
        } else {
            if (!tryLoadContactImage(p2pRecipient)) {
                tvNameInitials.visibility = View.INVISIBLE
                if (p2pRecipient.defaultAvatarRes != 0)
                    imgAvatar.setImageResource(p2pRecipient.defaultAvatarRes)
                else
                    imgAvatar.setImageResource(R.drawable.ic_user)
            }
        }
    }
}
