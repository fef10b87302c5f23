package workimpl;

import android.content.Context;

import androidx.work.Configuration;

import java.util.List;

/** Stand-in: WorkManager's WorkManagerImpl with the fields ActionTask's kinds 2 and 3 read; no job reaches it. */
public final class WorkManagerImpl {
    public Context m;
    public Configuration n;
    public WorkDatabase o;
    public List q;
}
