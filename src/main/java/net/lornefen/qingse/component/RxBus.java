/*
 * A process-wide bus whose single instance the holder class creates on the first getDefault call.
 * post pushes any object into one processor, and subscribers filter by class, so one post reaches
 * every current subscriber of that type or of one of its supertypes.
 */
package net.lornefen.qingse.component;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * 事件总线 on a serialized PublishProcessor: events posted before a subscriber exists are lost.
 */
public class RxBus {

    private final FlowableProcessor<Object> bus;

    private RxBus() {
        // toSerialized lets post be called from several threads at once without breaking the
        // stream's ordering rules.
        bus = PublishProcessor.create().toSerialized();
    }

    public static RxBus getDefault() {
        return RxBusHolder.INSTANCE;
    }

    private static class RxBusHolder {
        private static final RxBus INSTANCE = new RxBus();
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * Events of the given type, delivered on the posting thread.
     */
    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    /**
     * Subscribes on the main thread; an error in the handler is printed and ends this subscription.
     */
    public <T> Disposable toDefaultObservable(Class<T> eventType, Consumer<T> act) {
        // Disposing the returned handle, for example through RxPresenter.addSubscribe, is how a
        // subscriber stops listening.
        return bus.ofType(eventType).observeOn(AndroidSchedulers.mainThread()).subscribe(act, Throwable::printStackTrace);
    }
}
