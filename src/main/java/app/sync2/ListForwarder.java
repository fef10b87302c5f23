package app.sync2;

import adapters.ItemsAdapter;

import functions.Function1;

import runtime.Unit;

import java.util.List;

/**
 * Function wrapper that hands each emitted list to an adapter.
 */
public final class ListForwarder implements Function1 {
    public final int kind;
    public final ItemsAdapter consumer;

    public ListForwarder(ItemsAdapter consumer, int kind) {
        this.kind = kind;
        this.consumer = consumer;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both kinds do the same thing: the value is cast to a List and passed unchanged to the
        // consumer.
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                this.consumer.submit(list);
                return Unit.INSTANCE;
            default:
                List list2 = (List) obj;
                this.consumer.submit(list2);
                return Unit.INSTANCE;
        }
    }
}
