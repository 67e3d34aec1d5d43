/*
 * Binds the vault item screen: a root ConstraintLayout with title, subtitle, content frame,
 * toolbar, bottom button and four included card bindings, all styled from one theme. The
 * constructor maps thirteen views, links the four cards as contained bindings and schedules a full
 * rebind. setTheme, invalidateAll and card change callbacks set bits in dirtyFlags.
 * executeBindings then pushes theme colors and sizes onto its own views, gives the cards their
 * theme, texts and icons, and finally runs each card's pending bindings so everything updates in
 * one pass. Lifecycle owner and invalidation are forwarded to all four cards.
 */
package com.renmenia.vault.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renmenia.greendotmobilesdk.ResourceIds;
import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;

public final class VaultItemBinding extends ToolbarFrameBinding {

  /**
   * Describes the four layouts included inside the view at slot 1; mapBindings uses it to fill
   * slots 5 to 8 with their bindings.
   */
  public static final ViewDataBinding.IncludedLayouts includes;

  /**
   * Places four view ids in slots 9 to 12. Of these, only 9 (toolbar) and 12 (bottom button) are
   * handed to the superclass.
   */
  public static final SparseIntArray viewsWithIds;

  @NonNull

  public final ConstraintLayout rootLayout;

  /**
   * Bits 0x1, 0x2, 0x4 and 0x8 mark a change reported by the right, center, left and bottom card;
   * 0x10 marks a new theme; 0x20 marks a full rebind.
   */
  public long dirtyFlags = -1L;

  static {
    // Thirteen matches the slot count given to mapBindings below.
    includes =
        new ViewDataBinding.IncludedLayouts(13);
    // 1 is the parent slot. The three arrays line up by position, so slot 5 takes the first name
    // and first layout id, and so on through slot 8.
    includes.setIncludes(1,
        new String[] {
            "gd_sdk_vault_item_benefit", "gd_sdk_vault_item_benefit",
            "gd_sdk_vault_item_benefit", "gd_sdk_vault_item_benefit"},
        new int[] {
            5, 6,
            7, 8},
        new int[] {
            ResourceIdsMain.vaultItemBenefit, ResourceIdsMain.vaultItemBenefit,
            ResourceIdsMain.vaultItemBenefit, ResourceIdsMain.vaultItemBenefit});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(ViewIds.toolbar, 9);
    viewsWithIds.put(ViewIds.scrollView, 10);
    viewsWithIds.put(ViewIds.headerImage, 11);
    viewsWithIds.put(ViewIds.bottomButton, 12);
  }


