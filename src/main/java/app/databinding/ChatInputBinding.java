/*
 * Binds the messages screen layout, a message list and an input view under a constraint-layout
 * root. It applies no theme values: setTheme only stores the reference, executeBindings only
 * clears mDirtyFlags, and with no observed fields onFieldChange always returns false. The
 * dirty-flag bookkeeping still reports the first pass as pending until it runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.DataBindingIds;

import com.aldania.conversationsdk.R;
import com.aldania.conversationsdk.chatuikit.messages.MessageInput;
import com.aldania.conversationsdk.chatuikit.messages.MessagesList;
import com.aldania.conversationsdk.theme.iface.ITheme;

public class ChatInputBinding extends MessagesActivityBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The list and the input have no binding expressions, so they are found by id in slots 1
        // and 2; the root takes slot 0 and no layouts are included.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.messagesList, 1);
        sViewsWithIds.put(R.id.input, 2);
    }

    public ChatInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ChatInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked; the casts must match the slots set above.
        super(bindingComponent, root, 0
            , (MessageInput) bindings[2]
            , (MessagesList) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only value this class sets; executeBindings never tests the bits and
                // only resets them.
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
        if (DataBindingIds.theme == variableId) {
            setTheme((ITheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTheme(@Nullable ITheme Theme) {
        // Only stores the value; no dirty bit, property notification or rebind request follows.
        this.theme = Theme;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
