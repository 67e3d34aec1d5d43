package com.tordaria.ingosdk.android.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog that answers yes or no to the screen that showed it: the screen implements
 * BooleanDialogFragmentInterface and gets onDismiss(requestCode, answer).
 */
public class BooleanDialogFragment extends DialogFragment {

    /** The screen's side of the dialog. */
    public interface BooleanDialogFragmentInterface {
        void onDismiss(int requestCode, boolean yes);
    }

    public int requestCode;
    public BooleanDialogFragmentInterface callback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BooleanDialogFragmentInterface) {
            callback = (BooleanDialogFragmentInterface) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            requestCode = savedInstanceState.getInt("requestCode", requestCode);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("requestCode", requestCode);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /** Reports the answer to the screen, then closes. */
    protected void answer(boolean yes) {
        if (callback != null) {
            callback.onDismiss(requestCode, yes);
        }
        dismissAllowingStateLoss();
    }
}
