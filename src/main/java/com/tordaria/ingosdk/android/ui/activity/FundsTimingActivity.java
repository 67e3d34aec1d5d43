/*
 * Shows the deposit amount and one radio option for each priced funds-timing fee the amount
 * qualifies for, then submits the deposit with the chosen fee. initOnCreate reads the amount and
 * the persisted fee list from TransactionManager and filters the list through offeredOptions into
 * offered. It then adds a radio button for each entry, tagged with its position in offered. On
 * submit, the checked button's tag picks the Fee that processTransaction sends. On success the
 * transaction state is cleared and a dialog closes the screen with RESULT_OK.
 */
package com.tordaria.ingosdk.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renmenia.greendotmobilesdk.R;
import com.tordaria.ingosdk.android.http.asynctask.callback.BaseApiCallAsyncTaskCallback;
import com.tordaria.ingosdk.android.http.json.model.Fee;
import com.tordaria.ingosdk.android.http.json.request.ProcessTransactionRequest;
import com.tordaria.ingosdk.android.http.json.response.PersistStatusResponse;
import com.tordaria.ingosdk.android.http.json.response.ProcessingStatusResponse;
import com.tordaria.ingosdk.android.http.json.response.base.MobileStatusResponse;
import com.tordaria.ingosdk.android.listener.DismissDialogOnClickListener;
import com.tordaria.ingosdk.android.manager.TransactionManager;
import com.tordaria.ingosdk.android.persistent.AppPrefs;
import com.tordaria.ingosdk.android.ui.dialog.ShowAttentionDialog;
import com.tordaria.ingosdk.android.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Funds timing: the customer chooses when the deposit's money arrives among the options the server priced
 * (PersistTransactionAndGetFees), and the deposit is submitted with that option's fee (ProcessTransaction).
 * An option is offered only when the amount reaches its minimum (the application properties'
 * MIN_CHECK_AMOUNT_IN_MINUTES_VALUE for options with a fee, MIN_CHECK_AMOUNT_IN_DAYS_VALUE for free ones).
 */
public class FundsTimingActivity extends TransactionActivity {

    public TextView amountText;
    public RadioGroup options;
    public Button submit;
    public Button cancel;
    /**
     * Position i here is the tag of the i-th radio button, so the list and the buttons must be
     * built together and never reordered apart.
     */
    public final List<Fee> offered = new ArrayList<>();

    @Override
    public void gatherViews() {
        amountText = (TextView) findViewById(R.id.ingo_funds_timing_amount);
        options = (RadioGroup) findViewById(R.id.ingo_funds_timing_options);
        submit = (Button) findViewById(R.id.ingo_funds_timing_submit);
        cancel = (Button) findViewById(R.id.ingo_funds_timing_cancel);
    }

    @Override
    public void initOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ingo_activity_funds_timing);
        setActionBarTitle(getString(R.string.ingo_funds_timing_title));
        TransactionManager tm = TransactionManager.getInstance();
        // TransactionManager amounts are in pennies and are formatted to dollars for display; fees
        // and net load amounts below are formatted the same way.
        amountText.setText(getString(R.string.ingo_funds_timing_amount,
                StringUtils.getDollarAmountDisplayStringFromPennyAmount(this, tm.getAmount())));
        PersistStatusResponse persisted = tm.getPersistStatusResponse();
        // Emptied before refilling so every tag, being a position in this list, points at the fee
        // its button shows.
        offered.clear();
        // With no persisted response or no fee list, nothing is offered. No buttons appear, and
        // submit can only show the "choose" dialog.
        if (persisted != null && persisted.fees != null) {
            offered.addAll(offeredOptions(persisted.fees, tm.getAmount(),
                    AppPrefs.getInstance().getMinCHeckAmountInMinutes(), AppPrefs.getInstance().getMinCheckAmountInDays()));
        }
        for (int i = 0; i < offered.size(); i++) {
            Fee fee = offered.get(i);
            RadioButton option = new RadioButton(this);
            // Each button needs a distinct id so the RadioGroup can keep one checked and
            // findViewById can locate the checked one.
            option.setId(View.generateViewId());
            option.setTag(i);
            option.setText(getString(R.string.ingo_funds_timing_option, fee.description,
                    StringUtils.getDollarAmountDisplayStringFromPennyAmount(this, fee.fee),
                    StringUtils.getDollarAmountDisplayStringFromPennyAmount(this, fee.netLoadAmount)));
            options.addView(option);
        }
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked, getCheckedRadioButtonId() returns -1 (View.NO_ID), and
                // findViewById(-1) returns null, which leads to the dialog below.
                View checked = options.findViewById(options.getCheckedRadioButtonId());
                if (checked == null) {
                    ShowAttentionDialog.showAttentionDialog(FundsTimingActivity.this, FundsTimingActivity.class,
                            getString(R.string.ingo_funds_timing_choose), getString(R.string.deposit_funds_ok),
                            null, null, null);
                    return;
                }
                // The tag was boxed from the loop index, so it unboxes back to the position in
                // offered.
                processTransaction(offered.get((Integer) checked.getTag()));
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog();
            }
        });
    }

    /**
     * The options the customer may choose for an amount: an option with a fee (money in minutes) needs the
     * amount to reach minInMinutes, a free one (money in days) minInDays.
     */
    public static List<Fee> offeredOptions(List<Fee> fees, long amount, long minInMinutes, long minInDays) {
        // Keeps the server's order. For example, with amount 5,000, minInMinutes 10,000 and
        // minInDays 500: a fee of 300 needs 10,000 and is dropped; a fee of 0 needs 500 and is
        // kept. A fee of 0 or below counts as free. An empty fee list gives an empty result.
        List<Fee> result = new ArrayList<>();
        for (Fee fee : fees) {
            long minimum = fee.fee > 0 ? minInMinutes : minInDays;
            if (amount >= minimum) {
                result.add(fee);
            }
        }
        return result;
    }

    public void processTransaction(Fee fee) {
        TransactionManager tm = TransactionManager.getInstance();
        ProcessTransactionRequest request = new ProcessTransactionRequest();
        request.transactionId = tm.getTransactionId();
        // The chosen option's fee, in the same penny units shown on its button.
        request.additionalFee = fee.fee;
        // A card must already be chosen in TransactionManager before this screen submits, since
        // getCard() is dereferenced here.
        request.cardId = tm.getCard().cardId;
        request.transactionType = tm.getTransactionType();
        executeApiCallAsyncTask(new BaseApiCallAsyncTaskCallback(this) {
            @Override
            public void onSuccess(MobileStatusResponse response) {
                ProcessingStatusResponse status = (ProcessingStatusResponse) response;
                // Cleared as soon as the server accepts, so the next deposit starts without this
                // transaction's id, amount or fees.
                TransactionManager.reset();
                ShowAttentionDialog.showAttentionDialog(FundsTimingActivity.this, FundsTimingActivity.class,
                        getString(R.string.ingo_funds_timing_done), getString(R.string.deposit_funds_ok),
                        new DismissDialogOnClickListener.FollowUpActionListener() {
                            @Override
                            public void onClick(View view) {
                                // RESULT_OK tells the screen that started this one that the
                                // deposit went through.
                                setResult(RESULT_OK);
                                finish();
                            }
                        }, null, null);
            }
        }, request);
    }

    @Override
    public String getCancellingWhere() {
        // Names this step as the place of cancelling for the cancel flow started by
        // showCancelDialog().
        return AppPrefs.CANCEL_ON_FEES;
    }
}
