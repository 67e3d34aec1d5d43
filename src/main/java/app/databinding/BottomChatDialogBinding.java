/*
 * Declares the abstract binding for the bottom chat dialog layout: it keeps final references to
 * the views of that layout, one included input binding and a bindable theme, and leaves setTheme
 * to a concrete subclass. The subclass passes the views in through this constructor, and
 * BottomChatEditBinding is the one shown that does so. Callers get an instance through the static
 * inflate methods, which hand the layout resource to the data binding library so that it builds
 * the concrete binding and maps views to these fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldania.conversationsdk.R;
import com.aldania.conversationsdk.theme.iface.ITheme;
import com.aldania.conversationsdk.view.ConversationCustomButton;

public abstract class BottomChatDialogBinding extends ViewDataBinding {
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ConversationCustomButton confirmButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * This is the binding of an included layout rather than a view; BottomChatEditBinding forwards
   * the theme, the lifecycle owner and its binding passes to it.
   */
  @NonNull
  public final InputLimitBaseBinding editLabelInput;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView footerText;

  /**
   * Holds the last value given to setTheme; in BottomChatEditBinding it is read on each binding
   * pass, and a null theme leaves every value derived from it null.
   */
  @Bindable
  public ITheme mTheme;

  /**
   * The views are stored exactly as given, so the subclass must pass them in this order;
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  public BottomChatDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier bottomBarrier, Space spacer, ConversationCustomButton confirmButton,
      ImageView iconImage, ConstraintLayout contentLayout, InputLimitBaseBinding editLabelInput,
      NestedScrollView scrollView, TextView titleText, TextView bodyText, TextView labelText,
      TextView hintText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBarrier = bottomBarrier;
    this.spacer = spacer;
    this.confirmButton = confirmButton;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.editLabelInput = editLabelInput;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.labelText = labelText;
    this.hintText = hintText;
    this.footerText = footerText;
  }

  public abstract void setTheme(@Nullable ITheme theme);

  @NonNull
  public static BottomChatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default binding component, which is null when none has been
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomChatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The library inflates the layout and looks up its binding class to build the concrete
    // subclass; with attachToRoot false the parent is used only for layout parameters.
    return ViewDataBinding.<BottomChatDialogBinding>inflateInternal(inflater, R.layout.dialog_bottom_chat, root, attachToRoot, bindingComponent);
  }
}
