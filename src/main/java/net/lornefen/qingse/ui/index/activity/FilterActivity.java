/*
 * Lets the user choose a province and one label, then hands both back to the calling screen as an
 * activity result. On start it reads the earlier choice from the "selected" and "province" extras,
 * asks the presenter for labels, and fills the grid when the presenter calls showLabels. The
 * province picker writes its choice into both provinceString and the province TextView. Submit
 * returns that text under "province" and the first checked label under "label", sets RESULT_OK and
 * finishes.
 */
package net.lornefen.qingse.ui.index.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aliyun.svideo.R;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jakewharton.rxbinding3.view.RxView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.base.recyclerview.decoration.SpaceItemDecoration;
import net.lornefen.qingse.model.bean.index.LabelBean;
import net.lornefen.qingse.presenter.FilterPresenter;
import net.lornefen.qingse.presenter.contract.FilterContract;
import net.lornefen.qingse.ui.index.adapter.FilterLabelAdapter;
import net.lornefen.qingse.widget.CommonToolbar;

public class FilterActivity extends BaseActivity<FilterPresenter> implements FilterContract.View {


    @BindView(R.id.toolbar)
    CommonToolbar mToolbar;
    @BindView(net.lornefen.qingse.R.id.province)
    TextView province;
    @BindView(net.lornefen.qingse.R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(net.lornefen.qingse.R.id.submit)
    TextView submit;

    /**
     * The adapter keeps this same list, so entries added in showLabels appear once
     * notifyDataSetChanged runs.
     */
    private List<LabelBean> mList = new ArrayList<>();
    private FilterLabelAdapter mAdapter;
    private OptionsPickerView<String> mPickerView;
    private String provinceString;
    /**
     * Label chosen on an earlier visit; once labels arrive it is matched by code, not by identity.
     */
    private LabelBean selected;

    @Override
    protected int getLayout() {
        return net.lornefen.qingse.R.layout.activity_filter;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        mToolbar.setNavigationOnClickListener(view -> finish());
        // The true flag puts the adapter in single-choice mode, so at most one label is checked.
        mAdapter = new FilterLabelAdapter(mContext, mList, true);
        selected = getIntent().getParcelableExtra("selected");
        provinceString = getIntent().getStringExtra("province");
        // An empty or missing extra falls back to "全部", which the province TextView then shows.
        if (TextUtils.isEmpty(provinceString)) {
            provinceString = "全部";
        }
        province.setText(provinceString);

        mRecyclerView.addItemDecoration(new SpaceItemDecoration.Builder()
                .setSpanCount(3)
                .setSpacing(14)
                .build());
        mRecyclerView.setAdapter(mAdapter);
        mPresenter.getLabels();
        List<String> provinces = Arrays.asList(getResources().getStringArray(net.lornefen.qingse.R.array.province));
        // Only the first column index is used; for example options1 = 3 writes provinces.get(3) to
        // both the field and the TextView. The initial selection is the index of provinceString in
        // the array, and indexOf gives -1 when the text is not in it.
        mPickerView = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            provinceString = provinces.get(options1);
            province.setText(provinces.get(options1));
        })
                .setSelectOptions(provinces.indexOf(provinceString))
                .build();
        mPickerView.setPicker(provinces);

        RxView.clicks(province)
                .subscribe(unit -> mPickerView.show());

        RxView.clicks(submit)
                .subscribe(unit -> {
                    Intent intent = new Intent();
                    // Sends the TextView text, which is either the starting value or the last
                    // picked entry.
                    intent.putExtra("province", province.getText().toString());
                    if (!mAdapter.getSelected().isEmpty() && mAdapter.getSelected().size() > 0) {
                        // Only the first checked label is returned, in list order, and the extra
                        // is omitted when nothing is checked.
                        intent.putExtra("label", mAdapter.getSelected().get(0));
                    }
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                });
    }

    @Override
    public void showLabels(List<LabelBean> list) {
        // Appends to the shared list without clearing it first.
        mList.addAll(list);
        if (selected != null)
            for (int i = 0; i < mList.size(); i++) {
                // setChecked marks the bean and records its position, so tapping another label
                // later unchecks this one. It does not refresh the views itself, which is why
                // notifyDataSetChanged follows the loop.
                if (mList.get(i).getCode().equals(selected.getCode()))
                    mAdapter.setChecked(i);
            }
        mAdapter.notifyDataSetChanged();
    }

}
