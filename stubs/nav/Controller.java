package nav;

/** Stand-in: navigation's NavController as ContextFunction's R8-merged variant 10 finds it in a view tag; no job reaches it. */
public final class Controller {
}
