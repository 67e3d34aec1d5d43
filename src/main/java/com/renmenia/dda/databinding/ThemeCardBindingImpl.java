/*
 * Binds a ThemeModel and two Boolean flags onto an inflated layout, using view fields plus
 * mFeeApplied and mContinueEnabled inherited from CheckingAccountBinding. Each setter stores its
 * value, ORs a bit into mDirtyFlags under the object's lock and requests a rebind. executeBindings
 * later takes and clears those bits in one step and updates only the views that depend on the
 * changed inputs. The theme drives text sizes, fonts, colors, corners and shadows. feeApplied
 * shows or hides detailsContainer. continueEnabled picks the titleText string and which theme
 * color is applied to title.
 */
package com.renmenia.dda.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.renmenia.commonui.components.CardLockView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ThemeCardBindingImpl extends CheckingAccountBinding {

    /**
     * Maps view ids that carry no binding tag to their slots 13 to 19 in the bindings array, after
     * the tagged views.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(ViewIds.toolbar, 13);
        viewIdMap.put(ViewIds.content_container, 14);
        viewIdMap.put(ViewIds.header_image, 15);
        viewIdMap.put(ViewIds.description_text, 16);
        viewIdMap.put(ViewIds.details_layout, 17);
        viewIdMap.put(ViewIds.info_text, 18);
        viewIdMap.put(ViewIds.swipe_refresh, 19);
    }
    @NonNull
    public final GDTextView titleText;

    public ThemeCardBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 20-slot array: tagged views go to their
        // tag index, and views listed in viewIdMap go to the mapped slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, viewIdMap));
    }
    public ThemeCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the superclass constructor's parameters, and each cast picks that
        // parameter's view from its slot. Moving a view in the layout means updating these
        // indices.
        super(bindingComponent, root
            , (GDTextView) bindings[2]
            , (ImageView) bindings[15]
            , (MaterialCardView) bindings[7]
            , (CardLockView) bindings[8]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[1]
            , (GDTextView) bindings[12]
            , (GDTextView) bindings[16]
            , (GDTextView) bindings[18]
            , (SwipeRefreshLayout) bindings[19]
            , (GDTextView) bindings[6]
            , (GDToolbar) bindings[13]
            , (MaterialCardView) bindings[10]
            , (RecyclerView) bindings[11]
            , (GDTextView) bindings[9]
            );
        // During mapBindings these views carried a tag as a binding marker; it is cleared once
        // each view has been captured.
        this.title.setTag(null);
        this.card.setTag(null);
        this.lockView.setTag(null);
        this.container.setTag(null);
        this.image.setTag(null);
        this.detailsContainer.setTag(null);
        // titleText has no field in the superclass, so it is taken from slot 3 here instead of
        // being passed up.
        this.titleText = (GDTextView) bindings[3];
        this.titleText.setTag(null);
        this.arrowIcon.setTag(null);
        this.label1.setTag(null);
        this.actionText.setTag(null);
        this.bottomCard.setTag(null);
        this.recyclerView.setTag(null);
        this.footerText.setTag(null);
        // Tags root with this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full bind so every view gets its initial values.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            setTheme((ThemeModel) variable);
        }
        else if (40 == variableId) {
            setFeeApplied((Boolean) variable);
        }
        else if (39 == variableId) {
            setContinueEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTheme(ThemeModel Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            // Bit 0x1 marks theme-dependent views. The lock keeps the read-and-clear in
            // executeBindings from losing a bit set on another thread.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public final void setContinueEnabled(Boolean ContinueEnabled) {
        this.mContinueEnabled = ContinueEnabled;
        synchronized(this) {
            // Bit 0x4 covers titleText's string and title's color, which both depend on
            // continueEnabled.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public final void setFeeApplied(Boolean FeeApplied) {
        this.mFeeApplied = FeeApplied;
        synchronized(this) {
            // Bit 0x2 covers only the visibility of detailsContainer.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags in one locked step means a setter that runs during this
        // pass sets fresh bits for another pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ThemeModel theme = mTheme;
        Boolean feeApplied = mFeeApplied;
        Boolean continueEnabled = mContinueEnabled;
        Integer bodyTextSize;
        String titleFontFamily;
        Integer cornerRadius;
        String cardColor;
        String bodyFontStyle;
        Integer titleTextSize;
        String backgroundColor;
        String accentColor;
        // Mask 0x9 means theme or full rebind. With a null theme every derived value stays null,
        // and the adapters below receive nulls.
        if ((dirtyFlags & 0x9L) != 0L && theme != null) {
            bodyTextSize = theme.getBodyTextSize();
            titleFontFamily = theme.getTitleFontFamily();
            cornerRadius = theme.getCornerRadius();
            cardColor = theme.getCardColor();
            bodyFontStyle = theme.getBodyFontStyle();
            accentColor = theme.getAccentColor();
            titleTextSize = theme.getTitleTextSize();
            backgroundColor = theme.getBackgroundColor();
        } else {
            bodyTextSize = null;
            titleTextSize = null;
            titleFontFamily = null;
            cornerRadius = null;
            cardColor = null;
            bodyFontStyle = null;
            accentColor = null;
            backgroundColor = null;
        }
        // Mask 0xa means feeApplied or full rebind. safeUnbox turns null into false, so a null
        // feeApplied hides detailsContainer with View.GONE.
        long feeFlags = dirtyFlags & 0xaL;
        boolean continueEnabledValue = false;
        int feeVisibility;
        if (feeFlags != 0L) {
            boolean feeAppliedValue = ViewDataBinding.safeUnbox(feeApplied);
            if (feeFlags != 0L) {
                // Bits from 0x10 upward are set only on this local copy to record which branch was
                // taken; they never reach mDirtyFlags.
                dirtyFlags |= feeAppliedValue ? 0x200L : 0x100L;
            }
            if (!feeAppliedValue) {
                feeVisibility = View.GONE;
            } else {
                feeVisibility = View.VISIBLE;
            }
        } else {
            // Placeholder only, since detailsContainer.setVisibility runs under the same 0xa mask and
            // never sees this value.
            feeVisibility = 0;
        }
        String titleString;
        // Mask 0xd (theme, continueEnabled or full rebind) is used because title's color depends
        // on both the theme and the flag. The string below uses only 0xc, since it ignores the
        // theme.
        if ((dirtyFlags & 0xdL) != 0L) {
            continueEnabledValue = ViewDataBinding.safeUnbox(continueEnabled);
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= continueEnabledValue ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                // Bit 0x80 selects the theme's secondary text color and 0x40 the primary one. For
                // example, a full rebind with continueEnabled true sets 0x80, so the secondary
                // color is fetched and applied to title.
                if (continueEnabledValue) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                Resources resources;
                int stringId;
                // Strings are read from titleText's resources, so they follow that view's context
                // configuration.
                if (continueEnabledValue) {
                    resources = titleText.getResources();
                    stringId = StringRes.active_title;
                } else {
                    resources = titleText.getResources();
                    stringId = StringRes.inactive_title;
                }
                titleString = resources.getString(stringId);
            } else {
                titleString = null;
            }
        } else {
            titleString = null;
        }
        String headerTextColor;
        String enabledTextColor;
        // Only the color for the chosen branch is fetched; the other stays null.
        if ((0xc0L & dirtyFlags) != 0L) {
            headerTextColor = (dirtyFlags & 0x40L) != 0L && theme != null ? theme.getPrimaryTextColor() : null;
            if ((dirtyFlags & 0x80L) != 0L && theme != null) {
                enabledTextColor = theme.getSecondaryTextColor();
            } else {
                enabledTextColor = null;
            }
        } else {
            headerTextColor = null;
            enabledTextColor = null;
        }
        long headerColorFlags = dirtyFlags & 0xdL;
        if (headerColorFlags != 0L) {
            // When continueEnabled is false, headerTextColor keeps the primary color fetched
            // above; when it is true, the secondary color replaces it.
            if (continueEnabledValue) {
                headerTextColor = enabledTextColor;
            }
        } else {
            headerTextColor = null;
        }
        if (headerColorFlags != 0L) {
            TextViewBindingsKt.bindTextColor(this.title, headerTextColor);
        }
        if ((0x9L & dirtyFlags) != 0L) {
            TextViewBindingsKt.bindTextSize(this.title, titleTextSize);
            TextViewBindingsKt.bindFontFamily(this.title, titleFontFamily);
            // card and bottomCard share cornerRadius, but only card receives cardColor; bottomCard
            // gets a null color.
            ThemeBindingAdapters.bindBackgroundCorners(card, cornerRadius, cardColor, null);
            ThemeBindingAdapters.bindBackgroundShadow(lockView, theme, null, null, null);
            ThemeBindingAdapters.bindBackgroundColor(container, backgroundColor);
            ThemeBindingAdapters.bindColorFilter(image, accentColor);
            ThemeBindingAdapters.bindColorFilter(arrowIcon, accentColor);
            ThemeBindingAdapters.bindBackgroundShadow(label1, theme, null, null, null);
            ThemeBindingAdapters.bindTextColor(actionText, accentColor);
            ThemeBindingAdapters.bindBackgroundCorners(bottomCard, cornerRadius, null, null);
            ThemeBindingAdapters.bindBackgroundShadow(recyclerView, theme, null, null, null);
            TextViewBindingsKt.bindFontWeight(footerText, bodyFontStyle);
            TextViewBindingsKt.bindTextSize(footerText, bodyTextSize);
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            this.detailsContainer.setVisibility(feeVisibility);
        }
        // Runs only when continueEnabled changed or a full rebind is pending, so a theme change
        // alone leaves the text untouched.
        if ((dirtyFlags & 0xcL) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, titleString);
        }
    }
    // dirty flags: 0x1 theme, 0x2 feeApplied, 0x4 continueEnabled, 0x8 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
