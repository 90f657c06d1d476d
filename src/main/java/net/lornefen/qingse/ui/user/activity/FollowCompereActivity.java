/*
 * Lists compere entries fetched through the presenter and lets the user follow all of them at once
 * or skip to the main screen. initEventAndData asks the presenter for the list, and showAllCompere
 * receives it, stores it and fills the ListView. The follow button joins every listed user_id into
 * one comma-separated string for FollowCompere. A successful result arrives in showFollowResult,
 * which opens MainActivity and finishes this screen, as the skip button also does.
 */
package net.lornefen.qingse.ui.user.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.model.bean.user.FollowCompereBean;
import net.lornefen.qingse.presenter.FollowComperePresenter;
import net.lornefen.qingse.presenter.contract.FollowCompereContract;
import net.lornefen.qingse.ui.main.activity.MainActivity;
import net.lornefen.qingse.ui.user.adapter.FollowCompereAdapter;

public class FollowCompereActivity extends BaseActivity<FollowComperePresenter> implements FollowCompereContract.View {

    @BindView(R.id.lv_compere)
    ListView listView;
    @BindView(R.id.tv_follow_compere)
    TextView btnFollow;
    @BindView(R.id.tv_no_follow_compere)
    TextView btnUnFollow;
    /**
     * Stays null until a 200 response reaches showAllCompere, and the follow button does nothing
     * while it is null.
     */
    private  List<FollowCompereBean.FollowBean> beans;
    private FollowCompereAdapter adapter;
    @Override
    protected int getLayout() {
        return R.layout.activity_follow_compere;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        mPresenter.getAllCompere();
    }

    @Override
    public void showAllCompere(FollowCompereBean bean) {
        // Any other code leaves beans and the list as they were and only shows the response
        // message as a toast.
        if (bean.getCode() == 200){
            Log.e("this",bean.toString());
            beans = bean.getData();
            adapter = new FollowCompereAdapter(bean.getData(), mContext);
            listView.setAdapter(adapter);
        }else{
            Toast.makeText(mContext,bean.getMsg(),Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void showFollowResult(BaseBean bean) {
        // A non-200 result is ignored with no message, and the user stays on this screen.
        if (bean.getCode() == 200){
            Log.e("this",bean.toString());
            Toast.makeText(mContext,bean.getMsg(),Toast.LENGTH_SHORT).show();
            jumpMain();
        }
    }

    @Override
    public void jumpMain() {
        startActivity(new Intent(mContext,MainActivity.class));
        // Finishing after the start means going back from MainActivity does not return here.
        finish();
    }

    @OnClick({R.id.tv_follow_compere,R.id.tv_no_follow_compere})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.tv_follow_compere:
                if (beans == null){
                    return;
                }
                // Each id gets a leading comma, so ids 5 and 8 give ",5,8", and substring(1) sends
                // "5,8". An empty list leaves the string empty and sends nothing.
                String follow = "";
                for (int i = 0; i< beans.size() ;i++){
                    follow = follow+","+beans.get(i).getUser_id();
                }
                if (follow.length()>0){
                    mPresenter.FollowCompere(follow.substring(1));
                }
                break;
            case R.id.tv_no_follow_compere:
               jumpMain();
                break;
        }
    }
}
