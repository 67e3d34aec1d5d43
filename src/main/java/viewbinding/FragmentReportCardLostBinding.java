/*
 * Wraps the lost-card report page. inflate, the only way to make one, inflates the layout, runs
 * mapBindings to find eight views and hands them to the private constructor. That constructor
 * casts each view into a public field and marks the binding dirty. Two models can be stored
 * through typed setters; each set schedules a rebind, and executeBindings then only clears the
 * dirty flag.
 */
package viewbinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.aldania.core.extension.EditAddressConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.go2bank.R;

/** Binding of layout fragment_report_card_lost: the card reported (its holder's name), the address the new card is mailed to, Continue and another card. */
public class FragmentReportCardLostBinding extends ViewDataBinding {
    /**
     * Slots run from 1 to 8, one per view, so mapBindings is asked for an array of 9. A slot
     * changed here must be changed in the matching cast in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.card_title_container, 1);
        sViewsWithIds.put(R.id.card_title, 2);
        sViewsWithIds.put(R.id.front_card_image, 3);
        sViewsWithIds.put(R.id.address_container, 4);
        sViewsWithIds.put(R.id.address, 5);
        sViewsWithIds.put(R.id.cl_edit_layout_input_content, 6);
        sViewsWithIds.put(R.id.continue_button, 7);
        sViewsWithIds.put(R.id.report_other_one, 8);
    }
    @NonNull public final LinearLayout cardTitleContainer;
    @NonNull public final TextView cardTitle;
    @NonNull public final ImageView frontCardImage;
    @NonNull public final LinearLayout addressContainer;
    @NonNull public final TextView address;
    @NonNull public final EditAddressConstraintLayout clEditLayoutInputContent;
    @NonNull public final Button continueButton;
    @NonNull public final TextView reportOtherOne;
    @Nullable private cardreport.CardReportLostViewModel mCardViewModel;
    @Nullable private theme.ThemeProvider mThemeModel;
    private long mDirtyFlags = 1L;

    /**
     * Each cast must match the view's class in the layout, or construction throws
     * ClassCastException; cl_edit_layout_input_content must be an EditAddressConstraintLayout.
     */
    private FragmentReportCardLostBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.cardTitleContainer = (LinearLayout) bindings[1];
        this.cardTitle = (TextView) bindings[2];
        this.frontCardImage = (ImageView) bindings[3];
        this.addressContainer = (LinearLayout) bindings[4];
        this.address = (TextView) bindings[5];
        this.clEditLayoutInputContent = (EditAddressConstraintLayout) bindings[6];
        this.continueButton = (Button) bindings[7];
        this.reportOtherOne = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentReportCardLostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_report_card_lost, parent, false);
        // The page root is inflated detached and added only when attachToParent is true and parent
        // is non-null.
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return new FragmentReportCardLostBinding(component, root, mapBindings(component, root, 9, null, sViewsWithIds));
    }

    /**
     * Replacing the model marks everything dirty and asks for a rebind; a null model is accepted.
     */
    public void setCardViewModel(@Nullable cardreport.CardReportLostViewModel cardViewModel) {
        this.mCardViewModel = cardViewModel;
        invalidateAll();
    }

    @Nullable public cardreport.CardReportLostViewModel getCardViewModel() {
        return mCardViewModel;
    }

    public void setThemeModel(@Nullable theme.ThemeProvider themeModel) {
        this.mThemeModel = themeModel;
        invalidateAll();
    }

    @Nullable public theme.ThemeProvider getThemeModel() {
        return mThemeModel;
    }

    /**
     * Dirty flag 1 is the only bit used. It is set under the binding's lock, matching
     * hasPendingBindings and executeBindings, before requestRebind schedules the rebind.
     */
    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    /**
     * Refuses every id, so generic callers of setVariable cannot set either model;
     * setCardViewModel and setThemeModel are the only way.
     */
    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override protected void executeBindings() {
        synchronized (this) { mDirtyFlags = 0; }
    }
}
