/*
 * Read-only view of the ratings a user has received. The user passed to newInstance travels as a
 * Parcelable argument and is read lazily. onViewCreated shows its average score through the
 * binding and four criterion scores in a RecyclerView with an EstimateAdapter. A missing user or a
 * missing received_estimate leaves every shown score at 0 instead of failing. The close button,
 * which dismisses the dialog, is the only action.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.EstimateEntity;
import com.galreria.xiaoqu.entity.EstimateItemEntity;
import com.galreria.xiaoqu.entity.UserEntity;

import app.databinding.ScoreBinding;
import app.message.adapter.EstimateAdapter;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MyEstimateDialog extends DialogFragment {
    public static final Companion Companion = new Companion();

    public static final MyEstimateDialog newInstance(UserEntity model) { return Companion.newInstance(model); }
    public ScoreBinding binding;
    /**
     * Reads the Parcelable once and caches it. There is no null check, so getUser may return null,
     * and every use below guards for it.
     */
    public final Lazy<UserEntity> userLazy = LazyKt.lazy(new Function0<UserEntity>() {
        public final UserEntity invoke() {
            Parcelable parcelable = requireArguments().getParcelable("model");
            return (UserEntity)parcelable;
        }
    });

    public static final void onCloseClick(MyEstimateDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    public final UserEntity getUser() {
        return this.userLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.dialog_my_estimate, container, true);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, R.layout.dialog_my_estimate, container, true)");
        this.binding = (ScoreBinding)inflated;
        View root = this.binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ScoreBinding currentBinding = this.binding;
        // Close is the only click handler; nothing else in this dialog changes state.
        currentBinding.btnClose.setOnClickListener(v -> onCloseClick(this, v));
        currentBinding = this.binding;
        UserEntity user = this.getUser();
        // Declared early because the patient branch below assigns only when both the user and its
        // estimate exist; otherwise this value stays 0.
        float patientScore = 0.0F;
        Float avgScore;
        EstimateEntity estimate;
        // Example: a user whose received_estimate is null shows an average of 0.0 instead of
        // throwing a NullPointerException.
        if (user != null && (estimate = user.getReceived_estimate()) != null) {
            avgScore = estimate.getAvg_score();
        } else {
            avgScore = 0.0F;
        }
        // The average is shown as stored, not recomputed from the four rows below, so it need not
        // equal their mean.
        currentBinding.setScore(avgScore);
        currentBinding = this.binding;
        RecyclerView recyclerView = currentBinding.recyclerView;
        // Row order is body, face, humour, patient, and each row repeats the same null-guarded
        // lookup.
        EstimateItemEntity[] items = new EstimateItemEntity[4];
        UserEntity bodyUser = this.getUser();
        float bodyScore;
        EstimateEntity bodyEstimate;
        if (bodyUser != null && (bodyEstimate = bodyUser.getReceived_estimate()) != null) {
            bodyScore = bodyEstimate.getBody_score();
        } else {
            bodyScore = 0.0F;
        }
        items[0] = new EstimateItemEntity("身材", bodyScore);
        UserEntity faceUser = this.getUser();
        float faceScore;
        EstimateEntity faceEstimate;
        if (faceUser != null && (faceEstimate = faceUser.getReceived_estimate()) != null) {
            faceScore = faceEstimate.getFace_score();
        } else {
            faceScore = 0.0F;
        }
        items[1] = new EstimateItemEntity("颜值", faceScore);
        UserEntity humourUser = this.getUser();
        float humourScore;
        EstimateEntity humourEstimate;
        if (humourUser != null && (humourEstimate = humourUser.getReceived_estimate()) != null) {
            humourScore = humourEstimate.getHumour_score();
        } else {
            humourScore = 0.0F;
        }
        items[2] = new EstimateItemEntity("有趣", humourScore);
        UserEntity patientUser = this.getUser();
        if (patientUser != null) {
            EstimateEntity patientEstimate = patientUser.getReceived_estimate();
            if (patientEstimate != null) {
                patientScore = patientEstimate.getPatient_score();
            }
        }
        items[3] = new EstimateItemEntity("耐心", patientScore);
        // Turns the four rows into a list in the same order for the adapter; true is passed here
        // where the rating dialog passes false.
        List list = kotlin.collections.CollectionsKt.mutableListOf(items);
        recyclerView.setAdapter(new EstimateAdapter(list, true));
    }

    public static final class Companion {
        public Companion() {
        }

        public final MyEstimateDialog newInstance(UserEntity model) {
            // A null user fails here, before any Bundle is built.
            Intrinsics.checkNotNullParameter(model, "model");
            Bundle bundle = new Bundle();
            bundle.putParcelable("model", model);
            MyEstimateDialog fragment = new MyEstimateDialog();
            fragment.setArguments(bundle);
            return fragment;
        }    }
}
