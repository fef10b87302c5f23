package Y;

import app.databinding.BindingComponent;

/**
 * Stands for androidx.databinding.DataBindingComponent (the app's BindingComponent).
 */
public interface d_2 extends BindingComponent {
}
