package w0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stands for androidx.recyclerview.widget.RecyclerView.ViewHolder: view is its itemView.
 */
public abstract class r0_2 extends RecyclerView.ViewHolder {
    public final View view;

    public r0_2(View view) {
        super(view);
        this.view = view;
    }
}
