/*
 * Shows a legal term's title in a row whose root view is itself the title text view. Setting the
 * term or the theme marks the binding dirty and schedules a pass. The pass reads the stored term
 * and writes its title, which it gets from LandingViewModel.titleOf using the root's context. The
 * constructor is private, so inflate is the only way to create an instance.
 */
package bindings;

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
import com.aldania.networkcorelib.connections.account.data.Term;

import theme.ThemeProvider;

/** Binding of layout item_legal: a legal document's row (the term's title). */
public class ItemLegalBinding extends ViewDataBinding {
    @NonNull public final TextView tvTermTitle;
    @Nullable private Term mTerm;
    @Nullable private ThemeProvider mTheme;
    private long mDirtyFlags = 1L;

    private ItemLegalBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The layout's root must be a TextView; any other root fails this cast when the binding is
        // created.
        this.tvTermTitle = (TextView) root;
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static ItemLegalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_legal, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new ItemLegalBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    public void setTerm(@Nullable Term term) {
        this.mTerm = term;
        invalidateAll();
    }

    @Nullable public Term getTerm() {
        return mTerm;
    }

    public void setTheme(@Nullable ThemeProvider theme) {
        this.mTheme = theme;
        // The theme is only stored and executeBindings never reads it, but the call still triggers
        // a pass.
        invalidateAll();
    }

    @Nullable public ThemeProvider getTheme() {
        return mTheme;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // Reads the field once into a local, so the null check and the titleOf call both see the
        // same term.
        Term term = mTerm;
        // A null term sets the text to null, so an earlier title does not remain on screen after
        // the term is cleared.
        tvTermTitle.setText(term != null ? documentcenter.LandingViewModel.titleOf(getRoot().getContext(), term) : null);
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
        return false;
    }
}
