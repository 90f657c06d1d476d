/*
 * Lets the user pick a new per-minute video call price from a grid of tiles and submit it. On
 * start it wires the views and two three-column grids, then asks the presenter for price data.
 * ShowUpdateVideoPrice turns the returned integer lists into PriceBean rows for an open grid and a
 * locked grid, and fills the labels. Both grids share one selection: a tap clears every flag in
 * both lists, marks the tapped bean and refreshes both adapters. Locked tiles can be chosen only
 * once call duration reaches the needed duration, and submit sends the chosen price to the
 * presenter, whose result comes back in updateVideoPriceSusses.
 */
package net.lornefen.qingse.ui.personal.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.base.recyclerview.decoration.GridSpacingItemDecoration;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.member.UpdateMoneyBean;
import net.lornefen.qingse.model.bean.user.PriceBean;
import net.lornefen.qingse.presenter.UpdateMoneyPresenter;
import net.lornefen.qingse.presenter.contract.UpdateMoneyContract;
import net.lornefen.qingse.ui.personal.adapter.UpdateMoneyPriceAdapter;
import net.lornefen.qingse.utils.SystemUtil;
import net.lornefen.qingse.utils.ToastUtil;
import net.lornefen.qingse.widget.CommonToolbar;

/**
 * @function :修改价格的
 */
public class UpdateMoneyActivity extends BaseActivity<UpdateMoneyPresenter> implements UpdateMoneyContract.View {

    private RecyclerView rcvPrice;
    private RecyclerView rcvDisPrice;
    private TextView disable_price_tip;
    private UpdateMoneyPriceAdapter mAdapter;
    private UpdateMoneyPriceAdapter mDisAdapter;
    /**
     * Backing list for the first grid's adapter; it is refilled in place on each data load, so the
     * adapter keeps the same object.
     */
    private List<PriceBean> priceList = new ArrayList<>();
    private List<PriceBean> disablePriceList = new ArrayList<>();
    private TextView tvCallDuration;
    private TextView tvSubmit;
    private CommonToolbar toolbar;
    private TextView tvPrice;
    /**
     * Set only by a tile tap. The selected flags derived from the current server price do not set
     * it, so submit does nothing until the user taps a tile.
     */
    private PriceBean selectPriceBean;

