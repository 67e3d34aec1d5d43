/*
 * A relative layout that shows a TextView cut to a character limit, with a tappable ellipsis image
 * that toggles between the cut and the full text. setExpandTextValue stores fullText and resets
 * the view to collapsed. updateExpandState then trims or restores the text and schedules
 * positionEllipsis on the main looper 200 ms later. Clicking the image flips expanded and runs
 * updateExpandState again.
 */
package com.renmenia.commonui.components.expandTextView

import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.renmenia.commonui.databinding.RelativeContentBinding
import com.renmenia.commonui.ext.findActivity
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

/**
 * This class is used for setting view for 'Read more'  functionality to TextView
 */
class GDExpandTextView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs),
    KoinComponent {
    private var expanded: Boolean = false
    var fullText: String = ""
    var ellipsisDrawable: Drawable? = null
    /**
     * Despite the name, this limits characters, not lines; -1 (also the value when the attribute
     * is missing) or 0 disables trimming.
     */
    private var maxLines: Int = -1
    var ellipsisImage: ImageView? = null
    val binding: RelativeContentBinding

    private val theme: ThemeModel by lazy(KoinPlatformTools.defaultLazyMode(), ExpandTextThemeResolver(this))

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.gd_sdk_commonui_gd_expand_text_view,
            this,
            true
        )

        context.obtainStyledAttributes(attrs, R.styleable.GDExpandTextView).apply {

            if (hasValue(R.styleable.GDExpandTextView_ellipsisDrawable)) {
                ellipsisDrawable = getDrawable(R.styleable.GDExpandTextView_ellipsisDrawable)
            }

            maxLines = getInteger(R.styleable.GDExpandTextView_maxLines, -1)
        }
    }

    /**
     * This method is used to trim the text when maxLines is set
     */
    private fun trimText(): Boolean {
        if (maxLines == -1 || maxLines == DEFAULT_INDEX) return false

        val messageText: CharSequence = binding.textView.text

        // Trims only while collapsed and only when the text is longer than the limit; for example,
        // maxLines 10 and a 25-character text keep the first 10 characters.
        return if (!expanded && messageText.length > maxLines) {
            binding.textView.text = messageText.toString().subSequence(0, maxLines)
            true
        } else false
    }

    /**
     * Shows the trimmed or the full text and repositions the ellipsis image
     */
    private fun updateExpandState() {
        // Hides the current image first; a trim then creates a fresh ImageView, so a previously
        // added image stays in the layout hidden.
        ellipsisImage?.visibility = GONE

        if (trimText()) {

            ellipsisImage = ImageView(context)
            postPositionEllipsis()

        } else {

            // Reached when nothing was trimmed, either because the text is short or because the
            // view is expanded; the full text is shown with no line cap, and the image reappears
            // only when expanded.
            binding.textView.maxLines = Int.MAX_VALUE
            binding.textView.text = this.fullText
            if (expanded) ellipsisImage?.visibility = VISIBLE
            postPositionEllipsis()
        }
    }

    /**
     * This method is used to set text to TextView
     */
    fun setExpandTextValue(value: String) {
        binding.textView.text = value
        this.fullText = value
        expanded = false
        updateExpandState()
    }

    private fun postPositionEllipsis() {
        // The delay gives the TextView time to lay out the new text before positionEllipsis reads
        // its layout.
        Handler(Looper.getMainLooper()).postDelayed({
            positionEllipsis(this)
        }, 200) // Delay in milliseconds
    }

    override fun getKoin(): Koin =
        (findActivity() as? ComponentCallbacks)?.getKoin() ?: super.getKoin()

    companion object {
        private const val DEFAULT_INDEX = 0

        private fun positionEllipsis(view: GDExpandTextView) {

            // Does nothing while no image exists, for example when the text never needed trimming.
            view.ellipsisImage?.let { image ->
                val layout = view.binding.textView.layout
                val lastCharLine =
                    layout.getLineForOffset(view.binding.textView.text.length - 1)
                val lastCharRightX =
                    layout.getPrimaryHorizontal(view.binding.textView.text.length - 1).toInt()
                val lastCharTopY = layout.getLineTop(lastCharLine)

                view.ellipsisImage?.tag = "ELLIPSIZE_IMAGEVIEW"
                view.ellipsisDrawable?.let { view.ellipsisImage?.setImageDrawable(it) }

                // The icon's side is the average line height; for example, a 120 px layout with 3
                // lines gives 40 px.
                val size = layout.height / layout.lineCount
                val params =
                    LayoutParams(size, size)


                // If the icon would pass the right edge after the last character, it moves to the
                // left edge two sizes below that line's top; otherwise it sits on the same line,
                // half a size after the character.
                if (lastCharRightX + size > layout.width) {

                    params.topMargin = lastCharTopY + size * 2
                    params.leftMargin = 0

                } else {

                    params.topMargin = lastCharTopY
                    params.leftMargin = lastCharRightX + size / 2
                }

                (image.parent as? ViewGroup)?.removeView(image)
                // The preceding removeView lets the same image be re-added on each toggle, since
                // addView fails on a child that already has a parent.
                view.binding.rootLayout.addView(image)
                view.ellipsisImage?.layoutParams = params
                view.ellipsisImage?.setOnClickListener {
                    onEllipsisClick(view, it)
                }
            }
        }

        private fun onEllipsisClick(expandTextView: GDExpandTextView, clickedView: View) {
            // Expanding makes trimText return false, which restores fullText and shows the image;
            // collapsing trims the text again and creates a new image.
            expandTextView.expanded = !expandTextView.expanded
            expandTextView.updateExpandState()
        }
    }
}
