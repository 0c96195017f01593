package androidx.databinding;

/**
 * The component interface that the data-binding compiler would generate for the app (it does not
 * run in this build). The app's binding adapters are static, so it declares no getters.
 */
public interface DataBindingComponent {
}
