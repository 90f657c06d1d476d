/*
 * Lets the user pick three ID-card photos (front, back and hand-held) and hands their file paths
 * back to the calling screen. Tapping any of the three image slots opens the Matisse picker with
 * that slot's request code. onActivityResult saves the first picked path into the matching field,
 * hides that slot's placeholder icon and shows a preview. The submit handler returns the three
 * paths only once all of them are set.
 */
package net.lornefen.qingse.ui.personal.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jakewharton.rxbinding3.view.RxView;
import com.seltetix.library.glide.GlideApp;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import net.lornefen.qingse.app.Constants;
import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.presenter.AuthenticationCardPresenter;
import net.lornefen.qingse.presenter.contract.AuthenticationCardContract;
import net.lornefen.qingse.ui.system.MatisseUtil;
import net.lornefen.qingse.utils.SystemUtil;
import net.lornefen.qingse.widget.CommonToolbar;

/**
 * @Description: 主播认证-身份证读取
 */
public class AuthenticationCardActivity extends BaseActivity<AuthenticationCardPresenter> implements AuthenticationCardContract.View {

    @BindView(R.id.toolbar)
    CommonToolbar mToolbar;
    @BindView(R.id.iv_id_authentication_card_1)
    ImageView idCard1;
    @BindView(R.id.iv_id_authentication_card_2)
    ImageView idCard2;
    @BindView(R.id.iv_id_authentication_card_3)
    ImageView idCard3;

    @BindView(R.id.iv_id_authentication_card_icon1)
    ImageView idCardIcon1;
    @BindView(R.id.iv_id_authentication_card_icon2)
    ImageView idCardIcon2;
    @BindView(R.id.iv_id_authentication_card_icon3)
    ImageView idCardIcon3;

    //身份证文件地址
    private ArrayList<String> idCardPathList = new ArrayList<>();

    //第一张身份证文件地址
    String strCardFront;
    //第二张身份证文件地址
    String strCardBack;
    //第三张身份证文件地址
    String strCardHold;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        initListener();
        mToolbar.setNavigationOnClickListener(view -> {
            finish();
        });
    }

    private void initListener() {
        // Every slot asks the picker for at most one image; the request code decides which case in
        // onActivityResult handles the answer.
        RxView.clicks(idCard1).subscribe(unit -> {
            MatisseUtil.start(mContext, 1, Constants.CODE_SELECT_CARD_FRONT);
        });
        RxView.clicks(idCard2).subscribe(unit -> {
            MatisseUtil.start(mContext, 1, Constants.CODE_SELECT_CARD_BACK);
        });
        RxView.clicks(idCard3).subscribe(unit -> {
            // The literal 1002 must stay equal to the case 1002 in onActivityResult, or the
            // hand-held pick is silently dropped.
            MatisseUtil.start(mContext, 1, 1002);
        });
    }

    @OnClick(R.id.tv_real_authentication_submit)
    void authenticationSubmit() {
        // Checks run front, back, then hand-held; the first missing photo shows its message and
        // nothing is returned.
        if (TextUtils.isEmpty(strCardFront)) {
            showError("请选择身份证正面照片");
            return;
        }
        if (TextUtils.isEmpty(strCardBack)) {
            showError("请选择身份证反面照片");
            return;
        }
        if (TextUtils.isEmpty(strCardHold)) {
            showError("请选择手持身份证正面照片");
            return;
        }
        // The caller receives positions in a different order than the checks: index 0 is the
        // hand-held photo, 1 the front and 2 the back.
        idCardPathList.add(strCardHold);
        idCardPathList.add(strCardFront);
        idCardPathList.add(strCardBack);
        Intent newActivity = new Intent();
        newActivity.putExtra("idCardPathList", idCardPathList);
        // RESULT_OK with the list extra is the only result this screen sets; leaving by the
        // toolbar gives the caller no data.
        setResult(Activity.RESULT_OK, newActivity);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the earlier path and preview of that slot as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constants.CODE_SELECT_CARD_FRONT:
                    idCardIcon1.setVisibility(View.GONE);
                    // Only the first path is read, which fits the one-image limit set when the
                    // picker was started.
                    List<String> obtainPathResult = Matisse.obtainPathResult(data);
                    strCardFront = obtainPathResult.get(0);
                    // The preview is given a 4dp rounded-corner transformation and a center crop,
                    // applied in the listed order.
                    GlideApp.with(mContext).load(strCardFront)
                            .transforms(new RoundedCornersTransformation(SystemUtil.dp2px(4), 0), new CenterCrop())
                            .into(idCard1);
                    break;
                case Constants.CODE_SELECT_CARD_BACK:
                    idCardIcon2.setVisibility(View.GONE);
                    List<String> obtainPathResult1 = Matisse.obtainPathResult(data);
                    strCardBack = obtainPathResult1.get(0);
                    GlideApp.with(mContext).load(strCardBack)
                            .transforms(new RoundedCornersTransformation(SystemUtil.dp2px(4), 0), new CenterCrop())
                            .into(idCard2);
                    break;
                case 1002:
                    idCardIcon3.setVisibility(View.GONE);
                    List<String> obtainPathResult2 = Matisse.obtainPathResult(data);
                    strCardHold = obtainPathResult2.get(0);
                    GlideApp.with(mContext).load(strCardHold)
                            .transforms(new RoundedCornersTransformation(SystemUtil.dp2px(4), 0), new CenterCrop())
                            .into(idCard3);
                    break;
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_authentication_card;
    }
}
