package androidx.databinding;

/**
 * The app's data binding component (written by the data binding compiler in an Android build):
 * empty, as all binding adapters are static.
 */
public interface DataBindingComponent {
}
