/*
 * Reply payload holding a single badge count, read through getCount.
 */
package am.armboldmind.idealpartner.model.personModels;

public class BadgeCountModel {
    private int count;

    public int getCount() {
        return count;
    }
}
