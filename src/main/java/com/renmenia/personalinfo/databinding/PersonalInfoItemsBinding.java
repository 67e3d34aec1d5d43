/*
 * Binds the personal-info card, which has a themed title area, a subtitle area holding two
 * included icon-text rows, a card view, and a toolbar found by id. Setting the model, checked or
 * expanded state marks a bit in mDirtyFlags and requests a rebind. executeBindings then applies
 * the theme to the layouts and card, hands the model and labels to both rows, hides rows by state,
 * and finally runs each row's own bindings. Bits 0x1 and 0x2 track changes reported by the first
 * and second row, 0x4 the model, 0x8 checked, 0x10 expanded and 0x20 a full invalidation.
 */
package com.renmenia.personalinfo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class PersonalInfoItemsBinding
        extends ToggleCardBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray sViewsWithIds;

    // the two icon-text rows are included layouts, the toolbar is looked up by id
    static {
        // The includes sit inside the view in slot 2, the subtitle layout. Both rows use the same
        // layout and land in slots 3 and 4, so the first and second row differ only by slot.
        sIncludes.setIncludes(2,
                new String[] {"gd_sdk_personal_info_item_icon_text_arrow", "gd_sdk_personal_info_item_icon_text_arrow"},
                new int[] {3, 4},
                new int[] {ResourceIdsMain.gd_sdk_personal_info_item_icon_text_arrow, ResourceIdsMain.gd_sdk_personal_info_item_icon_text_arrow});
        sViewsWithIds = new SparseIntArray();
        // The toolbar has no binding expression, so it is found by its view id and placed in slot
        // 5.
        sViewsWithIds.put(ViewIds.personal_info_toolbar, 5);
    }

    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final LinearLayout subtitleLayout;

    public PersonalInfoItemsBinding(@androidx.annotation.Nullable
    androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull
    android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public PersonalInfoItemsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // The slot order here must match the static tables: slot 1 is the card, 5 the toolbar, and
        // 3 and 4 the rows, while 0 and 2 become this class's own layouts.
        super(bindingComponent, root
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[5]
            , (com.renmenia.personalinfo.databinding.IconTextItemBinding) bindings[3]
            , (com.renmenia.personalinfo.databinding.IconTextItemBinding) bindings[4]
            );
        this.titleLayout = (android.widget.LinearLayout) bindings[0];
        this.titleLayout.setTag(null);
        this.subtitleLayout = (android.widget.LinearLayout) bindings[2];
        this.subtitleLayout.setTag(null);
        this.cardView.setTag(null);
        // Registering the rows as contained bindings routes their rebind requests through this
        // binding.
        setContainedBinding(this.firstRowBinding);
        setContainedBinding(this.secondRowBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Resetting to 0x20 alone and then invalidating both rows makes the next pass redo
                // everything, including the label lookups, which run only on this bit.
                mDirtyFlags = 0x20L;
        }
        firstRowBinding.invalidateAll();
        secondRowBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either row also counts, since this binding's pass is what executes the
        // rows' bindings.
        if (firstRowBinding.hasPendingBindings()) {
            return true;
        }
        if (secondRowBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable java.lang.Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            setModel((com.renmenia.theme.model.ThemeModel) variable);
        }
        else if (26 == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else if (31 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setModel(@androidx.annotation.Nullable com.renmenia.theme.model.ThemeModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void setChecked(boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public final void setExpanded(boolean Expanded) {
        this.expanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@androidx.annotation.Nullable LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed down so the included rows observe with the same owner as
        // the card.
        super.setLifecycleOwner(lifecycleOwner);
        this.firstRowBinding.setLifecycleOwner(lifecycleOwner);
        this.secondRowBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 and 1 are the two contained rows; any other id changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstRowBinding((com.renmenia.personalinfo.databinding.IconTextItemBinding) object, fieldId);
            case 1 :
                return onChangeSecondRowBinding((com.renmenia.personalinfo.databinding.IconTextItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstRowBinding(com.renmenia.personalinfo.databinding.IconTextItemBinding FirstRowBinding, int fieldId) {
        // Only field 0, the row as a whole, marks bit 0x1; any other property id reported by the
        // row is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondRowBinding(com.renmenia.personalinfo.databinding.IconTextItemBinding SecondRowBinding, int fieldId) {
        // Same as the first row, but it marks bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes that arrive during this
            // pass land in the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renmenia.theme.model.ThemeModel model = this.model;
        java.lang.String modelWBackgroundColor = null;
        java.lang.String modelEDivider = null;
        java.lang.Integer modelUShapeCornerColor = null;
        boolean checked = this.checked;
        boolean expanded = this.expanded;
        int checkedViewGONEViewVISIBLE = 0;
        int expandedViewGONEViewVISIBLE = 0;


        // 0x24 is the model bit or full invalidation; a null model leaves all three theme values
        // null, and they are still applied below.
        if ((dirtyFlags & 0x24L) != 0) {



                if (model != null) {
                    // read model.wBackgroundColor
                    modelWBackgroundColor = model.wBackgroundColor();
                    // read model.eDivider
                    modelEDivider = model.eDivider();
                    // read model.uShapeCornerColor
                    modelUShapeCornerColor = model.uShapeCornerColor();
                }
        }
        // 0x28 is the checked bit or full invalidation; checked true gives View.GONE for the first
        // row, and false gives View.VISIBLE.
        if ((dirtyFlags & 0x28L) != 0) {
                if((dirtyFlags & 0x28L) != 0) {
                    if(checked) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read checked ? View.GONE : View.VISIBLE
                checkedViewGONEViewVISIBLE = ((checked) ? (View.GONE) : (View.VISIBLE));
        }
        // 0x30 works the same way for expanded and the second row.
        if ((dirtyFlags & 0x30L) != 0) {
                if((dirtyFlags & 0x30L) != 0) {
                    if(expanded) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read expanded ? View.GONE : View.VISIBLE
                expandedViewGONEViewVISIBLE = ((expanded) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x24L) != 0) {

            ThemeBindingAdapters.bindBackgroundColor(this.titleLayout, modelWBackgroundColor);
            ThemeBindingAdapters.bindDivider(this.subtitleLayout, modelEDivider);
            ThemeBindingAdapters.bindBackgroundShadow(this.subtitleLayout, model, null, null, null);
            ThemeBindingAdapters.bindBackgroundCorners(this.cardView, modelUShapeCornerColor, null, null);
            // Handing the model to the rows only stores it and marks their item bit; the rows
            // apply it when executeBindingsOn runs at the end of this pass.
            this.firstRowBinding.setItem(model);
            this.secondRowBinding.setItem(model);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.firstRowBinding.getRoot().setVisibility(checkedViewGONEViewVISIBLE);
        }
        // Labels are read from string resources only on a full invalidation, so a model or state
        // change never reloads them.
        if ((dirtyFlags & 0x20L) != 0) {

            this.firstRowBinding.setLabel(getRoot().getResources().getString(StringRes.personal_info_first_item_label));
            this.secondRowBinding.setLabel(getRoot().getResources().getString(StringRes.personal_info_second_item_label));
        }
        // Example: setExpanded(true) alone leaves the flags at 0x10, so the theme, first-row and
        // label checks all fail and only the second row becomes GONE.
        if ((dirtyFlags & 0x30L) != 0) {

            this.secondRowBinding.getRoot().setVisibility(expandedViewGONEViewVISIBLE);
        }
        // The rows run last, after their item and label are set, so they apply those values in
        // this same pass instead of waiting for another rebind.
        executeBindingsOn(firstRowBinding);
        executeBindingsOn(secondRowBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
