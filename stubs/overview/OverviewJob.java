package overview;

import domain.SelectedEntry;

import kotlin.jvm.functions.Function2;

/** Stand-in: the job ActionTask's kind 12 launches on the selected entry; no job reaches it yet. */
public final class OverviewJob implements Function2 {
    public OverviewJob(OverviewViewModel viewModel, SelectedEntry entry, Object continuation) {
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        throw new UnsupportedOperationException();
    }
}
