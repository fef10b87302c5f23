package detail;

import androidx.fragment.app.Fragment;

/**
 * Stand-in: the skill detail screen (com.jalvoto.skillapp.ui.skilldetail.SkillDetailFragment,
 * which does not build yet) as ActionTask's kind 13, its delete confirmation, reads it; no job
 * reaches it yet.
 */
public abstract class SkillDetailFragment extends Fragment {
    public abstract SkillDetailViewModel getViewModel();
}
