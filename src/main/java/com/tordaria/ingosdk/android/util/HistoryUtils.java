/*
 * Fills the views of a transaction history row from TransactionData: date header text, load date
 * text, amount, sub-header, type label and a status indicator. For the indicator,
 * setImageViewDrawableBasedOnStateAndStatus calls getDrawableResourceForStateAndStatus, which
 * picks a drawable ID from state, status codes and server status. Two of the returned IDs act as
 * markers that show the calendar text or the progress spinner instead of an image. State 3 is read
 * through processingStatus and state 4 mostly through loadStatus; other states leave the date text
 * untouched and clear the indicator.
 */
package com.tordaria.ingosdk.android.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renmenia.greendotmobilesdk.ResourceIds;
import com.renmenia.greendotmobilesdk.StringRes;
import com.tordaria.ingosdk.android.http.json.model.TransactionData;
import com.tordaria.ingosdk.android.manager.IngoBranding;
import com.tordaria.ingosdk.android.manager.InstanceManager;
import com.tordaria.ingosdk.android.ui.view.CalendarTextView;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;

public final class HistoryUtils {

    /**
     * Month names come from DateFormatSymbols in the default locale and are indexed by the
     * zero-based Calendar.MONTH. The result has the form "<month name> <day>, <year>", with the
     * day not zero-padded.
     */
    public static String getDateHeaderString(Calendar calendarDate) {
        String [] monthNames = new DateFormatSymbols().getMonths();
        String month = monthNames[calendarDate.get(Calendar.MONTH)];
        int day = calendarDate.get(Calendar.DAY_OF_MONTH);
        int year = calendarDate.get(Calendar.YEAR);
        return month + " " + day + ", " + year;
    }

    /**
     * Returns -1 when no case matches. Pending codes 1000, 1005 and 1101 give the branded pending
     * image when one is configured and serverStatus is 200; otherwise they give historyCalendar
     * for 200 and historySpinner for any other server status. State 3 with 1014 or 1016 gives the
     * failure image, and state 4 with loadStatus 1011 gives the success image; each is branded if
     * named in IngoBranding and bundled otherwise.
     */
    private static int getDrawableResourceForStateAndStatus(Context context, int state, int processingStatus, int loadStatus, int serverStatus) {
        int returnResID = -1;

        if(state == 3) {
            if(processingStatus == 1000 || processingStatus == 1005) {
                if(serverStatus == 200) {
                    if(context != null && IngoBranding.getInstance() != null) {
                        String imageName = IngoBranding.getInstance().getTransactionHistoryPendingImage();
                        if (imageName != null && !imageName.isEmpty()) {
                            // A branded name is looked up at runtime among the host app's
                            // drawables. Returning here skips the calendar marker, so the caller
                            // shows this image instead of the day-of-month calendar.
                            int imageID = context.getResources().
                                    getIdentifier(imageName, "drawable", context.getPackageName());

                            return imageID;
                        }
                    }
                }
                returnResID = (serverStatus == 200) ? ResourceIds.historyCalendar : ResourceIds.historySpinner; // either showing pending calendar or spinner
            }
            else if(processingStatus == 1014 || processingStatus == 1016) { // failure indicator
                if(context != null && IngoBranding.getInstance() != null) {
                    String imageName = IngoBranding.getInstance().getFailureIndicatorImageSmall();
                    // A null or empty branded name falls back to the bundled failure drawable, as
                    // does a missing context or branding instance.
                    if (imageName == null || imageName.isEmpty()) {
                        returnResID = ResourceIds.historyFailure;
                    } else {
                        int imageID = context.getResources().
                                getIdentifier(imageName, "drawable", context.getPackageName());
                        returnResID = imageID;
                    }
                } else {
                    returnResID = ResourceIds.historyFailure;
                }
            }
            else if(processingStatus == 1101) {
                if(serverStatus == 200) {
                    if(context != null && IngoBranding.getInstance() != null) {
                        String imageName = IngoBranding.getInstance().getTransactionHistoryPendingImage();
                        if (imageName != null && !imageName.isEmpty()) {
                            int imageID = context.getResources().
                                    getIdentifier(imageName, "drawable", context.getPackageName());

                            return imageID;
                        }
                    }
                }
                returnResID = (serverStatus == 200) ? ResourceIds.historyCalendar : ResourceIds.historySpinner; // either showing pending calendar or spinner
            }
        }
        else if(state == 4) {
            if(loadStatus == 1000 || loadStatus == 1005) {
                if(serverStatus == 200) {
                    if(context != null && IngoBranding.getInstance() != null) {
                        String imageName = IngoBranding.getInstance().getTransactionHistoryPendingImage();
                        if (imageName != null && !imageName.isEmpty()) {
                            int imageID = context.getResources().
                                    getIdentifier(imageName, "drawable", context.getPackageName());

                            return imageID;
                        }
                    }
                }
                returnResID = (serverStatus == 200) ? ResourceIds.historyCalendar : ResourceIds.historySpinner; // either showing pending calendar or spinner
            }
            else if(loadStatus == 1011) { // success indicator
                if(context != null && IngoBranding.getInstance() != null) {
                    String imageName = IngoBranding.getInstance().getTransactionHistorySuccessImage();
                    if (imageName == null || imageName.isEmpty()) {
                        returnResID = ResourceIds.historySuccess;
                    } else {
                        int imageID = context.getResources().
                                getIdentifier(imageName, "drawable", context.getPackageName());
                        returnResID = imageID;
                    }
                } else {
                    returnResID = ResourceIds.historySuccess;
                }
            }
            else if(loadStatus == 1101) {
                if(serverStatus == 200) {
                    if(context != null && IngoBranding.getInstance() != null) {
                        String imageName = IngoBranding.getInstance().getTransactionHistoryPendingImage();
                        if (imageName != null && !imageName.isEmpty()) {
                            int imageID = context.getResources().
                                    getIdentifier(imageName, "drawable", context.getPackageName());

                            return imageID;
                        }
                    }
                }
                returnResID = (serverStatus == 200) ? ResourceIds.historyCalendar : ResourceIds.historySpinner; // either showing pending calendar or spinner
            }
        }

        return returnResID;
    }

