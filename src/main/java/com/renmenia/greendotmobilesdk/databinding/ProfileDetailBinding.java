/*
 * Binds the profile menu layout to a ThemeModel. The constructor resolves nineteen slots from the
 * view tree, passes fifteen of them to ProfileBinding, keeps the root LinearLayout and one
 * ImageView itself, and triggers a first pass. Each pass copies seven theme values out of the
 * model and sends them to cards, lists, text views, images and layouts through
 * ThemeBindingAdapters and TextViewBindingsKt. setModel and invalidateAll only mark dirty bits and
 * schedule a rebind.
 */
package com.renmenia.greendotmobilesdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.renmenia.greendotmobilesdk.ViewIds;

public final class ProfileDetailBinding extends ProfileBinding {
    @NonNull
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // toolbar and scrollView take slots 14 and 15, but neither is stored in a field; avatar,
        // button and subtitleOne take slots 16 to 18.
        sViewsWithIds.put(ViewIds.toolbar, 14);
        sViewsWithIds.put(ViewIds.scrollView, 15);
        sViewsWithIds.put(ViewIds.avatar, 16);
        sViewsWithIds.put(ViewIds.button, 17);
        sViewsWithIds.put(ViewIds.subtitleOne, 18);
    }
    /**
     * Bit 0x1 is set by setModel and bit 0x2 by invalidateAll; the -1 start is overwritten by the
     * constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
    /**
     * Slot 0, the root layout, which receives the model's background color.
     */
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * Slot 2, an image tinted with the marketing color.
     */
    @NonNull
    public final ImageView mboundView2;
    public ProfileDetailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the slot count, one more than the highest slot index, 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    public ProfileDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.card.MaterialCardView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[8]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[18]
            , (android.widget.ImageView) bindings[4]
            , (com.renmenia.commonui.components.imageview.AvatarImageView) bindings[16]
            , (com.renmenia.commonui.components.buttons.OutlinedButton) bindings[17]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[11]
            );
        // Lookup tags are cleared only on tagged views; avatar, button and subtitleOne were found
        // by id and are skipped.
        this.cardOne.setTag(null);
        this.listOne.setTag(null);
        this.titleOne.setTag(null);
        this.imageOne.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.titleTwo.setTag(null);
        this.cardTwo.setTag(null);
        this.listTwo.setTag(null);
        this.rowLayout.setTag(null);
        this.textThree.setTag(null);
        this.cardThree.setTag(null);
        this.listThree.setTag(null);
        this.textFour.setTag(null);
        setRootTag(root);
        // Schedules the first pass; if no model is set by then, every adapter receives nulls.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 57 is the only accepted variable; a value that is not a ThemeModel throws
        // ClassCastException in the cast.
        if (57 == variableId) {
            setModel((com.renmenia.theme.model.ThemeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setModel(com.renmenia.theme.model.ThemeModel Model) {
        // The field is written before the dirty bit, so any pass triggered by the bit sees the new
        // model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners on this binding with id 57, the same id setVariable
        // accepts.
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setModel on another thread after this point sets
        // its bit again and is handled by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All seven values start null and stay null when model is null; they are still passed to
        // the adapters below.
        java.lang.String modelMarketingColor = null;
        com.renmenia.theme.model.ThemeModel model = mModel;
        java.lang.String modelDividerColor = null;
        java.lang.Integer modelSubtitleSize = null;
        java.lang.Integer modelCornerRadius = null;
        java.lang.String modelBackgroundColor = null;
        java.lang.Integer modelTitleSize = null;
        java.lang.String modelPrimaryColor = null;

        // 0x3 masks both dirty bits, so flags of 1 after setModel or 2 after invalidateAll both
        // give a nonzero result.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.getMarketingColor()
                    modelMarketingColor = model.getMarketingColor();
                    // read model.getDividerColor()
                    modelDividerColor = model.getDividerColor();
                    // read model.getSubtitleSize()
                    modelSubtitleSize = model.getSubtitleSize();
                    // read model.getTitleSize()
                    modelTitleSize = model.getTitleSize();
                    // read model.getBackgroundColor()
                    modelBackgroundColor = model.getBackgroundColor();
                    // read model.getPrimaryColor()
                    modelPrimaryColor = model.getPrimaryColor();
                    // read model.getCornerRadius()
                    modelCornerRadius = model.getCornerRadius();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // The same corner radius goes to all three cards, with null for the two other
                // parameters.
                com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.cardOne, modelCornerRadius, null, null);
                com.renmenia.theme.ThemeBindingAdapters.bindDivider(this.listOne, modelDividerColor);
                // Each shadow call receives the whole model, possibly null, rather than a single
                // extracted value.
                com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.listOne, model, null, null, null);
                // titleOne and textFour take the subtitle size, while titleTwo takes the title
                // size.
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.titleOne, modelSubtitleSize);
                // imageOne is tinted with the background color; mboundView2 uses the marketing
                // color, which also colors textThree's text.
                com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.imageOne, modelBackgroundColor);
                com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.mboundView0, modelBackgroundColor);
                com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.mboundView2, modelMarketingColor);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.titleTwo, modelTitleSize);
                com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.cardTwo, modelCornerRadius, null, null);
                com.renmenia.theme.ThemeBindingAdapters.bindDivider(this.listTwo, modelDividerColor);
                com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.listTwo, model, null, null, null);
                // rowLayout takes the primary color, while mboundView0 takes the background color.
                com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.rowLayout, modelPrimaryColor);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.textThree, modelMarketingColor);
                com.renmenia.theme.ThemeBindingAdapters.bindBackgroundCorners(this.cardThree, modelCornerRadius, null, null);
                com.renmenia.theme.ThemeBindingAdapters.bindDivider(this.listThree, modelDividerColor);
                com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.listThree, model, null, null, null);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.textFour, modelSubtitleSize);
        }
    }
}
