/*
 * Holds a static table from layout resource id to a factory that builds that layout's binding, and
 * answers the lookups data binding makes: a binding for a layout and its root view, a layout id
 * for a tag string, and a name for a numeric id. getDataBinder checks that the root's tag names
 * the requested layout before calling the factory, so a mismatched root throws instead of being
 * bound. getLayoutId goes the other way by reflection, turning the tag back into a field name.
 * convertBrIdToString scans public int fields for a matching value, and the views-array overload
 * always yields null.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.app.BR;

import java.lang.reflect.Field;

/**
 * Maps each layout to its binding (written by hand: the runtime's DataBindingUtil loads this class
 * by name). A layout whose root carries the tag "layout/<file>_0" is bound by the binding
 * registered for it below: one line per layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /** Makes a layout's binding from its inflated root. */
    public interface BindingFactory {
        /**
         * Each binding class has a constructor of this shape, which lets the table store
         * BindingClass::new directly.
         */
        ViewDataBinding create(DataBindingComponent bindingComponent, View root);
    }

    /**
     * Declared before the static block, so it already exists when the add calls run. Entries are
     * keyed by layout id and put replaces an earlier entry, so a second line for the same layout
     * would silently override the first.
     */
    private static final SparseArray<BindingFactory> BINDINGS = new SparseArray<>();

    static {
        // layout id -> binding constructor (BindingClass::new), one line per layout.
        add(R.layout.product_details_variants_value_color_item_layout, app.databinding.ImagePairBinding2Impl::new);
        // One binding class can serve several layouts: each line only pairs an id with a
        // constructor, so all layouts sharing a binding are affected together when that class
        // changes.
        add(R.layout.product_details_variants_value_item_layout, app.databinding.ImageTextBindingImpl::new);
        add(R.layout.product_details_variant_item_fashion_color_selector_layout, app.databinding.RecyclerTextBindingImpl::new);
        add(R.layout.product_details_variant_item_fashion_layout, app.databinding.RecyclerListBindingImpl::new);
        add(R.layout.simple_expandable_group_type_2_layout, app.databinding.ChoiceGroupBinding::new);
        add(R.layout.product_details_variants_expandable_layout, app.databinding.ExpandableListBinding2Impl::new);
        // Product details types 3 to 8, and type 1 further down, all use ProductDetailsBinding4,
        // while types 2, 9 and 10 each have their own binding.
        add(R.layout.product_details_type_8_layout, app.databinding.ProductDetailsBinding4::new);
        add(R.layout.product_details_type_7_layout, app.databinding.ProductDetailsBinding4::new);
        add(R.layout.product_details_type_6_layout, app.databinding.ProductDetailsBinding4::new);
        add(R.layout.product_details_type_5_layout, app.databinding.ProductDetailsBinding4::new);
        add(R.layout.product_details_type_4_layout, app.databinding.ProductDetailsBinding4::new);
        add(R.layout.product_details_type_3_layout, app.databinding.ProductDetailsBinding4::new);
        add(R.layout.edit_text_type_2_layout, app.databinding.EditTextLayoutBinding::new);
        // Basket item types 2, 3, 4, 5, 7, 9 and 10 share CartItemBinding, and so does type 1 near
        // the end of the table.
        add(R.layout.basket_item_type_10_layout, app.databinding.CartItemBinding::new);
        add(R.layout.basket_item_type_9_layout, app.databinding.CartItemBinding::new);
        add(R.layout.basket_item_type_7_layout, app.databinding.CartItemBinding::new);
        add(R.layout.basket_item_type_5_layout, app.databinding.CartItemBinding::new);
        add(R.layout.basket_item_type_4_layout, app.databinding.CartItemBinding::new);
        add(R.layout.basket_item_type_3_layout, app.databinding.CartItemBinding::new);
        add(R.layout.basket_item_type_2_layout, app.databinding.CartItemBinding::new);
        add(R.layout.product_details_type_9_layout, app.databinding.ProductDetailsBinding9::new);
        // The type 10 toolbar and slider reuse the bindings of the plain toolbar and slider
        // layouts registered further down.
        add(R.layout.product_details_toolbar_type_10_layout, app.databinding.ProductDetailsToolbarLayoutBinding::new);
        add(R.layout.product_details_slider_type_10_layout, app.databinding.ProductDetailsSliderLayoutBinding::new);
        add(R.layout.product_details_description_type_10_layout, app.databinding.ProductDetailsDescriptionType10LayoutBinding::new);
        add(R.layout.product_details_type_10_layout, app.databinding.ProductDetailsType10Binding::new);
        add(R.layout.order_success_layout, app.databinding.OrderSuccessBinding::new);
        add(R.layout.product_details_reviews_layout, app.databinding.ProductReviewsBinding::new);
        add(R.layout.product_details_description_type_2_layout, app.databinding.ProductDetailsDescriptionType2LayoutBinding::new);
        add(R.layout.product_details_type_2_layout, app.databinding.ProductDetailsBinding5::new);
        add(R.layout.home_tabs_layout, app.databinding.HomeTabsBinding::new);
        add(R.layout.item_color_filter_layout, app.databinding.ImagePairBindingImpl::new);
        // product_item_type_extra shares ProductBasketItemBindingImpl with product_item_type_1.
        add(R.layout.product_item_type_extra_layout, app.databinding.ProductBasketItemBindingImpl::new);
        // Product item types 8 to 11 share ProductCardBinding; types 4, 6 and 7 share
        // ProductCardBinding3, type 5 alone uses ProductDetailBinding2, and types 2 and 3 share
        // ProductItemBinding.
        add(R.layout.product_item_type_11_layout, app.databinding.ProductCardBinding::new);
        add(R.layout.product_item_type_10_layout, app.databinding.ProductCardBinding::new);
        add(R.layout.product_item_type_9_layout, app.databinding.ProductCardBinding::new);
        add(R.layout.product_item_type_8_layout, app.databinding.ProductCardBinding::new);
        add(R.layout.product_item_type_7_layout, app.databinding.ProductCardBinding3::new);
        add(R.layout.product_item_type_6_layout, app.databinding.ProductCardBinding3::new);
        add(R.layout.product_item_type_5_layout, app.databinding.ProductDetailBinding2::new);
        add(R.layout.product_item_type_4_layout, app.databinding.ProductCardBinding3::new);
        add(R.layout.product_item_type_3_layout, app.databinding.ProductItemBinding::new);
        add(R.layout.product_item_type_2_layout, app.databinding.ProductItemBinding::new);
        add(R.layout.survey_dialog_layout, app.databinding.SurveyDialogBinding::new);
        add(R.layout.survey_option_item_layout, app.databinding.SpinnerBinding2Impl::new);
        // Ingredient items and expandable check children share SelectableItemBinding, while the
        // category item and both expandable group layouts, including the type 2 group above, share
        // ChoiceGroupBinding.
        add(R.layout.custom_item_ingredient_item_layout, app.databinding.SelectableItemBinding::new);
        add(R.layout.simple_expand_child_check_layout, app.databinding.SelectableItemBinding::new);
        add(R.layout.custom_item_category_item_layout, app.databinding.ChoiceGroupBinding::new);
        add(R.layout.simple_expandable_group_layout, app.databinding.ChoiceGroupBinding::new);
        add(R.layout.custom_item_layout, app.databinding.CustomItemLayoutBinding::new);
        add(R.layout.review_write_new_layout, app.databinding.RatingFormBindingImpl::new);
        add(R.layout.review_item_list, app.databinding.ReviewItemListBinding::new);
        add(R.layout.reviews_layout, app.databinding.RefreshListBindingImpl::new);
        add(R.layout.image_item_layout, app.databinding.ImageItemLayoutBinding::new);
        add(R.layout.product_details_products_layout, app.databinding.ListBindingImpl::new);
        add(R.layout.product_details_additional_info_layout, app.databinding.ProductDetailsAdditionalInfoLayoutBinding::new);
        add(R.layout.product_details_info_layout, app.databinding.ListHeaderBindingImpl::new);
        add(R.layout.product_details_toppings_layout, app.databinding.ExpandableListBindingImpl::new);
        add(R.layout.product_details_variant_item_fashion_selector_layout, app.databinding.SpinnerBinding3Impl::new);
        add(R.layout.product_details_variants_layout, app.databinding.RecyclerBinding2Impl::new);
        add(R.layout.product_details_description_layout, app.databinding.ProductDetailsDescriptionLayoutBinding::new);
        add(R.layout.product_details_toolbar_layout, app.databinding.ProductDetailsToolbarLayoutBinding::new);
        add(R.layout.product_details_slider_layout, app.databinding.ProductDetailsSliderLayoutBinding::new);
        // Type 1 joins types 3 to 8 on ProductDetailsBinding4.
        add(R.layout.product_details_type_1_layout, app.databinding.ProductDetailsBinding4::new);
        add(R.layout.dynamic_content_layout, app.databinding.DynamicContentBinding::new);
        add(R.layout.dynamic_content_details_layout, app.databinding.ContentDetailsBinding::new);
        add(R.layout.home_layout, app.databinding.HomeBinding::new);
        add(R.layout.home_slider_layout, app.databinding.HomeSliderBinding::new);
        add(R.layout.home_ads_layout, app.databinding.HomeAdsBinding::new);
        add(R.layout.home_embedded_html_layout, app.databinding.WebViewBindingImpl::new);
        add(R.layout.home_categories_layout, app.databinding.ListSectionBindingImpl::new);
        add(R.layout.home_brands_layout, app.databinding.PageHeaderBindingImpl::new);
        add(R.layout.home_concerns_layout, app.databinding.HomeConcernsBinding::new);
        add(R.layout.home_collections_layout, app.databinding.DetailBindingImpl::new);
        add(R.layout.home_collection_list_layout, app.databinding.ListBinding3Impl::new);
        add(R.layout.home_featured_collection_layout, app.databinding.ProfileBinding2::new);
        add(R.layout.home_featured_collection_img_item_layout, app.databinding.CartBindingImpl::new);
        add(R.layout.home_blogs_layout, app.databinding.RecyclerListBinding2Impl::new);
        add(R.layout.sign_up_activity_layout, app.databinding.MapDetailBindingImpl::new);
        add(R.layout.sign_up_fragment_layout, app.databinding.MapListBinding2Impl::new);
        add(R.layout.sign_in_fragment_layout, app.databinding.SignInBinding::new);
        add(R.layout.authorization_layout, app.databinding.TabsBindingImpl::new);
        // Shares EditTextLayoutBinding with edit_text_type_2_layout.
        add(R.layout.edit_text_layout, app.databinding.EditTextLayoutBinding::new);
        add(R.layout.recently_viewed_layout, app.databinding.ListItemBindingImpl::new);
        add(R.layout.favourites_layout, app.databinding.FavouritesBindingImpl::new);
        add(R.layout.search_recent_item_layout, app.databinding.RecentSearchItemBinding::new);
        add(R.layout.search_layout, databinding.SearchBinding::new);
        add(R.layout.filter_option_range_layout, app.databinding.FilterRangeBinding::new);
        add(R.layout.item_filter_layout, app.databinding.CheckBoxItemBindingImpl::new);
        add(R.layout.filter_option_selection_layout, app.databinding.ImageListBindingImpl::new);
        add(R.layout.products_filter_layout, app.databinding.ButtonPanelBindingImpl::new);
        add(R.layout.product_item_type_1_layout, app.databinding.ProductBasketItemBindingImpl::new);
        add(R.layout.bottom_sheet_sort, app.databinding.BottomSheetSortBinding::new);
        add(R.layout.products_type_10_layout, app.databinding.ProductsType10LayoutBinding::new);
        add(R.layout.products_layout, app.databinding.ProductsLayoutBinding::new);
        add(R.layout.sub_concerns_layout, app.databinding.SwipeRefreshBinding::new);
        add(R.layout.concerns_layout, app.databinding.RefreshListBinding3Impl::new);
        add(R.layout.brands_layout, app.databinding.BrandsBinding::new);
        add(R.layout.catalogue_layout, app.databinding.TabsRefreshBindingImpl::new);
        // Both category details types share TwoListBindingImpl.
        add(R.layout.category_details_type_2_layout, app.databinding.TwoListBindingImpl::new);
        add(R.layout.category_details_type_1_layout, app.databinding.TwoListBindingImpl::new);
        add(R.layout.categories_type_2_layout, app.databinding.TabbedListBindingImpl::new);
        add(R.layout.categories_type_1_layout, app.databinding.RefreshableListBindingImpl::new);
        // All three brand item types share RowBinding, and both sub-category item types below
        // share AvatarTextBindingImpl.
        add(R.layout.brand_item_type_3_layout, app.databinding.RowBinding::new);
        add(R.layout.brand_item_type_2_layout, app.databinding.RowBinding::new);
        add(R.layout.brand_item_type_1_layout, app.databinding.RowBinding::new);
        add(R.layout.concern_item_home_layout, app.databinding.CardImageTitleBindingImpl::new);
        add(R.layout.category_item_sub_type_2_layout, app.databinding.AvatarTextBindingImpl::new);
        add(R.layout.category_item_sub_type_1_layout, app.databinding.AvatarTextBindingImpl::new);
        add(R.layout.category_item_type_1_layout, app.databinding.CardItemBinding4Impl::new);
        add(R.layout.location_selector_layout, app.databinding.ListBinding2::new);
        add(R.layout.location_selector_activity, app.databinding.ProfileBindingImpl::new);
        add(R.layout.selector_layout, app.databinding.FormButtonBindingImpl::new);
        add(R.layout.on_board_step_one_layout, app.databinding.ThumbnailBindingImpl::new);
        add(R.layout.intro_layout, app.databinding.IntroBinding::new);
        add(R.layout.splash_layout, app.databinding.SplashContentBinding::new);
        add(R.layout.profile_layout, app.databinding.DualListBindingImpl::new);
        add(R.layout.profile_item_layout, app.databinding.ImageTextBinding2Impl::new);
        add(R.layout.dummy_data, app.databinding.SimpleBindingBaseImpl::new);
        add(R.layout.profile_section_layout, app.databinding.RecyclerListBinding3Impl::new);
        add(R.layout.profile_info_layout, databinding.ProfileInfoBinding::new);
        add(R.layout.edit_profile_layout, app.databinding.EditFormBindingImpl::new);
        add(R.layout.change_password_layout, app.databinding.FormBindingImpl::new);
        add(R.layout.contact_us_layout, app.databinding.ContactUsBinding::new);
        add(R.layout.settings_layout, app.databinding.SwitchRowBindingImpl::new);
        add(R.layout.loyalty_programs_layout, app.databinding.LoyaltyProgramsLayoutBinding::new);
        add(R.layout.loyalty_history_layout, app.databinding.LoyaltyHistoryLayoutBinding::new);
        add(R.layout.loyalty_history_item_layout, app.databinding.LoyaltyHistoryItemBinding::new);
        add(R.layout.faq_layout, app.databinding.ButtonListBinding2Impl::new);
        add(R.layout.faq_item_layout, app.databinding.FaqItemBinding::new);
        add(R.layout.dynamic_content_item_layout, app.databinding.GuidedPanelBindingImpl::new);
        add(R.layout.dynamic_content_recent_item_layout, app.databinding.ImageTextsBindingImpl::new);
        add(R.layout.dynamic_content_tag_item_layout, app.databinding.TagItemBinding::new);
        add(R.layout.web_view_layout, app.databinding.WebStubBinding::new);
        add(R.layout.online_payment_layout, app.databinding.WebPageBindingImpl::new);
        add(R.layout.contact_info_layout, app.databinding.FormBinding2Impl::new);
        add(R.layout.order_summary_layout, app.databinding.OrderSummaryBinding::new);
        add(R.layout.branch_item_layout, app.databinding.SummaryBindingImpl::new);
        add(R.layout.branches_layout, app.databinding.RecyclerBindingImpl::new);
        add(R.layout.payment_method_item_layout, app.databinding.PaymentMethodItemBinding::new);
        add(R.layout.check_out_layout, app.databinding.CheckOutBinding::new);
        // Basket item type 1 joins the other basket item types on CartItemBinding.
        add(R.layout.basket_item_type_1_layout, app.databinding.CartItemBinding::new);
        add(R.layout.basket_points_layout, app.databinding.SearchBindingImpl::new);
        add(R.layout.basket_note_layout, app.databinding.EditTextBinding2Impl::new);
        add(R.layout.basket_layout, app.databinding.ProductEditBindingImpl::new);
        add(R.layout.mivelia_product_item_layout, app.databinding.MiveliaProductItemBinding::new);
        add(R.layout.mivelia_items_layout, app.databinding.MiveliaItemsBinding::new);
        add(R.layout.mivelia_details_layout, app.databinding.MiveliaDetailsBinding::new);
        add(R.layout.mivelia_create_layout, app.databinding.CreateMiveliaBinding::new);
        add(R.layout.mivelia_item_layout, app.databinding.MiveliaItemBinding::new);
        add(R.layout.autoships_layout, app.databinding.RefreshButtonBinding::new);
        add(R.layout.register_gift_address_layout, app.databinding.RegisterAddressBinding::new);
        add(R.layout.share_gift_register_layout, app.databinding.ShareGiftRegisterBinding::new);
        add(R.layout.user_gifts_layout, app.databinding.ButtonListBindingImpl::new);
        add(R.layout.order_return_item_layout, app.databinding.OrderReturnItemBinding::new);
        add(R.layout.return_products_layout, app.databinding.ReturnProductsBinding::new);
        add(R.layout.summary_item_layout, app.databinding.ProductItemBinding2::new);
        add(R.layout.order_details_layout, app.databinding.LoadingButtonsBindingImpl::new);
        // Both order item types share ImageTextBinding3Impl.
        add(R.layout.order_item_type_2_layout, app.databinding.ImageTextBinding3Impl::new);
        add(R.layout.order_item_type_1_layout, app.databinding.ImageTextBinding3Impl::new);
        add(R.layout.orders_layout, app.databinding.RefreshListBinding2Impl::new);
        add(R.layout.custom_attribute_drop_down_layout, app.databinding.SpinnerBindingImpl::new);
        add(R.layout.custom_attribute_input_layout, app.databinding.EditTextBindingImpl::new);
        add(R.layout.address_location_layout, app.databinding.AddressLocationBinding::new);
        add(R.layout.address_details_layout, app.databinding.MapListBindingImpl::new);
        add(R.layout.mivelia_addresses_layout, app.databinding.ListRefreshBindingImpl::new);
        add(R.layout.mivelia_address_item_layout, app.databinding.MiveliaAddressItemBinding::new);
        // Delivery and plain address items share AddressItemBinding.
        add(R.layout.address_delivery_item_layout, app.databinding.AddressItemBinding::new);
        add(R.layout.address_item_layout, app.databinding.AddressItemBinding::new);
        add(R.layout.address_list_layout, app.databinding.AddressListBinding::new);
        add(R.layout.code_verify_layout, app.databinding.CodeVerifyBinding::new);
        add(R.layout.forget_password_confirmation_layout, app.databinding.ForgetPasswordConfirmationBinding::new);
        add(R.layout.forget_password_layout, app.databinding.ForgetPasswordBinding::new);
        add(R.layout.slider_section_layout, app.databinding.SliderSectionBinding::new);
        add(R.layout.slider_view_layout, app.databinding.SliderBannersBinding::new);
        add(R.layout.dialog_bundle_layout, app.databinding.RadioOptionsBindingImpl::new);
        add(R.layout.autoships_dialog_layout, app.databinding.MiveliaBinding::new);
        add(R.layout.popup_dialog_layout, app.databinding.PopupDialogBindingImpl::new);
        add(R.layout.default_dialog_layout, app.databinding.DualButtonBindingImpl::new);
        add(R.layout.confirmation_dialog_layout, app.databinding.ButtonPairBindingImpl::new);
        add(R.layout.base_layout_collapsed, app.databinding.MainDrawerBinding::new);
        add(R.layout.drawer_menu_item_layout, app.databinding.IconItemBindingImpl::new);
        add(R.layout.drawer_layout, app.databinding.SectionListBindingImpl::new);
        add(R.layout.loading_state_layout, app.databinding.StatusBindingImpl::new);
        add(R.layout.empty_state_layout, app.databinding.LoadingButtonBinding::new);
        add(R.layout.toolbar_layout, app.databinding.ProductDetailsBindingImpl::new);
        // All three indicator item layouts share EmptyBindingImpl.
        add(R.layout.indicator_bottom_item_layout, app.databinding.EmptyBindingImpl::new);
        add(R.layout.indicator_bottom_big_item_layout, app.databinding.EmptyBindingImpl::new);
        add(R.layout.indicator_stretched_item_layout, app.databinding.EmptyBindingImpl::new);
        add(R.layout.clickable_item_layout, app.databinding.ClickableBindingImpl::new);
        add(R.layout.drawer_menu_item_social_layout, app.databinding.HeaderBinding3Impl::new);
        // The base layouts each have their own entry; as with every line, the id on the left is
        // the key, and the order of lines only matters when an id is repeated.
        add(R.layout.base_layout, app.databinding.DrawerActivityBinding::new);
        add(R.layout.base_layout_large_toolbar, app.databinding.LargeToolbarBinding::new);
        add(R.layout.base_layout_fragment, app.databinding.ToolbarLoadingBinding::new);
        add(R.layout.base_layout_fragment_large_toolbar, databinding.LargeToolbarBinding::new);
        // A layout missing from this table gets null from getDataBinder, so each new data-bound
        // layout needs its own line here.
        add(R.layout.base_layout_fragment_collapsed, app.databinding.ScrollContentBindingImpl::new);
    }

    /**
     * Called only from the static block.
     */
    private static void add(int layoutId, BindingFactory factory) {
        BINDINGS.put(layoutId, factory);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseArray.get returns null for an unknown id, so a layout not in the table gets null
        // before its tag is ever read, and the tag rule below applies only to registered layouts.
        BindingFactory factory = BINDINGS.get(layoutId);
        if (factory == null) {
            return null;
        }
        // The tag is read only after a factory is found; the root must have been tagged when it
        // was inflated, or the check below throws.
        Object tag = view.getTag();
        // getResourceEntryName drops the package and type, so R.layout.home_layout gives
        // "home_layout" and the expected tag is "layout/home_layout_0".
        String name = view.getResources().getResourceEntryName(layoutId);
        // The literal is the receiver of equals, so a null or non-String tag also counts as a
        // mismatch. A root tagged "layout/search_layout_0" when home_layout was requested throws
        // instead of being bound with the wrong binding.
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        // The factory gets the same component and root view that the caller passed in.
        return factory.create(bindingComponent, view);
    }

    /**
     * Any caller binding several root views gets null here, whatever the layout id.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No layout here has a <merge> root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag, or one lacking the "layout/" prefix or the "_0" suffix, yields 0, the same
        // result as an unknown layout.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // substring(7, length - 2) strips the 7-character prefix and the 2-character suffix:
            // "layout/home_layout_0" has length 20, so substring(7, 18) is "home_layout", and that
            // static int field on R.layout is read. "layout/_0" gives an empty name, getField
            // throws, and the result is 0.
            return R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
        } catch (ReflectiveOperationException e) {
            // A name with no matching field lands here, so an unknown tag gives 0 instead of an
            // exception.
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // getFields lists public fields, inherited ones included, in no guaranteed order, so if
        // two fields shared a value the returned name could be either one.
        for (Field field : BR.class.getFields()) {
            try {
                // getInt(null) reads a static field; the first field whose value equals id wins.
                if (field.getInt(null) == id) {
                    return field.getName();
                }
            } catch (IllegalAccessException ignored) {
                // BR's fields are public
            }
        }
        // Reached when no field holds this value.
        return null;
    }
}
