/*
 * Invite-and-share screen. On start it loads the invite task list and the share link from the
 * presenter and builds a bottom-sheet dialog of share buttons. Task info fills the invite count,
 * the total of rewards from finished tasks and the adapter's list. Claiming a task's reward goes
 * adapter → receiveTaskReward(TaskBean) → presenter, and the reply triggers a full reload. The
 * share buttons use mShareImg and shareUrl, which are set only when showContent has run.
 */
package net.lornefen.qingse.ui.system.activity;

import android.Manifest;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jakewharton.rxbinding3.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.member.ShareBean;
import net.lornefen.qingse.model.bean.task.NewShareBean;
import net.lornefen.qingse.presenter.NewSharePresenter;
import net.lornefen.qingse.presenter.contract.NewShareContract;
import net.lornefen.qingse.ui.system.adapter.NewShareTaskAdapter;
import net.lornefen.qingse.utils.SystemUtil;
import net.lornefen.qingse.utils.ToastUtil;

/**
 * @Description 新版分享
 */
public class NewShareActivity extends BaseActivity<NewSharePresenter> implements NewShareContract.View,
        NewShareTaskAdapter.ReceiveRewardCallBack {
    @BindView(R.id.ib_new_share_back)
    ImageButton mIbshareBack;
    @BindView(R.id.tv_new_share_rule)
    TextView mTvShareSule;//邀请规则
    @BindView(R.id.tv_share_invite_num)
    TextView mTvShareInviteNum;//我的邀请数
    @BindView(R.id.tv_share_invite_sum)
    TextView mTvShareSum;//我的赚钱
    @BindView(R.id.tv_share_invite)
    TextView mBtnShareInvite;//邀请好友
    @BindView(R.id.lv_share_task)
    RecyclerView shareTaskList;//分享赚钱任务
    /**
     * Holds a reference to lists, so lists must be changed in place and followed by
     * notifyDataSetChanged.
     */
    NewShareTaskAdapter newShareTaskAdapter;
    /**
     * Backing list shared with the adapter; it is never reassigned.
     */
    List<NewShareBean.TaskBean> lists = new ArrayList<>();
    /**
     * Web share payload built in showContent; null until the share data arrives.
     */
    private UMWeb mShareImg;
    private BottomSheetDialog mShareDialog;
    /**
     * Link copied by the clipboard button; null until showContent runs.
     */
    private String shareUrl;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // Draws the layout under the status bar with dark status icons.
        setAndroidNativeLightStatusBar(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        shareTaskList.setLayoutManager(layoutManager);
        newShareTaskAdapter = new NewShareTaskAdapter(lists);
        shareTaskList.setAdapter(newShareTaskAdapter);
        newShareTaskAdapter.setReceiveRewardCallBack(this);
        // Both requests are fired together, so their answers can come back in either order.
        mPresenter.getInviteTaskInfo();
        mPresenter.getShareData();
        // Must follow setting the content view, since the dialog is built around layout views
        // looked up by id.
        initDialog();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_share_new;
    }

    /**
     * true gives fullscreen layout with light-status-bar (dark icon) mode. false gives fullscreen
     * plus stable layout without the light flag.
     */
    private void setAndroidNativeLightStatusBar(boolean dark) {
        View decor = getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    public void InviteTaskInfoSusses(NewShareBean info) {
        // The adapter receives the invite count before the list is refreshed, so rows are redrawn
        // with the new count.
        newShareTaskAdapter.setInviteNum(info.getInviteNum());
        mTvShareInviteNum.setText(info.getInviteNum());
        taskRewardSum(info);

        // Replaces the contents in place instead of swapping lists, because the adapter holds this
        // same list object.
        lists.clear();
        lists.addAll(info.getTaskList());
        newShareTaskAdapter.notifyDataSetChanged();

    }

    /**
     * Reply to a reward claim. Reloading the task info refreshes the count, the total and each
     * task's state.
     */
    @Override
    public void receiveTaskReward(BaseBean info) {
        //刷新数据
        mPresenter.getInviteTaskInfo();
    }

    @Override
    public void showContent(ShareBean info) {
        // shareUrl and the share payload point at the same address.
        shareUrl = info.getUrl();
        mShareImg = new UMWeb(info.getUrl());
        mShareImg.setTitle("青涩-分享有钱赚、寂寞有人爱");
        mShareImg.setDescription("海量高颜值播主，只与你一对一聊天，只与你面对面服务，做播主，高收益，秒变现，迅速成为白富美");
    }

    @Override
    public void receiveTaskReward(NewShareBean.TaskBean taskBean) {
        // Called by the adapter for a row's claim action; sends that task's code to the presenter.
        mPresenter.receiveTaskReward(taskBean.getTaskCode());

    }

    /**
     * @Description 计算总收益
     */
    private void taskRewardSum(NewShareBean info) {
        // Adds the reward of each task whose finish flag parses to 1. Example: flags/rewards
        // (1,5), (0,10), (1,20) give 25.
        int finishedAwardSum = 0;
        List<NewShareBean.TaskBean> taskBeans = info.getTaskList();
        for (NewShareBean.TaskBean b : taskBeans) {
            // Both values are numeric strings; a null or non-numeric value throws
            // NumberFormatException.
            if (Integer.parseInt(b.getIsFinish()) == 1) {
                finishedAwardSum = finishedAwardSum + Integer.parseInt(b.getTaskAwardVal());
            }
        }
        // Appending "" turns the int into text instead of calling setText(int), which would treat
        // the number as a resource id.
        mTvShareSum.setText(finishedAwardSum + "");
    }

    /**
     * Bound through NewShareActivity_ViewBinding, which calls this on a click of the back button.
     */
    @OnClick(R.id.ib_new_share_back)
    void backLL() {
        finish();
    }

    /**
     * Invite button; it only opens the dialog. The actual share starts from a button inside the
     * dialog.
     */
    @OnClick(R.id.tv_share_invite)
    void share() {
        mShareDialog.show();
    }

    /**
     * Sends mShareImg to the chosen platform. Only errors are reported to the user; start, result
     * and cancel are ignored.
     */
    private void share(SHARE_MEDIA media) {
        new ShareAction(mContext)
                .setPlatform(media)
                .withMedia(mShareImg)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        // The throwable's message is shown as the error text.
                        showError(throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })
                .share();
    }

    /**
     * Builds the share sheet once and wires each button with a click stream. requireNonNull throws
     * at setup if dialog_share lacks one of these ids.
     */
    private void initDialog() {
        mShareDialog = new BottomSheetDialog(mContext);
        mShareDialog.setContentView(R.layout.dialog_share);
        //微信
        RxView.clicks(Objects.requireNonNull(mShareDialog.findViewById(R.id.btn_share_wchat)))
                .subscribe(v -> {
                    // The sheet is dismissed before sharing so it is gone when the platform screen
                    // opens.
                    mShareDialog.dismiss();
                    share(SHARE_MEDIA.WEIXIN);
                });

        //QQ
        RxView.clicks(Objects.requireNonNull(mShareDialog.findViewById(R.id.btn_share_qq)))
                .compose(new RxPermissions(mContext).ensure(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .filter(granted -> {
                    // Without both storage permissions the click is dropped silently, with no
                    // message.
                    if (!granted) return false;
                    return true;
                })
                .map(v -> SHARE_MEDIA.QQ)
                .map(media -> UMShareAPI.get(mContext).isInstall(mContext, media))
                .filter(installed -> {
                    // After the permission step, checks that QQ is installed; if it is not, the
                    // user gets a hint instead of a share.
                    if (!installed)
                        showError("当前未安装QQ，请安装后重试或选择其他分享方式");
                    return installed;
                })
                .subscribe(installed -> {
                    mShareDialog.dismiss();
                    Log.d("imageInfo",String.valueOf(mShareImg));
                    share(SHARE_MEDIA.QQ);
                });
        //微信朋友圈
        RxView.clicks(Objects.requireNonNull(mShareDialog.findViewById(R.id.btn_share_moments)))
                .subscribe(v -> {
                    // Moments share; unlike the QQ paths, no install check is done.
                    mShareDialog.dismiss();
                    share(SHARE_MEDIA.WEIXIN_CIRCLE);
                });
        //微信收藏
        RxView.clicks(Objects.requireNonNull(mShareDialog.findViewById(R.id.btn_share_favorite)))
                .subscribe(v -> {
                    // Favorites share, also without an install check.
                    mShareDialog.dismiss();
                    share(SHARE_MEDIA.WEIXIN_FAVORITE);
                });
        //QQ空间
        RxView.clicks(Objects.requireNonNull(mShareDialog.findViewById(R.id.btn_share_qzone)))
                .map(v -> SHARE_MEDIA.QZONE)
                .map(media -> UMShareAPI.get(mContext).isInstall(mContext, media))
                .filter(installed -> {
                    // Q-Zone checks installation but skips the storage permission step used by the
                    // QQ button.
                    if (!installed)
                        showError("当前未安装QQ或QQ空间，请安装后重试或选择其他分享方式");
                    return installed;
                })
                .subscribe(installed -> {
                    mShareDialog.dismiss();
                    share(SHARE_MEDIA.QZONE);
                });
        // Copy-link button; it puts shareUrl on the clipboard.
        RxView.clicks(Objects.requireNonNull(mShareDialog.findViewById(R.id.btn_share_copy)))
                .subscribe(v -> {
                    mShareDialog.dismiss();
                    // shareUrl is whatever showContent last stored.
                    SystemUtil.copyToClipBoard(mContext, shareUrl);
                    ToastUtil.shortShow("邀请链接已复制到剪贴板");
                });
    }
}
