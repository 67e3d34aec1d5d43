/*
 * Adds nothing to BaseViewModel; every member it has is inherited.
 */
package com.renmenia.egift.presentation.product;

import com.renmenia.core.presentation.BaseViewModel;

public final class ProductViewModel extends BaseViewModel {
}
