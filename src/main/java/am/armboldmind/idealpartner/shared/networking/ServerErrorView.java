package am.armboldmind.idealpartner.shared.networking;

import am.armboldmind.idealpartner.R;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

public class ServerErrorView {

    private ViewStub mViewStub;

    public ServerErrorView(ViewStub viewStub) {
        this.mViewStub = viewStub;
    }

    /**
     * A ViewStub inflates only from its parent, and the screen's network error view shares this
     * stub: a view that the stub inflated before is swapped back for the stub first. A null stub
     * does nothing.
     */
    public void inflate() {
        if (mViewStub != null) {
            View shown = (View) mViewStub.getTag();
            if (shown != null) {
                ViewGroup parent = (ViewGroup) shown.getParent();
                int index = parent.indexOfChild(shown);
                parent.removeViewAt(index);
                parent.addView(mViewStub, index);
            }
            mViewStub.setLayoutResource(R.layout.no_server);
            mViewStub.setTag(mViewStub.inflate());
        }
    }
}
