/*
 * Holds the two transformers that API calls are composed with. One unwraps the server's
 * HttpResponse envelope into its data or an ApiException; the other runs the work on the io
 * scheduler and delivers results on the main thread.
 */
package net.lornefen.qingse.common.rx;

import android.text.TextUtils;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.lornefen.qingse.model.http.exception.ApiException;
import net.lornefen.qingse.model.http.response.HttpResponse;

public class RxUtil {

    /**
     * 统一线程处理: work on io, results on the main thread.
     */
    public static <T> FlowableTransformer<T, T> rxSchedulerHelper() {
        // observeOn switches only the operators after it, so anything composed after this
        // transformer also runs on the main thread.
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 统一返回结果处理: code 200 hands data on, any other code becomes an ApiException carrying
     * the server's message.
     */
    public static <T> FlowableTransformer<HttpResponse<T>, T> handleHttpResult() {
        return httpResponseFlowable -> httpResponseFlowable.flatMap(response -> {
            // For example, code 200 with data emits the data once; code 500 with msg "x" fails
            // with ApiException("x"); code 351, or any failing code with an empty msg, uses the
            // code-only constructor.
            if (response.getCode() == 200) {
                return createData(response.getData());
            }
            // 351 stays silent: ApiException(int) gives it an empty message, as the screens do.
            return Flowable.error(response.getCode() == 351 || TextUtils.isEmpty(response.getMsg())
                    ? new ApiException(response.getCode()) : new ApiException(response.getMsg()));
        });
    }

    private static <T> Flowable<T> createData(final T t) {
        // A 200 without data completes without onNext; Rx does not allow null items.
        return t == null ? Flowable.empty() : Flowable.just(t);
    }
}
