/*
 * A Dexter single-permission listener that passes grants to a callback and answers denials and
 * rationale requests with alert dialogs built through ShowAlertDialog. Each dialog gets a neutral
 * privacy-policy button whose click listener is replaced after the dialog is shown. That button
 * opens PrivacyPolicyActivity when the context is an Activity and otherwise dismisses the dialog.
 * Rationale dialogs forward continue or cancel to the PermissionToken. Denial dialogs run the
 * supplied primary action and, for permanent denials when enabled, add a button that opens the
 * app's system settings page.
 */
package com.tordaria.ingosdk.android.listener

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.renmenia.greendotmobilesdk.StringRes
import com.tordaria.ingosdk.android.manager.InstanceManager
import com.tordaria.ingosdk.android.ui.activity.PrivacyPolicyActivity
import com.tordaria.ingosdk.android.ui.dialog.ShowAlertDialog
import com.karumi.dexter.DexterActivity
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

class ConfigurablePermissionListener(
        val onGranted: (PermissionGrantedResponse?) -> Unit,
        val context: Context,
        val deniedTitle: String,
        val deniedMessage: String,
        val primaryButtonTextId: Int,
        val primaryButtonAction: () -> Unit,
        val showSettingsButtonIfPermanentlyDisabled: Boolean
) : PermissionListener {
  /**
   * Picks the rationale text from the build configs by permission name: camera and both location
   * permissions map to their explanations, and any other name, including the empty name used for a
   * null request, yields an empty message.
   */
  private fun getMessageForPermissionRationale(permissionName: String): String {
    return when (permissionName) {
      Manifest.permission.CAMERA -> {
        InstanceManager.getBuildConfigs().permissionExplanationCamera
      }
      Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION -> {
        InstanceManager.getBuildConfigs().permissionExplanationLocation
      }
      else -> {
        ""
      }
    }
  }

  /**
   * Shared by every neutral button. Only an Activity context launches the policy screen, leaving
   * the dialog open behind it; any other context just dismisses the dialog.
   */
  private fun launchPrivacyPolicyOrDismiss(dialog: AlertDialog) {
    if (context is Activity) {
      showPrivacyPolicyActivity()
    } else {
      dialog.dismiss()
    }
  }

  private fun showPrivacyPolicyActivity() {
    val intent = Intent(context, PrivacyPolicyActivity::class.java)
    intent.putExtra("com.tordaria.ingosdk.android.extra.show.accept.decline.terms.options", false)
    context.startActivity(intent)
  }

  override fun onPermissionDenied(response: PermissionDeniedResponse?) {
    // The settings button appears only when the flag is set and Dexter reports a permanent denial;
    // a null response falls through to the plain dialog below.
    if (showSettingsButtonIfPermanentlyDisabled && response?.isPermanentlyDenied == true) {
      val dialog = ShowAlertDialog.showAlertDialog(context, DexterActivity::class.java,
          deniedTitle,
          deniedMessage,
          primaryButtonTextId, DialogInterface.OnClickListener { dialog, which ->
        primaryButtonAction()
      }, StringRes.settingsLabel, DialogInterface.OnClickListener { dialog, which ->
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", context.packageName, null)
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, while an
        // Activity context starts it in its own task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
      }, StringRes.privacyPolicyLabel, DialogInterface.OnClickListener { dialog, which ->
        // replaced by the button's own click listener below
      })
      // The button lookup relies on the dialog already having been shown, since AlertDialog
      // creates its buttons at that point.
      val button = dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
      button.setOnClickListener {
        launchPrivacyPolicyOrDismiss(dialog)
      }
    } else {
      // This is the same denial dialog, but it passes -1 and null in the settings button's slots.
      val dialog = ShowAlertDialog.showAlertDialog(context, DexterActivity::class.java,
          deniedTitle,
          deniedMessage,
          primaryButtonTextId, DialogInterface.OnClickListener { dialog, which ->
        primaryButtonAction()
      }, -1, null, StringRes.privacyPolicyLabel, DialogInterface.OnClickListener { dialog, which ->
        // replaced by the button's own click listener below
      })
      val button = dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
      button.setOnClickListener {
        launchPrivacyPolicyOrDismiss(dialog)
      }
    }
  }

  override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest?, token: PermissionToken?) {
    val dialog = ShowAlertDialog.showAlertDialog(context, DexterActivity::class.java,
        InstanceManager.getBuildConfigs().permissionExplanationTitle,
        getMessageForPermissionRationale(permission?.name ?: ""),
        StringRes.continueLabel, DialogInterface.OnClickListener { dialog, which ->
      token?.continuePermissionRequest()
    }, StringRes.cancelLabel, DialogInterface.OnClickListener { dialog, which ->
      token?.cancelPermissionRequest()
    }, StringRes.privacyPolicyLabel, DialogInterface.OnClickListener { dialog, which ->
      token?.cancelPermissionRequest()
    })
    // Setting the listener on the Button itself replaces the dialog's own handling, so the dialog
    // stays open and the token is not cancelled while an Activity shows the policy; the user can
    // return from the policy and still continue or cancel.
    val button = dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
    button.setOnClickListener {
      // Without an Activity the dialog only closes, so the token is cancelled first and the
      // pending request is resolved instead of being left open.
      if (context !is Activity) token?.cancelPermissionRequest()
      launchPrivacyPolicyOrDismiss(dialog)
    }
  }

  /**
   * Grants go straight to the callback, and the response passed along may be null.
   */
  override fun onPermissionGranted(response: PermissionGrantedResponse?) {
    onGranted(response)
  }
}
