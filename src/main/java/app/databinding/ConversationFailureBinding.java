/*
 * Styles a message row from the current theme. It sets fonts, line heights, text colours, padding
 * and margins on four texts, a background colour on the bubble view and margins on the root
 * layout; the name text takes the theme's error colour. Construction maps seven views, clears
 * their tags and forces a first binding through invalidateAll, while setTheme marks the theme bit
 * and schedules a rebind. executeBindings copies and clears mDirtyFlags under the lock. When
 * either bit is set, it reads colours, dimens and fonts from the theme and passes each value to
 * ChatBindingAdapters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldania.conversationsdk.R;
import com.aldania.conversationsdk.theme.iface.ITheme;
import com.aldania.conversationsdk.view.ConversationBubbleTextView;

import app.conversation.base.ChatBindingAdapters;
import app.text.FontStyle;
import app.text.ThemeColors;
import app.text.ThemeDimens;
import app.text.ThemeFonts;
import app.util.DataBindingIds;

public class ConversationFailureBinding
    extends OutcomingTextMessageBinding
{
  @Nullable public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The group has no binding tag, so it is located by this id and placed at bindings[6].
    sViewsWithIds.put(R.id.ui_group_failure, 6);
  }

  @NonNull
  public final ConstraintLayout rootLayout;
  // 0x1: theme changed, 0x2: full rebind requested
  public long mDirtyFlags = -1L;

  public ConversationFailureBinding(
      DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: index 0 is the root layout, 6 is the group found by id, and 1 to 5 are the
    // tagged child views handed to the superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public ConversationFailureBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (ConversationBubbleTextView) bindings[1]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (Group) bindings[6]
        , (View) bindings[4]
    );

    this.nameText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root layout lives only in this subclass, so it is cast and untagged here rather than in
    // the superclass.
    this.rootLayout.setTag(null);
    this.messageText.setTag(null);
    this.timeText.setTag(null);
    this.statusText.setTag(null);
    this.bubbleView.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces any pending bits with the full-rebind bit; since executeBindings checks both bits
      // together, no theme update is lost.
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
    // Only the theme id is handled; any other id returns false to signal the variable was not
    // stored.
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
      dirtyFlags = mDirtyFlags;
      // A locked read-and-clear, so a setTheme arriving mid-pass sets a new bit and triggers
      // another pass instead of being wiped.
      mDirtyFlags = 0;
    }
    ITheme theme = this.theme;

    Object themeColorsDivider = null;
    Object themeColorsError = null;
    Object themeColorsAccent = null;
    Double themeDimens2 = null;
    Double themeDimens4 = null;
    Double themeDimens8 = null;
    Double themeDimens12 = null;
    Double themeDimens14 = null;
    Double themeDimens16 = null;
    FontStyle themeFontsHeading = null;
    Double themeDimens = null;
    FontStyle themeFontsCounter = null;
    // The 0.0 start is only read inside the matching flag check below, where it is always
    // reassigned first.
    double outgoingPadding = 0.0;

    if ((dirtyFlags & 0x3L) != 0) {
      ThemeColors themeColors = null;
      ThemeDimens themeDimens1 = null;
      ThemeFonts themeFonts = null;
      // With a null theme, colours, dimens and fonts all stay null, and every adapter call below
      // receives nulls.
      if (theme != null) {
        themeFonts = theme.getFonts();
        themeDimens1 = theme.getDimens();
        themeColors = theme.getColors();
      }
      if (themeDimens1 != null) {
        themeDimens4 = themeDimens1.space4;
        themeDimens16 = themeDimens1.space16;
        themeDimens8 = themeDimens1.space8;
        themeDimens12 = themeDimens1.space12;
        // This single line-width value becomes the line height of the name, time and status texts.
        themeDimens = themeDimens1.getLineWidth();
        themeDimens14 = themeDimens1.space14;
        themeDimens2 = themeDimens1.space2;
      }
      // safeUnbox turns a null Double into 0, so unlike the other values this sum is never null.
      // For example, space4 of 4.0 and space14 of 14.0 give 18.0, and a theme without dimens gives
      // 0.0.
      outgoingPadding = androidx.databinding.ViewDataBinding.safeUnbox(themeDimens4)
              + androidx.databinding.ViewDataBinding.safeUnbox(themeDimens14);
      if (themeColors != null) {
        themeColorsDivider = themeColors.getDivider();
        themeColorsError = themeColors.getError();
        themeColorsAccent = themeColors.getAccent();
      }
      if (themeFonts != null) {
        themeFontsHeading = themeFonts.getHeading();
        themeFontsCounter = themeFonts.getCounter();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ChatBindingAdapters.bindFont(this.nameText, themeFontsHeading);
      ChatBindingAdapters.bindLineHeight(this.nameText, themeDimens);
      ChatBindingAdapters.bindTextColor(this.nameText, themeColorsError);
      ChatBindingAdapters.bindMargin(this.nameText, null, null, null, themeDimens8, null, null);
      ChatBindingAdapters.bindMargin(this.rootLayout, themeDimens8, null, themeDimens16, themeDimens16, null, null);
      // The fourth padding argument is the combined outgoingPadding; the other three come straight
      // from space8 and space12.
      ChatBindingAdapters.bindPadding(this.messageText, themeDimens8, themeDimens8, themeDimens12, outgoingPadding);
      ChatBindingAdapters.bindFont(this.timeText, themeFontsCounter);
      ChatBindingAdapters.bindLineHeight(this.timeText, themeDimens);
      ChatBindingAdapters.bindTextColor(this.timeText, themeColorsAccent);
      ChatBindingAdapters.bindMargin(this.timeText, themeDimens2, null, null, themeDimens16, null, null);
      ChatBindingAdapters.bindFont(this.statusText, themeFontsCounter);
      ChatBindingAdapters.bindLineHeight(this.statusText, themeDimens);
      ChatBindingAdapters.bindTextColor(this.statusText, themeColorsAccent);
      ChatBindingAdapters.bindMargin(this.statusText, null, null, null, themeDimens4, null, null);
      // The bubble view takes the divider colour as its background, while the time and status
      // texts share the accent colour.
      ChatBindingAdapters.bindChatBackgroundColor(this.bubbleView, themeColorsDivider);
      ChatBindingAdapters.bindMargin(this.bubbleView, null, null, null, themeDimens4, null, null);
    }
  }
}
