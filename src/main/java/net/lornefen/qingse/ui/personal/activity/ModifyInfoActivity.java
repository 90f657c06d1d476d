/*
 * Edits the user's profile through ModifyInfoPresenter. fetchUserInfo fills the form in
 * showContent; pickers and the two pencil buttons change fields; saveInfo sends them back. On code
 * 200, updateSuccess posts a ModifyInfoEvent on RxBus and closes the screen. The avatar takes its
 * own path: the cropped image goes to getOSSInfoData, the presenter answers with updateOSSInfo,
 * the file is uploaded, updateAvatar stores the returned path and updateUserHeadSuccess reports
 * the result. Labels come back from LabelActivity through onActivityResult, and selected and sex
 * carry state from loading to saving.
 */
package net.lornefen.qingse.ui.personal.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding3.view.RxView;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.zhihu.matisse.Matisse;

import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.common.rx.RxUtil;
import net.lornefen.qingse.component.RxBus;
import net.lornefen.qingse.model.area.ChinaBean;
import net.lornefen.qingse.model.bean.index.LabelBean;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.main.OSSInfoBean;
import net.lornefen.qingse.model.bean.member.ModifyInfoBean;
import net.lornefen.qingse.model.event.ModifyInfoEvent;
import net.lornefen.qingse.presenter.ModifyInfoPresenter;
import net.lornefen.qingse.presenter.contract.ModifyInfoContract;
import net.lornefen.qingse.ui.im.adapter.LabelItemAdapter;
import net.lornefen.qingse.ui.system.MatisseUtil;
import net.lornefen.qingse.utils.ConstellationUtil;
import net.lornefen.qingse.utils.DateUtil;
import net.lornefen.qingse.utils.ImageUtil;
import net.lornefen.qingse.utils.ToastUtil;
import net.lornefen.qingse.widget.CornerImageView;

/**
 * 编辑资料: avatar, nickname, signature, birthday (with its constellation), height, weight, area
 * and labels. The avatar and the labels are saved at once; the other fields when 保存 is tapped.
 */
public class ModifyInfoActivity extends BaseActivity<ModifyInfoPresenter> implements ModifyInfoContract.View {

    /**
     * Request codes for the avatar picker and for LabelActivity; onActivityResult tells the two
     * results apart by them.
     */
    private static final int REQUEST_AVATAR = 1001;
    private static final int REQUEST_LABEL = 5;

    @BindView(R.id.iv_modify_avatar)
    CornerImageView mAvatar;
    @BindView(R.id.ic_back)
    ImageView icBack;
    @BindView(R.id.iv_modify_avatar_status)
    ImageView mStatus;
    @BindView(R.id.et_modify_nickname)
    EditText mNickname;
    @BindView(R.id.iv_modify_nick_start)
    ImageView mNickStart;
    @BindView(R.id.iv_modify_nick_clear)
    ImageView mNickClear;
    @BindView(R.id.tfl_modify_label)
    FlowTagLayout flowTagLayout;
    @BindView(R.id.tfl_label_ly)
    View tflLabelLy;
    @BindView(R.id.et_modify_introduction)
    EditText mIntroduction;
    @BindView(R.id.iv_modify_introduction_start)
    ImageView mIntroductionStart;
    @BindView(R.id.iv_modify_introduction_clear)
    ImageView mIntroductionClear;
    @BindView(R.id.tv_modify_birthday)
    TextView mBirthday;
    @BindView(R.id.tv_modify_constellation)
    TextView mConstellation;
    @BindView(R.id.tv_modify_location)
    TextView mLocation;
    @BindView(R.id.tv_modify_height)
    TextView mHeight;
    @BindView(R.id.tv_modify_weight)
    TextView mWeight;
    @BindView(R.id.tv_modify_label)
    TextView mLableTitle;

    private LabelItemAdapter labelItemAdapter;
    /**
     * Labels currently shown. showContent fills it from the server, a LabelActivity result
     * replaces it, and LabelActivity is opened with it so it starts from the current choice.
     */
    private ArrayList<LabelBean> selected = new ArrayList<>();
    /**
     * Created once in initEventAndData and shown from updateOSSInfo; only updateAvatar dismisses
     * it here.
     */
    private ProgressDialog progressDialog;
    /**
     * Sex is not edited here; the loaded value is sent back unchanged.
     */
    private String sex;

    @Override
    protected int getLayout() {
        return R.layout.activity_modify_info;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("文件上传中");
        labelItemAdapter = new LabelItemAdapter(this);
        flowTagLayout.setAdapter(labelItemAdapter);
        RxView.clicks(icBack).subscribe(unit -> back());
        // The picked and cropped image comes back to onActivityResult under REQUEST_AVATAR.
        RxView.clicks(mAvatar).subscribe(unit -> MatisseUtil.startWithCrop(mContext, REQUEST_AVATAR));
        // LabelActivity gets the current selection and the MODIFY_USER_INFO_KEY source, and it
        // returns under REQUEST_LABEL.
        RxView.clicks(tflLabelLy).subscribe(unit ->
                LabelActivity.start(this, LabelActivity.MODIFY_USER_INFO_KEY, selected, REQUEST_LABEL));
        // Both texts are read-only until their pencil is tapped.
        mNickname.setEnabled(false);
        mIntroduction.setEnabled(false);
        // The form is filled when the presenter answers with showContent.
        mPresenter.fetchUserInfo();
    }

