/*
 * Builds its own background from styled attributes or setters: a normal and a pressed rounded
 * GradientDrawable in a StateListDrawable, wrapped in a light-grey RippleDrawable. The
 * constructors run loadAttributes and then init, which fills defaults and creates the drawables.
 * The setters change those same drawables, so they only work after construction. onTouchEvent also
 * reports ACTION_DOWN taps on the right compound drawable to an optional listener.
 */
package com.galreria.xiaoqu.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.galreria.xiaoqu.R;

/**
 * Description:  不需要xml设置背景,自动实现点击效果
 * 需要明确设置背景颜色,以便在点击时进行退色计算,
 * 点击效果为退色25个单位,点击和手抬起均有涟漪效果
 */
public class CornerTextView extends AppCompatTextView {
    /**
     * A value of 0 means unset. init turns it into white.
     */
    public int normalColor;
    /**
     * 0 means derive it from normalColor in init.
     */
    public int pressedColor;

    public int strokeColor;
    public float strokeWidth;

    public float cornerRadius;

    public GradientDrawable normalDrawable;
    public GradientDrawable pressedDrawable;

    public CornerTextView(Context context) {
        this(context, null);
    }

    public CornerTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
        init();
    }

    /**
     * Without attrs (the one-argument constructor) every field stays 0, and init applies the
     * defaults.
     */
    public final void loadAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CornerTextView);
            normalColor = a.getColor(R.styleable.CornerTextView_normal_color, Color.WHITE);
            pressedColor = a.getColor(R.styleable.CornerTextView_pressed_color, 0);
            strokeWidth = a.getDimension(R.styleable.CornerTextView_stroke_width, 0);
            strokeColor = a.getColor(R.styleable.CornerTextView_stroke_color, 0);
            cornerRadius = a.getDimension(R.styleable.CornerTextView_corner_radius, 0);
            a.recycle();
        }
    }

    /**
     * 根据正常颜色计算按下颜色
     *
     * @param color 正常颜色的值
     */
    public final void computePressedColor(int color) {
        // Alpha is dropped, so the result is always opaque. For example, 0xFF3366CC gives channels
        // 51, 102, 204, which become 26, 77, 179. A channel of 25 or less, such as 20, stays
        // unchanged rather than going to 0.
        int red = color >> 16 & 0xFF;
        int green = color >> 8 & 0xFF;
        int blue = color >> 0 & 0xFF;

        red = (red > 25) ? red - 25 : red;
        green = (green > 25) ? green - 25 : green;
        blue = (blue > 25) ? blue - 25 : blue;
        pressedColor = Color.rgb(red, green, blue);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public final void init() {
        normalDrawable = new GradientDrawable();
        pressedDrawable = new GradientDrawable();
        // Fully transparent black (0) is also treated as unset here.
        if (normalColor == 0) normalColor = Color.WHITE;
        if (pressedColor == 0)
            computePressedColor(normalColor);
        if (strokeColor == 0)
            strokeColor = Color.TRANSPARENT;
        normalDrawable.setColor(normalColor);
        if (pressedColor != 0)
            pressedDrawable.setColor(pressedColor);
        normalDrawable.setCornerRadius(cornerRadius);
        pressedDrawable.setCornerRadius(cornerRadius);
        // The stroke width is truncated to whole pixels, so 1.5 becomes 1.
        normalDrawable.setStroke((int) strokeWidth, strokeColor);
        pressedDrawable.setStroke((int) strokeWidth, strokeColor);
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{}, normalDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        // With a null mask, the grey ripple is clipped to the state-list content.
        RippleDrawable rippleDrawable = new RippleDrawable(
                ColorStateList.valueOf(Color.LTGRAY),
                stateListDrawable,
                null
        );
        // Replaces any background set in XML.
        setBackgroundDrawable(rippleDrawable);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is intercepted, and only when a listener is set. All other events get
        // normal TextView handling.
        if (event.getAction() != MotionEvent.ACTION_DOWN || drawableEndClickListener == null)
            return super.onTouchEvent(event);
        // Index 2 is the right drawable, not the layout-relative end.
        Drawable end = getCompoundDrawables()[2];
        // The hit area is the rightmost strip as wide as the drawable, ignoring padding. With a
        // width of 300 and a drawable 48 wide, x must be at least 252.
        if (end != null && event.getX() >= (getWidth() - end.getBounds().width())) {
            drawableEndClickListener.onClick(this);
        }
        // Returning false on down means the gesture is not consumed, so the view does not receive
        // its later events.
        return false;
    }

    public void setCorner(float r) {
        cornerRadius = r;
        normalDrawable.setCornerRadius(r);
        pressedDrawable.setCornerRadius(r);
    }

    public DrawableClickListener drawableEndClickListener;


    public void setDrawableEndClickListener(DrawableClickListener drawableEndClickListener) {
        this.drawableEndClickListener = drawableEndClickListener;
    }

    /**
     * 0 is ignored. pressedColor is not recomputed and keeps its earlier value.
     */
    public void setNormalColor(int normalColor) {
        if (normalColor == 0) return;
        this.normalColor = normalColor;
        normalDrawable.setColor(normalColor);
        invalidate();
    }

    public void setPressedColor(int pressedColor) {
        if (pressedColor == 0) return;
        this.pressedColor = pressedColor;
        pressedDrawable.setColor(pressedColor);
    }

    /**
     * 0 is ignored, so the stroke cannot be reset to transparent through this method.
     */
    public void setStrokeColor(int strokeColor) {
        if (strokeColor == 0) return;
        this.strokeColor = strokeColor;
        normalDrawable.setStroke((int) strokeWidth, strokeColor);
        pressedDrawable.setStroke((int) strokeWidth, strokeColor);
    }

    /**
     * Reuses the current strokeColor for both drawables.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        normalDrawable.setStroke((int) strokeWidth, strokeColor);
        pressedDrawable.setStroke((int) strokeWidth, strokeColor);
    }

    public interface DrawableClickListener {
        void onClick(View view);
    }
}