  public VaultItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
  }
  public VaultItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (com.renmenia.commonui.components.buttons.BorderlessButton) bindings[12]
        , (com.renmenia.vault.databinding.ThemeCardBinding) bindings[7]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[3]
        , (com.renmenia.vault.databinding.ThemeCardBinding) bindings[5]
        , (android.widget.FrameLayout) bindings[4]
        , (com.renmenia.vault.databinding.ThemeCardBinding) bindings[6]
        , (com.renmenia.vault.databinding.ThemeCardBinding) bindings[8]
        , (com.renmenia.commonui.components.textView.GDTextView) bindings[2]
        , (com.renmenia.commonui.components.toolbar.GDToolbar) bindings[9]
        );
    // Each card becomes a contained binding, so a rebind it requests is routed through this
    // parent.
    setContainedBinding(this.leftItem);
    this.titleText.setTag(null);
    setContainedBinding(this.rightItem);
    this.contentFrame.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[1]).setTag(null);
    setContainedBinding(this.centerItem);
    setContainedBinding(this.bottomItem);
    this.subtitleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A full rebind is expressed only by 0x20, which both masks in executeBindings test, so
        // theme values and the fixed card texts and icons are all reapplied.
        dirtyFlags = 0x20L;
    }
    // The cards are invalidated too, so executeBindingsOn reapplies all of their own bindings.
    rightItem.invalidateAll();
    centerItem.invalidateAll();
    leftItem.invalidateAll();
    bottomItem.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in any card counts as pending here, because this binding's executeBindings is
    // what runs the cards.
    if (rightItem.hasPendingBindings()) {
        return true;
    }
    if (centerItem.hasPendingBindings()) {
        return true;
    }
    if (leftItem.hasPendingBindings()) {
        return true;
    }
    if (bottomItem.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId names the reporting card: 0 right, 1 center, 2 left, 3 bottom. Any other id
    // returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeRightItem((com.renmenia.vault.databinding.ThemeCardBinding) object, fieldId);
      case 1 :
        return onChangeCenterItem((com.renmenia.vault.databinding.ThemeCardBinding) object, fieldId);
      case 2 :
        return onChangeLeftItem((com.renmenia.vault.databinding.ThemeCardBinding) object, fieldId);
      case 3 :
        return onChangeBottomItem((com.renmenia.vault.databinding.ThemeCardBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeRightItem(com.renmenia.vault.databinding.ThemeCardBinding RightItem, int fieldId) {
    // Only fieldId 0 from the card sets its bit; any other field id is reported as unhandled.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCenterItem(com.renmenia.vault.databinding.ThemeCardBinding CenterItem, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLeftItem(com.renmenia.vault.databinding.ThemeCardBinding LeftItem, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBottomItem(com.renmenia.vault.databinding.ThemeCardBinding BottomItem, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Forwarded so the cards observe with the same lifecycle owner as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    rightItem.setLifecycleOwner(lifecycleOwner);
    centerItem.setLifecycleOwner(lifecycleOwner);
    leftItem.setLifecycleOwner(lifecycleOwner);
    bottomItem.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 57 is the only accepted id and routes to setTheme; any other returns false.
    if (57 == variableId) {
      setTheme((com.renmenia.theme.model.ThemeModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setTheme(@Nullable com.renmenia.theme.model.ThemeModel Theme) {
    this.theme = Theme;
    synchronized(this) {
        // Example: flags are 0x20 after construction; setTheme makes them 0x30, so both blocks in
        // executeBindings run. A later setTheme alone gives 0x10, which passes the 0x30 test but
        // not 0x20, so titles and icons are not set again.
        dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under the lock means a setTheme during this pass schedules another
      // pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.renmenia.theme.model.ThemeModel theme = this.theme;
    java.lang.Integer secondarySize = null;
    java.lang.String leftTitleTextColor = null;
    java.lang.String thirdPartyTint = null;
    java.lang.String bottomBackgroundColor = null;
    java.lang.String themeDrawerCardViewBackgroundColor = null;

    // Passes when the theme changed (0x10) or a full rebind was requested (0x20); card change bits
    // 0x1 to 0x8 alone do not pass.
    if ((dirtyFlags & 0x30L) != 0) {



            // With a null theme, every value stays null; the cards then get a null theme and the
            // adapters get null colors and size.
            if (theme != null) {
                themeDrawerCardViewBackgroundColor = theme.getCardBackgroundColor();
                thirdPartyTint = theme.getItemTintColor();
                secondarySize = theme.getSecondaryTextSize();
                leftTitleTextColor = theme.getTitleTextColor();
                bottomBackgroundColor = theme.getBackgroundColor();
            }
    }
    if ((dirtyFlags & 0x30L) != 0) {

        this.centerItem.setThemeModel(theme);
        // The same item tint is applied to the root view of all four cards.
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.leftItem.getRoot(), thirdPartyTint);
        this.leftItem.setThemeModel(theme);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.rightItem.getRoot(), thirdPartyTint);
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.contentFrame, themeDrawerCardViewBackgroundColor);
        com.renmenia.theme.ThemeBindingAdapters.bindBackgroundColor(this.rootLayout, bottomBackgroundColor);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextColor(this.titleText, leftTitleTextColor);
        this.bottomItem.setThemeModel(theme);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.centerItem.getRoot(), thirdPartyTint);
        this.rightItem.setThemeModel(theme);
        com.renmenia.theme.ThemeBindingAdapters.bindColorFilter(this.bottomItem.getRoot(), thirdPartyTint);
        com.renmenia.commonui.components.textView.TextViewBindingsKt.bindTextSize(this.subtitleText, secondarySize);
    }
    // Only a full rebind sets the fixed card titles, subtitles and icons, since they come from
    // resources and do not depend on the theme.
    if ((dirtyFlags & 0x20L) != 0) {

          // Strings come from the root view's resources and drawables from its context.
          this.bottomItem.setTitle(getRoot().getResources().getString(StringRes.bottomItemTitle));
          this.bottomItem.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), ResourceIds.bottomItemIcon));
          this.bottomItem.setSubtitle(getRoot().getResources().getString(StringRes.bottomItemSubtitle));
          this.centerItem.setTitle(getRoot().getResources().getString(StringRes.centerItemTitle));
          this.centerItem.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), ResourceIds.centerItemIcon));
          this.centerItem.setSubtitle(getRoot().getResources().getString(StringRes.centerItemSubtitle));
          this.leftItem.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), ResourceIds.leftItemIcon));
          this.leftItem.setTitle(getRoot().getResources().getString(StringRes.leftItemTitle));
          this.rightItem.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), ResourceIds.rightItemIcon));
          this.rightItem.setSubtitle(getRoot().getResources().getString(StringRes.rightItemSubtitle));
    }
    // Runs after the card variables are set above, so each card's pending bindings see the new
    // theme and texts in this same pass.
    executeBindingsOn(rightItem);
    executeBindingsOn(centerItem);
    executeBindingsOn(leftItem);
    executeBindingsOn(bottomItem);
  }
}
