/*
 * Exposes the root layout and the challenges list of the layout for the page to fill. Nothing is
 * bound from variables and nothing is observed. setVariable rejects every id, and executeBindings
 * only clears the pending bit that the constructor and invalidateAll set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldania.go2bank.R;

/** Binding of layout fragment_challenges_main: the page's root and the challenges list. */
public class FragmentChallengesMainBinding extends ViewDataBinding {
    /**
     * Only the list needs an id entry; the root is always placed in slot 0, so mapBindings is
     * given 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler_challenges, 1);
    }
    @NonNull public final RelativeLayout rootRelativeLayout;
    @NonNull public final RecyclerView recyclerChallenges;
    private long mDirtyFlags = 1L;

    public FragmentChallengesMainBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private FragmentChallengesMainBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // Slot 0 always holds the layout's root view, so the layout root must be a RelativeLayout,
        // or this cast throws ClassCastException.
        this.rootRelativeLayout = (RelativeLayout) bindings[0];
        this.recyclerChallenges = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentChallengesMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_challenges_main, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentChallengesMainBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no field is observed.
        return false;
    }

    @Override protected void executeBindings() {
        // Clearing the bit is all this binding ever does when bound.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
