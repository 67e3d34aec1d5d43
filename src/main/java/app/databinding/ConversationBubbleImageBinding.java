/*
 * Applies theme spacing to one bubble image view as padding and margin. The constructor maps the
 * single view, clears its tag and calls invalidateAll, so the first pass binds. setTheme later
 * marks the theme bit and schedules another pass. Both paths lead to executeBindings, which copies
 * and clears mDirtyFlags under the lock, reads four spacing values from the theme and hands them
 * to ChatBindingAdapters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldania.conversationsdk.theme.iface.ITheme;
import com.aldania.conversationsdk.view.ConversationBubbleImageView;

import app.conversation.base.ChatBindingAdapters;
import app.text.ThemeDimens;
import app.util.DataBindingIds;

public class ConversationBubbleImageBinding
    extends ConversationItemTypingMessageBinding
{
  @Nullable public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable public static final SparseIntArray sViewsWithIds = null;

  // 0x1: theme changed, 0x2: full rebind requested
  public long mDirtyFlags = -1L;

  public ConversationBubbleImageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects exactly one view, the root, into bindings[0]; there are no included
    // layouts or id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  public ConversationBubbleImageBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConversationBubbleImageView) bindings[0]
    );

    this.bubbleImage.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so a pending theme bit is replaced by the full-rebind bit;
      // executeBindings treats both bits alike, so the current theme is still read.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the theme id is accepted; any other id returns false, so the caller knows the value was
    // not stored.
    if (DataBindingIds.theme == variableId) {
      setTheme((ITheme) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTheme(@Nullable ITheme Theme) {
    this.theme = Theme;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(DataBindingIds.theme);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing in one locked step means a setTheme during this pass sets a fresh bit
      // and gets its own later pass. For example, construction plus setTheme leaves 2 | 1 = 3, and
      // 3 & 3 is non-zero, so binding runs and the flags drop to 0.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ITheme theme = this.theme;

    Double themeDimens12 = null;
    Double themeDimensMargin = null;
    Double themeDimensHorizontal = null;
    Double themeDimensVertical = null;

    if ((dirtyFlags & 0x3L) != 0) {
      ThemeDimens themeDimens = null;
      // A null theme or null dimens leaves all four values null, and those nulls are still passed
      // to the adapters.
      if (theme != null) {
        themeDimens = theme.getDimens();
      }
      if (themeDimens != null) {
        themeDimens12 = themeDimens.space12;
        themeDimensMargin = themeDimens.space14;
        themeDimensHorizontal = themeDimens.space16;
        themeDimensVertical = themeDimens.space8;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ChatBindingAdapters.bindPadding(this.bubbleImage, themeDimensVertical, themeDimensVertical, themeDimensMargin, themeDimens12);
      ChatBindingAdapters.bindMargin(this.bubbleImage, themeDimensVertical, null, themeDimensHorizontal, null, null, null);
    }
  }
}
