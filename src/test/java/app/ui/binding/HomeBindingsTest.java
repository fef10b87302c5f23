package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jalvoto.skillapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeBindingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private View inflate(int layoutId) {
        context.setTheme(R.style.Theme_SkillApp);
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    @Test
    public void emptyListShowsTitleAndSubtitleOnceBound() {
        View view = inflate(R.layout.empty_list_layout);
        TitleSubtitleBinding binding = new TitleSubtitleBinding(view);
        assertSame(binding, view.getTag(R.id.dataBinding));

        binding.setTitle("No skills yet");
        binding.setSubtitle("Add one with the button");
        binding.executePendingBindings();
        assertEquals("No skills yet", binding.titleView.getText().toString());
        assertEquals("Add one with the button", binding.subtitleView.getText().toString());

        // A later change is bound by the rebind posted on the main thread.
        binding.setTitle("Nothing here");
        ShadowLooper.idleMainLooper();
        assertEquals("Nothing here", binding.titleView.getText().toString());
    }
}
