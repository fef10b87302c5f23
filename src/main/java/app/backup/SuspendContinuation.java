package app.backup;

import app.core2.PreferencesRepository;

/**
 * Continuation for PreferencesRepository.load; it records the resumed value and label.
 */
public final class SuspendContinuation extends R3.c_2 {
    public Object result;
    public int label;
    public final PreferencesRepository preferencesRepository;

    public SuspendContinuation(PreferencesRepository preferencesRepository, R3.c_2 continuation) {
        super(continuation);
        this.preferencesRepository = preferencesRepository;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed so the suspend function continues its state machine.
        this.label |= Integer.MIN_VALUE;
        // Resumes by calling load again with this object, which carries the saved state.
        return this.preferencesRepository.load(this);
    }
}
