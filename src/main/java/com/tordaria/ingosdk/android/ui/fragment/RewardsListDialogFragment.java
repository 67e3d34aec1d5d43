/*
 * Shows the rewards from the current user session in a translucent, dimmed, wrap-content dialog.
 * onAttach requires the host activity to be the rewards callback. A wrapper callback passed to the
 * rewards list forwards the list's events to that activity. Clicking a reward dismisses the dialog
 * before passing on the codes. The close button just dismisses the dialog without telling the
 * activity.
 */
package com.tordaria.ingosdk.android.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.tordaria.ingosdk.android.manager.InstanceManager;
import com.tordaria.ingosdk.android.ui.view.RewardsList;

public class RewardsListDialogFragment extends DialogFragment {
    /**
     * Set from the host activity in onAttach, and used by the wrapper callback in onViewCreated.
     */
    public RewardsList.RewardsListCallback callback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            this.callback = (RewardsList.RewardsListCallback) activity;
        } catch (Exception e) {
            throw new RuntimeException("Holding Activity Must Implement RewardsListDialogFragment Callback");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The translucent theme lets the dimmed activity show around the wrap-content window.
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        WindowManager.LayoutParams wlmp = dialog.getWindow().getAttributes();

        // Dims the content behind the dialog to half strength. This only takes effect together
        // with FLAG_DIM_BEHIND, which is added after the attributes are set.
        wlmp.dimAmount = 0.5f;
        wlmp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wlmp.width = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(wlmp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIdsMain.rewardsListDialog, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RewardsList rewardsList = view.findViewById(ViewIds.rewardsList);
        // Reads the rewards response from the user session at the moment the view is built, and
        // passes a wrapper callback instead of the activity itself.
        rewardsList.loadRewards(InstanceManager.getUserSession().getRewardsResponse(), getActivity(),
                new RewardsList.RewardsListCallback() {

                    public void onRewardViewed(String rewardId) {
                        callback.onRewardViewed(rewardId);
                    }

                    public void onRewardClick(String[] validCodes) {
                        // The dialog is dismissed first, so whatever the activity does with the
                        // codes happens after the dialog has closed.
                        dismiss();
                        callback.onRewardClick(validCodes);
                    }
                });

        // Closing this way reports nothing to the activity.
        view.findViewById(ViewIds.rewardsListClose).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public static RewardsListDialogFragment newInstance() {
        RewardsListDialogFragment fragment = new RewardsListDialogFragment();
        return fragment;
    }
}
