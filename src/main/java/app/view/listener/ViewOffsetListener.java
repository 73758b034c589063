/*
 * Callback for view offsets while they change and once they settle.
 */
package app.view.listener;

import android.view.View;

public interface ViewOffsetListener
{
    void onOffsetChanged(View view, int verticalOffset, int horizontalOffset);
    void onOffsetSettled(View view, int verticalOffset, int horizontalOffset);
}
