/*
 * Styles the bottom chat dialog from an ITheme and nests an input-limit binding for the editable
 * label. All state lives in mDirtyFlags: bit 0x1 marks a change reported by the included binding,
 * 0x2 a new theme and 0x4 a full invalidation. setTheme and invalidateAll set bits and request a
 * rebind. executeBindings later takes and clears the flags under the lock, resolves fonts,
 * dimensions and colors from the theme, hands them to ChatBindingAdapters, then runs the included
 * binding. The constructor maps every view and clears its tag before invalidateAll queues the
 * first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.conversation.base.ChatBindingAdapters;
import app.text.ThemeColors;
import app.text.ThemeDimens;
import app.text.ThemeFonts;
import app.text.FontStyle;
import app.util.DataBindingIds;

import com.aldania.conversationsdk.R;
import com.aldania.conversationsdk.theme.iface.ITheme;
import com.aldania.conversationsdk.view.ConversationCustomButton;

public class BottomChatEditBinding extends BottomChatDialogBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @NonNull
  public final LinearLayout mboundView0;

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4, so the
   * first pass always runs the theme block.
   */
  public long mDirtyFlags = -1L;

  static {
    // There are thirteen binding slots; the include inside slot 1, the content layout, holds the
    // input layout, and its binding is placed in slot 9.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(1, new String[] {"edit_label_input_view"},
        new int[] {9},
        new int[] {R.layout.edit_label_input_view});
    // Views with no binding expressions are found by id and given slots 10 to 12; the other slots
    // come from the layout's binding tags and the include above.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nestedScrollView, 10);
    sViewsWithIds.put(R.id.iv_icon, 11);
    sViewsWithIds.put(R.id.barrier_bottom, 12);
  }

  public BottomChatEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and returns the 13-entry array that the next
    // constructor casts by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public BottomChatEditBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each index must match the slot assigned by sIncludes, sViewsWithIds or the layout tags, or
    // the cast throws ClassCastException. The 1 is the single observed field, slot 0, which
    // carries the included binding.
    super(bindingComponent, root, 1, (Barrier) bindings[12], (Space) bindings[8], (ConversationCustomButton) bindings[7], (ImageView) bindings[11], (ConstraintLayout) bindings[1], (InputLimitBaseBinding) bindings[9], (NestedScrollView) bindings[10], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[2]);
    // Clears the binding tag that mapBindings used to find the view, so the views are left
    // untagged.
    this.spacer.setTag(null);
    this.confirmButton.setTag(null);
    this.contentLayout.setTag(null);
    // Registers the included binding as a child, so its changes come back through onFieldChange as
    // local field 0.
    setContainedBinding(this.editLabelInput);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    this.bodyText.setTag(null);
    this.labelText.setTag(null);
    this.hintText.setTag(null);
    this.footerText.setTag(null);
    setRootTag(root);
    // Queues the first pass; it must come after every field above is assigned, because
    // executeBindings reads them.
    invalidateAll();
  }

  /**
   * Sets a new value that may cause the UI to be updated.
   * @param value the new value
   */
  @Override
  public void setTheme(@Nullable ITheme value) {
    // The field is written outside the lock; only the flag update is synchronized against
    // executeBindings swapping mDirtyFlags.
    this.mTheme = value;
    synchronized(this) {
      this.mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(DataBindingIds.theme);
    // requestRebind schedules executeBindings instead of running it at once, so several setTheme
    // calls before that pass are applied together.
    super.requestRebind();
  }

  /**
   * Invalidates the UI so that any dependent updates are recalculated.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, which drops a pending 0x1 or 0x2; 0x4 still falls under the 0x6
      // mask, and the included binding is invalidated on the next line.
      this.mDirtyFlags = 0x4L;
    }
    this.editLabelInput.invalidateAll();
    requestRebind();
  }

  /**
   * Returns whether this binding or the included input binding has changes
   * that are not yet applied to the views.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts, including 0x1 raised by the included binding.
      if (this.mDirtyFlags != 0) {
        return true;
      }
    }
    // Also reports work queued only inside the included binding, which this binding's own flags do
    // not record.
    if (this.editLabelInput.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  /**
   * Evaluates the bindable expressions and sets values for them.
   */
  @Override
  public void executeBindings() {
    Double space16Double = null;
    Double radius44Double = null;
    Double space8Double = null;
    Double lineWidthDouble = null;
    Object counterTextColorColor = null;
    FontStyle bodyBoldFontStylefontsBodyBold = null;
    Object descriptionTextColorColor = null;
    FontStyle bodyFontStylefontsBody = null;
    Object errorColorColor = null;
    FontStyle buttonFontStylefontsButton = null;
    Double dividerWidthDouble = null;
    Object primaryTextColorColor = null;
    FontStyle captionFontStylefontsCaption = null;
    FontStyle headingFontStylefontsHeading = null;
    Object secondaryTextColorColor = null;

    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags in one synchronized step means a setTheme arriving during
      // the rest of this pass sets fresh bits and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ITheme theme = mTheme;

    // The 0x6 mask covers a new theme and a full invalidation but not 0x1. After setTheme the
    // flags are 0x2, and 0x2 & 0x6 = 0x2, so the theme is read; after only an included-binding
    // change they are 0x1, 0x1 & 0x6 = 0, and only the included binding runs.
    if ((dirtyFlags & 0x6L) != 0) {
      ThemeFonts fontsFontResources = null;
      ThemeDimens dimensDimenResources = null;
      ThemeColors colorsColorResources = null;

      // A null theme leaves all three resource groups, and so every value below, null; the
      // adapters are still called with those nulls.
      if (theme != null) {
        fontsFontResources = theme.getFonts();
        dimensDimenResources = theme.getDimens();
        colorsColorResources = theme.getColors();
      }

      if (fontsFontResources != null) {
        headingFontStylefontsHeading = fontsFontResources.getHeading();
        bodyBoldFontStylefontsBodyBold = fontsFontResources.getBodyBold();
        buttonFontStylefontsButton = fontsFontResources.getButton();
        captionFontStylefontsCaption = fontsFontResources.getCaption();
        bodyFontStylefontsBody = fontsFontResources.getBody();
      }

      if (dimensDimenResources != null) {
        space16Double = dimensDimenResources.space16;
        radius44Double = dimensDimenResources.getRadius44();
        space8Double = dimensDimenResources.space8;
        lineWidthDouble = dimensDimenResources.getLineWidth();
        dividerWidthDouble = dimensDimenResources.getDividerWidth();
      }

      if (colorsColorResources != null) {
        descriptionTextColorColor = colorsColorResources.getDescriptionText();
        secondaryTextColorColor = colorsColorResources.getSecondaryText();
        errorColorColor = colorsColorResources.getError();
        primaryTextColorColor = colorsColorResources.getPrimaryText();
        counterTextColorColor = colorsColorResources.getCounterText();
      }
    }
    // Resolving and applying share the same mask, so views are touched only on passes that
    // recomputed their values.
    if ((dirtyFlags & 0x6L) != 0) {
      ChatBindingAdapters.bindMargin(this.spacer, null, null, null, null, null, space16Double);
      ChatBindingAdapters.bindMargin(this.confirmButton, space16Double, null, space16Double, space16Double, null, radius44Double);
      // Passes the theme, possibly null, on to the included binding, which is executed by
      // executeBindingsOn at the end of this method.
      this.editLabelInput.setTheme(theme);
      ChatBindingAdapters.bindLineHeight(this.titleText, lineWidthDouble);
      ChatBindingAdapters.bindFont(this.titleText, headingFontStylefontsHeading);
      ChatBindingAdapters.bindTextColor(this.titleText, counterTextColorColor);
      ChatBindingAdapters.bindMargin(this.titleText, space8Double, null, null, null, null, null);
      ChatBindingAdapters.bindPadding(this.titleText, null, null, space16Double, null);
      ChatBindingAdapters.bindLineHeight(this.bodyText, lineWidthDouble);
      ChatBindingAdapters.bindFont(this.bodyText, bodyFontStylefontsBody);
      ChatBindingAdapters.bindTextColor(this.bodyText, descriptionTextColorColor);
      ChatBindingAdapters.bindMargin(this.bodyText, space8Double, null, space16Double, space16Double, null, null);
      ChatBindingAdapters.bindTextColor(this.labelText, errorColorColor);
      ChatBindingAdapters.bindFont(this.labelText, buttonFontStylefontsButton);
      ChatBindingAdapters.bindMargin(this.labelText, space8Double, null, space16Double, space16Double, null, null);
      ChatBindingAdapters.bindFont(this.hintText, bodyBoldFontStylefontsBodyBold);
      ChatBindingAdapters.bindTextColor(this.hintText, secondaryTextColorColor);
      ChatBindingAdapters.bindMargin(this.hintText, null, null, space16Double, space16Double, null, null);
      ChatBindingAdapters.bindLineHeight(this.footerText, dividerWidthDouble);
      ChatBindingAdapters.bindFont(this.footerText, captionFontStylefontsCaption);
      ChatBindingAdapters.bindTextColor(this.footerText, primaryTextColorColor);
      ChatBindingAdapters.bindMargin(this.footerText, space8Double, null, space16Double, space16Double, null, null);
    }
    // Runs on every pass, outside the mask, so a change flagged only by 0x1 still reaches the
    // included views.
    executeBindingsOn(this.editLabelInput);
  }

  public final boolean onEditLabelChanged(InputLimitBaseBinding EditLabel, int fieldId) {
    // Only the catch-all field id marks this binding dirty; any other id from the included binding
    // returns false and is ignored.
    if (fieldId == DataBindingIds._all) {
      synchronized(this) {
        this.mDirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so the included binding uses the same lifecycle as this one.
    this.editLabelInput.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * @return true if the variable is set, false otherwise.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the theme variable is accepted; a value that is not an ITheme throws
    // ClassCastException, and any other id returns false without changing state.
    if (DataBindingIds.theme == variableId) {
      setTheme((ITheme) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Slot 0 is the included input binding registered through setContainedBinding; no other
      // field is observed.
      case 0 :
        return onEditLabelChanged((InputLimitBaseBinding) object, fieldId);
    }
    return false;
  }
}
