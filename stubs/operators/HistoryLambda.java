package operators;

import kotlin.jvm.functions.Function3;

import usecase.GetHistory;

/** Stand-in: the history transform ActionTask's kind 5 builds (HistoryViewModel builds its history itself); no job reaches it. */
public final class HistoryLambda implements Function3 {
    public HistoryLambda(int kind, Object captured, GetHistory getHistory) {
    }

    @Override
    public Object invoke(Object collector, Object value, Object continuation) {
        throw new UnsupportedOperationException();
    }
}
