/*
 * Binds a ThemeModel, held as the item variable, to a detail layout with a toolbar, a transactions
 * list and a status area. The constructors map a 14-slot view array, hand ten slots to the
 * inherited BillPayEntryBinding fields and keep three layout views of their own. setItem records
 * the model and a dirty bit, and executeBindings later applies four extracted theme values plus
 * the whole model through static adapters. dirtyFlags is guarded by synchronized(this), with 0x1
 * meaning the item changed and 0x2 a full refresh.
 */
package com.renmenia.billpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.R;

public final class ThemeDetailBinding extends BillPayEntryBinding {

    /**
     * Maps the resource ids of views found by id to slots 5 through 13 of the bindings array.
     */
    public static final android.util.SparseIntArray viewIds;

    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    @NonNull
    public final android.widget.ImageView iconImage;

    @NonNull
    public final android.widget.LinearLayout summaryLayout;

    /**
     * The constructor replaces this with 0x2 through invalidateAll, and any nonzero value means a
     * bind is pending.
     */
    public long dirtyFlags = -1L;

    public ThemeDetailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Of the 14 slots, 5 to 13 come from the viewIds map and the rest from the layout's tagged
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIds));
    }

    public ThemeDetailBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(
                bindingComponent,
                root,
                (com.renmenia.commonui.components.textView.GDTextView) bindings[9],
                (com.renmenia.commonui.components.textView.GDTextView) bindings[10],
                (android.view.View) bindings[3],
                (com.renmenia.commonui.components.textView.GDTextView) bindings[6],
                (com.renmenia.commonui.components.buttons.BorderlessButton) bindings[13],
                (com.renmenia.commonui.components.textView.GDTextView) bindings[2],
                (androidx.recyclerview.widget.RecyclerView) bindings[11],
                (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[5]
        );
        
        // divider and statusView come from the superclass fields just filled, and their tags are
        // cleared along with those of the three local views.
        View divider = this.divider;
        divider.setTag(null);

        // Slots 0, 1 and 4 go to fields declared in this class rather than to the superclass.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.summaryLayout = (android.widget.LinearLayout) bindings[4];
        this.summaryLayout.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any pending bit is overwritten with 0x2, which still passes the 0x3 mask, so every
            // adapter runs on the next pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Here variable id 57 is routed to setItem, while the calendar and list bindings route the
        // same id to setTheme. Any other id returns false.
        if (57 == variableId) {
            setItem((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(com.renmenia.theme.model.ThemeModel Item) {
        // A null item is accepted, and executeBindings then passes null to every adapter.
        this.mItem = Item;
        synchronized(this) {
            // The OR keeps a pending 0x2, so a fresh binding moves from 0x2 to 0x3.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so field changes never request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together under the lock means a setItem that arrives during
        // this pass leaves a new bit for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.renmenia.theme.model.ThemeModel item = this.mItem;
        java.lang.Integer itemTitleTextSize = null;
        java.lang.String itemSecondaryText = null;
        java.lang.String itemListHeaderBackground = null;
        java.lang.String itemTertiaryText = null;
        // Both blocks run when bit 0x1 or 0x2 is set, and with flags of 0 nothing is read or
        // applied.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all four locals null.
                if (item != null) {
                    // read item.titleTextSize
                    itemTitleTextSize = item.getTitleTextSize();
                    // read item.secondaryText
                    itemSecondaryText = item.getSecondaryText();
                    // read item.listHeaderBackground
                    itemListHeaderBackground = item.getListHeaderBackground();
                    // read item.tertiaryText
                    itemTertiaryText = item.getTertiaryText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The divider receives the whole model. The two layout backgrounds each take only a
            // color string, passed as the third argument with the rest null, and statusView gets
            // titleTextSize.
            com.renmenia.theme.ThemeBindingAdapters.bindTopShadow(this.divider, item);
            com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.rootLayout, null, itemListHeaderBackground, null, null);
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.iconImage, itemTertiaryText);
            com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.summaryLayout, null, itemSecondaryText, null, null);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.statusView, itemTitleTextSize);
        }
    }

    static {
        // Each entry places a view found by resource id into the given slot before the constructor
        // reads the array.
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.toolbar, 5);
        viewIds.put(R.id.payment_method_chip, 6);
        viewIds.put(R.id.balance_view, 7);
        viewIds.put(R.id.status_layout, 8);
        viewIds.put(R.id.please_add_funds_text_view, 9);
        viewIds.put(R.id.no_funds_subtitle_text_view, 10);
        viewIds.put(R.id.transactions_recycler_view, 11);
        viewIds.put(R.id.list_header, 12);
        viewIds.put(R.id.get_help_button, 13);
    }
}
