/*
 * Property-change callback that recomputes the fragment's isFormValid from a list of
 * ObservableBoolean flags each time any watched property fires. It returns false at the first
 * unset flag, and an empty list counts as valid.
 */
package com.renmenia.linkaccount.presentation.debitcard;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Sets the fragment's form-valid flag when every watched flag is set.
 */
public final class DebitCardValidationCallback extends Observable.OnPropertyChangedCallback {
  public final LinkDebitCardDetailsFragment fragment;

  public final List<ObservableBoolean> flags;

  @Override
  public void onPropertyChanged(Observable sender, int propertyId) {
    ObservableBoolean isFormValid = fragment.isFormValid;
    List allFlags = flags;
    boolean allSet;
    // An empty list skips the loop and sets the form valid.
    if (!(allFlags instanceof Collection) || !((Collection)allFlags).isEmpty()) {
      Iterator iterator = allFlags.iterator();
      do {
        if (iterator.hasNext()) {
          Object flag = iterator.next();
          boolean flagSet = ((Boolean)((ObservableBoolean)flag).get()).booleanValue();
          // For example, flags [true, false, true] stop at the second entry and set isFormValid to
          // false.
          if (flagSet)
            continue;
          allSet = false;
          break;
        }
        allSet = true;
        break;
      } while (true);
    } else {
      allSet = true;
    }
    isFormValid.set(allSet);
  }

  public DebitCardValidationCallback(LinkDebitCardDetailsFragment fragment, List<? extends ObservableBoolean> flags) {
    this.fragment = fragment;
    // The list is kept as given, so later changes to it take effect on the next callback.
    this.flags = (List<ObservableBoolean>) flags;
  }
}
