/*
 * Plays a video from a URL given to start, over a background loaded from the cover image, using a
 * platform MediaPlayer drawn into a TextureView. The player is created once the texture's surface
 * exists, starts itself when prepared, and is transformed to fill the view with any overflow
 * cropped. onPause and onResume pause and restart it only when it had been playing, tracked by
 * mPausedInBackground, and onDestroy releases it.
 */
package net.lornefen.qingse.ui.trend.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seltetix.library.glide.GlideApp;

import java.io.IOException;

import net.lornefen.qingse.base.SimpleActivity;
import net.lornefen.qingse.utils.ToastUtil;
import net.lornefen.qingse.widget.CommonToolbar;

public class TrendVideoActivity extends SimpleActivity {

    @BindView(net.lornefen.qingse.R.id.bg)
    FrameLayout bg;
    @BindView(net.lornefen.qingse.R.id.texture)
    TextureView mTextureView;
    @BindView(com.aliyun.svideo.R.id.toolbar)
    CommonToolbar mToolbar;

    private MediaPlayer mVodPlayer;
    private boolean mPausedInBackground;

    public static void start(Context context, String videoUrl, String cover, String videoTitle) {
        Intent intent = new Intent(context, TrendVideoActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("cover", cover);
        intent.putExtra("videoTitle", videoTitle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return net.lornefen.qingse.R.layout.activity_video_player;
    }

    @Override
    protected void initEventAndData() {
        mToolbar.setNavigationOnClickListener(v -> finish());
        // The ViewTarget sets the loaded cover as the frame's background instead of an image
        // source.
        GlideApp.with(bg).load(getIntent().getStringExtra("cover"))
                .centerCrop()
                .into(new ViewTarget<FrameLayout, Drawable>(bg) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        getView().setBackground(resource);
                    }
                });
        // A non-opaque texture lets the cover background show through until video frames are
        // drawn.
        mTextureView.setOpaque(false);
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                mVodPlayer = new MediaPlayer();
                // Returning true marks the error as handled, so the player does not go on to call
                // a completion listener.
                mVodPlayer.setOnErrorListener((mp, what, extra) -> {
                    ToastUtil.shortShow("加载视频失败");
                    return true;
                });
                // Uses the view width and height captured when the surface became available.
                mVodPlayer.setOnVideoSizeChangedListener((mp, videoW, videoH) -> {
                    float videoWidth = videoW;
                    float videoHeight = videoH;
                    float viewWidth = width;
                    float viewHeight = height;
                    Matrix matrix = new Matrix();
                    float scaleX = viewWidth / videoWidth;
                    float scaleY = viewHeight / videoHeight;
                    // Taking the larger ratio scales the video until it covers both view
                    // dimensions.
                    float scale = Math.max(scaleX, scaleY);
                    matrix.preTranslate((width - videoW) / 2, (height - videoH) / 2);
                    matrix.preScale(videoWidth / viewWidth, videoHeight / viewHeight);
                    // Example: with a 1000x2000 view and a 1000x500 video, scale is 4; the content
                    // is first scaled back to 1000x500, moved down 750 to centre it, then scaled
                    // 4x about (500,1000), spanning 0..2000 in height and -1500..2500 in width, so
                    // the sides are cropped.
                    matrix.postScale(scale, scale, width / 2, height / 2);
                    mTextureView.setTransform(matrix);
                });
                mVodPlayer.setOnPreparedListener(mp -> mp.start());
                try {
                    // If the data source fails, prepareAsync below is skipped, because the
                    // player never left its idle state.
                    mVodPlayer.setDataSource(getIntent().getStringExtra("videoUrl"));
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.shortShow("加载视频失败");
                    return;
                }
                mVodPlayer.setSurface(new Surface(surface));
                mVodPlayer.prepareAsync();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return false;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a playing video is paused and flagged; a player still preparing is left alone.
        if (mVodPlayer != null && mVodPlayer.isPlaying()) {
            mVodPlayer.pause();
            mPausedInBackground = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only a video that was paused in onPause.
        if (mVodPlayer != null && mPausedInBackground) {
            mPausedInBackground = false;
            mVodPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop is called only while playing, and release runs in every case once a player exists.
        if (mVodPlayer != null) {
            if (mVodPlayer.isPlaying()) {
                mVodPlayer.stop();
            }
            mVodPlayer.release();
        }
    }
}
