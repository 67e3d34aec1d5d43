/*
 * Shows the card pager above a choose button in a vertical layout built in code. Pressing choose
 * reports the pager's current card to the host activity through CardPagerDialogFragmentInterface,
 * if the host implements it, and then always closes the dialog.
 */
package com.tordaria.ingosdk.android.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.renmenia.greendotmobilesdk.R;
import com.tordaria.ingosdk.android.http.json.model.Card;
import com.tordaria.ingosdk.android.ui.view.CardPagerView;

/** Lets the customer page through their cards and choose the one to deposit to. */
public class CardPagerDialogFragment extends DialogFragment {

    /** The screen's side: the card chosen. */
    public interface CardPagerDialogFragmentInterface {
        void onCardChosen(Card card);
    }

    /**
     * Null when the host activity doesn't implement the interface; choosing then only closes the
     * dialog.
     */
    private CardPagerDialogFragmentInterface callback;

    public static CardPagerDialogFragment newInstance() {
        return new CardPagerDialogFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CardPagerDialogFragmentInterface) {
            callback = (CardPagerDialogFragmentInterface) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        // The pager gets this dialog's child fragment manager, so any fragments it adds belong to
        // the dialog and go away with it.
        final CardPagerView pager = new CardPagerView(getActivity(), getChildFragmentManager());
        root.addView(pager);
        Button choose = new Button(getActivity());
        choose.setText(R.string.ingo_card_choose);
        choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCardChosen(pager.getCurrentCard());
                }
                // Closes whether or not a callback was set. The AllowingStateLoss form doesn't
                // throw if the host has already saved its state.
                dismissAllowingStateLoss();
            }
        });
        root.addView(choose);
        return root;
    }
}
