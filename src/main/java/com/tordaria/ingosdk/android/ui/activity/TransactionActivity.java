/*
 * Abstract base for transaction screens that checks session and transaction state, handles
 * cancelling, and manages the dialogs. onStart needs either a transaction id or a subclass whose
 * getCancellingWhere returns "CANCEL_ON_KYC", plus a valid session holding a card response.
 * Otherwise it resets the session, sets isMissingNeccessaryValue and shows a session-invalid
 * dialog. Dialog fragments report back through onDismiss by id: 1119 for the cancel dialog and
 * 1120 for the leave dialog. The leave, success, declined and cancel dialogs all use the tag
 * "dialog", so showing one removes whichever is present. Back shows the cancel dialog instead of
 * leaving.
 */
package com.tordaria.ingosdk.android.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.asynctask.callback.BaseApiCallAsyncTaskCallback;
import com.tordaria.ingosdk.android.http.json.model.TransactionData;
import com.tordaria.ingosdk.android.http.json.request.CancelTransactionRequest;
import com.tordaria.ingosdk.android.http.json.response.ReviewStatusResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import com.tordaria.ingosdk.android.ingo_image_processor.ImageCaptureExperience;
import com.tordaria.ingosdk.android.listener.DismissDialogOnClickListener;
import com.tordaria.ingosdk.android.listener.SessionInvalidDismissOnClickListener;
import com.tordaria.ingosdk.android.manager.InstanceManager;
import com.tordaria.ingosdk.android.manager.TransactionManager;
import com.tordaria.ingosdk.android.manager.UserSession;
import com.tordaria.ingosdk.android.persistent.AppPrefs;
import com.tordaria.ingosdk.android.ui.dialog.ShowAttentionDialog;
import com.tordaria.ingosdk.android.ui.fragment.CancelDialogFragment;
import com.tordaria.ingosdk.android.ui.fragment.DeclinedDialogFragment;
import com.tordaria.ingosdk.android.ui.fragment.LeaveTransactionDialogFragment;
import com.tordaria.ingosdk.android.ui.fragment.SuccessDialogFragment;

public abstract class TransactionActivity extends AbstractIngoActivity {
    /**
     * Rebuilt on every showProgressDialog call, so hideProgressDialog can only dismiss the most
     * recent one.
     */
    public ProgressDialog progressDialog;
    public LeaveTransactionDialogFragment leaveTransactionDialog;
    /**
     * Set in showLeaveReviewDialog and cleared when dialog 1120 reports its dismissal, whatever
     * its result.
     */
    public boolean isLeaveTransactionDialogShowing;
    /**
     * Recomputed at each onStart. True means a precondition failed and the session-invalid dialog
     * was shown.
     */
    public boolean isMissingNeccessaryValue;

