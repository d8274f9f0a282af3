package com.mineto.taxbuddy;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a tap or a long tap on the row under the touch, with its adapter position. Row and
 * position come from the RecyclerView that was touched (callers may pass another list to the
 * constructor). No event is consumed, so swipes still reach ItemTouchHelper.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onLongItemClick(View view, int position);
    }

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;
    private RecyclerView touched;

    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View row = rowUnder(e);
                if (row != null) RecyclerItemClickListener.this.listener.onItemClick(row, touched.getChildAdapterPosition(row));
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View row = rowUnder(e);
                if (row != null) RecyclerItemClickListener.this.listener.onLongItemClick(row, touched.getChildAdapterPosition(row));
            }
        });
    }

    private View rowUnder(MotionEvent e) {
        View row = touched == null ? null : touched.findChildViewUnder(e.getX(), e.getY());
        return row != null && touched.getChildAdapterPosition(row) != RecyclerView.NO_POSITION ? row : null;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        touched = rv;
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
