/*
 * Runs a profile screen where the user picks an avatar, sex, birthday and nickname, then submits
 * them through PerfectUserDataPresenter. Three wheel pickers start at today's date and update
 * year, month and day as they turn. A confirmation dialog keeps the sex icons and strSex in step.
 * Choosing an avatar opens a cropping picker and sends the file to getOSSInfoData; when
 * updateOSSInfo arrives, the upload runs under a progress dialog that updateAvatar closes. After a
 * successful save, sex "1" (the man icon) goes to LabelActivity, and any other value requests a
 * guide protocol page.
 */
package net.lornefen.qingse.ui.user.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding3.view.RxView;
import com.seltetix.library.glide.GlideApp;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.zhihu.matisse.Matisse;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;

import net.lornefen.qingse.model.http.request.system.GetUrlRequest;
import net.lornefen.qingse.app.Constants;
import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.main.OSSInfoBean;
import net.lornefen.qingse.model.bean.main.ProtocolBean;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.PerfectUserDataPresenter;
import net.lornefen.qingse.presenter.contract.PerfectUserDataContract;
import net.lornefen.qingse.ui.personal.activity.LabelActivity;
import net.lornefen.qingse.ui.system.MatisseUtil;
import net.lornefen.qingse.ui.system.activity.WebActivity;
import net.lornefen.qingse.utils.ImageUtil;
import net.lornefen.qingse.utils.ToastUtil;
import net.lornefen.qingse.widget.CornerImageView;
import net.lornefen.qingse.widget.loopview.LoopView;
import net.lornefen.qingse.widget.loopview.OnItemSelectedListener;

public class PerfectUserDataActivity extends BaseActivity<PerfectUserDataPresenter> implements PerfectUserDataContract.View {
    @BindView(R.id.loopView_year)
    LoopView loopView_year;
    @BindView(R.id.loopView_month)
    LoopView loopView_month;
    @BindView(R.id.loopView_day)
    LoopView loopView_day;
    @BindView(R.id.iv_perfect_man)
    View sexMam;
    @BindView(R.id.iv_perfect_woman)
    View sexWoman;
    @BindView(R.id.tv_perfect_entry)
    TextView btnEntry;
    @BindView(R.id.et_perfect_nickname)
    EditText nickName;
    @BindView(R.id.iv_perfect_avatar)
    CornerImageView mAvatar;
    private String avatarPath;
    /**
     * Defaults to "1", matching the man icon selected in initEventAndData. It changes only when
     * the sex dialog is confirmed.
     */
    private String strSex = "1";
    /**
     * Hold the birthday as plain numbers. initData seeds them from the clock and the wheel
     * listeners overwrite them, so an untouched picker submits today's date.
     */
    private int year, month, day;
    ArrayList<String> list_year = new ArrayList<>();
    ArrayList<String> list_month = new ArrayList<>();
    ArrayList<String> list_day = new ArrayList<>();
    private ProgressDialog progressDialog;

