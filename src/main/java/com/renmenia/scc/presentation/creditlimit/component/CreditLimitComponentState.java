package com.renmenia.scc.presentation.creditlimit.component;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * All holders are final and non-null. Text starts empty except amountText, which starts at "$0",
 * and isLoading starts false.
 */
public final class CreditLimitComponentState {
    @NotNull
    public final MutableLiveData<String> title = new MutableLiveData<>("");
    @NotNull
    public final MutableLiveData<String> subtitle = new MutableLiveData<>("");
    @NotNull
    public final MutableLiveData<String> amountText = new MutableLiveData<>("$0");
    @NotNull
    public final MutableLiveData<String> hintText = new MutableLiveData<>("");
    @NotNull
    public final MutableLiveData<String> errorText = new MutableLiveData<>("");
    @NotNull
    public final MutableLiveData<String> buttonText = new MutableLiveData<>("");
    @NotNull
    public final MutableLiveData<String> noteText = new MutableLiveData<>("");
    @NotNull
    public final MutableLiveData<String> labelText = new MutableLiveData<>("");
    /** The funding note, the funds and the date the credit line load (and its pages) show. */
    @NotNull
    public final MutableLiveData<String> fundingInfoText = new MutableLiveData<>(""), submitHintText = new MutableLiveData<>(""),
            balanceText = new MutableLiveData<>(""), selectedDate = new MutableLiveData<>("");
    @NotNull
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(Boolean.FALSE);
    /** The highest limit the page allows (the set-limit page's funds); amounts typed above it are capped to it. */
    @NotNull
    public final MutableLiveData<java.math.BigDecimal> limitLiveData = new MutableLiveData<>();
    /** Whether the amount typed went past the highest limit. */
    @NotNull
    public final MutableLiveData<Boolean> error = new MutableLiveData<>(Boolean.FALSE);
    /** What the page does with each amount typed in the form's amount field (the binding hands it the field's text). */
    @Nullable
    public kotlin.jvm.functions.Function1<String, kotlin.Unit> onValueChanged;
}
