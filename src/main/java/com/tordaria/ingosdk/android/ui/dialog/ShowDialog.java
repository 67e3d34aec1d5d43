/*
 * Builds dialogs: standard AlertDialogs with up to three buttons, and custom-layout dialogs that
 * are dimmed and have no title. Every createAlertDialog overload gets its buttons from
 * createAlertDialogBuilder and its window flag from createAlertDialogFromBuilder. The shorter
 * overloads pass -1 and null for the neutral button, so that button is left out. None of the
 * create methods shows anything; showDialogIfRequiredActivityIsInForeground is the display step,
 * gated by isActivityVisible.
 */
package com.tordaria.ingosdk.android.ui.dialog;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import androidx.core.text.HtmlCompat;

import com.tordaria.ingosdk.android.listener.DefaultActionOnClickListener;

public class ShowDialog
{
    /**
     * Title and message are string resource ids, and no neutral button is added.
     */
    public static Dialog createAlertDialog(Context context, int titleId, int messageId, int positiveButtonId,
        OnClickListener positiveButtonListener, int negativeButtonId, OnClickListener negativeButtonListener)
    {
        return ShowDialog.createAlertDialog(context, titleId, messageId, positiveButtonId, positiveButtonListener,
            negativeButtonId, negativeButtonListener, -1, null);
    }
    
    public static Dialog createAlertDialog(Context context, int titleId, String messageString,
        int positiveButtonId, OnClickListener positiveButtonListener, int negativeButtonId,
        OnClickListener negativeButtonListener)
    {
        return ShowDialog.createAlertDialog(context, titleId, messageString, positiveButtonId, positiveButtonListener,
            negativeButtonId, negativeButtonListener, -1, null);
    }
    
    public static Dialog createAlertDialog(Context context, String titleString, String messageString,
        int positiveButtonId, OnClickListener positiveButtonListener, int negativeButtonId,
        OnClickListener negativeButtonListener)
    {
        return ShowDialog.createAlertDialog(context, titleString, messageString, positiveButtonId, positiveButtonListener,
            negativeButtonId, negativeButtonListener, -1, null);
    }
    
    public static Dialog createAlertDialog(Context context, int titleId, int messageId, int positiveButtonId,
        OnClickListener positiveButtonListener, int negativeButtonId, OnClickListener negativeButtonListener,
        int neutralButtonId, OnClickListener neutralButtonListener)
    {
        Builder builder;
        
        builder = ShowDialog.createAlertDialogBuilder(context, positiveButtonId, positiveButtonListener,
            negativeButtonId, negativeButtonListener, neutralButtonId, neutralButtonListener);
        
        builder.setTitle(titleId);
        builder.setMessage(messageId);
        
        return ShowDialog.createAlertDialogFromBuilder(builder);
    }
    
    public static Dialog createAlertDialog(Context context, int titleId, String messageString, int positiveButtonId,
        OnClickListener positiveButtonListener, int negativeButtonId, OnClickListener negativeButtonListener,
        int neutralButtonId, OnClickListener neutralButtonListener)
    {
        Builder builder;
        
        builder = ShowDialog.createAlertDialogBuilder(context, positiveButtonId, positiveButtonListener,
            negativeButtonId, negativeButtonListener, neutralButtonId, neutralButtonListener);
        
        builder.setTitle(titleId);
        builder.setMessage(messageString);
        
        return ShowDialog.createAlertDialogFromBuilder(builder);
    }
    
    /**
     * Unlike the resource-id variants, the message string is parsed as HTML with flags 0, so tags
     * such as <b> are rendered instead of shown as text; the return type is AlertDialog rather
     * than Dialog.
     */
    public static AlertDialog createAlertDialog(Context context, String titleString, String messageString,
        int positiveButtonId, OnClickListener positiveButtonListener, int negativeButtonId,
        OnClickListener negativeButtonListener, int neutralButtonId, OnClickListener neutralButtonListener)
    {
        Builder builder;
        
        builder = ShowDialog.createAlertDialogBuilder(context, positiveButtonId, positiveButtonListener,
            negativeButtonId, negativeButtonListener, neutralButtonId, neutralButtonListener);
        
        builder.setTitle(titleString);
        builder.setMessage(HtmlCompat.fromHtml(messageString, 0));
        
        return ShowDialog.createAlertDialogFromBuilder(builder);
    }
    
