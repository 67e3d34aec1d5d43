/*
 * Keeps the goal edit page's views in step with three sources: the handler's title LiveData, the
 * view model's date and button-label LiveData, and the fromAddVault flag that shows or hides Skip.
 * Every setter and every observed LiveData change sets one shared dirty bit, so each pass of
 * executeBindings rewrites all bound views at once. Both buttons send taps to the handler's
 * saveVault, true from the add button and false from Skip. A handler or view model left null
 * leaves its views as they were.
 */
package vaultbinding;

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

import com.aldania.go2bank.R;
import com.aldania.vault.ui.GoalEditFragment;

import theme.ThemeProvider;
import viewmodel.GoalEditViewModel;

/**
 * Binding of layout fragment_goal_edit: the page's title (the handler's), the amount (view_goal_edit), the date
 * and the add button (the view model's texts; it saves with the goal), and, in the add flow, Skip (saves without).
 */
public class FragmentGoalEditBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; the constructor reads
     * slots 1 to 4 back, so a new id needs a new index here, a cast there and a larger array size.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.goal_title, 1);
        sViewsWithIds.put(R.id.goal_date, 2);
        sViewsWithIds.put(R.id.goal_add_button, 3);
        sViewsWithIds.put(R.id.goal_skip_button, 4);
    }
    @NonNull public final TextView goalTitle;
    @NonNull public final TextView goalDate;
    @NonNull public final Button goalAddButton;
    @NonNull public final Button goalSkipButton;
    @NonNull public final ViewGoalEditBinding amountLayout;
    @Nullable private ThemeProvider mTheme;
    @Nullable private GoalEditFragment mHandler;
    @Nullable private GoalEditViewModel mViewModel;
    private boolean mFromAddVault;
    /**
     * One bit stands for all bindings: 1 means a rebind is due, 0 means the views match the
     * current values.
     */
    private long mDirtyFlags = 1L;

    public FragmentGoalEditBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private FragmentGoalEditBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Three local fields, the slots 0 to 2 under which executeBindings registers LiveData; a
        // new observed value needs this count raised.
        super(component, root, 3);
        this.goalTitle = (TextView) bindings[1];
        this.goalDate = (TextView) bindings[2];
        this.goalAddButton = (Button) bindings[3];
        this.goalSkipButton = (Button) bindings[4];
        this.amountLayout = ViewGoalEditBinding.bind(root.findViewById(R.id.amount_layout));
        // android:onClick="@{() -> handler.saveVault(true)}", "@{() -> handler.saveVault(false)}"
        goalAddButton.setOnClickListener(v -> {
            // The handler is read when the tap comes, so a setHandler call after construction
            // still takes effect; with no handler the tap does nothing.
            GoalEditFragment handler = mHandler;
            if (handler != null) handler.saveVault(true);
        });
        goalSkipButton.setOnClickListener(v -> {
            GoalEditFragment handler = mHandler;
            if (handler != null) handler.saveVault(false);
        });
        setRootTag(root);
        invalidateAll();
    }

    @NonNull public static FragmentGoalEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_goal_edit, parent, false);
        // The view is inflated detached and added by hand, so with attachToParent true and a null
        // parent it is simply not attached.
        if (attachToParent && parent != null) parent.addView(root);
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return new FragmentGoalEditBinding(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    public void setTheme(@Nullable ThemeProvider theme) {
        this.mTheme = theme;
        invalidateAll();
    }

    @Nullable public ThemeProvider getTheme() {
        return mTheme;
    }

    public void setHandler(@Nullable GoalEditFragment handler) {
        this.mHandler = handler;
        invalidateAll();
    }

    @Nullable public GoalEditFragment getHandler() {
        return mHandler;
    }

    public void setViewModel(@Nullable GoalEditViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable public GoalEditViewModel getViewModel() {
        return mViewModel;
    }

    public void setFromAddVault(boolean fromAddVault) {
        this.mFromAddVault = fromAddVault;
        invalidateAll();
    }

    public boolean getFromAddVault() {
        return mFromAddVault;
    }

    @Override protected void executeBindings() {
        // The flag is cleared before the views are read, so a change that arrives during this pass
        // sets the bit again and is bound on the next pass.
        synchronized (this) { mDirtyFlags = 0; }
        // android:visibility="@{fromAddVault ? View.VISIBLE : View.GONE}"
        goalSkipButton.setVisibility(mFromAddVault ? View.VISIBLE : View.GONE);
        GoalEditFragment handler = mHandler;
        // Registering the title makes its later changes call onFieldChange; LiveData is watched
        // only while the binding has a lifecycle owner. A null value shows as empty text.
        if (handler != null) {
            // android:text="@{handler.titleLiveData}"
            updateLiveDataRegistration(0, handler.getTitleLiveData());
            goalTitle.setText(handler.getTitleLiveData().getValue());
        }
        GoalEditViewModel model = mViewModel;
        if (model != null) {
            // android:text="@{viewModel.dateText}", "@{viewModel.addButtonText}"
            updateLiveDataRegistration(1, model.getDateText());
            updateLiveDataRegistration(2, model.getAddButtonText());
            goalDate.setText(model.getDateText().getValue());
            goalAddButton.setText(model.getAddButtonText().getValue());
        }
    }

    @Override public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variables are set only through the typed setters; this id-based route always reports
        // that it did not take the value.
        return false;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any observed LiveData change dirties the whole binding; returning true lets the base
        // class schedule the rebind.
        synchronized (this) { mDirtyFlags |= 1L; }
        return true;
    }
}
