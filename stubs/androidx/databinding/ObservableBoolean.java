/*
 * Stand-in for androidx.databinding.ObservableBoolean (databinding-runtime, not served by any
 * registry): a boolean that notifies its callbacks when set to a different value. Built with
 * dependencies, it notifies whenever any of them changes (the project combines form-field flags so).
 */
package androidx.databinding;

public class ObservableBoolean extends BaseObservable {
    private boolean mValue;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    /** An ObservableBoolean that notifies its own callbacks whenever one of the dependencies changes. */
    public ObservableBoolean(Observable... dependencies) {
        if (dependencies != null) {
            OnPropertyChangedCallback relay = new OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    notifyChange();
                }
            };
            for (Observable dependency : dependencies) {
                dependency.addOnPropertyChangedCallback(relay);
            }
        }
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
