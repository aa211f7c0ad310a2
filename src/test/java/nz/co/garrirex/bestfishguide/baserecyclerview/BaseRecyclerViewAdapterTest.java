/*
 * Checks that the adapter gives each item class one view type number, numbered here in order of
 * first appearance. The heading class gets 0, the multiline class gets 1, and the repeated heading
 * reuses 0. `onCreateViewHolder` maps each number back to that class's holder. After `setItems`,
 * the multiline class keeps 1 even though it is now the only item, so types do not follow list
 * position.
 */
package nz.co.garrirex.bestfishguide.baserecyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nz.co.garrirex.bestfishguide.baserecyclerview.types.MultilineTextListItem;
import nz.co.garrirex.bestfishguide.baserecyclerview.types.SectionHeadingListItem;

@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerViewAdapterTest {

    @Test
    public void eachItemClassGetsOneViewTypeThatCreatesItsHolder() {
        List<BaseListItemType> items = new ArrayList<BaseListItemType>(Arrays.asList(
                new SectionHeadingListItem("a"),
                new MultilineTextListItem("b", MultilineTextListItem.Style.BODY),
                new SectionHeadingListItem("c")));
        BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(items);
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(1));
        assertEquals(0, adapter.getItemViewType(2));

        // Any ViewGroup on the Robolectric application can serve as the parent that holders
        // inflate into.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertTrue(adapter.onCreateViewHolder(parent, 0) instanceof SectionHeadingListItem.ViewHolder);
        assertTrue(adapter.onCreateViewHolder(parent, 1) instanceof MultilineTextListItem.ViewHolder);

        // Types stay the same when the list is replaced.
        adapter.setItems(new ArrayList<BaseListItemType>(Arrays.asList(
                new MultilineTextListItem("d", MultilineTextListItem.Style.BODY))));
        // This would be 0 if types were renumbered for each new list.
        assertEquals(1, adapter.getItemViewType(0));
    }
}
