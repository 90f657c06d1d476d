/*
 * Shows the gifts a user has received. The starter passes the user's id and avatar URL as intent
 * extras. initEventAndData loads the avatar, sets up a four-column grid backed by
 * receivedGiftRespBeans, and then asks the presenter for the gift list by user id. The presenter
 * answers through showContent, which appends the items to that shared list, refreshes the adapter
 * and writes the summed gift count into the amount text.
 */
package net.lornefen.qingse.ui.user.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.model.bean.im.ReceivedGiftRespBean;
import net.lornefen.qingse.presenter.ReceivedGiftPresenter;
import net.lornefen.qingse.presenter.contract.ReceivedGiftContract;
import net.lornefen.qingse.ui.user.adapter.ReceivedGiftAdapter;
import net.lornefen.qingse.utils.ImageUtil;
import net.lornefen.qingse.widget.CommonToolbar;
import net.lornefen.qingse.widget.CornerImageView;

public class ReceivedGiftActivity extends BaseActivity<ReceivedGiftPresenter> implements ReceivedGiftContract.View {

    @BindView(com.aliyun.svideo.R.id.toolbar)
    CommonToolbar mToolbar;

    /**
     * Either extra may be null; getStringExtra then returns null, which is passed on as it is to
     * image loading and to the presenter.
     */
    public static void start(Context context, String userHead, String userId) {
        Intent intent = new Intent();
        intent.setClass(context, ReceivedGiftActivity.class);
        intent.putExtra("userId", userId);//获得礼物用户id
        intent.putExtra("userHead", userHead);//获得礼物用户头像
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @BindView(R.id.userHeadImg)
        CornerImageView userHeadImg;
    @BindView(R.id.gift_amount)
        TextView giftAmountText;
    @BindView(R.id.gift_iv)
        RecyclerView giftIv;

    @Override
    protected void initEventAndData() {
        //设置返回键
        mToolbar.setNavigationOnClickListener(view -> {
            finish();
        });
        //设置头像
        ImageUtil.loadImg(getIntent().getStringExtra("userHead"),"!300X300", userHeadImg);

        //设置recyclerview布局格式
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        giftIv.setLayoutManager(gridLayoutManager);
        // Nested scrolling is off so the grid moves with its scrolling parent instead of scrolling
        // on its own.
        giftIv.setNestedScrollingEnabled(false);
        // The adapter wraps the same list object that showContent appends to, so
        // notifyDataSetChanged is enough to show new items.
        receivedGiftAdapter = new ReceivedGiftAdapter(receivedGiftRespBeans);
        giftIv.setAdapter(receivedGiftAdapter);
        //处理获得礼物接口
        mPresenter.getUserGiftCount(getIntent().getStringExtra("userId"));
    }

    ReceivedGiftAdapter receivedGiftAdapter;
    List<ReceivedGiftRespBean> receivedGiftRespBeans = new ArrayList<>();
    @Override
    public void showContent(List<ReceivedGiftRespBean> list) {
        // A null list leaves both the grid and the count text as they were.
        if (list == null){
            return;
        }
        receivedGiftRespBeans.addAll(list);
        receivedGiftAdapter.notifyDataSetChanged();
        // The total counts only the list passed to this call, while the grid keeps items from
        // earlier calls. For example, nums "2" and "3" give 5. A num that is not numeric makes
        // parseInt throw NumberFormatException.
        int all_count = 0;
        for (ReceivedGiftRespBean receivedGiftRespBean : list) {
            all_count+=Integer.parseInt(receivedGiftRespBean.getNum());
        }
        giftAmountText.setText(all_count+"");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_received_gift;
    }
}
