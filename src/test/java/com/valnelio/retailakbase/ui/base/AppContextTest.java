/*
 * Checks that the Robolectric application is the AppContext returned by AppContext.getContext, and
 * that AppContext.getInteger reads the pagination_size integer resource as 10.
 */
package com.valnelio.retailakbase.ui.base;

import static org.junit.Assert.assertEquals;

import com.valnelio.retailakbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

    @Test
    public void theApplicationAnswersResourceValues() {
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        assertEquals(app, AppContext.getContext());
        assertEquals(10, AppContext.getInteger(R.integer.pagination_size));
    }
}
