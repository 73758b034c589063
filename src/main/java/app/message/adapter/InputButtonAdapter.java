/*
 * Shows a set of icon-and-title buttons and reports which one was tapped by its type code. Each
 * InputButtonEntity carries a type, an image resource and a title; convert draws the last two, and
 * the click handler installed in the constructor looks up the tapped entry and passes its type to
 * whatever listener is assigned at that moment.
 */
package app.message.adapter;

import com.galreria.xiaoqu.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class InputButtonAdapter extends BaseQuickAdapter<InputButtonAdapter.InputButtonEntity, BaseViewHolder> {

    public interface OnButtonClickListener {
        void onButtonClick(int type);
    }

    public OnButtonClickListener listener;

    public InputButtonAdapter() {
        super(R.layout.item_input_button, null);
        setOnItemClickListener((adapter, view, position) -> {
            // Read at click time, so the listener can be assigned or replaced after construction;
            // with none set, taps do nothing.
            OnButtonClickListener buttonClickListener = listener;
            if (buttonClickListener != null) {
                buttonClickListener.onButtonClick(getItem(position).getType());
            }
        });
    }

    @Override
    public void convert(BaseViewHolder holder, InputButtonEntity item) {
        holder.setImageResource(R.id.image, item.getResId())
                .setText(R.id.title, item.getTitle());
    }

    public static final class InputButtonEntity {
        public final int type;
        public final int resId;
        public final String title;

        public InputButtonEntity(int type, int resId, String title) {
            this.type = type;
            this.resId = resId;
            this.title = title;
        }

        public final int getResId() {
            return resId;
        }

        public final String getTitle() {
            return title;
        }

        public final int getType() {
            return type;
        }

        /**
         * Value equality over all three fields, matching hashCode; title must be non-null for
         * both.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof InputButtonEntity)) {
                return false;
            }
            InputButtonEntity other = (InputButtonEntity) o;
            if (type != other.type) {
                return false;
            }
            if (resId != other.resId) {
                return false;
            }
            if (!title.equals(other.title)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // For type 2, resId 5 and title "a": (2*31+5)*31+97 = 2174; large resource ids simply
            // wrap around in int arithmetic.
            return (type * 31 + resId) * 31 + title.hashCode();
        }

        @Override
        public String toString() {
            return "InputButtonEntity(type=" + type + ", resId=" + resId + ", title=" + title + ")";
        }
    }
}
