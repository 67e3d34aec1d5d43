/*
 * Applies one ThemeModel to the detail layout's views. The constructor maps 24 view slots, hands
 * most of them to the base class, keeps the row and button layouts itself, and calls invalidateAll
 * so the first pass runs. setModel sets dirty bit 0x1 and requests a rebind. executeBindings
 * snapshots and clears the bits, reads seven theme values once, and pushes them to text colors,
 * sizes, a font weight, an icon tint, divider and layout backgrounds, a modal background and a
 * shadow. Because the 0x3 mask covers both bits, every pass re-applies all of these together.
 */
package com.renmenia.debitcardtransfer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.renmenia.commonui.components.buttons.SlideButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class TransactionDetailBindingImpl extends TransactionDetailBinding {

    /**
     * Slots 15 to 23 come from this id map; the lower indices are matched by binding tags in the
     * layout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.sectionLabel, 15);
        sViewsWithIds.put(ViewIds.valueLabel4, 16);
        sViewsWithIds.put(ViewIds.valueLabel5, 17);
        sViewsWithIds.put(ViewIds.detailLabel1, 18);
        sViewsWithIds.put(ViewIds.detailLabel2, 19);
        sViewsWithIds.put(ViewIds.subtitleLabel, 20);
        sViewsWithIds.put(ViewIds.valueLabel1, 21);
        sViewsWithIds.put(ViewIds.detailLabel4, 22);
        sViewsWithIds.put(ViewIds.slideButton, 23);
    }
    /**
     * Bit 0x1 is a model change and bit 0x2 a full invalidation.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final LinearLayout rowLayout;
    @NonNull
    public final LinearLayout buttonLayout;

    public TransactionDetailBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }

    public TransactionDetailBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The slot-to-parameter mapping is positional. For example, subtitleLabel comes from slot
        // 20 (the view with id subtitleLabel), valueLabel1 from slot 21, and balanceLabel from
        // tagged slot 9.
        super(bindingComponent, root,
                (GDTextView) bindings[3],
                (GDTextView) bindings[20],
                (GDTextView) bindings[9],
                (ImageView) bindings[1],
                (View) bindings[8],
                (View) bindings[10],
                (View) bindings[12],
                (View) bindings[6],
                (GDTextView) bindings[21],
                (GDTextView) bindings[11],
                (GDTextView) bindings[14],
                (GDTextView) bindings[16],
                (GDTextView) bindings[17],
                (GDTextView) bindings[5],
                (ConstraintLayout) bindings[4],
                (SlideButton) bindings[23],
                (GDTextView) bindings[18],
                (GDTextView) bindings[19],
                (GDTextView) bindings[7],
                (GDTextView) bindings[22],
                (GDTextView) bindings[13]);
        // Tags are cleared for the tagged slots 0 to 14, which are exactly the views that
        // executeBindings themes; the id-mapped views keep their tags.
        titleLabel.setTag(null);
        balanceLabel.setTag(null);
        logoImage.setTag(null);
        divider1.setTag(null);
        divider2.setTag(null);
        divider3.setTag(null);
        divider4.setTag(null);
        valueLabel2.setTag(null);
        valueLabel3.setTag(null);
        valueLabel6.setTag(null);
        // Slot 0 is the root of the layout, so the modal background bound to rowLayout in
        // executeBindings styles the whole layout.
        rowLayout = (LinearLayout) bindings[0];
        rowLayout.setTag(null);
        buttonLayout = (LinearLayout) bindings[2];
        buttonLayout.setTag(null);
        container.setTag(null);
        detailLabel3.setTag(null);
        detailLabel5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment leaves only 0x2, which still passes the 0x3 mask and so forces a full
            // pass.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The model is the only variable in this layout; any other id returns false.
        if (57 == variableId) {
            setModel((ThemeModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(ThemeModel Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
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
        synchronized (this) {
            // Snapshot and clear under the lock, so a setModel racing with this pass re-sets its
            // bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemeModel Model = mModel;
        String modelMtPrimaryColor = null;
        String modelTitleLabelColor = null;
        String modelIconDot = null;
        Integer modelTitleLabelSize = null;
        String modelTitleLabelFont = null;
        Integer modelValueLabelSize = null;
        String modelBackgroundColor = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null model leaves every extracted value null. The adapters are still called
                // with those nulls, and bindModalBackground and bindBackgroundShadow receive the
                // null model itself.
                if (Model != null) {
                    modelMtPrimaryColor = Model.getMtPrimaryColor();
                    modelTitleLabelColor = Model.getTitleLabelColor();
                    modelIconDot = Model.getIconDot();
                    modelTitleLabelSize = Model.getTitleLabelSize();
                    modelTitleLabelFont = Model.getTitleLabelFont();
                    modelValueLabelSize = Model.getValueLabelSize();
                    modelBackgroundColor = Model.getBackgroundColor();
                }
            }
        if ((dirtyFlags & 0x3L) != 0) {
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.titleLabel, modelTitleLabelColor);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.titleLabel, modelTitleLabelSize);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindFontWeight(this.titleLabel, modelTitleLabelFont);
                // balanceLabel, valueLabel2, valueLabel6, detailLabel3 and detailLabel5 all take
                // the same primary color value, so one change to it recolors all five.
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.balanceLabel, modelMtPrimaryColor);
                com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.logoImage, modelIconDot);
                // All four dividers and buttonLayout share the theme's background color.
                com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.divider1, modelBackgroundColor);
                com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.divider2, modelBackgroundColor);
                com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.divider3, modelBackgroundColor);
                com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.divider4, modelBackgroundColor);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.valueLabel2, modelMtPrimaryColor);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.valueLabel3, modelValueLabelSize);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.valueLabel6, modelMtPrimaryColor);
                com.renmenia.theme.ThemeBindingAdapters.bindModalBackground(this.rowLayout, Model);
                com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.buttonLayout, modelBackgroundColor);
                com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.container, Model, null, null, null);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.detailLabel3, modelMtPrimaryColor);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.detailLabel5, modelMtPrimaryColor);
        }
    }
}
