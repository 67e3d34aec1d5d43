/*
 * Applies theme spacing to the incoming text message row: margins on the root layout and padding
 * inside the bubble text view. The constructor maps the two views, marks everything dirty and asks
 * for a first pass. setTheme stores the theme, sets bit 0x1 and requests a rebind. executeBindings
 * takes and clears the bits under the lock, then reads four spacing values when the theme and its
 * dimensions are present.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldania.conversationsdk.BR;

public class IncomingTextMessageBindingImpl extends IncomingTextMessageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No id lookups are needed, because both views are found by mapBindings in its scan of the
        // tree.
        sViewsWithIds = null;
    }

    public IncomingTextMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root layout and 1 is the bubble text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public IncomingTextMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.aldania.conversationsdk.view.ConversationBubbleTextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so the first pass runs and applies null spacing even if no theme
        // has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2. The 0x3 test in executeBindings still runs
                // the full pass.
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
        if (BR.theme == variableId) {
            setTheme((com.aldania.conversationsdk.theme.iface.ITheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTheme(@Nullable com.aldania.conversationsdk.theme.iface.ITheme Theme) {
        // Set before the 0x1 bit and the rebind request, so the pass sees this value.
        this.theme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.theme);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits together means a setTheme during the pass leaves a new bit
        // for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copy, so the theme cannot change between the null check and the reads.
        com.aldania.conversationsdk.theme.iface.ITheme theme = this.theme;
        app.text.ThemeDimens themeDimens = null;
        java.lang.Double themeDimensSpace12 = null;
        java.lang.Double themeDimensSpace16 = null;
        java.lang.Double themeDimensSpace14 = null;
        java.lang.Double themeDimensSpace8 = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null theme or null dimensions leave all four spacing values null.
                if (theme != null) {
                    // read theme.dimens
                    themeDimens = theme.getDimens();
                }
                if (themeDimens != null) {
                    // read theme.dimens.space12
                    themeDimensSpace12 = themeDimens.space12;
                    // read theme.dimens.space14
                    themeDimensSpace14 = themeDimens.space14;
                    // read theme.dimens.space16
                    themeDimensSpace16 = themeDimens.space16;
                    // read theme.dimens.space8
                    themeDimensSpace8 = themeDimens.space8;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {



                // The root's first margin argument is space8, and its third and fourth are
                // space16.
                app.conversation.base.ChatBindingAdapters.bindMargin(this.rootLayout, themeDimensSpace8, null, themeDimensSpace16, themeDimensSpace16, null, null);
                // Padding arguments in order: space8, space8, space14 and space12. Example with
                // space8 = 8, space14 = 14 and space12 = 12: the adapter receives 8, 8, 14 and 12.
                app.conversation.base.ChatBindingAdapters.bindPadding(this.messageText, themeDimensSpace8, themeDimensSpace8, themeDimensSpace14, themeDimensSpace12);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): theme
        flag 1 (0x2L): null
    flag mapping end*/
}
