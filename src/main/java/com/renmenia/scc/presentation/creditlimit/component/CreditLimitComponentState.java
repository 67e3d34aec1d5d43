package com.renmenia.scc.presentation.creditlimit.component;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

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
    @NotNull
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(Boolean.FALSE);
}
