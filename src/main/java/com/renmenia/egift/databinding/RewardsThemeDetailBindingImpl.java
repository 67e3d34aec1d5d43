/*
 * Applies a ThemeModel to the title's text size and the content layout's background, and drives
 * the nested header binding along with its own updates. Dirty bit 0x1 marks a change reported by
 * the header binding, 0x2 a new theme and 0x4 a full invalidation. executeBindings snapshots and
 * clears these bits, runs the theme adapters when 0x2 or 0x4 is set, and then always executes the
 * header binding. Pending checks and invalidation also reach the header binding.
 */
package com.renmenia.egift.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class RewardsThemeDetailBindingImpl extends RewardsThemeDetailBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;

    static {
        // Nine slots; setIncludes tells mapBindings that the view at slot 1 holds an include whose
        // own binding goes into slot 3, which becomes includedItem.
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        includedLayouts.setIncludes(1,
                new String[]{"gd_sdk_egift_rewards_item_reward_template_one"},
                new int[]{3},
                new int[]{ResourceIdsMain.gd_sdk_egift_rewards_item_reward_template_one});
        viewIdMap = new SparseIntArray();
        // Views found by these ids go to slots 4 to 8; detail_action_button, for example, lands at
        // 8 and becomes actionButton.
        viewIdMap.put(ViewIds.toolbar, 4);
        viewIdMap.put(ViewIds.detail_subtitle_text, 5);
        viewIdMap.put(ViewIds.detail_description_text, 6);
        viewIdMap.put(ViewIds.detail_footer_text, 7);
        viewIdMap.put(ViewIds.detail_action_button, 8);
    }

    public long dirtyFlags = -1;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending inside the header binding counts as pending here too.
        if (includedItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        // Invalidation is passed down so the header rebinds fully as well.
        includedItem.invalidateAll();
        requestRebind();
    }

    public RewardsThemeDetailBindingImpl(DataBindingComponent bindingComponent, @NonNull
                                View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Local field 0 is the included header binding.
                return onChangeIncludedItem((RewardsHeaderBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeIncludedItem(RewardsHeaderBinding IncludedItem, int fieldId) {
        // Sets bit 0x1 and returns true so a rebind is requested. Because 0x1 lies outside the 0x6
        // mask, such a change reapplies no theme values; the header itself is refreshed by
        // executeBindingsOn.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (57 == variableId) {
            setTheme((ThemeModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setTheme(ThemeModel Theme) {
        this.mTheme = Theme;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed to the header binding too, so both follow one lifecycle.
        includedItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer themeTitleTextSize = null;
        java.lang.String themeBackgroundColor = null;
        ThemeModel theme = mTheme;

        // Example: after setTheme the flags are 0x2, and 0x2 & 0x6 is nonzero, so size and
        // background are read. With a null theme both stay null, and the adapters still receive
        // null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (theme != null) {
                themeTitleTextSize = theme.getTitleTextSize();
                themeBackgroundColor = theme.getBackgroundColor();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingsKt.bindTextSize(this.titleText, themeTitleTextSize);
            ThemeBindingAdapters.bindBackgroundColor(this.contentLayout, themeBackgroundColor);
        }
        // Runs on every pass, whatever the flags, so pending header updates are applied after this
        // binding's own.
        executeBindingsOn(includedItem);
    }

    public RewardsThemeDetailBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root
                , (GDTextView) bindings[2]
                , (BorderlessButton) bindings[8]
                , (GDTextView) bindings[5]
                , (GDTextView) bindings[6]
                , (GDTextView) bindings[7]
                , (RewardsHeaderBinding) bindings[3]
                , (LinearLayout) bindings[0]
                , (ConstraintLayout) bindings[1]
        );
        this.titleText.setTag(null);
        // Makes this binding the container of the header binding before the first invalidation
        // reaches it.
        setContainedBinding(this.includedItem);

        this.contentLayout.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