    /**
     * Last loaded data, read by the locked grid's click check; null until the first
     * ShowUpdateVideoPrice call.
     */
    UpdateMoneyBean updateMoneyBean;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // Views must be looked up before initRecyclerView attaches adapters, and the adapters must
        // exist before the presenter's response reaches initDate, which refreshes them.
        initView();
        initRecyclerView();
        mPresenter.getUpdateVideoPrice();
    }

    private void initView() {
        disable_price_tip = findViewById(R.id.disable_price_tip);
        tvCallDuration = findViewById(R.id.tv_update_money_call_duration);
        toolbar = findViewById(com.aliyun.svideo.R.id.toolbar);
        tvPrice = findViewById(R.id.tv_update_money_price);
        rcvPrice = findViewById(R.id.rcv_update_money_price);
        rcvDisPrice = findViewById(R.id.rcv_update_money_disable_price);
        tvSubmit = findViewById(R.id.tv_update_money_submit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no tapped tile, the click is ignored.
                if (selectPriceBean != null)
                    mPresenter.updateVideoPrice(selectPriceBean.getVideoPrice());
            }
        });
        toolbar.setNavigationOnClickListener(view -> finish());
    }


    @Override
    public void ShowUpdateVideoPrice(UpdateMoneyBean data) {
        updateMoneyBean = data;
        // Clearing instead of reassigning keeps the same lists that were handed to the adapters.
        priceList.clear();
        disablePriceList.clear();

        if (data.getPriceLists() != null) {
            for (int price : data.getPriceLists()) {
                PriceBean bean = new PriceBean();
                bean.setVideoPrice(price + "");
                // A tile starts selected when its number, as text, equals the current price
                // string. For example, price "30" matches list entry 30, but "30.0" would not;
                // TextUtils.equals also tolerates a null price.
                bean.setSelect((TextUtils.equals(data.getPrice(), price + "")));
                priceList.add(bean);
            }
        }
        if (data.getPriceDisables() != null) {
            for (int price : data.getPriceDisables()) {
                PriceBean bean = new PriceBean();
                bean.setVideoPrice(price + "");
                bean.setSelect((TextUtils.equals(data.getPrice(), price + "")));
                disablePriceList.add(bean);
            }
        }
        initDate(data);
    }

    @Override
    public void updateVideoPriceSusses(BaseBean baseBean) {
        // A code of 200 is treated as success; any other code shows the server's message.
        if (baseBean.getCode() == 200) {
            ToastUtil.shortShow("修改成功");
        } else {
            ToastUtil.shortShow(baseBean.getMsg());
        }
    }

    private void initRecyclerView() {
        // Three tiles per row with 10dp gaps in both directions; the locked grid below uses the
        // same setup.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mAdapter = new UpdateMoneyPriceAdapter(priceList);
        rcvPrice.addItemDecoration(GridSpacingItemDecoration.newBuilder()
                .horizontalSpacing(SystemUtil.dp2px(this, 10))
                .verticalSpacing(SystemUtil.dp2px(this, 10))
                .build());
        rcvPrice.setLayoutManager(layoutManager);
        rcvPrice.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flags in both lists are cleared first, so at most one tile across the two grids
                // ends up selected. Both adapters are refreshed because the old selection may sit
                // in the other grid.
                notifySelectPrice();
                selectPriceBean = priceList.get(position);
                priceList.get(position).setSelect(true);
                mAdapter.notifyDataSetChanged();
                mDisAdapter.notifyDataSetChanged();
            }
        });

        GridLayoutManager disablePrice = new GridLayoutManager(this, 3);
        mDisAdapter = new UpdateMoneyPriceAdapter(disablePriceList);
        rcvDisPrice.addItemDecoration(GridSpacingItemDecoration.newBuilder()
                .horizontalSpacing(SystemUtil.dp2px(this, 10))
                .verticalSpacing(SystemUtil.dp2px(this, 10))
                .build());
        rcvDisPrice.setLayoutManager(disablePrice);
        rcvDisPrice.setAdapter(mDisAdapter);
        mDisAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both durations arrive as strings and are parsed as whole numbers. For example,
                // callDuration "3000" against needDuration "7200" blocks the tap and shows the
                // tip, leaving the current selection unchanged.
                if (Integer.parseInt(updateMoneyBean.getCallDuration()) < Integer.parseInt(updateMoneyBean.getNeedDuration())) {
                    // Reuses the text that initDate wrote into the tip label, so the toast states
                    // the required hours.
                    ToastUtil.show(disable_price_tip.getText().toString());
                    return;
                }
                notifySelectPrice();
                selectPriceBean = disablePriceList.get(position);
                disablePriceList.get(position).setSelect(true);
                mAdapter.notifyDataSetChanged();
                mDisAdapter.notifyDataSetChanged();
            }
        });
    }

    private void notifySelectPrice() {
        for (PriceBean bean : priceList) {
            bean.setSelect(false);
        }
        for (PriceBean bean : disablePriceList) {
            bean.setSelect(false);
        }
    }

    private void initDate(UpdateMoneyBean updateMoneyBean) {
        // callDuration is treated as seconds and multiplied by 1000 before being passed to the
        // formatter.
        String elapseTimeForShow = TimeUtil.getElapseTimeForShow(Integer.parseInt(updateMoneyBean.getCallDuration()) * 1000);
        tvCallDuration.setText(elapseTimeForShow);
        // needDuration is divided by 3600 with integer division, so 7200 gives 2 hours and 5400
        // rounds down to 1.
        disable_price_tip.setText(
                String.format("累计通话时长%s个小时，可以申请更高的价格", Integer.parseInt(updateMoneyBean.getNeedDuration()) / 3600));
        tvPrice.setText(updateMoneyBean.getPrice() + "青豆/分钟");
        // Both grids are refreshed because ShowUpdateVideoPrice rebuilt both of their lists.
        mAdapter.notifyDataSetChanged();
        mDisAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_update_money;
    }
}
