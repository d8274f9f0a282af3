// Stand-in for StepIndicator (com.layer_net.stepindicator, not served by any registry): a row of numbered circles,
// one per step, joined by a line; the steps up to the current one are filled.
package com.layer_net.stepindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StepIndicator extends View {
    private static final int DONE = Color.rgb(63, 81, 181), TODO = Color.rgb(189, 189, 189);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private int stepsCount = 1;
    private int current;

    /**
     * The attribute set goes only to View, and no custom XML attributes are read, so colours and
     * sizes are fixed. The library's view takes such settings from styled attributes.
     */
    public StepIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
    }

    public void setStepsCount(int stepsCount) {
        this.stepsCount = stepsCount;
        invalidate();
    }

    public void setCurrentStepPosition(int position) {
        current = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.round(40 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 12 * density, cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = getPaddingLeft() + radius * 1.2f, span = getWidth() - getPaddingRight() - radius * 1.2f - left;
        float gap = stepsCount > 1 ? span / (stepsCount - 1) : 0;
        paint.setStrokeWidth(2 * density);
        for (int i = 0; i < stepsCount; i++) {
            float cx = stepsCount > 1 ? left + i * gap : getWidth() / 2f;
            paint.setColor(i <= current ? DONE : TODO);
            if (i > 0) canvas.drawLine(cx - gap + radius, cy, cx - radius, cy, paint);
            canvas.drawCircle(cx, cy, i == current ? radius * 1.2f : radius, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(String.valueOf(i + 1), cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
