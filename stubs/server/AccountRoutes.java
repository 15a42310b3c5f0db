package server;

import static server.ShopServer.body;
import static server.ShopServer.key;
import static server.ShopServer.revamp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * The account's routes: sign in with email and password, Google or Facebook, sign up, password
 * reset, the Google token endpoint the app posts its client id and secret to, and the session
 * user's saved addresses. Registered users are the "accounts" of stubs/server/data/account.json
 * (plus those signed up since the last reset); a session's user is its account, which keeps its
 * "addresses".
 */
final class AccountRoutes implements ShopServer.Routes {

    /** Where the app's Google sign-in exchanges its code (the string google_token_url points here). */
    static final String GOOGLE_TOKEN_PATH = "/oauth2/v4/token";

    /** The address form's keys (the names Address.toMap gives them) and the Address members they fill. */
    private static final String[][] ADDRESS_FIELDS = {
            {key(44517336023040L), "title"}, {key(44594645434368L), "street"},
            {key(44624710205440L), "building_no"}, {key(44676249812992L), "floor_no"},
            {key(44714904518656L), "apartment_no"}, {key(44770739093504L), "address_phone"},
            {key(44830868635648L), "nearest_landmark"}};

    @Override
    public void register(ShopServer server) {
        // RetailRepository.authorizeUser: the login form's email and password.
        server.post(revamp(59137404698624L, 1), request -> {
            JsonObject account = account(request.data(), text(request, key(20950850469888L)));
            if (account == null || !account.get("password").getAsString().equals(text(request, key(20800526614528L)))) {
                throw new ShopServer.Failure(422, "These credentials do not match our records.");
            }
            return body(request.data().signIn(account));
        });
        // authorizeSignUp: the sign-up form's fields make a new account.
        server.post(revamp(59300613455872L, 1), request -> {
            String email = text(request, key(19662360281088L));
            if (account(request.data(), email) != null) {
                throw new ShopServer.Failure(422, "The email has already been taken.");
            }
            JsonObject account = new JsonObject();
            account.addProperty("id", request.data().nextId());
            account.addProperty("name", text(request, key(19619410608128L)));
            account.addProperty("email", email);
            account.addProperty("phone", text(request, key(19713899888640L)));
            account.addProperty("password", text(request, key(19765439496192L)));
            request.data().list("accounts").add(account);
            return body(request.data().signIn(account));
        });
        // resetPassword: remembers that a reset link was asked for a known email.
        server.post(revamp(49396418871296L, 1), request -> {
            String email = text(request, key(49559627628544L));
            if (account(request.data(), email) == null) {
                throw new ShopServer.Failure(422, "We can't find a user with that email address.");
            }
            request.data().passwordResets.add(email);
            return body(JsonNull.INSTANCE);
        });
        // Google's token endpoint: the app's client id and secret, and the account's email as the code.
        server.post(GOOGLE_TOKEN_PATH, request -> {
            JsonObject client = request.data().catalogue.getAsJsonObject("google_client");
            String code = text(request, "code");
            if (!client.get("client_id").equals(request.field("client_id"))
                    || !client.get("client_secret").equals(request.field("client_secret"))) {
                throw new ShopServer.Failure(401, "invalid_client");
            }
            if (code == null || code.isEmpty()) {
                throw new ShopServer.Failure(400, "invalid_grant");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("access_token", UUID.randomUUID().toString());
            answer.addProperty("token_type", "Bearer");
            request.data().googleTokens.put(answer.get("access_token").getAsString(), code);
            return answer;
        });
        // socialLogin: Google with the token endpoint's access token (a new email makes an account),
        // Facebook with a token that an account is linked to.
        server.post(revamp(49061411422208L, 1), request -> {
            String type = text(request, key(49143015800832L));
            String token = text(request, key(49164490637312L));
            JsonObject account = null;
            if (key(48915382534144L).equals(type)) {
                String email = request.data().googleTokens.get(token);
                if (email == null) {
                    throw new ShopServer.Failure(401, "The Google sign-in was not accepted.");
                }
                account = account(request.data(), email);
                if (account == null) {
                    account = new JsonObject();
                    account.addProperty("id", request.data().nextId());
                    account.addProperty("name", email);
                    account.addProperty("email", email);
                    request.data().list("accounts").add(account);
                }
            } else if (key(48734993907712L).equals(type)) {
                for (JsonElement element : request.data().list("accounts")) {
                    if (element.getAsJsonObject().has("facebook_token")
                            && element.getAsJsonObject().get("facebook_token").getAsString().equals(token)) {
                        account = element.getAsJsonObject();
                    }
                }
                if (account == null) {
                    throw new ShopServer.Failure(401, "This Facebook account is not linked to a user.");
                }
            } else {
                throw new ShopServer.Failure(422, "Unknown sign-in type.");
            }
            return body(request.data().signIn(account));
        });
        server.get(revamp(49941879717888L, 1), request -> body(addresses(request.data(), request.user())));
        server.post(revamp(59425167507456L, 1), request -> {
            JsonObject user = request.user();
            JsonObject address = new JsonObject();
            address.addProperty("id", request.data().nextId());
            fill(request, address);
            saved(user).add(address);
            return body(addresses(request.data(), user));
        });
        server.put(revamp(59528246722560L, 1) + "*", request -> {
            JsonObject user = request.user();
            fill(request, address(user, request, revamp(59528246722560L, 1)));
            return body(addresses(request.data(), user));
        });
        server.delete(revamp(50319836839936L, 1) + "*", request -> {
            JsonObject user = request.user();
            saved(user).remove(address(user, request, revamp(50319836839936L, 1)));
            return body(JsonNull.INSTANCE);
        });
    }

    /**
     * The server's forms, the address form's area field offering the districts of the session's
     * country (value: the district id), each with its sub-districts as the options of the field
     * that follows it.
     */
    static JsonArray forms(ShopServer.Request request) throws ShopServer.Failure {
        JsonArray forms = request.data().list("forms").deepCopy();
        for (JsonElement form : forms) {
            for (JsonElement field : form.getAsJsonObject().getAsJsonArray("fields")) {
                if (key(1602022801408L).equals(text(field.getAsJsonObject(), "key"))) {
                    field.getAsJsonObject().add("values", districtOptions(CoreRoutes.country(request).getAsJsonArray("districts")));
                }
            }
        }
        return forms;
    }

    private static JsonArray districtOptions(JsonArray districts) {
        JsonArray options = new JsonArray();
        for (JsonElement element : districts) {
            JsonObject option = element.getAsJsonObject().deepCopy();
            option.addProperty("value", option.get("id").getAsString());
            option.addProperty("key", key(1636382539776L));
            option.addProperty("type", "DROPDOWN");
            option.add("values", districtOptions(option.has("sub_districts") ? option.getAsJsonArray("sub_districts") : new JsonArray()));
            option.remove("sub_districts");
            options.add(option);
        }
        return options;
    }

    /** The account with that email (any case), or null. */
    private static JsonObject account(ShopData data, String email) {
        for (JsonElement element : data.list("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (email != null && account.has("email") && email.equalsIgnoreCase(account.get("email").getAsString())) {
                return account;
            }
        }
        return null;
    }

    private static String text(ShopServer.Request request, String name) {
        JsonElement value = request.field(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static JsonArray saved(JsonObject user) {
        if (!user.has("addresses")) {
            user.add("addresses", new JsonArray());
        }
        return user.getAsJsonArray("addresses");
    }

    /** The user's address whose id ends the request's path, which begins with the route's path. */
    private static JsonObject address(JsonObject user, ShopServer.Request request, String path) throws ShopServer.Failure {
        String id = request.path.substring(path.length());
        for (JsonElement element : saved(user)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw new ShopServer.Failure(404, "The address was not found.");
    }

    /** The user's addresses, each with its district. */
    static JsonArray addresses(ShopData data, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement element : saved(user)) {
            JsonObject address = element.getAsJsonObject().deepCopy();
            address.add("district", district(data, address.get("district_id").getAsInt()));
            list.add(address);
        }
        return list;
    }

    private static JsonObject district(ShopData data, int id) {
        for (JsonElement country : data.list("countries")) {
            for (JsonElement district : country.getAsJsonObject().getAsJsonArray("districts")) {
                if (district.getAsJsonObject().get("id").getAsInt() == id) {
                    return district.getAsJsonObject();
                }
                for (JsonElement sub : district.getAsJsonObject().getAsJsonArray("sub_districts")) {
                    if (sub.getAsJsonObject().get("id").getAsInt() == id) {
                        return sub.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Writes the address form's fields into the address: its texts, the district (the chosen
     * sub-district, else the area) and the map point.
     */
    private static void fill(ShopServer.Request request, JsonObject address) throws ShopServer.Failure {
        for (String[] field : ADDRESS_FIELDS) {
            if (request.field(field[0]) != null) {
                address.add(field[1], request.field(field[0]));
            }
        }
        String district = text(request, key(1636382539776L));
        if (district == null) {
            district = text(request, key(1602022801408L));
        }
        if (district != null) {
            if (district(request.data(), Integer.parseInt(district)) == null) {
                throw new ShopServer.Failure(422, "The selected area is not served.");
            }
            address.addProperty("district_id", Integer.parseInt(district));
        } else if (!address.has("district_id")) {
            throw new ShopServer.Failure(422, "The area field is required.");
        }
        if (request.field(key(1791001362432L)) != null) {
            address.addProperty("lat", text(request, key(1791001362432L)));
            address.addProperty("lng", text(request, key(1808181231616L)));
        }
    }
}
