/*
 * Robolectric tests for SideBar, PtrListView and WheelView, run in one Activity built by
 * Robolectric. Each test lays its view out through show, then feeds synthetic touches through
 * AppTest.touch and drag. It then checks the listener calls or the current item. Every drag is
 * followed by idling the main looper, so posted scroll or settle work has finished before anything
 * is asserted.
 */
package com.galnorex.takeout.view;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.galnorex.takeout.view.index.SideBar;
import com.galnorex.takeout.view.xlv.PtrListView;
import com.galnorex.takeout.widget.WheelView;
import com.galnorex.takeout.widget.adapters.NumericWheelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.galnorex.takeout.AppTest.drag;
import static com.galnorex.takeout.AppTest.touch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Makes the view the whole content at a fixed size and idles the main looper. Measure, layout
     * and posted runnables have then run before the test reads sizes or sends touches.
     */
    private View show(View view, int width, int height) {
        activity.setContentView(view, new ViewGroup.LayoutParams(width, height));
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /** AppTest.drag (DOWN, MOVEs by dy in 10 steps, UP), then the view settles. */
    private static void dragAndSettle(View view, float x, float y, float dy) {
        drag(view, x, y, dy);
        // Runs the work the drag posted. Without this step the assertions could see the view still
        // in motion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The 28 letters share the bar's height: a touch reports and shows the letter under it, UP hides it. */
    @Test
    public void sideBarLetterForTouch() {
        // 560 px shared by 28 letters gives each letter a band of 20 px.
        SideBar bar = (SideBar) show(new SideBar(activity, null), 30, 560);
        TextView overlay = new TextView(activity);
        bar.setTextView(overlay);
        final List<String> letters = new ArrayList<String>();
        bar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            public void onTouchingLetterChanged(String s) {
                letters.add(s);
            }
        });
        // y 5, 25 and 45 fall in bands 0, 1 and 2 (#, *, A). 47 stays in A and is not reported
        // again. 105 is band 5 (D) and 555 is band 27 (Z).
        for (float y : new float[]{5, 25, 45, 47, 105, 555}) {
            // Only the first touch is DOWN; the rest are MOVEs.
            touch(bar, y == 5 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 15, y);
        }
        assertEquals("[#, *, A, D, Z]", letters.toString());
        assertEquals("Z", overlay.getText().toString());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        touch(bar, MotionEvent.ACTION_UP, 15, 555);
        assertEquals(View.INVISIBLE, overlay.getVisibility());
    }

    /** A pull past the header refreshes, a short one or autoRefresh does not; the end of the list and the footer load more once at a time. */
    @Test
    public void ptrListRefreshAndLoadMore() {
        PtrListView list = new PtrListView(activity, null);
        final List<String> calls = new ArrayList<String>();
        list.setXListViewListener(new PtrListView.IXListViewListener() {
            public void onRefresh() {
                calls.add("refresh");
            }

            public void onLoadMore() {
                calls.add("more");
            }
        });
        String[] rows = new String[40];
        Arrays.fill(rows, "row");
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
        list.setPullLoadEnable(true);
        list.setAutoLoadEnable(true);
        show(list, 480, 800);

        // Per these assertions, a 100 px pull does not get past the header but a 300 px pull does.
        dragAndSettle(list, 100, 100, 100);
        assertEquals("[]", calls.toString());
        dragAndSettle(list, 100, 100, 300);
        assertEquals("[refresh]", calls.toString());
        // Ends the running refresh, so the check that follows shows autoRefresh itself does not
        // call onRefresh.
        list.stopRefresh();
        list.autoRefresh();
        assertEquals("[refresh]", calls.toString());
        list.stopRefresh();

        // Two upward drags of 600 px each carry the 40 rows to the end, and together they give a
        // single onLoadMore.
        dragAndSettle(list, 100, 700, -600);
        dragAndSettle(list, 100, 700, -600);
        assertEquals("[refresh, more]", calls.toString());
        // Ends the load, so the footer can start the next one.
        list.stopLoadMore();
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        // The footer is the last item of the HeaderViewListAdapter wrapping the ArrayAdapter, and
        // its first child is the clickable part.
        View footer = ((ViewGroup) adapter.getView(adapter.getCount() - 1, null, list)).getChildAt(0);
        footer.performClick();
        // This second click comes while the first click's load is unfinished, with no
        // stopLoadMore, so it adds no call.
        footer.performClick();
        assertEquals("[refresh, more, more]", calls.toString());
    }

    /** A drag moves the current item by the items passed, snapping to the nearest, and stops at both ends. */
    @Test
    public void wheelCurrentItemAfterDrag() {
        WheelView wheel = new WheelView(activity, null);
        // 9 to 21 gives 13 items: index 0 is "09点" and index 12 is "21点".
        NumericWheelAdapter adapter = new NumericWheelAdapter(activity, 9, 21, "%02d点");
        wheel.setViewAdapter(adapter);
        show(wheel, 200, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Drag distances are measured in fifths of the laid-out height, each taken as one item.
        float item = wheel.getHeight() / 5f;

        // An upward drag of 2.4 items from item 0 snaps to 2 ("11点"). A drag of 1.6 back from 2
        // leaves 0.4, which snaps to 0.
        dragAndSettle(wheel, 100, 200, -2.4f * item);
        assertEquals("11点", adapter.getItemText(wheel.getCurrentItem()));
        dragAndSettle(wheel, 100, 200, 1.6f * item);
        assertEquals("09点", adapter.getItemText(wheel.getCurrentItem()));
        // Dragging 3 items down from item 0 stays at the first item. A 20-item upward drag stops
        // at the last item, 12.
        dragAndSettle(wheel, 100, 200, 3 * item);
        assertEquals(0, wheel.getCurrentItem());
        dragAndSettle(wheel, 100, 100, -20 * item);
        assertEquals("21点", adapter.getItemText(wheel.getCurrentItem()));
    }
}
