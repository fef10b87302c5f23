package listpaging;

/**
 * Stand-in: a paged list's adapter (not in the build yet), as app.stats.DispatchFunction's kind 1,
 * which no job reaches, counts its items.
 */
public abstract class PagingAdapter {
    public abstract int getItemCount();
}
