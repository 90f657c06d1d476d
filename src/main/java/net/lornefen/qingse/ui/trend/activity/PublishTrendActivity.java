/*
 * Builds a post from text, an optional location and either a grid of photos or one recorded video,
 * chosen by an intent extra read at setup. In photo mode each picked image is compressed off the
 * main thread and handed to the presenter. The paths returned through saveString are collected
 * until all have arrived, then submitted joined by bars. In video mode the recorder is launched
 * and its result previewed in a looping player on the TextureView; on submit, the voucher passed
 * to uploadVideo starts the upload client, whose success callback submits the video id. The
 * progress dialog shown on submit is closed by an upload failure, an image error or showResult.
 */
package net.lornefen.qingse.ui.trend.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.aliyun.apsaravideo.recorder.AliyunVideoRecorder;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;
import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.jakewharton.rxbinding3.view.RxView;
import com.jakewharton.rxbinding3.widget.RxCompoundButton;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lornefen.qingse.R;
import net.lornefen.qingse.app.App;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.base.recyclerview.ItemTouchCallBack;
import net.lornefen.qingse.base.recyclerview.decoration.GridSpacingItemDecoration;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.member.VoucherBean;
import net.lornefen.qingse.presenter.PublishTrendPresenter;
import net.lornefen.qingse.presenter.contract.PublishTrendContract;
import net.lornefen.qingse.ui.system.MatisseUtil;
import net.lornefen.qingse.ui.trend.adapter.PublishTrendAdapter;
import net.lornefen.qingse.utils.SystemUtil;
import net.lornefen.qingse.utils.ToastUtil;

import top.zibin.luban.Luban;

