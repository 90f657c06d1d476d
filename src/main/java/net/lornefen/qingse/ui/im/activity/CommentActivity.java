/*
 * Lets the user rate a finished chat as like or dislike and tag it with labels. On start it blurs
 * a background image and asks the presenter for the evaluation data. showEvaluate fills the header
 * and builds the two multi-select label layouts. The like and dislike icons switch which label
 * layout is visible. Submit sends the rated user id, the chatId intent extra, "1" or "0", and the
 * codes picked in the current mode joined by "|". A response code of 200 shows a toast and closes
 * the screen.
 */
package net.lornefen.qingse.ui.im.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

import net.lornefen.qingse.R;
import net.lornefen.qingse.base.BaseActivity;
import net.lornefen.qingse.model.bean.evaluate.CommentLable;
import net.lornefen.qingse.model.bean.evaluate.EvaluateEditInfo;
import net.lornefen.qingse.model.bean.main.BaseBean;
import net.lornefen.qingse.presenter.CommentPresenter;
import net.lornefen.qingse.presenter.contract.CommentContract;
import net.lornefen.qingse.ui.im.adapter.CommentLikeAdapter;
import net.lornefen.qingse.utils.ImageFilterUtil;
import net.lornefen.qingse.utils.ImageUtil;
import net.lornefen.qingse.utils.ToastUtil;

/**
 * The presenter is injected in initInject. It calls back into showEvaluate and showAddEvaluate
 * through CommentContract.View.
 */
public class CommentActivity extends BaseActivity<CommentPresenter> implements CommentContract.View {
    @BindView(R.id.tv_comment_consume)
    TextView commentConsume;
    @BindView(R.id.tv_comment_duration)
    TextView commentDuration;
    @BindView(R.id.tv_comment_nickname)
    TextView commentNickname;
    @BindView(R.id.civ_comment_avatar)
    ImageView commentAvatar;

    @BindView(R.id.iv_comment_like)
    ImageView mIvLike;
    @BindView(R.id.iv_comment_dislike)
    ImageView mIvDislike;
    @BindView(R.id.fl_bg_comment)
    FrameLayout mFlBackground;
    @BindView(R.id.like_labels)
    FlowTagLayout mFlLabels;
    @BindView(R.id.dislike_labels)
    FlowTagLayout dislikeLabels;

    //是否喜欢            1=是    0=否
    private boolean isLike = true;

    /**
     * These are the labels currently ticked in each layout. Every selection callback replaces a
     * list's contents, and only the list matching isLike is sent.
     */
    private List<CommentLable> likes = new ArrayList<>();
    private List<CommentLable> dislike = new ArrayList<>();

    /**
     * Stays null until showEvaluate runs. Submit is ignored while it is null.
     */
    EvaluateEditInfo evaluateEditInfo;

    /**
     * The chatId extra is read back only when the user submits.
     */
    public static void start(Context context, String chatId) {
        Intent intent = new Intent();
        intent.setClass(context, CommentActivity.class);
        intent.putExtra("chatId",chatId);
        context.startActivity(intent);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // Decodes the bundled welcome drawable at full size and blurs it with ImageFilterUtil. The
        // result becomes the frame's background.
        Bitmap bitmap = ImageFilterUtil.blurBitmap(this, BitmapFactory.decodeResource(mContext.getResources(), R.drawable.bg_welcome_full), 20.0F);
        mFlBackground.setBackground(new BitmapDrawable(getResources(), bitmap));

        // Matches the starting value isLike = true: the like labels are shown and the dislike
        // labels are hidden.
        mFlLabels.setVisibility(View.VISIBLE);
        dislikeLabels.setVisibility(View.GONE);

        // The result comes back through showEvaluate, which fills the screen and enables submit.
        mPresenter.getEvaluate();
    }