    @Override
    public void showContent(ModifyInfoBean infoBean) {
        // Kept only to send back in saveInfo; until this runs it is null, and a save before
        // loading sends null.
        sex = infoBean.getSex();
        ImageUtil.loadAvatar(infoBean.getHead_img(), "!300X300", mAvatar);
        mNickname.setText(infoBean.getNickname());
        mIntroduction.setText(infoBean.getIntroduce());
        mBirthday.setText(infoBean.getBirthday());
        // The constellation is computed only for a non-empty birthday; otherwise the view keeps
        // its layout text.
        if (!TextUtils.isEmpty(infoBean.getBirthday()))
            mConstellation.setText(ConstellationUtil.calculateConstellation(infoBean.getBirthday()));
        mLocation.setText(infoBean.getLocality());
        // Units are appended for display, so 170 becomes "170CM", and stripUnit removes the last
        // two characters again when saving.
        if (!TextUtils.isEmpty(infoBean.getHeight()))
            mHeight.setText(infoBean.getHeight() + "CM");
        if (!TextUtils.isEmpty(infoBean.getWeight()))
            mWeight.setText(infoBean.getWeight() + "KG");
        // Clearing first stops a second load from adding the labels twice.
        selected.clear();
        if (infoBean.getLabel() != null)
            selected.addAll(infoBean.getLabel());
        showLabels();
    }

    /**
     * The tags replace the 标签 hint once at least one label is chosen.
     */
    private void showLabels() {
        // clearAndAddTags replaces the whole tag list, so a LabelActivity result drops the old
        // tags.
        flowTagLayout.clearAndAddTags(selected);
        flowTagLayout.setVisibility(selected.isEmpty() ? View.GONE : View.VISIBLE);
        mLableTitle.setVisibility(selected.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.save_info)
    void saveInfoBtn() {
        saveInfo();
    }

    @Override
    public void saveInfo() {
        // Only the nickname is required; every other field is sent as it stands, possibly empty.
        String nickname = mNickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.shortShow("请填写昵称");
            return;
        }
        // Height and weight are shown with a two-letter unit ("170CM", "50KG"); only the number is
        // sent. The order follows ModifyInfoPresenter.saveInfo.
        mPresenter.saveInfo(nickname, mIntroduction.getText().toString().trim(),
                stripUnit(mHeight.getText().toString()), stripUnit(mWeight.getText().toString()),
                mBirthday.getText().toString(), mLocation.getText().toString(), sex);
    }

    private String stripUnit(String value) {
        // Drops the last two characters, so "170CM" gives "170". Any text of two characters or
        // fewer, such as an empty field, gives an empty string.
        return value.length() > 2 ? value.substring(0, value.length() - 2) : "";
    }

    @Override
    public void updateSuccess(BaseBean baseBean) {
        ToastUtil.shortShow(baseBean.getMsg());
        // On any other code the server's message stays on screen and the activity stays open for
        // another try.
        if (baseBean.getCode() == 200) {
            // Posted so other screens can reload the user's data, and sent only on success.
            RxBus.getDefault().post(new ModifyInfoEvent(true));
            finish();
        }
    }

    @Override
    public void updateOSSInfo(File file, OSSInfoBean dataBean) {
        progressDialog.show();
        mPresenter.uploadFile(file, dataBean);
    }

    @Override
    public void updateAvatar(String url) {
        // The upload reports on its own thread, and only the part after the image prefix is stored.
        runOnUiThread(() -> {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            // Removes ImageUtil.imageFilePageName from the front when present: with prefix P,
            // "P/a.jpg" becomes "/a.jpg", while other urls are kept whole. The same path is sent
            // to the server and loaded into the avatar view.
            String path = url.startsWith(ImageUtil.imageFilePageName) ? url.substring(ImageUtil.imageFilePageName.length()) : url;
            mPresenter.updateUserHeadImage(path);
            ImageUtil.loadAvatar(path, "!300X300", mAvatar);
        });
    }

    @Override
    public void updateUserHeadSuccess(BaseBean baseBean) {
        // Success only posts the event, with no toast; failure only shows the server's message.
        if (baseBean.getCode() == 200)
            RxBus.getDefault().post(new ModifyInfoEvent(true));
        else
            ToastUtil.shortShow(baseBean.getMsg());
    }

    @Override
    public void back() {
        finish();
    }

    @OnClick(R.id.iv_modify_nick_clear)
    @Override
    public void clearNick() {
        // Clearing does not enable the field; only the pencil button does that.
        mNickname.setText("");
    }

    @OnClick(R.id.iv_modify_introduction_clear)
    @Override
    public void clearIntroduction() {
        mIntroduction.setText("");
    }

