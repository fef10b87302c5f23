/*
 * Carries two repositories, typed as Object and fixed at construction; a caller that casts to the
 * wrong type gets a ClassCastException only when it reads the field.
 */
package app.core2;

/**
 * The skill and group repositories a view model reads from; callers cast each to its type.
 */
public final class Repositories {
    public final Object skillRepository;

    public final Object groupRepository;

    public Repositories(Object skillRepository, Object groupRepository) {
        this.skillRepository = skillRepository;
        this.groupRepository = groupRepository;
    }
}
