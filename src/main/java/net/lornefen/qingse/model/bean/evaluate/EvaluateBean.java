/*
 * Holds two lists of CommentLable, one named like and one named dislike, with plain getters and
 * setters. There are no defaults, so either list stays null until it is set.
 */
package net.lornefen.qingse.model.bean.evaluate;

import java.util.List;

public class EvaluateBean {

    private List<CommentLable> dislike;
    private List<CommentLable> like;

    public List<CommentLable> getDislike() {
        return dislike;
    }

    public void setDislike(List<CommentLable> dislike) {
        this.dislike = dislike;
    }

    public List<CommentLable> getLike() {
        return like;
    }

    public void setLike(List<CommentLable> like) {
        this.like = like;
    }

}
