package details;

import android.view.MenuItem;
import android.widget.PopupMenu;

/**
 * Stand-in: the record details menu's listener (not in the build yet), as app.stats.DispatchFunction's
 * kind 4, which no job reaches, sets it.
 */
public final class RecordMenuListener implements PopupMenu.OnMenuItemClickListener {
    public RecordMenuListener(DetailsFragment fragment) {
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        throw new UnsupportedOperationException();
    }
}
