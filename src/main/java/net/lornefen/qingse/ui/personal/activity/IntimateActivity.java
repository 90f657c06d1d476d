/*
 * Shows a vertical list of IntimateBean entries with dividers. The rows come either from the list
 * passed to start(Context, List) or, when no list is passed, from the presenter, which delivers
 * them through showIntimateData. Both paths refill one shared list that the adapter reads. Tapping
 * a row opens the anchor or the ordinary user detail screen for that row's user_id, chosen by the
 * "isCompere" preference.
 */
package net.lornefen.qingse.ui.personal.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.base.recyclerview.decoration.DividerDecoration;
import net.lornefen.qingse.model.bean.member.IntimateBean;
import net.lornefen.qingse.model.preferences.Preferences;
import net.lornefen.qingse.presenter.IntimatePresenter;
import net.lornefen.qingse.presenter.contract.IntimateContract;
import net.lornefen.qingse.ui.personal.adapter.IntimateAdapter;
import net.lornefen.qingse.ui.user.activity.AnchorDetailActivity;
import net.lornefen.qingse.ui.user.activity.CommonUserDetailActivity;
import net.lornefen.qingse.widget.CommonToolbar;

public class IntimateActivity extends BaseActivity<IntimatePresenter> implements IntimateContract.View {

    private CommonToolbar mToolbar;
    private RecyclerView mRvIntimate;

    private LinearLayoutManager manager;
    private IntimateAdapter adapter;
    /**
     * The adapter holds this same list instance. Updates clear and refill it in place, so
     * assigning a new list would leave the adapter showing stale data.
     */
    private List<IntimateBean> intimates = new ArrayList<>();

    public static void start(Context context, List<IntimateBean> intimates) {
        Intent intent = new Intent();
        intent.setClass(context, IntimateActivity.class);
        // The cast makes putExtra use its Serializable overload, so the list and its IntimateBean
        // items must be serializable for the extra to be written.
        intent.putExtra("intimates", (Serializable) intimates);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, IntimateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        initView();
        mToolbar.setNavigationOnClickListener(view -> {
            back();
        });
        // Unchecked cast of the extra written by start(Context, List).
        List<IntimateBean> list = (List<IntimateBean>) getIntent().getSerializableExtra("intimates");
        // The extra is absent when the no-list start was used, and only then is the data fetched
        // through the presenter.
        if (list == null) {
            mPresenter.getIntimateData();
        } else {
            intimates.clear();
            intimates.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    private void back() {
        finish();
    }

    /**
     * Creates the adapter over the shared intimates list before any data arrives, so both loading
     * paths only need notifyDataSetChanged.
     */
    private void initView() {
        mToolbar = findViewById(R.id.toolbar);
        mRvIntimate = findViewById(net.lornefen.qingse.R.id.rv_intimate);

        manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new IntimateAdapter(mContext, intimates);
        mRvIntimate.addItemDecoration(new DividerDecoration(mContext, 0));
        mRvIntimate.setLayoutManager(manager);
        mRvIntimate.setAdapter(adapter);
        adapter.setListener(new IntimateAdapter.OnClickListener() {
            @Override
            public void onclick(int position) {
                // When "isCompere" is true the row opens the anchor detail screen; otherwise it
                // opens the common user detail screen, in both cases by user_id.
                if (Preferences.getBoolean("isCompere")){
                    AnchorDetailActivity.startById(IntimateActivity.this, intimates.get(position).getUser_id());
                }else{
                    CommonUserDetailActivity.startById(IntimateActivity.this, intimates.get(position).getUser_id());
                }
            }
        });
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showIntimateData(List<IntimateBean> data) {
        // Clearing first makes each delivery replace the shown rows rather than append to them.
        intimates.clear();
        intimates.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayout() {
        return net.lornefen.qingse.R.layout.activity_intimate;
    }
}
