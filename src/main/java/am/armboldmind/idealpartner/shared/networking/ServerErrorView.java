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
     * A null stub does nothing.
     */
    public void inflate() {
        if (mViewStub != null) {
            inflate(mViewStub, R.layout.no_server);
        }
    }

    /**
     * Inflates the layout where the stub stands. A ViewStub inflates only from its parent, and a
     * screen's server and network error views share one stub: a view that the stub inflated before
     * is swapped back for the stub first.
     */
    static void inflate(ViewStub viewStub, int layout) {
        View shown = (View) viewStub.getTag();
        if (shown != null) {
            ViewGroup parent = (ViewGroup) shown.getParent();
            int index = parent.indexOfChild(shown);
            parent.removeViewAt(index);
            parent.addView(viewStub, index);
        }
        viewStub.setLayoutResource(layout);
        viewStub.setTag(viewStub.inflate());
    }
}
