package detail;

import kotlinx.coroutines.CoroutineScope;

/** Stand-in: the view model ActionTask's kind 13 reads through SkillDetailFragment; no job reaches it yet. */
public final class SkillDetailViewModel {
    public SkillState skillState;
    public CoroutineScope scope;

    /** The holder of the loaded skill's state flow c. */
    public static final class SkillState {
        public Object c;
    }
}
