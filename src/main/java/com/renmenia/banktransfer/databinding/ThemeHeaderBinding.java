/*
 * Concrete header binding that keeps pending work in a bit set. Bit 1 is the title, bit 2 the
 * theme, and bit 4 requests a full rebind. Each setter stores its value, sets its bit, notifies
 * listeners and requests a rebind. executeBindings later reads and clears the bits under the
 * object lock, then touches only the views whose inputs changed: the formatted title text, or the
 * theme's text size, colors and color filters.
 */
package com.renmenia.banktransfer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class ThemeHeaderBinding extends ThemeHeaderBaseBinding {

    /**
     * Maps views found by id, rather than by binding tag, to their slot in the object array that
     * mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 6 to 11 follow the tag-bound slots 0 to 5; each index must match the cast used in
        // the constructor.
        int[] numArray = {6, 7, 8, 9, 10, 11};
        int[] nArray = {ViewIds.toolbar, ViewIds.header_image, ViewIds.header_primary_text,
                ViewIds.header_secondary_text, ViewIds.subtitle_text, ViewIds.back_button};
        sViewsWithIds.put(nArray[0], numArray[0]);
        sViewsWithIds.put(nArray[1], numArray[1]);
        sViewsWithIds.put(nArray[2], numArray[2]);
        sViewsWithIds.put(nArray[3], numArray[3]);
        sViewsWithIds.put(nArray[4], numArray[4]);
        sViewsWithIds.put(nArray[5], numArray[5]);
    }

    public long mDirtyFlags;

    @NonNull
    public final ConstraintLayout mboundView1;

    public ThemeHeaderBinding(DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 12 is the size of the object array: slots 0 to 5 come from binding tags and slots 6 to
        // 11 from sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, null, sViewsWithIds));
    }

    public ThemeHeaderBinding(DataBindingComponent dataBindingComponent, View view, Object[] objectArray) {
        // Slot indexes must stay in step with the layout. For example, slot 11 is the back button
        // mapped by id and slot 2 is the tag-bound title text. A wrong slot fails here with a
        // ClassCastException.
        super(
                dataBindingComponent,
                view,
                (BorderlessButton) objectArray[11],
                (GDTextView) objectArray[2],
                (FrameLayout) objectArray[5],
                (ImageView) objectArray[4],
                (ImageView) objectArray[3],
                (GDToolbar) objectArray[6],
                (GDTextView) objectArray[10]
        );

        // -1 sets every bit for the moment; invalidateAll below narrows the set to the full-rebind
        // bit 4.
        mDirtyFlags = -1L;

        // Clears the binding tags that mapBindings used to find these views, leaving each view's
        // tag free for other use.
        super.titleText.setTag(null);
        super.contentFrame.setTag(null);
        super.iconImage.setTag(null);
        super.logoImage.setTag(null);
        ((LinearLayoutCompat) objectArray[0]).setTag(null);
        this.mboundView1 = (ConstraintLayout) objectArray[1];
        this.mboundView1.setTag(null);

        // Stores this binding on the root view so the binding framework can find it from the view
        // later.
        setRootTag(view);
        // Sets bit 4 and requests a rebind, so the first executeBindings applies both the title
        // and the theme.
        invalidateAll();
    }

    @Override
    public final void setTheme(ThemeModel theme) {
        this.theme = theme;
        // The lock matches the one in executeBindings, so a flag set while bindings run is either
        // seen or kept for the next pass.
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        // 57 is the same id that setVariable routes to setTheme.
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // 50 is the same id that setVariable routes to setTitle.
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String iconColor;
        String backgroundColor;
        String secondaryBackgroundColor;
        Integer textSize;
        String formattedTitle;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reads and clears the flags together, so a setter called while the views are updated
            // sets a fresh bit and triggers another pass.
            this.mDirtyFlags = 0L;
        }
        String title = this.title;
        ThemeModel themeModel = this.theme;
        // Mask 5 covers bits 1 and 4. For example, after setTitle alone the flags are 1, so
        // titleDirty is nonzero and themeDirty (mask 6) is 0: only the text is updated.
        long titleDirty = dirtyFlags & 5L;
        if (titleDirty == 0L) {
            formattedTitle = null;
        } else {
            // Runs even when title is null; the null is passed to getString as the format
            // argument.
            formattedTitle = super.titleText.getResources().getString(
                    StringRes.header_title_format,
                    title
            );
        }
        long themeDirty = dirtyFlags & 6L;
        // With a null theme, all four values stay null and are still passed to the adapters below,
        // since themeDirty alone decides whether they run.
        if (themeDirty != 0L && themeModel != null) {
            textSize = themeModel.getTextSize();
            secondaryBackgroundColor = themeModel.getSecondaryBackgroundColor();
            backgroundColor = themeModel.getBackgroundColor();
            iconColor = themeModel.getIconColor();
        } else {
            textSize = null;
            secondaryBackgroundColor = null;
            backgroundColor = null;
            iconColor = null;
        }
        if (titleDirty != 0L) {
            TextViewBindingAdapter.setText(super.titleText, formattedTitle);
        }
        if (themeDirty != 0L) {
            // Text size goes only to the title view. The secondary background goes to the content
            // frame, the primary background to the inner ConstraintLayout, and the icon color to
            // both images.
            TextViewBindingsKt.bindTextSize(super.titleText, textSize);
            ThemeBindingAdapters.bindBackgroundColor(super.contentFrame, secondaryBackgroundColor);
            ThemeBindingAdapters.bindColorFilter(super.iconImage, iconColor);
            ThemeBindingAdapters.bindColorFilter(super.logoImage, iconColor);
            ThemeBindingAdapters.bindBackgroundColor(this.mboundView1, backgroundColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, because invalidateAll sets
            // bit 4.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces, rather than adds to, the pending bits; 4 alone makes both masks, 5 and 6,
            // match.
            this.mDirtyFlags = 4L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false so the caller knows the variable does not belong to this
        // layout. A value of the wrong type throws ClassCastException at the cast.
        if (50 == variableId) {
            this.setTitle((String) variable);
        } else if (57 == variableId) {
            this.setTheme((ThemeModel) variable);
        } else {
            return false;
        }
        return true;
    }

}
