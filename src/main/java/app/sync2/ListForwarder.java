/*
 * Forwards each value it receives to SnackbarHelper.showRecordsSnackbar and returns Unit.
 */
package app.sync2;

import app.util.SnackbarHelper;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Function wrapper that hands each emitted list of records to the snackbar helper.
 */
public final class ListForwarder implements Function1 {
    public final int kind;
    public final SnackbarHelper consumer;

    public ListForwarder(SnackbarHelper consumer, int kind) {
        this.kind = kind;
        this.consumer = consumer;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both branches act alike, so kind does not change the outcome. A value that is not a List
        // fails the cast with ClassCastException before the helper is reached.
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                this.consumer.showRecordsSnackbar(list);
                return Unit.INSTANCE;
            default:
                List list2 = (List) obj;
                this.consumer.showRecordsSnackbar(list2);
                return Unit.INSTANCE;
        }
    }
}
