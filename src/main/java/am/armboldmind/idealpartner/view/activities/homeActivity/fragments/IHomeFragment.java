/*
 * View callbacks through which the home presenter delivers error text and the three badge counts.
 */
package am.armboldmind.idealpartner.view.activities.homeActivity.fragments;

public interface IHomeFragment {

    void onError (String errorMsg);

    void newOrdersCount(int orderCount);

    void myOrdersCount(int orderCount);

    void newEventsCount(int eventCount);

}
