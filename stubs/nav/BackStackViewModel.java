package nav;

import androidx.lifecycle.ViewModel;

/** Stand-in: navigation's NavControllerViewModel, built by ContextFunction's R8-merged variant 4; no job reaches it. */
public final class BackStackViewModel extends ViewModel {
}
