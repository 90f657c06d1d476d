/*
 * Records a verification video with the Aliyun recorder and hands the file path back to the
 * caller. Tapping the add-video image first requests camera, storage and microphone permissions.
 * Only if all of them are granted does it start the recorder with request code 3. onActivityResult
 * picks the crop or output path, enables saving and shows a thumbnail. The save click returns that
 * path as "videoFilePath" and finishes.
 */
package net.lornefen.qingse.ui.personal.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.apsaravideo.recorder.AliyunVideoRecorder;
import com.aliyun.svideo.R;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;
import com.jakewharton.rxbinding3.view.RxView;
import com.seltetix.library.utils.MediaUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.presenter.AuthenticationVideoPresenter;
import net.lornefen.qingse.presenter.contract.AuthenticationVideoContract;
import net.lornefen.qingse.widget.CommonToolbar;

public class AuthenticationVideoActivity extends BaseActivity<AuthenticationVideoPresenter>
        implements AuthenticationVideoContract.View, View.OnClickListener {

    private CommonToolbar mToolbar;

    private ImageView mIvAuthenticationAddVideo;
    private TextView mTvAuthenticationVideoSubmit;

    /**
     * Null until a recording comes back, and the save branch of onClick refuses while it is empty.
     */
    String videoFilePath;

    @Override
    protected void initEventAndData() {
        // initView must run first, because the listeners and the RxView stream below use the
        // fields it assigns.
        initView();
        initListener();
        mToolbar.setNavigationOnClickListener(view -> {
            back();
        });
        // RxView.clicks installs its own click listener on this view, replacing the one set in
        // initListener; onClick has no branch for this view anyway.
        RxView.clicks(mIvAuthenticationAddVideo)
                .compose(new RxPermissions(mContext).ensure(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO))
                .subscribe(aBoolean -> {
                    // ensure emits true only when every one of the four permissions is granted,
                    // and false otherwise.
                    if (aBoolean) {
                        // 开始录制视频
                        AliyunSnapVideoParam recordParam = new AliyunSnapVideoParam.Builder()
                                .setResolutionMode(2)
                                .setRatioMode(2)
                                .setRecordMode(2)
                                .setMaxDuration(10000)
                                .setMinDuration(10000)
                                .setMinCropDuration(10000)
                                .setCameraType(CameraType.FRONT)
                                .setBeautyLevel(80)
                                .setBeautyStatus(true)
                                .build();
                        // Request code 3 must match the check in onActivityResult, which otherwise
                        // ignores the returned video.
                        AliyunVideoRecorder.startRecordForResult(
                                AuthenticationVideoActivity.this,
                                3,
                                recordParam,
                                false);
                    } else {
                        showError("摄像头、麦克风或文件全选被拒绝，该功能无法使用");
                    }
                });
    }

    private void back() {
        finish();
    }

    private void initView() {
        mToolbar = findViewById(R.id.toolbar);

        mIvAuthenticationAddVideo = findViewById(net.lornefen.qingse.R.id.iv_authentication_add_video);
        mTvAuthenticationVideoSubmit = findViewById(net.lornefen.qingse.R.id.tv_authentication_video_submit);


    }

    private void initListener() {
        mIvAuthenticationAddVideo.setOnClickListener(this);
        mTvAuthenticationVideoSubmit.setOnClickListener(this);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onClick(View v) {
        // Only the save button is handled here; clicks on any other view fall through and do
        // nothing.
        if (v.getId() == net.lornefen.qingse.R.id.tv_authentication_video_submit) {
            if (TextUtils.isEmpty(videoFilePath)) {
                showError("请录制完成视频，再保存");
                return;
            }
            Intent newActivity = new Intent();
            newActivity.putExtra("videoFilePath", videoFilePath);
            setResult(Activity.RESULT_OK, newActivity);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the data intent is read without a null check.
        if (resultCode == RESULT_OK && requestCode == 3) {
            // A missing "result_type" defaults to 0 and leads to the output_path branch unless it
            // equals RESULT_TYPE_CROP.
            int status = data.getIntExtra("result_type", 0);
            if (status == AliyunVideoRecorder.RESULT_TYPE_CROP) {
                //如果有裁剪步骤，取crop_path返回参数
                videoFilePath = data.getStringExtra("crop_path");
            } else {
                //默认没有裁剪步骤，取output_path返回参数
                videoFilePath = data.getStringExtra("output_path");
            }
            // The save button is enabled only after a recording has returned.
            mTvAuthenticationVideoSubmit.setEnabled(true);
            // The image view's measured size is used as the thumbnail size; the view has already
            // been laid out by the time the recorder returns.
            mIvAuthenticationAddVideo.setImageBitmap(MediaUtils.createVideoThumbnail(videoFilePath, mIvAuthenticationAddVideo.getMeasuredWidth(), mIvAuthenticationAddVideo.getMeasuredHeight()));
        }
    }

    @Override
    protected int getLayout() {
        return net.lornefen.qingse.R.layout.activity_authentication_video;
    }
}