    @OnClick({R.id.iv_comment_dislike, R.id.iv_comment_like, R.id.tv_comment_submit, R.id.ib_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comment_submit:
                // A tap on submit before the evaluation data arrives does nothing, because the
                // user id comes from that data.
                if (evaluateEditInfo == null) {
                    break;
                }
                // May be null if the activity was opened without start. The value is passed to
                // addEvaluate as-is.
                String chatId = getIntent().getStringExtra("chatId");
                mPresenter.addEvaluate(evaluateEditInfo.getUser_id(),
                        chatId,
                        isLike ? "1" : "0",
                        getLableCode());
                break;
            case R.id.iv_comment_like:
                // Switching mode keeps the other layout's ticks and its list. Only the list for
                // the final mode is submitted.
                isLike = true;
                mIvLike.setImageDrawable(getResources().getDrawable(R.drawable.icon_love));
                mIvDislike.setImageDrawable(getResources().getDrawable(R.drawable.icon_nolove_default));
                mFlLabels.setVisibility(View.VISIBLE);
                dislikeLabels.setVisibility(View.GONE);
                break;
            case R.id.iv_comment_dislike:
                isLike = false;
                mIvLike.setImageDrawable(getResources().getDrawable(R.drawable.icon_love_default));
                mIvDislike.setImageDrawable(getResources().getDrawable(R.drawable.icon_nolove));
                mFlLabels.setVisibility(View.GONE);
                dislikeLabels.setVisibility(View.VISIBLE);
                break;
            case R.id.ib_back:
                finish();
                break;
        }
    }

    /**
     * Each code is prefixed with "|", then the first character is dropped. For example, codes 3
     * and 7 give "|3|7" and then "3|7". An empty selection gives "".
     */
    private String getLableCode(){
        StringBuffer lableCode = new StringBuffer();
        if (isLike) {
            for (CommentLable beans:likes) {
                lableCode.append("|");
                lableCode.append(beans.getCode());
            }
        } else{
            for (CommentLable beans:dislike) {
                lableCode.append("|");
                lableCode.append(beans.getCode());
            }
        }
        return lableCode.length() > 0 ? lableCode.substring(1) : "";
    }

    @Override
    public void showEvaluate(EvaluateEditInfo evaluateEditInfo) {
        this.evaluateEditInfo = evaluateEditInfo;
        // Loads the avatar from the head_img value with the "!300X300" argument passed as given.
        ImageUtil.loadAvatar(evaluateEditInfo.getHead_img(),"!300X300",commentAvatar);
        commentNickname.setText(evaluateEditInfo.getNickname());
        // Shows the call length as log_num minutes and the cost as money in beans, using the
        // values from the response unchanged.
        commentDuration.setText("通话时长:"+evaluateEditInfo.getLog_num()+"分钟");
        commentConsume.setText("消费："+evaluateEditInfo.getMoney()+"豆");

        // Both label lists come from the same evaluateCodeList. If this method is called again,
        // both layouts get new adapters.
        initLikeTagLayout(evaluateEditInfo.getEvaluateCodeList().getLike());
        initDisLikeTagLayout(evaluateEditInfo.getEvaluateCodeList().getDislike());
    }

    @Override
    public void showAddEvaluate(BaseBean baseBean) {
        // Any other code does nothing visible, and the screen stays open so the user can submit
        // again.
        if (baseBean.getCode() == 200){
            ToastUtil.shortShow("评论成功");
            finish();
        }
    }

    /**
     * Creates a fresh adapter each call. The listener captures this list, so selected positions
     * index into the same list the tags were added from.
     */
    private void initLikeTagLayout(final List<CommentLable> likesResultBeans) {
        final CommentLikeAdapter likesAdapter = new CommentLikeAdapter(mContext);
        mFlLabels.setAdapter(likesAdapter);
        //设置模式
        mFlLabels.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);

        // Tags are added in list order, so adapter position i corresponds to
        // likesResultBeans.get(i).
        for (int i = 0; i < likesResultBeans.size(); i++) {
            likesAdapter.addTag(likesResultBeans.get(i));
        }
        mFlLabels.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                // Relies on that order to map the selected positions back to the labels.
                likes.clear();
                // For example, if positions 0 and 2 are ticked, likes becomes the first and third
                // labels in that order.
                for (int i : selectedList) {
                    likes.add(likesResultBeans.get(i));
                }
            }
        });
    }

    /**
     * Mirrors initLikeTagLayout for the dislike layout, writing into dislike instead of likes.
     */
    private void initDisLikeTagLayout(final List<CommentLable> dislikeResultBeans) {
        final CommentLikeAdapter likesAdapter = new CommentLikeAdapter(mContext);
        dislikeLabels.setAdapter(likesAdapter);
        dislikeLabels.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);

        for (int i = 0; i < dislikeResultBeans.size(); i++) {
            likesAdapter.addTag(dislikeResultBeans.get(i));
        }

        dislikeLabels.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                // Cleared first, so un-ticking a tag removes it from the submitted codes.
                dislike.clear();
                for (int i : selectedList) {
                    dislike.add(dislikeResultBeans.get(i));
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_comment;
    }
}
