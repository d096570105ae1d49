// Stands in for the androidx.databinding runtime (not served): ObservableBoolean.
package androidx.databinding;

/**
 * A boolean whose observers are told when set changes its value.
 */
public class ObservableBoolean extends BaseObservable {
    private boolean mValue;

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