    public static void populateDateTextViewWithDateString(TextView dateTextView, String dateString) {
        // A null, empty or unparseable string leaves the view's existing text in place, so a
        // recycled row can keep an earlier date.
        if(dateString != null && dateString.length() > 0) {
            Date date = DateUtils.dateFromISO8601DateString(dateString);
            if (date != null) {
                dateTextView.setText(DateUtils.getMonthTimeDisplayFromDate(date));
            }
        }
    }

    public static void populateLoadDateTextView(Context context, TextView dateTextView, TransactionData transaction, boolean isActivity) {
        // An empty override counts as absent. The chosen name gets its first character upper-cased
        // for the sentences built below.
        String fundingSource = InstanceManager.getBuildConfigs().getOverrideString("FUNDING_DESTINATION_NAME");
        if(fundingSource == null || TextUtils.isEmpty(fundingSource)){
            fundingSource =  context.getString(StringRes.fundingDestinationName);
        }
        fundingSource = fundingSource.substring(0, 1).toUpperCase() + fundingSource.substring(1);

        if(transaction.state == 3) {
            // For 1000 and 1005 this shows the expected load date, with the time label appended
            // only on the activity screen. Codes 1007, 1009 and 1010 show the pending-load
            // sentence with the funding name. Any other code shows the expected date.
            if(transaction.processingStatus == 1000 || transaction.processingStatus == 1005 ) {
                populateDateTextViewWithDateString(dateTextView, transaction.expectedLoadDate);
                if(isActivity) {
                    dateTextView.append(" ");
                    dateTextView.append(context.getString(StringRes.appendedTimeLabel));
                }
            } else if (transaction.processingStatus == 1009
                    || transaction.processingStatus == 1010
                    || transaction.processingStatus == 1007) {
                dateTextView.setText(String.format(context.getString(StringRes.pendingLoadFormat), fundingSource));
            } else {
                populateDateTextViewWithDateString(dateTextView, transaction.expectedLoadDate);
            }
        }
        else if(transaction.state == 4) {
            // Tests loadStatus for 1009 and 1010 but processingStatus for 1007, and a match shows
            // the pending-load sentence. loadStatus 1011 shows the actual load date; any other
            // value shows the expected date.
            if(transaction.loadStatus == 1009 || transaction.loadStatus == 1010 || transaction.processingStatus == 1007) {
                dateTextView.setText(String.format(context.getString(StringRes.pendingLoadFormat), fundingSource));
            } else if (transaction.loadStatus == 1011) { // show actual load date
                populateDateTextViewWithDateString(dateTextView, transaction.actualLoadDate);
            } else { //some other value, just show the expected load date
                populateDateTextViewWithDateString(dateTextView, transaction.expectedLoadDate);
            }
        }
    }

