/*
 * Binds a filter dialog layout whose two check boxes choose ATM and branch locations. Construction
 * maps five views into slots, passes four of them to the superclass and marks everything dirty.
 * executeBindings then clears the dirty bits under the object lock and, on a full rebind, sets a
 * ClickCallback built around this object as the cancel button's listener. run reads both check
 * boxes through the current filterDialog's binding, hands their states to onFilterSelected and
 * dismisses the dialog.
 */
package com.renmenia.atmlocations.databinding

class FilterLocationDialogBinding :
    DialogFilterLocationsBinding,
    com.renmenia.atmlocations.generated.callback.ClickCallback.ClickAction {

    /**
     * Maps view ids to slots 2 to 4, the indices the secondary constructor reads for the title and
     * the two check boxes.
     */
    companion object {
        @JvmField
        val viewIndexMap: android.util.SparseIntArray = android.util.SparseIntArray()

        init {
            viewIndexMap.put(com.renmenia.greendotmobilesdk.ViewIds.filterTitleText, 2)
            viewIndexMap.put(com.renmenia.greendotmobilesdk.ViewIds.atmCheckBox, 3)
            viewIndexMap.put(com.renmenia.greendotmobilesdk.ViewIds.branchCheckBox, 4)
        }
    }

    /**
     * Pending-rebind bits: 0x4 asks for a full rebind and 0x2 marks a filterDialog change; the
     * field starts with every bit set and after construction is touched only inside
     * synchronized(this).
     */
    private var dirtyFlags: Long = -0x1L

    private val callback: com.renmenia.atmlocations.generated.callback.ClickCallback? =
        com.renmenia.atmlocations.generated.callback.ClickCallback(this)

    constructor(
        bindingComponent: androidx.databinding.DataBindingComponent?, root: android.view.View
    ) : this(
        bindingComponent, root,
        androidx.databinding.ViewDataBinding.mapBindings(
            bindingComponent, root, 5, null, viewIndexMap
        )
    )

    constructor(
        bindingComponent: androidx.databinding.DataBindingComponent?,
        root: android.view.View,
        bindings: Array<Any?>
    ) :
            super(
                bindingComponent,
                root,
                bindings[1] as com.renmenia.commonui.components.buttons.BorderlessButton?,
                bindings[3] as com.renmenia.commonui.components.checkbox.GDCheckBox?,
                bindings[4] as com.renmenia.commonui.components.checkbox.GDCheckBox?,
                bindings[2] as com.renmenia.commonui.components.textView.GDTextView?
            ) {
        // Clears the mapped views' tags, tags the root with this binding and schedules a full
        // rebind, which attaches the click listener on the next executeBindings.
        this.cancelButton?.tag = null
        (bindings[0] as android.widget.FrameLayout?)?.tag = null
        setRootTag(root)
        invalidateAll()
    }

    public override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any earlier pending bits collapse into the single
            // full-rebind bit.
            dirtyFlags = 0x4L
        }
        requestRebind()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit, including the all-ones start value, counts as pending.
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Returns true only for id 57, which sets the theme, or 12, which sets the filter dialog; any
     * other id changes nothing.
     */
    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (57 == variableId) {
            setTheme(variable as com.renmenia.theme.model.ThemeModel?)
        } else if (12 == variableId) {
            setFilterDialog(variable as com.renmenia.atmlocations.presentation.map.FilterLocationDialog?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * The theme is stored, but nothing in the layout is bound to it, so no bit is set.
     */
    override fun setTheme(Theme: com.renmenia.theme.model.ThemeModel?) {
        this.theme = Theme
    }

    override fun setFilterDialog(FilterDialog: com.renmenia.atmlocations.presentation.map.FilterLocationDialog?) {
        this.filterDialog = FilterDialog;
        synchronized(this) {
            // executeBindings tests only 0x4, so this bit triggers no view update and is simply
            // cleared there.
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    public override fun executeBindings() {
        var dirtyFlagsLocal: Long;
        // Snapshots and zeroes the flags under the lock, so a change arriving mid-binding sets
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags
            dirtyFlags = 0
        }
        if ((dirtyFlagsLocal and 0x4L) != 0L) {
            // Reached only after invalidateAll, so the listener is set once per full rebind, not
            // on each filterDialog change.
            this.cancelButton?.setOnClickListener(callback)
        }
    }

    /**
     * Does nothing when filterDialog is null. It still dismisses when onFilterSelected is null. With both
     * boxes checked, onFilterSelected gets FilterButtonsStatus(true, true).
     */
    override fun run() {
        val filterDialog = this.filterDialog
        // localize variables for thread safety
        // filterDialog != null
        if (filterDialog != null) {


            // filterDialog.onFilterSelected
            val filterDialogOnApply = filterDialog.onFilterSelected
            // filterDialog.onFilterSelected != null
            if (filterDialogOnApply != null) {


                // filterDialog.binding
                val filterDialogBinding = filterDialog.binding
                // filterDialog.binding.atmCheckBox
                val filterDialogBindingAtmCheckBox = filterDialogBinding.atmCheckBox
                // filterDialog.binding.atmCheckBox.checked
                val filterDialogBindingAtmCheckBoxChecked = filterDialogBindingAtmCheckBox.isChecked

                // filterDialog.binding
                val filterDialogBinding1 = filterDialog.binding
                // filterDialog.binding.branchCheckBox
                val filterDialogBindingBranchCheckBox = filterDialogBinding1.branchCheckBox
                // filterDialog.binding.branchCheckBox.checked
                val filterDialogBindingBranchCheckBoxChecked =
                    filterDialogBindingBranchCheckBox.isChecked
                // filterDialog.onFilterSelected.invoke(new FilterButtonsStatus(filterDialog.binding.atmCheckBox.checked, filterDialog.binding.branchCheckBox.checked))
                filterDialogOnApply.invoke(
                    com.renmenia.atmlocations.presentation.map.FilterButtonsStatus(
                        filterDialogBindingAtmCheckBoxChecked, filterDialogBindingBranchCheckBoxChecked
                    )
                )
            }

            // filterDialog.dismiss()
            filterDialog.dismiss()
        }
    }
}