    /**
     * -1 marks a missing button, so any other id adds that button. A null listener is replaced by
     * a new DefaultActionOnClickListener, so every added button has a listener. The builder is
     * non-cancelable, so back presses and outside taps do not close the alert.
     */
    private static Builder createAlertDialogBuilder(Context context, int positiveButtonId,
        OnClickListener positiveButtonListener, int negativeButtonId, OnClickListener negativeButtonListener,
        int neutralButtonId, OnClickListener neutralButtonListener)
    {
        Builder builder;
        
        builder = new Builder(context);
        builder.setCancelable(false);
        
        if(positiveButtonId != -1)
        {
            builder.setPositiveButton(positiveButtonId, (positiveButtonListener == null) ?
                new DefaultActionOnClickListener() :
                positiveButtonListener);
        }
        
        if(negativeButtonId != -1)
        {
            builder.setNegativeButton(negativeButtonId, (negativeButtonListener == null) ?
                new DefaultActionOnClickListener() :
                negativeButtonListener);
        }
        
        if(neutralButtonId != -1)
        {
            builder.setNeutralButton(neutralButtonId, (neutralButtonListener == null) ?
                new DefaultActionOnClickListener() :
                neutralButtonListener);
        }
        
        return builder;
    }
    
    private static AlertDialog createAlertDialogFromBuilder(Builder builder)
    {
        AlertDialog dialog;
        
        dialog = builder.create();
        // Sets the fullscreen flag on the created dialog's window, so the alert is shown with the
        // status bar hidden.
        dialog.getWindow().addFlags(LayoutParams.FLAG_FULLSCREEN);
        
        return dialog;
    }
    
    /**
     * Defaults the theme to the platform translucent theme, so only the layout's own views are
     * drawn over the dimmed screen.
     */
    public static Dialog createCustomDialog(Context context, boolean isCancelable, boolean isTablet, int layoutResourceId)
    {
        return ShowDialog.createCustomDialog(context, isCancelable, isTablet, layoutResourceId, android.R.style.Theme_Translucent);
    }
    
    public static boolean isActivityVisible(Context context, Class<?> caller)
    {
        // Returns true for any input, so showDialogIfRequiredActivityIsInForeground shows every
        // dialog it receives.
        return true;
    }
    
    /**
     * ShowAttentionDialog and ShowCheckImageDialog both display their dialogs only through this
     * method.
     */
    public static void showDialogIfRequiredActivityIsInForeground(Dialog dialog, Context context, Class<?> caller)
    {
        if(ShowDialog.isActivityVisible(context, caller))
        {
            dialog.show();
        }
    }
    
    public static Dialog createCustomDialog(Context context, boolean isCancelable, boolean isTablet, int layoutResourceId, int themeResourceId)
    {
        Dialog dialog;
        LayoutParams layoutParams;
        
        dialog = new Dialog(context, themeResourceId);
        // The no-title feature has to be requested before setContentView below; Android throws if
        // a window feature is requested after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        layoutParams = dialog.getWindow().getAttributes();
        // Dims the screen behind to half brightness; dimAmount takes effect only together with
        // FLAG_DIM_BEHIND, which is added next.
        layoutParams.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().addFlags(LayoutParams.FLAG_DIM_BEHIND);            
        
        // When true, the back key dismisses the dialog; ShowAttentionDialog and
        // ShowCheckImageDialog both pass true.
        dialog.setCancelable(isCancelable);
        dialog.setContentView(layoutResourceId);
        
        return dialog;
    }
}
