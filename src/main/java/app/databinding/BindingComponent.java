package app.databinding;

/**
 * The component a binding is built with. The app's binding adapters are all static, so it asks
 * nothing of its implementations, and the bindings are built with null.
 */
public interface BindingComponent {
}