    /**
     * Discards the local transaction state without sending a cancel request, then finishes with
     * RESULT_CANCELED.
     */
    private void resetTransactionManagerAndFinishWithCancel() {
        TransactionManager.reset();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
    
    @Override
    public void onDismiss(int id, boolean result) {
        // 1119 is the id that showCancelDialog passes to CancelDialogFragment. A true result
        // abandons the transaction locally, while false leaves the screen as it is.
        if(id == 1119) {
            if(result) {
                resetTransactionManagerAndFinishWithCancel();
            }
        } else if(id == 1120) {
            isLeaveTransactionDialogShowing = false;
            if(result) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else {
            // Any other id goes to the base class handler.
            super.onDismiss(id, result);
        }
    };
    
    @Override
    public void onStart() {
        super.onStart();
        // Cleared first, so a failure from an earlier start does not carry over.
        isMissingNeccessaryValue = false;
        
        UserSession userSession = InstanceManager.getUserSession();
        // The check short-circuits, so getCancellingWhere is only called when the transaction id
        // is null, and then it must not return null. For example, a null id with "CANCEL_ON_KYC"
        // passes to the session check, while a null id with any other value goes to the else
        // branch.
        if(null != TransactionManager.getInstance() &&  
                (TransactionManager.getInstance().getTransactionId() != null 
                || getCancellingWhere().equals("CANCEL_ON_KYC"))) {
            // All three conditions are needed: the session exists, it is valid, and it holds a
            // card response.
            if(null != userSession && userSession.isSessionValid()
                    && userSession.getMobileCardResponse() != null) {
                //good to go
            } else {
                isMissingNeccessaryValue = true;
                logger.error("Error! TransactionActivity Needs User Session!");
                if(userSession != null) {
                    userSession.reset();
                }
                
                ShowAttentionDialog.showAttentionDialog(this, 
                    getClass(),  
                    getString(StringRes.sessionInvalidMessage),
                    getString(StringRes.dialogOk),
                    new SessionInvalidDismissOnClickListener(this),
                    null,
                    null);
            }
        } else {
            // Reached when TransactionManager has no instance, or when there is no transaction id
            // and the screen is not the KYC cancel case.
            isMissingNeccessaryValue = true;
            logger.error("Error! Approval Review Activity is Missing Transaction Id!");
            if(userSession != null) {
                userSession.reset();
            }
            
            ShowAttentionDialog.showAttentionDialog(this, 
                getClass(),  
                getString(StringRes.sessionInvalidMessage),
                getString(StringRes.dialogOk),
                new SessionInvalidDismissOnClickListener(this),
                null,
                null);
        }
    }

    /**
     * Cancel location of the concrete screen; onStart compares it with "CANCEL_ON_KYC" when there
     * is no transaction id.
     */
    public abstract String getCancellingWhere();


    /**
     * Requires TransactionManager.getInstance() to be non-null. With an id, it resets and finishes
     * on either outcome; on failure it first shows errorMessage full screen and finishes only when
     * that dialog's button is tapped. With a null or empty id, it skips the network and resets and
     * finishes at once.
     */
    public void sendCancelTransactionRequest(String cancelLocation, String cancelReason) {
        CancelTransactionRequest request = new CancelTransactionRequest();
        if(!TextUtils.isEmpty(TransactionManager.getInstance().getTransactionId())) {
            request.transactionId = TransactionManager.getInstance().getTransactionId();
            request.cancelLocation = cancelLocation;
            request.cancelReason = cancelReason;
            executeApiCallAsyncTask(new BaseApiCallAsyncTaskCallback(this) {
                @Override
                public void onFailure(MobileStatusResponse result) {
                    TransactionManager.reset();
                    showErrorMessageFullScreen(result.errorMessage, new DismissDialogOnClickListener.FollowUpActionListener() {
                        @Override
                        public void onClick(View v) {
                            TransactionActivity.this.finish();
                        }
                    });
                }
    
                @Override
                public void onSuccess(MobileStatusResponse result) {
                    TransactionManager.reset();
                    TransactionActivity.this.finish();
                }
            }, request);
        } else {
            TransactionManager.reset();
            this.finish();
        }
    }

    
    public void hideProgressDialog(){
        if(progressDialog != null && progressDialog.isShowing()){
            // Dismisses the dialog. showProgressDialog builds a new dialog on every call.
            progressDialog.dismiss();
        }
    }

    public void showProgressDialog(){
        // The dialog is not cancelable, so only hideProgressDialog removes it, and it keeps the
        // screen on while showing.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(StringRes.progressMessage));
        progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        progressDialog.show();
    }

    public void showLeaveReviewDialog(){
        // The id 1120 routes the dismissal to onDismiss. The shared tag "dialog" lets the other
        // show methods find and remove this fragment.
        leaveTransactionDialog = LeaveTransactionDialogFragment.newInstance(1120);
        leaveTransactionDialog.show(getSupportFragmentManager(), "dialog");
        isLeaveTransactionDialogShowing = true;
    }

    public void hideLeaveTransactionDialog(){
        // The flag is checked alongside isVisible, so a dialog still marked as showing is
        // dismissed even if it is not yet visible.
        if(leaveTransactionDialog != null && (isLeaveTransactionDialogShowing || leaveTransactionDialog.isVisible())){
            leaveTransactionDialog.dismiss();
        }
    }

    public boolean hasRewards() {
        // Requires a non-null session. The result is true only when the rewards response and its
        // campaignRewards exist and the list has at least one entry.
        return InstanceManager.getUserSession().getRewardsResponse() != null
                && InstanceManager.getUserSession().getRewardsResponse().campaignRewards != null
                && InstanceManager.getUserSession().getRewardsResponse().campaignRewards.size() > 0;
    }

    public void showSuccessDialog(ReviewStatusResponse reviewResponse, boolean hasRewardsFlag){
        // The leave dialog is dismissed first. Then any fragment tagged "dialog" is removed in the
        // same transaction that shows the new one.
        hideLeaveTransactionDialog();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if(prev != null){
            ft.remove(prev);
        }
        // With the transaction on the back stack, pressing back pops the dialog and restores the
        // one it replaced.
        ft.addToBackStack(null);
        // Create and show the dialog.
        DialogFragment newFragment = SuccessDialogFragment.newInstance(1114, reviewResponse, hasRewardsFlag, reviewResponse.transactionData.mobileTransactionTypeId);
        newFragment.show(ft, "dialog");
    }

    public void showDeclinedDialog(TransactionData transactionData){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if(prev != null){
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        // Create and show the dialog.
        DialogFragment newFragment = DeclinedDialogFragment.newInstance(1115, transactionData);
        newFragment.show(ft, "dialog");
    }

    public void showCancelDialog(){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if(prev != null){
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        // Create and show the dialog.
        CancelDialogFragment newFragment = CancelDialogFragment.newInstance(1119);
        newFragment.show(ft, "dialog");
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly. Leaving requires confirming the cancel dialog.
        showCancelDialog();
    }

    public boolean isImageCaptureExperienceEnabled() {
        // Both a registered capture experience and a stored preference equal to "true", ignoring
        // case, are required. A null preference gives false.
        return (getImageCaptureExperience() != null
                &&  "true".equalsIgnoreCase(AppPrefs.getInstance().getIsMitekEnabled(this)));
    }

    /**
     * Returns the image capture experience registered with the InstanceManager, if any.
     */
    public ImageCaptureExperience getImageCaptureExperience() {
        return InstanceManager.getInstance().retrieveInstance(ImageCaptureExperience.class);
    }
}
