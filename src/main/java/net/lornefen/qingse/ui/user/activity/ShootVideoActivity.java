/*
 * Records a ten-second video with an on-screen six-digit code, uploads it, and returns the code,
 * the server path and a thumbnail to the caller as an activity result. Each resume without an
 * upload in progress picks a new code and file name. The start button asks the presenter to check
 * permissions, and startRecord begins recording and the countdown. When the countdown ends, the
 * file is saved and sent as a multipart upload through the presenter, and its success or error
 * callback closes the progress dialog. Pausing or stopping cancels the countdown and discards an
 * unfinished recording.
 */
package net.lornefen.qingse.ui.user.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.Random;

import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.user.UploadRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.ShootVideoPresenter;
import net.lornefen.qingse.presenter.contract.ShootVideoContract;
import net.lornefen.qingse.utils.MediaUtil;
import net.lornefen.qingse.utils.ToastUtil;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ShootVideoActivity extends BaseActivity<ShootVideoPresenter> implements ShootVideoContract.View{

    @BindView(R.id.ib_shoot_start) ImageButton startButton;
    @BindView(R.id.tv_shoot_time) TextView timerView;
    @BindView(R.id.tv_shoot_code) TextView codeView;
    @BindView(R.id.surface_shoot_preview) SurfaceView previewSurface;

    private MediaUtil mediaUtil;

    private String code;
    private String url;

    private ProgressDialog dialog;

    /**
     * Counts down 10000 ms in 1000 ms steps; only onFinish saves and uploads.
     */
    private CountDownTimer timer=new CountDownTimer(10000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds left, e.g. 9980 ms shows 9.
            timerView.setText(String.valueOf(millisUntilFinished/1000));
        }

        @Override
        public void onFinish() {
            timerView.setVisibility(View.GONE);
            mediaUtil.stopRecordSave();
            ToastUtil.shortShow("拍摄完成");
            // This is the dialog built by the last onResume; while it shows, onResume keeps the
            // current code and file name.
            dialog.show();
            UploadRequest request = new UploadRequest(UploadRequest.TYPE_COMPERE_VIDEO);
            // The header and the request share the request's timestamp.
            BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(),request.getTimestamp());

            // The path comes from the directory set in initEventAndData and the name set in
            // onResume.
            File file = new File(mediaUtil.getTargetFilePath());

            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The video goes in the form part named fileData under its own file name.
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("fileData", file.getName(), requestFile);

            mPresenter.uploadVideo(header.getSubscriber(),request.getPartBody(),body);
        }
    };

    @Override
    public void updateSuccess(String netPath) {
        if(dialog.isShowing()){
            dialog.dismiss();
        }
        ToastUtil.shortShow("视频上传成功");
        // The caller reads the code shown on screen, the server path and a thumbnail made from the
        // local file under the keys code, url and thumb.
        url=netPath;
        Intent intent=new Intent();
        intent.putExtra("code",this.code);
        intent.putExtra("url",url);
        intent.putExtra("thumb",mediaUtil.getVideoThumb(mediaUtil.getTargetFilePath()));
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void startRecord() {
        timerView.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.GONE);
        mediaUtil.record();
        timer.start();
    }

    @Override
    protected void initEventAndData() {
        // The preview surface and the save directory must be in place before any recording;
        // onResume then adds the file name.
        mediaUtil=new MediaUtil(this);
        mediaUtil.setRecorderType(1);
        mediaUtil.setTargetDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
        mediaUtil.setSurfaceView(previewSurface);
    }

    @OnClick(R.id.ib_shoot_start)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.ib_shoot_start:
                //开始录制
                mPresenter.checkPermission(new RxPermissions(mContext));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }


    /**
     * Because onResume rebuilds state only when no dialog is showing, dismissing here lets the
     * next resume pick a new code and file name.
     */
    @Override
    public void showError(String msg) {
        // Closes the upload dialog and brings back the start button after a failure so the user can
        // try again.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        startButton.setVisibility(View.VISIBLE);
        if (!startButton.isEnabled()) {
            startButton.setEnabled(true);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shoot_video;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While a finished take is still uploading, its code, file name and dialog are kept.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        // A new time-based file name on each resume without an upload in progress keeps a new take
        // from overwriting the last one.
        mediaUtil.setTargetName(System.currentTimeMillis()+".mp4");
        // nextInt(899999) gives 0 to 899998, so the code runs from 100000 to 999998 and always has
        // six digits.
        code= String.valueOf(new Random().nextInt(899999)+100000);
        codeView.setText(code);
        startButton.setVisibility(View.VISIBLE);
        timerView.setVisibility(View.GONE);
        // A new dialog is built on each such resume, replacing the one from before.
        dialog=new ProgressDialog(mContext);
        dialog.setMessage("文件上传中");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
        }
        if (mediaUtil.isRecording()) {
            mediaUtil.stopRecordUnSave();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (timer != null) {
            timer.cancel();
        }
        if (mediaUtil.isRecording()) {
            //停止录制，不保存文件
            mediaUtil.stopRecordUnSave();
        }
    }

    @Override
    public void onBackPressedSupport() {
        this.finish();
        super.onBackPressedSupport();
    }
}
