/*
 * Themes the transaction search screen: header and footer backgrounds, title colour, search view
 * style and list shadow all come from the ThemeModel. setModel sets bit 0x1, invalidateAll
 * replaces the flags with 0x4, and executeBindings applies every theme value whenever either bit
 * is pending. A view model passed through setVariable is accepted but not stored, so only the
 * theme drives these views.
 */
package com.renmenia.dda.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.dda.presentation.transactions.TransactionSearchViewModel;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.model.ThemeModel;

public final class TransactionsListContentBinding extends TransactionsListBinding {

    /**
     * Three views are found by id, in slots 5 to 7. mapBindings fills an 8-slot array, and the
     * constructor reads slots 0 to 4 as header, footer, search view, list and title.
     */
    public static final SparseIntArray viewIdIndices = new SparseIntArray();
    static {
        viewIdIndices.put(ViewIds.swipeRefresh, 5);
        viewIdIndices.put(ViewIds.progressView, 6);
        viewIdIndices.put(ViewIds.container, 7);
    }
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout footerLayout;

    // bit 0x1: model changed, bit 0x4: invalidateAll
    public long dirtyFlags = -1;

    public TransactionsListContentBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdIndices));
    }
    public TransactionsListContentBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        super(bindingComponent, root, 
            (com.renmenia.commonui.components.textView.GDTextView) bindings[4]
            , (com.renmenia.commonui.components.GDProgressView) bindings[6]
            , (LinearLayout) bindings[7]
            , (com.renmenia.commonui.components.searchView.GDSearchView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        );
        this.headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.footerLayout = (LinearLayout) bindings[1];
        this.footerLayout.setTag(null);
        this.titleText.setTag(null);
        this.searchView.setTag(null);
        this.itemsList.setTag(null);
        this.setRootTag(root);
        // Leaves the flags at 4, so the first pass themes the views even before setModel is
        // called.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Flags are read and cleared in one locked step; a setModel call during the pass sets a
        // fresh bit and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ThemeModel model = this.model;
        String modelHintColor = null;
        String modelSurfaceColor = null;
        String modelTextColor = null;
        String modelBackgroundColor = null;
        String modelTintColor = null;
        String modelBorderColor = null;

        // 0x5 is the model bit plus the invalidate bit. Flags of 4 after construction give 4 & 0x5
        // = 4, so all colours are reread; with a null model every colour stays null.
        if (((dirtyFlags & 0x5L) != 0)) {
                if (model != null) {
                    // read model.hintColor()
                    modelHintColor = model.hintColor();
                }
                if (model != null) {
                    // read model.surfaceColor()
                    modelSurfaceColor = model.surfaceColor();
                }
                if (model != null) {
                    // read model.textColor()
                    modelTextColor = model.textColor();
                }
                if (model != null) {
                    // read model.backgroundColor()
                    modelBackgroundColor = model.backgroundColor();
                }
                if (model != null) {
                    // read model.tintColor()
                    modelTintColor = model.tintColor();
                }
                if (model != null) {
                    // read model.borderColor()
                    modelBorderColor = model.borderColor();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Header and footer take different colours, the background colour and the surface
            // colour respectively.
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.headerLayout, modelBackgroundColor);
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.footerLayout, modelSurfaceColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.titleText, modelTextColor);
            // The search view style takes no corner radius here, then background, border and cancel-button colours.
            com.renmenia.commonui.components.searchView.GDSearchView.bindSearchViewStyle(this.searchView, null, modelBackgroundColor, modelBorderColor, modelTintColor);
            // The list shadow adapter takes the whole model, with its other three arguments null.
            com.renmenia.theme.ThemeBindingAdapters.bindBackgroundShadow(this.itemsList, model, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, but 4 lies within the 0x5 mask, so a pending model change
            // is still applied.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No field is observed, so this never causes a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Id 57 goes to setModel. Id 64, the same id TransactionDetailsContentBinding routes to
        // setDetails, is cast to TransactionSearchViewModel and dropped. Both return true and
        // others return false; a value of the wrong type throws ClassCastException.
        if (57 == variableId) {
            setModel((ThemeModel) variable);
        }
        else if (64 == variableId) {
            // the view model is accepted but not bound to any view
            TransactionSearchViewModel viewModel = (TransactionSearchViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable final ThemeModel Model) {
        this.model = Model;
        synchronized(this) {
            // Sets the model bit under the same lock that executeBindings takes.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    /**
     * Empty: nothing beyond setModel and invalidateAll updates these views.
     */
    @Override
    public void refresh() {
    }

}
