/*
 * A custom LinearLayout that shows a two-faced bank card. It inflates its layout through data
 * binding with the current theme provider, then reads initial text, images and flags from
 * styleable attributes, with setters and callbacks for later changes. A touch down on either face
 * image calls flipCard. flipCard either runs a two-stage 3D rotation that swaps the faces halfway
 * through or, when pinAction is set, hands off to onSetPinAction. onCardFlip hears every flipCard
 * call, including those that end up doing nothing.
 */
package com.aldania.core.extension

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.aldania.go2bank.R
import databinding.LayoutCardViewBinding
import theme.ThemeManager
import theme.ThemeProvider

class BankCardView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), View.OnTouchListener {
    private val cardFrame: FrameLayout
    val mCardFrontView: ConstraintLayout
    private val backCardLayout: ConstraintLayout
    val mCardNumber: TextView
    val mCardDate: TextView
    val mCardUser: TextView
    val mCardCvv: TextView
    val cardFrontImageView: ImageView
    val cardBackImageView: ImageView
    private val dotFont: TextView
    private val dotBack: TextView
    val mCopyNumber: TextView
    /**
     * When true, flipCard calls onSetPinAction instead of animating. It starts from attribute
     * index 9 (default false) and changes through setPinAction.
     */
    private var pinAction = false
    /** The card's back (shown once the card is turned over). */
    val backView: View get() = backCardLayout
    /**
     * The callbacks default to null and are called with safe calls, so leaving one unset makes
     * that action a no-op.
     */
    var onSetPinAction: (() -> Unit)? = null
    var onCardFlip: (() -> Unit)? = null
    var copyNumberAction: (() -> Unit)? = null
    /**
     * Kept between calls so a flip still running can block a new one.
     */
    private var animatorSet: AnimatorSet? = null
    private var flipState = 0
    private var flipCount = 0

    /**
     * Null becomes an empty string, so passing null clears the previous text rather than keeping
     * it.
     */
    fun setCardNumber(value: String?) {
        mCardNumber.text = value ?: ""
    }

    fun setCardDate(value: String?) {
        mCardDate.text = value ?: ""
    }

    fun setCardUser(value: String?) {
        mCardUser.text = value ?: ""
    }

    fun setCardCvv(value: String?) {
        mCardCvv.text = value ?: ""
    }

