/*
 * Binds the personal-info done page: the view model's title and content LiveData drive two text
 * views, and the theme's primary colour tints the button. Setting the theme or view model marks
 * the single dirty bit and requests a rebind; executeBindings then registers both LiveData
 * objects, copies their values and applies the tint. A later change in either LiveData reaches
 * onFieldChange, which marks the binding dirty again. The fragment reference is read only when the
 * button is clicked.
 */
package databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.fragment.NavHostFragment;

import com.aldania.core.features.settings.personalinfo.PersonalActionDoneFragment;
import com.aldania.go2bank.R;
import com.aldania.theme.ui.widgets.imageview.ImageView;

import theme.ThemeProvider;
import viewmodel.PersonalActionDoneViewModel;

/**
 * Binding of layout fragment_personal_action_done: the view model's title and text under the result icon; the
 * button, coloured by the theme, closes the personal info pages back to the page that opened them.
 */
public class FragmentPersonalActionDoneBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array mapBindings returns; the constructor reads the
     * same slots 1 to 4, so the two must change together.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.action_done_item, 1);
        sViewsWithIds.put(R.id.action_done_title, 2);
        sViewsWithIds.put(R.id.action_done_content, 3);
        sViewsWithIds.put(R.id.action_done_button, 4);
    }
    @NonNull public final ImageView item;
    @NonNull public final TextView title;
    @NonNull public final TextView content;
    @NonNull public final Button doneButton;
    @Nullable private ThemeProvider mTheme;
    @Nullable private PersonalActionDoneFragment mFragment;
    @Nullable private PersonalActionDoneViewModel mVm;
    /**
     * A single bit that stands for the whole binding; it starts set so the first frame is bound
     * before anything is observed.
     */
    private long mDirtyFlags = 1L;

    private FragmentPersonalActionDoneBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 2 reserves observable-field slots 0 and 1, which executeBindings uses for title and
        // content.
        super(component, root, 2);
        this.item = (ImageView) bindings[1];
        this.title = (TextView) bindings[2];
        this.content = (TextView) bindings[3];
        this.doneButton = (Button) bindings[4];
        // The listener reads mFragment at click time, so setFragment can come after inflation;
        // with no fragment set, a click does nothing.
        doneButton.setOnClickListener(v -> {
            PersonalActionDoneFragment fragment = mFragment;
            // popBackStack with inclusive true removes everything down to and including the
            // personal info destination, and returns false when that destination is not on the
            // back stack.
            if (fragment != null && !NavHostFragment.findNavController(fragment).popBackStack(R.id.personal_info_fragment, true)) {
                // The log-in's phone update has no personal info page under it: back to that page.
                NavHostFragment.findNavController(fragment).popBackStack();
            }
        });
        // Tags the root so DataBindingUtil.getBinding(root) can find this binding later.
        setRootTag(root);
        // Sets the dirty bit and schedules the first executeBindings pass.
        invalidateAll();
    }

    @NonNull public static FragmentPersonalActionDoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false because inflating with true would return the parent,
        // not the layout root that mapBindings needs.
        View root = inflater.inflate(R.layout.fragment_personal_action_done, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // A count of 5 makes an array with slots 0 to 4, enough for the highest id slot, which is
        // 4.
        return new FragmentPersonalActionDoneBinding(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    /**
     * Any new theme, including null, forces a full rebind so the button tint is reapplied.
     */
    public void setTheme(@Nullable ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    @Nullable public ThemeProvider getTheme() {
        return mTheme;
    }

    /**
     * No rebind is needed: no view depends on the fragment, and the click listener reads the field
     * when clicked.
     */
    public void setFragment(@Nullable PersonalActionDoneFragment fragment) {
        this.mFragment = fragment;
    }

    @Nullable public PersonalActionDoneFragment getFragment() {
        return mFragment;
    }

    /**
     * A new view model forces a full rebind, which swaps the LiveData registrations to the new
     * model's title and content.
     */
    public void setVm(@Nullable PersonalActionDoneViewModel vm) {
        this.mVm = vm;
        invalidateAll();
    }

    @Nullable public PersonalActionDoneViewModel getVm() {
        return mVm;
    }

    @Override protected void executeBindings() {
        // The bit is cleared before the values are read, so a change that arrives during binding
        // sets it again and causes another pass rather than being lost.
        synchronized (this) { mDirtyFlags = 0; }
        PersonalActionDoneViewModel model = mVm;
        if (model != null) {
            // Passing a different LiveData for the same slot drops the observer on the old one; a
            // value change on the registered one calls onFieldChange.
            updateLiveDataRegistration(0, model.getTitle());
            updateLiveDataRegistration(1, model.getContent());
            // getValue may be null before the LiveData gets a value, and TextView shows null as
            // empty text.
            title.setText(model.getTitle().getValue());
            content.setText(model.getContent().getValue());
        }
        // The texts are already bound at this point, so a missing theme skips only the tint and
        // leaves the button's background as the layout set it.
        ThemeProvider theme = mTheme;
        if (theme == null || theme.getThemeGlobal() == null || theme.getThemeGlobal().getColor() == null) return;
        // getColor may return null, for example for a colour name the theme cannot resolve; the
        // tint is then left unchanged.
        Integer primary = theme.getColor(theme.getThemeGlobal().getColor().getPrimary());
        if (primary != null) doneButton.setBackgroundTintList(ColorStateList.valueOf(primary));
    }

    @Override public void invalidateAll() {
        // Resets the bit to 1 rather than OR-ing it, since one bit covers everything.
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * Returning false means no variable id is accepted, so the generic setVariable route cannot
     * set theme, fragment or vm; the typed setters have to be used.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    /**
     * Either LiveData slot leads to the same full rebind; returning true tells the base class to
     * schedule it.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }
}
