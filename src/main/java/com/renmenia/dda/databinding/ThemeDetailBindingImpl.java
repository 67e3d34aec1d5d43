/*
 * Concrete ThemeCardBinding that applies a ThemeModel and the showDetails and locked flags to the
 * inflated views. Setters record a bit in mDirtyFlags and request a rebind. executeBindings
 * snapshots and clears the bits, derives only the values whose inputs changed, and pushes them
 * through theme binding adapters, a visibility change on detailsPanel and a string on
 * subtitleView. The locked flag also decides whether titleView gets the theme's primary or
 * secondary text color, so that color depends on both the theme and the flag. The root
 * ConstraintLayout and statusText are held only here, since the base class has no field for them.
 */
package com.renmenia.dda.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.renmenia.commonui.components.GDProgressView;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ThemeDetailBindingImpl extends ThemeCardBinding {

    /**
     * Views found by id rather than by binding tag, mapped to array slots 13 through 22.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(ViewIds.separator, 13);
        viewIdMap.put(ViewIds.badge_icon, 14);
        viewIdMap.put(ViewIds.content_container, 15);
        viewIdMap.put(ViewIds.action_button, 16);
        viewIdMap.put(ViewIds.container, 17);
        viewIdMap.put(ViewIds.actions_panel, 18);
        viewIdMap.put(ViewIds.item_list, 19);
        viewIdMap.put(ViewIds.label_text, 20);
        viewIdMap.put(ViewIds.footer_panel, 21);
        viewIdMap.put(ViewIds.footer_text, 22);
    }
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final GDTextView statusText;

    public ThemeDetailBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Creates a 23-slot array: tagged views land at their tag index, and the ids in viewIdMap
        // land at the mapped slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, viewIdMap));
    }
    public ThemeDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot index must line up with the ThemeCardBinding constructor parameter in the same
        // position; a mismatch shows up as a ClassCastException or the wrong view in a field.
        super(bindingComponent, root
            , (BorderlessButton) bindings[16]
            , (GDTextView) bindings[4]
            , (GDTextView) bindings[5]
            , (ConstraintLayout) bindings[17]
            , (View) bindings[3]
            , (ImageView) bindings[7]
            , (ImageView) bindings[14]
            , (LinearLayout) bindings[6]
            , (AppCompatImageView) bindings[9]
            , (GDProgressView) bindings[12]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[21]
            , (RecyclerView) bindings[19]
            , (ImageView) bindings[2]
            , (GDTextView) bindings[8]
            , (View) bindings[13]
            , (GDTextView) bindings[1]
            , (GDTextView) bindings[20]
            , (LinearLayout) bindings[18]
            );
        // Only views that carry binding expressions had tags during mapping; clearing them leaves
        // those views with no tag.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.divider.setTag(null);
        this.iconView.setTag(null);
        this.detailsPanel.setTag(null);
        this.arrowIcon.setTag(null);
        // Slot 0 is the root layout itself, kept here for the shadow adapter.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // statusText takes the highlight color and caption text size from the theme.
        this.statusText = (GDTextView) bindings[10];
        this.statusText.setTag(null);
        this.progressView.setTag(null);
        this.thumbnailView.setTag(null);
        this.logoView.setTag(null);
        this.priceText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so no view shows stale values.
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
            setShowDetails((Boolean) variable);
        }
        else if (39 == variableId) {
            setLocked((Boolean) variable);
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
            // Bit 0x1 affects every adapter call under mask 0x9 and, through mask 0xd, titleView's
            // color.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public final void setLocked(Boolean Locked) {
        this.mLocked = Locked;
        synchronized(this) {
            // Bit 0x4 drives subtitleView's text and titleView's color.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public final void setShowDetails(Boolean ShowDetails) {
        this.mShowDetails = ShowDetails;
        synchronized(this) {
            // Bit 0x2 drives only the visibility of detailsPanel.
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
        // Snapshots and resets under the same lock the setters use, so no bit set concurrently is
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ThemeModel theme = mTheme;
        Boolean showDetails = mShowDetails;
        Boolean locked = mLocked;
        String imageTintColor;
        Integer captionTextSize;
        String highlightColor;
        String titleFontFamily;
        String bodyFontFamily;
        String accentColor;
        String labelTextColor;
        Integer titleTextSize;
        String backgroundColor;
        // Theme values are read only when the theme or a full rebind is pending and the theme is
        // non-null; otherwise nulls go to the adapters.
        if ((dirtyFlags & 0x9L) != 0L && theme != null) {
            imageTintColor = theme.getImageTintColor();
            captionTextSize = theme.getCaptionTextSize();
            highlightColor = theme.getHighlightColor();
            titleFontFamily = theme.getTitleFontFamily();
            bodyFontFamily = theme.getBodyFontFamily();
            accentColor = theme.getAccentColor();
            labelTextColor = theme.getLabelTextColor();
            titleTextSize = theme.getTitleTextSize();
            backgroundColor = theme.getBackgroundColor();
        } else {
            imageTintColor = null;
            accentColor = null;
            captionTextSize = null;
            highlightColor = null;
            titleFontFamily = null;
            bodyFontFamily = null;
            labelTextColor = null;
            titleTextSize = null;
            backgroundColor = null;
        }
        long detailsFlags = dirtyFlags & 0xaL;
        boolean lockedValue = false;
        int detailsVisibility;
        if (detailsFlags != 0L) {
            // A null showDetails unboxes to false, giving View.GONE. For example,
            // setShowDetails(true) sets 0x2, mask 0xa matches, and detailsPanel becomes VISIBLE.
            boolean showDetailsValue = ViewDataBinding.safeUnbox(showDetails);
            if (detailsFlags != 0L) {
                dirtyFlags |= showDetailsValue ? 0x200L : 0x100L;
            }
            if (!showDetailsValue) {
                detailsVisibility = View.GONE;
            } else {
                detailsVisibility = View.VISIBLE;
            }
        } else {
            detailsVisibility = 0;
        }
        String statusString;
        if ((dirtyFlags & 0xdL) != 0L) {
            lockedValue = ViewDataBinding.safeUnbox(locked);
            if ((dirtyFlags & 0xcL) != 0L) {
                // These higher bits live only in the local copy and mark the branch taken.
                dirtyFlags |= lockedValue ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                if (lockedValue) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                Resources resources;
                int stringId;
                // locked true selects StringRes.active_title and false selects
                // StringRes.inactive_title. The resources come from subtitleView, the view that
                // shows the result.
                if (lockedValue) {
                    resources = subtitleView.getResources();
                    stringId = StringRes.active_title;
                } else {
                    resources = subtitleView.getResources();
                    stringId = StringRes.inactive_title;
                }
                statusString = resources.getString(stringId);
            } else {
                statusString = null;
            }
        } else {
            statusString = null;
        }
        String titleTextColor;
        String lockedTextColor;
        if ((0xc0L & dirtyFlags) != 0L) {
            // Fetches the primary text color only on the unlocked branch (0x40) and the secondary
            // one only on the locked branch (0x80).
            titleTextColor = (dirtyFlags & 0x40L) != 0L && theme != null ? theme.getPrimaryTextColor() : null;
            if ((dirtyFlags & 0x80L) != 0L && theme != null) {
                lockedTextColor = theme.getSecondaryTextColor();
            } else {
                lockedTextColor = null;
            }
        } else {
            titleTextColor = null;
            lockedTextColor = null;
        }
        // Example: setLocked(true) with a theme already set makes mask 0xd match, lockedValue is
        // true and bit 0x80 is set, so titleView gets the secondary text color. With locked false
        // it keeps the primary color.
        long titleColorFlags = dirtyFlags & 0xdL;
        if (titleColorFlags != 0L) {
            if (lockedValue) {
                titleTextColor = lockedTextColor;
            }
        } else {
            titleTextColor = null;
        }
        if (titleColorFlags != 0L) {
            TextViewBindingsKt.bindTextColor(this.titleView, titleTextColor);
        }
        // arrowIcon and statusText both follow highlightColor, and thumbnailView and logoView both
        // follow imageTintColor, so one theme value restyles each pair together.
        if ((0x9L & dirtyFlags) != 0L) {
            TextViewBindingsKt.bindTextSize(this.titleView, titleTextSize);
            TextViewBindingsKt.bindFontFamily(this.titleView, titleFontFamily);
            ThemeBindingAdapters.bindBackgroundColor(divider, backgroundColor);
            ThemeBindingAdapters.bindColorFilter(iconView, accentColor);
            ThemeBindingAdapters.bindColorFilter(arrowIcon, highlightColor);
            ThemeBindingAdapters.bindBackgroundShadow(mboundView0, theme, null, null, null);
            TextViewBindingsKt.bindTextColor(statusText, highlightColor);
            TextViewBindingsKt.bindTextSize(statusText, captionTextSize);
            ThemeBindingAdapters.bindBackgroundShadow(progressView, theme, null, null, null);
            ThemeBindingAdapters.bindColorFilter(this.thumbnailView, imageTintColor);
            ThemeBindingAdapters.bindColorFilter(logoView, imageTintColor);
            ThemeBindingAdapters.bindTextColor(priceText, labelTextColor);
            TextViewBindingsKt.bindFontFamily(valueText, bodyFontFamily);
        }
        // A theme-only change skips this, since the string does not depend on the theme.
        if ((dirtyFlags & 0xcL) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, statusString);
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            this.detailsPanel.setVisibility(detailsVisibility);
        }
    }
    // dirty flags: 0x1 theme, 0x2 showDetails, 0x4 locked, 0x8 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
