/*
 * Keeps the payment form's views in step with a theme and a payment view model by using dirty
 * bits. Setters and LiveData callbacks only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those bits and reads only the values the set bits cover.
 * It re-registers each LiveData under its own slot, 0 to 6, and writes only to views whose mask
 * matches. Bit 0x200, set by invalidateAll, is in every mask, so a full pass touches every bound
 * view; a null theme or payment leaves its views bound with null, 0 or false.
 */
package com.renmenia.scc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.editText.GDAmountInputField;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.DimenIds;
import com.renmenia.greendotmobilesdk.ViewIds;

/**
 * Binds a SCCPaymentViewModel and a ThemeModel to the payment form. Theme values set text size,
 * colours, cursor and backgrounds. Seven LiveData on the view model drive texts, padding, label
 * visibility and the button's enabled state and text.
 */
public final class PaymentDetailsBindingImpl extends PaymentFormBinding {

    /**
     * Maps layout view ids to slots 20 to 32 of the bindings array, so views with no binding
     * expression, such as the toolbar at slot 20, can still be handed to the base class.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 20);
        sViewsWithIds.put(ViewIds.contentLayout, 21);
        sViewsWithIds.put(ViewIds.amountLayout, 22);
        sViewsWithIds.put(ViewIds.amountIcon, 23);
        sViewsWithIds.put(ViewIds.firstOptionLabel, 24);
        sViewsWithIds.put(ViewIds.secondOptionLabel, 25);
        sViewsWithIds.put(ViewIds.thirdOptionLabel, 26);
        sViewsWithIds.put(ViewIds.firstOptionLayout, 27);
        sViewsWithIds.put(ViewIds.secondOptionLayout, 28);
        sViewsWithIds.put(ViewIds.thirdOptionLayout, 29);
        sViewsWithIds.put(ViewIds.fourthOptionLayout, 30);
        sViewsWithIds.put(ViewIds.fifthOptionLayout, 31);
        sViewsWithIds.put(ViewIds.footerLayout, 32);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;
    /**
     * mboundView0, mboundView1 and mboundView15 have no field in the base class but get the theme
     * background colour in executeBindings, so they are kept here.
     */
    @NonNull
    public final ConstraintLayout mboundView1;
    @NonNull
    public final View mboundView15;
    /**
     * Icon tinted with the theme accent colour.
     */
    @NonNull
    public final ImageView mboundView3;
    /**
     * mboundView4, 6 and 8 show the minimum payment, current balance and statement balance taken
     * from paymentInfo, all sized by the plain theme text size.
     */
    @NonNull
    public final GDTextView mboundView4;
    @NonNull
    public final GDTextView mboundView6;
    @NonNull
    public final GDTextView mboundView8;

