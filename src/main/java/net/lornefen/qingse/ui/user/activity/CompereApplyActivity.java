/*
 * Walks the user through the compere application on four panels switched by showStep, keeping
 * uploaded server paths in fields from step to step. Every picker or camera result arrives in
 * onActivityResult. ID card photos stay local paths until the real-name submit uploads both. The
 * avatar goes through getOSSInfoData, updateOSSInfo and uploadFile before imageSuccess. The video
 * screen returns its own url and code. The final submit sends realImg, avatarUrl, videoUrl and
 * videoCode in one request, and updateInfo uses inGuild, requested when step 4 opened, to choose
 * between closing and showing the guild page.
 */
package net.lornefen.qingse.ui.user.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding3.view.RxView;
import com.zhihu.matisse.Matisse;

import java.io.File;

import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.main.OSSInfoBean;
import net.lornefen.qingse.model.bean.main.ProtocolBean;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.http.request.base.BaseRequest;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.CompereApplyPresenter;
import net.lornefen.qingse.presenter.contract.CompereApplyContract;
import net.lornefen.qingse.ui.system.MatisseUtil;
import net.lornefen.qingse.ui.system.activity.WebActivity;
import net.lornefen.qingse.utils.ImageUtil;
import net.lornefen.qingse.utils.ToastUtil;
import net.lornefen.qingse.widget.CommonToolbar;

/**
 * 申请主播, in four steps: 1 agree to the compere protocol, 2 upload both sides of the ID card,
 * 3 an avatar and a video shot with a shown code, 4 submit for review. After submitting, a user
 * who is in no guild is shown the guild page.
 */
public class CompereApplyActivity extends BaseActivity<CompereApplyPresenter> implements CompereApplyContract.View {

    /**
     * These codes tell the four result flows apart in onActivityResult; they only need to differ
     * from each other.
     */
    private static final int REQUEST_ID_CARD_1 = 2001;
    private static final int REQUEST_ID_CARD_2 = 2002;
    private static final int REQUEST_AVATAR = 2003;
    private static final int REQUEST_VIDEO = 2004;

    @BindView(R.id.toolbar)
    CommonToolbar mToolbar;
    @BindView(R.id.view_apply_first)
    LinearLayout first;
    @BindView(R.id.view_apply_second)
    ConstraintLayout second;
    @BindView(R.id.iv_id_card_1)
    ImageView idCard1;
    @BindView(R.id.iv_id_card_2)
    ImageView idCard2;
    @BindView(R.id.iv_id_card_icon1)
    ImageView idCardIcon1;
    @BindView(R.id.iv_id_card_icon2)
    ImageView idCardIcon2;
    @BindView(R.id.view_apply_third)
    LinearLayout third;
    @BindView(R.id.view_apply_fourth)
    LinearLayout fourth;
    @BindView(R.id.iv_apply_add_avatar)
    ImageView avatarView;
    @BindView(R.id.iv_apply_add_video)
    ImageView videoView;
    @BindView(R.id.cb_apply_agree)
    CheckBox checkBox;
    @BindView(R.id.tv_apply_protocol)
    TextView btnProtocol;
    @BindView(R.id.tv_apply_start)
    TextView btnStart;
    @BindView(R.id.tv_apply_next)
    TextView btnNext;
    @BindView(R.id.tv_apply_submit)
    TextView btnSubmit;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;

    /**
     * Shown while an upload runs, and dismissed by the success handlers or by showError.
     */
    private ProgressDialog progressDialog;
    /**
     * Local file paths of the two chosen ID card sides; both must be set before the real-name
     * upload.
     */
    private String idCardPath1;
    private String idCardPath2;
    /**
     * Server paths of the uploaded ID card images ("front|back"), avatar and video, and the code
     * read out in the video.
     */
    private String realImg;
    private String avatarUrl;
    private String videoUrl;
    private String videoCode;
    /**
     * Stays false unless a 200 reply to the isGuild request arrives.
     */
    private boolean inGuild;

    @Override
    protected int getLayout() {
        return R.layout.activity_compere_apply;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        mToolbar.setNavigationOnClickListener(v -> finish());
        // One dialog is reused for every upload.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("文件上传中");
        // Each ID card view opens the picker for one image with its own request code, so the
        // result shows which side was chosen.
        RxView.clicks(idCard1).subscribe(unit -> MatisseUtil.start(mContext, 1, REQUEST_ID_CARD_1));
        RxView.clicks(idCard2).subscribe(unit -> MatisseUtil.start(mContext, 1, REQUEST_ID_CARD_2));
        // The avatar picker crops the image before returning it.
        RxView.clicks(avatarView).subscribe(unit -> MatisseUtil.startWithCrop(mContext, REQUEST_AVATAR));
        // The video is shot on a separate screen, which returns its result under REQUEST_VIDEO.
        RxView.clicks(videoView).subscribe(unit ->
                startActivityForResult(new Intent(mContext, ShootVideoActivity.class), REQUEST_VIDEO));
        // The screen always opens on the protocol step.
        showStep(1);
    }

    /**
     * Shows step 1 to 4 and hides the others; the bar shows a quarter per step.
     */
    private void showStep(int step) {
        first.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        second.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        third.setVisibility(step == 3 ? View.VISIBLE : View.GONE);
        fourth.setVisibility(step == 4 ? View.VISIBLE : View.GONE);
        // A ProgressBar's default maximum is 100, so step 3 fills 75 of it.
        mProgressBar.setProgress(step * 25);
    }

