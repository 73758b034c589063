/*
 * Builds the player in code inside the content frame: a VideoView, with an ImageView holding the
 * snapshot stacked over it. Launcher.start writes the two URLs as intent extras, and initViews
 * reads them back. The snapshot covers the video until the player reports that it is prepared.
 */
package com.galreria.xiaoqu.ui;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.galreria.xiaoqu.R;

import app.ui.base.BaseBindingActivity;

/**
 * Plays a chat message's video ("videoUrl"), showing its snapshot ("snapUrl") until playback
 * starts.
 */
public final class VideoPlayerWithMessageActivity extends BaseBindingActivity<ViewDataBinding> {
    /**
     * Shared launcher; it holds no fields, so one instance serves every caller.
     */
    public static final Launcher launcher = new Launcher();

    public VideoPlayerWithMessageActivity() {
        // Passes 0 where other screens pass a layout resource; the player views are built in
        // initViews instead.
        super(0, null);
    }

    @Override
    public void initViews() {
        FrameLayout content = findViewById(R.id.content);
        VideoView videoView = new VideoView(this);
        content.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ImageView snapView = new ImageView(this);
        // Added after the video view, so it is drawn on top of it; MATCH_PARENT both ways makes it
        // cover the whole frame until it is removed.
        content.addView(snapView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        Glide.with(this).load(getIntent().getStringExtra("snapUrl")).into(snapView);
        videoView.setMediaController(new MediaController(this));
        // GONE rather than INVISIBLE, so the snapshot no longer covers the video once the player
        // is prepared; if preparation never happens, the snapshot stays.
        videoView.setOnPreparedListener(mp -> snapView.setVisibility(View.GONE));
        String videoUrl = getIntent().getStringExtra("videoUrl");
        // A missing extra becomes an empty path instead of null; start is called at once, and
        // playback begins when preparation finishes.
        videoView.setVideoPath(videoUrl == null ? "" : videoUrl);
        videoView.start();
    }

    public static final class Launcher {
        public final void start(Context context, String videoUrl, String snapUrl) {
            Intent intent = new Intent(context, VideoPlayerWithMessageActivity.class);
            intent.putExtra("videoUrl", videoUrl);
            intent.putExtra("snapUrl", snapUrl);
            context.startActivity(intent);
        }
    }
}
