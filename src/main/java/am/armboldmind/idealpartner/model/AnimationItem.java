package am.armboldmind.idealpartner.model;

/**
 * A named layout animation resource, as passed to the list's layout animation.
 */
public class AnimationItem {
    private final String name;
    private final int resourceId;

    public AnimationItem(String name, int resourceId) {
        this.name = name;
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
