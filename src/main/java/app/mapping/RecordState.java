package app.mapping;

import kotlin.collections.EmptyList;

import java.util.List;

public abstract class RecordState {
    /**
     * States that don't override this all return the same empty list.
     */
    public List getRecords() {
        return EmptyList.INSTANCE;
    }
}
