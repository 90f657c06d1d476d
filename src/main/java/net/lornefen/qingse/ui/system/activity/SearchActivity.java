/*
 * Search by user ID. The keyboard action and the search button both trim the input and send a
 * non-empty ID to the presenter's doSearch. The ID is saved in fid. showResult then opens a detail
 * screen for that saved ID, chosen by the type string the server returns.
 */
package net.lornefen.qingse.ui.system.activity;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.presenter.SearchPresenter;
import net.lornefen.qingse.presenter.contract.SearchContract;
import net.lornefen.qingse.ui.user.activity.AnchorDetailActivity;
import net.lornefen.qingse.ui.user.activity.CommonUserDetailActivity;
import net.lornefen.qingse.utils.ToastUtil;

/**
 * @Description 搜索页面 -- 按青涩ID搜索用户
 */
public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.View, View.OnTouchListener {

    @BindView(R.id.iv_search_back)
    ImageView backView;

    @BindView(R.id.et_search)
    EditText editText;

    @BindView(R.id.tv_search)
    TextView btn;

    /**
     * Last ID sent to the presenter; showResult opens this ID, not whatever the field holds now.
     */
    private String fid;

    /**
     * Runs for any editor action from the search field.
     */
    @OnEditorAction(R.id.et_search)
    public boolean search(){
        fid = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(fid)){
            mPresenter.doSearch(fid);
        }else {
            ToastUtil.shortShow("请输入对方ID");
        }
        // Returns true even for empty input, so the action is always marked handled.
        return true;
    }

    @Override
    public void showResult(BaseBean baseBean) {
        // Any code other than 200 is treated as "user not found".
        if (baseBean.getCode() != 200){
            ToastUtil.shortShow("没有找到相关用户,请输入正确的ID");
            return;
        }
        // Data "1" opens the common user page and "2" opens the anchor page. Any other value does
        // nothing.
        if (baseBean.getData().equals("1")){
            CommonUserDetailActivity.startById(mContext,fid);
        }else if ((baseBean.getData().equals("2"))){
            AnchorDetailActivity.startById(mContext,fid);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
    }

    /**
     * One handler for both views, switched on the clicked view's id.
     */
    @OnClick({R.id.iv_search_back,R.id.tv_search})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.iv_search_back:
                finish();
                break;
            case R.id.tv_search:
                // Repeats the logic of search(), so both paths send the same trimmed ID.
                fid = editText.getText().toString().trim();
                if (!TextUtils.isEmpty(fid)){
                    mPresenter.doSearch(fid);
                }else {
                    ToastUtil.shortShow("请输入对方ID");
                }
                break;
        }
    }


    /**
     * Returns false, so touches passed here are never consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
