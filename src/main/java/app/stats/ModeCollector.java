/*
 * Collects the item editor's mode flow and switches the ItemEditFragment's UI to match. Ordinal 0
 * restores the editor through showEditor. Ordinal 1 makes the text field editable and focused,
 * relabels the first menu item as save, fades and slides the editor layout, launches the input
 * animation coroutine and fades in the fab. equals and hashCode compare through
 * getFunctionDelegate, a reference to the fragment's switchToMode, so collectors for the same
 * fragment are equal.
 */
package app.stats;

import android.util.DisplayMetrics;

import android.content.Context;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwnerKt;
import app.databinding.BoundViewHolder;

import kotlin.Function;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.AdaptedFunctionReference;
import kotlin.jvm.internal.FunctionAdapter;
import kotlinx.coroutines.BuildersKt;
import ui.DisplayUtils;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowCollector;
import com.jalvoto.skillapp.R;

public final class ModeCollector implements FlowCollector, FunctionAdapter {
    public final ItemEditFragment owner;

    public ModeCollector(ItemEditFragment itemEditFragment) {
        this.owner = itemEditFragment;
    }

    @Override
    public final Function getFunctionDelegate() {
        return new AdaptedFunctionReference(2, this.owner, ItemEditFragment.class, "switchToMode", "switchToMode(Lcom/jalvoto/skillapp/shared/DetailsViewModel$Mode;)Lkotlin/Unit;", 12);
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        PanelMode mode = (PanelMode) obj;
        ItemEditFragment owner = this.owner;
        BoundViewHolder binding = owner.binding;
        // Emissions that arrive after the view is destroyed, when binding is null, are ignored.
        if (binding != null) {
            int ordinal = mode.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    // Any mode beyond the two known ordinals throws NoWhenBranchMatchedException.
                    throw new NoWhenBranchMatchedException();
                }
                EditText editText = owner.findTextField(binding);
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                // Places the cursor at the end of the existing text; for a 5-character name, it
                // goes after the 5th character.
                editText.setSelection(editText.getText().length());
                // Renaming the first menu item is best-effort; failures are swallowed
                try {
                    Menu menu = owner.menu;
                    if (menu != null) {
                        MenuItem item = menu.getItem(0);
                        if (item != null) {
                            item.setTitle(R.string.save);
                        }
                    }
                } catch (Throwable e) {
                    // The failure is wrapped and discarded, so it does not stop the rest of the
                    // switch.
                    ResultKt.createFailure(e);
                }
                // One resource duration drives the editor fade, the input animation and the fab
                // fade, which keeps them in step.
                long duration = owner.getResources().getInteger(R.integer.details_duration_in);
                ViewPropertyAnimator animator = owner.findEditorLayout(binding).animate().alpha(0.0F);
                // The context supplies display metrics for the slide. For example, densityDpi 480
                // over DENSITY_DEFAULT 160 gives 3, so the slide is 90 pixels before rounding.
                Context context = owner.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                // Slide by 30dp converted to pixels
                animator.translationY(DisplayUtils.round((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT * 30))
                        .setDuration(duration).start();
                // The coroutine runs in the fragment's lifecycle scope, so it is cancelled when
                // that lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> ShowInputAnimationKt.showInputAnimation(duration, owner, binding, editText, c));
                // The fab is made visible at zero alpha first, so its fade starts from
                // transparent.
                owner.findFab(binding).setVisibility(View.VISIBLE);
                owner.findFab(binding).setAlpha(0.0F);
                owner.findFab(binding).animate().alpha(1.0F).setDuration(duration).start();
            } else {
                owner.showEditor(binding);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality requires the other object to be both a FlowCollector and a FunctionAdapter.
        if ((obj instanceof FlowCollector) && (obj instanceof FunctionAdapter)) {
            return getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
