package com.alrarel.common.baserx;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds a screen's subscriptions, cleared together, and listens to app-wide events by name.
 */
public class RxManager {
    private static final Map<String, Subject<Object, Object>> EVENTS = new HashMap<>();

    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * Calls action on the main thread for each event sent under eventName, until clear().
     */
    @SuppressWarnings("unchecked")
    public <T> void on(String eventName, Action1<T> action) {
        Subject<Object, Object> subject;
        synchronized (EVENTS) {
            subject = EVENTS.get(eventName);
            if (subject == null) {
                subject = new SerializedSubject<>(PublishSubject.create());
                EVENTS.put(eventName, subject);
            }
        }
        add(subject.observeOn(AndroidSchedulers.mainThread()).subscribe((Action1<Object>) action));
    }

    public void add(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    public void clear() {
        mSubscriptions.clear();
    }
}
