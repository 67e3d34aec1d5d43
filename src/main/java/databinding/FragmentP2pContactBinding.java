/*
 * Gives typed access to the P2P contact page's title and subtitle views, found by id in the
 * inflated tree. It has no variables and no observed fields, so a binding pass only clears the
 * dirty flag. inflate is the one way to create it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

/**
 * Binding of layout fragment_p2p_contact: the P2P contact page's title and subtitle.
 */
public class FragmentP2pContactBinding extends ViewDataBinding {
    /**
     * title_text goes to slot 1 and subtitle_text to slot 2 of a 3-slot array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.subtitle_text, 2);
    }
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    private long mDirtyFlags = 1L;

    private FragmentP2pContactBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Zero local fields: nothing is observed.
        super(component, root, 0);
        this.titleText = (TextView) bindings[1];
        this.subtitleText = (TextView) bindings[2];
        setRootTag(root);
        // Leaves the binding dirty so the first frame runs executeBindings.
        invalidateAll();
    }

    @NonNull public static FragmentP2pContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false; the next line adds it to the parent only if asked and
        // a parent is given.
        View root = inflater.inflate(R.layout.fragment_p2p_contact, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return new FragmentP2pContactBinding(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so setting a variable through this generic path has no
        // effect.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever asks for a rebind.
        return false;
    }
}
