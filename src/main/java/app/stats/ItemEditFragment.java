package app.stats;

import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedDispatcherKt;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;

import app.base.BaseFragment;
import app.databinding.BoundViewHolder;
import kotlin.coroutines.EmptyCoroutineContext;
import app.util.TransitionUtils;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import kotlinx.coroutines.BuildersKt;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineStart;
import observers.CallbackObserver;
import permissions.PermissionRequester;
import com.jalvoto.skillapp.R;

/**
 * {@link BaseFragment} with an inline text field, a card and an editor layout, driven by a
 * {@link StatsViewModel}.
 *
 * <p>Concrete subclasses provide their own view bindings and view model via the
 * abstract members below.
 */
public abstract class ItemEditFragment extends BaseFragment {
    public PermissionRequester permissionRequester;


    public ItemEditFragment(int layoutId) {
        super(layoutId);
    }

    // ── Abstract accessors — overridden by each concrete subclass ──

    /** The text field; kept non-interactive by this class. */
    public abstract EditText findTextField(BoundViewHolder vh);

    /** The FAB, hidden on creation and faded out when the editor is shown. */
    public abstract ExtendedFloatingActionButton findFab(BoundViewHolder vh);

    /** Card hidden by {@link #onHide()} and shown by {@link #onShow()}. */
    public abstract MaterialCardView findCardView(BoundViewHolder vh);

    /** Container revealed when the editor is shown. */
    public abstract LinearLayout findEditorLayout(BoundViewHolder vh);

    /** View hidden when the editor is shown. */
    public abstract View findDisplayView(BoundViewHolder vh);

    /** Active ViewModel for this fragment. */
    public abstract StatsViewModel getViewModel();

    // ── Hooks — override for per-subclass behaviour ────────────────

    /**
     * Called by {@link #onMenuItemClicked} for the third handled menu item.
     * The default implementation does nothing.
     */
    public void onEditRequested() {}

    // ── Lifecycle ──────────────────────────────────────────────────

    @Override
    public void onBindingCreated(BoundViewHolder vh, Bundle savedInstanceState) {
        super.onBindingCreated(vh, savedInstanceState);

        // The FAB starts hidden. showEditor only fades its alpha, so nothing in this class makes
        // it visible again.
        findFab(vh).setVisibility(View.GONE);

        // setSingleLine also caps the field at one line and turns on horizontal scrolling, so the
        // next two calls must come after it for the two-line cap and wrapping to apply.
        findTextField(vh).setSingleLine(true);
        findTextField(vh).setMaxLines(2);
        findTextField(vh).setHorizontallyScrolling(false);

        // Make the text field non-interactive: no input type, no focus.
        EditText tv = findTextField(vh);
        // TYPE_NULL keeps the soft keyboard from opening for this field, and with both focus flags
        // off a tap cannot start editing.
        tv.setInputType(InputType.TYPE_NULL);
        tv.setFocusable(false);
        tv.setFocusableInTouchMode(false);
        tv.setSelection(0);
        tv.clearFocus();

        // Observers are bound to the view lifecycle owner, so they stop with the view, and a later
        // onViewCreated2 registers fresh ones.
        getViewModel().saveEvent.observe(getViewLifecycleOwner(), new CallbackObserver(new OwnerFunction(this, 0), 0));
        getViewModel().navigateUpEvent.observe(getViewLifecycleOwner(), new CallbackObserver(new OwnerFunction(this, 1), 0));
        getViewModel().goalPickerEvent.observe(getViewLifecycleOwner(), new CallbackObserver(new OwnerFunction(this, 2), 0));

        // Back presses go through this callback. With an owner it is removed along with the view;
        // without one it stays registered until it is removed explicitly.
        OnBackPressedDispatcherKt.addCallback(requireActivity().getOnBackPressedDispatcher(), getViewLifecycleOwner(), true,
                new DispatchFunction(0, this));
    }

    /**
     * The panel follows the view model's mode once the binding is assigned, from the first mode on.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LoadNamesTaskKt.loadNamesTask(this);
    }

    @Override
    public final boolean onMenuItemClicked(int itemId) {
        if (itemId == android.R.id.home) {
            StatsViewModel vm = getViewModel();
            if (vm.viewMode.getValue() == PanelMode.Edit) { vm.commitName(); }
            else { vm.navigateUpEvent.setValue(Unit.INSTANCE); }
            return true;
        }
        // Toggles edit mode.
        if (itemId == R.id.edit) {
            StatsViewModel vm = getViewModel();
            if (vm.viewMode.getValue() == PanelMode.Edit) vm.commitName();
            else vm.viewMode.setValue(PanelMode.Edit);
            return true;
        }
        if (itemId == R.id.delete) {
            onEditRequested();
            return true;
        }
        return false;
    }

    @Override
    public final void onHide() {
        // binding is null while no view exists, and hide and show then do nothing.
        if (binding != null) findCardView(binding).setVisibility(View.GONE);
    }

    @Override
    public final void onShow() {
        if (binding != null) findCardView(binding).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Transitions are set in onCreate so they are in place before the view is created and the
        // entry transition runs.
        setSharedElementEnterTransition(TransitionUtils.inflate(this, R.integer.details_duration_in));
        setSharedElementReturnTransition(TransitionUtils.inflate(this, R.integer.details_duration_out));
    }

    // ── Helpers ────────────────────────────────────────────────────

    /**
     * Switches to edit mode: keeps the text field non-interactive, retitles the first
     * menu item, reveals the editor layout, fades out the FAB, launches a
     * {@link HideInputAnimation} and hides the display view.
     */
    public final void showEditor(BoundViewHolder vh) {
        // Reapplies the non-interactive settings so the field stays uneditable after the switch to
        // edit mode.
        EditText textField = findTextField(vh);
        textField.setInputType(InputType.TYPE_NULL);
        textField.setFocusable(false);
        textField.setFocusableInTouchMode(false);
        textField.setSelection(0);
        textField.clearFocus();

        // A failed retitle, for example getItem on an empty menu, is captured and dropped, so the
        // editor still opens.
        try {
            Menu menu = this.menu;
            if (menu != null) {
                MenuItem item = menu.getItem(0);
                if (item != null) item.setTitle(R.string.edit);
            }
        } catch (Throwable t) {
            ResultKt.createFailure(t);
        }

        // One duration drives all three animations, which keeps the reveal, the FAB fade and
        // HideInputAnimation in step.
        long duration = getResources().getInteger(R.integer.details_duration_out);

        // The layout is made visible before animating so the change to alpha 1 and translationY 0
        // can be seen.
        findEditorLayout(vh).setVisibility(View.VISIBLE);
        findEditorLayout(vh).animate()
                .alpha(1f)
                .translationY(0)
                .setDuration(duration)
                .start();

        // Only alpha changes here; the FAB keeps its visibility and stays in the layout.
        findFab(vh).animate()
                .alpha(0f)
                .setDuration(duration)
                .start();

        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, c) -> HideInputAnimationKt.hideInputAnimation(duration, this, vh, textField, c));

        // The display view is hidden at once, without an animation.
        findDisplayView(vh).setVisibility(View.GONE);
    }
}
