package am.armboldmind.idealpartner.shared.customViews.ratingBar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * Star rating bar used in layouts; rating, stars and indicator mode come from RatingBar.
 */
public class MaterialRatingBar extends AppCompatRatingBar {

    public MaterialRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
