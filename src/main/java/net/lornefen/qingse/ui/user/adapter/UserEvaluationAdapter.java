/*
 * Renders user evaluations, each with an avatar, nickname and a row of tags. convert loads the
 * head image through ImageUtil.loadAvatar and sets the name. It then fills the FlowTagLayout from
 * the evaluation content using a FlowTagAdapter in single-check mode.
 */
package net.lornefen.qingse.ui.user.adapter;

import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

import java.util.Arrays;
import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.model.bean.evaluate.UserEvaluateBean;
import net.lornefen.qingse.ui.main.adapter.FlowTagAdapter;
import net.lornefen.qingse.utils.ImageUtil;
import net.lornefen.qingse.widget.CornerImageView;

public class UserEvaluationAdapter extends BaseQuickAdapter<UserEvaluateBean,BaseViewHolder> {

    public UserEvaluationAdapter(List data) {
        super(R.layout.user_evaluation_item_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserEvaluateBean item) {
        TextView userNameTv = helper.getView(R.id.userName);
        CornerImageView headCv = helper.getView(R.id.headImg);

        ImageUtil.loadAvatar(item.getHead_img(),"!100X100",headCv);
        // Logs the raw head image path under the "devlog" tag each time a row is bound.
        Log.d("devlog","头像地址："+item.getHead_img());

        userNameTv.setText(item.getNickname());
        initSingleFlowTagLayout(helper,item);

    }

    /**
     * Runs on every bind, so a recycled row gets a new FlowTagAdapter holding only this item's
     * tags.
     */
    private void initSingleFlowTagLayout(BaseViewHolder helper, UserEvaluateBean item){
        FlowTagLayout singleLayout = helper.getView(R.id.flowTagSexLayout);
        FlowTagAdapter singleAdapter = new FlowTagAdapter(mContext);
        singleLayout.setAdapter(singleAdapter);
        singleLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        // Arrays.asList wraps the value of getContent() into the list of tags to show.
        singleAdapter.addTags(Arrays.asList(item.getContent()));

    }


}
