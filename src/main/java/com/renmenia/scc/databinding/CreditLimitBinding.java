/*
 * Binds a credit-limit form to three variables: a loading flag, a theme and a
 * CreditLimitComponentState. Each setter ORs its own dirty bit, notifies its binding id and
 * requests a rebind. Changes inside the state's six LiveData values arrive through onFieldChange
 * and set bits 0x1 to 0x20. executeBindings snapshots and clears the bits under the lock, works
 * out texts, visibility and styling only for the groups whose bits are set, re-registers the
 * LiveData it reads, then writes to the views. The constructor maps thirteen view slots and calls
 * invalidateAll to queue the first pass.
 */
package com.renmenia.scc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.renmenia.commonui.components.AmountFormEditText;
import com.renmenia.commonui.components.FormEditText;
import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.buttons.OutlinedButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.DimenIds;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.scc.presentation.creditlimit.component.CreditLimitComponentState;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class CreditLimitBinding extends CreditLimitFormBinding {

    /**
     * Only the toolbar is indexed by id, at slot 12 of the 13 slots that mapBindings fills.
     */
    public static final SparseIntArray idIndexMap;

    static {
        idIndexMap = new SparseIntArray();
        idIndexMap.put(ViewIds.toolbar, 12);
    }

    @NonNull
    public final LinearLayoutCompat rootLayout;
    /**
     * Bits: 0x1 label, 0x2 note, 0x4 the state's isLoading, 0x8 button text, 0x10 error, 0x20 hint
     * (the six LiveData slots), 0x40 the isLoading variable, 0x80 theme, 0x100 creditLimit, 0x200
     * invalidateAll. The starting value -1 marks everything until the constructor's invalidateAll
     * replaces it.
     */
    public long dirtyFlags = -1L;

    public CreditLimitBinding(DataBindingComponent component, @NonNull View root) {
        // 13 slots, 0 to 12, matching the highest index the constructor reads.
        this(component, root, ViewDataBinding.mapBindings(component, root, 13, null, idIndexMap));
    }

    @Override
    public final void setCreditLimit(@Nullable CreditLimitComponentState creditLimit) {
        this.creditLimit = creditLimit;
        synchronized (this) {
            // 0x100 is part of every LiveData mask in executeBindings (0x301, 0x302, 0x304, 0x308,
            // 0x330), so a new state rereads and re-registers all six LiveData values.
            dirtyFlags |= 0x100L;
        }
        // 13, 57 and 54 are the binding ids that setVariable dispatches on.
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void setTheme(@Nullable ThemeModel theme) {
        this.theme = theme;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override
    public final void setIsLoading(@Nullable Boolean loading) {
        this.isLoading = loading;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(54);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long currentFlags;
        // Copying and clearing under the lock means bits set by another thread during the pass
        // survive for the next pass.
        synchronized (this) {
            currentFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        Boolean loading = isLoading;
        ThemeModel theme = this.theme;
        CreditLimitComponentState component = creditLimit;
        int progressVisibility = 0;
        String footerMessage = null;
        String noteMessage = null;
        boolean enableCancel = false;
        String buttonLabel = null;
        String limitMessage = null;
        Integer availableTextSize = null;
        Integer balanceTextSize = null;
        String amountActivatedColor = null;
        String amountTextColor = null;
        Integer titleTextSize = null;
        String subtitleTextColor = null;
        String amountCursorColor = null;
        String backgroundColor = null;

        // 0x240 is the isLoading variable or invalidateAll. safeUnbox turns a null Boolean into
        // false, so true gives VISIBLE while false or null gives GONE.
        if ((currentFlags & 0x240L) != 0L) {
            boolean loadingState = ViewDataBinding.safeUnbox(loading);
            if ((currentFlags & 0x240L) != 0L) {
                currentFlags |= loadingState ? 0x800L : 0x400L;
            }
            progressVisibility = loadingState ? View.VISIBLE : View.GONE;
        }

        // 0x280 is a theme change or invalidateAll. With a null theme, every styling value stays
        // null and the adapters receive nulls.
        if ((currentFlags & 0x280L) != 0L && theme != null) {
            availableTextSize = theme.getCaptionTextSize();
            balanceTextSize = theme.getBalanceTextSize();
            amountActivatedColor = theme.getAmountActivatedInputBorderColor();
            amountTextColor = theme.getAmountInputTextColor();
            titleTextSize = theme.getTitleTextSize();
            subtitleTextColor = theme.getSubtitleTextColor();
            amountCursorColor = theme.getAmountCursorColor();
            backgroundColor = theme.getBodyBackgroundColor();
        }

        // 0x33F covers the six LiveData bits plus creditLimit and invalidateAll. Each inner mask
        // pairs one LiveData bit with 0x300, so a change to one LiveData, for example 0x8,
        // recomputes only its own text.
        if ((currentFlags & 0x33FL) != 0L) {
            if ((currentFlags & 0x301L) != 0L) {
                LiveData<String> labelLiveData = null;
                if (component != null) {
                    labelLiveData = component.labelText;
                }
                // Registering on each pass, with null when the state is null, keeps slot 0 tied to
                // the current state's label LiveData and to onFieldChange case 0.
                updateLiveDataRegistration(0, labelLiveData);
                if (labelLiveData != null) {
                    footerMessage = labelLiveData.getValue();
                }
            }

            if ((currentFlags & 0x302L) != 0L) {
                LiveData<String> noteLiveData = null;
                if (component != null) {
                    noteLiveData = component.noteText;
                }
                updateLiveDataRegistration(1, noteLiveData);
                String limitTextArg = noteLiveData != null ? noteLiveData.getValue() : null;
                // The note value is formatted into the customer-care string even when it or the
                // state is null.
                noteMessage = this.subtitleText.getResources().getString(StringRes.credit_note_call_customer_care, new Object[]{limitTextArg});
            }

            if ((currentFlags & 0x304L) != 0L) {
                LiveData<Boolean> loadingLiveData = null;
                if (component != null) {
                    loadingLiveData = component.isLoading;
                }
                updateLiveDataRegistration(2, loadingLiveData);
                Boolean loadingValue = loadingLiveData != null ? loadingLiveData.getValue() : null;
                // enableCancel follows the state's own isLoading LiveData, not the isLoading
                // variable. A null value unboxes to false and disables the cancel button.
                enableCancel = ViewDataBinding.safeUnbox(loadingValue);
            }

            if ((currentFlags & 0x308L) != 0L) {
                LiveData<String> buttonLiveData = null;
                if (component != null) {
                    buttonLiveData = component.buttonText;
                }
                updateLiveDataRegistration(3, buttonLiveData);
                if (buttonLiveData != null) {
                    buttonLabel = buttonLiveData.getValue();
                }
            }

            if ((currentFlags & 0x330L) != 0L) {
                LiveData<String> error = null;
                LiveData<String> hint = null;
                if (component != null) {
                    error = component.errorText;
                    hint = component.hintText;
                }
                // Error and hint use slots 4 and 5 and are combined into one string, hint first
                // and error second, so a change to either (0x10 or 0x20) rebuilds limitText.
                updateLiveDataRegistration(4, error);
                updateLiveDataRegistration(5, hint);
                String errorMessage = error != null ? error.getValue() : null;
                String headerMessage = hint != null ? hint.getValue() : null;
                limitMessage = this.limitText.getResources().getString(StringRes.credit_hint, new Object[]{headerMessage, errorMessage});
            }
        }

        if ((currentFlags & 0x304L) != 0L) {
            this.cancelButton.setEnabled(enableCancel);
        }

        // A new creditLimit: the amount field hands each text typed to its onValueChanged.
        if ((currentFlags & 0x300L) != 0L) {
            // The lambda captures the state read at the start of this pass. If that state or its
            // onValueChanged is null, typed text goes nowhere until a new state is set.
            this.amountField.setOnTextAfterChangedListener(editable -> {
                if (component != null && component.onValueChanged != null) {
                    component.onValueChanged.invoke(editable.toString());
                }
            });
        }

        if ((currentFlags & 0x240L) != 0L) {
            // GONE also removes the submit button from layout while the isLoading variable is
            // false or null.
            this.submitButton.setVisibility(progressVisibility);
        }

        if ((currentFlags & 0x280L) != 0L) {
            AmountFormEditText amountField = this.amountField;
            // The cursor size comes from dimension resources in pixels, so only the cursor color
            // varies with the theme.
            Float cursorWidth = amountField.getResources().getDimension(DimenIds.cursor_width);
            Float cursorHeight = this.amountField.getResources().getDimension(DimenIds.cursor_height);
            ThemeBindingAdapters.bindCursor(amountField, amountCursorColor, cursorWidth, cursorHeight);
            ThemeBindingAdapters.bindOuterCornerBackground(this.divider, null, amountActivatedColor, null, null);
            ThemeBindingAdapters.bindBackgroundColor(this.rootLayout, backgroundColor);
            // Several views share one theme value: subtitleTextColor colors four texts and
            // balanceTextSize sizes five. titleText takes the amount input color, and subtitleText
            // takes the title size.
            TextViewBindingsKt.bindTextColor(this.titleText, amountTextColor);
            TextViewBindingsKt.bindTextSize(this.titleText, balanceTextSize);
            TextViewBindingsKt.bindTextColor(this.subtitleText, subtitleTextColor);
            TextViewBindingsKt.bindTextSize(this.subtitleText, titleTextSize);
            TextViewBindingsKt.bindTextColor(this.noteText, subtitleTextColor);
            TextViewBindingsKt.bindTextSize(this.noteText, balanceTextSize);
            TextViewBindingsKt.bindTextColor(this.balanceText, subtitleTextColor);
            TextViewBindingsKt.bindTextSize(this.balanceText, balanceTextSize);
            TextViewBindingsKt.bindTextColor(this.limitText, subtitleTextColor);
            TextViewBindingsKt.bindTextSize(this.limitText, balanceTextSize);
            TextViewBindingsKt.bindTextSize(this.availableText, availableTextSize);
            TextViewBindingsKt.bindTextColor(this.footerText, amountTextColor);
            TextViewBindingsKt.bindTextSize(this.footerText, balanceTextSize);
        }

        if ((currentFlags & 0x308L) != 0L) {
            // titleText shows the button-text LiveData value, which is null when the state or the
            // value is missing.
            TextViewBindingAdapter.setText(this.titleText, buttonLabel);
        }

        if ((currentFlags & 0x302L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, noteMessage);
        }

        if ((currentFlags & 0x330L) != 0L) {
            TextViewBindingAdapter.setText(this.limitText, limitMessage);
        }

        if ((currentFlags & 0x301L) != 0L) {
            // footerText gets the label LiveData value, which is null when the state or the value
            // is missing.
            TextViewBindingAdapter.setText(this.footerText, footerMessage);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only 0x200 is needed, because every group mask in executeBindings includes it, so
            // one pass recomputes every view.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Local field ids are the registration slots used in executeBindings: 0 label, 1 note, 2
        // isLoading, 3 button, 4 error, 5 hint. Any other id is declined.
        switch (localFieldId) {
            case 0:
                return onChangeCreditLimitLabelText(((androidx.lifecycle.MutableLiveData) object), fieldId);
            case 1:
                return onChangeCreditLimitNoteText(((androidx.lifecycle.MutableLiveData) object), fieldId);
            case 2:
                return onChangeCreditLimitIsLoading(((androidx.lifecycle.MutableLiveData) object), fieldId);
            case 3:
                return onChangeCreditLimitButtonText(((androidx.lifecycle.MutableLiveData) object), fieldId);
            case 4:
                return onChangeCreditLimitErrorText(((androidx.lifecycle.MutableLiveData) object), fieldId);
            case 5:
                return onChangeCreditLimitHintText(((androidx.lifecycle.MutableLiveData) object), fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeCreditLimitLabelText(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        // fieldId 0 reports a change to the whole LiveData value. Only that case sets bit 0x1 and
        // returns true, which makes the framework request a rebind whose pass recomputes
        // footerText alone.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCreditLimitNoteText(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        // Same rule for slot 1: bit 0x2 rebuilds the formatted note string on subtitleText.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCreditLimitIsLoading(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        // Bit 0x4 rereads the state's isLoading and toggles the cancel button.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCreditLimitButtonText(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        // Bit 0x8 rewrites titleText from the button-text LiveData.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCreditLimitErrorText(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        // Bits 0x10 and 0x20 share one mask, so an error change also rereads the hint.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCreditLimitHintText(androidx.lifecycle.MutableLiveData liveData, int fieldId) {
        // Bit 0x20 rebuilds the same combined limit string as an error change.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // These ids match the setters' notifyPropertyChanged calls. An unknown id returns false
        // without changing any state.
        if (54 == variableId) {
            setIsLoading((Boolean) value);
        } else if (57 == variableId) {
            setTheme((ThemeModel) value);
        } else if (13 == variableId) {
            setCreditLimit((CreditLimitComponentState) value);
        } else {
            return false;
        }
        return true;
    }

    /**
     * The casts rely on the slot order from mapBindings. Slot 0 is the root LinearLayoutCompat,
     * which this class keeps as rootLayout.
     */
    public CreditLimitBinding(DataBindingComponent component, View root, Object[] views) {
        super(component, root,
                (BorderlessButton) views[10],
                (OutlinedButton) views[11],
                (AmountFormEditText) views[3],
                (View) views[7],
                (GDToolbar) views[12],
                (GDTextView) views[5],
                (GDTextView) views[6],
                (GDTextView) views[4],
                (GDTextView) views[8],
                (GDTextView) views[2],
                (GDTextView) views[1],
                (GDTextView) views[9]);

        // Clearing these binding tags and then tagging the root ties the view tree back to this
        // binding.
        this.cancelButton.setTag(null);
        this.submitButton.setTag(null);
        this.amountField.setTag(null);
        this.divider.setTag(null);

        this.rootLayout = (LinearLayoutCompat) views[0];
        this.rootLayout.setTag(null);

        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.noteText.setTag(null);
        this.balanceText.setTag(null);
        this.limitText.setTag(null);
        this.availableText.setTag(null);
        this.footerText.setTag(null);

        setRootTag(root);
        // Queues the first pass with 0x200 so that every group is computed.
        invalidateAll();
    }
}
