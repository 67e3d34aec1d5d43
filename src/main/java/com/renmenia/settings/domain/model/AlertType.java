package com.renmenia.settings.domain.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Numeric types are not in declaration order; OTHER is both a real type (12) and the lookup
 * fallback.
 */
public enum AlertType {
    DIRECT_DEPOSIT(43),
    REAL_TIME_PURCHASE_THRESHOLD(2),
    ATM_WITHDRAWAL_THRESHOLD(40),
    BALANCE_THRESHOLD(42),
    DAILY_BALANCE(41),
    OTHER(12),
    MARKETING(44);

    private final int type;

    /**
     * Companion object for finding AlertType by numeric type
     */
    public static final class AlertTypeFinder {
        /**
         * Find AlertType by numeric type
         *
         * @param type Numeric value
         * @return AlertType, defaults to OTHER if not found
         */
        @NotNull
        public final AlertType findByType(@Nullable Integer type) {
            for (AlertType alertType : AlertType.values()) {
                int t = alertType.getType();
                if (type != null && t == type) {
                    return alertType;
                }
            }
            // Null and unrecognized types both end here, so callers cannot tell them apart from a
            // genuine OTHER.
            return OTHER;
        }
    }

    /**
     * @param type Numeric identifier
     */
    AlertType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    @NotNull
    public static final AlertTypeFinder Companion = new AlertTypeFinder();
}
