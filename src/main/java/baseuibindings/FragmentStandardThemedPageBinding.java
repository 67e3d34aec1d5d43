/*
 * Binds the fragment_standard_themed_page layout to a page domain, a theme provider and the
 * standard themed page fragment that owns it. Each setter stores its value, sets the single dirty
 * bit and requests a rebind; executeBindings then copies the page's title, body, sub content and
 * button labels into the views, restyles the three texts from the theme, and routes the two
 * buttons' clicks to the fragment. Page and fragment are independent, so either may be set first,
 * and each pass uses whatever both hold at that moment.
 */
package baseuibindings;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

/** Binding of layout fragment_standard_themed_page: a standard page: title, texts and its buttons. */
public class FragmentStandardThemedPageBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each number is the slot the constructor reads that view from; the eight ids fill slots 1
        // to 8.
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.body_view, 2);
        sViewsWithIds.put(R.id.sub_content_view, 3);
        sViewsWithIds.put(R.id.continue_button, 4);
        sViewsWithIds.put(R.id.button_container, 5);
        sViewsWithIds.put(R.id.positive_button, 6);
        sViewsWithIds.put(R.id.negative_button, 7);
        sViewsWithIds.put(R.id.bottom_spacer, 8);
    }
    @NonNull public final android.widget.TextView titleView;
    @NonNull public final android.widget.TextView bodyView;
    @NonNull public final android.widget.TextView subContentView;
    /**
     * continueButton, buttonContainer and bottomSpacer are exposed as fields, but no binding pass
     * touches them.
     */
    @NonNull public final android.widget.LinearLayout continueButton;
    @NonNull public final androidx.constraintlayout.widget.ConstraintLayout buttonContainer;
    @NonNull public final android.widget.Button positiveButton;
    @NonNull public final android.widget.Button negativeButton;
    @NonNull public final android.widget.Space bottomSpacer;
    @Nullable protected theme.ThemeProvider mTheme;
    @Nullable protected com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment mFragment;
    @Nullable protected com.aldania.baseuilib.basecomponent.standardthemed.PageDomain mPageDomain;
    private long mDirtyFlags = 1L;

    public FragmentStandardThemedPageBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // A count of 9 covers slots 0 to 8, one past the highest slot in the id map.
        this(component, root, mapBindings(component, root, 9, null, sViewsWithIds));
    }

    private FragmentStandardThemedPageBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.titleView = (android.widget.TextView) bindings[1];
        this.bodyView = (android.widget.TextView) bindings[2];
        this.subContentView = (android.widget.TextView) bindings[3];
        this.continueButton = (android.widget.LinearLayout) bindings[4];
        this.buttonContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.positiveButton = (android.widget.Button) bindings[6];
        this.negativeButton = (android.widget.Button) bindings[7];
        this.bottomSpacer = (android.widget.Space) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    /** Inflates the layout and binds it directly (this module's mapper need not be registered). */
    @NonNull public static FragmentStandardThemedPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_standard_themed_page, parent, false);
        // The root is added to the parent only for a non-null parent with attachToParent true;
        // otherwise the parent only lends layout parameters.
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentStandardThemedPageBinding(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull public static FragmentStandardThemedPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull public static FragmentStandardThemedPageBinding bind(@NonNull View view) {
        return new FragmentStandardThemedPageBinding(view, DataBindingUtil.getDefaultComponent());
    }

    public void setTheme(@Nullable theme.ThemeProvider theme) {
        this.mTheme = theme;
        synchronized (this) { mDirtyFlags |= 1L; }
        requestRebind();
    }

    @Nullable public theme.ThemeProvider getTheme() {
        return mTheme;
    }

    /**
     * All three setters set the same dirty bit, so changing any one of them re-runs the whole
     * pass.
     */
    public void setFragment(@Nullable com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) { mDirtyFlags |= 1L; }
        requestRebind();
    }

    @Nullable public com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment getFragment() {
        return mFragment;
    }

    public void setPageDomain(@Nullable com.aldania.baseuilib.basecomponent.standardthemed.PageDomain pageDomain) {
        this.mPageDomain = pageDomain;
        synchronized (this) { mDirtyFlags |= 1L; }
        requestRebind();
    }

    @Nullable public com.aldania.baseuilib.basecomponent.standardthemed.PageDomain getPageDomain() {
        return mPageDomain;
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * Variables come only through the three typed setters; setVariable refuses every id.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
        com.aldania.baseuilib.basecomponent.standardthemed.PageDomain page = mPageDomain;
        final com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment fragment = mFragment;
        // With no page domain, the texts and visibilities keep whatever they had; theming and
        // click handlers still apply.
        if (page != null) {
            titleView.setText(page.getTitle());
            // The char sequence content wins when present, so styled text can replace the plain
            // string; a null char sequence falls back to getContent.
            bodyView.setText(page.getContentCharSequence() != null ? page.getContentCharSequence() : page.getContent());
            subContentView.setText(page.getSubContent());
            // A null sub content clears the text and hides the view; a later non-null value shows
            // it again, since the visibility is set on each pass.
            subContentView.setVisibility(page.getSubContent() == null ? View.GONE : View.VISIBLE);
            // The positive button always stays visible; only its label follows the page.
            positiveButton.setText(page.getPositiveButtonText());
            negativeButton.setText(page.getNegativeButtonText());
            // A null negative label hides that button and leaves the positive one alone.
            negativeButton.setVisibility(page.getNegativeButtonText() == null ? View.GONE : View.VISIBLE);
        }
        ThemedViews.text(titleView, mTheme, ThemedViews.TITLE, ThemedViews.PRIMARY);
        ThemedViews.text(bodyView, mTheme, ThemedViews.REGULAR, ThemedViews.PRIMARY);
        ThemedViews.text(subContentView, mTheme, ThemedViews.SMALL, ThemedViews.SECONDARY);
        // With no fragment, no click listeners are set and any earlier ones stay; each pass with a
        // fragment replaces them with handlers tied to it.
        if (fragment != null) {
            positiveButton.setOnClickListener(v -> fragment.onSuccess());
            negativeButton.setOnClickListener(v -> fragment.onFailure());
        }
    }
}
