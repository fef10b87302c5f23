/*
 * Holds the views of a card layout with a toggle button, a label, an action menu button and a
 * second text line, plus three bindable values: expanded, selected and a SkillsStateHolder. The
 * constructor only stores the views it is handed; no setters or binding logic appear here, so
 * subclasses must supply them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import app.databinding.BindingComponent;
import app.databinding.BoundViewHolder;
import app.skills3.SkillsStateHolder;

public abstract class CardActionsBinding extends BoundViewHolder {
  /**
   * expanded and selected are plain public flags; writing them directly marks nothing dirty, since
   * no setter exists in this class.
   */
  public boolean expanded;

  public boolean selected;

  public SkillsStateHolder state;

  public final MaterialCardView cardView;

  public final ConstraintLayout constraintRoot;

  public final ImageButton toggleBtn;

  public final FrameLayout frameLayout;

  public final TextView labelText;

  public final ImageButton actionMenu;

  public final TextView secondText;

  public CardActionsBinding(final BindingComponent bindingComponent, final View root,
                            final MaterialCardView cardView, final ConstraintLayout constraintRoot,
                            final ImageButton actionButton, final FrameLayout frameLayout,
                            final TextView titlePlaceholder, final ImageButton imageButton,
                            final TextView descriptionText) {
    super(root, 4, bindingComponent);
    this.cardView = cardView;
    this.constraintRoot = constraintRoot;
    this.toggleBtn = actionButton;
    this.frameLayout = frameLayout;
    this.labelText = titlePlaceholder;
    this.actionMenu = imageButton;
    this.secondText = descriptionText;
  }
}