    public static void setImageViewDrawableBasedOnStateAndStatus(
            ImageView statusImageView,
            ProgressBar progressBar,
            CalendarTextView calendarTextView,
            int state,
            int processingStatus,
            int loadStatus,
            int serverStatus,
            Date tranDate) {

        Context sourceContext = statusImageView.getContext();

        // The returned ID decides which of the three views shows. The calendar marker shows the
        // day of the transaction date, the spinner marker shows the progress bar, and any other ID
        // is set as the image.
        int drawableResource = getDrawableResourceForStateAndStatus(sourceContext, state, processingStatus, loadStatus, serverStatus);
        if(drawableResource != -1) {
            if(drawableResource == ResourceIds.historyCalendar) {
                // populate and show calendar
                statusImageView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                calendarTextView.setVisibility(View.VISIBLE);

                // The day comes from tranDate in the default time zone. tranDate must be set
                // whenever the calendar marker can be returned, which is for pending codes with
                // serverStatus 200 and no branded pending image.
                Calendar calDate = Calendar.getInstance();
                calDate.setTime(tranDate);
                int date = calDate.get(Calendar.DAY_OF_MONTH);
                calendarTextView.setText(String.valueOf(date));
            } else if(drawableResource == ResourceIds.historySpinner) {
                // show activity spinner
                statusImageView.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                calendarTextView.setVisibility(View.INVISIBLE);
                calendarTextView.setText("");
            } else {
                // populate and show status image
                statusImageView.setImageResource(drawableResource);
                statusImageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                calendarTextView.setVisibility(View.INVISIBLE);
                calendarTextView.setText("");
            }
        } else {
            // When no case matches, the image is cleared and the other two views are hidden, but
            // the image view's visibility is left as it was.
            statusImageView.setImageDrawable(null);
            progressBar.setVisibility(View.INVISIBLE);
            calendarTextView.setVisibility(View.INVISIBLE);
        }
    }

    public static void setTransactionAmount(TextView amountTextView, TransactionData transaction) {
        long amount = 0;
        // Uses the first positive value among loadAmount, amount and userEnteredAmount, in that
        // order, as pennies. For example, loadAmount 0 with amount 2500 uses 2500. When none is
        // positive, the text shows the zero amount.
        if (transaction.loadAmount > 0) {
            amount = transaction.loadAmount;
        }
        else if (transaction.amount > 0) {
            amount = transaction.amount;
        }
        else if (transaction.userEnteredAmount > 0) {
            amount = transaction.userEnteredAmount;
        }

        String amountText = "$" + StringUtils.getDollarAmountStringFromPennyAmount(amount);
        amountTextView.setText(amountText);
    }

    public static void setTransactionSubHeader(TextView subHeaderTextView, TransactionData transaction) {
        // Only a non-blank last-four value writes "<funding name> ending in <digits>"; otherwise
        // the view keeps its existing text.
        if(transaction.lastFourDigitsOfCard != null && transaction.lastFourDigitsOfCard.trim().length() > 0) {
            String fundingSource = InstanceManager.getBuildConfigs().getOverrideString("FUNDING_DESTINATION_NAME");
            if(fundingSource == null || TextUtils.isEmpty(fundingSource)){
                fundingSource =  subHeaderTextView.getContext().getString(StringRes.fundingDestinationName);
            }
            fundingSource = fundingSource.substring(0, 1).toUpperCase() + fundingSource.substring(1);
            String subHeader = fundingSource +" ending in " + (transaction.lastFourDigitsOfCard != null ? transaction.lastFourDigitsOfCard : "");
            subHeaderTextView.setText(subHeader);
        }
    }

    public static void setTransactionType(TextView transactionTypeTextView, TransactionData transaction) {
        // setText receives a string resource ID. Each of 100, 200, 300 and 400 maps to its own
        // label, and every other value maps to the default label.
        if (transaction.mobileTransactionTypeId == 100) {
            transactionTypeTextView.setText(StringRes.typeLabel100);
        }
        else if (transaction.mobileTransactionTypeId == 200) {
            transactionTypeTextView.setText(StringRes.typeLabel200);
        }
        else if (transaction.mobileTransactionTypeId == 300) {
            transactionTypeTextView.setText(StringRes.typeLabel300);
        }
        else if (transaction.mobileTransactionTypeId == 400) {
            transactionTypeTextView.setText(StringRes.typeLabel400);
        }
        else {
            transactionTypeTextView.setText(StringRes.typeLabelDefault);
        }

    }

    public static void setTransactionHeader(TextView headerTextView, TransactionData transaction) {
        headerTextView.setText(transaction.statusMessage);
    }
}
