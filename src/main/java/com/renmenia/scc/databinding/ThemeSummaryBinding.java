/*
 * Binds a card summary tile whose thirty slots are filled from tagged views, with one theme
 * variable driving text colours. The constructor hands slots 1 to 29 to the parent, clears each
 * view's tag, then calls invalidateAll so the first pass runs. setTheme and invalidateAll set the
 * flag bits that executeBindings reads and clears. One pass applies the heading colour to two
 * texts and the body colour to four.
 */
package com.renmenia.scc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.renmenia.commonui.components.textView.GDTextView;
import com.renmenia.commonui.components.textView.TextViewBindingsKt;
import com.renmenia.theme.ThemeBindingAdapters;
import com.renmenia.theme.model.ThemeModel;

/**
 * Binds the tile's texts to the theme's colours and sizes.
 * Slot 0 is the root; slot N is the view tagged binding_N, in the order of the fields.
 */
public final class ThemeSummaryBinding extends TransactionDetailBinding {

  /** One bit a variable, then the full rebind. */
  private long mDirtyFlags = -1L;

  public ThemeSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Passing null for the id table means every slot is found by tag alone; 30 slots cover the
    // root and 29 tagged views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, null));
  }

  /**
   * Private, so instances come only through the public constructor that builds the slot array.
   */
  private ThemeSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (CardView) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (ImageView) bindings[3]
        , (GDTextView) bindings[4]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (LinearLayout) bindings[7]
        , (GDTextView) bindings[8]
        , (GDTextView) bindings[9]
        , (GDTextView) bindings[10]
        , (GDTextView) bindings[11]
        , (GDTextView) bindings[12]
        , (GDTextView) bindings[13]
        , (GDTextView) bindings[14]
        , (GDTextView) bindings[15]
        , (LinearLayout) bindings[16]
        , (LinearLayout) bindings[17]
        , (LinearLayout) bindings[18]
        , (GDTextView) bindings[19]
        , (LinearLayout) bindings[20]
        , (GDTextView) bindings[21]
        , (GDTextView) bindings[22]
        , (LinearLayout) bindings[23]
        , (View) bindings[24]
        , (RecyclerView) bindings[25]
        , (GDTextView) bindings[26]
        , (ProgressBar) bindings[27]
        , (LinearLayout) bindings[28]
        , (ProgressBar) bindings[29]);
    ((View) bindings[0]).setTag(null);
    // Each view's tag is cleared after mapping, in the same order the slots were passed up.
    this.cardview.setTag(null);
    this.cardTile.setTag(null);
    this.cardImage.setTag(null);
    this.tvAccountInfo.setTag(null);
    this.ivToggleVisibility.setTag(null);
    this.ivToggleArrow.setTag(null);
    this.pastDueBanner.setTag(null);
    this.tvCurrentLabel.setTag(null);
    this.tvBalanceFigure.setTag(null);
    this.tvSecondPedding.setTag(null);
    this.tvAvailableFigure.setTag(null);
    this.tvPending.setTag(null);
    this.tvPendingStatus.setTag(null);
    this.tvTotalLabel.setTag(null);
    this.tvTotalFigure.setTag(null);
    this.cardTileCustomized.setTag(null);
    this.llDueExpanded.setTag(null);
    this.llOverdueDue.setTag(null);
    this.overdue.setTag(null);
    this.actionsContainer.setTag(null);
    this.tvSetLimit.setTag(null);
    this.tvPayNow.setTag(null);
    this.transactionsSection.setTag(null);
    this.transactionsDivider.setTag(null);
    this.rvTransactions.setTag(null);
    this.emptyText.setTag(null);
    this.loadingView.setTag(null);
    this.cardLocked.setTag(null);
    this.pbLoading.setTag(null);
    setRootTag(root);
    // Schedules the first pass; with the flags at 0x2 the colour group runs, and a null theme
    // yields null colours.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Uses assignment rather than OR, so earlier theme bits are replaced by the full-rebind bit,
      // which the 0x3 mask still matches.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Returning inside the lock gives a consistent read of flags that the setters change.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only id 57 is handled; any other id returns false without changing state.
    if (57 == variableId) {
      setTheme((ThemeModel) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setTheme(@Nullable ThemeModel theme) {
    this.theme = theme;
    synchronized (this) {
      // Set after the field, so the pass requested below sees the new theme.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change is ever handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Snapshot, then reset: a setTheme arriving during the pass sets a new bit and requests its
      // own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ThemeModel theme = this.theme;
    // After setTheme the flags are 0x1, and after invalidateAll they are 0x2; both match 0x3, so
    // the colours are re-read either way.
    if ((dirtyFlags & 0x3L) != 0) {
      String headingColor = theme != null ? theme.getHeadingTextColor() : null;
      String bodyColor = theme != null ? theme.getBodyTextColor() : null;
      // The heading colour goes to the account info and the balance figure.
      TextViewBindingsKt.bindTextColor(this.tvAccountInfo, headingColor);
      TextViewBindingsKt.bindTextColor(this.tvBalanceFigure, headingColor);
      // The body colour goes to the current, second and total labels and to the empty text.
      TextViewBindingsKt.bindTextColor(this.tvCurrentLabel, bodyColor);
      TextViewBindingsKt.bindTextColor(this.tvSecondPedding, bodyColor);
      TextViewBindingsKt.bindTextColor(this.tvTotalLabel, bodyColor);
      TextViewBindingsKt.bindTextColor(this.emptyText, bodyColor);
    }
  }
}
