/*
 * Turns a failed stream into one user message. Server errors carry their own text, HTTP and I/O
 * failures get a network message, and anything else gets an unknown-error text. onComplete does
 * nothing.
 */
package net.lornefen.qingse.common.rx;

import android.text.TextUtils;

import java.io.IOException;

import io.reactivex.subscribers.ResourceSubscriber;

import net.lornefen.qingse.base.BaseView;
import net.lornefen.qingse.model.http.exception.ApiException;
import net.lornefen.qingse.utils.LogUtil;
import net.lornefen.qingse.utils.ToastUtil;

import retrofit2.HttpException;

/**
 * Subscriber for API calls: subclasses implement onNext only; errors are shown here, through the
 * view when one was given, else as a toast.
 */
public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {

    private BaseView mView;

    protected CommonSubscriber() {
    }

    protected CommonSubscriber(BaseView view) {
        this.mView = view;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e(e.toString());
        String msg;
        // ApiException is checked first; handleHttpResult raises it for server codes other than
        // 200.
        if (e instanceof ApiException) {
            msg = e.getMessage();
        } else if (e instanceof HttpException || e instanceof IOException) {
            msg = "网络连接失败，请稍后重试";
        } else {
            msg = "未知错误";
        }
        // With a view, the message is shown even when it is empty; the toast path skips empty
        // messages, such as those from an ApiException built only from a code.
        if (mView != null) {
            mView.showError(msg);
        } else if (!TextUtils.isEmpty(msg)) {
            ToastUtil.shortShow(msg);
        }
    }
}
