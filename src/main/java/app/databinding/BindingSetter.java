package app.databinding;

/**
 * Cloneable base for setters applied to a BindingUtils with an int.
 */
public abstract class BindingSetter implements Cloneable {
   public abstract void applyTo(BindingUtils bindingUtils, int i);
}
