/*
 * Shows one funds record fetched by the "code" extra and offers a help action. showContent fills
 * the views from a RecordInfoBean: code types "1", "2" and "3" show the counterpart header with a
 * count row labelled as messages, call duration or gifts, while other types hide the count row.
 * startChat handles a BaseBean result: on code 200 it copies the record id to the clipboard and
 * opens MessageActivity with the bean's data; on any other code it shows the bean's message.
 * Tapping the help text calls the presenter's staff method.
 */
package net.lornefen.qingse.ui.funds.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.model.bean.funds.RecordInfoBean;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.presenter.RecordInfoPresenter;
import net.lornefen.qingse.presenter.contract.RecordInfoContract;
import net.lornefen.qingse.ui.im.activity.MessageActivity;
import net.lornefen.qingse.utils.DateUtil;
import net.lornefen.qingse.utils.ToastUtil;
import net.lornefen.qingse.widget.CommonToolbar;
import net.lornefen.qingse.widget.CornerImageView;

public class RecordInfoActivity extends BaseActivity<RecordInfoPresenter> implements RecordInfoContract.View {
    @BindView(com.aliyun.svideo.R.id.toolbar)
    CommonToolbar mToolbar;
    @BindView(R.id.ll_record_info_header)
    LinearLayout header;
    @BindView(R.id.civ_record_info_avatar)
    CornerImageView avatar;
    @BindView(R.id.tv_record_info_name)
    TextView name;
    @BindView(R.id.tv_record_info_id)
    TextView id;
    @BindView(R.id.tv_record_info_record_id)
    TextView recordId;
    @BindView(R.id.tv_record_info_genre)
    TextView changeType;
    @BindView(R.id.tv_record_info_type)
    TextView recordType;
    @BindView(R.id.tv_record_info_money)
    TextView recordMoney;
    @BindView(R.id.ll_record_info_number)
    LinearLayout number;
    @BindView(R.id.tv_record_info_description)
    TextView description;
    @BindView(R.id.tv_record_info_count)
    TextView count;
    @BindView(R.id.tv_record_info_time)
    TextView time;
    @BindView(R.id.ll_record_info_content)
    LinearLayout contentView;
    @BindView(R.id.tv_record_info_content)
    TextView content;
    @BindView(R.id.tv_record_info_help)
    TextView help;

    @Override
    public void startChat(BaseBean baseBean) {
        // The text copied is what the record id view currently shows, which showContent set from
        // bean.getCode().
        if (baseBean.getCode() == 200) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText(null, recordId.getText()));
            ToastUtil.shortShow("订单号已复制");
            MessageActivity.start(mContext, baseBean.getData(), null);
        } else {
            ToastUtil.shortShow(baseBean.getMsg());
        }
    }

    @Override
    public void showContent(RecordInfoBean bean) {
        // Only in these three types is the header made visible; in any other type the header is
        // left as the layout sets it and the count row is hidden.
        if (bean.getCode_type().equals("1") || bean.getCode_type().equals("2") || bean.getCode_type().equals("3")) {
            header.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .setDefaultRequestOptions(new RequestOptions()
                            .placeholder(R.drawable.ic_avatar_round_60))
                    .load(bean.getHead_img()).into(avatar);
            name.setText(bean.getNickname());
            id.setText("ID: " + bean.getPeer_id());
            if (bean.getCode_type().equals("1")) {
                description.setText("消息条数");
                count.setText(bean.getNum());
            } else if (bean.getCode_type().equals("2")) {
                description.setText("通话时长");
                // The number is taken as seconds and split into minutes and seconds, dropping any
                // zero part. For example, 125 gives "2分5秒", 60 gives "1分", and 0 gives an empty
                // string.
                int allSec = Integer.valueOf(bean.getNum());
                String minRes = allSec / 60 > 0 ? allSec / 60 + "分" : "";
                String secRes = allSec % 60 != 0 ? allSec % 60 + "秒" : "";
                count.setText(minRes + secRes);
            } else {
                description.setText("礼物个数");
                count.setText(bean.getNum());
            }
        } else {
            number.setVisibility(View.GONE);
        }
        // The content row is made visible only when the content is non-empty; otherwise it keeps
        // its layout visibility.
        if (!TextUtils.isEmpty(bean.getContent())) {
            contentView.setVisibility(View.VISIBLE);
            content.setText(bean.getContent());
        }
        recordId.setText(bean.getCode());
        changeType.setText(bean.getChange_type());
        // Query type "1" shows income; any other value, null included, shows expenditure.
        recordType.setText("1".equals(bean.getQuery_type()) ? "收入" : "支出");
        // createtime must be a string of epoch milliseconds, because Long.parseLong throws on
        // anything else.
        time.setText(DateUtil.millisToDateString(Long.parseLong(bean.getCreatetime()), "yyyy-MM-dd HH:mm"));
        recordMoney.setText(String.format("%s豆", bean.getMoney()));
    }

    @OnClick(R.id.tv_record_info_help)
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.tv_record_info_help:
                mPresenter.staff();
                break;
        }
    }

    @Override
    protected void initEventAndData() {
        mToolbar.setNavigationOnClickListener(v -> finish());
        // The presenter loads the record with the code extra; a missing extra passes null.
        mPresenter.getData(getIntent().getStringExtra("code"));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_record_info;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }
}
