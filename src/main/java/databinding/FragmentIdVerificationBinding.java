/*
 * Binds the ID verification layout and wires its actions to the page fragment: the front and back
 * images and placeholders ask PermissionRequester for their side, and Submit calls uploadDocument.
 * inflate maps eleven slots and marks the binding dirty; setFragment and setSettings store their
 * value and call invalidateAll. Each executeBindings clears the flag, attaches the listeners and
 * calls updateSubmitState when a fragment is set. Then, if the theme supplies a primary colour, it
 * tints Submit with it. Listener wiring comes before the theme checks, so a missing theme never
 * stops the taps from working.
 */
package databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.core.features.idv.IdVerificationFragment;
import com.aldania.go2bank.R;

import permissions.PermissionRequester;
import theme.ThemeProvider;

/**
 * Binding of layout fragment_id_verification: the page's texts, the ID's front and back cards (a tap
 * asks the camera for that side: PermissionRequester) and Submit (the page's uploadDocument).
 */
public class FragmentIdVerificationBinding extends ViewDataBinding {
    /**
     * Eleven slots (length 11 in inflate): slot 0 is not read, and the ten ids take 1 to 10 in the
     * order the constructor reads them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_description, 2);
        sViewsWithIds.put(R.id.tv_hint, 3);
        sViewsWithIds.put(R.id.front_img, 4);
        sViewsWithIds.put(R.id.front_placeholder, 5);
        sViewsWithIds.put(R.id.back_img, 6);
        sViewsWithIds.put(R.id.back_placeholder, 7);
        sViewsWithIds.put(R.id.back_caption, 8);
        sViewsWithIds.put(R.id.tv_see_instructions, 9);
        sViewsWithIds.put(R.id.submit_button, 10);
    }
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvDescription;
    @NonNull public final TextView tvHint;
    @NonNull public final ImageView frontImg;
    @NonNull public final View frontPlaceholder;
    @NonNull public final ImageView backImg;
    @NonNull public final View backPlaceholder;
    @NonNull public final TextView backCaption;
    @NonNull public final TextView tvSeeInstructions;
    @NonNull public final Button submitButton;
    @Nullable private ThemeProvider mSettings;
    @Nullable private IdVerificationFragment mFragment;
    /**
     * One bit covers both variables: any setter sets it to 1, and the pass rebinds everything.
     */
    private long mDirtyFlags = 1L;

    private FragmentIdVerificationBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.tvTitle = (TextView) bindings[1];
        this.tvDescription = (TextView) bindings[2];
        this.tvHint = (TextView) bindings[3];
        this.frontImg = (ImageView) bindings[4];
        this.frontPlaceholder = (View) bindings[5];
        this.backImg = (ImageView) bindings[6];
        this.backPlaceholder = (View) bindings[7];
        this.backCaption = (TextView) bindings[8];
        this.tvSeeInstructions = (TextView) bindings[9];
        this.submitButton = (Button) bindings[10];
        setRootTag(root);
        // Requests the first pass; listeners exist only once that pass runs with a fragment set.
        invalidateAll();
    }

    @NonNull public static FragmentIdVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_id_verification, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        // The same component object is passed to mapBindings and to the constructor, which hands
        // it to the base class.
        return new FragmentIdVerificationBinding(component, root, mapBindings(component, root, 11, null, sViewsWithIds));
    }

    /**
     * Stored and followed by a full rebind; a null value only skips the tint on the next pass.
     */
    public void setSettings(@Nullable ThemeProvider settings) {
        this.mSettings = settings;
        invalidateAll();
    }

    @Nullable public ThemeProvider getSettings() {
        return mSettings;
    }

    /**
     * Replacing the fragment makes the next pass set new listeners that capture it; with null, the
     * listeners already set stay in place.
     */
    public void setFragment(@Nullable IdVerificationFragment fragment) {
        this.mFragment = fragment;
        invalidateAll();
    }

    @Nullable public IdVerificationFragment getFragment() {
        return mFragment;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        // Read once into a final local so the lambdas capture this fragment, not a field that a
        // later setFragment could change.
        final IdVerificationFragment fragment = mFragment;
        if (fragment != null) {
            // Each side gets one listener instance, shared by its image and its placeholder, so
            // both views ask for the same side.
            View.OnClickListener front = v -> PermissionRequester.INSTANCE.request(fragment, PermissionRequester.FRONT);
            View.OnClickListener back = v -> PermissionRequester.INSTANCE.request(fragment, PermissionRequester.BACK);
            frontImg.setOnClickListener(front);
            frontPlaceholder.setOnClickListener(front);
            backImg.setOnClickListener(back);
            backPlaceholder.setOnClickListener(back);
            // Submit's action goes to the fragment, which decides what to upload.
            submitButton.setOnClickListener(v -> fragment.uploadDocument());
            // Runs on every pass with a fragment, so the fragment can set Submit's state after
            // each rebind.
            fragment.updateSubmitState();
        }
        ThemeProvider theme = mSettings;
        // Each link from the provider to the colour settings is checked, so a null anywhere ends
        // the pass without tinting.
        if (theme == null || theme.getThemeGlobal() == null || theme.getThemeGlobal().getColor() == null) return;
        // The provider turns the primary colour setting into an Integer colour; a null result
        // leaves the tint as it was.
        Integer primary = theme.getColor(theme.getThemeGlobal().getColor().getPrimary());
        // ColorStateList.valueOf gives one colour for every state, so pressed and disabled Submit
        // share it.
        if (primary != null) submitButton.setBackgroundTintList(ColorStateList.valueOf(primary));
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * The variables have only typed setters; a generic call by id returns false and changes
     * nothing.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
