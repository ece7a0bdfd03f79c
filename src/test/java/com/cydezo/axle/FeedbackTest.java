/*
 * Opens the feedback page, MainActivityNew page 1, after login and checks the header and the
 * review list built from the seed's three reviewed bookings. The average of the three ratings is
 * shown in half stars and the review count in parentheses. Review texts are read by rendering
 * adapter rows with review().
 */
package com.cydezo.axle;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cydezo.axle.fragment.FeedbackFragment;

import backend.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop's feedback page, from the ratings and reviews its customers left on bookings. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private Data data;

    @Before
    public void setUp() {
        data = AppTest.backend().data();
        data.update("shops", "b2b_shop_id", "1", "b2b_renw_date", "2099-12-31");
    }

    @Test
    public void feedbackShowsTheStoredRatingsAndReviews() {
        // the seed's reviewed bookings: 5 "Quick service and a fair bill", 4 "The car was spotless", 4
        AppTest.login();
        MainActivityNew main = AppTest.start(MainActivityNew.class,
                new Intent(AppTest.context(), MainActivityNew.class).putExtra("page", 1));
        View feedback = AppTest.fragment(main, FeedbackFragment.class).getView();
        ListView reviews = (ListView) feedback.findViewById(R.id.review_list);
        AppTest.waitFor(() -> reviews.getAdapter() != null);
        assertEquals("Sample Car Care", ((TextView) feedback.findViewById(R.id.txt_shopname)).getText().toString());
        // 5 + 4 + 4 = 13, and 13 / 3 ≈ 4.33, whose nearest half star is 4.5.
        assertEquals(4.5f, ((RatingBar) feedback.findViewById(R.id.ratingbar)).getRating(), 0); // 4.3 in half stars
        assertEquals("(3)", ((TextView) feedback.findViewById(R.id.txt_rating)).getText().toString());
        assertEquals(3, reviews.getAdapter().getCount());
        // Position 2 holds the first seeded review and position 1 the second, so the list runs in
        // reverse of the seed order.
        assertEquals("Quick service and a fair bill", review(reviews, 2));
        assertEquals("The car was spotless", review(reviews, 1));
    }

    private static String review(ListView reviews, int position) {
        // Renders the row without a view to reuse and reads its description text.
        View row = reviews.getAdapter().getView(position, null, reviews);
        return ((TextView) row.findViewById(R.id.txt_revDiscrip)).getText().toString();
    }
}
