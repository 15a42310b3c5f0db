/*
 * Runs the repository against ServerRule's server under Robolectric. Each test passes an Answer as
 * the callback, waits for it, and checks either what the server returned or what was then written
 * to the local database. Background.until polls for work that finishes on other threads.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.LiveData;

import com.valnelio.retailakbase.data.database.AppDatabase;
import com.valnelio.retailakbase.data.model.Country;
import com.valnelio.retailakbase.data.model.District;
import com.valnelio.retailakbase.data.model.User;
import com.valnelio.retailakbase.data.model.product.CartProduct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.callbacks.AppRepository;
import support.Answer;
import support.Background;
import support.ServerRule;
import support.TestOwner;

/** The repository as the screens call it (getRepository() is RetailViewModel), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * The one repository instance and the one lifecycle owner used for every call in a test.
     */
    private final AppRepository repository = RetailViewModel.getInstance();
    private final TestOwner owner = new TestOwner();

    @Test
    public void countriesAndDistrictsComeFromTheServer() {
        Answer<List<Country>> countries = new Answer<>();
        repository.fetchCountries(owner, countries);
        List<Country> served = countries.await();
        // The server answers with two countries, and the first has two districts.
        assertEquals(2, served.size());
        assertEquals("Jordan", served.get(0).getName());
        assertEquals(2, served.get(0).getDistricts().size());

        // With country selection (enable_country_selection) the districts are the chosen country's, as
        // stored from the server's countries.
        Background.until(() -> countriesStored() == 2);
        repository.selectCountry(served.get(0), true);
        Answer<List<District>> districts = new Answer<>();
        repository.fetchDistricts(owner, districts);
        List<District> areas = districts.await();
        assertEquals("Amman", areas.get(0).getName());
        assertEquals(2, areas.get(0).getSubDistricts().size());
    }

    private static int countriesStored() {
        try {
            // Runs the DAO query through Background.call and counts the rows; any exception is
            // rethrown as an AssertionError, so the polling test fails.
            return Background.call(() -> AppDatabase.getInstance().countryDao().getAll().blockingGet().size());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aProductAddedToTheCartOnTheServerShowsInTheLocalCart() throws Exception {
        Answer<List<CartProduct>> lines = new Answer<>();
        // Adds product 101 with quantity 2 on the server; the answer is the cart's lines, of which
        // there is one here.
        repository.updateCartItem(owner, new CartProduct(101, null, 2), lines);
        assertEquals(1, lines.await().size());

        LiveData<List<CartProduct>> local = AppDatabase.getInstance().cartProductDao().getAll();
        // The empty observer keeps the LiveData active, because it loads its value only while it
        // is observed.
        local.observe(owner, rows -> { });
        Background.until(() -> local.getValue() != null && local.getValue().size() == 1);
        CartProduct row = local.getValue().get(0);
        assertEquals(101, row.getId());
        assertEquals(2, row.getQuantity());
        // The local row carries the cart item id that the server gave in its answer.
        assertEquals(lines.value.get(0).getCartItemId(), row.getCartItemId());
    }

    @Test
    public void aServerErrorReachesOnErrorWithItsMessage() {
        repository.openGuestSession(owner);
        // The call below is made only once a guest token is stored.
        Background.until(() -> AppPrefs.getInstance().getUserToken() != null);

        Answer<User> answer = new Answer<>();
        // Asks with 99 and expects no value, only an error carrying the server's 404 status and
        // its message.
        repository.fetchCoupons(owner, 99, answer);
        Background.until(answer::arrived);
        assertNull(answer.value);
        assertNotNull(answer.error);
        assertEquals(404, answer.error.getCode());
        assertEquals("The selected country is not served.", answer.error.getMessage());
    }
}
