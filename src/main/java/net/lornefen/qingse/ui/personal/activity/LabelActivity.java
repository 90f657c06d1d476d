/*
 * Shows every label the presenter loads in a RecyclerView, pre-checks the ones the caller passed
 * in, and lets the user save a selection. The source extra picks the flow. The authentication
 * source gets the checked labels back at once. Other sources send the joined label codes to the
 * presenter, and a 200 reply in showResult either opens the follow screen or returns the checked
 * labels. mData is the list the adapter draws from, so appending to it and calling
 * notifyDataSetChanged is what fills the grid.
 */
package net.lornefen.qingse.ui.personal.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.base.recyclerview.decoration.SpaceItemDecoration;
import net.lornefen.qingse.model.bean.index.LabelBean;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.presenter.LabelPresenter;
import net.lornefen.qingse.presenter.contract.LabelContract;
import net.lornefen.qingse.ui.index.adapter.FilterLabelAdapter;
import net.lornefen.qingse.ui.user.activity.FollowCompereActivity;
import net.lornefen.qingse.utils.ToastUtil;

public class LabelActivity extends BaseActivity<LabelPresenter> implements LabelContract.View {

    @BindView(R.id.rv_labels)
    RecyclerView mRecyclerView;
    private FilterLabelAdapter mAdapter;

    private String source;
    private List<LabelBean> selectLabels;
    private List<LabelBean> mData;
    /**
     * 完善用户信息
     */
    public static String PERFECT_USER_INFO_KEY = "perfect_user_info";
    /**
     * 修改用户信息
     */
    public static String MODIFY_USER_INFO_KEY = "modify_user_info";
    /**
     * 认证主播信息
     */
    public static String AUTHENTICATION_ANCHOR_INFO_KEY = "authentication_anchor_info";

    /**
     * TYPE serves as both the request code and a requestCode extra. The labels extra is left out
     * when labelBeans is null, so nothing is pre-checked.
     */
    public static void start(Activity activity, String source, ArrayList<LabelBean> labelBeans, int TYPE) {
        Intent intent = new Intent();
        intent.putExtra("source", source);
        if (labelBeans != null) {
            intent.putParcelableArrayListExtra("labelBeans", labelBeans);
        }
        intent.putExtra("requestCode",TYPE);
        intent.setClass(activity, LabelActivity.class);
        activity.startActivityForResult(intent,TYPE);
    }

    public static void start(Activity activity, String source) {
        Intent intent = new Intent();
        intent.putExtra("source", source);
        intent.setClass(activity, LabelActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_label;
    }

    @Override
    protected void initEventAndData() {
        source = getIntent().getStringExtra("source");
        // This stays null when the caller sent no labels, which is why showAllLabels checks it
        // before matching.
        selectLabels = getIntent().getParcelableArrayListExtra("labelBeans");
        mData = new ArrayList<>();
        mAdapter = new FilterLabelAdapter(this, mData, false);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration.Builder().setSpanCount(3).setSpacing(14).build());
        mRecyclerView.setAdapter(mAdapter);
        mPresenter.getAllLabels();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void showResult(BaseBean bean) {
        if (bean.getCode() == 200) {
            ToastUtil.shortShow(bean.getMsg());
            // On success the source decides how the screen exits: profile completion moves on to
            // the follow screen, and any other source hands back the checked labels under
            // "selected". A non-200 code only shows the message and keeps the screen open.
            if (TextUtils.equals(source,PERFECT_USER_INFO_KEY)){
                jumpFollowCompere();
            }else {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("selected", mAdapter.getSelected());
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        } else {
            ToastUtil.shortShow(bean.getMsg());
        }
    }

    @Override
    public void jumpFollowCompere() {
        startActivity(new Intent(this, FollowCompereActivity.class));
        finish();
    }

    @Override
    public void showAllLabels(List<LabelBean> list) {
        mData.addAll(list);
        // Labels are matched by code, not by object, and every loaded row with the same code gets
        // checked. Example: preselected codes A and C over loaded A, B, C check positions 0 and 2.
        // Preselected codes must be non-null because equals is called on them.
        if (selectLabels!=null){
            for (int i = 0; i < selectLabels.size() ; i++) {
                for (int j = 0; j < mData.size(); j++) {
                    if (selectLabels.get(i).getCode().equals(mData.get(j).getCode())){
                        mAdapter.setChecked(j);
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Reused between saves and emptied at the start of each one, so codes from an earlier tap do
     * not carry over.
     */
    private StringBuilder labelIds = new StringBuilder();

    @OnClick(R.id.save)
    void save() {
        // Nothing is sent for anchor authentication. The launching intent itself, with the checked
        // labels added, becomes the result.
        if (TextUtils.equals(source,AUTHENTICATION_ANCHOR_INFO_KEY)){
            setResult(Activity.RESULT_OK,getIntent().putParcelableArrayListExtra("selected",mAdapter.getSelected()));
            finish();
        }else {
            labelIds.setLength(0);
            // With no scheduler the Flowable runs synchronously, appending each code plus a pipe.
            // For example, codes 3 and 7 build "3|7|", which is trimmed to "3|7" on completion
            // before submitLabel runs. An empty selection submits an empty string.
            Flowable.fromIterable(mAdapter.getSelected())
                    .map(LabelBean::getCode)
                    .subscribe(s -> labelIds.append(s).append("|")
                            , Throwable::printStackTrace, () -> {
                                // drop the trailing separator
                                if (labelIds.length() > 0) {
                                    labelIds.deleteCharAt(labelIds.length() - 1);
                                }
                                mPresenter.submitLabel(labelIds.toString());
                            });
        }
    }
}
