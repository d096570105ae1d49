// Stands in for the androidx.databinding runtime (not served): DataBindingComponent.
package androidx.databinding;

/**
 * Holder of instance binding adapters. The app's adapters are all static, so no component ever
 * carries any; the type is passed through inflate and bind as the runtime does.
 */
public interface DataBindingComponent {
}