public class PublishTrendActivity extends BaseActivity<PublishTrendPresenter>
        implements PublishTrendContract.View, PublishTrendAdapter.OnAddClickListener {
    @BindView(R.id.tv_publish_trend_cancel)
    TextView mCancel;
    @BindView(R.id.tv_publish_trend_submit)
    TextView mSubmit;
    @BindView(R.id.et_publish_trend_content)
    EditText mTrendContent;
    @BindView(R.id.rv_publish_trend_images)
    RecyclerView mRecyclerView;
    @BindView(R.id.texture)
    TextureView mTextureView;
    @BindView(R.id.tv_publish_trend_location)
    TextView mTrendLocation;
    @BindView(R.id.sc_publish_trend_show)
    SwitchCompat mTrendShow;

    /**
     * Read from the intent extra once in initEventAndData; it picks photo grid or video mode for
     * the whole life of the screen.
     */
    private boolean isVideo;
    private boolean showLocation;
    /**
     * Holds each uploaded image path followed by a bar; uploadFiles resets it before every
     * submission.
     */
    private String photo = ""; //动态图片地址
    private String content;
    private String location;
    private PublishTrendAdapter mAdapter;
    private ProgressDialog progressDialog;
    /**
     * Number of paths saveString has received in the current submission; compared with the
     * adapter's path count to tell when every upload is back.
     */
    private int count;
    /**
     * Local path of the recorded or cropped video from the recorder result; it is both the preview
     * source and the file given to the upload client.
     */
    private String fileName;
    private VODUploadClient mClient;
    /**
     * Set in uploadVideo before the client starts, so the upload callbacks can read its auth,
     * address and video id.
     */
    private VoucherBean mVoucherBean;
    /**
     * Created lazily when the preview surface first becomes available; stays null in photo mode.
     */
    private AliyunVodPlayer mVodPlayer;

    private TextureView.SurfaceTextureListener mTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // An existing player is reused, so a recreated surface only gets a new Surface
            // attached rather than a second player.
            if (mVodPlayer == null) {
                mVodPlayer = new AliyunVodPlayer(mContext);
            }
            mVodPlayer.setSurface(new Surface(surface));
            // Replaying on completion and starting once prepared make the preview loop with no
            // user action.
            mVodPlayer.setOnCompletionListener(() -> mVodPlayer.replay());
            mVodPlayer.setOnPreparedListener(() -> mVodPlayer.start());
            mVodPlayer.setAutoPlay(true);
            AliyunLocalSource.AliyunLocalSourceBuilder al = new AliyunLocalSource.AliyunLocalSourceBuilder();
            // fileName already holds a non-empty path here, because onActivityResult installs this
            // listener only after that check.
            al.setSource(fileName);
            mVodPlayer.prepareAsync(al.build());
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets the TextureView release the SurfaceTexture itself once the
            // player is released.
            mVodPlayer.release();
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        if (mVodPlayer != null) {
            mVodPlayer.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVodPlayer != null) {
            mVodPlayer.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is the shared App instance, so only this screen's listener is
        // removed and location updates are stopped; the client itself stays alive.
        mLocationClient.unRegisterLocationListener(mLocationListener);
        mLocationClient.stopLocation();
    }

    private AMapLocationClient mLocationClient = null;
    private AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // The single location is handled synchronously on the callback thread; a zero error
            // code is shown as province-city, and anything else unchecks the switch, whose
            // subscription then resets the label.
            Flowable.just(aMapLocation)
                    .subscribe(location -> {
                        if (location.getErrorCode() == 0) {
                            mTrendLocation.setText(String.format("%s-%s",
                                    location.getProvince(), location.getCity()));
                        } else {
                            ToastUtil.shortShow("获取定位信息失败");
                            mTrendShow.setChecked(false);
                        }
                    });
        }
    };


    @Override
    protected int getLayout() {
        return R.layout.activity_publish_trend;
    }

    @Override
    protected void initEventAndData() {
        // The client belongs to the application instance; this screen only attaches its own
        // listener, which onDestroy removes again.
        mLocationClient = App.getInstance().mLocationClient;
        mLocationClient.setLocationListener(mLocationListener);
        isVideo = getIntent().getBooleanExtra("isVideo", false);
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("文件上传中");
        progressDialog.setCanceledOnTouchOutside(false);
        // checkedChanges also emits the switch's current state on subscription, so the label is
        // set right away; the setChecked(true) below then turns location on.
        RxCompoundButton.checkedChanges(mTrendShow)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        showLocation = true;
                        initLocation();
                    } else {
                        showLocation = false;
                        mTrendLocation.setText("银河系-火星");
                    }
                });
        mTrendShow.setChecked(true);  //默认显示定位信息
        if (isVideo) {
            mRecyclerView.setVisibility(View.GONE);
            mTextureView.setVisibility(View.VISIBLE);
            mClient = new VODUploadClientImpl(getApplicationContext());
            mClient.init(mCallback);
            // Every duration is written as a count of seconds times 1000, so the shortest and
            // longest recordings are 5 and 10 seconds.
            AliyunSnapVideoParam mSvideoParam = new AliyunSnapVideoParam.Builder()
                    .setResolutionMode(2)
                    .setRatioMode(2)
                    .setRecordMode(2)
                    .setBeautyLevel(80)
                    .setBeautyStatus(true)
                    .setCameraType(CameraType.FRONT)
                    .setFlashType(FlashType.AUTO)
                    .setNeedClip(true)
                    .setMaxDuration(10 * 1000)
                    .setMinDuration(5 * 1000)
                    .setMinCropDuration(2 * 1000)
                    .setMaxVideoDuration(60 * 1000)
                    .setVideoQuality(VideoQuality.HD)
                    .setGop(5)
                    .setFrameRate(25)
                    .setSortMode(0)
                    .build();
            // The recorder starts only when all three permissions are granted; its result returns
            // to onActivityResult under request code 2000.
            new RxPermissions(mContext)
                    .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> {
                        if (aBoolean) {
                            AliyunVideoRecorder.startRecordForResult(PublishTrendActivity.this, 2000, mSvideoParam, true);
                        } else {
                            ToastUtil.shortShow("请打开相机、麦克风、文件权限");
                        }
                    });
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mTextureView.setVisibility(View.GONE);
            mAdapter = new PublishTrendAdapter(mContext);
            mAdapter.setListener(this);
            // Four columns, with 4dp spacing on both axes.
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            mRecyclerView.addItemDecoration(GridSpacingItemDecoration.newBuilder()
                    .horizontalSpacing(SystemUtil.dp2px(4))
                    .verticalSpacing(SystemUtil.dp2px(4))
                    .build());
            // Touch gestures on grid items go to ItemTouchCallBack, which gets the same adapter
            // that supplies the image paths on submit.
            ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchCallBack(mAdapter));
            helper.attachToRecyclerView(mRecyclerView);
            mRecyclerView.setAdapter(mAdapter);

        }
        //取消编辑
        RxView.clicks(mCancel)
                .subscribe(unit -> finish());
        //提交数据
        RxView.clicks(mSubmit)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    // throttleFirst lets the first tap through and drops further taps for 2
                    // seconds, so a double tap does not start two uploads.
                    progressDialog.show();
                    // Text and label are captured now, so edits made during the async upload don't
                    // change what is finally submitted.
                    content = mTrendContent.getText().toString().trim();
                    location = mTrendLocation.getText().toString().trim();
                    if (isVideo) {
                        // Video mode first asks the presenter for an upload voucher; the upload
                        // itself begins in uploadVideo.
                        mPresenter.getUpdateVoucher(null);
                    } else {
                        uploadFiles(mAdapter.getImagePaths());
                    }
                });
    }

    private void initLocation() {
        new RxPermissions(mContext)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(isGranted -> {
                    if (isGranted) {
                        // Results arrive through mLocationListener, registered in
                        // initEventAndData.
                        mLocationClient.startLocation();
                    } else {
                        ToastUtil.shortShow("定位权限被拒绝，无法定位，将使用默认位置");
                        mTrendLocation.setText("银河系-火星");
                        // Unchecking the switch also runs its false branch, which sets the same
                        // default label.
                        mTrendShow.setChecked(false);
                    }
                });
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    private VODUploadCallback mCallback = new VODUploadCallback() {

        @Override
        public void onUploadSucceed(UploadFileInfo info) {
            // The video id comes from the voucher that authorised this upload, and the photo
            // string is empty.
            progressDialog.dismiss();
            mPresenter.submit(content, "", location, mVoucherBean.getVideoId());
        }

        @Override
        public void onUploadFailed(UploadFileInfo info, String code, String message) {
            // Nothing is submitted on failure; only the error code is shown, and submit can be
            // tapped again.
            progressDialog.dismiss();
            ToastUtil.shortShow("上传视频失败:" + code);
        }

        @Override
        public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
            Log.d("onUploadProgress", uploadedSize + "/" + totalSize);
        }

        @Override
        public void onUploadTokenExpired() {
            //上传视频授权信息过期
            Log.d("onUploadTokenExpired", "aaa");
        }

        @Override
        public void onUploadRetry(String code, String message) {
            Log.d("onUploadRetry", code + "\t" + message);
        }

        @Override
        public void onUploadRetryResume() {
            Log.d("onUploadRetryResume", "aaa");
        }

        @Override
        public void onUploadStarted(UploadFileInfo info) {
            //上传开始时设置上传凭证和地址
            mClient.setUploadAuthAndAddress(info, mVoucherBean.getUploadAuth(), mVoucherBean.getUploadAddress());
        }
    };

    @Override
    public void clickAdd() {
        // The adapter's available count caps how many more images the picker may return; the
        // result is read with Matisse in the request code 1 branch of onActivityResult.
        MatisseUtil.start(mContext, mAdapter.getAvailableCount(), 1);
    }

    @Override
    public void onItemClick(int position) {
        ImagePreviewActivity.start(mContext, mAdapter.getImagePaths(), position);
    }

    @Override
    public void showResult(BaseBean bean) {
        progressDialog.dismiss();
        // Code 200 means success and closes the screen; any other code keeps it open for another
        // try, and the server message shows either way.
        if (bean.getCode() == 200) {
            ToastUtil.shortShow(bean.getMsg());
            finish();
        } else {
            ToastUtil.shortShow(bean.getMsg());
        }
    }

    @Override
    public void uploadVideo(VoucherBean bean) {
        // Stored first, because the client's onUploadStarted callback reads auth and address from
        // it.
        this.mVoucherBean = bean;
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle("");
        vodInfo.setDesc("");
        // The recorded file is queued with an empty title and description; start then begins the
        // upload.
        mClient.addFile(fileName, vodInfo);
        mClient.start();
    }

    @Override
    public void saveString(String path) {
        // Example: two images returning paths a and b give photo "a|b|" and count 2; with two
        // adapter paths the last bar is cut and "a|b" is submitted.
        photo += path + "|";
        count++;
        if (count == mAdapter.getImagePaths().size()) {
            mPresenter.submit(content, photo.substring(0, photo.length() - 1), location);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; any other result from either the image picker or the recorder
        // closes this screen.
        if (resultCode == -1) {
            if (requestCode == 1) {
                mAdapter.addAll(Matisse.obtainPathResult(data));
            } else if (requestCode == 2000) {
                // 4001: 裁剪结果，4002: 录制结果
                int result_type = data.getIntExtra("result_type", 0);
                if (result_type == AliyunVideoRecorder.RESULT_TYPE_CROP) {
                    fileName = data.getStringExtra("crop_path");
                } else if (result_type == AliyunVideoRecorder.RESULT_TYPE_RECORD) {
                    fileName = data.getStringExtra("output_path");
                }
                if (TextUtils.isEmpty(fileName)) {
                    finish();
                    return;
                }
                // For a later recording the existing player is re-prepared with the new file;
                // otherwise installing the listener defers playback until the surface exists.
                if (mVodPlayer != null) {
                    AliyunLocalSource.AliyunLocalSourceBuilder al = new AliyunLocalSource.AliyunLocalSourceBuilder();
                    al.setSource(fileName);
                    mVodPlayer.prepareAsync(al.build());
                } else {
                    mTextureView.setSurfaceTextureListener(mTextureListener);
                }
            }
        } else {
            finish();
        }
    }

    //压缩图片并上传
    private void uploadFiles(List<String> filePaths) {
        // Reset so a submit after a failed attempt does not append to the earlier paths or count.
        count = 0;
        photo = "";
        // Without photos there is nothing to upload, so the text is submitted at once.
        if (filePaths.isEmpty()) {
            mPresenter.submit(content, "", location);
            return;
        }
        // Each image is compressed synchronously by Luban on an io thread, keeping its first
        // output file, then handed one at a time to the presenter on the main thread.
        Flowable.fromIterable(filePaths)
                //过滤添加按钮占位项而只处理图片
                .filter(filePath -> !TextUtils.equals(filePath, "add"))
                //压缩图片
                .map(path -> Luban.with(mContext).load(new File(path)).get().get(0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                //上传图片
                .subscribe(file ->
                        mPresenter.uploadPhoto(file),
                        throwable -> {
                            // A compression error ends the whole stream, so no later image is
                            // uploaded, and the dialog is closed.
                            progressDialog.dismiss();
                            ToastUtil.shortShow("图片处理失败");
                        }
                );
    }
}
