/*
 * Holds three views of the contact us layout, looked up directly by id, plus a theme that is
 * stored and returned. The binding observes nothing and never reports pending work, so the library
 * never runs executeBindings and setting the theme changes no view.
 */
package rh;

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
import theme.ThemeProvider;

/** Binding of layout contact_us_fragment: the phone link, and the help links shown once loaded. */
public class ContactUsFragmentBinding extends ViewDataBinding {
    @NonNull public final TextView tvContactUs;
    @NonNull public final View howCanHelpContainer;
    @NonNull public final TextView tvVisitHelp;
    @Nullable private ThemeProvider mTheme;

    public ContactUsFragmentBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Zero observed fields: nothing here registers an observable.
        super(component, root, 0);
        // findViewById returns null if the layout lacks the id, despite the NonNull mark.
        this.tvContactUs = root.findViewById(R.id.tv_contact_us);
        this.howCanHelpContainer = root.findViewById(R.id.how_can_help_container);
        this.tvVisitHelp = root.findViewById(R.id.tv_visit_help);
        setRootTag(root);
    }

    @NonNull public static ContactUsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the root layout params from that
        // parent; the root is added by hand only when asked.
        View root = inflater.inflate(R.layout.contact_us_fragment, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new ContactUsFragmentBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @Nullable public ThemeProvider getTheme() {
        return mTheme;
    }

    public void setTheme(@Nullable ThemeProvider theme) {
        this.mTheme = theme;
    }

    @Override public void invalidateAll() {
    }

    @Override public boolean hasPendingBindings() {
        // Always false, so executePendingBindings returns before reaching executeBindings.
        return false;
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
    }
}
