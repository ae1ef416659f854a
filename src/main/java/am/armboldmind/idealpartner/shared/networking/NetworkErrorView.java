package am.armboldmind.idealpartner.shared.networking;

import am.armboldmind.idealpartner.R;

import android.view.ViewStub;

public class NetworkErrorView {

    private ViewStub mViewStub;

    public NetworkErrorView(ViewStub viewStub) {
        this.mViewStub = viewStub;
    }

    /**
     * Shares the screen's stub with the server error view, as ServerErrorView.inflate describes. A
     * null stub does nothing.
     */
    public void inflate() {
        if (mViewStub != null) {
            ServerErrorView.inflate(mViewStub, R.layout.no_network);
        }
    }
}
