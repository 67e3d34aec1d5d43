package com.renmenia.verification.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;
import com.renmenia.verification.generated.callback.ClickCallbackListener;
import com.renmenia.verification.idv.presentation.InstructionFragment;

/**
 * Concrete binding for the instruction layout. Setters store the theme or fragment, mark a dirty
 * bit and request a rebind. executeBindings then applies the theme's background colours and text
 * sizes, and wires the continue button to a click callback that navigates onward. Dirty bits are 1
 * for theme, 2 for fragment and 4 for a full invalidate; the theme block runs on 1 or 4, the
 * listener block only on 4.
 */
public final class InstructionFragmentBindingImpl extends InstructionFragmentBinding implements ClickCallbackListener.ClickCallback {
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * The single click callback, with source id 1, is created once and attached whenever bit 4 is
     * set.
     */
    public final ClickCallbackListener mcallback1;
    public long mDirtyFlags;
    /**
     * Holds ids of views with no binding expressions and their slots, 8 to 15. Only slot 8, the
     * toolbar, is kept as a field.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered there is no field change to react to, so it returns
        // false.
        return false;
    }

    public InstructionFragmentBindingImpl(DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings fills 16 slots: slot 0 is the root, slots 1 to 7 are the views tagged for
        // binding, and slots 8 to 15 come from viewIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 16, (ViewDataBinding.IncludedLayouts) null, viewIds));
    }

    public InstructionFragmentBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, (FrameLayout) objArr[6], (BorderlessButton) objArr[7], (GDToolbar) objArr[8], (GDTextView) objArr[4], (GDTextView) objArr[5], (GDTextView) objArr[1], (GDTextView) objArr[2], (GDTextView) objArr[3]);
        // Immediately replaced by invalidateAll's 4. So the first executeBindings runs both the
        // theme block, with nulls if no theme is set yet, and the listener block.
        this.mDirtyFlags = -1L;
        // The tags served for slot lookup in mapBindings and are cleared once the views are held
        // in fields.
        this.container.setTag(null);
        this.continueButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.bodyText.setTag(null);
        this.stepText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(view);
        this.mcallback1 = new ClickCallbackListener(this, 1);
        invalidateAll();
    }

    @Override // com.renmenia.verification.generated.callback.ClickCallbackListener.ClickCallback
    public final void handleCallback(int sourceId) {
        // sourceId is ignored because only one callback exists, and a null fragment makes the
        // click a no-op. findNavController throws if the fragment is not inside a navigation host.
        InstructionFragment instructionFragment = this.mFragment;
        if (instructionFragment != null) {
            // Navigate on to the next step, handing over this screen's arguments
            androidx.navigation.fragment.NavHostFragment.findNavController(instructionFragment).navigate(ViewIds.instructionContinueAction, instructionFragment.getArguments());
        }
    }

    @Override // com.renmenia.verification.databinding.InstructionFragmentBinding
    public void setTheme(ThemeModel themeModel) {
        this.mTheme = themeModel;
        synchronized (this) {
            // Bit 1 falls in the 5 mask, so the next executeBindings reapplies every theme value
            // without reattaching the listener.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override // com.renmenia.verification.databinding.InstructionFragmentBinding
    public void setFragment(InstructionFragment instructionFragment) {
        this.mFragment = instructionFragment;
        synchronized (this) {
            // Neither mask in executeBindings includes bit 2; the fragment is read only when the
            // button is clicked.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        Integer bodyTextSize;
        String containerBackgroundColor;
        Integer subtitleTextSize;
        Integer titleTextSize;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a setter running during the bind sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ThemeModel themeModel = this.mTheme;
        String screenBackgroundColor = null;
        // Example: flags 1 with a theme reads every value; flags 2 alone skips both blocks; flags
        // 4 before any theme is set passes nulls to every adapter.
        if ((dirtyFlags & 5) == 0 || themeModel == null) {
            bodyTextSize = null;
            containerBackgroundColor = null;
            subtitleTextSize = null;
            titleTextSize = null;
        } else {
            Integer bodySize = themeModel.getBodyTextSize();
            String containerColor = themeModel.getContainerBackgroundColor();
            Integer titleSize = themeModel.getTitleTextSize();
            Integer subtitleSize = themeModel.getSubtitleTextSize();
            screenBackgroundColor = themeModel.getScreenBackgroundColor();
            bodyTextSize = bodySize;
            titleTextSize = titleSize;
            subtitleTextSize = subtitleSize;
            containerBackgroundColor = containerColor;
        }
        if ((dirtyFlags & 5) != 0) {
            ThemeBindingAdapters.bindBackgroundColor(this.container, containerBackgroundColor);
            ThemeBindingAdapters.bindBackgroundColor(this.mboundView0, screenBackgroundColor);
            TextViewBindingsKt.bindTextSize(this.titleText, titleTextSize);
            TextViewBindingsKt.bindTextSize(this.subtitleText, subtitleTextSize);
            TextViewBindingsKt.bindTextSize(this.bodyText, bodyTextSize);
            // The step text reuses the title size, and the footer text reuses the subtitle size.
            TextViewBindingsKt.bindTextSize(this.stepText, titleTextSize);
            TextViewBindingsKt.bindTextSize(this.footerText, subtitleTextSize);
        }
        // Only the invalidate bit attaches the listener, so it is attached on the first bind and
        // after each invalidateAll.
        if ((dirtyFlags & 4) != 0) {
            this.continueButton.setOnClickListener(this.mcallback1);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4 rather than ORing it in, but 4 alone still runs both blocks in
            // executeBindings, so no pending work is dropped.
            this.mDirtyFlags = 4L;
        }
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // 57 and 18 match the ids the setters pass to notifyPropertyChanged. A value of the wrong
        // type fails the cast, and any other id returns false without storing anything.
        if (57 == variableId) {
            setTheme((ThemeModel) variable);
            return true;
        } else if (18 != variableId) {
            return false;
        } else {
            setFragment((InstructionFragment) variable);
            return true;
        }
    }

    static {
        // Slots 9 to 15 are views found by id but not kept as fields.
        viewIds.put(ViewIds.toolbar, 8);
        viewIds.put(ViewIds.headerImage, 9);
        viewIds.put(ViewIds.headerImageOverlay, 10);
        viewIds.put(ViewIds.stepOneIcon, 11);
        viewIds.put(ViewIds.stepTwoIcon, 12);
        viewIds.put(ViewIds.stepThreeIcon, 13);
        viewIds.put(ViewIds.stepFourIcon, 14);
        viewIds.put(ViewIds.bottomSpace, 15);
    }
}