    @OnClick(R.id.iv_modify_nick_start)
    @Override
    public void startInputNick() {
        startInput(mNickname);
    }

    @OnClick(R.id.iv_modify_introduction_start)
    @Override
    public void startInputIntroduction() {
        startInput(mIntroduction);
    }

    private void startInput(EditText editText) {
        // Enabling is needed because initEventAndData disables both fields. The cursor then moves
        // to the end of the text and the soft keyboard is requested.
        editText.setEnabled(true);
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        im.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    @OnClick(R.id.tv_modify_birthday)
    @Override
    public void selectBirthday() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 1, 31);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2002, 12, 5);
        // Only the year, month and day columns are shown, from the first three setType flags, and
        // the picker opens on the current date. The chosen date is written as yyyy-MM-dd, and the
        // constellation is computed from that same string.
        TimePickerView picker = new TimePickerBuilder(this, (date, v) -> {
            String birthday = DateUtil.dateToString(date, "yyyy-MM-dd");
            mBirthday.setText(birthday);
            mConstellation.setText(ConstellationUtil.calculateConstellation(birthday));
        }).setDate(Calendar.getInstance())
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setTextColorCenter(getResources().getColor(R.color.mainColor))
                .build();
        picker.show();
    }

    @OnClick(R.id.tv_modify_height)
    @Override
    public void selectHeight() {
        ArrayList<String> heightList = new ArrayList<>();
        // 81 entries, 120CM to 200CM inclusive, each ending in the two-letter unit that stripUnit
        // removes.
        for (int i = 120; i <= 200; i++) {
            heightList.add(String.format("%dCM", i));
        }
        showOptions(heightList, mHeight);
    }

    @OnClick(R.id.tv_modify_weight)
    @Override
    public void selectWeight() {
        ArrayList<String> weightList = new ArrayList<>();
        // 71 entries, 40KG to 110KG inclusive, each ending in the two-letter unit that stripUnit
        // removes.
        for (int i = 40; i <= 110; i++) {
            weightList.add(String.format("%dKG", i));
        }
        showOptions(weightList, mWeight);
    }

    private void showOptions(List<String> items, TextView target) {
        // Only the first column is used; the chosen string, unit included, is written to the
        // target as it is.
        OptionsPickerView picker = new OptionsPickerBuilder(this, (options1, options2, options3, v) ->
                target.setText(items.get(options1)))
                .setContentTextSize(20)
                .setTextColorCenter(getResources().getColor(R.color.mainColor))
                .setSubmitColor(getResources().getColor(R.color.mainColor))
                .setCancelColor(getResources().getColor(R.color.mainColor))
                .build();
        picker.setPicker(items);
        picker.show();
    }

    /**
     * Province and city from assets/area.json, shown as "province-city".
     */
    @OnClick(R.id.tv_modify_location)
    @Override
    public void selectArea() {
        // The area file is read and parsed on every tap; a null parse result returns without
        // showing a picker.
        List<ChinaBean> provinces = new Gson().fromJson(AuthenticationDataActivity.getJson("area.json", mContext),
                new TypeToken<List<ChinaBean>>() {
                }.getType());
        if (provinces == null)
            return;
        ArrayList<ArrayList<String>> cities = new ArrayList<>();
        // Builds one city list per province in the same order, so options1 picks the province and
        // options2 its city.
        for (ChinaBean province : provinces) {
            ArrayList<String> cityList = new ArrayList<>();
            for (ChinaBean.CityBean city : province.getCityList()) {
                cityList.add(city.getName());
            }
            cities.add(cityList);
        }
        // A province with no cities gives "province-" with an empty city part, because options2 is
        // not read then.
        OptionsPickerView picker = new OptionsPickerBuilder(this, (options1, options2, options3, v) ->
                mLocation.setText(provinces.get(options1).getPickerViewText() + "-"
                        + (cities.get(options1).isEmpty() ? "" : cities.get(options1).get(options2))))
                .setTextColorCenter(getResources().getColor(R.color.mainColor))
                .setSubmitColor(getResources().getColor(R.color.mainColor))
                .setCancelColor(getResources().getColor(R.color.mainColor))
                .setContentTextSize(20)
                .build();
        picker.setPicker(provinces, cities);
        picker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns nothing to handle.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == REQUEST_AVATAR) {
            // take(1) keeps only the first picked path. rxSchedulerHelper sets the threads, and an
            // error shows a toast instead of starting the upload.
            Flowable.fromIterable(Matisse.obtainPathResult(data))
                    .take(1)
                    .map(File::new)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(file -> mPresenter.getOSSInfoData(file), throwable -> ToastUtil.shortShow("处理图片出错，请重试"));
        } else if (requestCode == REQUEST_LABEL) {
            // LabelActivity has already saved the labels for this source.
            ArrayList<LabelBean> labels = data.getParcelableArrayListExtra("selected");
            // The result replaces the whole selection; a missing extra leaves it empty.
            selected.clear();
            if (labels != null)
                selected.addAll(labels);
            showLabels();
        }
    }
}
