/*
 * Styles a floating view's unread counter and title from the theme. The counter gets a drawable
 * tint, line height, font and text colour; the title gets a font and text colour. The constructor
 * maps four views, clears the tags on the root and both texts, and calls invalidateAll so the
 * first pass binds. setTheme sets the theme bit and schedules a rebind. executeBindings copies and
 * clears mDirtyFlags, reads dimens, fonts and colours when either bit is set, and applies them
 * through ChatBindingAdapters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldania.conversationsdk.R;
import com.aldania.conversationsdk.theme.iface.ITheme;

import app.conversation.base.ChatBindingAdapters;
import app.text.FontStyle;
import app.text.ThemeColors;
import app.text.ThemeDimens;
import app.text.ThemeFonts;
import app.util.DataBindingIds;

public class ConversationFloatingBackgroundBinding
    extends ConversationMinimizeFloatingViewBinding
{
  @Nullable public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The background image carries no binding tag, so it is found by id and stored at bindings[3].
    sViewsWithIds.put(R.id.iv_floating_bg, 3);
  }

  @NonNull
  public final ConstraintLayout rootLayout;
  // 0x1: theme changed, 0x2: full rebind requested
  public long mDirtyFlags = -1L;

  public ConversationFloatingBackgroundBinding(
      DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: 0 is the root layout, 1 and 2 are the tagged texts, and 3 is the background
    // image.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public ConversationFloatingBackgroundBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
    );

    this.rootLayout = (ConstraintLayout) bindings[0];
    // Only the root and the two texts have their tags cleared; the background image was found by
    // id.
    this.rootLayout.setTag(null);
    this.unreadCount.setTag(null);
    this.title.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites the flags with the full-rebind bit, which executeBindings handles the same way
      // as a theme change.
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
    // Any id other than theme returns false, leaving the binding unchanged.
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
      // The locked copy-and-clear lets a theme set during this pass schedule a fresh pass with its
      // own bit.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ITheme theme = this.theme;

    Object themeColorsButtonTitle = null;
    Object themeColorsTagText = null;
    Object themeColorsWhite = null;
    Double themeDimensLineHeight = null;
    FontStyle themeFontsHeading = null;
    FontStyle themeFontsLabel = null;

    if ((dirtyFlags & 0x3L) != 0) {
      ThemeColors themeColors = null;
      ThemeDimens themeDimens = null;
      ThemeFonts themeFonts = null;
      if (theme != null) {
        themeDimens = theme.getDimens();
        themeFonts = theme.getFonts();
        themeColors = theme.getColors();
      }
      if (themeDimens != null) {
        // The theme's line width is used as the counter's line height; it stays null when the
        // theme or its dimens are null.
        themeDimensLineHeight = themeDimens.getLineWidth();
      }
      if (themeFonts != null) {
        themeFontsHeading = themeFonts.getHeading();
        themeFontsLabel = themeFonts.getLabel();
      }
      if (themeColors != null) {
        themeColorsWhite = themeColors.getWhite();
        themeColorsButtonTitle = themeColors.getOutlineButtonTitle();
        themeColorsTagText = themeColors.getTagText();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The white colour tints the counter's drawables, while its text uses the outline-button
      // title colour.
      ChatBindingAdapters.bindTextDrawableTint(this.unreadCount, themeColorsWhite);
      ChatBindingAdapters.bindLineHeight(this.unreadCount, themeDimensLineHeight);
      ChatBindingAdapters.bindFont(this.unreadCount, themeFontsLabel);
      ChatBindingAdapters.bindTextColor(this.unreadCount, themeColorsButtonTitle);
      ChatBindingAdapters.bindFont(this.title, themeFontsHeading);
      ChatBindingAdapters.bindTextColor(this.title, themeColorsTagText);
    }
  }
}
