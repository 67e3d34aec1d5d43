/*
 * Data binding class for the bump layout. It keeps a bit mask of changed inputs in dirtyFlags: the
 * setters set bits and request a rebind, and executeBindings later takes the mask and updates only
 * the views that depend on the changed bits. Text updates depend on descriptionText and theme
 * updates depend on theme, and both run on a full rebind. The constructor maps the views, clears
 * their binding tags and calls invalidateAll, so the first pass binds everything.
 */
package com.renmenia.directdeposit.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renmenia.commonui.components.buttons.BorderlessButton;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.commonui.components.toolbar.GDToolbar;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

public final class FragmentBumpBindingImpl extends FragmentBumpBinding {
  /**
   * Views that have an id but no binding expression get fixed slots 9 to 17 in the bindings array;
   * the lower slots come from the tagged views in the layout.
   */
  public static final SparseIntArray VIEW_IDS;
  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(ViewIds.toolbar, 9);
    VIEW_IDS.put(ViewIds.scroll_view, 10);
    VIEW_IDS.put(ViewIds.content_layout, 11);
    VIEW_IDS.put(ViewIds.background_image, 12);
    VIEW_IDS.put(ViewIds.logo_image, 13);
    VIEW_IDS.put(ViewIds.start_icon, 14);
    VIEW_IDS.put(ViewIds.end_icon, 15);
    VIEW_IDS.put(ViewIds.buttons_layout, 16);
    VIEW_IDS.put(ViewIds.close_button, 17);
  }
  @NonNull
  public final ConstraintLayout rootLayout;
  // bit 0: descriptionText, bit 1: theme, bit 2: full rebind
  public long dirtyFlags = -1L;

  public FragmentBumpBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 18 covers slot indices 0 to 17, so it has to grow if VIEW_IDS gets a
    // higher slot.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, VIEW_IDS));
  }
  public FragmentBumpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are positional: closeButton comes from slot 17 through VIEW_IDS, and the text
    // views come from tagged slots 1 to 6, so swapping two indices of the same type still compiles
    // but binds the wrong view.
    super(bindingComponent, root
        , (BorderlessButton) bindings[17]
        , (View) bindings[7]
        , (FrameLayout) bindings[8]
        , (AppCompatImageView) bindings[13]
        , (GDToolbar) bindings[9]
        , (GDTextView) bindings[3]
        , (GDTextView) bindings[4]
        , (GDTextView) bindings[5]
        , (GDTextView) bindings[1]
        , (GDTextView) bindings[6]
        , (GDTextView) bindings[2]
        );
    // Clearing each tag removes the layout's binding tag string, which is needed only while
    // mapping; setRootTag then links the root view back to this binding.
    this.backgroundView.setTag(null);
    this.container.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.messageText.setTag(null);
    this.firstLinkText.setTag(null);
    this.secondLinkText.setTag(null);
    this.footerText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This replaces the mask instead of adding to it, because the full-rebind bit alone passes
        // both the 0x5 and 0x6 tests in executeBindings.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The mask is read under the same lock that the setters and executeBindings use.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 6 and 57 are the variable ids this binding accepts; for any other id it returns false and
    // changes nothing, so the caller can tell the variable does not exist here.
    if (6 == variableId) {
      setDescriptionText((String) variable);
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
  public void setDescriptionText(String DescriptionText) {
    this.descriptionText = DescriptionText;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Observers of this binding's properties are told about the change before the rebind is
    // requested.
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  @Override
  public void setTheme(ThemeModel Theme) {
    this.theme = Theme;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed local fields, no field change ever needs a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking the mask and resetting it under the lock means a setter that runs during binding
      // sets a new bit and causes another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String descriptionText = this.descriptionText;
    Resources messageTextResources = null;
    String messageTextDescriptionText = null;
    Resources firstLinkTextResources = null;
    String firstLinkTextDescriptionText = null;
    Resources secondLinkTextResources = null;
    String secondLinkTextDescriptionText = null;
    ThemeModel theme = this.theme;
    String themeContentBackgroundColor = null;
    Integer themeLinkTextSize = null;
    String themePrimaryTextColor = null;
    Integer themeSecondaryLinkTextSize = null;
    String themeScreenBackgroundColor = null;
    String themeSecondaryTextColor = null;

    // 0x5 means descriptionText changed or a full rebind is pending. Example: after only
    // setDescriptionText the mask is 0x1, so 0x1 & 0x5 is nonzero and the texts are rebuilt, while
    // 0x1 & 0x6 is zero and the theme is skipped.
    if ((dirtyFlags & 0x5L) != 0) {
        messageTextResources = messageText.getResources();
        // Each of the three strings is a resource formatted with descriptionText as its argument,
        // using the resources of the view that will show it.
        messageTextDescriptionText = messageTextResources.getString(StringRes.bump_message, descriptionText);
        firstLinkTextResources = firstLinkText.getResources();
        firstLinkTextDescriptionText = firstLinkTextResources.getString(StringRes.bump_first_link, descriptionText);
        secondLinkTextResources = secondLinkText.getResources();
        secondLinkTextDescriptionText = secondLinkTextResources.getString(StringRes.bump_second_link, descriptionText);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // With a null theme every theme value stays null, and the adapters below are still called
        // with those nulls.
        if (theme != null) {
            themeContentBackgroundColor = theme.getContentBackgroundColor();
            themeLinkTextSize = theme.getLinkTextSize();
            themePrimaryTextColor = theme.getPrimaryTextColor();
            themeSecondaryLinkTextSize = theme.getSecondaryLinkTextSize();
            themeScreenBackgroundColor = theme.getScreenBackgroundColor();
            themeSecondaryTextColor = theme.getSecondaryTextColor();
        }
    }
    // 0x6 means the theme changed or a full rebind is pending; the theme values are all read
    // before any view is styled.
    if ((dirtyFlags & 0x6L) != 0) {
        // The top shadow adapter gets the whole theme object instead of a single value.
        ThemeBindingAdapters.bindTopShadow(this.backgroundView, theme);
        ThemeBindingAdapters.bindBackgroundColor(this.container, themeContentBackgroundColor);
        ThemeBindingAdapters.bindBackgroundColor(this.rootLayout, themeScreenBackgroundColor);
        TextViewBindingsKt.bindTextColor(this.titleText, themePrimaryTextColor);
        TextViewBindingsKt.bindTextColor(this.subtitleText, themePrimaryTextColor);
        TextViewBindingsKt.bindTextColor(this.messageText, themePrimaryTextColor);
        // firstLinkText gets only a text size from the theme here, while secondLinkText gets both
        // a color and a size.
        TextViewBindingsKt.bindTextSize(this.firstLinkText, themeLinkTextSize);
        TextViewBindingsKt.bindTextColor(this.secondLinkText, themePrimaryTextColor);
        TextViewBindingsKt.bindTextSize(this.secondLinkText, themeSecondaryLinkTextSize);
        TextViewBindingsKt.bindTextColor(this.footerText, themeSecondaryTextColor);
    }
    // The formatted texts are applied after the styling, and only when the 0x5 test passed, so the
    // locals are not null here just because a pass skipped them.
    if ((dirtyFlags & 0x5L) != 0) {
        TextViewBindingAdapter.setText(this.messageText, messageTextDescriptionText);
        TextViewBindingAdapter.setText(this.firstLinkText, firstLinkTextDescriptionText);
        TextViewBindingAdapter.setText(this.secondLinkText, secondLinkTextDescriptionText);
    }
  }
}
