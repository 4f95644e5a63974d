package androidx.databinding;

/**
 * What the Android data-binding build would generate into the app: the component that binding
 * adapters with instance methods are read from. The app's layouts use none, so it is empty.
 */
public interface DataBindingComponent {
}
