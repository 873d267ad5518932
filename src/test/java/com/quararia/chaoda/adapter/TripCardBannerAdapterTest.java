/*
 * Binds one page holder first to a card that has a holder name, an ID number and a service end
 * date, and then to a card with nothing set, the way a banner reuses a page. It checks that the ID
 * and date texts are emptied rather than left over from the first card.
 */
package com.quararia.chaoda.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.quararia.chaoda.MyApplication;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.trip.TripCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The trip card pages of "my cards": a page shows only its own card's holder and expiry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class TripCardBannerAdapterTest {

    @Test
    public void aPageReusedForACardWithoutHolderShowsNoneOfThePreviousCard() {
        TripCard held = new TripCard();
        held.setName("张三");
        held.setIdcard("330100199001011234");
        held.setServiceEndTime("2999-01-01");
        // Nothing is set on this card, so each field the page would show from it is empty.
        TripCard bought = new TripCard();
        TripCardBannerAdapter adapter = new TripCardBannerAdapter(Arrays.asList(held, bought));
        TripCardBannerAdapter.BannerViewHolder page = adapter.onCreateHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);

        // The same holder is bound twice in a row, so any text the first bind leaves behind would
        // still be there after the second.
        adapter.onBindView(page, held, 0, 2);
        adapter.onBindView(page, bought, 1, 2);

        // Empty text, rather than the earlier ID number or end date, shows that the second bind
        // overwrites both fields.
        assertEquals("", ((TextView) page.itemView.findViewById(R.id.tv_id_card)).getText().toString());
        assertEquals("", ((TextView) page.itemView.findViewById(R.id.tv_date)).getText().toString());
    }
}
