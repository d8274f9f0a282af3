/*
 * Checks that a RecyclerItemClickListener built with one RecyclerView reports taps on the view it
 * is attached to. Two lists with fixed-height rows are laid out in a vertical LinearLayout, and
 * the listener, constructed with the one-row list, is added to the five-row list. A tap is
 * synthesised on row 3 of the larger list, and the test expects that row's view and position in
 * the callback.
 */
package com.mineto.taxbuddy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecyclerItemClickListenerTest {

    /**
     * Builds a list whose adapter makes rows TextViews 50 px high and binds nothing, so only
     * position and geometry matter.
     */
    private static RecyclerView list(Activity activity, final int rows) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return rows;
            }
        });
        return rv;
    }

    /** As in InvoicesFragment, the listener is built with another list than the one it is attached to. */
    @Test
    public void tapReportsTheRowOfTheTouchedList() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // With 100 px for one row and 300 px for five rows of 50 px, every row of both lists fits
        // and is laid out.
        RecyclerView clienti = list(activity, 1), fatture = list(activity, 5);
        root.addView(clienti, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        root.addView(fatture, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        activity.setContentView(root);
        // Idling runs the layout pass. Without it findViewHolderForAdapterPosition(3) would find
        // no holder.
        shadowOf(Looper.getMainLooper()).idle();
        // An array receives the callback's view and position from the anonymous class.
        final Object[] tapped = new Object[2];
        fatture.addOnItemTouchListener(new RecyclerItemClickListener(activity, clienti, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                tapped[0] = view;
                tapped[1] = position;
            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));

        View row = fatture.findViewHolderForAdapterPosition(3).itemView;
        // The coordinates are in the list's own space, since the events are dispatched straight to
        // it. Row 3 spans 150–200 px, so y is 175, and x is 5 px in from the left edge.
        float x = row.getLeft() + 5, y = (row.getTop() + row.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN and then UP 50 ms later at the same point form a short tap, not a long press.
        fatture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        fatture.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));

        // The list given to the constructor has only one row, so position 3 can only come from the
        // list that was touched.
        assertEquals(3, tapped[1]);
        assertSame(row, tapped[0]);
    }
}
