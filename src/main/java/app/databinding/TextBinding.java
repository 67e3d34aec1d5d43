/*
 * Applies one theme value, the text padding, to a layout made of a single text view. Construction
 * maps that view into a one-slot array, clears its tag and marks everything dirty; setTheme or
 * setVariable stores a theme, sets bit 0x1 and requests a rebind. executeBindings takes and clears
 * the bits under the lock and passes the theme's textPadding to
 * ChatBindingAdapters.bindAllPadding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.conversation.base.ChatBindingAdapters;
import app.text.ThemeDimens;
import app.util.DataBindingIds;

public class TextBinding extends BaseTextBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public TextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the text view at index 0, located by tag since sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public TextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initializer; 0x2 alone passes the 0x3 mask, so the first
                // pass applies the padding.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only DataBindingIds.step is accepted; the value is cast to ITheme, and other ids return
        // false.
        if (DataBindingIds.step == variableId) {
            setTheme((com.aldania.conversationsdk.theme.iface.ITheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTheme(@Nullable com.aldania.conversationsdk.theme.iface.ITheme theme) {
        this.theme = theme;
        // The bit is set under the lock so a pass running now still leaves it for the next one.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.step);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        com.aldania.conversationsdk.theme.iface.ITheme theme = this.theme;
        java.lang.Double dimensSpaceS = null;

        ThemeDimens themeDimen = null;

        // Either bit leads to a full reapply; a null theme or null dimensions leave dimensSpaceS
        // null, and bindAllPadding is then called with null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (theme != null) {
                    // read theme.themeDimens
                    themeDimen = theme.getDimens();
                }


                if (themeDimen != null) {
                    // read themeDimens.textPadding
                    dimensSpaceS = themeDimen.textPadding;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ChatBindingAdapters.bindAllPadding(this.textView, dimensSpaceS);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

}