    /**
     * mapBindings walks root and fills a 43-slot array, indices 0 to 42, which the next
     * constructor casts into typed fields; a layout change that moves a view must keep these
     * indices in step.
     */
    public PaymentDetailsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 43, null, sViewsWithIds));
    }
    /**
     * The slot order here must follow the base class's parameter order, since each entry is cast
     * to the type of the parameter it fills.
     */
    public PaymentDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (BorderlessButton) bindings[19]
            , (GDAmountInputField) bindings[2]
            , (View) bindings[5]
            , (View) bindings[7]
            , (LinearLayout) bindings[30]
            , (LinearLayout) bindings[28]
            , (LinearLayout) bindings[29]
            , (RelativeLayout) bindings[16]
            , (ConstraintLayout) bindings[10]
            , (GDToolbar) bindings[20]
            , (GDTextView) bindings[14]
            , (GDTextView) bindings[24]
            , (GDTextView) bindings[26]
            , (GDTextView) bindings[18]
            , (GDTextView) bindings[17]
            , (GDTextView) bindings[25]
            , (GDTextView) bindings[11]
            , (RelativeLayout) bindings[22]
            , (GDTextView) bindings[9]
            , (GDTextView) bindings[12]
            , (GDTextView) bindings[13]
            , (GDTextView) bindings[33]
            , (GDTextView) bindings[34]
            , (GDTextView) bindings[35]
            , (GDTextView) bindings[36]
            , (GDTextView) bindings[37]
            , (GDTextView) bindings[38]
            , (GDTextView) bindings[39]
            , (View) bindings[40]
            , (View) bindings[41]
            , (View) bindings[42]
            );
        // Clears the layout tag of each view that has a binding expression, now that mapBindings
        // has found it and placed it in the array.
        this.cancelButton.setTag(null);
        this.amountInput.setTag(null);
        this.backgroundColor.setTag(null);
        this.continueButton.setTag(null);
        // Views bound by expression but not exposed by the base class are stored here so
        // executeBindings can reach them.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView15 = (View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (GDTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (GDTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (GDTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.userBalance.setTag(null);
        this.header.setTag(null);
        this.headerLabel.setTag(null);
        this.mediumText.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.noticeText.setTag(null);
        this.sourceTitle.setTag(null);
        this.sourceValue.setTag(null);
        // Tags the root with this binding. invalidateAll then replaces the all-ones initial value
        // of mDirtyFlags with 0x200 and schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because every mask tested in
                // executeBindings includes 0x200; for example, 0x200 & 0x301 is non-zero, so the
                // paymentInfo block runs.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including bits set by a setter or LiveData callback that
            // executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Routes by id: 57 goes to setTheme and 64 to setPayment, each through a cast that throws
        // ClassCastException on a wrong type. Any other id returns false so the caller knows this
        // layout has no such variable.
        boolean variableSet = true;
        if (57 == variableId) {
            setTheme((com.renmenia.theme.model.ThemeModel) variable);
        }
        else if (64 == variableId) {
            setPayment((com.renmenia.scc.presentation.payment.SCCPaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTheme(com.renmenia.theme.model.ThemeModel Theme) {
        // The field is stored before bit 0x80 is set, so a pass started by the rebind request
        // reads the new theme; notifyPropertyChanged(57) informs listeners of the bindable theme
        // property.
        this.theme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public final void setPayment(com.renmenia.scc.presentation.payment.SCCPaymentViewModel Payment) {
        // Bit 0x100 is in every payment mask, 0x301 to 0x340. A new view model therefore makes
        // executeBindings re-read and re-register all seven LiveData, and
        // updateLiveDataRegistration drops the observers on the previous ones.
        this.payment = Payment;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot the LiveData was registered under in executeBindings, and each
        // handler sets bit 1 << localFieldId; slot 3, sourceTitle, sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangePaymentPaymentInfo((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangePaymentDateText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangePaymentTitleResId((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangePaymentSourceTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangePaymentIsLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangePaymentSourceSubtitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangePaymentIsPayEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangePaymentPaymentInfo(androidx.lifecycle.LiveData PaymentPaymentInfo, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the flag; returning true makes the
        // base class request a rebind, and false requests none.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaymentDateText(androidx.lifecycle.MutableLiveData PaymentDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaymentTitleResId(androidx.lifecycle.MutableLiveData PaymentTitleResId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaymentSourceTitle(androidx.lifecycle.MutableLiveData PaymentSourceTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaymentIsLoading(androidx.lifecycle.MutableLiveData PaymentIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaymentSourceSubtitle(androidx.lifecycle.MutableLiveData PaymentSourceSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaymentIsPayEnabled(androidx.lifecycle.MutableLiveData PaymentIsPayEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a change that arrives while views
            // are being written sets fresh bits and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are copied to locals once, so a setter running mid-pass cannot mix old
        // and new objects within one pass.
        com.renmenia.theme.model.ThemeModel theme = this.theme;
        com.renmenia.scc.presentation.payment.SCCPaymentViewModel payment = this.payment;
        java.lang.Integer themeModelTextSize = null;
        java.lang.String themeModelFontWeight = null;
        java.lang.String themeModelTextColor = null;
        java.lang.String themeModelAccentColor = null;
        java.lang.Integer themeModelContainerTextSize = null;
        java.lang.String themeModelSubtitleColor = null;
        java.lang.String themeModelBackgroundColor = null;
        LiveData PaymentPaymentInfoGetValue = null;
        com.renmenia.scc.modal.SccPaymentInfo paymentPaymentInfoGetValue = null;
        java.lang.String paymentMinPayAmount = null;
        java.lang.String paymentCurrentBalance = null;
        java.lang.String paymentStatementBalance = null;
        LiveData PaymentDateTextGetValue = null;
        java.lang.String paymentDateTextGetValue = null;
        LiveData PaymentTitleResIdGetValue = null;
        java.lang.Integer paymentTitleResIdGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxPaymentTitleResIdGetValue = 0;
        LiveData PaymentSourceTitleGetValue = null;
        java.lang.String paymentSourceTitleGetValue = null;
        LiveData PaymentIsLoadingGetValue = null;
        java.lang.Boolean paymentIsLoadingGetValue = null;
        boolean paymentIsLoading = false;
        int androidViewViewGONEPaymentIsLoadingGetValue3 = 0;
        int paymentIsLoadingPadding = 0;
        LiveData PaymentSourceSubtitleGetValue = null;
        java.lang.String paymentSourceSubtitleGetValue = null;
        LiveData PaymentIsPayEnabledGetValue = null;
        java.lang.Boolean paymentIsPayEnabledGetValue = null;
        boolean paymentIsPayEnabled = false;

        // Theme values are read only when bit 0x80 or 0x200 is set. With a null theme, every theme
        // local stays null and the adapters below receive null.
        if ((dirtyFlags & 0x280L) != 0) {

                    if (theme != null) {
                        // read theme.getTextSize()
                        themeModelTextSize = theme.getTextSize();
                        // read theme.getFontWeight()
                        themeModelFontWeight = theme.getFontWeight();
                        // read theme.getTextColor()
                        themeModelTextColor = theme.getTextColor();
                        // read theme.getAccentColor()
                        themeModelAccentColor = theme.getAccentColor();
                        // read theme.getContainerTextSize()
                        themeModelContainerTextSize = theme.getContainerTextSize();
                        // read theme.getSubtitleColor()
                        themeModelSubtitleColor = theme.getSubtitleColor();
                        // read theme.getBackgroundColor()
                        themeModelBackgroundColor = theme.getBackgroundColor();
                    }
        }
        // 0x37f is the union of the seven LiveData bits, 0x100 and 0x200. It skips all payment
        // reads when only the theme changed, as with flags 0x80.
        if ((dirtyFlags & 0x37fL) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {

                    // With a null payment the LiveData local stays null, and registering null in
                    // slot 0 drops any observer left from an earlier view model.
                    if (payment != null) {
                        // read payment.paymentInfo
                        PaymentPaymentInfoGetValue = payment.paymentInfo;
                    }

                    // Registration happens on each pass that reads this LiveData, so its later
                    // changes reach onFieldChange with slot 0.
                    updateLiveDataRegistration(0, PaymentPaymentInfoGetValue);


                    if (PaymentPaymentInfoGetValue != null) {
                        // read payment.paymentInfo.getValue()
                        paymentPaymentInfoGetValue = (com.renmenia.scc.modal.SccPaymentInfo) PaymentPaymentInfoGetValue.getValue();
                    }


                    // A null payment info leaves all three amount strings null, which clears their
                    // text views.
                    if (paymentPaymentInfoGetValue != null) {
                        // read payment.paymentInfo.getValue().getMinPayAmount()
                        paymentMinPayAmount = paymentPaymentInfoGetValue.getMinPayAmount();
                        // read payment.paymentInfo.getValue().getStatementBalance()
                        paymentStatementBalance = paymentPaymentInfoGetValue.getStatementBalance();
                        // read payment.paymentInfo.getValue().getCurrentBalance()
                        paymentCurrentBalance = paymentPaymentInfoGetValue.getCurrentBalance();
                    }
            }
            // Example: if only dateText changed, the flags are 0x2. Then 0x2 & 0x302 is non-zero,
            // so this block and the write to mediumText run, while 0x2 & 0x301 is zero and the
            // amounts are not re-read.
            if ((dirtyFlags & 0x302L) != 0) {

                    if (payment != null) {
                        // read payment.dateText
                        PaymentDateTextGetValue = payment.dateText;
                    }

                    updateLiveDataRegistration(1, PaymentDateTextGetValue);


                    if (PaymentDateTextGetValue != null) {
                        // read payment.dateText.getValue()
                        paymentDateTextGetValue = (java.lang.String) PaymentDateTextGetValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (payment != null) {
                        // read payment.titleResId
                        PaymentTitleResIdGetValue = payment.titleResId;
                    }

                    updateLiveDataRegistration(2, PaymentTitleResIdGetValue);


                    // A null LiveData or value leaves the Integer null, and safeUnbox then turns
                    // it into 0.
                    if (PaymentTitleResIdGetValue != null) {
                        // read payment.titleResId.getValue()
                        paymentTitleResIdGetValue = (java.lang.Integer) PaymentTitleResIdGetValue.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(payment.titleResId.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxPaymentTitleResIdGetValue = androidx.databinding.ViewDataBinding.safeUnbox(paymentTitleResIdGetValue);
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (payment != null) {
                        // read payment.sourceTitle
                        PaymentSourceTitleGetValue = payment.sourceTitle;
                    }

                    updateLiveDataRegistration(3, PaymentSourceTitleGetValue);


                    if (PaymentSourceTitleGetValue != null) {
                        // read payment.sourceTitle.getValue()
                        paymentSourceTitleGetValue = (java.lang.String) PaymentSourceTitleGetValue.getValue();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (payment != null) {
                        // read payment.isLoading
                        PaymentIsLoadingGetValue = payment.isLoading;
                    }

                    updateLiveDataRegistration(4, PaymentIsLoadingGetValue);


                    // A null LiveData or value becomes false after safeUnbox, which gives the
                    // not-loading layout: headerLabel GONE and padding 13.
                    if (PaymentIsLoadingGetValue != null) {
                        // read payment.isLoading.getValue()
                        paymentIsLoadingGetValue = (java.lang.Boolean) PaymentIsLoadingGetValue.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(payment.isLoading.getValue())
                    paymentIsLoading = androidx.databinding.ViewDataBinding.safeUnbox(paymentIsLoadingGetValue);
                if((dirtyFlags & 0x310L) != 0) {
                    if(paymentIsLoading) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read payment.isLoading ? View.VISIBLE : View.GONE
                    androidViewViewGONEPaymentIsLoadingGetValue3 = ((paymentIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // padding is 4 while loading, 13 otherwise
                    paymentIsLoadingPadding = ((paymentIsLoading) ? (4) : (13));
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (payment != null) {
                        // read payment.sourceSubtitle
                        PaymentSourceSubtitleGetValue = payment.sourceSubtitle;
                    }

                    updateLiveDataRegistration(5, PaymentSourceSubtitleGetValue);


                    if (PaymentSourceSubtitleGetValue != null) {
                        // read payment.sourceSubtitle.getValue()
                        paymentSourceSubtitleGetValue = (java.lang.String) PaymentSourceSubtitleGetValue.getValue();
                    }
            }
            // A null isPayEnabled unboxes to false, so cancelButton stays disabled until the view
            // model supplies true.
            if ((dirtyFlags & 0x340L) != 0) {

                    if (payment != null) {
                        // read payment.isPayEnabled
                        PaymentIsPayEnabledGetValue = payment.isPayEnabled;
                    }

                    updateLiveDataRegistration(6, PaymentIsPayEnabledGetValue);


                    if (PaymentIsPayEnabledGetValue != null) {
                        // read payment.isPayEnabled.getValue()
                        paymentIsPayEnabledGetValue = (java.lang.Boolean) PaymentIsPayEnabledGetValue.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(payment.isPayEnabled.getValue())
                    paymentIsPayEnabled = androidx.databinding.ViewDataBinding.safeUnbox(paymentIsPayEnabledGetValue);
            }
        }
        // Writes start here. Each block uses the same mask as the read that filled its locals, so
        // a view is written only when its value was recomputed in this pass.
        if ((dirtyFlags & 0x340L) != 0) {

            this.cancelButton.setEnabled(paymentIsPayEnabled);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // The unboxed value goes to setText(int), so it is used as a string resource id rather
            // than shown as a number.
            this.cancelButton.setText(androidxDatabindingViewDataBindingSafeUnboxPaymentTitleResIdGetValue);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            // amountInput uses the container text size, while mboundView4, 6 and 8 below use the
            // plain text size.
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.amountInput, themeModelContainerTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindFontWeight(this.amountInput, themeModelFontWeight);
            // Cursor width and height come from dimension resources; getDimension converts them to
            // pixels for the current display.
            com.renmenia.theme.ThemeBindingAdapters.bindCursor(this.amountInput, themeModelAccentColor, this.amountInput.getResources().getDimension(DimenIds.cursorWidth), this.amountInput.getResources().getDimension(DimenIds.cursorHeight));
            // Each of these five views receives only the second argument, the theme background
            // colour; the other three arguments are null.
            com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.backgroundColor, (java.lang.String) null, themeModelBackgroundColor, (java.lang.String) null, (java.lang.String) null);
            com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.continueButton, (java.lang.String) null, themeModelBackgroundColor, (java.lang.String) null, (java.lang.String) null);
            com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.mboundView0, (java.lang.String) null, themeModelBackgroundColor, (java.lang.String) null, (java.lang.String) null);
            com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.mboundView1, (java.lang.String) null, themeModelBackgroundColor, (java.lang.String) null, (java.lang.String) null);
            com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.mboundView15, (java.lang.String) null, themeModelBackgroundColor, (java.lang.String) null, (java.lang.String) null);
            // The icon is tinted with the accent colour, the same colour passed to the amount
            // cursor.
            com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.mboundView3, themeModelAccentColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.mboundView4, themeModelTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.mboundView6, themeModelTextSize);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.mboundView8, themeModelTextSize);
            // headerLabel, title, subtitle and noticeText take the main text colour; mediumText,
            // sourceTitle and sourceValue take the subtitle colour.
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.headerLabel, themeModelTextColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.mediumText, themeModelSubtitleColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.title, themeModelTextColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.subtitle, themeModelTextColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.noticeText, themeModelTextColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.sourceTitle, themeModelSubtitleColor);
            com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.sourceValue, themeModelSubtitleColor);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // TextViewBindingAdapter.setText returns early when the new text matches the current
            // one, so a repeated pass leaves these views untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, paymentMinPayAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, paymentCurrentBalance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, paymentStatementBalance);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // userBalance and header get the same top and bottom padding. The int is cast because
            // these adapters take a float, which they round to whole pixels.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.userBalance, (float) paymentIsLoadingPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.userBalance, (float) paymentIsLoadingPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.header, (float) paymentIsLoadingPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.header, (float) paymentIsLoadingPadding);
            // headerLabel is VISIBLE only while loading.
            this.headerLabel.setVisibility(androidViewViewGONEPaymentIsLoadingGetValue3);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mediumText, paymentDateTextGetValue);
        }
        // sourceTitle and sourceValue read from two separate LiveData in slots 3 and 5, so each
        // can update without the other.
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sourceTitle, paymentSourceTitleGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sourceValue, paymentSourceSubtitleGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): payment.paymentInfo
        flag 1 (0x2L): payment.dateText
        flag 2 (0x4L): payment.titleResId
        flag 3 (0x8L): payment.sourceTitle
        flag 4 (0x10L): payment.isLoading
        flag 5 (0x20L): payment.sourceSubtitle
        flag 6 (0x40L): payment.isPayEnabled
        flag 7 (0x80L): theme
        flag 8 (0x100L): payment
        flag 9 (0x200L): null
        flag 10 (0x400L): payment.isLoading is false
        flag 11 (0x800L): payment.isLoading is true
        flag 12 (0x1000L): payment.isLoading is false
        flag 13 (0x2000L): payment.isLoading is true
    flag mapping end*/
}
