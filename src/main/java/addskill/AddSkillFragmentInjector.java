package addskill;

/**
 * Hilt's injector for AddSkillFragment: the fragment component implements it.
 */
public interface AddSkillFragmentInjector {
}
