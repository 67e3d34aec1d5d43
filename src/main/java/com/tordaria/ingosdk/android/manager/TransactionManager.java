package com.tordaria.ingosdk.android.manager;

import com.tordaria.ingosdk.android.http.json.model.Card;
import com.tordaria.ingosdk.android.http.json.response.PersistStatusResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The check deposit in progress: its transaction id, the card it goes to, the amount in pennies, the image
 * attempts made for it (the last one is current) and the fee options the server priced for it.
 */
public final class TransactionManager {

    /** Transaction type of a check deposit. */
    public static final int TRANSACTION_TYPE_CHECK = 1;

    private static TransactionManager instance = new TransactionManager();

    private String transactionId;
    private Card card;
    private long amount;
    private int transactionType = TRANSACTION_TYPE_CHECK;
    private final List<String> attemptIds = new ArrayList<>();
    private PersistStatusResponse persistStatusResponse;

    private TransactionManager() {
    }

    public static synchronized TransactionManager getInstance() {
        return instance;
    }

    /** Drops the deposit in progress. */
    public static synchronized void reset() {
        instance = new TransactionManager();
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public List<String> getAttemptIds() {
        return attemptIds;
    }

    /** The latest image attempt, or null before the first. */
    public String getCurrentTransactionAttemptId() {
        for (int i = attemptIds.size() - 1; i >= 0; i--) {
            if (attemptIds.get(i) != null) {
                return attemptIds.get(i);
            }
        }
        return null;
    }

    public PersistStatusResponse getPersistStatusResponse() {
        return persistStatusResponse;
    }

    public void setPersistStatusResponse(PersistStatusResponse persistStatusResponse) {
        this.persistStatusResponse = persistStatusResponse;
    }
}
