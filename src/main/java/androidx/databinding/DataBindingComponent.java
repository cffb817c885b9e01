package androidx.databinding;

/**
 * The component the binding classes receive; the app's binding adapters are all static, so it
 * offers no getters.
 */
public interface DataBindingComponent {
}
