package com.tordaria.ingosdk.android.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The SDK's plain message dialogs: a message and one or two buttons, answering yes (the first) or no (the
 * second) to the screen.
 */
public abstract class MessageDialogFragment extends BooleanDialogFragment {

    /** The message shown. */
    protected abstract CharSequence message();

    /** The answering buttons' texts, yes first; one text shows a single button. */
    protected abstract int[] buttonTexts();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(getActivity());
        text.setText(message());
        root.addView(text);
        LinearLayout buttons = new LinearLayout(getActivity());
        buttons.setGravity(Gravity.END);
        int[] labels = buttonTexts();
        for (int i = 0; i < labels.length; i++) {
            final boolean yes = i == 0;
            Button b = new Button(getActivity());
            b.setText(labels[i]);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answer(yes);
                }
            });
            buttons.addView(b);
        }
        root.addView(buttons);
        return root;
    }
}
