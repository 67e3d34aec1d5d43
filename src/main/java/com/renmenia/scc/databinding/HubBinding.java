/*
 * Binds the hub screen to a view model and a theme. setTheme and setViewModel set dirty bits and
 * request a rebind. executeBindings applies the theme's colours, sizes and corner radius to the
 * header, icons and texts, subscribes to five LiveData fields of the view model, and copies their
 * current values into views. LiveData updates come back through onFieldChange, which marks the
 * matching bit so the next pass refreshes only that view. Three inverse listeners, attached on a
 * full refresh, write edits of three text views back into the view model's MutableLiveData.
 */
package com.renmenia.scc.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renmenia.commonui.components.gdswitch.GDSwitch;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.scc.presentation.hub.SCCHubViewModel;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class HubBinding extends HubLayoutBinding  {

    // views with ids that are not bound, mapped to their binding index
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each index here must be below the 31 slots passed to mapBindings and must match the cast
        // for that slot in the constructor; for example, slot 25 must hold the SwipeRefreshLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.title_layout, 14);
        sViewsWithIds.put(ViewIds.header_image, 15);
        sViewsWithIds.put(ViewIds.toolbar_image, 16);
        sViewsWithIds.put(ViewIds.black_border, 17);
        sViewsWithIds.put(ViewIds.card_barrier, 18);
        sViewsWithIds.put(ViewIds.card_number, 19);
        sViewsWithIds.put(ViewIds.subtitle_label, 20);
        sViewsWithIds.put(ViewIds.details_container, 21);
        sViewsWithIds.put(ViewIds.search_bar, 22);
        sViewsWithIds.put(ViewIds.search_label, 23);
        sViewsWithIds.put(ViewIds.toggle_switch, 24);
        sViewsWithIds.put(ViewIds.swipe_refresh_layout, 25);
        sViewsWithIds.put(ViewIds.content_layout, 26);
        sViewsWithIds.put(ViewIds.scc_recycler_view, 27);
        sViewsWithIds.put(ViewIds.scc_card_image, 28);
        sViewsWithIds.put(ViewIds.scc_transactions_card, 29);
        sViewsWithIds.put(ViewIds.scc_no_transactions_text, 30);
    }
    // listeners
    public InverseBindingListener field1Listener = new InverseBindingListener() {
        // Runs when firstText's text changes and writes it into maskedCardNumber. That update
        // returns through onFieldChange as bit 0x1, and TextViewBindingAdapter.setText skips text
        // that has not changed, so the round trip does not loop.
        @Override
        public void onChange() {
            // Inverse of viewModel.maskedCardNumber
            String dataBinding = TextViewBindingAdapter.getTextString(firstText);
            SCCHubViewModel viewModel = HubBinding.this.viewModel;
            // If the view model or its LiveData is null, the edit is dropped without an exception.
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelMaskedCardNumber = viewModel.maskedCardNumber;
                if (viewModelMaskedCardNumber != null) {
                    viewModelMaskedCardNumber.setValue(dataBinding);
                }
            }
        }
    };
    /**
     * The same round trip for secondText and maskedBalance, which returns as bit 0x8.
     */
    public InverseBindingListener field2Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.maskedBalance
            String dataBinding = TextViewBindingAdapter.getTextString(secondText);
            SCCHubViewModel viewModel = HubBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelMaskedBalance = viewModel.maskedBalance;
                if (viewModelMaskedBalance != null) {
                    viewModelMaskedBalance.setValue(dataBinding);
                }
            }
        }
    };
    /**
     * The same round trip for fifthText and maskedRoutingNumber, which returns as bit 0x4.
     */
    public InverseBindingListener field3Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.maskedRoutingNumber
            String dataBinding = TextViewBindingAdapter.getTextString(fifthText);
            SCCHubViewModel viewModel = HubBinding.this.viewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelMaskedRoutingNumber = viewModel.maskedRoutingNumber;
                if (viewModelMaskedRoutingNumber != null) {
                    viewModelMaskedRoutingNumber.setValue(dataBinding);
                }
            }
        }
    };
    /**
     * Pending-change bitmask: 0x1 card number, 0x2 search query, 0x4 routing number, 0x8 balance
     * and 0x10 page size (matching LiveData slots 0–4), then 0x20 theme, 0x40 view model and 0x80
     * full refresh.
     */
    public long dirtyFlags = -1L;
    // views
    @NonNull
    public final NestedScrollView mboundView0;

    /**
     * Slots 0–13 come from binding tags and slots 14–30 from sViewsWithIds, which is why the array
     * has 31 slots.
     */
    public HubBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
    }
    /**
     * The casts fix which slot supplies each superclass view. A slot holding a different view type
     * throws ClassCastException at this point.
     */
    public HubBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[17]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[5]
                , (ConstraintLayout) bindings[21]
                , (ImageView) bindings[7]
                , (ImageView) bindings[22]
                , (ImageView) bindings[4]
                , (ImageView) bindings[15]
                , (ImageView) bindings[1]
                , (GDTextView) bindings[13]
                , (SwipeRefreshLayout) bindings[25]
                , (GDSwitch) bindings[24]
                , (GDToolbar) bindings[14]
                , (RelativeLayout) bindings[26]
                , (RecyclerView) bindings[27]
                , (GDTextView) bindings[9]
                , (GDTextView) bindings[11]
                , (ImageView) bindings[10]
                , (GDTextView) bindings[6]
                , (GDTextView) bindings[8]
                , (GDTextView) bindings[12]
                , (GDTextView) bindings[23]
                , (GDTextView) bindings[3]
                , (ImageView) bindings[28]
                , (ImageView) bindings[16]
                , (GDTextView) bindings[18]
                , (GDTextView) bindings[20]
                , (View) bindings[19]
                , (View) bindings[29]
                , (GDTextView) bindings[30]
        );
        // The views that carried binding tags are cleared once they are held in fields. The
        // id-only views in slots 14–30 are not touched.
        this.headerLayout.setTag(null);
        this.detailsLayout.setTag(null);
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        // The root scroll view in slot 0 is kept only in this class; it receives the theme's
        // background colour.
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.headerIcon.setTag(null);
        this.actionText.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.titleText.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        this.subtitleText.setTag(null);
        this.eighthText.setTag(null);
        this.setRootTag(root);
        // Sets 0x80, so the first pass applies the theme, reads all five LiveData fields and
        // attaches the three text watchers.
        invalidateAll();
    }

    /**
     * 0x40 is part of every LiveData mask (0xc1 to 0xd0), so the next pass re-subscribes all five
     * slots to the new model's LiveData. A null model unsubscribes them and passes null to the
     * texts, and page size 0 to the visibility.
     */
    @Override
    public final void setViewModel(SCCHubViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        // 64 is the viewModel property id; setVariable routes the same id here.
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    /**
     * 0x20 appears only in the theme mask 0xa0, so a theme change leaves the LiveData
     * subscriptions untouched.
     */
    @Override
    public final void setTheme(ThemeModel Theme) {
        this.theme = Theme;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags together under the lock means a LiveData change during the
        // pass sets new bits for another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ThemeModel theme = this.theme;
        SCCHubViewModel viewModel = this.viewModel;
        // 0xa0 combines the theme bit with the full-refresh bit.
        long themeFlags = 0xa0L & dirtyFlags;
        String headerBackgroundColor;
        String textColor;
        String iconColor;
        Integer fontSize;
        Integer cornerRadius;
        String secondaryTextColor;
        String primaryColor;
        Integer titleFontSize;
        String backgroundColor;
        // With a null theme every theme value stays null, and the adapters below are still called
        // with those nulls whenever the theme bits are set.
        if (themeFlags != 0L && theme != null) {
            headerBackgroundColor = theme.getHeaderBackgroundColor();
            textColor = theme.getTextColor();
            iconColor = theme.getIconColor();
            fontSize = theme.getFontSize();
            cornerRadius = theme.getCornerRadius();
            secondaryTextColor = theme.getSecondaryTextColor();
            primaryColor = theme.getPrimaryColor();
            titleFontSize = theme.getTitleFontSize();
            backgroundColor = theme.getBackgroundColor();
        } else {
            headerBackgroundColor = null;
            textColor = null;
            iconColor = null;
            fontSize = null;
            cornerRadius = null;
            secondaryTextColor = null;
            primaryColor = null;
            titleFontSize = null;
            backgroundColor = null;
        }
        int viewModelPageSize;
        String viewModelMaskedRoutingNumberGetValue;
        String viewModelMaskedBalanceGetValue;
        String viewModelMaskedCardNumberGetValue;
        String viewModelSearchQueryGetValue;
        // 0xdf covers every bit except the theme bit 0x20, so a theme-only change skips every
        // LiveData read.
        if ((dirtyFlags & 0xdfL) != 0L) {
            if ((dirtyFlags & 0xc1L) != 0L) {
                LiveData<String> viewModelMaskedCardNumber;
                if (viewModel != null) {
                    viewModelMaskedCardNumber = viewModel.maskedCardNumber;
                } else {
                    viewModelMaskedCardNumber = null;
                }
                // Ties slot 0 to this LiveData and drops any observer on the previous one. The
                // slot number is what onFieldChange receives, so slots 0–4 must stay aligned with
                // its switch and with bits 0x1–0x10. LiveData observers become active only once
                // the binding has a lifecycle owner.
                updateLiveDataRegistration(0, viewModelMaskedCardNumber);
                if (viewModelMaskedCardNumber != null) {
                    viewModelMaskedCardNumberGetValue = viewModelMaskedCardNumber.getValue();
                } else {
                    viewModelMaskedCardNumberGetValue = null;
                }
            } else {
                viewModelMaskedCardNumberGetValue = null;
            }
            if ((dirtyFlags & 0xc2L) != 0L) {
                LiveData<String> viewModelSearchQuery;
                if (viewModel != null) {
                    viewModelSearchQuery = viewModel.searchQuery;
                } else {
                    viewModelSearchQuery = null;
                }
                updateLiveDataRegistration(1, viewModelSearchQuery);
                if (viewModelSearchQuery != null) {
                    viewModelSearchQueryGetValue = viewModelSearchQuery.getValue();
                } else {
                    viewModelSearchQueryGetValue = null;
                }
            } else {
                viewModelSearchQueryGetValue = null;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                LiveData<String> viewModelMaskedRoutingNumber;
                if (viewModel != null) {
                    viewModelMaskedRoutingNumber = viewModel.maskedRoutingNumber;
                } else {
                    viewModelMaskedRoutingNumber = null;
                }
                updateLiveDataRegistration(2, viewModelMaskedRoutingNumber);
                if (viewModelMaskedRoutingNumber != null) {
                    viewModelMaskedRoutingNumberGetValue = viewModelMaskedRoutingNumber.getValue();
                } else {
                    viewModelMaskedRoutingNumberGetValue = null;
                }
            } else {
                viewModelMaskedRoutingNumberGetValue = null;
            }
            if ((dirtyFlags & 0xc8L) != 0L) {
                LiveData<String> viewModelMaskedBalance;
                if (viewModel != null) {
                    viewModelMaskedBalance = viewModel.maskedBalance;
                } else {
                    viewModelMaskedBalance = null;
                }
                updateLiveDataRegistration(3, viewModelMaskedBalance);
                if (viewModelMaskedBalance != null) {
                    viewModelMaskedBalanceGetValue = viewModelMaskedBalance.getValue();
                } else {
                    viewModelMaskedBalanceGetValue = null;
                }
            } else {
                viewModelMaskedBalanceGetValue = null;
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                LiveData<Integer> viewModelPageSizeLiveData;
                if (viewModel != null) {
                    viewModelPageSizeLiveData = viewModel.pageSize;
                } else {
                    viewModelPageSizeLiveData = null;
                }
                updateLiveDataRegistration(4, viewModelPageSizeLiveData);
                // A null LiveData or null value unboxes to 0, which equals View.VISIBLE when it is
                // used below.
                viewModelPageSize = ViewDataBinding.safeUnbox(
                        viewModelPageSizeLiveData != null ? viewModelPageSizeLiveData.getValue() : null);
            } else {
                viewModelPageSize = 0;
            }
        } else {
            viewModelMaskedCardNumberGetValue = null;
            viewModelMaskedBalanceGetValue = null;
            viewModelPageSize = 0;
            viewModelSearchQueryGetValue = null;
            viewModelMaskedRoutingNumberGetValue = null;
        }
        // Theme values are applied together on the theme or full-refresh bits. firstText takes the
        // title font size, while titleText and subtitleText take the ordinary font size.
        if (themeFlags != 0L) {
            ThemeBindingAdapters.bindBackgroundCorners(this.headerLayout, cornerRadius, headerBackgroundColor, null);
            ThemeBindingAdapters.bindColorFilter(this.iconOne, iconColor);
            ThemeBindingAdapters.bindColorFilter(this.iconTwo, iconColor);
            ThemeBindingAdapters.bindBackgroundColor(this.mboundView0, backgroundColor);
            ThemeBindingAdapters.bindColorFilter(this.headerIcon, primaryColor);
            // primaryColor both tints headerIcon and colours actionText, and iconColor tints both
            // icons.
            TextViewBindingsKt.bindTextColor(this.actionText, primaryColor);
            TextViewBindingsKt.bindTextSize(this.firstText, titleFontSize);
            TextViewBindingsKt.bindTextSize(this.titleText, fontSize);
            TextViewBindingsKt.bindTextColor(this.titleText, secondaryTextColor);
            ThemeBindingAdapters.bindTextColor(this.fourthText, textColor);
            TextViewBindingsKt.bindTextSize(this.subtitleText, fontSize);
            ThemeBindingAdapters.bindTextColor(this.subtitleText, secondaryTextColor);
            ThemeBindingAdapters.bindTextColor(this.eighthText, textColor);
        }
        // For example, a page size of 8 equals View.GONE, 4 equals View.INVISIBLE, and 0 or null
        // equals View.VISIBLE.
        if ((dirtyFlags & 0xd0L) != 0L) {
            // the view model's value is used as the visibility
            this.detailsLayout.setVisibility(viewModelPageSize);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            TextViewBindingAdapter.setText(this.firstText, viewModelMaskedCardNumberGetValue);
        }
        // The watchers are attached only on a full refresh. A view-model swap therefore keeps the
        // same listeners, which read this.viewModel at the moment of each edit.
        if ((dirtyFlags & 0x80L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.firstText, null, null, null, field1Listener);
            TextViewBindingAdapter.setTextWatcher(this.secondText, null, null, null, field2Listener);
            TextViewBindingAdapter.setTextWatcher(this.fifthText, null, null, null, field3Listener);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            TextViewBindingAdapter.setText(this.secondText, viewModelMaskedBalanceGetValue);
        }
        // fourthText shows the search query but has no inverse listener, so edits there never
        // reach the view model.
        if ((dirtyFlags & 0xc2L) != 0L) {
            TextViewBindingAdapter.setText(this.fourthText, viewModelSearchQueryGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            TextViewBindingAdapter.setText(this.fifthText, viewModelMaskedRoutingNumberGetValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets only 0x80, which is part of every mask, so the next pass re-applies the theme,
            // re-reads all LiveData and re-attaches the watchers.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Any other slot returns
        // false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMaskedCardNumber((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSearchQuery((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelMaskedRoutingNumber((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelMaskedBalance((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelPageSize((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with fieldId 0. Returning true tells the base class to request a
     * rebind, and 0x1 then refreshes only firstText.
     */
    private boolean onChangeViewModelMaskedCardNumber(androidx.lifecycle.MutableLiveData<String> ViewModelMaskedCardNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x2, so only fourthText is refreshed.
     */
    private boolean onChangeViewModelSearchQuery(androidx.lifecycle.MutableLiveData<String> ViewModelSearchQuery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x4, so only fifthText is refreshed.
     */
    private boolean onChangeViewModelMaskedRoutingNumber(androidx.lifecycle.MutableLiveData<String> ViewModelMaskedRoutingNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x8, so only secondText is refreshed.
     */
    private boolean onChangeViewModelMaskedBalance(androidx.lifecycle.MutableLiveData<String> ViewModelMaskedBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x10, so only detailsLayout's visibility is refreshed.
     */
    private boolean onChangeViewModelPageSize(androidx.lifecycle.MutableLiveData<Integer> ViewModelPageSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * 57 is routed to setTheme and 64 to setViewModel. Any other id returns false with nothing
     * changed, and a value of the wrong type throws ClassCastException.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (57 == variableId) {
            setTheme((ThemeModel) variable);
        } else {
            if (64 != variableId) {
                return false;
            }
            setViewModel((SCCHubViewModel) variable);
        }
        return true;
    }
}
