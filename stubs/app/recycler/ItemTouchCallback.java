package app.recycler;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in: RecyclerView's ItemTouchHelper.Callback under the name the app extends it by, with the
 * scroll-speed cache its subclass's constructor sets and onChildDraw without the action state its
 * subclass overrides (handed the library's call).
 */
public abstract class ItemTouchCallback extends ItemTouchHelper.Callback {
    public int cachedMaxScrollSpeed;

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The library's default translation of the item view is dropped; only the subclass draws.
        onChildDraw(canvas, recyclerView, viewHolder, dX, dY, isCurrentlyActive);
    }

    public abstract void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);
}
