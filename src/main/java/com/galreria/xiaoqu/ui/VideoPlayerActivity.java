package com.galreria.xiaoqu.ui;

import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.AlbumEntity;

import app.ui.base.BaseBindingActivity;

/**
 * Plays the "model" album video. Mode 1 (burn after reading) keeps the screen from being captured
 * and, once the video has played to its end, answers RESULT_OK and closes; mode 2 just plays.
 */
public final class VideoPlayerActivity extends BaseBindingActivity<ViewDataBinding> {

    public VideoPlayerActivity() {
        super(0, null);
    }

    @Override
    public void initViews() {
        AlbumEntity model = getIntent().getParcelableExtra("model");
        int mode = getIntent().getIntExtra("mode", 1);
        if (mode == 1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        VideoView videoView = new VideoView(this);
        FrameLayout content = findViewById(R.id.content);
        content.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        videoView.setMediaController(new MediaController(this));
        videoView.setOnCompletionListener(mp -> {
            if (mode == 1) {
                setResult(RESULT_OK);
                finish();
            }
        });
        videoView.setVideoPath(model == null ? "" : model.getUrl());
        videoView.start();
    }
}
