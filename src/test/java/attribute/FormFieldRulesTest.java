/*
 * Checks, under Robolectric, how the server's form list parses with Gson into CartItem forms, how
 * CartItem.parseFields picks one form by its key, and how AttributeInputViewModel validates and
 * reports each sign-up field. Every test works from the shared FORMS string, parsed afresh, and
 * indexes the sign-up specs 0 to 3 in their JSON order: email, password, phone and city.
 */
package attribute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.cart.CartItem;
import app.fields.FieldSpec;

/**
 * The server's custom-field forms (sign-up, address) as the form screens read them: the form found
 * by its key, and each field's input checked by its type.
 */
@RunWith(RobolectricTestRunner.class)
public class FormFieldRulesTest {

    /**
     * Two forms: address with no fields and sign_up with four; the phone field has a label instead
     * of a name, and the city dropdown's second option has no value, which the dropdown test
     * depends on.
     */
    private static final String FORMS = "[{\"key\":\"address\",\"fields\":[]},"
            + "{\"key\":\"sign_up\",\"fields\":["
            + "{\"key\":\"email\",\"name\":\"Email\",\"type\":\"EMAIL\",\"required\":true},"
            + "{\"key\":\"password\",\"name\":\"Password\",\"type\":\"PASSWORD\",\"required\":true},"
            + "{\"key\":\"phone\",\"label\":\"Phone\",\"type\":\"PHONE\",\"required\":false},"
            + "{\"key\":\"city\",\"name\":\"City\",\"type\":\"DROPDOWN\",\"attribute_id\":\"address\","
            + "\"values\":[{\"id\":7,\"name\":\"North\",\"value\":\"north\"},{\"id\":9,\"name\":\"South\"}]}]}]";

    private List<FieldSpec> signUpFields() {
        // Parses FORMS again on every call, so each test gets its own freshly built field specs.
        List<CartItem> forms = new Gson().fromJson(FORMS, new TypeToken<List<CartItem>>() {
        }.getType());
        return CartItem.parseFields(forms, "sign_up").getFields();
    }

    @Test
    public void formIsFoundByItsKey() {
        List<CartItem> forms = new Gson().fromJson(FORMS, new TypeToken<List<CartItem>>() {
        }.getType());
        // Four is the count of sign_up's field entries; a key no form has, or a null form list,
        // gives null rather than an empty form.
        assertEquals(4, CartItem.parseFields(forms, "sign_up").getFields().size());
        assertNull(CartItem.parseFields(forms, "sign_in"));
        assertNull(CartItem.parseFields(null, "sign_up"));
    }

    @Test
    public void textInputsAreCheckedByTheirType() {
        List<FieldSpec> fields = signUpFields();
        AttributeInputViewModel email = new AttributeInputViewModel(fields.get(0));
        // getAttributeName answers with the spec's key, not its display name.
        assertEquals("email", email.getAttributeName());
        // An empty required email fails, as does text without an email's shape; the well-formed
        // address passes.
        assertFalse(email.validate());
        email.textValue.set("not-an-email");
        assertFalse(email.validate());
        email.textValue.set("buyer@example.com");
        assertTrue(email.validate());

        AttributeInputViewModel password = new AttributeInputViewModel(fields.get(1));
        password.textValue.set("12345");
        // Five characters fail and six pass, so the length boundary sits between the two.
        assertFalse(password.validate());
        password.textValue.set("123456");
        assertTrue(password.validate());

        AttributeInputViewModel phone = new AttributeInputViewModel(fields.get(2));
        // The phone spec has only a label, so the title comes from it.
        assertEquals("Phone", phone.title);
        // The phone field is not required, so empty passes; letters fail, while digits with a
        // leading plus pass.
        assertTrue(phone.validate());
        phone.textValue.set("12ab");
        assertFalse(phone.validate());
        phone.textValue.set("+201001234567");
        assertTrue(phone.validate());
    }

    @Test
    public void dropdownSendsTheChosenOptionsValueOrItsId() {
        AttributeInputViewModel city = new AttributeInputViewModel(signUpFields().get(3));
        assertEquals("address", city.getAttributeId());
        // The options start with the field's own name as a placeholder at position 0, then each
        // value's name, so an option's position is one more than its value's index.
        assertEquals("[City, North, South]", city.options.toString());
        // Position 1 is North, whose value is sent; position 2 is South, which has no value, so
        // its id 9 is sent as text.
        city.positionChangeListener.accept(1);
        assertEquals("north", city.getValue());
        city.positionChangeListener.accept(2);
        assertEquals("9", city.getValue());
        // setValue goes the other way, finding the option whose value matches and selecting its
        // position, 1 here.
        city.setValue("north");
        assertEquals(1, city.selectedPosition.get());
    }
}
