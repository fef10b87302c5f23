package addskill;

/**
 * Hilt's injector for AddSkillFragment, which has nothing injected: the fragment component
 * implements it.
 */
public interface AddSkillFragmentInjector {
}
