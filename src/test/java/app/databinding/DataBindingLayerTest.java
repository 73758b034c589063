/*
 * Checks the data binding layer under Robolectric. A layout must inflate to the binding class its
 * callers cast to, with views mapped to their ids. Binding an already bound root must hand back
 * the same instance, so new values replace old ones on the next executePendingBindings. The last
 * test builds a root without its tag and expects inflation to be refused.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Collections;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.MomentEntity;
import com.galreria.xiaoqu.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBindingLayerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void inflatesTheBindingItsUserCastsTo() {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_user_menu, null, false);
        // dialog_user_menu must produce a UserMenuBinding, since callers cast the generic result
        // to it.
        assertTrue(binding instanceof UserMenuBinding);
        UserMenuBinding menu = (UserMenuBinding) binding;
        assertEquals(R.id.btn_view, menu.homeButton.getId());
        assertEquals(R.id.btn_black, menu.blockButton.getId());
        assertEquals(R.id.btn_report, menu.reportButton.getId());
        assertEquals(R.id.btn_close, menu.closeButton.getId());
        // getBinding on the root returns the inflating instance, so the binding stays attached to
        // its root.
        assertSame(binding, DataBindingUtil.getBinding(menu.getRoot()));
    }

    @Test
    public void aSecondValueReplacesTheFirstOnTheNextPass() {
        ScoreBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_my_estimate, null, false);
        // The same object must be both a ScoreBinding and a ScoreDetailBinding; the cast fails if
        // the layout binds to anything else.
        ScoreDetailBinding detail = (ScoreDetailBinding) binding;
        binding.setScore(4.5f);
        binding.executePendingBindings();
        // Values reach the views only after executePendingBindings; 4.5f renders as 综合评分4.5.
        assertEquals("综合评分4.5", detail.titleText.getText().toString());

        ScoreBinding again = DataBindingUtil.bind(binding.getRoot());
        assertSame(binding, again);
        // setVariable returns true only when the binding uses a variable with that id; 3f then
        // renders as 3.0.
        assertTrue(again.setVariable(7, 3f));
        again.executePendingBindings();
        assertEquals("综合评分3.0", detail.titleText.getText().toString());
    }

    @Test
    public void aRecycledMomentRowShowsTheNewMoment() {
        MomentDetailBinding row = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_moment, null, false);
        row.setMoment(moment("first"));
        row.executePendingBindings();
        assertEquals("first", row.timeText.getText().toString());

        MomentDetailBinding recycled = DataBindingUtil.bind(row.getRoot());
        // bind on a root that already has a binding returns that binding instead of a new one, as
        // happens when a list row is recycled.
        assertSame(row, recycled);
        recycled.setMoment(moment("second"));
        recycled.executePendingBindings();
        assertEquals("second", row.timeText.getText().toString());
    }

    private static MomentEntity moment(String text) {
        // Only the fourth argument varies between calls; the tests read it back from timeText.
        return new MomentEntity(1L, 2L, new UserEntity(), text, Collections.emptyList(), "", "", "", "", false, 0);
    }

    @Test
    public void aRootWithoutItsTagIsRefused() {
        // A clone is used because a LayoutInflater accepts a factory only once, so the shared
        // inflater is left as it was.
        LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(context);
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context c, AttributeSet attrs) {
                // Only a LinearLayout with no parent, the layout's root, is built by hand without
                // its attributes, so it lacks the tag the generated binding checks; every other
                // view falls back to normal inflation.
                return parent == null && "LinearLayout".equals(name) ? new LinearLayout(c) : null;
            }

            @Override
            public View onCreateView(String name, Context c, AttributeSet attrs) {
                // The three-argument form is treated as having no parent.
                return onCreateView(null, name, c, attrs);
            }
        });
        RuntimeException refused = assertThrows(RuntimeException.class,
                () -> DataBindingUtil.inflate(inflater, R.layout.dialog_user_menu, null, false));
        // The message must match exactly.
        assertEquals("view must have a tag", refused.getMessage());
    }
}
