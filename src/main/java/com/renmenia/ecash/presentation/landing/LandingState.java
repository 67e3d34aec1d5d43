/*
 * Models the landing screen as one of two states. Initial is a field-less singleton; Success
 * carries whether deposits are supported through the app and through a card. Success compares by
 * value on both flags, so two separately built results with the same flags are equal.
 */
package com.renmenia.ecash.presentation.landing;

import org.jetbrains.annotations.NotNull;

public interface LandingState {

    /**
     * Initial does not override equals, so two instances are equal only if they are the same
     * object; compare against INSTANCE.
     */
    public final class Initial implements LandingState {
        @NotNull
        public static final Initial INSTANCE = new Initial();
    }

    public final class Success implements LandingState {
        public final boolean isSupportDepositWithApp;
        public final boolean isSupportDepositWithCard;

        /**
         * The card flag comes first in the parameter list even though the app field is declared
         * first, so call sites must pass (card, app).
         */
        public Success(boolean isSupportDepositWithCard, boolean isSupportDepositWithApp) {
            this.isSupportDepositWithCard = isSupportDepositWithCard;
            this.isSupportDepositWithApp = isSupportDepositWithApp;
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Success)) {
                return false;
            }
            Success success = (Success) obj;
            return this.isSupportDepositWithCard == success.isSupportDepositWithCard && this.isSupportDepositWithApp == success.isSupportDepositWithApp;
        }

        @Override // java.lang.Object
        public int hashCode() {
            // The hash is built from the two flags as 0 or 1, with the card flag weighted by 31.
            // Card true and app false gives 31; both true gives 32; both false gives 0.
            return (this.isSupportDepositWithCard ? 1 : 0) * 31 + (this.isSupportDepositWithApp ? 1 : 0);
        }

        @Override // java.lang.Object
        @NotNull
        public String toString() {
            return "Success(isSupportDepositWithCard=" + this.isSupportDepositWithCard + ", isSupportDepositWithApp=" + this.isSupportDepositWithApp + ")";
        }
    }
}
