/*
 * Builds and shows a translucent, cancelable attention dialog from the attention layout, with a
 * branded failure image, a message, a dismiss action and an optional positive action. The shorter
 * overload forwards with tablet set to false. The longer one creates the dialog through
 * ShowDialog.createCustomDialog and wires each action to a DismissDialogOnClickListener that holds
 * the dialog and the caller's follow-up listener. It then hands display to
 * ShowDialog.showDialogIfRequiredActivityIsInForeground. The private finders look up views by id
 * in the dialog's content layout, so they work only after createCustomDialog has set that layout.
 */
package com.tordaria.ingosdk.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.tordaria.ingosdk.android.listener.DismissDialogOnClickListener;
import com.tordaria.ingosdk.android.manager.IngoBranding;

public final class ShowAttentionDialog
    extends ShowDialog
{
    
    public static Dialog showAttentionDialog(Context context, Class<?> caller, String message, String dismissText,
        DismissDialogOnClickListener.FollowUpActionListener followUpActionListener, String positiveText,
        DismissDialogOnClickListener.FollowUpActionListener positiveActionListener)
    {
        return showAttentionDialog(context, caller, message, dismissText, followUpActionListener, positiveText,
            positiveActionListener, false);
    }
    
    public static Dialog showAttentionDialog(Context context, Class<?> caller, String message, String dismissText,
        DismissDialogOnClickListener.FollowUpActionListener followUpActionListener, String positiveText,
        DismissDialogOnClickListener.FollowUpActionListener positiveActionListener, boolean tablet)
    {
        String imageName;
        Dialog dialog;
        
        dialog = ShowDialog.createCustomDialog(context, true, tablet, ResourceIdsMain.dialogAttention);
        
        if(dialog != null)
        {
            // The branding supplies a drawable name, not an id; a null or empty name leaves the
            // layout's own image in place.
            imageName = IngoBranding.getInstance().getFailureIndicatorImageLarge();    
            if(!TextUtils.isEmpty(imageName))
            {
                int id;
                
                // Resolves the name at run time against the host app's package, so the drawable
                // must exist under exactly that name in the app's resources.
                id = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
                ShowAttentionDialog.findBackgroundImageView(dialog).setImageResource(id);
            }
            
            ShowAttentionDialog.findMessageTextView(dialog).setText(message);
            
            ShowAttentionDialog.findDismissActionTextView(dialog).setText(dismissText);
            ShowAttentionDialog.findDismissActionTextView(dialog).setOnClickListener(
                new DismissDialogOnClickListener(dialog, followUpActionListener));
            
            // A null positive text leaves the positive action at whatever visibility the layout
            // gives it; an empty string still makes it visible, just with no text.
            if(positiveText != null)
            {
                ShowAttentionDialog.findPositiveActionTextView(dialog).setVisibility(View.VISIBLE);
                ShowAttentionDialog.findPositiveActionTextView(dialog).setText(positiveText);
                ShowAttentionDialog.findPositiveActionTextView(dialog).setOnClickListener(
                    new DismissDialogOnClickListener(dialog, positiveActionListener));
            }
            
            // Display comes last so the image, texts and listeners are all in place before the
            // dialog appears.
            ShowDialog.showDialogIfRequiredActivityIsInForeground(dialog, context, caller);
        }
        
        // Returned so the caller keeps a handle on the dialog, for example to change its message
        // through findMessageTextView.
        return dialog;
    }
    
    private static TextView findDismissActionTextView(Dialog dialog)
    {
        return (TextView) dialog.findViewById(ViewIds.attentionDismissAction);
    }
    
    private static TextView findPositiveActionTextView(Dialog dialog)
    {
        return (TextView) dialog.findViewById(ViewIds.attentionPositiveAction);
    }
    
    /**
     * Public, unlike the other finders, so callers can reach the message view of a dialog they got
     * back.
     */
    public static TextView findMessageTextView(Dialog dialog)
    {
        return (TextView) dialog.findViewById(ViewIds.attentionMessage);
    }
    
    private static ImageView findBackgroundImageView(Dialog dialog)
    {
        return (ImageView) dialog.findViewById(ViewIds.attentionBackgroundImage);
    }
}
