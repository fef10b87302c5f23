package app.mapping;

import M3.s_2;

import java.util.List;

public abstract class RecordState {
    /**
     * States that don't override this all return the same s_2.c list.
     */
    public List getRecords() {
        return s_2.c;
    }
}
