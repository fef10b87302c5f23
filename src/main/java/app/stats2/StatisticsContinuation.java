/*
 * Resume state for a suspended MappingCollector.emit call. k keeps the delivered value in result,
 * sets the top bit of resultFlags, and passes this continuation back into dao.emit with a null
 * first argument.
 */
package app.stats2;

import app.mapping.MappingCollector;

public final class StatisticsContinuation extends R3.c_2 {
    public Object result;
    public int resultFlags;
    public final MappingCollector dao;

    public StatisticsContinuation(MappingCollector mappingCollector, P3.d_2 continuation) {
        super(continuation);
        this.dao = mappingCollector;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.dao.emit(null, this);
    }
}
