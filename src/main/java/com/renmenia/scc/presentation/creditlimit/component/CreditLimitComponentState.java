package com.renmenia.scc.presentation.creditlimit.component;

import androidx.lifecycle.i0;

import org.jetbrains.annotations.NotNull;

/**
 * All holders are final and non-null. Text starts empty except amountText, which starts at "$0",
 * and isLoading starts false.
 */
public final class CreditLimitComponentState {
    @NotNull
    public final i0<String> title = new i0<>("");
    @NotNull
    public final i0<String> subtitle = new i0<>("");
    @NotNull
    public final i0<String> amountText = new i0<>("$0");
    @NotNull
    public final i0<String> hintText = new i0<>("");
    @NotNull
    public final i0<String> errorText = new i0<>("");
    @NotNull
    public final i0<String> buttonText = new i0<>("");
    @NotNull
    public final i0<String> noteText = new i0<>("");
    @NotNull
    public final i0<String> labelText = new i0<>("");
    @NotNull
    public final i0<Boolean> isLoading = new i0<>(Boolean.FALSE);
}
