/*
 * IDV and payment success or failure outcomes, or cancellation.
 */
package com.renmenia.core.router;

public enum VerificationResult{IDVSUCCESS, IDVFAILED, PAYMENTSUCCESS, PAYMENTFAILED, CANCEL}
