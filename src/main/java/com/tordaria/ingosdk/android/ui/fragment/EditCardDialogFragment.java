package com.tordaria.ingosdk.android.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.renmenia.greendotmobilesdk.R;
import com.tordaria.ingosdk.android.http.json.model.Card;
import com.tordaria.ingosdk.android.util.ViewUtils;

/** Edits a card's nickname and expiry, or deletes it; the screen does the calls. */
public class EditCardDialogFragment extends DialogFragment {

    /** The screen's side of the edit. */
    public interface EditCardInterface {
        void editCard(EditCardDialogFragment fragment, Card card, String newExpiration, String newNickname);

        void deleteCard(EditCardDialogFragment fragment, Card card);
    }

    private Card card;
    private EditCardInterface callback;

    public static EditCardDialogFragment newInstance(Card card) {
        EditCardDialogFragment f = new EditCardDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(CardFragment.EXTRA_CARD, card);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof EditCardInterface)) {
            throw new RuntimeException("Holding Activity Must Implement Edit Card Dialog Fragment Interface");
        }
        callback = (EditCardInterface) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        card = (Card) requireArguments().getSerializable(CardFragment.EXTRA_CARD);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText nickname = new EditText(getActivity());
        nickname.setHint(R.string.ingo_card_nickname_hint);
        nickname.setText(card.cardNickname);
        root.addView(nickname);
        final EditText expiration = new EditText(getActivity());
        expiration.setHint(R.string.ingo_card_expiration_hint);
        expiration.setText(card.expirationMonthYear);
        root.addView(expiration);
        Button save = new Button(getActivity());
        save.setText(R.string.ingo_card_save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.editCard(EditCardDialogFragment.this, card, ViewUtils.getTrimmedString(expiration),
                        ViewUtils.getTrimmedString(nickname));
            }
        });
        root.addView(save);
        Button delete = new Button(getActivity());
        delete.setText(R.string.ingo_card_delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.deleteCard(EditCardDialogFragment.this, card);
            }
        });
        root.addView(delete);
        return root;
    }
}