    /**
     * GONE also removes the space the view takes in the layout, unlike INVISIBLE.
     */
    fun setCopyNumberVisible(visible: Boolean) {
        mCopyNumber.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setCopyNumberEnable(enable: Boolean) {
        mCopyNumber.isEnabled = enable
    }

    fun setPinAction(pinAction: Boolean) {
        this.pinAction = pinAction
    }

    fun flipCard() {
        // Called before the pin check and the running-animation guard, so it fires even when no
        // flip happens.
        onCardFlip?.invoke()
        if (!pinAction) {
            // With the back showing, from is -1 and the card turns the other way. With the front
            // showing, the first half goes 0 to -90 degrees.
            val from = if (backCardLayout.isShown) -1 else 1
            if (animatorSet != null && animatorSet!!.isRunning) {
                return
            }
            val final_cardView = cardFrame
            val flip_id = if (from == -1) -1 else 1
            val duration: Long = 500
            val scale = resources.displayMetrics.density
            // The camera distance scales with density to keep the same perspective on every
            // screen. At density 2 it is 32000.
            final_cardView.cameraDistance = 16000 * scale
            animatorSet = AnimatorSet()
            (animatorSet as AnimatorSet).setTarget(final_cardView)
            val firstRotate = ObjectAnimator()
            firstRotate.duration = duration
            firstRotate.setPropertyName("rotationY")
            // The first half turns the card edge-on (±90 degrees) over 500 ms while shrinking its
            // height to 0.94.
            firstRotate.setFloatValues(0f, -90f * flip_id)
            val lastRotate = ObjectAnimator()
            lastRotate.duration = duration
            lastRotate.setPropertyName("rotationY")
            // The second half waits 500 ms and then goes from +90*flip_id back to 0, so a full
            // flip lasts 1000 ms. For the front-to-back case it jumps from -90 to +90, which looks
            // the same edge-on, and continues in the same direction.
            lastRotate.setFloatValues(90f * flip_id, 0f)
            lastRotate.startDelay = duration
            val first1Rotate = ObjectAnimator()
            first1Rotate.duration = duration
            first1Rotate.setPropertyName("scaleY")
            first1Rotate.setFloatValues(1.0f, 0.94f)
            val last1Rotate = ObjectAnimator()
            last1Rotate.duration = duration
            last1Rotate.setPropertyName("scaleY")
            last1Rotate.setFloatValues(0.94f, 1.0f)
            last1Rotate.startDelay = duration
            firstRotate.setTarget(final_cardView)
            lastRotate.setTarget(final_cardView)
            first1Rotate.setTarget(final_cardView)
            last1Rotate.setTarget(final_cardView)
            (animatorSet as AnimatorSet).playTogether(firstRotate, lastRotate, first1Rotate, last1Rotate)
            (animatorSet as AnimatorSet).start()
            // Swap the visible card face once the first half of the rotation is done
            cardFrame.postDelayed({
                // This runs at the edge-on moment. isShown is true only if the back and all its
                // ancestors are visible, and the result decides which face and which indicator dot
                // become active.
                val showFront = backCardLayout.isShown
                mCardFrontView.visibility = if (showFront) View.VISIBLE else View.GONE
                backCardLayout.visibility = if (showFront) View.GONE else View.VISIBLE
                dotFont.isSelected = showFront
                dotBack.isSelected = !showFront
            }, duration)
        } else {
            onSetPinAction?.invoke()
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Only ACTION_DOWN flips and is consumed. Other events go to this view's own onTouchEvent.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            flipCard()
            return true
        }
        return onTouchEvent(event)
    }

    init {
        // Attached to this layout, so the findViewById calls below resolve inside the inflated
        // card.
        val binding = DataBindingUtil.inflate<LayoutCardViewBinding>(LayoutInflater.from(context), R.layout.layout_card_view, this, true)
        binding.themeProvider = ThemeManager.instance.themeProvider as ThemeProvider?
        cardFrame = findViewById(R.id.frame)
        mCardFrontView = findViewById(R.id.ll_card_font)
        backCardLayout = findViewById(R.id.ll_card_back)
        mCardNumber = findViewById(R.id.tv_card_number)
        mCardDate = findViewById(R.id.tv_card_date)
        mCardUser = findViewById(R.id.tv_card_user)
        mCardCvv = findViewById(R.id.tv_card_cvv)
        mCopyNumber = findViewById(R.id.tv_copy_number)
        cardFrontImageView = findViewById(R.id.iv_font_card_glide)
        cardBackImageView = findViewById(R.id.iv_back_card_glide)
        // Only the two face images listen for touches, so touching the text or the copy control
        // does not flip the card.
        cardFrontImageView.setOnTouchListener(this)
        cardBackImageView.setOnTouchListener(this)
        dotFont = findViewById(R.id.dot_font)
        dotBack = findViewById(R.id.dot_back)
        mCopyNumber.setOnClickListener {
            copyNumberAction?.invoke()
        }
        // Attributes are read by raw index: 3 and 0 are the front and back drawables, and 4, 2, 6
        // and 1 are the number, date, user and cvv. Index 7 is copy enabled (default false), 9 is
        // the pin action (default false) and 8 is copy visibility (default true).
        val mCardBackground = context.obtainStyledAttributes(attrs, R.styleable.BankCardView)
        cardFrontImageView.setImageDrawable(mCardBackground.getDrawable(3))
        cardBackImageView.setImageDrawable(mCardBackground.getDrawable(0))
        val mCardNumbers = mCardBackground.getText(4)
        mCardNumber.text = mCardNumbers
        val date = mCardBackground.getText(2)
        mCardDate.text = date
        val cardUser = mCardBackground.getText(6)
        mCardUser.text = cardUser
        val cvv = mCardBackground.getText(1)
        mCardCvv.text = cvv
        val isEnable = mCardBackground.getBoolean(7, false)
        mCopyNumber.isEnabled = isEnable
        pinAction = mCardBackground.getBoolean(9, false)
        val copyNumberVisible = mCardBackground.getBoolean(8, true)
        mCopyNumber.visibility = if (copyNumberVisible) View.VISIBLE else View.GONE
        // The TypedArray must not be read after recycle, so every value is taken from it first.
        mCardBackground.recycle()
    }
}
