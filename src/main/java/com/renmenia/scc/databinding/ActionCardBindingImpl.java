/*
 * Applies a ThemeModel to an action card layout through the data-binding framework. setTheme or
 * setVariable stores the theme, sets a dirty bit and requests a rebind. executeBindings later
 * takes and clears the dirty bits under the object's lock, then pushes the theme's text sizes,
 * subtitle color and background shadow onto three views. The constructor maps the inflated view
 * tree into a ten-slot array, hands the typed views to the superclass and calls invalidateAll so
 * the first pass runs. The setter and the binding pass share dirtyFlags, so every access to it is
 * synchronized.
 */
package com.renmenia.scc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.customviews.LoadingView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ActionCardBindingImpl extends ActionCardBinding {
    /**
     * Maps layout view ids to their slot in the array that mapBindings fills, placing these
     * id-only views at slots 3 to 9; slots 0 to 2 are not listed here.
     */
    public static final SparseIntArray viewIdIndex;

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(ViewIds.card_container, 3);
        viewIdIndex.put(ViewIds.loading_view, 4);
        viewIdIndex.put(ViewIds.leading_icon, 5);
        viewIdIndex.put(ViewIds.trailing_icon, 6);
        viewIdIndex.put(ViewIds.status_text, 7);
        viewIdIndex.put(ViewIds.action_button, 8);
        viewIdIndex.put(ViewIds.description_text, 9);
    }

    /**
     * Bit 0x1 means the theme changed and 0x2 means a full invalidation. Starting at -1 sets every
     * bit, but the constructor's invalidateAll replaces that with 0x2 before any pass.
     */
    public long dirtyFlags = -1L;

    public ActionCardBindingImpl(DataBindingComponent component, @NonNull View root) {
        // 10 is the number of slots, 0 to 9, that the constructor below reads from the returned
        // array.
        this(component, root, ViewDataBinding.mapBindings(component, root, 10, null, viewIdIndex));
    }

    @Override
    public final void setTheme(@Nullable ThemeModel theme) {
        this.theme = theme;
        synchronized (this) {
            // OR keeps bits that are already pending, so setting a theme before the next pass does
            // not drop an earlier invalidation.
            dirtyFlags |= 0x1L;
        }
        // 57 is the theme's binding id, the same one setVariable matches.
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long currentFlags;
        // Copying and clearing in one locked step means a setter that runs during the pass sets
        // its bit again and gets a pass of its own instead of being wiped.
        synchronized (this) {
            currentFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        ThemeModel theme = this.theme;
        String subtitleTextColor = null;
        Integer humanDateTextSize = null;
        Integer humanDateSize = null;
        // Mask 0x3 fires on either a theme change or invalidateAll. With a null theme, for example
        // after setTheme(null), all three values stay null and the adapters receive null.
        if ((currentFlags & 0x3L) != 0L && theme != null) {
            subtitleTextColor = theme.getSubtitleTextColor();
            humanDateTextSize = theme.getHumanDateTextSize();
            // humanDateSize holds the title text size, which goes to actionText, while the
            // human-date size goes to subtitleText.
            humanDateSize = theme.getTitleTextSize();
        }
        if ((currentFlags & 0x3L) != 0L) {
            TextViewBindingsKt.bindTextSize(this.subtitleText, humanDateTextSize);
            TextViewBindingsKt.bindTextSize(this.actionText, humanDateSize);
            TextViewBindingsKt.bindTextColor(this.actionText, subtitleTextColor);
            // The theme is passed even when it is null, and the three trailing adapter arguments
            // are given as null.
            ThemeBindingAdapters.bindBackgroundShadow(this.contentLayout, theme, null, null, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set, including the initial -1 and the 0x2 from
            // invalidateAll.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x2 alone already satisfies the 0x3 mask in the
            // binding pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // This class registers no observable field, so every change report is declined.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Only the theme id is accepted. False for any other id tells the caller that the variable
        // does not belong to this layout.
        if (57 == variableId) {
            setTheme((ThemeModel) value);
            return true;
        }
        return false;
    }

    /**
     * The casts depend on the slot order in the array from mapBindings, so the layout and these
     * indices must change together.
     */
    public ActionCardBindingImpl(DataBindingComponent component, View root, Object[] views) {
        super(component, root,
                (OutlinedButton) views[8],
                (AppCompatImageView) views[5],
                (GDTextView) views[9],
                (GDTextView) views[1],
                (GDTextView) views[2],
                (ConstraintLayout) views[0],
                (ConstraintLayout) views[3]);

        AppCompatImageView trailingIcon = (AppCompatImageView) views[6];
        LoadingView loadingView = (LoadingView) views[4];
        GDTextView statusText = (GDTextView) views[7];
        // Clearing the tags used to locate these views and then tagging the root links the view
        // tree back to this binding.
        this.subtitleText.setTag(null);
        this.actionText.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so theme styling runs once even if setTheme is never
        // called.
        invalidateAll();
    }
}
