/*
 * A non-cancelable dialog fragment that collects a card's nickname, number, name on card,
 * expiration and ZIP, checks them in a fixed order, and reports to the hosting activity through
 * AddCardInterface. onAttach requires the activity to implement that interface. onCreateView
 * inflates the add-card layout, and onViewCreated binds the fields and wires the cancel, submit,
 * expiration and card-number listeners. While the card number is typed, its first eight characters
 * are sent to isBinAllowed each time they change. On submit, the field values go to addCard
 * together with this fragment, but only when every check passes.
 */
package com.tordaria.ingosdk.android.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.renmenia.greendotmobilesdk.ResourceIdsMain;
import com.renmenia.greendotmobilesdk.StringRes;
import com.renmenia.greendotmobilesdk.ViewIds;
import com.tordaria.ingosdk.android.exception.FormInvalidException;
import com.tordaria.ingosdk.android.listener.DefaultTextWatcher;
import com.tordaria.ingosdk.android.listener.PreventOnLongClickListener;
import com.tordaria.ingosdk.android.ui.activity.AbstractIngoActivity;
import com.tordaria.ingosdk.android.ui.dialog.ShowAttentionDialog;
import com.tordaria.ingosdk.android.util.ViewUtils;

public class AddCardDialogFragment
    extends BooleanDialogFragment
{
    public static AddCardDialogFragment newInstance()
    {
        AddCardDialogFragment aacdf = new AddCardDialogFragment();

        // With cancelable set to false, back presses and outside taps do not close the dialog, so
        // only the cancel button or an explicit dismiss closes it.
        aacdf.setCancelable(false);

        return aacdf;
    }
    
    /**
     * Bound in onViewCreated; the getters below read these fields, so they must not be called
     * before the view exists.
     */
    private EditText nickname;
    private EditText cardNumber;
    private EditText nameOnCard;
    private EditText expiration;
    private EditText zip;
    /**
     * Set in onAttach from the hosting activity.
     */
    private AddCardInterface callback;
    
    /**
     * The checks run in this order and stop at the first failure, whose message is shown in an
     * attention dialog: card number under 15 characters, empty name, empty expiration, ZIP under 5
     * characters, empty nickname. For example, a 14-character card number with every other field
     * empty reports only the card number error. Lengths are measured on trimmed text and count any
     * character, not just digits.
     */
    public boolean isFormValid()
    {
        boolean valid;
        
        valid = true;
        
        try
        {
            if(this.getCardNumber().length() < 15)
            {
                throw new FormInvalidException(getString(StringRes.addCardInvalidCardNumber));
            }
            
            if(this.getNameOnCard().length() == 0)
            {
                throw new FormInvalidException(getString(StringRes.addCardInvalidNameOnCard));
            }
            
            if(this.getExpiration().length() == 0)
            {
                throw new FormInvalidException(getString(StringRes.addCardInvalidExpiration));
            }
            
            if(this.getZip().length() < 5)
            {
                throw new FormInvalidException(getString(StringRes.addCardInvalidZip));
            }
            
            if(this.getNickName().length() == 0)
            {
                throw new FormInvalidException(getString(StringRes.addCardInvalidNickname));
            }
        }
        catch(FormInvalidException e)
        {
            // Passing no follow-up listener and no positive text leaves the attention dialog with
            // only its dismiss action.
            ShowAttentionDialog.showAttentionDialog(
                    this.getActivity(),
                    this.getActivity().getClass(),
                    e.getMessage(),
                    this.getString(StringRes.attentionDismiss),
                    null,
                    null,
                    null);
            
            valid = false;
        }
        
        return valid;
    }
 
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        
        try
        {
            // A failed cast means the activity does not implement AddCardInterface; it is rethrown
            // as a RuntimeException, so the problem shows up as soon as the fragment is attached.
            callback = (AddCardInterface) activity;
        }
        catch(Exception ex)
        {
            throw new RuntimeException("Holding Activity Must Implement Edit Card Dialog Fragment Interface");
        }
    }

    @Override
    public void onViewCreated(View inflatedView, Bundle savedInstanceState)
    {
        super.onViewCreated(inflatedView, savedInstanceState);
        
        this.nickname = ((EditText) inflatedView.findViewById(ViewIds.addCardNickname));
        this.cardNumber = ((EditText) inflatedView.findViewById(ViewIds.addCardNumber));
        this.zip = ((EditText) inflatedView.findViewById(ViewIds.addCardZip));
        this.nameOnCard = ((EditText) inflatedView.findViewById(ViewIds.addCardNameOnCard));
        this.expiration = ((EditText) inflatedView.findViewById(ViewIds.addCardExpiration));
        
        // The expiration field is filled from the date picker rather than by typing; long press is
        // turned off here, and a PreventOnLongClickListener is added at the end of this method.
        this.expiration.setClickable(true);
        this.expiration.setLongClickable(false);
        this.expiration.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CardExpirationDatePickerDialogFragment newFragment;
                
                // The picker writes the chosen date as MM/YY straight into the expiration field;
                // with no next-focus view given, focus stays where it is.
                newFragment = CardExpirationDatePickerDialogFragment.createCardExpirationDatePickerDialogFragment(
                    AddCardDialogFragment.this.expiration, null);
                newFragment.show(((AbstractIngoActivity)getActivity())
                    .getSupportFragmentManager(), "CardExpirationDatePickerDialogFragment");
            }
        });
        
        inflatedView.findViewById(ViewIds.addCardCancel).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                AddCardDialogFragment.this.dismiss();
            }
        });
        
        inflatedView.findViewById(ViewIds.addCardSubmit).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Nothing is sent unless every check passes, and the fragment stays open either
                // way, because this listener never calls dismiss.
                if(AddCardDialogFragment.this.isFormValid())
                {
                    callback.addCard(AddCardDialogFragment.this,
                            AddCardDialogFragment.this.getNickName(),
                            AddCardDialogFragment.this.getExpiration(),
                            AddCardDialogFragment.this.getZip(),
                            AddCardDialogFragment.this.getNameOnCard(),
                            AddCardDialogFragment.this.getCardNumber());
                }
            }
        });

        this.cardNumber.addTextChangedListener(new DefaultTextWatcher() {

            // The last eight-character prefix sent, kept per watcher instance.
            private String lastBinValidated;

            @Override
            public void afterTextChanged(Editable s)
            {
                String cardEntry;

                cardEntry = cardNumber.getText().toString();

                // only the first 8 digits (the bin) are sent for validation
                if(cardEntry.length() >= 8)
                {
                    String bin = cardEntry.substring(0, 8);

                    // only validate a bin when it changes
                    if (lastBinValidated == null || !bin.equals(this.lastBinValidated)) {
                        callback.isBinAllowed(bin);

                        this.lastBinValidated = bin;
                    }
                }
            }

        });
        
        this.expiration.setOnLongClickListener(new PreventOnLongClickListener());
    }
    
    /**
     * Each getter returns the trimmed text of its field.
     */
    public String getCardNumber()
    {
        return ViewUtils.getTrimmedString(this.cardNumber);
    }
    
    public String getExpiration()
    {
        return ViewUtils.getTrimmedString(this.expiration);
    }
    
    public String getNameOnCard()
    {
        return ViewUtils.getTrimmedString(this.nameOnCard);
    }
    
    public String getNickName()
    {
        return ViewUtils.getTrimmedString(this.nickname);
    }
    
    public String getZip()
    {
        return ViewUtils.getTrimmedString(this.zip);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(ResourceIdsMain.dialogAddCard, container, false); 
    }
    
    /**
     * Implemented by the hosting activity; addCard is called on a valid submit, and isBinAllowed
     * is called for each new eight-character card prefix.
     */
    public interface AddCardInterface
    {
        void addCard(AddCardDialogFragment dialog, String nickName, String expiration, String zip, String nameOnCard, String cardNumber);

        void isBinAllowed(String bin);

        void isCardAllowed(String bin);

    }
}
