/*
 * Inflates app layouts under the app theme and checks that the custom views read their attributes
 * into their fields, with dp and sp values converted to pixels. One test builds a CornerTextView
 * by hand and dispatches touches, to see that only a tap on its end drawable reaches the listener.
 */
package com.galreria.xiaoqu.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.ui.view.CustomCardView;
import com.galreria.xiaoqu.ui.view.SideIndexBar;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The custom views read the attribute values the app's layouts give them (R.styleable, res/values/public.xml). */
@RunWith(RobolectricTestRunner.class)
public class ViewAttributesTest {
    /**
     * A themed wrapper, so the theme attributes and colours the layouts use resolve during
     * inflation.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    private View inflate(int layout) {
        // With a null parent, the inflated root is returned without layout params from a parent.
        return LayoutInflater.from(context).inflate(layout, null);
    }

    private float px(int unit, float value) {
        // Converts using the test display metrics, so expected values match the density the views
        // used.
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }

    @Test
    public void cornerTextViewTakesRadiusColoursAndStroke() {
        CornerTextView view = inflate(R.layout.dialog_save_qr).findViewById(R.id.onNext);
        assertEquals(px(TypedValue.COMPLEX_UNIT_DIP, 20), view.cornerRadius, 0.01f);
        assertEquals(context.getColor(R.color.colorTheme), view.normalColor);
        assertEquals(0xFFE0446A, view.pressedColor);
        assertEquals(0xFF333333, view.strokeColor);
        assertEquals(px(TypedValue.COMPLEX_UNIT_DIP, 2), view.strokeWidth, 0.01f);
    }

    @Test
    public void cornerTextViewsEndDrawableTakesTheTapsOnIt() {
        // a 200px view 50px into a parent 100px from the left edge
        FrameLayout outer = new FrameLayout(context), parent = new FrameLayout(context);
        CornerTextView view = new CornerTextView(context);
        android.graphics.drawable.ColorDrawable end = new android.graphics.drawable.ColorDrawable();
        end.setBounds(0, 0, 20, 20);
        view.setCompoundDrawables(null, null, end, null);
        outer.addView(parent);
        parent.addView(view);
        outer.layout(0, 0, 400, 100);
        parent.layout(100, 0, 400, 100);
        // The view spans x 150 to 350 in outer's coordinates: the parent starts at 100 and the
        // view 50 into it.
        view.layout(50, 0, 250, 40);
        List<View> tapped = new ArrayList<>();
        view.setDrawableEndClickListener(tapped::add);
        for (float x : new float[] {250, 340}) { // the text, then the drawable, in outer's coordinates
            outer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 20, 0));
        }
        // x 250 is 100 into the view, on the text; x 340 is 190 into the 200px view, where the
        // 20px end drawable sits, so only the second tap counts.
        assertEquals(1, tapped.size());
    }

    @Test
    public void customCardViewTakesEachCorner() {
        // The dialog layout's root is itself the card view, hence the cast of the inflated root.
        CustomCardView view = (CustomCardView) inflate(R.layout.dialog_image_picker);
        assertEquals(px(TypedValue.COMPLEX_UNIT_DIP, 16), view.topLeftRadius, 0.01f);
        assertEquals(px(TypedValue.COMPLEX_UNIT_DIP, 12), view.topRightRadius, 0.01f);
        assertEquals(px(TypedValue.COMPLEX_UNIT_DIP, 4), view.bottomLeftRadius, 0.01f);
        assertEquals(px(TypedValue.COMPLEX_UNIT_DIP, 2), view.bottomRightRadius, 0.01f);
    }

    @Test
    public void sideIndexBarTakesTextAndSelectionColours() {
        SideIndexBar view = inflate(R.layout.activity_city).findViewById(R.id.sideIndex);
        assertEquals(0xFF666666, view.textPaint.getColor());
        // Text size gets half a pixel of slack, looser than the radius checks.
        assertEquals(px(TypedValue.COMPLEX_UNIT_SP, 12), view.textPaint.getTextSize(), 0.5f);
        assertEquals(context.getColor(R.color.colorTheme), view.selectedColor);
        assertEquals(0xFFFFFFFF, view.selectedTextPaint.getColor());
    }
}
