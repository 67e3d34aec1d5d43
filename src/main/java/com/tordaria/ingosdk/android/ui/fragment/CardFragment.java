/*
 * Builds one card page entirely in code from its arguments: the card's nickname with its last four
 * digits, and its deposit limit formatted from pennies. When the editing flag is set, it adds an
 * edit button that hands the card to the host activity through CardFragmentInterface. If the host
 * doesn't implement that interface, the button does nothing.
 */
package com.tordaria.ingosdk.android.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renmenia.greendotmobilesdk.R;
import com.tordaria.ingosdk.android.http.json.model.Card;
import com.tordaria.ingosdk.android.util.StringUtils;

/**
 * One page of the card pager: the card's nickname, last four digits and deposit limit, with an edit button
 * when card editing is on. Arguments: the card and whether editing is on.
 */
public class CardFragment extends Fragment {

    /**
     * The card is passed through the argument Bundle, so it travels in Serializable form.
     */
    public static final String EXTRA_CARD = "com.tordaria.ingosdk.android.extra.card";
    public static final String EXTRA_EDIT_ENABLED = "com.tordaria.ingosdk.android.extra.editEnabled";

    /** The screen's side: the customer wants to edit this card. */
    public interface CardFragmentInterface {
        void editCardClicked(Card card);
    }

    /**
     * Stays null when the host activity doesn't implement CardFragmentInterface.
     */
    private CardFragmentInterface callback;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CardFragmentInterface) {
            callback = (CardFragmentInterface) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments() throws IllegalStateException when the fragment was created without
        // arguments.
        final Card card = (Card) requireArguments().getSerializable(EXTRA_CARD);
        // Without the flag, editing is off and no edit button is added.
        boolean editEnabled = requireArguments().getBoolean(EXTRA_EDIT_ENABLED, false);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(getActivity());
        // For example, nickname "Savings" and last four digits "1234" show as "Savings (1234)".
        name.setText(card.cardNickname + " (" + card.lastFourDigits + ")");
        root.addView(name);
        TextView limit = new TextView(getActivity());
        // currentCardMax is in pennies and is shown as dollars, followed by the max deposit label.
        limit.setText(StringUtils.getDollarAmountDisplayStringFromPennyAmount(getActivity(), card.currentCardMax)
                + " " + getString(R.string.deposit_funds_max_deposit_text));
        root.addView(limit);
        if (editEnabled) {
            Button edit = new Button(getActivity());
            edit.setText(R.string.ingo_card_edit);
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.editCardClicked(card);
                    }
                }
            });
            root.addView(edit);
        }
        return root;
    }
}
