// Stand-in for SimpleTooltip (io.github.douglasjunior.androidSimpleTooltip, not served by any registry): shows its
// text in a popup placed beside the anchor view, dismissed by a touch inside or outside as the builder asks.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip {

    public interface OnDismissListener {
        void onDismiss(SimpleTooltip tooltip);
    }

    private final Builder builder;
    private final PopupWindow popup;

    private SimpleTooltip(final Builder b) {
        builder = b;
        TextView text = new TextView(b.context);
        int pad = Math.round(8 * b.context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText(b.text);
        text.setTextColor(b.textColor);
        if (b.maxWidthRes != 0) text.setMaxWidth(b.context.getResources().getDimensionPixelSize(b.maxWidthRes));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.rgb(48, 48, 48));
        background.setCornerRadius(pad / 2f);
        text.setBackground(background);
        popup = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, b.focusable);
        popup.setOutsideTouchable(b.dismissOnOutsideTouch);
        popup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean outside = event.getAction() == MotionEvent.ACTION_OUTSIDE;
                if (outside ? builder.dismissOnOutsideTouch : event.getAction() == MotionEvent.ACTION_DOWN && builder.dismissOnInsideTouch) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (builder.onDismissListener != null) builder.onDismissListener.onDismiss(SimpleTooltip.this);
            }
        });
    }

    /** Places the popup on the builder's side of the anchor: start, end, top or (else) bottom. */
    public void show() {
        View anchor = builder.anchorView;
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = content.getMeasuredWidth(), h = content.getMeasuredHeight();
        int[] at = new int[2];
        anchor.getLocationOnScreen(at);
        int x = at[0] + (anchor.getWidth() - w) / 2, y = at[1] + anchor.getHeight();
        int side = Gravity.getAbsoluteGravity(builder.gravity, anchor.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (side == Gravity.LEFT || side == Gravity.RIGHT) {
            x = side == Gravity.LEFT ? at[0] - w : at[0] + anchor.getWidth();
            y = at[1] + (anchor.getHeight() - h) / 2;
        } else if ((builder.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
            y = at[1] - h;
        }
        popup.showAtLocation(anchor.getRootView(), Gravity.NO_GRAVITY, Math.max(x, 0), Math.max(y, 0));
    }

    public void dismiss() {
        // The tooltip can be shown again after this. SimpleTooltip marks it dismissed, so a later
        // show() throws IllegalArgumentException.
        if (popup.isShowing()) popup.dismiss();
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text;
        private int textColor = Color.WHITE;
        private int gravity = Gravity.BOTTOM;
        private int maxWidthRes;
        private boolean focusable;
        private boolean dismissOnInsideTouch = true;
        private boolean dismissOnOutsideTouch = true;
        private OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /** A dimension resource. */
        public Builder maxWidth(int maxWidthRes) {
            this.maxWidthRes = maxWidthRes;
            return this;
        }

        public Builder focusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        /** The stand-in draws no overlay, so the screen behind always shows through. */
        public Builder transparentOverlay(boolean transparentOverlay) {
            return this;
        }

        public Builder dismissOnInsideTouch(boolean dismiss) {
            dismissOnInsideTouch = dismiss;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismiss) {
            dismissOnOutsideTouch = dismiss;
            return this;
        }

        /** The stand-in does not block the screen behind the tooltip: a touch there only dismisses it (when asked). */
        public Builder modal(boolean modal) {
            return this;
        }

        public Builder onDismissListener(OnDismissListener listener) {
            onDismissListener = listener;
            return this;
        }

        public SimpleTooltip build() {
            // Nothing is checked here, so a missing anchor view fails only when show() reads it.
            // SimpleTooltip's build throws IllegalArgumentException when the context or anchor
            // view is not set.
            return new SimpleTooltip(this);
        }
    }
}