    @Override
    protected void initEventAndData() {
        // initData must run first so the item lists are filled before the listeners index into
        // them.
        initData();
        initEvent();
        // Each tap on the avatar opens the image picker with cropping. Its result returns to
        // onActivityResult under CODE_SELECT_AVATAR.
        RxView.clicks(mAvatar)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        MatisseUtil.startWithCrop(mContext, Constants.CODE_SELECT_AVATAR);
                    }
                });
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("正在上传文件");
        sexMam.setSelected(true);
        sexWoman.setSelected(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == Constants.CODE_SELECT_AVATAR) {
            // Only the first selected path is used. It becomes a File and goes to the presenter on
            // the schedulers RxUtil sets up; any error ends in a retry toast.
            Flowable.fromIterable(Matisse.obtainPathResult(data))
                    .take(1)
                    .map(File::new)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(file -> mPresenter.getOSSInfoData(file), throwable -> ToastUtil.shortShow("处理图片出错，请重试"));
        }
    }

    @Override
    protected void initInject() {
        this.getActivityComponent().inject(this);
    }

    @OnClick({R.id.iv_perfect_man, R.id.iv_perfect_woman,R.id.tv_perfect_entry})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_perfect_man:
                // The icons switch at once, but the dialog's dismiss listener later redraws them
                // from strSex, so a cancelled choice reverts. For example, with strSex "1",
                // tapping the woman icon and cancelling leaves the man icon selected.
                sexAlertDialog("1");
                sexMam.setSelected(true);
                sexWoman.setSelected(false);
                break;
            case R.id.iv_perfect_woman:
                sexAlertDialog("2");
                sexWoman.setSelected(true);
                sexMam.setSelected(false);
                break;
            case R.id.tv_perfect_entry:
                String nickname = nickName.getText().toString().trim();
                // No zero padding is added, so 1995, 3 and 7 give "1995-3-7".
                String birthday = year + "-" + month + "-" + day;
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtil.shortShow("请输入昵称");
                    return;
                }
                mPresenter.saveInfo(nickname,birthday,strSex,null);
                break;
        }
    }

    private void initData() {
        year = getYear();
        month = getMonth();
        day = getDay();
        // Years run from 1900 up to the current year, which the wheel then shows as chosen. For
        // example, in a year 2024 the list is 1900…2024, with 125 entries.
        for (int i = 1900; i <= year; i++) {
            list_year.add(i + "");
        }
        loopView_year.setItems(list_year);
        // The matching entry is the last one, at index year minus 1900; for 2024 that is 124.
        for (int i = 0; i < list_year.size(); i++) {
            if (Integer.parseInt(list_year.get(i)) == getYear()) {
                loopView_year.setCurrentPosition(i);
            }
        }

        for (int i = 1; i < 13; i++) {
            list_month.add(i + "");
        }
        loopView_month.setItems(list_month);
        // Months and days here are 1-based while wheel positions start at 0, hence the minus one;
        // March lands on index 2.
        loopView_month.setCurrentPosition(getMonth() - 1);
        for (int i = 1; i < 32; i++) {
            list_day.add(i + "");
        }
        loopView_day.setItems(list_day);
        loopView_day.setCurrentPosition(getDay() - 1);
    }

    private void initEvent() {
        loopView_year.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The index is looked up in the same list given to the wheel, so the stored value
                // is the number shown, not the position.
                year = Integer.parseInt(list_year.get(index));
            }
        });
        loopView_month.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                month = Integer.parseInt(list_month.get(index));
            }
        });
        loopView_day.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                day = Integer.parseInt(list_day.get(index));
            }
        });
    }

    /**
     * strSex changes only on the positive button. Both buttons dismiss the dialog, and any
     * dismissal runs the listener that redraws the icons from strSex.
     */
    private void sexAlertDialog(String str) {
        new AlertDialog.Builder(mContext)
                .setMessage("性别一旦选择将不可修改")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        strSex = str;
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        sexMam.setSelected(TextUtils.equals(strSex, "1"));
                        sexWoman.setSelected(TextUtils.equals(strSex, "2"));
                    }
                })
                .show();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_perfect_user_data;
    }

    //获取日期
    public int getDay() {
        return TimeUtil.getTimeInt("d");
    }

    public int getMonth() {
        return TimeUtil.getTimeInt("M");
    }

    public int getYear() {
        return TimeUtil.getTimeInt("yyyy");
    }

    @Override
    public void updateAvatar(final String url) {
        // Posted to the main thread because the dialog and the image view are touched here.
        // avatarPath, set after posting, may be assigned before the runnable runs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // Cutting off the first imageFilePageName.length() characters turns the full URL
                // into the path sent to the server and to getImageBySize. This needs url to be at
                // least that long.
                mPresenter.updateUserHeadImage(url.substring(ImageUtil.imageFilePageName.length()));
                GlideApp.with(mContext)
                        .load(ImageUtil.getImageBySize(url.substring(ImageUtil.imageFilePageName.length()), "!100X100"))
                        .into(mAvatar);
            }
        });
        avatarPath = url;
    }

    @Override
    public void saveInfoSuccess(BaseBean baseBean) {
        // Only code 200 counts as saved. The login flag is written before navigation, so it holds
        // whichever screen follows.
        if (baseBean.getCode() == 200) {
            ToastUtil.shortShow("资料填写成功");
            Preferences.saveBoolean("isLogged", true);
            if (TextUtils.equals(strSex, "1")) {
                jumpLabel();
                finish();
            } else {
                // The protocol arrives in showProtocol, which opens the page and closes this
                // screen.
                mPresenter.getProtocolUrl(GetUrlRequest.TYPE_GUILD);
            }
        } else {
            ToastUtil.shortShow(baseBean.getMsg());
        }
    }

    @Override
    public void jumpLabel() {
        LabelActivity.start(this, LabelActivity.PERFECT_USER_INFO_KEY);
        finish();
    }

    @Override
    public void updateOSSInfo(File file, OSSInfoBean ossInfoBean) {
        // The dialog stays up until updateAvatar dismisses it.
        if (progressDialog != null) {
            progressDialog.show();
        }
        mPresenter.uploadFile(file, ossInfoBean);
    }

    @Override
    public void updateUserHeadSuccess(BaseBean baseBean) {
        // Success is silent; any other code shows the server's message.
        if (baseBean.getCode() != 200) {
            ToastUtil.shortShow(baseBean.getMsg());
        }
    }

    @Override
    public void showProtocol(ProtocolBean protocolBean) {
        WebActivity.start(mContext,protocolBean,"5");
        finish();
    }
}
