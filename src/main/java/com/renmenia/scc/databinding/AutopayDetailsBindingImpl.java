/*
 * Binds the autopay details screen's views to a theme model and an autopay view model, which are
 * set through setVariable or their typed setters. Each setter, each observed LiveData change and
 * invalidateAll records a bit in mDirtyFlags and asks for a rebind. executeBindings then takes
 * those bits, reads only the sources whose bits are set, and pushes the values into the matching
 * views. Bits 0x1 through 0x100 belong to the nine LiveData slots 0 to 8, 0x200 to the theme
 * model, 0x400 to the view model and 0x800 to a full invalidation. mDirtyFlags is guarded by
 * synchronizing on the binding itself.
 */
package com.renmenia.scc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.scc.presentation.autopay.SCCAutoPayViewModel;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class AutopayDetailsBindingImpl extends AutopayDetailsBinding {

    /**
     * Maps the view ids of untagged views to their slots in the bindings array, so mapBindings
     * places them at indices 15 to 21, after the tagged views at 0 to 14.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts with every bit set; the constructor's invalidateAll then overwrites it with 0x800.
     */
    public long mDirtyFlags = -1L;

    /**
     * The root layout receives the theme's root background in executeBindings.
     */
    @NonNull
    public final RelativeLayout mboundView0;

    /**
     * Together with mboundView9, this separator view receives the theme's divider background.
     */
    @NonNull
    public final View mboundView3;

    @NonNull
    public final View mboundView9;

    static {
        // The superclass receives the toolbar (15), the summary layout (20) and the button
        // container (21); slots 16 to 19 are only located.
        viewIdMap.put(ViewIds.toolbar, 15);
        viewIdMap.put(ViewIds.scrollView, 16);
        viewIdMap.put(ViewIds.contentLayout, 17);
        viewIdMap.put(ViewIds.detailsLayout, 18);
        viewIdMap.put(ViewIds.cardLayout, 19);
        viewIdMap.put(ViewIds.summaryLayout, 20);
        viewIdMap.put(ViewIds.buttonContainer, 21);
    }

    public AutopayDetailsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the bindings array, one slot for each index from 0 to 21 used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, viewIdMap));
    }

    public AutopayDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix the order of the superclass parameters. Each index must match its view's
        // tag or its viewIdMap entry, or the cast fails or the wrong view is bound.
        super(bindingComponent, root, (BorderlessButton) bindings[14], (RelativeLayout) bindings[21],
                (ConstraintLayout) bindings[4], (GDToolbar) bindings[15], (GDTextView) bindings[2],
                (GDTextView) bindings[1], (GDTextView) bindings[8], (GDTextView) bindings[12],
                (GDTextView) bindings[13], (GDTextView) bindings[11], (GDTextView) bindings[10],
                (ConstraintLayout) bindings[20], (GDTextView) bindings[5], (GDTextView) bindings[6],
                (GDTextView) bindings[7]);
        // Clears the tags that mapBindings used to find each bound view.
        this.closeButton.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView9 = (View) bindings[9];
        this.mboundView9.setTag(null);
        this.headerLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.feeText.setTag(null);
        this.totalText.setTag(null);
        this.noteText.setTag(null);
        this.linkText.setTag(null);
        this.footerText.setTag(null);
        // Stores this binding on the root so it can be found from the view; invalidateAll then
        // queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x800 left by invalidateAll, means executeBindings has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because 0x800 is part of every mask that executeBindings
            // tests, so it already covers all the other bits.
            mDirtyFlags = 0x800L;
        }
        // requestRebind schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 57 and 64 are the same ids the two setters pass to notifyPropertyChanged. Any other id
        // leaves both fields untouched and returns false, and a value of the wrong type fails the
        // cast with ClassCastException.
        if (57 == variableId) {
            setThemeModel((com.renmenia.theme.model.ThemeModel) variable);
        } else if (64 == variableId) {
            setAutopayViewModel((com.renmenia.scc.presentation.autopay.SCCAutoPayViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setThemeModel(ThemeModel ThemeModel) {
        // Setting the theme marks only 0x200, so executeBindings rereads colors and sizes without
        // touching the view-model LiveData.
        this.themeModel = ThemeModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setAutopayViewModel(SCCAutoPayViewModel SCCAutoPayViewModel) {
        // 0x400 is in every view-model mask, from 0xc01 to 0xd00. A new view model therefore
        // rereads all nine LiveData and moves each observer registration to the new instances.
        this.autopayViewModel = SCCAutoPayViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings,
        // and slot n sets bit 1 << n. An unknown slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeAutopayViewModelTitleText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeAutopayViewModelStatusText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeAutopayViewModelLinkText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeAutopayViewModelFeeText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return onChangeAutopayViewModelButtonTextRes((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5:
                return onChangeAutopayViewModelCardVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6:
                return onChangeAutopayViewModelButtonEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7:
                return onChangeAutopayViewModelDateVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8:
                return onChangeAutopayViewModelFooterText((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAutopayViewModelTitleText(androidx.lifecycle.MutableLiveData AutopayViewModelTitleText, int fieldId) {
        // Only fieldId 0 counts. It marks slot 0, and returning true asks the base class for a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAutopayViewModelStatusText(androidx.lifecycle.MutableLiveData AutopayViewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAutopayViewModelLinkText(androidx.lifecycle.MutableLiveData AutopayViewModelLinkText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAutopayViewModelFeeText(androidx.lifecycle.MutableLiveData AutopayViewModelFeeText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAutopayViewModelButtonTextRes(androidx.lifecycle.MutableLiveData AutopayViewModelButtonTextRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAutopayViewModelCardVisible(androidx.lifecycle.MutableLiveData AutopayViewModelCardVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAutopayViewModelButtonEnabled(androidx.lifecycle.MutableLiveData AutopayViewModelButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 observes the same isEdit LiveData as slot 5, so a single change to it sets both 0x20
     * and 0x80.
     */
    private boolean onChangeAutopayViewModelDateVisible(androidx.lifecycle.MutableLiveData AutopayViewModelDateVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAutopayViewModelFooterText(androidx.lifecycle.MutableLiveData AutopayViewModelFooterText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are being updated sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the fields once into locals means every value in this pass comes from the same
        // theme and view model, even if a setter runs meanwhile.
        ThemeModel themeModel = this.themeModel;
        SCCAutoPayViewModel autopayViewModel = this.autopayViewModel;
        // These defaults remain when a source is null. A view only receives a value when the same
        // mask that computed it is set, so unchanged views are not written.
        String themeModelDateColor = null;
        String themeModelDividerBackground = null;
        Integer themeModelTextSize = null;
        String themeModelTextColor = null;
        String themeModelAccentColor = null;
        String themeModelRootBackground = null;
        String autopayViewModelTitleTextValue = null;
        String autopayViewModelStatusTextValue = null;
        String autopayViewModelLinkTextValue = null;
        String autopayViewModelFeeTextValue = null;
        int autopayViewModelButtonTextResValue = 0;
        int amountTextVisibility = 0;
        int headerLayoutPadding = 0;
        boolean autopayViewModelButtonEnabledValue = false;
        int dateTextVisibility = 0;
        String autopayViewModelFooterTextValue = null;

        // 0xa00 is the theme bit (0x200) or a full invalidation (0x800). With a null theme, every
        // theme value stays null and is passed on as null.
        if ((dirtyFlags & 0xa00L) != 0) {
                if (themeModel != null) {
                    themeModelDateColor = themeModel.getDateColor();
                    themeModelDividerBackground = themeModel.getDividerBackground();
                    themeModelTextSize = themeModel.getTextSize();
                    themeModelTextColor = themeModel.getTextColor();
                    themeModelAccentColor = themeModel.getAccentColor();
                    themeModelRootBackground = themeModel.getRootBackground();
                }
        }
        // 0xdff covers every view-model bit but not 0x200, so a theme-only change skips all
        // LiveData reads and registrations.
        if ((dirtyFlags & 0xdffL) != 0) {
                if ((dirtyFlags & 0xc01L) != 0) {
                        LiveData autopayViewModelTitleText = null;
                        if (autopayViewModel != null) {
                            // The slot-0 LiveData comes from getBalanceLabel, and its value ends
                            // up in titleText.
                            autopayViewModelTitleText = autopayViewModel.getBalanceLabel();
                        }
                        // Registering, even with a null LiveData, replaces or drops the previous
                        // observer for slot 0. Swapping to a new or null view model therefore
                        // stops updates from the old source.
                        updateLiveDataRegistration(0, autopayViewModelTitleText);
                        if (autopayViewModelTitleText != null) {
                            autopayViewModelTitleTextValue = (String) autopayViewModelTitleText.getValue();
                        }
                }
                if ((dirtyFlags & 0xc02L) != 0) {
                        LiveData autopayViewModelStatusText = null;
                        if (autopayViewModel != null) {
                            autopayViewModelStatusText = autopayViewModel.getPayDayLabel();
                        }
                        updateLiveDataRegistration(1, autopayViewModelStatusText);
                        if (autopayViewModelStatusText != null) {
                            autopayViewModelStatusTextValue = (String) autopayViewModelStatusText.getValue();
                        }
                }
                if ((dirtyFlags & 0xc04L) != 0) {
                        LiveData autopayViewModelLinkText = null;
                        if (autopayViewModel != null) {
                            autopayViewModelLinkText = autopayViewModel.getAmountDueText();
                        }
                        updateLiveDataRegistration(2, autopayViewModelLinkText);
                        if (autopayViewModelLinkText != null) {
                            autopayViewModelLinkTextValue = (String) autopayViewModelLinkText.getValue();
                        }
                }
                if ((dirtyFlags & 0xc08L) != 0) {
                        LiveData autopayViewModelFeeText = null;
                        if (autopayViewModel != null) {
                            // Slot 3 reads the dueDateLabel field directly, and its value goes to
                            // feeText.
                            autopayViewModelFeeText = autopayViewModel.dueDateLabel;
                        }
                        updateLiveDataRegistration(3, autopayViewModelFeeText);
                        if (autopayViewModelFeeText != null) {
                            autopayViewModelFeeTextValue = (String) autopayViewModelFeeText.getValue();
                        }
                }
                if ((dirtyFlags & 0xc10L) != 0) {
                        LiveData autopayViewModelButtonTextRes = null;
                        if (autopayViewModel != null) {
                            autopayViewModelButtonTextRes = autopayViewModel.getTitleRes();
                        }
                        updateLiveDataRegistration(4, autopayViewModelButtonTextRes);
                        // safeUnbox turns a missing or null value into 0. That number is later
                        // passed to setText(int), which treats it as a string resource id.
                        autopayViewModelButtonTextResValue = ViewDataBinding.safeUnbox(autopayViewModelButtonTextRes != null ? (Integer) autopayViewModelButtonTextRes.getValue() : null);
                }
                if ((dirtyFlags & 0xc20L) != 0) {
                        LiveData autopayViewModelCardVisible = null;
                        if (autopayViewModel != null) {
                            autopayViewModelCardVisible = autopayViewModel.isEdit();
                        }
                        updateLiveDataRegistration(5, autopayViewModelCardVisible);
                        // A null or missing isEdit value unboxes to false.
                        boolean autopayViewModelCardVisibleValue = ViewDataBinding.safeUnbox(autopayViewModelCardVisible != null ? (Boolean) autopayViewModelCardVisible.getValue() : null);
                    // remember which branch of the card state was taken
                    if((dirtyFlags & 0xc20L) != 0) {
                        if(autopayViewModelCardVisibleValue) {
                                dirtyFlags |= 0x8000L;
                                    dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                                    dirtyFlags |= 0x10000L;
                        }
                    }
                        // Example: if isEdit holds true, amountText is VISIBLE and the header
                        // padding is 4; if it holds false or null, amountText is GONE and the
                        // padding is 13.
                        amountTextVisibility = autopayViewModelCardVisibleValue ? View.VISIBLE : View.GONE;
                        headerLayoutPadding = autopayViewModelCardVisibleValue ? 4 : 13;
                }
                if ((dirtyFlags & 0xc40L) != 0) {
                        LiveData autopayViewModelButtonEnabled = null;
                        if (autopayViewModel != null) {
                            // The enabled state of closeButton comes from isSaveEnabled; a null
                            // LiveData or value unboxes to false and disables the button.
                            autopayViewModelButtonEnabled = autopayViewModel.isSaveEnabled();
                        }
                        updateLiveDataRegistration(6, autopayViewModelButtonEnabled);
                        autopayViewModelButtonEnabledValue = ViewDataBinding.safeUnbox(autopayViewModelButtonEnabled != null ? (Boolean) autopayViewModelButtonEnabled.getValue() : null);
                }
                if ((dirtyFlags & 0xc80L) != 0) {
                        LiveData autopayViewModelDateVisible = null;
                        if (autopayViewModel != null) {
                            autopayViewModelDateVisible = autopayViewModel.isEdit();
                        }
                        updateLiveDataRegistration(7, autopayViewModelDateVisible);
                        boolean autopayViewModelDateVisibleValue = ViewDataBinding.safeUnbox(autopayViewModelDateVisible != null ? (Boolean) autopayViewModelDateVisible.getValue() : null);
                    if((dirtyFlags & 0xc80L) != 0) {
                        if(autopayViewModelDateVisibleValue) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                        dateTextVisibility = autopayViewModelDateVisibleValue ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0xd00L) != 0) {
                        LiveData autopayViewModelFooterText = null;
                        if (autopayViewModel != null) {
                            autopayViewModelFooterText = autopayViewModel.cardLabel;
                        }
                        updateLiveDataRegistration(8, autopayViewModelFooterText);
                        if (autopayViewModelFooterText != null) {
                            autopayViewModelFooterTextValue = (String) autopayViewModelFooterText.getValue();
                        }
                }
        }
        // From here on each write is guarded by the mask used to compute its value, so a view is
        // touched only when its source, its owning model or a full invalidation is pending.
        if ((dirtyFlags & 0xc40L) != 0) {
            this.closeButton.setEnabled(autopayViewModelButtonEnabledValue);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            this.closeButton.setText(autopayViewModelButtonTextResValue);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            // Both separators get the divider background. titleText, feeText, linkText and
            // footerText take the accent color, dateText takes the date color, and the other five
            // text views take the text color. Only amountText and statusText also get the text
            // size.
            ThemeBindingAdapters.bindOuterCornerBackground(this.mboundView0, null, themeModelRootBackground, null, null);
            ThemeBindingAdapters.bindOuterCornerBackground(this.mboundView3, null, themeModelDividerBackground, null, null);
            ThemeBindingAdapters.bindOuterCornerBackground(this.mboundView9, null, themeModelDividerBackground, null, null);
            TextViewBindingsKt.bindTextColor(this.titleText, themeModelAccentColor);
            TextViewBindingsKt.bindTextColor(this.subtitleText, themeModelTextColor);
            TextViewBindingsKt.bindTextColor(this.amountText, themeModelTextColor);
            TextViewBindingsKt.bindTextSize(this.amountText, themeModelTextSize);
            TextViewBindingsKt.bindTextColor(this.dateText, themeModelDateColor);
            TextViewBindingsKt.bindTextColor(this.statusText, themeModelTextColor);
            TextViewBindingsKt.bindTextSize(this.statusText, themeModelTextSize);
            TextViewBindingsKt.bindTextColor(this.feeText, themeModelAccentColor);
            TextViewBindingsKt.bindTextColor(this.totalText, themeModelTextColor);
            TextViewBindingsKt.bindTextColor(this.noteText, themeModelTextColor);
            TextViewBindingsKt.bindTextColor(this.linkText, themeModelAccentColor);
            TextViewBindingsKt.bindTextColor(this.footerText, themeModelAccentColor);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            // The padding is widened to float because the adapter takes a float; top and bottom
            // receive the same value.
            float headerLayoutPaddingValue = headerLayoutPadding;
            ViewBindingAdapter.setPaddingTop(this.headerLayout, headerLayoutPaddingValue);
            ViewBindingAdapter.setPaddingBottom(this.headerLayout, headerLayoutPaddingValue);
            // The header padding and amountText visibility both depend on bit 0x20, so they always
            // change together.
            this.amountText.setVisibility(amountTextVisibility);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, autopayViewModelTitleTextValue);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            // dateText visibility follows slot 7, which is the second registration of isEdit.
            this.dateText.setVisibility(dateTextVisibility);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, autopayViewModelStatusTextValue);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            TextViewBindingAdapter.setText(this.feeText, autopayViewModelFeeTextValue);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            TextViewBindingAdapter.setText(this.linkText, autopayViewModelLinkTextValue);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            // 0xd00 adds bit 0x100 for slot 8, whose LiveData is the view model's cardLabel field.
            TextViewBindingAdapter.setText(this.footerText, autopayViewModelFooterTextValue);
        }
    }
}
