/*
 * Recomputes one flag on the card-details fragment whenever a watched observable changes. It sets
 * the fragment's loadingState to true only when every ObservableBoolean in the list is true, and
 * also when the list is empty.
 */
package com.renmenia.featurecontrol.presentation.activatecard.entercarddetails;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class EnteringCardDetailsCallback extends Observable.OnPropertyChangedCallback {
    public final List<ObservableBoolean> observables;
    public final EnteringCardDetailsFragment fragment;

    public EnteringCardDetailsCallback(EnteringCardDetailsFragment fragment, List<? extends ObservableBoolean> observables) {
        super();
        this.fragment = fragment;
        // The unchecked cast lets the list be read as List<ObservableBoolean>; the same list
        // reference is kept, so later changes to it affect each check.
        this.observables = (List<ObservableBoolean>) observables;
    }

    @Override
    public final void onPropertyChanged(Observable observable, int propertyId) {
        boolean all;
        ObservableBoolean isLoading = this.fragment.loadingState;
        List<ObservableBoolean> observables = this.observables;
        // observables is always a Collection here, so this branch only short-circuits the empty
        // case, and the loop below would give the same true result.
        if ((observables instanceof Collection) && observables.isEmpty()) {
            all = true;
        } else {
            all = true;
            Iterator<ObservableBoolean> it = observables.iterator();
            while (it.hasNext()) {
                // Stops at the first false: with the values true, false, true the loop breaks at
                // the second and the flag is set to false.
                if (!it.next().get()) {
                    all = false;
                    break;
                }
            }
        }
        isLoading.set(all);
    }
}
