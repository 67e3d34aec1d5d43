/*
 * Binds a credit-limit state object and a theme to a confirmation screen of text views,
 * separators, images and a slide button. The state exposes a component whose five LiveData texts
 * are observed under local field ids 0 to 4. A change to any of them, or a new state or theme set
 * through setVariable or the setters, ORs a bit into dirtyFlags and requests a rebind.
 * executeBindings snapshots the bits and recomputes only what they reach. Whether confirmation is
 * enabled decides the note text, the visibility of three views, and whether the title line shows
 * the title LiveData or the amount due. Theme values set only colours and text sizes.
 */
package com.renmenia.scc.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.renmenia.commonui.components.buttons.SlideButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.scc.presentation.creditlimit.CreditLimitState;
import com.renmenia.scc.presentation.creditlimit.component.CreditLimitComponentState;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class CreditLimitConfirmBindingImpl extends CreditLimitConfirmBinding {

    /**
     * Slots 16 to 22 hold views found by id rather than by binding tag; the constructor passes
     * slots 17, 20 and 22 from this range to the superclass.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // flags: 0x1..0x10 component live data (subtitle, title, buttonLabel, amountDue, dueDate),
    // 0x20 view model, 0x40 theme, 0x80 invalidate all, higher bits acceptance branches
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(ViewIds.credit_limit_header, 16);
        viewIdMap.put(ViewIds.credit_limit_image, 17);
        viewIdMap.put(ViewIds.credit_limit_scroll, 18);
        viewIdMap.put(ViewIds.credit_limit_footer, 19);
        viewIdMap.put(ViewIds.credit_limit_status_image, 20);
        viewIdMap.put(ViewIds.credit_limit_slide_container, 21);
        viewIdMap.put(ViewIds.credit_limit_slide_button, 22);
    }

    public CreditLimitConfirmBindingImpl(DataBindingComponent component, @NonNull View root) {
        // mapBindings fills 28 slots: the ids in viewIdMap go to their listed indices, the other
        // slots come from the layout's own bindings, and slot 0 is the root LinearLayoutCompat.
        this(component, root, ViewDataBinding.mapBindings(component, root, 28, null, viewIdMap));
    }
    public CreditLimitConfirmBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root
            , (SlideButton) bindings[22]
            , (ImageView) bindings[20]
            , (ImageView) bindings[17]
            , (View) bindings[6]
            , (View) bindings[9]
            , (View) bindings[12]
            , (GDTextView) bindings[2]
            , (GDTextView) bindings[3]
            , (GDTextView) bindings[11]
            , (GDTextView) bindings[15]
            , (GDTextView) bindings[5]
            , (GDTextView) bindings[1]
            , (GDTextView) bindings[10]
            , (GDTextView) bindings[4]
            , (GDTextView) bindings[13]
            , (GDTextView) bindings[7]
            , (GDTextView) bindings[14]
            , (GDTextView) bindings[8]
            
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[23]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[24]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[25]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[26]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[27]
        );
        // Clearing the tags mapBindings used frees them on each bound view; setRootTag then links
        // the root back to this binding and invalidateAll forces the first full pass.
        this.topSeparator.setTag(null);
        this.dividerView.setTag(null);
        this.bottomSeparator.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.amountDueText.setTag(null);
        this.amountDueLabel.setTag(null);
        this.titleText.setTag(null);
        this.footerText.setTag(null);
        this.labelText.setTag(null);
        this.headerText.setTag(null);
        this.noteText.setTag(null);
        this.typeText.setTag(null);
        this.detailText.setTag(null);
        this.statusText.setTag(null);
        this.subtitleText.setTag(null);
        this.dueDateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x80 alone is enough because every mask tested in executeBindings contains it,
            // except 0xc00; that mask checks the 0x400 and 0x800 bits, which the pass sets itself.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 subtitle, 1 title, 2
        // button label, 3 amount due, 4 due date; an unknown slot returns false and nothing is
        // rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeSubtitleVM(((androidx.lifecycle.MutableLiveData) object), fieldId);
            case 1 :
                return onChangeTitleVM(((androidx.lifecycle.MutableLiveData) object), fieldId);
            case 2 :
                return onChangeButtonLabelVM(((androidx.lifecycle.MutableLiveData) object), fieldId);
            case 3 :
                return onChangeAmountDueVM(((androidx.lifecycle.MutableLiveData) object), fieldId);
            case 4 :
                return onChangeDueDateVM(((androidx.lifecycle.MutableLiveData) object), fieldId);
        }
        return false;
    }
    private boolean onChangeSubtitleVM(androidx.lifecycle.MutableLiveData VMCreditLimitComponentStatesubtitle, int fieldId) {
        // Only field id 0, the whole-value change a LiveData reports, dirties the binding;
        // returning true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleVM(androidx.lifecycle.MutableLiveData VMCreditLimitComponentStatetitle, int fieldId) {
        // 0x2 lies inside 0xaa, so a title change also rereads whether confirmation is enabled
        // before choosing the title source.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonLabelVM(androidx.lifecycle.MutableLiveData VMCreditLimitComponentStatebuttonLabel, int fieldId) {
        // 0x4 reaches only masks 0xbf, 0xbd and 0xa4, so only the label text is recomputed.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAmountDueVM(androidx.lifecycle.MutableLiveData VMCreditLimitComponentStateamountDue, int fieldId) {
        // 0x8 is in 0xaa as well as 0xa8, so a new amount due refreshes both amountDueText and
        // titleText, which shows the amount when confirmation is enabled.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDueDateVM(androidx.lifecycle.MutableLiveData VMCreditLimitComponentStatedueDate, int fieldId) {
        // 0x10 reaches only masks 0xbf, 0xbd and 0xb0, so only the due-date text changes.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 45 selects the credit-limit state and 57 the theme; other ids return false.
        if (45 == variableId) {
            setCreditLimitViewModel((CreditLimitState) variable);
        }
        else if (57 == variableId) {
            setTheme((ThemeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setCreditLimitViewModel(CreditLimitState CreditLimitViewModel) {
        this.creditLimitViewModel = CreditLimitViewModel;
        synchronized(this) {
            // 0x20 is in every view-model mask (0xbf, 0xaa, 0xa0, 0xbd, 0xa1, 0xa4, 0xa8, 0xb0),
            // so a new state recomputes all state-driven text and visibility and re-registers all
            // LiveData sources, but not the theme styling.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public final void setTheme(ThemeModel Theme) {
        this.theme = Theme;
        synchronized(this) {
            // 0x40 is tested only by the 0xc0 theme mask, so a theme change restyles views without
            // rereading the state.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The snapshot and clear happen under the lock so bits set by listeners during this
            // pass are kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CreditLimitState creditLimitViewModel = this.creditLimitViewModel;
        ThemeModel theme = this.theme;
        // Starts false so a null state, or a pass that never reads the flag, behaves as if
        // confirmation is disabled.
        boolean acceptanceEnabled = false;
        CreditLimitComponentState componentState;
        LiveData<String> amountDueLiveData;
        String amountDue;
        String dueDate;
        String buttonLabel;
        String subtitle;
        String note;
        int acceptedVisibility;
        // The labeled block lets the path that read the component texts break out early; every
        // other path falls through to the resets at its end, which null the values those paths did
        // not compute.
        viewModelReads:
        {
            // 0xbf is every view-model bit plus invalidate-all; when only the theme bit is set,
            // the whole block is skipped.
            if ((dirtyFlags & 0xbfL) != 0L) {
                if ((dirtyFlags & 0xaaL) != 0L) {
                    if (creditLimitViewModel != null) {
                        // Example: a new state with confirmation enabled gives flags 0x20; 0x20 is
                        // in both 0xaa and 0xa0, so the note, the visibilities and the
                        // title-source bit below are all recomputed.
                        acceptanceEnabled = creditLimitViewModel.isConfirmEnabled();
                    } else {
                        acceptanceEnabled = false;
                    }
                    if ((dirtyFlags & 0xa0L) != 0L) {
                        if (acceptanceEnabled) {
                            dirtyFlags |= 0x200L | 0x2000L;
                        } else {
                            dirtyFlags |= 0x100L | 0x1000L;
                        }
                    }
                    // 0x800 or 0x400 records which source the title needs, read after this block:
                    // 0x800 for the amount due when enabled, 0x400 for the title LiveData when
                    // disabled.
                    if ((dirtyFlags & 0xaaL) != 0L) {
                        if (acceptanceEnabled) {
                            dirtyFlags |= 0x800L;
                        } else {
                            dirtyFlags |= 0x400L;
                        }
                    }
                    if ((dirtyFlags & 0xa0L) != 0L) {
                        // Enabled hides the bottom separator and the detail and subtitle texts;
                        // disabled shows them.
                        if (acceptanceEnabled) {
                            acceptedVisibility = View.GONE;
                        } else {
                            acceptedVisibility = View.VISIBLE;
                        }
                        Resources resources;
                        int noteRes;
                        // The note comes from noteText's resources, picking the accepted wording
                        // when confirmation is enabled.
                        if (acceptanceEnabled) {
                            resources = noteText.getResources();
                            noteRes = StringRes.credit_limit_accepted_note;
                        } else {
                            resources = noteText.getResources();
                            noteRes = StringRes.credit_limit_note;
                        }
                        note = resources.getString(noteRes);
                    } else {
                        acceptedVisibility = View.VISIBLE;
                        note = null;
                    }
                } else {
                    // Reached when the only dirty view-model bits are 0x1, 0x4 or 0x10; 0xa0 is
                    // then clear, so visibility and note are not applied later.
                    acceptanceEnabled = false;
                    acceptedVisibility = View.VISIBLE;
                    note = null;
                }
                // 0xbd leaves out 0x2, so when only the title LiveData changed the component texts
                // are not reread and the title is fetched after the block.
                if ((dirtyFlags & 0xbdL) != 0L) {
                    if (creditLimitViewModel != null) {
                        // The component is fetched from the state on each pass, so a new state
                        // brings new LiveData sources.
                        componentState = creditLimitViewModel.getLimitComponent();
                    } else {
                        componentState = null;
                    }
                    if ((dirtyFlags & 0xa1L) != 0L) {
                        LiveData<String> subtitleLiveData;
                        if (componentState != null) {
                            subtitleLiveData = componentState.subtitle;
                        } else {
                            subtitleLiveData = null;
                        }
                        // Registering slot 0 moves observation to the current subtitle LiveData;
                        // with a null source the slot stops observing.
                        updateLiveDataRegistration(0, subtitleLiveData);
                        if (subtitleLiveData != null) {
                            subtitle = subtitleLiveData.getValue();
                        } else {
                            subtitle = null;
                        }
                    } else {
                        subtitle = null;
                    }
                    if ((dirtyFlags & 0xa4L) != 0L) {
                        LiveData<String> buttonLabelLiveData;
                        if (componentState != null) {
                            buttonLabelLiveData = componentState.buttonText;
                        } else {
                            buttonLabelLiveData = null;
                        }
                        updateLiveDataRegistration(2, buttonLabelLiveData);
                        if (buttonLabelLiveData != null) {
                            buttonLabel = buttonLabelLiveData.getValue();
                        } else {
                            buttonLabel = null;
                        }
                    } else {
                        buttonLabel = null;
                    }
                    if ((dirtyFlags & 0xa8L) != 0L) {
                        if (componentState != null) {
                            amountDueLiveData = componentState.amountText;
                        } else {
                            amountDueLiveData = null;
                        }
                        updateLiveDataRegistration(3, amountDueLiveData);
                        if (amountDueLiveData != null) {
                            amountDue = amountDueLiveData.getValue();
                        } else {
                            amountDue = null;
                        }
                    } else {
                        amountDueLiveData = null;
                        amountDue = null;
                    }
                    if ((dirtyFlags & 0xb0L) != 0L) {
                        LiveData<String> dueDateLiveData;
                        if (componentState != null) {
                            dueDateLiveData = componentState.hintText;
                        } else {
                            dueDateLiveData = null;
                        }
                        updateLiveDataRegistration(4, dueDateLiveData);
                        if (dueDateLiveData != null) {
                            dueDate = dueDateLiveData.getValue();
                        } else {
                            dueDate = null;
                        }
                    } else {
                        dueDate = null;
                    }
                    // Leaves the block with the values just read, skipping the resets below.
                    break viewModelReads;
                }
                // Here 0x2 is the only dirty view-model bit, so none of the component texts are
                // recomputed in this pass.
                subtitle = null;
            } else {
                // No view-model bit is dirty, e.g. after a theme-only change.
                acceptedVisibility = View.VISIBLE;
                subtitle = null;
                note = null;
            }
            buttonLabel = null;
            dueDate = null;
            amountDueLiveData = null;
            amountDue = null;
            // componentState is nulled here so the title lookup below fetches it again from the
            // state.
            componentState = null;
        }
        // 0xc0 is the theme bit plus invalidate-all.
        long themeDirty = dirtyFlags & 0xc0L;
        Integer subheadline;
        Integer headline;
        String dividerColor;
        String primaryTextColor;
        String secondaryTextColor;
        Integer caption;
        Integer body;
        // The text sizes are the theme's sizes (its headline, body, caption and subheadline are colours). With a
        // null theme every style value stays null, and null is passed on to the adapters below.
        if (themeDirty != 0L && theme != null) {
            headline = theme.getHeaderTextSize();
            body = theme.getBodyTextSize();
            dividerColor = theme.getDividerColor();
            primaryTextColor = theme.getPrimaryTextColor();
            caption = theme.getCaptionTextSize();
            secondaryTextColor = theme.getSecondaryTextColor();
            subheadline = theme.getSubtitleTextSize();
        } else {
            subheadline = null;
            headline = null;
            body = null;
            dividerColor = null;
            primaryTextColor = null;
            caption = null;
            secondaryTextColor = null;
        }
        String title;
        // 0x400 and 0x800 are set only inside the 0xaa branch, so the title source is resolved
        // only after a title, amount, state or full change.
        if ((dirtyFlags & 0xc00L) != 0L) {
            if (creditLimitViewModel != null) {
                // Read again because the title-only path left componentState null.
                componentState = creditLimitViewModel.getLimitComponent();
            }
            if ((dirtyFlags & 0x400L) != 0L) {
                LiveData<String> titleLiveData;
                if (componentState != null) {
                    titleLiveData = componentState.title;
                } else {
                    titleLiveData = null;
                }
                // Slot 1 is registered only while confirmation is disabled.
                updateLiveDataRegistration(1, titleLiveData);
                if (titleLiveData != null) {
                    title = titleLiveData.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // With confirmation enabled, the amount is read here even if 0xa8 was clear; e.g. a
            // title-only change (0x2) still needs the amount for the title line.
            if ((dirtyFlags & 0x800L) != 0L) {
                if (componentState != null) {
                    amountDueLiveData = componentState.amountText;
                }
                updateLiveDataRegistration(3, amountDueLiveData);
                if (amountDueLiveData != null) {
                    amountDue = amountDueLiveData.getValue();
                }
            }
        } else {
            title = null;
        }
        // when acceptance is enabled the title line shows the amount due instead
        long titleDirty = dirtyFlags & 0xaaL;
        // If 0xaa is clear the title is never written below, so nulling it has no visible effect.
        if (titleDirty != 0L) {
            if (acceptanceEnabled) {
                title = amountDue;
            }
        } else {
            title = null;
        }
        if (themeDirty != 0L) {
            // The three separators take the divider colour as their background; the other adapter
            // arguments are passed as null.
            ThemeBindingAdapters.bindOuterCornerBackground(this.topSeparator, null, dividerColor, null, null);
            ThemeBindingAdapters.bindOuterCornerBackground(this.dividerView, null, dividerColor, null, null);
            ThemeBindingAdapters.bindOuterCornerBackground(this.bottomSeparator, null, dividerColor, null, null);
            // Primary colour goes to the amount, title, label, header, subtitle and due-date
            // texts, and secondary colour to the amount label, footer, note, type, detail and
            // status texts; with a null theme every adapter receives null.
            TextViewBindingsKt.bindTextColor(this.amountDueText, primaryTextColor);
            TextViewBindingsKt.bindTextSize(this.amountDueText, subheadline);
            TextViewBindingsKt.bindTextColor(this.amountDueLabel, secondaryTextColor);
            TextViewBindingsKt.bindTextSize(this.amountDueLabel, caption);
            TextViewBindingsKt.bindTextColor(this.titleText, primaryTextColor);
            TextViewBindingsKt.bindTextSize(this.titleText, body);
            TextViewBindingsKt.bindTextColor(this.footerText, secondaryTextColor);
            TextViewBindingsKt.bindTextSize(this.footerText, caption);
            TextViewBindingsKt.bindTextColor(this.labelText, primaryTextColor);
            TextViewBindingsKt.bindTextSize(this.labelText, body);
            TextViewBindingsKt.bindTextColor(this.headerText, primaryTextColor);
            TextViewBindingsKt.bindTextSize(this.headerText, headline);
            TextViewBindingsKt.bindTextColor(this.noteText, secondaryTextColor);
            TextViewBindingsKt.bindTextSize(this.noteText, body);
            TextViewBindingsKt.bindTextColor(this.typeText, secondaryTextColor);
            TextViewBindingsKt.bindTextSize(this.typeText, body);
            TextViewBindingsKt.bindTextColor(this.detailText, secondaryTextColor);
            TextViewBindingsKt.bindTextSize(this.detailText, body);
            TextViewBindingsKt.bindTextColor(this.statusText, secondaryTextColor);
            TextViewBindingsKt.bindTextSize(this.statusText, body);
            TextViewBindingsKt.bindTextColor(this.subtitleText, primaryTextColor);
            TextViewBindingsKt.bindTextSize(this.subtitleText, body);
            TextViewBindingsKt.bindTextColor(this.dueDateText, primaryTextColor);
            TextViewBindingsKt.bindTextSize(this.dueDateText, body);
        }
        // Visibility and note are applied only on a state or full change, matching the branch that
        // computed them.
        if ((dirtyFlags & 0xa0L) != 0L) {
            this.bottomSeparator.setVisibility(acceptedVisibility);
            TextViewBindingAdapter.setText(this.noteText, note);
            this.detailText.setVisibility(acceptedVisibility);
            this.subtitleText.setVisibility(acceptedVisibility);
        }
        if ((dirtyFlags & 0xa8L) != 0L) {
            TextViewBindingAdapter.setText(this.amountDueText, amountDue);
        }
        if (titleDirty != 0L) {
            // titleText receives the amount due when confirmation is enabled, otherwise the title
            // LiveData value.
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0xa4L) != 0L) {
            // labelText is the view that shows the component's button-text LiveData.
            TextViewBindingAdapter.setText(this.labelText, buttonLabel);
        }
        if ((dirtyFlags & 0xa1L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 0xb0L) != 0L) {
            TextViewBindingAdapter.setText(this.dueDateText, dueDate);
        }
    }
}
