package nz.co.garrirex.bestfishguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import nz.co.garrirex.bestfishguide.screens.MainActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void startShowsThreeTabsAndTheFishList() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Recipes", pager.getAdapter().getPageTitle(1));

        RecyclerView fishList = (RecyclerView) pager.getChildAt(1);
        List<String> texts = Screens.texts(fishList);
        assertTrue(texts.toString(), texts.contains("Snapper"));
        Screens.screenshot(activity, "main");
    }
}
