package am.armboldmind.idealpartner.shared.data.services.root;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the services: every request runs on the IO scheduler and its answer comes back on the
 * main thread, where the presenters touch their views.
 */
public class BaseService {

    protected <T> Flowable<T> request(Flowable<T> flowable) {
        return flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
