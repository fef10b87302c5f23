package skillrecords;

/**
 * Hilt's injector for SkillDetailFragment: the fragment component implements it.
 */
public interface SkillDetailFragmentInjector {
}
