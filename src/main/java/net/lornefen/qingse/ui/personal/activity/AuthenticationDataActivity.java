/*
 * Collects and submits a user's identity-verification profile (nickname, sex, height, weight,
 * birthday, area, signature, labels, album photos, ID card images and a video). The presenter's
 * user-info fetch fills the form through showUserInfo; fields the ident record already holds are
 * shown locked, and the rest fall back to the user record and stay editable. On submit, limit
 * validates the form. Then either the profile is sent at once, or upload credentials are fetched
 * and every pending file is uploaded. Each upload callback calls authenticationSubmit, which sends
 * the request only after all uploads are in, and updateInfo closes the screen on a 200 code.
 */
package net.lornefen.qingse.ui.personal.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.zhihu.matisse.Matisse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.base.recyclerview.decoration.GridSpacingItemDecoration;
import net.lornefen.qingse.model.area.ChinaBean;
import net.lornefen.qingse.model.bean.index.LabelBean;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.main.OSSInfoBean;
import net.lornefen.qingse.model.bean.member.AuthenticationInfoBean;
import net.lornefen.qingse.model.bean.user.IdentReqBean;
import net.lornefen.qingse.model.http.request.base.BaseHeader;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.AuthenticationDataPresenter;
import net.lornefen.qingse.presenter.contract.AuthenticationDataContract;
import net.lornefen.qingse.ui.im.adapter.LabelItemAdapter;
import net.lornefen.qingse.ui.system.MatisseUtil;
import net.lornefen.qingse.ui.user.adapter.AuthAlbumAdapter;
import net.lornefen.qingse.utils.ConstellationUtil;
import net.lornefen.qingse.utils.DateUtil;
import net.lornefen.qingse.utils.ImageUtil;
import net.lornefen.qingse.utils.SystemUtil;
import net.lornefen.qingse.utils.ToastUtil;
import net.lornefen.qingse.widget.CommonToolbar;

import org.json.JSONArray;

/**
 * Acts as the contract's View for the injected presenter and as the single click listener for the
 * picker rows and the submit button.
 */
public class AuthenticationDataActivity extends BaseActivity<AuthenticationDataPresenter> implements AuthenticationDataContract.View, View.OnClickListener {
    private LinearLayout mLlAuthenticationSex;
    private LinearLayout mLlAuthenticationHeight;
    private LinearLayout mLlAuthenticationWeight;
    private LinearLayout mLlAuthenticationBirthday;
    private LinearLayout mLlAuthenticationArea;
    private LinearLayout mLlAuthenticationLabel;
    private LinearLayout mLlAuthenticationIdCard;
    private LinearLayout mLlAuthenticationVideo;
    private CommonToolbar mToolbar;
    private TextView mTvAuthenticationGuild;
    private TextView mEtAuthenticationGuild;
    private EditText mEtAuthenticationNickname;
    private TextView mTvAuthenticationSex;
    private TextView mTvAuthenticationHeight;
    private TextView mTvAuthenticationWeight;
    private TextView mTvAuthenticationBirthday;
    private TextView mTvAuthenticationConstellation;
    private TextView mTvAuthenticationArea;
    private TextView mTvAuthenticationLabel;
    private TextView mTvAuthenticationId;
    private EditText mEtAuthenticationAutograph;
    private TextView mTvAuthenticationSubmit;
    /**
     * Option lists for the sex, height and weight pickers; each is cleared and refilled every time
     * its picker opens, so the callback indexes always match the current wheel.
     */
    private ArrayList<String> heightList = new ArrayList<>();
    private ArrayList<String> weightList = new ArrayList<>();
    private ArrayList<String> sexList = new ArrayList<>();
    private RecyclerView albumRecyclerView;
    private AuthAlbumAdapter authAlbumAdapter;
    /**
     * Grid contents: image paths followed by the literal "add" entry that the adapter shows as the
     * add tile; at most four photos, and the "add" entry is dropped once four are present.
     */
    private ArrayList<String> authAlbumList = new ArrayList<>();
    private TimePickerView pvCustomLunar;
    /**
     * Area picker data as three parallel lists: provinces, city names per province, and district
     * names per city per province, all indexed by the same province position.
     */
    private List<ChinaBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private FlowTagLayout flowTagLayout;
    /**
     * Labels currently chosen; filled from the server in showUserInfo, replaced by LabelActivity
     * results, and joined into the request by getLabel.
     */
    private ArrayList<LabelBean> selected = new ArrayList<>();
    /**
     * Cleared when the server already returned labels, which stops tag taps from opening
     * LabelActivity.
     */
    private boolean isEditLabel = true;
    private BottomSheetDialog dialog;
    /**
     * Album position being replaced, kept between showModifyDialog and the request-1003 result.
     */
    private int currentPosition;
    /**
     * Local album files picked in this session that still need uploading; entries sit at the same
     * positions as their counterparts in authAlbumList, ahead of "add".
     */
    private ArrayList<String> photoList = new ArrayList<>();
    /**
     * Local ID card image paths from AuthenticationCardActivity; their list index is passed as the
     * upload position.
     */
    private ArrayList<String> idCardPathList = new ArrayList<>();
    private String videoFilePath;
    /**
     * Set only by showUserInfo; album clicks, limit and the request builders read ident, so they
     * assume the fetch has completed.
     */
    private AuthenticationInfoBean.UserInfo user;
    private AuthenticationInfoBean.Agent agent;
    private AuthenticationInfoBean.Ident ident;
    private LabelItemAdapter labelItemAdapter;
    @Override
    protected void initEventAndData() {
        // Views must be bound before initListener and initAlumList touch them.
        initView();
        mToolbar.setNavigationOnClickListener(view -> back());
        initListener();
        initAlumList();
        // The result arrives through showUserInfo, which fills and locks the form.
        mPresenter.fetchUserInfo();
    }

