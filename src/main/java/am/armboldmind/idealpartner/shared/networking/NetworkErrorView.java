package am.armboldmind.idealpartner.shared.networking;

import am.armboldmind.idealpartner.R;

import android.view.ViewStub;

public class NetworkErrorView {

    private ViewStub mViewStub;

    public NetworkErrorView(ViewStub viewStub) {
        this.mViewStub = viewStub;
    }

    /**
     * A ViewStub inflates only once, so a second call throws. A null stub does nothing.
     */
    public void inflate() {
        if (mViewStub != null) {
            mViewStub.setLayoutResource(R.layout.no_network);
            mViewStub.inflate();
        }
    }
}
