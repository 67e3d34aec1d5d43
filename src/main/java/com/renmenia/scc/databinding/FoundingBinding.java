/*
 * Declares the typed views and two bindable variables, a credit-limit state and a theme, for the
 * amount input layout, and inflates that layout through the data-binding framework. The
 * constructor takes fifteen views and stores each one in a final field. The three-argument inflate
 * delegates to the two-argument one, which never attaches, and then attaches only on request. The
 * two abstract setters are the declared way to change the bindable fields.
 */
package com.renmenia.scc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmenia.commonui.components.editText.GDAmountInputField;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.scc.presentation.creditlimit.component.CreditLimitComponentState;
import com.renmenia.theme.model.ThemeModel;

public abstract class FoundingBinding extends ViewDataBinding {
    @NonNull
    public final GDAmountInputField amountInput;
    @NonNull
    public final View infoPanel;
    @NonNull
    public final View separator;
    @NonNull
    public final View headerView;
    @NonNull
    public final GDTextView subtitleText;
    @NonNull
    public final GDTextView amountText;
    @NonNull
    public final GDTextView feeText;
    @NonNull
    public final GDTextView valueText;
    @NonNull
    public final GDTextView limitText;
    @NonNull
    public final GDTextView balanceText;
    @NonNull
    public final GDTextView minimumText;
    @NonNull
    public final GDTextView maximumText;
    @NonNull
    public final GDTextView noteText;
    @NonNull
    public final GDTextView captionText;
    @NonNull
    public final GDTextView hintText;
    /**
     * Bindable binding variables, set through the abstract setters below and null until then.
     */
    @Bindable
    public CreditLimitComponentState creditLimitComponent;
    @Bindable
    public ThemeModel theme;

    /**
     * Each view argument lands in the field of the same name. Callers must pass the views in this
     * exact order, because several share the GDTextView type and a swap would still compile.
     */
    public FoundingBinding(Object _bindingComponent, View _root,
                                 GDAmountInputField amountInput,
                                 View infoPanel,
                                 View separator,
                                 View headerView,
                                 GDTextView subtitleText,
                                 GDTextView amountText,
                                 GDTextView feeText,
                                 GDTextView valueText,
                                 GDTextView limitText,
                                 GDTextView balanceText,
                                 GDTextView minimumText,
                                 GDTextView maximumText,
                                 GDTextView noteText,
                                 GDTextView captionText,
                                 GDTextView hintText) {
        // 7 is the number of observable field slots that the base class allocates for
        // registrations.
        super(_bindingComponent, _root, 7);
        this.amountInput = amountInput;
        this.infoPanel = infoPanel;
        this.separator = separator;
        this.headerView = headerView;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.feeText = feeText;
        this.valueText = valueText;
        this.limitText = limitText;
        this.balanceText = balanceText;
        this.minimumText = minimumText;
        this.maximumText = maximumText;
        this.noteText = noteText;
        this.captionText = captionText;
        this.hintText = hintText;
    }

    @NonNull
  public static FoundingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflates detached, then adds the root view to root only when attachToRoot is true and root
    // is not null.
    FoundingBinding binding = inflate(inflater, root);
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
    public static FoundingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup container) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // With the attach flag false, container only supplies layout parameters. The default
        // DataBindingComponent is passed on to the framework's inflation.
        return (FoundingBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.amount_input_view, container, false,
                defaultComponent);
    }

    /**
     * Abstract, so this class holds no logic for reacting to a new state or theme.
     */
    public abstract void setCreditLimitComponent(@Nullable CreditLimitComponentState creditLimitComponent);

    public abstract void setTheme(@Nullable ThemeModel theme);
}