    private void back() {
        finish();
    }

    private void initView() {
        mToolbar = findViewById(com.aliyun.svideo.R.id.toolbar);
        mTvAuthenticationGuild = findViewById(R.id.tv_authentication_guild);
        mEtAuthenticationGuild = findViewById(R.id.et_authentication_guild);
        mEtAuthenticationNickname = findViewById(R.id.et_authentication_nickname);
        mTvAuthenticationSex = findViewById(R.id.tv_authentication_sex);
        mTvAuthenticationHeight = findViewById(R.id.tv_authentication_height);
        mTvAuthenticationWeight = findViewById(R.id.tv_authentication_weight);
        mTvAuthenticationBirthday = findViewById(R.id.tv_authentication_birthday);
        mTvAuthenticationConstellation = findViewById(R.id.tv_authentication_constellation);
        mTvAuthenticationArea = findViewById(R.id.tv_authentication_area);
        mTvAuthenticationLabel = findViewById(R.id.tv_authentication_label);
        flowTagLayout = findViewById(R.id.tfl_modify_label);
        mTvAuthenticationId = findViewById(R.id.tv_authentication_id);
        mEtAuthenticationAutograph = findViewById(R.id.et_authentication_autograph);
        mTvAuthenticationSubmit = findViewById(R.id.tv_authentication_submit);
        mLlAuthenticationSex = findViewById(R.id.ll_authentication_sex);
        mLlAuthenticationHeight = findViewById(R.id.ll_authentication_height);
        mLlAuthenticationWeight = findViewById(R.id.ll_authentication_weight);
        mLlAuthenticationBirthday = findViewById(R.id.ll_authentication_birthday);
        mLlAuthenticationArea = findViewById(R.id.ll_authentication_area);
        mLlAuthenticationLabel = findViewById(R.id.ll_authentication_label);
        mLlAuthenticationIdCard = findViewById(R.id.ll_authentication_id_card);
        mLlAuthenticationVideo = findViewById(R.id.ll_authentication_video);
        albumRecyclerView = findViewById(R.id.album_recyclerView);
        // Shared by the upload path: shown in updateOSSInfo and dismissed in updateInfo.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("文件上传中");
        labelItemAdapter = new LabelItemAdapter(this);
        flowTagLayout.setAdapter(labelItemAdapter);
        // With single-check mode a tap on any tag fires onItemSelect, which is used here only as a
        // trigger to open the label editor (request code 5, maximum of five labels passed along).
        flowTagLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        flowTagLayout.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                if (isEditLabel) {
                    LabelActivity.start(AuthenticationDataActivity.this, LabelActivity.MODIFY_USER_INFO_KEY, selected, 5);
                }
            }
        });
    }

    private void initListener() {
        mLlAuthenticationSex.setOnClickListener(this);
        mLlAuthenticationHeight.setOnClickListener(this);
        mLlAuthenticationArea.setOnClickListener(this);
        mLlAuthenticationBirthday.setOnClickListener(this);
        mLlAuthenticationIdCard.setOnClickListener(this);
        mLlAuthenticationLabel.setOnClickListener(this);
        mLlAuthenticationWeight.setOnClickListener(this);
        mLlAuthenticationVideo.setOnClickListener(this);
        mTvAuthenticationSubmit.setOnClickListener(this);
    }

    private void initAlumList() {
        // Sentinel entry that the adapter renders as the add tile; the click handler tells it
        // apart by string equality.
        authAlbumList.add("add");
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        albumRecyclerView.setLayoutManager(layoutManager);
        GridSpacingItemDecoration decoration = GridSpacingItemDecoration.newBuilder().horizontalSpacing(SystemUtil.dp2px(mContext, 4)).verticalSpacing(SystemUtil.dp2px(mContext, 4)).build();
        albumRecyclerView.addItemDecoration(decoration);
        authAlbumAdapter = new AuthAlbumAdapter(authAlbumList);
        albumRecyclerView.setAdapter(authAlbumAdapter);
        authAlbumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // the album is locked once it has been verified
                if (!TextUtils.isEmpty(ident.getPhoto())) {
                    return;
                }
                if (authAlbumList.get(position).equals("add")) {
                    // Picker limit is 4 - size + 1, the free slots out of four photos counting the
                    // "add" entry; e.g. two photos plus "add" gives size 3 and a limit of 2.
                    MatisseUtil.start(mContext,
                            4 - authAlbumList.size() + 1,
                            1002);
                } else {
                    // Any real photo opens the delete/replace sheet for that position.
                    showModifyDialog(position);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_authentication_sex:
                // Refilled on every open so sexList always holds exactly the two entries the wheel
                // shows.
                sexList.clear();
                sexList.add("男");
                sexList.add("女");
                // The select-change listener writes the text as the wheel scrolls, so no confirm
                // callback is needed; the same pattern is used for height and weight below.
                OptionsPickerView pvSex = new OptionsPickerBuilder(this, null)
                        .setContentTextSize(20)
                        .isRestoreItem(true)
                        .isCenterLabel(false)
                        .setTextColorCenter(getResources().getColor(R.color.mainColor))
                        .setSubmitColor(getResources().getColor(R.color.mainColor))
                        .setCancelColor(getResources().getColor(R.color.mainColor))
                        .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                            @Override
                            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                                mTvAuthenticationSex.setText(sexList.get(options1));
                            }
                        })
                        .build();
                pvSex.setPicker(sexList);
                pvSex.show();
                break;
            case R.id.ll_authentication_height:
                heightList.clear();
                // Heights 120 to 200 inclusive give 81 entries such as "170CM"; the "CM" suffix is
                // what getIdentReqBean strips.
                for (int i = 120; i <= 200; i++) {
                    heightList.add(String.format("%dCM", i));
                }
                OptionsPickerView pvOptions = new OptionsPickerBuilder(this, null)
                        .setContentTextSize(20)
                        .isRestoreItem(true)
                        .isCenterLabel(false)
                        .setTextColorCenter(getResources().getColor(R.color.mainColor))
                        .setSubmitColor(getResources().getColor(R.color.mainColor))
                        .setCancelColor(getResources().getColor(R.color.mainColor))
                        .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                            @Override
                            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                                mTvAuthenticationHeight.setText(heightList.get(options1));
                            }
                        })
                        .build();
                pvOptions.setPicker(heightList);
                pvOptions.show();
                break;
            case R.id.ll_authentication_weight:
                weightList.clear();
                // Weights 40 to 110 inclusive give 71 entries such as "60KG"; the two-letter "KG"
                // suffix is stripped in getIdentReqBean.
                for (int i = 40; i <= 110; i++) {
                    weightList.add(String.format("%dKG", i));
                }
                OptionsPickerView pvOptions2 = new OptionsPickerBuilder(this, null)
                        .setContentTextSize(20)
                        .isRestoreItem(true)
                        .isCenterLabel(false)
                        .setTextColorCenter(getResources().getColor(R.color.mainColor))
                        .setSubmitColor(getResources().getColor(R.color.mainColor))
                        .setCancelColor(getResources().getColor(R.color.mainColor))
                        .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                            @Override
                            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                                mTvAuthenticationWeight.setText(weightList.get(options1));
                            }
                        })
                        .build();
                pvOptions2.setPicker(weightList);
                pvOptions2.show();
                break;
            case R.id.ll_authentication_birthday:
                // A fresh picker is built on every tap, so the lunar toggle state does not carry
                // over between openings.
                initLunarPicker();
                pvCustomLunar.show();
                break;
            case R.id.ll_authentication_area:
                // The asset is parsed again on each tap before the picker is shown.
                initJsonData();
                showPickerView();
                break;
            case R.id.ll_authentication_id_card:
                jumpIdCard();
                break;
            case R.id.ll_authentication_video:
                jumpVideo();
                break;
            case R.id.tv_authentication_submit:

                // Nothing is sent unless every required field and file check in limit passes.
                if (limit()) {
                    //证件、视频、相册都已上传，则直接调接口修改主播信息
                    if (!TextUtils.isEmpty(ident.getIdentVideo())
                            && !TextUtils.isEmpty(ident.getRealImg())
                            && !TextUtils.isEmpty(ident.getPhoto())
                    ) {
                        // All three files are already on the server, so the getters return the
                        // ident values and no upload is needed.
                        IdentReqBean identReqBean = getIdentReqBean();
                        BaseHeader baseHeader = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), identReqBean.getTimestamp());
                        mPresenter.updateIdentInfo(baseHeader.getSubscriber(), identReqBean.getBody());
                    } else {
                        // At least one of ID card, video or album is missing on the server; limit
                        // has made sure a local file exists for it, so updateOSSInfo starts at
                        // least one upload and a finish callback follows.
                        mPresenter.getOSSInfoData();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_authentication_data;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void jumpVideo() {
        // Request code 1001 brings back "videoFilePath" in onActivityResult.
        startActivityForResult(new Intent(mContext, AuthenticationVideoActivity.class), 1001);
    }

    @Override
    public void jumpIdCard() {
        // Request code 1000 brings back "idCardPathList" in onActivityResult.
        startActivityForResult(new Intent(mContext, AuthenticationCardActivity.class), 1000);
    }

    @Override
    public void showUserInfo(AuthenticationInfoBean infoBean) {
        // These three records are kept in fields for later use by the click handlers and the
        // request builders.
        user = infoBean.getUserInfo();
        agent = infoBean.getAgent();
        ident = infoBean.getIdent();
        // The guild code and name are shown only when the agent record has a code.
        if (!TextUtils.isEmpty(agent.getGuildCode())) {
            mEtAuthenticationGuild.setText(agent.getGuildCode());
            mTvAuthenticationGuild.setText(agent.getGuildName());
        }
        // A stored album replaces the grid contents and removes the "add" entry; the item click
        // handler then ignores taps.
        if (!TextUtils.isEmpty(ident.getPhoto())) {
            setPhotoList(ident.getPhoto());
            findViewById(R.id.photo_complete).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.photo_complete).setVisibility(View.GONE);
        }
        // Shows the ident nickname when it has one, otherwise the user's.
        mEtAuthenticationNickname.setText(ident.getNickname().length() > 0 ? ident.getNickname() : user.getNickname());
        // The pattern for each field: an ident value is shown, marked complete and locked by
        // disabling its row (disabled rows do not fire clicks); otherwise the user value is a
        // prefill and the row stays editable. A sex code of "1" maps to the first label and
        // anything else to the second.
        if (!TextUtils.isEmpty(ident.getSex())) {
            mTvAuthenticationSex.setText(ident.getSex().equals("1") ? "男" : "女");
            findViewById(R.id.sex_complete).setVisibility(View.VISIBLE);
            mLlAuthenticationSex.setEnabled(false);
        } else {
            if (!TextUtils.isEmpty(user.getSex())) {
                mTvAuthenticationSex.setText(user.getSex().equals("1") ? "男" : "女");
            }
            mLlAuthenticationSex.setEnabled(true);
            findViewById(R.id.sex_complete).setVisibility(View.GONE);
        }
        // The stored number is shown with the same "CM" suffix as the picker entries, so the
        // suffix stripping in getIdentReqBean works for prefilled values too.
        if (ident.getHeight().length() > 0) {
            mTvAuthenticationHeight.setText(ident.getHeight() + "CM");
            findViewById(R.id.height_complete).setVisibility(View.VISIBLE);
            mLlAuthenticationHeight.setEnabled(false);
        } else {
            mLlAuthenticationHeight.setEnabled(true);
            findViewById(R.id.height_complete).setVisibility(View.GONE);
            if (user.getHeight().length() > 0) {
                mTvAuthenticationHeight.setText(user.getHeight() + "CM");
            }
        }

        if (ident.getWeight().length() > 0) {
            mTvAuthenticationWeight.setText(ident.getWeight() + "KG");
            findViewById(R.id.weight_complete).setVisibility(View.VISIBLE);
            mLlAuthenticationWeight.setEnabled(false);
        } else {
            findViewById(R.id.weight_complete).setVisibility(View.GONE);
            mLlAuthenticationWeight.setEnabled(true);
            if (user.getWeight().length() > 0) {
                mTvAuthenticationWeight.setText(user.getWeight() + "KG");
            }
        }

        // Birthday and constellation share one completion state, because the constellation is
        // derived from the birthday.
        if (!TextUtils.isEmpty(ident.getBirthday())) {
            mTvAuthenticationBirthday.setText(ident.getBirthday());
            findViewById(R.id.birthday_complete).setVisibility(View.VISIBLE);
            findViewById(R.id.constellation_complete).setVisibility(View.VISIBLE);
            mLlAuthenticationBirthday.setEnabled(false);
        } else {
            if (!TextUtils.isEmpty(user.getBirthday())) {
                mTvAuthenticationBirthday.setText(user.getBirthday());
            }
            mLlAuthenticationBirthday.setEnabled(true);
            findViewById(R.id.birthday_complete).setVisibility(View.GONE);
            findViewById(R.id.constellation_complete).setVisibility(View.GONE);

        }
        // Always computed from the user record's birthday, even when the ident birthday is shown
        // above.
        mTvAuthenticationConstellation.setText(ConstellationUtil.calculateConstellation(user.getBirthday()));
        if (!TextUtils.isEmpty(ident.getLocality())) {
            mTvAuthenticationArea.setText(ident.getLocality());
            findViewById(R.id.area_complete).setVisibility(View.VISIBLE);
            mLlAuthenticationArea.setEnabled(false);
        } else {
            if (!TextUtils.isEmpty(user.getLocality())) {
                mTvAuthenticationArea.setText(user.getLocality());
            }
            mLlAuthenticationArea.setEnabled(true);
            findViewById(R.id.area_complete).setVisibility(View.GONE);
        }
        // Shows the ident user id when it has one, otherwise the user's.
        mTvAuthenticationId.setText(ident.getUserId().length() > 0 ? ident.getUserId() : user.getUserId());
        if (ident.getIntroduce().length() > 0) {
            mEtAuthenticationAutograph.setText(ident.getIntroduce());
            mEtAuthenticationAutograph.setEnabled(false);
            findViewById(R.id.autograph_complete).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.autograph_complete).setVisibility(View.GONE);
            mEtAuthenticationAutograph.setEnabled(true);
            if (user.getIntroduce().length() > 0) {
                mEtAuthenticationAutograph.setText(user.getIntroduce());
            }
        }
        // The ID card and video rows are only locked here; their values are read straight from
        // ident by limit and the getters.
        if (!TextUtils.isEmpty(ident.getRealImg())) {
            mLlAuthenticationIdCard.setEnabled(false);
            findViewById(R.id.id_card_complete).setVisibility(View.VISIBLE);
        } else {
            mLlAuthenticationIdCard.setEnabled(true);
            findViewById(R.id.id_card_complete).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(ident.getIdentVideo())) {
            mLlAuthenticationVideo.setEnabled(false);
            findViewById(R.id.video_complete).setVisibility(View.VISIBLE);
        } else {
            mLlAuthenticationVideo.setEnabled(true);
            findViewById(R.id.video_complete).setVisibility(View.GONE);
        }
        //标签
        ArrayList<LabelBean> label = infoBean.getLabel();
        // Server labels are appended to selected, so limit sees them as chosen.
        if (label != null) {
            selected.addAll(label);
        }
        // A null list and an empty list both leave the placeholder text visible and the row
        // editable.
        if (label == null) {
            mLlAuthenticationLabel.setEnabled(true);
            mTvAuthenticationLabel.setVisibility(View.VISIBLE);
            flowTagLayout.setVisibility(View.GONE);
            findViewById(R.id.label_complete).setVisibility(View.GONE);
        } else {
            // With labels present the tags are shown and isEditLabel is cleared, so tag taps no
            // longer open the editor.
            if (label.size() != 0) {
                isEditLabel = false;
                flowTagLayout.setVisibility(View.VISIBLE);
                mTvAuthenticationLabel.setVisibility(View.GONE);
                mLlAuthenticationLabel.setEnabled(false);
                findViewById(R.id.label_complete).setVisibility(View.VISIBLE);
                flowTagLayout.clearAndAddTags(selected);
            } else {
                mLlAuthenticationLabel.setEnabled(true);
                mTvAuthenticationLabel.setVisibility(View.VISIBLE);
                flowTagLayout.setVisibility(View.GONE);
                findViewById(R.id.label_complete).setVisibility(View.GONE);
            }
        }

        // RxView registers its own click listener on the row, which takes the place of the
        // activity listener set in initListener; being disabled still blocks it when labels exist.
        RxView.clicks(mLlAuthenticationLabel).subscribe(unit -> {
            LabelActivity.start(this,LabelActivity.AUTHENTICATION_ANCHOR_INFO_KEY, selected, 5);
        });

    }

    private void setPhotoList(String photos) {
        // Stored photos are a "|"-separated string; the bar is escaped because split takes a
        // regex.
        String[] photosSplit = photos.split("\\|");
        if (photosSplit == null) {
            return;
        }
        // Clearing also removes the "add" entry, so a stored album shows only its photos.
        authAlbumList.clear();
        for (String photo : photosSplit) {
            // Each entry is turned into a thumbnail path by ImageUtil.getImageBySize with a size
            // suffix.
            authAlbumList.add(ImageUtil.getImageBySize(photo, "!300X300"));
        }
        authAlbumAdapter.notifyDataSetChanged();
    }

    private void initLunarPicker() {
        // The picker opens on the current date and lets the user choose only within the start and
        // end bounds set below.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 1, 31);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2002, 12, 5);
        // Only year, month and day columns are shown (per setType below); a confirmed date is
        // formatted as yyyy-MM-dd, and the constellation is recomputed from it.
        pvCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String birthday = DateUtil.dateToString(date, "yyyy-MM-dd");
                mTvAuthenticationBirthday.setText(birthday);
                mTvAuthenticationConstellation.setText(ConstellationUtil.calculateConstellation(birthday));
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {

                    @Override
                    public void customLayout(final View v) {
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData sends the current wheel date to onTimeSelect, so the
                                // confirm button sets the text before closing.
                                pvCustomLunar.returnData();
                                pvCustomLunar.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomLunar.dismiss();
                            }
                        });

                        final CheckBox cb_lunar = v.findViewById(R.id.cb_lunar);
                        cb_lunar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Toggles lunar mode and resizes the columns: when checked the
                                // year column gets weight 0.8 and the others 1.0; when unchecked,
                                // 1.0 and 1.1.
                                pvCustomLunar.setLunarCalendar(!pvCustomLunar.isLunarCalendar());
                                setTimePickerChildWeight(v, isChecked ? 0.8f : 1.0f, isChecked ? 1.0f : 1.1f);
                            }
                        });
                    }

                    // Child 0 of the timepicker container is the year wheel and every later child
                    // gets the shared weight.
                    private void setTimePickerChildWeight(View v, float yearweight, float weight) {
                        ViewGroup timePicker = v.findViewById(R.id.timepicker);
                        final View yearView = timePicker.getChildAt(0);
                        LinearLayout.LayoutParams yearParams = (LinearLayout.LayoutParams) yearView.getLayoutParams();
                        yearParams.weight = yearweight;
                        yearView.setLayoutParams(yearParams);
                        for (int i = 1; i < timePicker.getChildCount(); i++) {
                            View childAt = timePicker.getChildAt(i);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                            params.weight = weight;
                            childAt.setLayoutParams(params);
                        }
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setTextColorCenter(getResources().getColor(R.color.mainColor))
                .build();
    }

    /**
     * Reads an asset as one string; lines are joined with no separator, which is harmless for
     * JSON. On an IOException the text read so far (possibly empty) is returned.
     */
    public static String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String province = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
                // Empty strings stand in when a level has no entries. Only province and city reach
                // the text, joined by a hyphen, e.g. "P" and "C" give "P-C".
                String city = (options2Items.size() > 0 && options2Items.get(options1).size() > 0) ? options2Items.get(options1).get(options2) : "";
                String district = (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0) ? options3Items.get(options1).get(options2).get(options3) : "";
                //两级联动
                mTvAuthenticationArea.setText(province + "-" + city);
            }
        })
                .setTextColorCenter(getResources().getColor(R.color.mainColor))
                .setSubmitColor(getResources().getColor(R.color.mainColor))
                .setCancelColor(getResources().getColor(R.color.mainColor))
                .setContentTextSize(20)
                .build();
        // Only the first two levels are given to the picker, so options3 stays at its default.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    private void initJsonData() {//解析数据

        // The area data is read from the bundled assets file "area.json".
        String JsonData = getJson("area.json", mContext);//获取assets目录下的json文件数据

        ArrayList<ChinaBean> chinaBeen = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = chinaBeen;

        // For province i, the city names go into cityList and each city's district names go into
        // province_AreaList, so options2Items.get(i).get(j) and options3Items.get(i).get(j)
        // describe the same city.
        for (int i = 0; i < chinaBeen.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int j = 0; j < chinaBeen.get(i).getCityList().size(); j++) {//遍历该省份的所有城市
                String cityName = chinaBeen.get(i).getCityList().get(j).getName();
                cityList.add(cityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                // The district names are copied into a fresh list, which is then stored per city.
                city_AreaList.addAll(chinaBeen.get(i).getCityList().get(j).getArea());
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }
    }

    /**
     * Parses a JSON array whose elements are objects, mapping each through Gson to ChinaBean. Any
     * exception stops the loop, and the entries parsed so far are returned; empty input yields an
     * empty list.
     */
    public ArrayList<ChinaBean> parseData(String result) {//Gson 解析
        ArrayList<ChinaBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                ChinaBean entity = gson.fromJson(data.optJSONObject(i).toString(), ChinaBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled child leaves all state unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    ArrayList<String> arrayList = data.getStringArrayListExtra("idCardPathList");
                    if (arrayList != null) {
                        // ID card paths replace any earlier capture. getIdCard later reads upload
                        // positions 0, 1 and 2, so three images are expected.
                        idCardPathList.clear();
                        idCardPathList.addAll(arrayList);
                    }
                    break;
                case 1001:
                    // The local video path; limit and authenticationSubmit treat null as "no new
                    // video".
                    videoFilePath = data.getStringExtra("videoFilePath");
                    break;
                case 1002:
                    // Picked files are inserted at the front of both lists in the same order,
                    // which keeps their positions aligned and "add" last.
                    authAlbumList.addAll(0, Matisse.obtainPathResult(data));
                    photoList.addAll(0, Matisse.obtainPathResult(data));
                    // A size of five means four photos plus "add", so the sentinel is removed;
                    // e.g. one photo plus "add" and three picks gives 5, leaving four photos.
                    if (authAlbumList.size() - 4 == 1) {
                        authAlbumList.remove(authAlbumList.size() - 1);
                    }
                    authAlbumAdapter.notifyDataSetChanged();
                    break;
                case 1003:
                    // The replacement is written to the same position in both lists; the picker
                    // was started with a limit of one, so only item 0 is used.
                    authAlbumList.set(currentPosition, Matisse.obtainPathResult(data).get(0));
                    photoList.set(currentPosition, Matisse.obtainPathResult(data).get(0));
                    authAlbumAdapter.notifyDataSetChanged();
                    break;
                case 5:
                    // Request 5 comes from LabelActivity; its "selected" extra replaces the whole
                    // selection.
                    ArrayList<LabelBean> modifyBeans = data.getParcelableArrayListExtra("selected");
                    selected.clear();
                    selected.addAll(modifyBeans);
                    flowTagLayout.clearAndAddTags(selected);
                    // The tags are shown once at least one is chosen.
                    if (modifyBeans.size() != 0) {
                        flowTagLayout.setVisibility(View.VISIBLE);
                        mTvAuthenticationLabel.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Bottom sheet for one album photo: delete removes it from both lists, and replace starts a
     * single-image picker with request 1003.
     */
    private void showModifyDialog(int position) {
        // The sheet is built once and reused; only currentPosition and the click subscriptions are
        // set on each call.
        if (dialog == null) {
            dialog = new BottomSheetDialog(mContext);
            dialog.setContentView(R.layout.dialog_album);
        }
        currentPosition = position;
        TextView albumDialogTitle = dialog.findViewById(R.id.tv_album_dialog_title);
        TextView albumDialogDelete = dialog.findViewById(R.id.tv_album_dialog_delete);
        TextView albumDialogModify = dialog.findViewById(R.id.tv_album_dialog_modify);
        TextView albumDialogCancel = dialog.findViewById(R.id.tv_album_dialog_cancel);
        albumDialogTitle.setText("删除或替换");
        albumDialogModify.setText("更换");
        albumDialogDelete.setText("删除");
        RxView.clicks(albumDialogDelete).subscribe(unit -> {
            dialog.dismiss();
            // The same index is removed from both lists, which relies on their alignment.
            authAlbumList.remove(position);
            photoList.remove(position);
            authAlbumAdapter.notifyDataSetChanged();
            // Deleting from a full album brings back the "add" entry at the end, e.g. four photos
            // become three plus "add".
            if (authAlbumList.size() < 4 && !authAlbumList.contains("add")) {
                authAlbumList.add("add");
            }
        });
        RxView.clicks(albumDialogCancel).subscribe(unit -> {
            dialog.dismiss();
        });
        RxView.clicks(albumDialogModify).subscribe(unit -> {
            MatisseUtil.start(mContext, 1, 1003);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Upload state: OSS credentials from the presenter and the server paths returned per upload;
     * the ID card map is keyed by capture position, so the completion order does not matter.
     */
    OSSInfoBean ossInfoBean;
    private ProgressDialog progressDialog;
    String uploadVideoServicePath;
    ArrayList<String> uploadAlbumServicePath = new ArrayList<>();
    Map<Integer, String> uploadIdcardServicePath = new HashMap<>();

    @Override
    public void updateOSSInfo(OSSInfoBean response) {
        ossInfoBean = response;

        // Shown before the uploads start; updateInfo dismisses it when the final request returns.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // Results from an earlier submit attempt are cleared so that authenticationSubmit counts
        // only this round.
        uploadAlbumServicePath.clear();
        uploadIdcardServicePath.clear();
        uploadVideoServicePath = null;

        if (idCardPathList != null) {
            // Every local ID card image is uploaded with its index, which comes back in
            // uploadIdCardFinish as the map key.
            for (int i = 0; i < idCardPathList.size(); i++) {
                mPresenter.uploadIdcardFile(idCardPathList.get(i), i, response);
            }
        }
        // Local album photos are uploaded with no index; their paths are appended as each finish
        // callback arrives.
        if (photoList != null) {
            for (String path :photoList) {
                mPresenter.uploadImageFile(path, response);
            }
        }
        // The video is uploaded only when one was recorded in this session.
        if (!TextUtils.isEmpty(videoFilePath)) {
            mPresenter.uploadVideoFile(videoFilePath, response);
        }


    }

    @Override
    public void uploadImageFinish(String path) {
        // Each completion retries the final submit, which waits until all uploads are in.
        uploadAlbumServicePath.add(path);
        authenticationSubmit();
    }

    @Override
    public void uploadIdCardFinish(int position, String path) {
        // put by position means a repeated callback for the same index does not raise the count.
        uploadIdcardServicePath.put(position, path);
        authenticationSubmit();
    }

    @Override
    public void uploadVideoFinish(String path) {
        // A non-null value satisfies the video check in authenticationSubmit.
        uploadVideoServicePath = path;
        authenticationSubmit();
    }

    /**
     * Called after every upload finishes and sends the request only once all three groups are
     * complete. For example, with three ID card images, two photos and a video, the first five
     * callbacks return early and the sixth builds and sends the request.
     */
    private void authenticationSubmit() {
        ///身份证是否全部完成
        if (idCardPathList.size() != uploadIdcardServicePath.size()) {
            return;
        }

        //相册是否全部完成
        if (uploadAlbumServicePath.size() != photoList.size()) {
            return;
        }

        //视频
        if (videoFilePath != null) {
            if (uploadVideoServicePath == null) {
                return;
            }
        }

        // Same request path as the direct submit in onClick; here the getters read the uploaded
        // paths wherever ident lacks a value.
        IdentReqBean identReqBean = getIdentReqBean();
        BaseHeader baseHeader = new BaseHeader(Preferences.getUserId(), Preferences.getUserToken(), identReqBean.getTimestamp());
        mPresenter.updateIdentInfo(baseHeader.getSubscriber(), identReqBean.getBody());
    }

    @Override
    public void updateInfo(BaseBean baseBean) {
        // Switches to the UI thread before touching the dialog and toast, so the presenter can
        // call this from a background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Any code other than 200 shows the server message and keeps the screen open for
                // another try.
                if (baseBean.getCode() != 200) {
                    ToastUtil.shortShow(baseBean.getMsg());
                    return;
                }
                finish();
            }
        });
    }

    /**
     * Builds the request from the current view texts plus the label codes and file paths.
     */
    private IdentReqBean getIdentReqBean() {
        IdentReqBean identReqBean = new IdentReqBean();

        identReqBean.setNickname(mEtAuthenticationNickname.getText().toString().trim());
        String sex = mTvAuthenticationSex.getText().toString().trim();
        // The first sex label maps to "1"; anything else, including the second label, maps to "2".
        identReqBean.setSex((TextUtils.equals(sex, "男") ? 1 : 2) + "");
        String height = mTvAuthenticationHeight.getText().toString().trim();
        // Cuts the two-letter unit suffix: "170CM" gives "170" and then 170, and "60KG" on the
        // next line gives 60.
        identReqBean.setHeight(Integer.parseInt(height.substring(0, height.length() - 1 - 1)));
        String weight = mTvAuthenticationWeight.getText().toString().trim();
        identReqBean.setWeight(Integer.parseInt(weight.substring(0, weight.length() - 1 - 1)));
        identReqBean.setBirthday(mTvAuthenticationBirthday.getText().toString());
        identReqBean.setLocality(mTvAuthenticationArea.getText().toString());
        identReqBean.setIntroduce(mEtAuthenticationAutograph.getText().toString());
        identReqBean.setLabelCode(getLabel());

        identReqBean.setReal(getIdCard());
        identReqBean.setVideo(getVideo());
        identReqBean.setPhoto(getPhoto());
        identReqBean.setVideoCode("526354");
        return identReqBean;
    }

    /**
     * Joins label codes with commas and drops the trailing one, e.g. codes A and B give "A,B".
     * limit ensures at least one label, so the builder is never empty here.
     */
    private String getLabel() {
        StringBuilder builder = new StringBuilder();
        for (LabelBean labelBean : selected) {
            builder.append(labelBean.getCode()).append(",");
        }
        return builder.substring(0, builder.length() - 1);
    }

    private String getVideo() {
        if (!TextUtils.isEmpty(ident.getIdentVideo())) {
            return ident.getIdentVideo();
        }
        // The upload prefix imageFilePageName, when the returned path has it, is cut off, so only
        // the part after it is sent. This method is reached only after a video upload has finished
        // or the ident record already holds one.
        return uploadVideoServicePath.replaceFirst("^" + ImageUtil.imageFilePageName, "");
    }

    /**
     * Returns the stored album when ident has one. Otherwise it joins the uploaded paths with "|"
     * after removing the imageFilePageName prefix; at least one photo was uploaded, because limit
     * required photoList to be non-empty in that case.
     */
    private String getPhoto() {
        if (!TextUtils.isEmpty(ident.getPhoto())) {
            return ident.getPhoto();
        }
        StringBuilder builder = new StringBuilder();
        for (String path : uploadAlbumServicePath) {
            builder.append(path.replaceFirst("^" + ImageUtil.imageFilePageName, "")).append("|");
        }
        return builder.substring(0, builder.length() - 1);
    }

    /**
     * Returns the stored value when ident has one. Otherwise it joins uploaded positions 0, 1 and
     * 2 with "|", each with the imageFilePageName prefix removed, e.g. {0:a,1:b,2:c} gives
     * "a|b|c".
     */
    private String getIdCard() {
        if (!TextUtils.isEmpty(ident.getRealImg())) {
            return ident.getRealImg();
        }
        StringBuilder builder = new StringBuilder();
        return builder.append(uploadIdcardServicePath.get(0).replaceFirst("^" + ImageUtil.imageFilePageName, "")).append("|")
                .append(uploadIdcardServicePath.get(1).replaceFirst("^" + ImageUtil.imageFilePageName, "")).append("|")
                .append(uploadIdcardServicePath.get(2).replaceFirst("^" + ImageUtil.imageFilePageName, "")).toString();
    }


    /**
     * Returns false after toasting the first missing item, checked in form order. Each file group
     * passes when either a local file was chosen or ident already holds it.
     */
    private boolean limit() {
        if (TextUtils.isEmpty(mEtAuthenticationNickname.getText().toString().trim())) {
            ToastUtil.shortShow("请填写昵称");
            return false;
        }
        if (TextUtils.isEmpty(mTvAuthenticationSex.getText().toString().trim())) {
            ToastUtil.shortShow("请选择性别");
            return false;
        }
        if (TextUtils.isEmpty(mTvAuthenticationHeight.getText().toString().trim())) {
            ToastUtil.shortShow("请选择身高");
            return false;
        }
        if (TextUtils.isEmpty(mTvAuthenticationWeight.getText().toString().trim())) {
            ToastUtil.shortShow("请选择体重");
            return false;
        }
        if (TextUtils.isEmpty(mTvAuthenticationBirthday.getText().toString().trim())) {
            ToastUtil.shortShow("请选择生日");
            return false;
        }
        if (TextUtils.isEmpty(mTvAuthenticationArea.getText().toString().trim())) {
            ToastUtil.shortShow("请选择城市");
            return false;
        }
        if (TextUtils.isEmpty(mEtAuthenticationAutograph.getText().toString().trim())) {
            ToastUtil.shortShow("请填写签名");
            return false;
        }
        if (selected.size() == 0) {
            ToastUtil.shortShow("请选择标签");
            return false;
        }
        // A stored ident album counts as having photos even when nothing new was picked.
        if (photoList.size() == 0 && TextUtils.isEmpty(ident.getPhoto())) {
            ToastUtil.shortShow("请上传相册");
            return false;
        }
        // Passes when at least one local ID card image exists or ident already holds the images.
        if (idCardPathList.size() == 0 && TextUtils.isEmpty(ident.getRealImg())) {
            ToastUtil.shortShow("请上传身份证正反面");
            return false;
        }
        // Passes when a video was recorded in this session or ident already holds one.
        if (videoFilePath == null && TextUtils.isEmpty(ident.getIdentVideo())) {
            ToastUtil.shortShow("请上传视频");
            return false;
        }

        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked, so scrolls and drags are passed on unchanged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {

                // When the keyboard was actually hidden, the touch is consumed so the same tap
                // does not also act on the view under it; otherwise it is dispatched as normal.
                if (hideKeyboard(v.getWindowToken())) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    //判断点击区域是否在输入框之外
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText qualifies. Its window bounds are compared with the touch point
        // using strict inequalities, so a touch on an edge counts as outside; e.g. left 100 and
        // width 200 give right 300, and x = 300 hides the keyboard.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    //隐藏键盘
    private boolean hideKeyboard(IBinder token) {
        // With no window token there is nothing to hide, so false lets the touch be dispatched as
        // normal.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }


}
