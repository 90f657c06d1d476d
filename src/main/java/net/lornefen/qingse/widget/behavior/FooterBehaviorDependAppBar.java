/*
 * Ties a footer view to an AppBarLayout sibling. Each time the app bar moves, the footer is
 * translated down by the distance the bar's top has moved above zero, and that offset is logged
 * under the "appdev" tag.
 */
package net.lornefen.qingse.widget.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 底部View监听AppBar的增大动作
 */

public class FooterBehaviorDependAppBar extends CoordinatorLayout.Behavior<View> {
    public static final String TAG = "appdev";

    public FooterBehaviorDependAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 这个View是不是要监听的View？是的话要返回true
     * 所以这里我们需要监听的是AppBarLayout，所以我们需要做个判断就行了
     */
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    /**
     * 当你所监听View的状态发生变化的时候怎么处理
     *
     * @return 返回true表示对child View进行了改变
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Math.abs turns the negative top of a collapsing app bar into a positive downward shift,
        // so a top of -80 moves the footer 80px down.
        float translationY = Math.abs(dependency.getTop());
        child.setTranslationY(translationY);
        Log.i(TAG, "onDependentViewChanged: " + translationY);
        // Returning true tells CoordinatorLayout that the child's position changed.
        return true;
    }


}
