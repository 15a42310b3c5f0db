/*
 * A Gson model of a per-screen layout configuration. Each top-level JSON key maps to a nested
 * class for one screen, and each nested class holds string fields and integer list settings under
 * its own keys. Gson fills the fields by reflection. A key missing from the JSON leaves an object
 * field null and an int field 0, so callers must check the getters for null before chaining into a
 * nested section. The checkout, sign-in/sign-up and menu sections are parsed but have no getter
 * here.
 */
package app.config;

import com.google.gson.annotations.SerializedName;

public class AppConfig2 {
    @SerializedName("general")
    private GeneralScreen general;
    @SerializedName("home_screen")
    private HomeScreen homeScreen;
    @SerializedName("categories_screen")
    private CategoriesScreen categoriesScreen;
    @SerializedName("brands_screen")
    private BrandsScreen brandsScreen;
    @SerializedName("products_screen")
    private ProductsScreen productsScreen;
    @SerializedName("product_details_screen")
    private ProductDetailsScreen productDetailsScreen;
    @SerializedName("cart_screen")
    private CartScreen cartScreen;
    @SerializedName("checkout_screen")
    private CheckoutScreen checkoutScreen;
    @SerializedName("sign_in_sign_up_screen")
    private SignInScreen signInSignUpScreen;
    @SerializedName("menu_mobile_screen")
    private MenuScreen menuMobileScreen;

    /**
     * The getter name differs from both the field and its "general" key; it returns the same
     * object.
     */
    public GeneralScreen getGeneralScreen() {
        return general;
    }

    public HomeScreen getHomeScreen() {
        return homeScreen;
    }

    public CategoriesScreen getCategoriesScreen() {
        return categoriesScreen;
    }

    public BrandsScreen getBrandsScreen() {
        return brandsScreen;
    }

    public ProductsScreen getProductsScreen() {
        return productsScreen;
    }

    public ProductDetailsScreen getProductDetailsScreen(){
        return productDetailsScreen;
    }

    public CartScreen getCartScreen(){
        return cartScreen;
    }

    /**
     * The header field has no getter, so only the slider, collection, category and brand values
     * can be read from outside.
     */
    @SuppressWarnings("unused")
    public static class HomeScreen{
        @SerializedName("home_screen_header")
        private String header;
        @SerializedName("home_screen_slider")
        private String slider;
        @SerializedName("home_screen_collection_product")
        private String collectionProduct;
        @SerializedName("home_screen_categories")
        private String categories;
        /**
         * The two list settings are ints. A JSON number maps directly, an absent key gives 0, and
         * a non-numeric value makes Gson fail the whole parse.
         */
        @SerializedName("home_screen_categories_list")
        private int categoriesList;
        @SerializedName("home_screen_brands")
        private String brands;
        @SerializedName("home_screen_brands_list")
        private int brandsList;

        public String getBrands() {
            return brands;
        }

        public int getBrandsList() {
            return brandsList;
        }

        public int getCategoriesList() {
            return categoriesList;
        }

        public String getCategories() {
            return categories;
        }

        public String getCollectionProduct() {
            return collectionProduct;
        }

        public String getSlider() {
            return slider;
        }
    }
    /**
     * productsScreenCategories is parsed but has no getter, unlike the other three fields.
     */
    @SuppressWarnings("unused")
    public static class ProductsScreen {
        @SerializedName("products_screen")
        private String productsScreen;
        @SerializedName("products_screen_categories")
        private String productsScreenCategories;
        @SerializedName("products_list")
        private int productsList;
        @SerializedName("products_screen_product")
        private String productsScreenProduct;

        public String getProductsScreenProduct() {
            return productsScreenProduct;
        }

        public int getProductsList() {
            return productsList;
        }

        public String getProductsScreen() {
            return productsScreen;
        }
    }

    /**
     * Only the list setting and category value are exposed; the "brands_screen" string has no
     * getter.
     */
    public static class BrandsScreen {
        @SerializedName("brands_screen")
        private String brandsScreen;
        @SerializedName("brands_list")
        private int brandsList;
        @SerializedName("brands_screen_category")
        private String brandsScreenCategory;

        public String getBrandsScreenCategory() {
            return brandsScreenCategory;
        }

        public int getBrandsList() {
            return brandsList;
        }
    }

    public static class CategoriesScreen {
        @SerializedName("categories_screen")
        private String categoriesScreen;
        @SerializedName("categories_list")
        private int categoriesList;
        @SerializedName("categories_screen_category")
        private String categoriesScreenCategory;

        public String getCategoriesScreenCategory() {
            return categoriesScreenCategory;
        }

        public int getCategoriesList() {
            return categoriesList;
        }

        public String getCategoriesScreen() {
            return categoriesScreen;
        }
    }

    /**
     * All three values are plain strings, so a missing key yields null rather than a default.
     */
    public static class GeneralScreen {
        @SerializedName("theme_key")
        private String themeKey;
        @SerializedName("input_field")
        private String inputField;
        @SerializedName("buttons")
        private String buttons;

        public String getButtons() {
            return buttons;
        }


        public String getInputField() {
            return inputField;
        }

        public String getThemeKey() {
            return themeKey;
        }
    }
    @SuppressWarnings("unused")
    public static class ProductDetailsScreen{
        @SerializedName("product_details_screen")
        private String productDetailsScreen;

        public String getProductDetailsScreen() {
            return productDetailsScreen;
        }

    }
    @SuppressWarnings("unused")
    public static class CartScreen{
        @SerializedName("cart_product")
        private String cartProduct;

        public String getCartProduct() {
            return cartProduct;
        }

    }
    /**
     * These three section classes keep values only in private fields with no accessors, so reading
     * them needs new getters.
     */
    @SuppressWarnings("unused")
    public static class CheckoutScreen{
        @SerializedName("checkout_screen")
        private String checkoutScreen;
        @SerializedName("checkout_success")
        private String checkoutSuccess;
    }
    @SuppressWarnings("unused")
    public static class SignInScreen{
        @SerializedName("auth_screen")
        private String authScreen;
        @SerializedName("sign_in_header")
        private String signInHeader;
    }
    @SuppressWarnings("unused")
    public static class MenuScreen{
        @SerializedName("menu_screen")
        private String menuScreen;
    }
}
