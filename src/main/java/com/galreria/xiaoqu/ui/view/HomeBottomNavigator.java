/*
 * Bottom tab bar built from an inflated layout whose footer children are the tabs. Each child gets
 * a click handler that compares the tapped position with selectedIndex. A new tab is marked
 * through setCurrent and reported to the selected listener, while a repeated tap goes to the
 * reselected listener. Separate methods toggle an unread count label, a personal unread marker and
 * a header area.
 */
package com.galreria.xiaoqu.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.databinding.BaseCornerBinding;

import com.galreria.xiaoqu.R;

import androidx.databinding.DataBindingUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HomeBottomNavigator extends LinearLayout {

    /**
     * Kotlin function callbacks that take the tab position; either may be null, in which case a
     * tap only changes the tabs' selected state.
     */
    public Function1<? super Integer, Unit> onItemSelectedListener;
    public Function1<? super Integer, Unit> onItemReselectedListener;

    /**
     * Starts at 0 to match setCurrent(0) in the constructor; only the click handler updates it, so
     * calling setCurrent directly leaves it unchanged.
     */
    public int selectedIndex;
    public BaseCornerBinding binding;

    public HomeBottomNavigator(Context context) {
        this(context, null);
    }

    public HomeBottomNavigator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBottomNavigator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.layout_home_navigator,
                this,
                true
        );
        for (int index = 0; index < binding.mFooterLayout.getChildCount(); index++) {
            // A final copy of the loop index is captured by the lambda so that each click handler
            // reports its own tab.
            final int position = index;
            binding.mFooterLayout.getChildAt(index).setOnClickListener(view -> {
                if (selectedIndex == position) {
                    if (onItemReselectedListener != null) {
                        onItemReselectedListener.invoke(position);
                    }
                } else {
                    setCurrent(position);
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.invoke(position);
                    }
                }
                // This is set after the callbacks, so a listener that reads selectedIndex still
                // sees the previous tab.
                selectedIndex = position;
            });
        }
        setCurrent(0);
    }


    public final void setOnItemSelectedListener(Function1<? super Integer, Unit> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public final void setOnItemReselectedListener(Function1<? super Integer, Unit> onItemReselectedListener) {
        this.onItemReselectedListener = onItemReselectedListener;
    }

    /**
     * 未读消息角标，超过99时显示99+
     */
    public final void setUnReadMessage(int unReadNum) {
        // Zero or negative hides the label; 100 shows "99+" and 5 shows "5".
        if (unReadNum <= 0) {
            binding.mLabel.setVisibility(View.GONE);
        } else if (unReadNum > 99) {
            binding.mLabel.setVisibility(View.VISIBLE);
            binding.mLabel.setText("99+");
        } else {
            binding.mLabel.setVisibility(View.VISIBLE);
            binding.mLabel.setText(String.valueOf(unReadNum));
        }
    }

    public final void setPersonalUnread(int unReadNum) {
        if (unReadNum <= 0) {
            binding.mCornerTag.setVisibility(View.GONE);
        } else {
            binding.mCornerTag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the selected state on every tab and then selects one, so exactly one tab looks
     * selected; position must be a valid child index of the footer layout.
     */
    public final void setCurrent(int position) {
        int allTabCount = binding.mFooterLayout.getChildCount();
        if (allTabCount > 0) {
            for (int i = 0; i < allTabCount; i++) {
                binding.mFooterLayout.getChildAt(i).setSelected(false);
            }
        }
        binding.mFooterLayout.getChildAt(position).setSelected(true);
    }

    public final void hideBadge() {
        binding.mHeaderLayout.setVisibility(GONE);
    }
}
