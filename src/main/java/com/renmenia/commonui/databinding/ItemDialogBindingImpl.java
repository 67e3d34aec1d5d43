/*
 * Binds one BottomDialogItem.SubTitleItem and a ThemeModel onto a dialog row of three texts and
 * three images. setItem and setModel store their value, set dirty bit 0x1 or 0x2 and request a
 * rebind. executeBindings then takes a snapshot of the flags and clears them under the lock,
 * derives visibilities from the item and text styling from the model, and writes only the views
 * whose inputs changed. Bit 0x4 stands for a full invalidation and selects both parts.
 */
package com.renmenia.commonui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renmenia.commonui.bottomdialog.recycleview.BottomDialogItem;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.theme.model.ThemeModel;

public final class ItemDialogBindingImpl extends BottomDialogBinding  {

    public ItemDialogBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects seven slots, with slot 0 the root ConstraintLayout; the slots
        // handed to super must follow the parameter order of BottomDialogBinding's constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }
    public ItemDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (ImageView) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (GDTextView) bindings[4]
            , (GDTextView) bindings[3]
            , (GDTextView) bindings[1]
            );
        this.closeIcon.setTag(null);
        this.iconView.setTag(null);
        this.thumbnail.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.bodyText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // invalidateAll comes last, so the full first bind is requested only after every view
        // field is assigned.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 41 goes to setItem and 57 to setModel, matching the ids those setters report through
        // notifyPropertyChanged; any other id returns false and changes nothing. A value of the
        // wrong type fails at the cast with ClassCastException.
        if (41 == variableId) {
            setItem((BottomDialogItem.SubTitleItem) variable);
        }
        else if (57 == variableId) {
            setModel((ThemeModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void setItem(BottomDialogItem.SubTitleItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public final void setModel(ThemeModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so a setter that runs during this pass takes effect in
        // the next pass, whose dirty bit it has already set.
        BottomDialogItem.SubTitleItem Item = this.item;
        ThemeModel Model = this.model;
        String itemSubTitle = null;
        String itemTitle = null;
        boolean itemHighLight = false;
        boolean itemSubTitleEmpty = false;
        boolean itemResIdIs0 = false;
        int ItemShowArrowViewVISIBLEViewGONE = 0;
        int itemSelectedViewVISIBLEViewGONE = 0;
        int itemHighLightViewVISIBLEViewGONE = 0;
        int itemHighLightViewGONEViewVISIBLE = 0;
        int subTitleVisibility = 0;
        int iconVisibility = 0;
        String modelGetFontColor = null;
        Integer modelGetFontSizeBody = null;

        // the dirty bits above 0x4 only record which branch each condition took
        if ((dirtyFlags & 0x5L) != 0) {
                // This part runs on an item change or a full invalidation (mask 0x5). A null item
                // keeps every default: no arrow, not selected, not highlighted, resource id 0 and
                // null texts.
                int itemResId = 0;
                boolean ItemShowArrow = false;
                boolean ItemSelected = false;
                if (Item != null) {
                    itemSubTitle = Item.getItemSubTitle();
                    itemResId = Item.getItemResId();
                    ItemShowArrow = Item.getItemShowArrow();
                    itemTitle = Item.getItemTitle();
                    ItemSelected = Item.getItemSelected();
                    itemHighLight = Item.getItemHighLight();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(ItemShowArrow) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(ItemSelected) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemHighLight) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x20000L;
                    }
                }

                // A null subtitle does not count as empty, so only "" hides titleText on this
                // path; a null subtitle leaves titleText VISIBLE with no text unless the item is
                // highlighted.
                if (itemSubTitle != null) {
                    itemSubTitleEmpty = itemSubTitle.equals("");
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemSubTitleEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // Resource id 0 is treated as having no icon.
                itemResIdIs0 = itemResId == 0;
                ItemShowArrowViewVISIBLEViewGONE = ((ItemShowArrow) ? (View.VISIBLE) : (View.GONE));
                itemSelectedViewVISIBLEViewGONE = ((ItemSelected) ? (View.VISIBLE) : (View.GONE));
                itemHighLightViewVISIBLEViewGONE = ((itemHighLight) ? (View.VISIBLE) : (View.GONE));
                // bodyText and footerText both show the title, and these opposite visibilities
                // leave exactly one of them visible: a highlighted item shows footerText, any
                // other shows bodyText.
                itemHighLightViewGONEViewVISIBLE = ((itemHighLight) ? (View.GONE) : (View.VISIBLE));
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemResIdIs0) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }

            // This part runs on a model change or a full invalidation (mask 0x6); a null model
            // yields a null color and size, which are still passed to the text bindings.
            if ((dirtyFlags & 0x6L) != 0) {
                    modelGetFontColor = Model != null ? Model.getFontColor() : null;
                    modelGetFontSizeBody = Model != null ? Model.getFontSizeBody() : null;
            }

            if ((dirtyFlags & 0x5L) != 0) {
                    // Example: subtitle "Fee", resId 0 and highlight false give hideSubTitle false
                    // (titleText VISIBLE) and hideIcon true (iconView GONE); with highlight true
                    // both are hidden.
                    boolean hideSubTitle = ((itemSubTitleEmpty) ? (true) : (itemHighLight));
                    boolean hideIcon = ((itemResIdIs0) ? (true) : (itemHighLight));
                if((dirtyFlags & 0x5L) != 0) {
                    if(hideSubTitle) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(hideIcon) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    subTitleVisibility = ((hideSubTitle) ? (View.GONE) : (View.VISIBLE));
                    iconVisibility = ((hideIcon) ? (View.GONE) : (View.VISIBLE));
            }

        // When only the model changed (flags 0x2), this block is skipped and the item views keep
        // their last values.
        if ((dirtyFlags & 0x5L) != 0) {
            this.closeIcon.setVisibility(ItemShowArrowViewVISIBLEViewGONE);
            this.iconView.setVisibility(iconVisibility);
            this.thumbnail.setVisibility(itemSelectedViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.titleText, itemSubTitle);
            this.titleText.setVisibility(subTitleVisibility);
            TextViewBindingAdapter.setText(this.bodyText, itemTitle);
            this.bodyText.setVisibility(itemHighLightViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.footerText, itemTitle);
            this.footerText.setVisibility(itemHighLightViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Only titleText receives the theme's font color and body font size; the other texts
            // are not styled here.
            TextViewBindingsKt.bindTextColor(this.titleText, modelGetFontColor);
            TextViewBindingsKt.bindTextSize(this.titleText, modelGetFontSizeBody);
        }
    }
    /**
     * Starts with every bit set and is narrowed to 0x4 by the constructor's invalidateAll, so
     * hasPendingBindings reports true from creation until the first executeBindings.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