    /**
     * tv_real_name_submit is bound here without a field; its case uploads the ID cards.
     */
    @OnClick({R.id.tv_apply_protocol, R.id.tv_apply_start, R.id.tv_apply_next, R.id.tv_apply_submit, R.id.tv_real_name_submit})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_apply_protocol:
                // The protocol arrives in showProtocol, which opens it in WebActivity.
                mPresenter.getCompereProtocol();
                break;
            case R.id.tv_apply_start:
                // The agree box only gates leaving step 1; later steps do not check it again.
                if (checkBox.isChecked())
                    showStep(2);
                else
                    ToastUtil.shortShow("请先阅读并同意主播协议");
                break;
            case R.id.tv_real_name_submit:
                if (TextUtils.isEmpty(idCardPath1) || TextUtils.isEmpty(idCardPath2)) {
                    ToastUtil.shortShow("请上传身份证正反面");
                } else {
                    progressDialog.show();
                    // Both sides go in one call. realnameSuccess stores the returned server path
                    // and moves on to step 3.
                    mPresenter.uploadFile(idCardPath1, idCardPath2);
                }
                break;
            case R.id.tv_apply_next:
                // avatarUrl and videoUrl are set only by finished uploads, so these checks keep
                // the user on step 3 until both are done.
                if (TextUtils.isEmpty(avatarUrl)) {
                    ToastUtil.shortShow("请上传头像");
                } else if (TextUtils.isEmpty(videoUrl)) {
                    ToastUtil.shortShow("请上传视频");
                } else {
                    showStep(4);
                    // The guild check is sent as step 4 opens, so its reply can set inGuild before
                    // the user submits.
                    mPresenter.isGuild();
                }
                break;
            case R.id.tv_apply_submit:
                // The values collected in earlier steps go into one body, and the header uses that
                // body's timestamp.
                BaseRequest request = new BaseRequest();
                request.addParam("real", realImg);
                request.addParam("headImage", avatarUrl);
                request.addParam("video", videoUrl);
                request.addParam("videoCode", videoCode);
                BaseHeader header = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), request.getTimestamp());
                mPresenter.updateIdentInfo(header.getSubscriber(), request.getBody());
                break;
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Any error also closes the upload dialog, so it does not stay on screen after a failed
        // upload.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void showProtocol(ProtocolBean protocolBean) {
        WebActivity.start(mContext, protocolBean);
    }

    @Override
    public void updateOSSInfo(File file, OSSInfoBean dataBean) {
        // The second half of the avatar upload: the OSS info for the file goes back to the
        // presenter, which uploads the file itself.
        mPresenter.uploadFile(file, dataBean);
    }

    /**
     * The avatar upload reports on its own thread.
     */
    @Override
    public void imageSuccess(String url) {
        runOnUiThread(() -> {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            // A url that starts with ImageUtil.imageFilePageName has that prefix cut off, so
            // avatarUrl keeps only the rest; any other url is kept whole.
            avatarUrl = url.startsWith(ImageUtil.imageFilePageName) ? url.substring(ImageUtil.imageFilePageName.length()) : url;
            ImageUtil.loadImg(avatarUrl, "!300X300", avatarView);
        });
    }

    @Override
    public void realnameSuccess(String url) {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
        realImg = url;
        showStep(3);
    }

    @Override
    public void uploadVideoSuccess(String url) {
        videoUrl = url;
    }

    @Override
    public void showGuild(ProtocolBean protocolBean) {
        // Opens the guild page with the extra argument "5" and closes the application screen.
        WebActivity.start(mContext, protocolBean, "5");
        finish();
    }

    @Override
    public void showIsGuild(BaseBean baseBean) {
        // Only a 200 reply counts as being in a guild; any other code leaves inGuild false.
        inGuild = baseBean.getCode() == 200;
    }

    @Override
    public void updateInfo(BaseBean baseBean) {
        ToastUtil.shortShow(baseBean.getMsg());
        if (baseBean.getCode() == 200) {
            // A user already in a guild is done. Anyone else gets the guild page through getGuild
            // and then showGuild.
            if (inGuild)
                finish();
            else
                mPresenter.getGuild();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera screen returns no usable data, so nothing is read.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_ID_CARD_1:
                // The picker was started for one item, so the first path is the chosen image.
                idCardPath1 = Matisse.obtainPathResult(data).get(0);
                ImageUtil.loadFilePathImg(idCardPath1, idCard1);
                // Hiding the placeholder icon shows that this side has been picked.
                idCardIcon1.setVisibility(View.GONE);
                break;
            case REQUEST_ID_CARD_2:
                idCardPath2 = Matisse.obtainPathResult(data).get(0);
                ImageUtil.loadFilePathImg(idCardPath2, idCard2);
                idCardIcon2.setVisibility(View.GONE);
                break;
            case REQUEST_AVATAR:
                // The dialog stays up until imageSuccess or showError.
                progressDialog.show();
                // Type 1 makes the presenter upload the file as soon as the OSS info arrives.
                mPresenter.getOSSInfoData(new File(Matisse.obtainPathResult(data).get(0)), 1);
                break;
            case REQUEST_VIDEO:
                // ShootVideoActivity has already uploaded the clip.
                uploadVideoSuccess(data.getStringExtra("url"));
                videoCode = data.getStringExtra("code");
                // The thumbnail is optional; without one, the view keeps its old image.
                Bitmap thumb = data.getParcelableExtra("thumb");
                if (thumb != null)
                    videoView.setImageBitmap(thumb);
                break;
        }
    }
}
