/*
 * Concrete binding for the card-swap intro screen. The constructor gathers eleven views through
 * viewIdMap, clears their layout tags and calls invalidateAll. setTheme and invalidateAll only set
 * dirty bits and request a rebind; executeBindings later takes a snapshot of those bits to decide
 * what to refresh. Text comes from string resources formatted with AppConfig.baseUrl, and the
 * theme drives the title text size and the root background.
 */
package com.renmenia.cardswap.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.core.config.AppConfig;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class CardswapFragmentIntroBindingImpl extends CardswapFragmentIntroBinding  {

  public static final SparseIntArray viewIdMap;
  static {
    viewIdMap = new SparseIntArray();
    // Slots 5 to 10 are views found by id; slots 1 to 4 hold the title, amount, subtitle and fee
    // text views, and slot 0 holds the root layout.
    viewIdMap.put(ViewIds.toolbar, 5);
    viewIdMap.put(ViewIds.icon_image, 6);
    viewIdMap.put(ViewIds.intro_image, 7);
    viewIdMap.put(ViewIds.info_image, 8);
    viewIdMap.put(ViewIds.description_text, 9);
    viewIdMap.put(ViewIds.continue_button, 10);
  }
  @NonNull
  public final LinearLayout rootLayout;

  public CardswapFragmentIntroBindingImpl(DataBindingComponent bindingComponent, @NonNull View
      root) {
    // Eleven slots, indexes 0 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIdMap));
  }
  public CardswapFragmentIntroBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (ImageView) bindings[6]
        , (GDTextView) bindings[2]
        , (GDTextView) bindings[9]
        , (GDTextView) bindings[4]
        , (GDTextView) bindings[1]
        , (GDTextView) bindings[3]
        , (GDToolbar) bindings[5]
        , (BorderlessButton) bindings[10]
        );
    // Clears the layout tags on the views that executeBindings writes to.
    this.amountText.setTag(null);
    this.feeText.setTag(null);
    this.titleText.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    // Sets the 0x2 bit, so the first pass fills the text and applies whatever theme is set by
    // then.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 57 is the binding id of the theme variable
    if (57 == variableId) {
      // A value that is not a ThemeModel throws ClassCastException; null is accepted.
      setTheme((ThemeModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setTheme(@Nullable ThemeModel Theme) {
    this.mTheme = Theme;
    synchronized(this) {
      // The bit is ORed in, so a pending full rebind is kept; the views change only on the next
      // executeBindings.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a setTheme that arrives during a pass
      // sets a fresh bit and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ThemeModel theme = mTheme;
    // The 0x3 mask means theme work runs both on a theme change and on a full rebind. Example:
    // after setTheme alone, flags 0x1 give themeFlags 1 and textFlags 0, so the text is left as it
    // is; after invalidateAll, flags 0x2 make both nonzero.
    long themeFlags = dirtyFlags & 0x3L;
    Integer mThemeGetBgColor;
    String mThemeGetBackgroundUrl;
    // With dirty flags set and a null theme, the adapters below still run, receiving a null size
    // and a null background URL.
    if (themeFlags != 0 && theme != null) {
        // Despite the variable name, this holds the theme's title text size, which is applied to
        // titleText.
        mThemeGetBgColor = theme.getTitleTextSize();
        mThemeGetBackgroundUrl = theme.getBackgroundUrl();
    } else {
        mThemeGetBackgroundUrl = null;
        mThemeGetBgColor = null;
    }
    long textFlags = dirtyFlags & 0x2L;
    String feeTextValue;
    String titleTextValue;
    String amountTextValue;
    String subtitleTextValue;
    if (textFlags != 0) {
        // Each string is formatted with the base URL; the fee string receives it for two
        // arguments.
        String baseUrl = AppConfig.baseUrl;
        Resources feeTextResources = this.feeText.getResources();
        int feeTextRes = StringRes.cardswap_intro_fee;
        feeTextResources.getString(feeTextRes, baseUrl, baseUrl);
        feeTextValue = this.feeText.getResources().getString(feeTextRes, baseUrl, baseUrl);
        titleTextValue = this.titleText.getResources().getString(StringRes.cardswap_intro_title, baseUrl);
        amountTextValue = this.amountText.getResources().getString(StringRes.cardswap_intro_amount, baseUrl);
        subtitleTextValue = this.subtitleText.getResources().getString(StringRes.cardswap_intro_subtitle, baseUrl);
    } else {
        subtitleTextValue = null;
        feeTextValue = null;
        titleTextValue = null;
        amountTextValue = null;
    }
    // Text depends only on resources, so a theme change alone never resets it.
    if (textFlags != 0) {
        TextViewBindingAdapter.setText(this.amountText, amountTextValue);
        TextViewBindingAdapter.setText(this.feeText, feeTextValue);
        TextViewBindingAdapter.setText(this.titleText, titleTextValue);
        TextViewBindingAdapter.setText(this.subtitleText, subtitleTextValue);
    }
    if (themeFlags != 0) {
        TextViewBindingsKt.bindTextSize(this.titleText, mThemeGetBgColor);
        // Only the background URL is supplied; the other three arguments are null.
        ThemeBindingAdapters.bindOuterCornerBackground(this.rootLayout, null, mThemeGetBackgroundUrl, null, null);
    }
  }
  // 0x1L: theme changed, 0x2L: full rebind
  public long mDirtyFlags = 0xffffffffffffffffL;
}
