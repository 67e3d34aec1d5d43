/*
 * Recomputes the edit-address fragment's isLoading flag whenever a watched observable changes. The
 * flag is true only when every ObservableBoolean in the list is true and the fragment also reports
 * that the address has changed.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.editaddress;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class EditAddressButtonCallback extends Observable.OnPropertyChangedCallback {
    public final List<ObservableBoolean> observables;
    public final EditAddressFragment fragment;

    public EditAddressButtonCallback(List<? extends ObservableBoolean> observables, EditAddressFragment fragment) {
        super();
        this.observables = (List<ObservableBoolean>) observables;
        this.fragment = fragment;
    }

    @Override
    public final void onPropertyChanged(Observable observable, int propertyId) {
        List<ObservableBoolean> observables = this.observables;
        boolean all = true;
        // The loop is skipped for an empty list, which leaves all true, so in that case
        // hasAddressChanged alone decides the flag.
        if ((!(observables instanceof Collection) || !observables.isEmpty())) {
            Iterator<ObservableBoolean> it = observables.iterator();
            while (it.hasNext()) {
                if (!it.next().get()) {
                    all = false;
                    break;
                }
            }
        }
        EditAddressFragment fragment = this.fragment;
        // all is tested first, so hasAddressChanged is called only when every observable is true;
        // for example, all true with an unchanged address gives false.
        fragment.isLoading.set(all && fragment.hasAddressChanged());
    }
}
