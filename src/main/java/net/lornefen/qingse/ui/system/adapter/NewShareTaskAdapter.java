/*
 * Renders share-task rows against the user's total invite count. setInviteNum stores that count,
 * and convert compares it with each task's condition. Below the condition, a row shows progress as
 * "count/condition"; at or above it, the row shows either a finished button or a reward button
 * depending on isFinish. Taps on the reward button are passed with the row's task to the
 * registered ReceiveRewardCallBack.
 */
package net.lornefen.qingse.ui.system.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.model.bean.task.NewShareBean;
import net.lornefen.qingse.widget.roundtextview.RoundTextView;

public class NewShareTaskAdapter extends BaseQuickAdapter<NewShareBean.TaskBean, BaseViewHolder> {

    ReceiveRewardCallBack receiveRewardCallBack;
    /**
     * Stays 0 until setInviteNum is called, so until then every task with a positive condition
     * shows as in progress.
     */
    int allInviteSum;

    public NewShareTaskAdapter(List<NewShareBean.TaskBean> data) {
        super(R.layout.new_share_task_layout, data);
    }

    public void setInviteNum(String allInviteSum){
        // Integer.parseInt throws NumberFormatException on null or non-numeric text; the same
        // holds for the task fields parsed in convert.
        this.allInviteSum = Integer.parseInt(allInviteSum);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewShareBean.TaskBean item) {
        View item_line = helper.getView(R.id.item_line);
        ImageView task_sign = helper.getView(R.id.task_sign);
        TextView task_describe = helper.getView(R.id.task_describe);
        TextView rewardNum = helper.getView(R.id.rewardNum);
        RoundTextView receiveReward = helper.getView(R.id.receiveReward);
        RoundTextView finish_task = helper.getView(R.id.finish_task);
        LinearLayout task_progress = helper.getView(R.id.task_progress);
        TextView task_num = helper.getView(R.id.task_num);

        task_describe.setText(item.getTaskTitle());
        rewardNum.setText(item.getTaskAwardVal());

        //分享量小于任务要求   则显示任务进度条ll      领取奖励和完成任务的按钮隐藏
        int taskCondition = Integer.parseInt(item.getTaskCondition());
        // Example: 3 invites against a condition of 5 shows "3/5" with the progress icon; 5
        // invites against 5 takes the else branch.
        if (allInviteSum<taskCondition){
            task_progress.setVisibility(View.VISIBLE);
            receiveReward.setVisibility(View.GONE);
            finish_task.setVisibility(View.GONE);
            task_num.setText(allInviteSum+"/"+item.getTaskCondition());
            task_sign.setImageResource(R.mipmap.task_progress_icon);
        }else{
            //分享量大于或等于任务要求  则显示领取奖励或完成任务
            task_sign.setImageResource(R.mipmap.task_finish_icon);
            // An isFinish value of 1 shows the finished button; any other number shows the reward
            // button.
            if (Integer.parseInt(item.getIsFinish())==1){
                task_progress.setVisibility(View.GONE);
                receiveReward.setVisibility(View.GONE);
                finish_task.setVisibility(View.VISIBLE);
            }else{
                task_progress.setVisibility(View.GONE);
                receiveReward.setVisibility(View.VISIBLE);
                finish_task.setVisibility(View.GONE);
            }
        }
        // The listener is set on every bind, even while the button is hidden, and reads the
        // callback at click time, so a callback registered after binding still receives taps.
        receiveReward.setOnClickListener(v -> {
            if (receiveRewardCallBack!=null){
                receiveRewardCallBack.receiveTaskReward(item);
            }
        });
        // The divider is hidden only on the last data row; visibility is set in both branches
        // because rows are reused.
        if (getData().size()-1==helper.getAdapterPosition()){
            item_line.setVisibility(View.GONE);
        }else {
            item_line.setVisibility(View.VISIBLE);
        }
    }

    public void setReceiveRewardCallBack(ReceiveRewardCallBack receiveRewardCallBack) {
        this.receiveRewardCallBack = receiveRewardCallBack;
    }

    public interface ReceiveRewardCallBack{
        void receiveTaskReward(NewShareBean.TaskBean taskBean);
    }
}
