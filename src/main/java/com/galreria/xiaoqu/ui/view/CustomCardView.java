/*
 * Clips a card to a rounded rectangle whose four corners can each have their own radius. The
 * constructor reads the four radii from layout attributes into cornerRadii. onDraw then builds a
 * path from the view's drawing rectangle with those radii and clips the canvas to it before the
 * card content is drawn.
 */
package com.galreria.xiaoqu.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.galreria.xiaoqu.R;

public final class CustomCardView extends CardView {
    /**
     * Holds eight values, an x and a y radius for each corner, and is built once in the
     * constructor; changing the four radius fields afterwards does not change this array or the
     * clip.
     */
    public float[] cornerRadii;
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;

    public Path clipPath = new Path();
    public RectF clipRectF = new RectF();
    public Rect clipRect = new Rect();

    public CustomCardView(Context context) {
        this(context, null);
    }

    public CustomCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The card's single built-in radius is zeroed so that only the per-corner clip shapes the
        // corners.
        this.setRadius(0);
        //获取用户自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomCardView);
        // Each radius defaults to 0, a square corner, when its attribute is absent from the
        // layout.
        topLeftRadius = ta.getDimension(R.styleable.CustomCardView_left_top_radius, 0);
        topRightRadius = ta.getDimension(R.styleable.CustomCardView_right_top_radius, 0);
        bottomLeftRadius = ta.getDimension(R.styleable.CustomCardView_left_bottom_radius, 0);
        bottomRightRadius = ta.getDimension(R.styleable.CustomCardView_right_bottom_radius, 0);
        this.setBackground(new ColorDrawable());
        // 依次为左上、右上、右下、左下的圆角半径
        cornerRadii = new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
        ta.recycle();
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        clipPath = new Path();
        clipRect = new Rect();
        // getDrawingRect includes the scroll offsets, so the clip covers the area currently on
        // screen in the canvas's coordinates.
        this.getDrawingRect(clipRect);
        clipRectF = new RectF(clipRect);
        clipPath.addRoundRect(clipRectF, cornerRadii, Path.Direction.CW);
        if (canvas != null) {
            // The clip is applied before super.onDraw, so the card's own drawing stays inside the
            // rounded shape.
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
