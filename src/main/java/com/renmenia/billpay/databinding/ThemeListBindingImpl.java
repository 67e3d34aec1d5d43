/*
 * Applies a ThemeModel to the list views: listContainer gets a background color, and itemList gets
 * divider styling and a shadow built from the whole theme. dirtyFlags is guarded by
 * synchronized(this), with bit 0x1 for a theme change and 0x2 for a full refresh. executeBindings
 * snapshots and clears the bits, then runs every adapter when either bit was set.
 */
package com.renmenia.billpay.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.R;

public final class ThemeListBindingImpl extends ThemeListBinding {

    public static final android.util.SparseIntArray viewIds;

    public long dirtyFlags = -1L;

    public ThemeListBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Of the three slots, 0 and 1 come from the layout's tagged views, and 2 holds titleText,
        // found by id through viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    public ThemeListBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(
                bindingComponent,
                root,
                (android.widget.LinearLayout) bindings[0],
                (androidx.recyclerview.widget.RecyclerView) bindings[1],
                (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
        );

        // titleText's tag is left untouched because its slot comes from viewIds, while the other
        // two views have their tags cleared after mapping.
        this.listContainer.setTag(null);
        this.itemList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Pending bits are replaced with 0x2, which is enough to pass the 0x3 mask on the next
            // pass.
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
        // Only id 57 is accepted, and any other id returns false.
        if (57 == variableId) {
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTheme(com.renmenia.theme.model.ThemeModel Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            // The OR keeps a pending 0x2, so a new binding holds 0x3 until the next pass.
            dirtyFlags |= 0x1L;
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
        synchronized(this) {
            // Because the flags are cleared inside the lock, a concurrent setTheme sets a bit for
            // another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.renmenia.theme.model.ThemeModel theme = this.mTheme;
        java.lang.String themeDivider = null;
        java.lang.String themeListHeaderBackground = null;
        if ((dirtyFlags & 0x3L) != 0) {



                // A null theme leaves both strings null, and bindBackgroundShadow then receives
                // null as well.
                if (theme != null) {
                    // read theme.divider
                    themeDivider = theme.getDivider();
                    // read theme.listHeaderBackground
                    themeListHeaderBackground = theme.getListHeaderBackground();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.listContainer, null, themeListHeaderBackground, null, null);
            // itemList gets two adapters: the divider takes the extracted color string, and the
            // shadow takes the whole theme object.
            com.renmenia.theme.ThemeBindingAdapters.bindDivider(this.itemList, themeDivider);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.itemList, theme, null, null, null);
        }
    }

    static {
        viewIds = new android.util.SparseIntArray();
        // titleText is the only view located by id.
        viewIds.put(R.id.title_text, 2);
    }
}
