package skillgroup;

/**
 * Hilt's injector for SkillGroupFragment: the fragment component implements it.
 */
public interface SkillGroupFragmentInjector {
}
