/*
 * Keeps a set of payment views in step with an SCCPaymentViewModel and a ThemeModel, writing into
 * the superclass's views and into five views this class holds itself. Setters and LiveData
 * callbacks only OR a bit into mDirtyFlags and request a rebind. executeBindings takes a snapshot
 * of the flags and clears them under a lock, reads the inputs whose masks match, and re-registers
 * observers for the six LiveData fields it reads. It then writes text, colors, sizes, backgrounds
 * and one visibility. The amount and the due-date visibility are read from the view model without
 * an observer, so only a new view model or a full rebind refreshes them.
 */
package com.renmenia.scc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

/**
 * Binds an SCCPaymentViewModel and a ThemeModel onto the views declared by SlideButtonBinding and
 * the five fields below. Bits 0x1-0x20 are the six LiveData fields, 0x40 is the theme, 0x80 is the
 * view model and 0x100 is a full rebind.
 */
public final class PaymentBinding extends SlideButtonBinding  {


    /**
     * Places nine views by id into slots 17 to 25 of the 26-slot array. Of these, only slots 25,
     * 20 and 19 are handed to the superclass.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static
    {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.paymentInfoLayout, 17);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.paymentHeaderText, 18);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.paymentSourceIcon, 19);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.paymentCardIcon, 20);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.paymentDetailsLayout, 21);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.paymentSourceLayout, 22);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.paymentSummaryLayout, 23);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.paymentDateLayout, 24);
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.paymentSlideButton, 25);
    }

    /**
     * Starts with all bits set until invalidateAll narrows the value to 0x100, so a pass is
     * reported pending from the start.
     */
    public long mDirtyFlags = -1L;
    /**
     * The five views below are held by this class rather than the superclass and come from slots
     * 12, 6, 7, 8 and 9.
     */
    @NonNull
    public final android.view.View separatorStart;
    @NonNull
    public final android.view.View separatorEnd;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView labelText2;
    @NonNull
    public final com.renmenia.commonui.components.textView.GDTextView valueText;
    @NonNull
    public final android.view.View separatorBottom;
    public PaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }
    /**
     * Each cast index must match the slot that mapBindings filled. The superclass takes fourteen
     * views, and this class takes the five from slots 6 to 9 and 12.
     */
    public PaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.renmenia.commonui.components.buttons.SlideButton) bindings[25]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[1]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[16]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[11]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[10]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[15]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[14]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[4]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[5]

            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Own fields can only be assigned after super returns, as Java requires the super call
        // first. Each tag is cleared right after its field is assigned.
        this.separatorStart = (android.view.View) bindings[12];
        this.separatorStart.setTag(null);
        this.separatorEnd = (android.view.View) bindings[6];
        this.separatorEnd.setTag(null);
        this.labelText2 = (com.renmenia.commonui.components.textView.GDTextView) bindings[7];
        this.labelText2.setTag(null);
        this.valueText = (com.renmenia.commonui.components.textView.GDTextView) bindings[8];
        this.valueText.setTag(null);
        this.separatorBottom = (android.view.View) bindings[9];
        this.separatorBottom.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.detailText.setTag(null);
        this.labelText.setTag(null);
        this.footerText.setTag(null);
        this.helperText.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is in every mask that executeBindings tests, so it stands in for all the
                // other bits.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        else if (64 == variableId) {
            setPaymentViewModel((com.renmenia.scc.presentation.payment.SCCPaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTheme(com.renmenia.theme.model.ThemeModel Theme) {
        // The theme bit 0x40 appears only in mask 0x140, so a theme change restyles views but
        // rewrites no text.
        this.theme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setPaymentViewModel(com.renmenia.scc.presentation.payment.SCCPaymentViewModel PaymentViewModel) {
        // 0x80 is in every view-model mask. A new view model therefore re-reads all six LiveData
        // fields plus the amount and visibility, and moves each observer.
        this.paymentViewModel = PaymentViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePaymentViewModelSourceTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangePaymentViewModelDueDateLabel((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangePaymentViewModelCardLabel((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangePaymentViewModelDateText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangePaymentViewModelSourceSubtitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangePaymentViewModelSubtitleResId((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangePaymentViewModelSourceTitle(androidx.lifecycle.MutableLiveData PaymentViewModelSourceTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaymentViewModelDueDateLabel(androidx.lifecycle.MutableLiveData PaymentViewModelDueDateLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaymentViewModelCardLabel(androidx.lifecycle.MutableLiveData PaymentViewModelCardLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaymentViewModelDateText(androidx.lifecycle.MutableLiveData PaymentViewModelDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaymentViewModelSourceSubtitle(androidx.lifecycle.MutableLiveData PaymentViewModelSourceSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaymentViewModelSubtitleResId(androidx.lifecycle.MutableLiveData PaymentViewModelSubtitleResId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and zeroes the field in one locked step, so a change during the pass
        // sets bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renmenia.theme.model.ThemeModel theme = this.theme;
        com.renmenia.scc.presentation.payment.SCCPaymentViewModel paymentViewModel = this.paymentViewModel;
        java.lang.String themeSecondaryTextColor = null;
        java.lang.Integer themeTitleTextSize = null;
        java.lang.Integer themeSmallTextSize = null;
        java.lang.String themeDividerColor = null;
        LiveData paymentViewModelSourceTitle = null;
        LiveData paymentViewModelDueDateLabel = null;
        LiveData paymentViewModelCardLabel = null;
        LiveData paymentViewModelDateText = null;
        LiveData paymentViewModelSourceSubtitle = null;
        LiveData paymentViewModelSubtitleResId = null;
        java.lang.String paymentViewModelSourceTitleGetValue = null;
        java.lang.String paymentViewModelDueDateLabelGetValue = null;
        java.lang.String paymentViewModelCardLabelGetValue = null;
        java.lang.String valueTextString = null;
        java.lang.String paymentViewModelDateTextGetValue = null;
        java.lang.String formattedAmount = null;
        int paymentViewModelDueDateVisibility = 0;
        java.lang.String paymentViewModelSourceSubtitleGetValue = null;
        int safeUnboxPaymentViewModelSubtitleResId = 0;

        // Mask 0x140 is the theme bit plus a full rebind. A null theme leaves the four values
        // null.
        if ((dirtyFlags & 0x140L) != 0) {
                if (theme != null) {
                    // read the theme's colors and text sizes
                    themeSecondaryTextColor = theme.getSecondaryTextColor();
                    themeTitleTextSize = theme.getTitleTextSize();
                    themeSmallTextSize = theme.getSmallTextSize();
                    themeDividerColor = theme.getDividerColor();
                }
        }
        // sourceTitle uses registration slot 0 and ends up in helperText.
        if ((dirtyFlags & 0x181L) != 0) {

                if (paymentViewModel != null) {
                    // read paymentViewModel.sourceTitle
                    paymentViewModelSourceTitle = paymentViewModel.sourceTitle;
                }
                updateLiveDataRegistration(0, paymentViewModelSourceTitle);


                if (paymentViewModelSourceTitle != null) {
                    // read paymentViewModel.sourceTitle.getValue()
                    paymentViewModelSourceTitleGetValue = (java.lang.String) paymentViewModelSourceTitle.getValue();
                }
        }
        // dueDateLabel uses registration slot 1 and ends up in detailText.
        if ((dirtyFlags & 0x182L) != 0) {

                if (paymentViewModel != null) {
                    // read paymentViewModel.dueDateLabel
                    paymentViewModelDueDateLabel = paymentViewModel.dueDateLabel;
                }
                updateLiveDataRegistration(1, paymentViewModelDueDateLabel);


                if (paymentViewModelDueDateLabel != null) {
                    // read paymentViewModel.dueDateLabel.getValue()
                    paymentViewModelDueDateLabelGetValue = (java.lang.String) paymentViewModelDueDateLabel.getValue();
                }
        }
        if ((dirtyFlags & 0x184L) != 0) {

                if (paymentViewModel != null) {
                    // read paymentViewModel.cardLabel
                    paymentViewModelCardLabel = paymentViewModel.cardLabel;
                }
                // Registration slot 2. With a null view model this passes null, which removes the
                // old observer.
                updateLiveDataRegistration(2, paymentViewModelCardLabel);


                if (paymentViewModelCardLabel != null) {
                    // read paymentViewModel.cardLabel.getValue()
                    paymentViewModelCardLabelGetValue = (java.lang.String) paymentViewModelCardLabel.getValue();
                }

                    // The card label reaches the screen only through this format, in valueText. It
                    // runs only when the label is set.
                    if (paymentViewModelCardLabelGetValue != null) {
                        valueTextString = this.valueText.getResources().getString(com.renmenia.greendotmobilesdk.StringRes.paymentCardLabelFormat, paymentViewModelCardLabelGetValue);
                    }
        }
        // dateText uses registration slot 3 and goes unchanged into the dateText view.
        if ((dirtyFlags & 0x188L) != 0) {

                if (paymentViewModel != null) {
                    // read paymentViewModel.dateText
                    paymentViewModelDateText = paymentViewModel.dateText;
                }
                updateLiveDataRegistration(3, paymentViewModelDateText);


                if (paymentViewModelDateText != null) {
                    // read paymentViewModel.dateText.getValue()
                    paymentViewModelDateTextGetValue = (java.lang.String) paymentViewModelDateText.getValue();
                }
        }
        // Mask 0x180 holds no LiveData bit, and amount.getValue() and dueDateVisibility are read
        // without registering an observer. Changing them therefore does not start a pass by
        // itself. With a null view model, visibility stays 0 and formattedAmount stays null.
        if ((dirtyFlags & 0x180L) != 0) {

                if (paymentViewModel != null) {
                    // read AmountFormats.INSTANCE.formatAmount(paymentViewModel.amount.getValue(), "###,##0.00")
                    formattedAmount = com.renmenia.core.extentions.AmountFormats.AmountFormatter.formatWithPattern(paymentViewModel.amount.getValue(), "###,##0.00");
                    // read paymentViewModel.dueDateVisibility
                    paymentViewModelDueDateVisibility = paymentViewModel.dueDateVisibility;
                }
        }
        // sourceSubtitle uses registration slot 4 and ends up in errorText.
        if ((dirtyFlags & 0x190L) != 0) {

                if (paymentViewModel != null) {
                    // read paymentViewModel.sourceSubtitle
                    paymentViewModelSourceSubtitle = paymentViewModel.sourceSubtitle;
                }
                updateLiveDataRegistration(4, paymentViewModelSourceSubtitle);


                if (paymentViewModelSourceSubtitle != null) {
                    // read paymentViewModel.sourceSubtitle.getValue()
                    paymentViewModelSourceSubtitleGetValue = (java.lang.String) paymentViewModelSourceSubtitle.getValue();
                }
        }
        // subtitleResId carries an Integer string-resource id rather than text, and it uses
        // registration slot 5.
        if ((dirtyFlags & 0x1a0L) != 0) {

                if (paymentViewModel != null) {
                    // read paymentViewModel.subtitleResId
                    paymentViewModelSubtitleResId = paymentViewModel.subtitleResId;
                }
                updateLiveDataRegistration(5, paymentViewModelSubtitleResId);


                // read androidx.databinding.ViewDataBinding.safeUnbox(paymentViewModel.subtitleResId.getValue())
                safeUnboxPaymentViewModelSubtitleResId = androidx.databinding.ViewDataBinding.safeUnbox(paymentViewModelSubtitleResId != null ? (java.lang.Integer) paymentViewModelSubtitleResId.getValue() : null);
        }
        // Styles the own views and the superclass text views together. The three separators share
        // themeDividerColor and keep null for the other background arguments.
        if ((dirtyFlags & 0x140L) != 0) {
            com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.separatorStart, null, themeDividerColor, null, null);
            com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.separatorEnd, null, themeDividerColor, null, null);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.labelText2, themeSecondaryTextColor);
            com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.separatorBottom, null, themeDividerColor, null, null);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.titleText, themeTitleTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.descriptionText, themeSecondaryTextColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.descriptionText, themeSmallTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.amountText, themeSecondaryTextColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.amountText, themeSmallTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.statusText, themeSecondaryTextColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.labelText, themeSecondaryTextColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.footerText, themeSecondaryTextColor);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // With a null card label, valueTextString stays null and valueText is set to null
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, valueTextString);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Both writes refresh only under 0x180. A null view model leaves visibility at 0,
            // which is View.VISIBLE, and leaves titleText with null text.
            this.container.setVisibility(paymentViewModelDueDateVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, formattedAmount);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // Example: a null value unboxes to 0 and amountText gets null text. Any other value
            // goes to setText(int) and so must be a valid string resource id.
            if (safeUnboxPaymentViewModelSubtitleResId != 0) {
                this.amountText.setText(safeUnboxPaymentViewModelSubtitleResId);
            } else {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, null);
            }
        }
        if ((dirtyFlags & 0x188L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, paymentViewModelDateTextGetValue);
        }
        // dueDateLabel's value goes into detailText.
        if ((dirtyFlags & 0x182L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, paymentViewModelDueDateLabelGetValue);
        }
        // sourceTitle's value goes into helperText.
        if ((dirtyFlags & 0x181L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helperText, paymentViewModelSourceTitleGetValue);
        }
        // sourceSubtitle's value goes into errorText, the last view this pass writes.
        if ((dirtyFlags & 0x190L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, paymentViewModelSourceSubtitleGetValue);
        }
    }
}
