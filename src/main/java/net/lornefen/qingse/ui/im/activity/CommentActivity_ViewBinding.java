/*
 * Binds the views of CommentActivity's layout into its fields and sends clicks on like, dislike,
 * submit and back to its single onClick method, which tells them apart by the view passed in. The
 * four clickable views are also kept here, so unbind can remove their listeners. unbind clears the
 * fields and listeners and may run only once.
 */
package net.lornefen.qingse.ui.im.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

import net.lornefen.qingse.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View viewIvCommentLike;

  private View viewIvCommentDislike;

  private View viewTvCommentSubmit;

  private View viewIbBack;

  public CommentActivity_ViewBinding(CommentActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error message.
    target.commentConsume = Utils.findRequiredViewAsType(source, R.id.tv_comment_consume, "field 'commentConsume'", TextView.class);
    target.commentDuration = Utils.findRequiredViewAsType(source, R.id.tv_comment_duration, "field 'commentDuration'", TextView.class);
    target.commentNickname = Utils.findRequiredViewAsType(source, R.id.tv_comment_nickname, "field 'commentNickname'", TextView.class);
    target.commentAvatar = Utils.findRequiredViewAsType(source, R.id.civ_comment_avatar, "field 'commentAvatar'", ImageView.class);
    // Like and dislike are both a field and a click target, so the view is looked up once, cast
    // for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_comment_like, "field 'mIvLike' and method 'onClick'");
    target.mIvLike = Utils.castView(view, R.id.iv_comment_like, "field 'mIvLike'", ImageView.class);
    viewIvCommentLike = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment_dislike, "field 'mIvDislike' and method 'onClick'");
    target.mIvDislike = Utils.castView(view, R.id.iv_comment_dislike, "field 'mIvDislike'", ImageView.class);
    viewIvCommentDislike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFlBackground = Utils.findRequiredViewAsType(source, R.id.fl_bg_comment, "field 'mFlBackground'", FrameLayout.class);
    target.mFlLabels = Utils.findRequiredViewAsType(source, R.id.like_labels, "field 'mFlLabels'", FlowTagLayout.class);
    target.dislikeLabels = Utils.findRequiredViewAsType(source, R.id.dislike_labels, "field 'dislikeLabels'", FlowTagLayout.class);
    // Submit and back only get a click handler, no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_comment_submit, "method 'onClick'");
    viewTvCommentSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    viewIbBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind throws here instead of failing later on the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentConsume = null;
    target.commentDuration = null;
    target.commentNickname = null;
    target.commentAvatar = null;
    target.mIvLike = null;
    target.mIvDislike = null;
    target.mFlBackground = null;
    target.mFlLabels = null;
    target.dislikeLabels = null;

    // Removing the listeners drops their references to the activity, as clearing the fields does.
    viewIvCommentLike.setOnClickListener(null);
    viewIvCommentLike = null;
    viewIvCommentDislike.setOnClickListener(null);
    viewIvCommentDislike = null;
    viewTvCommentSubmit.setOnClickListener(null);
    viewTvCommentSubmit = null;
    viewIbBack.setOnClickListener(null);
    viewIbBack = null;
  }
}
