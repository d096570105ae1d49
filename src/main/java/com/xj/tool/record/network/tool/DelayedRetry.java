/*
 * Used with RxJava retryWhen: each upstream error either resubscribes after a fixed delay or, once
 * the retry budget is used up, ends the stream with that error.
 */
package com.xj.tool.record.network.tool;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * 延迟重试
 */
public class DelayedRetry implements Function<Observable<? extends Throwable>, Observable<?>> {

    private String tag = "RetryWithDelay";

    private final int maxRetries;
    private final int retryDelayMillis;
    private int retryCount = 0;
    private String reqName = "";

    public DelayedRetry(final int maxRetries, final int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    public DelayedRetry(final int maxRetries, final int retryDelayMillis, String reqName) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis ;
        this.reqName = reqName;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> observable) throws Exception {
        return observable
                .flatMap(new Function<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> apply(Throwable throwable) {
                        // retryCount lives on the instance, so every error through one instance
                        // shares the budget; with maxRetries 3 and 500 ms, errors one to three
                        // each resubscribe after 500 ms and the fourth is passed on.
                        if (++retryCount <= maxRetries) {
                            return Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
                        }
                        return Observable.error(throwable);
                    }
                });
    }

}
