package am.armboldmind.idealpartner.model;

/**
 * Request body of finishing an order and of cancelling the attached master. Unset stars are sent
 * as 0.
 */
public class RateModel {
    private float stars;

    public RateModel() {
    }

    public void setStars(float stars) {
        this.stars = stars;
    }
}
