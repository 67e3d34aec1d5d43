/*
 * Keeps a credit-limit form in step with a CreditLimitComponentState and a ThemeModel. Setters and
 * LiveData callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * takes a snapshot of those bits and clears them, reads only the inputs whose masks match,
 * re-registers the LiveData observers it reads, and pushes text, sizes, colors and backgrounds
 * into the views. During that pass the subtitle is compared with the title to pick one theme color
 * for noteText and captionText; the choice is recorded in two extra bits, 0x400 and 0x800, that
 * exist only in the local snapshot. mDirtyFlags is the only shared state, and after construction
 * each read and write of it happens under a lock on the binding.
 */
package com.renmenia.scc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.renmenia.scc.presentation.creditlimit.component.CreditLimitComponentState;

/**
 * Binds a CreditLimitComponentState and a ThemeModel onto the views declared by
 * FoundingBinding. Each input owns one bit of mDirtyFlags: 0x1-0x40 are the seven LiveData
 * fields, 0x80 is the theme, 0x100 is the component and 0x200 is a full rebind. executeBindings
 * refreshes a view only when its mask shares a bit with the snapshot.
 */
public final class FoundingBindingImpl extends FoundingBinding  {


    /**
     * Maps the creditLimitImage view id to slot 16 of the 17-entry array built in the first
     * constructor, so mapBindings can place that view by its id.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static
    {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renmenia.greendotmobilesdk.ViewIds.creditLimitImage, 16);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the value to 0x200.
     */
    public long mDirtyFlags = -1L;
    /**
     * Builds the 17-slot view array, where index 0 is the root ConstraintLayout, and hands it to
     * the second constructor.
     */
    public FoundingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    /**
     * Each cast index must match the slot that mapBindings filled for that view. A wrong index
     * gives a field the wrong view or throws ClassCastException.
     */
    public FoundingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.renmenia.commonui.components.editText.GDAmountInputField) bindings[7]

            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[13]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[1]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[2]

            , (com.renmenia.commonui.components.textView.GDTextView) bindings[11]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[12]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[6]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[10]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[14]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[8]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[4]
            , (com.renmenia.commonui.components.textView.GDTextView) bindings[15]

            );
        // Clears the tags that mapBindings used to find these views before the root receives its
        // own tag from setRootTag.
        this.amountInput.setTag(null);
        this.infoPanel.setTag(null);
        this.separator.setTag(null);
        this.headerView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.subtitleText.setTag(null);
        this.amountText.setTag(null);
        this.feeText.setTag(null);
        this.valueText.setTag(null);
        this.limitText.setTag(null);
        this.balanceText.setTag(null);
        this.minimumText.setTag(null);
        this.maximumText.setTag(null);
        this.noteText.setTag(null);
        this.captionText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so that the first executeBindings pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because 0x200 is in every mask that writes a view, so
                // it already covers any single bits that were pending.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed, including the initial -1 or the full-rebind
            // bit.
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
        else if (13 == variableId) {
            setCreditLimitComponent((com.renmenia.scc.presentation.creditlimit.component.CreditLimitComponentState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTheme(com.renmenia.theme.model.ThemeModel Theme) {
        // Stores the reference before flagging 0x80, so the rebind that follows reads the new
        // theme. Bit 0x80 is in mask 0x280 (all theme styling) and in mask 0x3c2 (the noteText and
        // captionText color).
        this.theme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setCreditLimitComponent(com.renmenia.scc.presentation.creditlimit.component.CreditLimitComponentState CreditLimitComponent) {
        // Bit 0x100 is in every component mask, so replacing the state re-reads all seven LiveData
        // fields and moves each observer to the new object.
        this.creditLimitComponent = CreditLimitComponent;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCreditLimitComponentLabelText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeCreditLimitComponentTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeCreditLimitComponentNoteText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeCreditLimitComponentButtonText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeCreditLimitComponentErrorText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeCreditLimitComponentAmountText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeCreditLimitComponentSubtitle((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks a bit. The seven handlers differ only in the bit they set, from 0x1 up
     * to 0x40, in the same order as the localFieldId cases above.
     */
    private boolean onChangeCreditLimitComponentLabelText(androidx.lifecycle.MutableLiveData CreditLimitComponentLabelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true reports that the change was recorded and that a rebind is needed.
            return true;
        }
        return false;
    }
    private boolean onChangeCreditLimitComponentTitle(androidx.lifecycle.MutableLiveData CreditLimitComponentTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCreditLimitComponentNoteText(androidx.lifecycle.MutableLiveData CreditLimitComponentNoteText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCreditLimitComponentButtonText(androidx.lifecycle.MutableLiveData CreditLimitComponentButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCreditLimitComponentErrorText(androidx.lifecycle.MutableLiveData CreditLimitComponentErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCreditLimitComponentAmountText(androidx.lifecycle.MutableLiveData CreditLimitComponentAmountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCreditLimitComponentSubtitle(androidx.lifecycle.MutableLiveData CreditLimitComponentSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and zeroes the field under the lock, so a change that arrives
        // mid-pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renmenia.theme.model.ThemeModel theme = this.theme;
        CreditLimitComponentState creditLimitComponent = this.creditLimitComponent;
        // These locals default to null or false. If theme or component is null, its values reach
        // the views as null.
        java.lang.Integer themeBodyTextSize = null;
        java.lang.String themeTitleFontWeight = null;
        java.lang.String themeSurfaceColor = null;
        java.lang.String themePrimaryTextColor = null;
        java.lang.Integer themeSmallTextSize = null;
        java.lang.String themeSecondaryTextColor = null;
        java.lang.String themeCursorColor = null;
        java.lang.String themeInputTextColor = null;
        java.lang.Integer themeTitleTextSize = null;
        java.lang.String themeAccentTextColor = null;
        LiveData creditLimitComponentLabelText = null;
        LiveData creditLimitComponentTitle = null;
        LiveData creditLimitComponentSubtitle = null;
        LiveData creditLimitComponentNoteText = null;
        LiveData creditLimitComponentButtonText = null;
        LiveData creditLimitComponentErrorText = null;
        LiveData creditLimitComponentAmountText = null;
        java.lang.String creditLimitComponentLabelTextGetValue = null;
        java.lang.String creditLimitComponentTitleGetValue = null;
        java.lang.String creditLimitComponentSubtitleGetValue = null;
        java.lang.String creditLimitComponentNoteTextGetValue = null;
        java.lang.String creditLimitComponentButtonTextGetValue = null;
        java.lang.String creditLimitComponentErrorTextGetValue = null;
        java.lang.String creditLimitComponentAmountTextGetValue = null;
        java.lang.String valueTextString = null;
        java.lang.String maximumTextString = null;
        boolean creditLimitComponentSubtitleEqualsTitle = false;
        java.lang.String noteTextColor = null;

        // Mask 0x280 is the theme bit plus a full rebind. With a null theme every theme value
        // below stays null.
        if ((dirtyFlags & 0x280L) != 0) {
                if (theme != null) {
                    // read the theme's text sizes, colors and font weight
                    themeBodyTextSize = theme.getBodyTextSize();
                    themeTitleFontWeight = theme.getTitleFontWeight();
                    themeSurfaceColor = theme.getSurfaceColor();
                    themePrimaryTextColor = theme.getPrimaryTextColor();
                    themeSmallTextSize = theme.getSmallTextSize();
                    themeSecondaryTextColor = theme.getSecondaryTextColor();
                    themeCursorColor = theme.getCursorColor();
                    themeInputTextColor = theme.getInputTextColor();
                    themeTitleTextSize = theme.getTitleTextSize();
                }
        }
        // The outer mask covers all ten input bits. The theme bit 0x80 is included because the
        // subtitle comparison below has to rerun when the theme changes.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Runs for bit 0x1, a new component or a full rebind. Slot 0 is re-registered on every
            // such pass, so a replaced component moves the observer, and a null component passes
            // null and drops it.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (creditLimitComponent != null) {
                        // read creditLimitComponent.labelText
                        creditLimitComponentLabelText = creditLimitComponent.labelText;
                    }
                    updateLiveDataRegistration(0, creditLimitComponentLabelText);


                if (creditLimitComponentLabelText != null) {
                    // read creditLimitComponent.labelText.getValue()
                    creditLimitComponentLabelTextGetValue = (java.lang.String) creditLimitComponentLabelText.getValue();
                }
            }
            // Title and subtitle are read together under 0x3c2 (title 0x2, subtitle 0x40, theme
            // 0x80, component, full) because noteText's color depends on both of them and on the
            // theme.
            if ((dirtyFlags & 0x3c2L) != 0) {

                    if (creditLimitComponent != null) {
                        // read creditLimitComponent.title
                        creditLimitComponentTitle = creditLimitComponent.title;
                        // read creditLimitComponent.subtitle
                        creditLimitComponentSubtitle = creditLimitComponent.subtitle;
                    }
                    updateLiveDataRegistration(1, creditLimitComponentTitle);
                    updateLiveDataRegistration(6, creditLimitComponentSubtitle);


                if (creditLimitComponentTitle != null) {
                    // read creditLimitComponent.title.getValue()
                    creditLimitComponentTitleGetValue = (java.lang.String) creditLimitComponentTitle.getValue();
                }
                if (creditLimitComponentSubtitle != null) {
                    // read creditLimitComponent.subtitle.getValue()
                    creditLimitComponentSubtitleGetValue = (java.lang.String) creditLimitComponentSubtitle.getValue();
                }


                // A null subtitle leaves the flag false. A set subtitle with a null title also
                // gives false, because equals(null) is false. Example: subtitle "A" and title "A"
                // give true; subtitle "A" and title "B" give false.
                if (creditLimitComponentSubtitleGetValue != null) {
                    // read creditLimitComponent.subtitle.getValue().equals(creditLimitComponent.title.getValue())
                    creditLimitComponentSubtitleEqualsTitle = creditLimitComponentSubtitleGetValue.equals(creditLimitComponentTitleGetValue);
                }
                // This test repeats the enclosing mask, so every pass that reaches here sets
                // exactly one of 0x400 and 0x800. These bits exist only on the local snapshot and
                // never reach mDirtyFlags.
                if((dirtyFlags & 0x3c2L) != 0) {
                    // 0x800 and 0x400 record which theme color the subtitle-dependent texts need
                    if(creditLimitComponentSubtitleEqualsTitle) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (creditLimitComponent != null) {
                        // read creditLimitComponent.noteText
                        creditLimitComponentNoteText = creditLimitComponent.noteText;
                    }
                    updateLiveDataRegistration(2, creditLimitComponentNoteText);


                if (creditLimitComponentNoteText != null) {
                    // read creditLimitComponent.noteText.getValue()
                    creditLimitComponentNoteTextGetValue = (java.lang.String) creditLimitComponentNoteText.getValue();
                }

                    // Runs whenever this block runs, even when noteText or its value is null; in
                    // that case null is the format argument. valueText receives the formatted
                    // string, not the raw note.
                    valueTextString = this.valueText.getResources().getString(com.renmenia.greendotmobilesdk.StringRes.creditLimitValueFormat, creditLimitComponentNoteTextGetValue);
            }
            // buttonText's value feeds only feeText.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (creditLimitComponent != null) {
                        // read creditLimitComponent.buttonText
                        creditLimitComponentButtonText = creditLimitComponent.buttonText;
                    }
                    updateLiveDataRegistration(3, creditLimitComponentButtonText);


                if (creditLimitComponentButtonText != null) {
                    // read creditLimitComponent.buttonText.getValue()
                    creditLimitComponentButtonTextGetValue = (java.lang.String) creditLimitComponentButtonText.getValue();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (creditLimitComponent != null) {
                        // read creditLimitComponent.errorText
                        creditLimitComponentErrorText = creditLimitComponent.errorText;
                    }
                    updateLiveDataRegistration(4, creditLimitComponentErrorText);


                if (creditLimitComponentErrorText != null) {
                    // read creditLimitComponent.errorText.getValue()
                    creditLimitComponentErrorTextGetValue = (java.lang.String) creditLimitComponentErrorText.getValue();
                }

                    // Follows the same pattern as valueText: errorText's value, null included,
                    // becomes the format argument for maximumText.
                    maximumTextString = this.maximumText.getResources().getString(com.renmenia.greendotmobilesdk.StringRes.creditLimitMaximumFormat, creditLimitComponentErrorTextGetValue);
            }
            // amountText's value fills the amountInput field, not the TextView named amountText.
            if ((dirtyFlags & 0x320L) != 0) {

                    if (creditLimitComponent != null) {
                        // read creditLimitComponent.amountText
                        creditLimitComponentAmountText = creditLimitComponent.amountText;
                    }
                    updateLiveDataRegistration(5, creditLimitComponentAmountText);


                if (creditLimitComponentAmountText != null) {
                    // read creditLimitComponent.amountText.getValue()
                    creditLimitComponentAmountTextGetValue = (java.lang.String) creditLimitComponentAmountText.getValue();
                }
            }
        }
            // Reads only the color that the comparison picked: 0x400 (not equal) re-reads the
            // primary text color, and 0x800 (equal) reads the accent color. Without this step a
            // title-only pass (0x2) would leave both color locals null, because the 0x280 theme
            // block does not run for it.
            if ((dirtyFlags & 0xc00L) != 0) {
                    if((dirtyFlags & 0x400L) != 0) {

                            if (theme != null) {
                                themePrimaryTextColor = theme.getPrimaryTextColor();
                            }
                    }

                    if((dirtyFlags & 0x800L) != 0) {

                            if (theme != null) {
                                themeAccentTextColor = theme.getAccentTextColor();
                            }
                    }
            }
            // Example: the title changes (0x2) to match the subtitle. 0x800 is set, the accent
            // color is read, and noteText and captionText both receive it, while noteText's own
            // text is not rewritten because 0x340 lacks 0x2.
            if ((dirtyFlags & 0x3c2L) != 0) {
                    if(creditLimitComponentSubtitleEqualsTitle) {
                            noteTextColor = themeAccentTextColor;
                    }
                    else {
                            noteTextColor = themePrimaryTextColor;
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountInput, creditLimitComponentAmountTextGetValue);
            }
            if ((dirtyFlags & 0x280L) != 0) {
                // All theme styling runs together under 0x280. Here themePrimaryTextColor comes
                // from the theme block; the 0x400 branch may read the same getter again.
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.amountInput, themeInputTextColor);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.amountInput, themeBodyTextSize);
                // Cursor width and height come from dimension resources on every theme pass. Only
                // the cursor color follows the theme.
                com.renmenia.theme.ThemeBindingAdapters.bindCursor(this.amountInput, themeCursorColor, this.amountInput.getResources().getDimension(com.renmenia.greendotmobilesdk.DimenIds.cursorWidth), this.amountInput.getResources().getDimension(com.renmenia.greendotmobilesdk.DimenIds.cursorHeight));
                // The three panel views share themeSurfaceColor, and the other background
                // arguments stay null.
                com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.infoPanel, null, themeSurfaceColor, null, null);
                com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.separator, null, themeSurfaceColor, null, null);
                com.renmenia.theme.ThemeBindingAdapters.bindOuterCornerBackground(this.headerView, null, themeSurfaceColor, null, null);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.subtitleText, themePrimaryTextColor);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.subtitleText, themeTitleTextSize);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindFontWeight(this.subtitleText, themeTitleFontWeight);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.amountText, themePrimaryTextColor);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.amountText, themeSmallTextSize);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.feeText, themePrimaryTextColor);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.feeText, themeBodyTextSize);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.valueText, themeSecondaryTextColor);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.valueText, themeSmallTextSize);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.limitText, themeSecondaryTextColor);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.limitText, themeBodyTextSize);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.balanceText, themeSecondaryTextColor);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.balanceText, themeBodyTextSize);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.minimumText, themeSecondaryTextColor);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.minimumText, themeBodyTextSize);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.maximumText, themeSecondaryTextColor);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.maximumText, themeSmallTextSize);
                // noteText and captionText get only size, and noteText also weight, here. Their
                // color is set under 0x3c2 from noteTextColor.
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.noteText, themeTitleTextSize);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindFontWeight(this.noteText, themeTitleFontWeight);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.captionText, themeSmallTextSize);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.hintText, themePrimaryTextColor);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.hintText, themeBodyTextSize);
            }
            // The component's title, not its subtitle, goes into subtitleText.
            if ((dirtyFlags & 0x302L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, creditLimitComponentTitleGetValue);
            }
            if ((dirtyFlags & 0x308L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feeText, creditLimitComponentButtonTextGetValue);
            }
            if ((dirtyFlags & 0x304L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, valueTextString);
            }
            if ((dirtyFlags & 0x310L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.maximumText, maximumTextString);
            }
            // noteText shows the subtitle. Mask 0x340 means a title change alone leaves this text
            // as it is.
            if ((dirtyFlags & 0x340L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, creditLimitComponentSubtitleGetValue);
            }
            if ((dirtyFlags & 0x3c2L) != 0) {
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.noteText, noteTextColor);
                com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.captionText, noteTextColor);
            }
            // labelText's value ends up in hintText, the last view this pass writes.
            if ((dirtyFlags & 0x301L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, creditLimitComponentLabelTextGetValue);
            }
    }
}
