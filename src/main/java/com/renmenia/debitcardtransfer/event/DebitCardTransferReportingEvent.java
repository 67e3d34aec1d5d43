/*
 * Analytics event for the debit card transfer flow, serialized by Gson through the @SerializedName
 * keys on its fields. Callers fill the fields through the setters, and the event reaches analytics
 * through the shared CommonEvent type. Each flag is a boxed Boolean, so a flag that was never set
 * stays null and is not the same as false.
 */
package com.renmenia.debitcardtransfer.event;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.renmenia.core.analytics.CommonEvent;

@Keep
public final class DebitCardTransferReportingEvent extends CommonEvent {
    /**
     * The JSON key comes from the annotation, not the field name, so a Java field can be renamed
     * without changing the output, but changing a key string changes what analytics receives.
     */
    @SerializedName("Value")
    private String value;
    @SerializedName("IFT_type")
    private String iftType;
    @SerializedName("AddCVV")
    private Boolean addCvv;
    @SerializedName("Continue")
    private Boolean tapContinue;
    @SerializedName("CancelTransfer")
    private Boolean cancelTransfer;

    public DebitCardTransferReportingEvent() {
        // Every instance passes the same fixed event name to CommonEvent; only the field values
        // differ between events.
        super("Debit_Card_Transfer");
    }

    public final void setAddCvv(Boolean addCvv) {
        this.addCvv = addCvv;
    }

    public final String getValue() {
        return this.value;
    }

    public final Boolean getAddCvv() {
        return this.addCvv;
    }

    public final void setTapContinue(Boolean tapContinue) {
        this.tapContinue = tapContinue;
    }

    public final void setIftType(String iftType) {
        this.iftType = iftType;
    }

    public final String getIftType() {
        return this.iftType;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final void setCancelTransfer(Boolean cancelTransfer) {
        this.cancelTransfer = cancelTransfer;
    }

    public final Boolean getCancelTransfer() {
        return this.cancelTransfer;
    }

    public final Boolean getTapContinue() {
        return this.tapContinue;
    }
}
