/*
 * A date picker dialog for a card expiration that shows only month and year, writes the choice as
 * MM/YY into a target text view, and can then move focus to a second view. The factory keeps
 * direct references to both views and also stores their ids in the arguments, because a recreated
 * fragment loses its fields but keeps its arguments. When the fields are null, onDateSet looks the
 * views up again through restoreTextViews and findRestoredView. onCreateDialog opens the picker
 * two years ahead of today and hides the day column by reflection.
 */
package com.tordaria.ingosdk.android.ui.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.tordaria.ingosdk.android.util.Logger;
import com.tordaria.ingosdk.android.util.ViewUtils;

import java.lang.reflect.Field;
import java.util.Calendar;

public final class CardExpirationDatePickerDialogFragment
    extends DialogFragment
    implements DatePickerDialog.OnDateSetListener
{
    
    private static final Logger logger = new Logger(CardExpirationDatePickerDialogFragment.class);
    /**
     * Argument keys for the view ids that are used to find the views again after the fragment is
     * recreated.
     */
    private static final String ARG_OUTPUT_VIEW_ID = "outputTextViewId";
    private static final String ARG_NEXT_FOCUS_VIEW_ID = "nextFocusTextViewId";
    
    private TextView outputTextView;
    private TextView nextFocusTextView;

    public static CardExpirationDatePickerDialogFragment createCardExpirationDatePickerDialogFragment(
            TextView outputTextView, TextView nextFocusTextView)
    {
        CardExpirationDatePickerDialogFragment cedpdf;
        
        cedpdf = new CardExpirationDatePickerDialogFragment();
        cedpdf.setOutputTextView(outputTextView);
        cedpdf.setNextFocusTextView(nextFocusTextView);
        Bundle args = new Bundle();
        // A null view stores no id, so restoreTextViews later reads View.NO_ID for it.
        if(outputTextView != null)
        {
            args.putInt(ARG_OUTPUT_VIEW_ID, outputTextView.getId());
        }
        if(nextFocusTextView != null)
        {
            args.putInt(ARG_NEXT_FOCUS_VIEW_ID, nextFocusTextView.getId());
        }
        cedpdf.setArguments(args);
        
        return cedpdf;
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Calendar calendar;
        int year;
        int month;
        int day;
        DatePickerDialog dialog;
        
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Opens on the same month and day two years ahead; DatePickerDialog takes zero-based
        // months, just as Calendar.MONTH returns them.
        dialog = new DatePickerDialog(this.getActivity(), this, year + 2, month, day);
        
        try
        {
            /*
             * Hide the day field via reflection; any failure is only logged
             */
            //retrieve the underlying DatePicker object
            DatePicker datePicker;
            
            
            // The day view is found by its private field name. If neither name exists on the
            // running Android version, nothing is hidden, and any exception is only logged, so the
            // dialog still opens with a day column.
            datePicker = this.retrieveDatePickerFromDatePickerDialog(dialog);
            
            //for all fields in DatePicker of type Field
            for(Field field : datePicker.getClass().getDeclaredFields())
            {
                //check if DatePicker object has a Field with the name of 'mDaySpinner' or 'mDayPicker'
                if(field.getName().equals("mDaySpinner") || field.getName().equals("mDayPicker"))
                {
                    //set accessible to true so we can access private fields
                    field.setAccessible(true);
                    ((View)field.get(datePicker)).setVisibility(View.GONE);
                }
            }
        }
        catch(Exception e)
        {
            logger.error(e.toString(), e);
        }
        
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int chosenMonth, int day)
    {
        String sb;
        int month;
        
        // DatePicker months are zero-based, so 0 means January.
        month = chosenMonth + 1;
        sb = String.valueOf(month);
        //output needs to be MM/YY
        if(chosenMonth < 9)
        {
            sb = new StringBuilder().append("0").append(String.valueOf(month)).toString();
        }
        sb += "/" + year;
        // Shortens the year to two digits by removing "/20": "03/2027" becomes "03/27".
        sb = sb.replace("/20", "/");
        
        // After recreation the view fields are null, so they are looked up again from the stored
        // ids; if the output view still cannot be found, the chosen date is dropped.
        if(this.outputTextView == null)
        {
            this.restoreTextViews();
        }
        if(this.outputTextView == null)
        {
            return;
        }
        this.outputTextView.setText(sb);
        //once a date is set, move focus to the next text field if one was given
        if(this.nextFocusTextView != null)
        {
            ViewUtils.requestFocusForView(this.nextFocusTextView);
        }
    }
    
    /**
     * Returns the dialog's own DatePicker, whose private fields onCreateDialog inspects.
     */
    private DatePicker retrieveDatePickerFromDatePickerDialog(DatePickerDialog datePickerDialog)
        throws IllegalArgumentException, IllegalAccessException
    {
        DatePicker datePicker;
        
        datePicker = datePickerDialog.getDatePicker();
        
        return datePicker;
    }
    
    private void restoreTextViews()
    {
        Bundle args = this.getArguments();
        // Without arguments or an attached activity there is nothing to search, so both fields
        // stay null.
        if(args == null || this.getActivity() == null)
        {
            return;
        }
        View output = this.findRestoredView(args.getInt(ARG_OUTPUT_VIEW_ID, View.NO_ID));
        // instanceof also rejects null, so a view that is not found leaves its field unchanged.
        if(output instanceof TextView)
        {
            this.outputTextView = (TextView) output;
        }
        View next = this.findRestoredView(args.getInt(ARG_NEXT_FOCUS_VIEW_ID, View.NO_ID));
        if(next instanceof TextView)
        {
            this.nextFocusTextView = (TextView) next;
        }
    }
    
    /**
     * The text views may sit in another dialog fragment's window (the add card dialog), which the
     * activity's own findViewById does not reach, so the fragments' views are searched too.
     */
    private View findRestoredView(int id)
    {
        View view = this.getActivity().findViewById(id);
        // The activity's hierarchy is searched first; each fragment's view is then searched only
        // while nothing has been found, so the first match wins.
        for(Fragment fragment : this.getParentFragmentManager().getFragments())
        {
            if(view == null && fragment.getView() != null)
            {
                view = fragment.getView().findViewById(id);
            }
        }
        return view;
    }
    
    private void setOutputTextView(TextView editText)
    {
        this.outputTextView = editText;
    }

    public void setNextFocusTextView(TextView nextFocusTextView) {
        this.nextFocusTextView = nextFocusTextView;
    }
}
