/*
 * Binds four variables (a ThemeModel card and the showHeader, showActions and showFooter flags)
 * onto the views of a card layout. Each setter stores its value, sets one bit in dirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits under the same lock and
 * redoes only the view groups that a set bit touches. The theme colours, backgrounds and corners
 * go through ThemeBindingAdapters, while the three flags switch visibility and one horizontal
 * bias. invalidateAll sets the bit that forces every group on the next pass.
 */
package com.renmenia.managecard.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.card.MaterialCardView
import com.renmenia.commonui.components.buttons.BorderlessButton
import com.renmenia.commonui.components.textView.GDTextView
import com.renmenia.commonui.components.toolbar.GDToolbar
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.theme.ThemeBindingAdapters
import com.renmenia.theme.model.ThemeModel

/**
 * Each slot of the bindings array holds the view that mapBindings found for one index, and each
 * slot is cast to the type the superclass field expects; a layout whose view at an index has
 * another type makes the cast throw while the binding is being built.
 */
class ManageCardItemBindingImpl(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : CardScreenBinding(bindingComponent, root, bindings[11] as GDTextView, bindings[12] as GDTextView, bindings[2] as MaterialCardView, bindings[17] as BorderlessButton, bindings[10] as GDTextView, bindings[4] as ImageView, bindings[6] as ConstraintLayout, bindings[13] as GDTextView, bindings[8] as GDTextView, bindings[1] as GDTextView, bindings[7] as GDTextView, bindings[16] as GDTextView, bindings[9] as GDToolbar, bindings[5] as ConstraintLayout) {
    companion object {
        /**
         * Maps view ids to slots in the 18-entry bindings array, so that mapBindings stores each
         * view under the index the constructor later reads.
         */
        val viewIndexMap = SparseIntArray().apply {
            put(ViewIds.toolbar, 9)
            put(ViewIds.titleText, 10)
            put(ViewIds.primaryLabel, 11)
            put(ViewIds.secondaryLabel, 12)
            put(ViewIds.descriptionText, 13)
            put(ViewIds.leadingIcon, 14)
            put(ViewIds.trailingIcon, 15)
            put(ViewIds.footnoteText, 16)
            put(ViewIds.actionButton, 17)
        }
    }

    /**
     * Bit 0x1 is showActions, 0x2 card, 0x4 showFooter, 0x8 showHeader and 0x10 the full
     * invalidate; all reads and writes happen inside synchronized(this).
     */
    var dirtyFlags = -1L

    /**
     * Slot 0 holds this container and slot 3 the second content layout; the superclass has no
     * field for either, so this class keeps them.
     */
    val containerLayout: ConstraintLayout

    val contentLayout2: ConstraintLayout

    /**
     * Each bound view's tag is cleared and setRootTag attaches this binding to the root.
     * invalidateAll then sets dirtyFlags to 0x10, so the first pass applies every group.
     */
    init {
        cardView.setTag(null)
        logoView.setTag(null)
        contentLayout.setTag(null)
        containerLayout = bindings[0] as ConstraintLayout
        containerLayout.setTag(null)
        contentLayout2 = bindings[3] as ConstraintLayout
        contentLayout2.setTag(null)
        dateView.setTag(null)
        amountView.setTag(null)
        statusView.setTag(null)
        rootLayout.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Builds the bindings array from the root's view tree before the primary constructor reads it
     * by index.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 18, null, viewIndexMap)
    )

    /**
     * Every setter follows the same order: store the field, OR in its dirty bit under the lock,
     * notify with the id that setVariable also accepts, then request a rebind.
     */
    override fun setCard(model: ThemeModel?) {
        mCard = model
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(57)
        super.requestRebind()
    }

    override fun setShowHeader(showHeader: Boolean?) {
        this.mShowHeader = showHeader
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        notifyPropertyChanged(24)
        super.requestRebind()
    }

    override fun setShowActions(showActions: Boolean?) {
        this.mShowActions = showActions
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(27)
        super.requestRebind()
    }

    override fun setShowFooter(showFooter: Boolean?) {
        this.mShowFooter = showFooter
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(29)
        super.requestRebind()
    }

    /**
     * Snapshots the dirty bits and resets them to 0 inside one lock, so a setter that runs during
     * the pass sets a fresh bit for the next pass and is not lost. All values are computed first,
     * and then only the masked groups are applied.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val cardDrawableStartMargin: Boolean? = mShowActions
        var amountBackground: String? = null
        var iconUrl: String? = null
        var iconColor: String? = null
        val card: ThemeModel? = mCard
        val card2: Boolean? = mShowFooter
        val contentLayoutVisibility: Int
        val showHeader: Boolean? = mShowHeader
        var dateViewLayoutParamsBias = 0f
        var contentBackground: String? = null
        var backgroundUrl: String? = null
        val cardViewBackgroundTopRightCorner: Int?

        // 1. Calculate visibility for contentLayout
        val contentLayoutVisibilityBool = cardDrawableStartMargin ?: false
        // A null showActions counts as false, so contentLayout is GONE.
        contentLayoutVisibility = if (!contentLayoutVisibilityBool) View.GONE else View.VISIBLE

        // 2. Extract theme model properties if card is available
        if (card != null) {
            // With a null card, all five theme strings stay null and the corner value is null, but
            // the adapters are still called with those nulls whenever the 0x12 mask matches.
            backgroundUrl = card.cardBackground
            contentBackground = card.contentBackground
            iconUrl = card.iconTint
            iconColor = card.statusTextColor
            amountBackground = card.containerBackground
            cardViewBackgroundTopRightCorner = card.cornerRadius
        } else {
            cardViewBackgroundTopRightCorner = null
        }

        // 3. Calculate visibility for rootLayout
        val rootVisibility = if (!(card2 ?: false)) View.GONE else View.VISIBLE

        // 4. Handle dateViewLayoutParamsBias and amountVisibility
        val isShowHeader = showHeader ?: false
        val amountVisibility: Int
        // For example, showHeader false or null gives a bias of 1f and a GONE amountView, while
        // true leaves the bias at 0f and makes amountView VISIBLE.
        if (!isShowHeader) {
            dateViewLayoutParamsBias = 1f
            amountVisibility = View.GONE
        } else {
            amountVisibility = View.VISIBLE
        }

        // 5. Execute Bindings
        if ((dirtyFlags and 0x12L) != 0L) {
            // Runs on bit 0x2 (card) or 0x10 (full invalidate). For example, calling only setCard
            // leaves dirtyFlags at 0x2, 0x2 and 0x12 is nonzero, and this is the only group that
            // runs.
            ThemeBindingAdapters.bindBackgroundCorners(cardView, cardViewBackgroundTopRightCorner, backgroundUrl, null)
            ThemeBindingAdapters.bindColorFilter(logoView, iconUrl)
            ThemeBindingAdapters.bindBackgroundCorners(contentLayout, cardViewBackgroundTopRightCorner, contentBackground, null)
            ThemeBindingAdapters.bindOuterCornerBackground(containerLayout, null, amountBackground, null, null)
            // The shadow adapter needs a non-null model, so a null card skips the shadow on
            // contentLayout2 but not the other adapters.
            card?.let { ThemeBindingAdapters.bindBackgroundShadow(contentLayout2, it, null, null, null) }
            ThemeBindingAdapters.bindTextColor(statusView, iconColor)
            ThemeBindingAdapters.bindBackgroundCorners(rootLayout, cardViewBackgroundTopRightCorner, contentBackground, null)
        }
        // Here 0x11 pairs the showActions bit with the full invalidate bit; the masks 0x18 and
        // 0x14 below do the same for showHeader and showFooter.
        if ((dirtyFlags and 0x11L) != 0L) {
            contentLayout.visibility = contentLayoutVisibility
        }
        if ((dirtyFlags and 0x18L) != 0L) {
            // The bias is applied only when its text form parses as a float
            dateViewLayoutParamsBias.toString().toFloatOrNull()?.let { bias ->
                dateView.setLayoutParams(
                    (dateView.getLayoutParams() as ConstraintLayout.LayoutParams).apply {
                        horizontalBias = bias
                    }
                )
            }
            amountView.visibility = amountVisibility
        }
        if ((dirtyFlags and 0x14L) != 0L) {
            rootLayout.visibility = rootVisibility
        }
    }

    /**
     * Returns true while any bit, including the 0x10 invalidate bit, is still waiting for
     * executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Sets the flags to exactly 0x10 rather than OR-ing it in, and this single bit matches every
     * mask in executeBindings.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L
        }
        super.requestRebind()
    }

    /**
     * Sends each known variable id to its setter and returns false for any other id. A value of
     * the wrong type makes the cast throw ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return when {
            27 == variableId -> {
                setShowActions(variable as Boolean?)
                true
            }

            57 == variableId -> {
                setCard(variable as ThemeModel?)
                true
            }

            29 == variableId -> {
                setShowFooter(variable as Boolean?)
                true
            }

            24 == variableId -> {
                setShowHeader(variable as Boolean?)
                true
            }

            else -> false
        }
    }

    /**
     * No observable fields are registered, so a field change never triggers a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }
}
