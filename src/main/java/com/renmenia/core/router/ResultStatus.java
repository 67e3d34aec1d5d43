/*
 * Three-way result: success, failure, or cancellation.
 */
package com.renmenia.core.router;

public enum ResultStatus{SUCCESS, FAILED, CANCEL}
