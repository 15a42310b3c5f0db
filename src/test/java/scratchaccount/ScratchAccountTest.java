package scratchaccount;

import static org.junit.Assert.*;

import com.valnelio.retailakbase.data.model.Address;
import com.valnelio.retailakbase.data.model.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

import app.callbacks.AppRepository;
import app.cart.CartItem;
import app.codec.StringDecoder;
import app.network.ApiError;
import app.repository.RetailViewModel;
import support.*;

@RunWith(RobolectricTestRunner.class)
public class ScratchAccountTest {
    @Rule public final ServerRule server = new ServerRule();
    private final AppRepository repository = RetailViewModel.getInstance();
    private final TestOwner owner = new TestOwner();

    @Test
    public void flow() {
        Answer<ArrayList<CartItem>> forms = new Answer<>();
        repository.fetchCoupons(owner, forms);
        forms.await();
        CartItem address = CartItem.parseFields(repository.getServerConfig(), StringDecoder.decode(717259538432L));
        System.out.println("AREA " + address.getFields().get(1).getValues().size() + " " + address.getFields().get(1).getValues().get(0).getValues().size() + " " + address.getFields().get(1).getValues().get(0).getType());
        Map<String, Object> body = new HashMap<>();
        body.put(StringDecoder.decode(20950850469888L), "sara@shop.example");
        body.put(StringDecoder.decode(20800526614528L), "wrong");
        Answer<User> bad = new Answer<>();
        repository.loginWithCredentials(owner, body, bad);
        Background.until(bad::arrived);
        System.out.println("BAD " + (bad.error == null ? null : bad.error.getMessage()));
        body.put(StringDecoder.decode(20800526614528L), "sara-pass-1");
        Answer<User> good = new Answer<>();
        repository.loginWithCredentials(owner, body, good);
        System.out.println("GOOD " + good.await().name + " " + repository.isSignedIn());
        Answer<List<Address>> list = new Answer<>();
        repository.loadAddresses(owner, list);
        List<Address> l = list.await();
        System.out.println("LIST " + l.size() + " " + l.get(0).getFullAddress() + " " + l.get(0).getLat());
        Map<String, Object> a = new HashMap<>();
        a.put(StringDecoder.decode(44594645434368L), "Rainbow St");
        a.put(StringDecoder.decode(1602022801408L), "12");
        a.put(StringDecoder.decode(1791001362432L), 31.5);
        a.put(StringDecoder.decode(1808181231616L), 35.5);
        Answer<List<Address>> added = new Answer<>();
        repository.observeSearchResults(a, owner, added);
        List<Address> l2 = added.await();
        System.out.println("ADDED " + l2.size() + " " + l2.get(1).getStreet() + " " + l2.get(1).getDistrict().getName() + " " + l2.get(1).getLat());
        a.put(StringDecoder.decode(44594645434368L), "Changed St");
        Answer<List<Address>> upd = new Answer<>();
        repository.fetchShippingRates(l2.get(1).getId(), a, owner, upd);
        System.out.println("UPD " + upd.await().get(1).getStreet());
        Answer<Void> del = new Answer<>();
        repository.addToCart(l2.get(1), owner, del);
        Background.until(del::arrived);
        System.out.println("DEL " + del.error + " " + server.server().data().list("accounts"));
        Answer<Void> reset = new Answer<>();
        repository.fetchSuggestions(owner, "sara@shop.example", reset);
        Background.until(reset::arrived);
        System.out.println("RESET " + reset.error + " " + server.server().data().passwordResets);
        Answer<User> fb = new Answer<>();
        repository.loginWithFacebook("fb-token-sara", owner, fb);
        System.out.println("FB " + fb.await().email);
    }
}
