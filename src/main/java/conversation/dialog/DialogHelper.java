package conversation.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.databinding.ButtonSheetBinding;

import com.aldania.conversationsdk.R;
import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate;
import com.aldania.conversationsdk.view.ShadowContainer;

import org.jetbrains.annotations.NotNull;

/**
 * Helper used to display an modal in the view.
 */
public class DialogHelper {

  /**
   * Container for all the dialog configurations.
   */
  public static class  DialogParams {
    /**
     * Resource for the icon.  If set to a positive number it will be shown.
     */
    public int iconResId = -1;
    /**
     * Resource for the icon tint color.
     */
    public int iconColor = -1;
    /**
     * The dialog subtitle text.  Will not be set if empty.
     * Cannot be null.
     */
    @NonNull
    public String title = "";
    /**
     * The dialog title text.  Will not be set if empty.
     * Cannot be null.
     */
    @NonNull
    public String message = "";
    /**
     * The label for the primary button.  Will not be set if empty.
     * Cannot be null.
     */
    @NonNull
    public String positiveText = "";
    /**
     * The label for the secondary button.  Will not be set if empty.
     * Cannot be null.
     */
    @NonNull
    public String negativeText = "";
  }

  /**
   * Adds a view to either {@link FrameLayout} or {@link ShadowContainer}.
   *
   * @param viewGroup The parent {@link FrameLayout} or {@link ShadowContainer}.
   * @param view The view to be added.
   */
  public static void addViewToGroup(ViewGroup viewGroup, View view) {
    // ShadowContainer places dialog views itself. Any other parent gets full-size FrameLayout
    // params, so it must accept them.
    if (viewGroup instanceof ShadowContainer) {
      ((ShadowContainer) viewGroup).addDialogView(view);
    } else {
      view.setLayoutParams(new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT,
          FrameLayout.LayoutParams.MATCH_PARENT
      ));
      viewGroup.addView(view);
    }
  }

  /**
   * Handles showing a button sheet.
   *
   * @param viewGroup The containing FrameLayout.
   * @param dialogParams The configuration for the button sheet.
   * @param isDismissedOnClick When true any click will dismiss the button sheet.
   * @param listener Optional.  If provided the listener will handles button clicks.
   */
  static public void showDialog(
      @Nullable ViewGroup viewGroup,
      @NotNull DialogParams dialogParams,
      boolean isDismissedOnClick,
      @Nullable OnDialogButtonListener listener
  ) {
    // With no parent or context nothing is shown and the listener is never called.
    if (viewGroup == null) { return; }

    Context context = viewGroup.getContext();
    if (context == null) { return; }

    // Only one sheet at a time: any sheet already holding the content id is removed before the new
    // one is added.
    View view = viewGroup.findViewById(R.id.cl_dialog_content);
    if (view != null) {
      removeViewFromGroup(viewGroup, view);
    }

    // Inflated without a parent so that addViewToGroup decides the layout params.
    ButtonSheetBinding buttonSheetBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.alert_dialog_layout,
        null,
        false
    );
    // The theme is read once, when the sheet is shown.
    buttonSheetBinding.setTheme(ConversationSDKProviderDelegate.getThemeLiveData().getValue());

    // Taps on the outer frame dismiss the sheet only when isDismissedOnClick is set, and they
    // never notify the listener.
    buttonSheetBinding.frameContainer.setOnClickListener(v -> {
      if (isDismissedOnClick) {
        removeViewFromGroup(viewGroup, buttonSheetBinding.getRoot());
      }
    });

    // Only positive ids show an icon, so the default of -1 keeps it hidden.
    if (dialogParams.iconResId > 0) {
      buttonSheetBinding.overlayImageView.setIconAndTint(dialogParams.iconResId, dialogParams.iconColor);
    }
    // The title fills subtitleText and the message fills titleText. An empty title leaves the
    // layout's own text.
    if (!"".equals(dialogParams.title)) {
      buttonSheetBinding.subtitleText.setText(dialogParams.title);
    }
    if (!"".equals(dialogParams.message)) {
      buttonSheetBinding.titleText.setVisibility(View.VISIBLE);
      buttonSheetBinding.titleText.setText(dialogParams.message);
    } else {
      buttonSheetBinding.titleText.setVisibility(View.GONE);
    }

    if (!"".equals(dialogParams.positiveText)) {
      buttonSheetBinding.primaryButton.setVisibility(View.VISIBLE);
      buttonSheetBinding.primaryButton.setText(dialogParams.positiveText);
      // Add an OnClickLister to dismiss the button sheet and notify via the OnDialogButtonListener.
      buttonSheetBinding.primaryButton.setOnClickListener(v -> {
        // The sheet is detached before the listener runs, so the listener may show another sheet.
        removeViewFromGroup(viewGroup, buttonSheetBinding.getRoot());
        if (listener != null) {
          listener.onButtonClick(buttonSheetBinding.getRoot(), AlertDialog.BUTTON_POSITIVE);
        }
      });
    } else {
      // Hiding either button also hides the spacer between them.
      buttonSheetBinding.primaryButton.setVisibility(View.GONE);
      buttonSheetBinding.spacer.setVisibility(View.GONE);
    }

    if (!"".equals(dialogParams.negativeText)) {
      buttonSheetBinding.secondaryButton.setVisibility(View.VISIBLE);
      buttonSheetBinding.secondaryButton.setText(dialogParams.negativeText);
      // Add an OnClickLister to dismiss the button sheet and notify via the OnDialogButtonListener.
      buttonSheetBinding.secondaryButton.setOnClickListener(v -> {
        removeViewFromGroup(viewGroup, buttonSheetBinding.getRoot());
        if (listener != null) {
          listener.onButtonClick(buttonSheetBinding.getRoot(), AlertDialog.BUTTON_NEGATIVE);
        }
      });
    } else {
      buttonSheetBinding.secondaryButton.setVisibility(View.GONE);
      buttonSheetBinding.spacer.setVisibility(View.GONE);
    }

    // Added last, once every field is set.
    addViewToGroup(viewGroup, buttonSheetBinding.getRoot());
  }

  /**
   * Remove previously added view from parent view group.
   *
   * @param viewGroup The given parent view group.
   * @param view The view to be removed.
   */
  public static void removeViewFromGroup(ViewGroup viewGroup, View view) {
    if (viewGroup instanceof ShadowContainer) {
      ((ShadowContainer) viewGroup).removeDialogView(view);
    } else {
      viewGroup.removeView(view);
    }
  }
}
