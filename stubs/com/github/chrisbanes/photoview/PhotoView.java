// Stand-in for PhotoView: an ImageView that, while zoomable, doubles its scale on a double tap and returns to 1 on the next.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private boolean zoomable = true;
    private final GestureDetector detector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return zoomable;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Only a double tap zooms, by scaling the whole view between 1 and 2, where
                // PhotoView pinch-zooms and pans the image inside the view.
                float scale = getScaleX() > 1f ? 1f : 2f;
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) {
            setScaleX(1f);
            setScaleY(1f);
        }
    }

    public boolean isZoomable() {
        return zoomable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return zoomable ? detector.onTouchEvent(event) || super.onTouchEvent(event) : super.onTouchEvent(event);
    }
}
