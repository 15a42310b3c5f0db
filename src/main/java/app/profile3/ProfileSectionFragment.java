/*
 * Builds the list of rows for one profile section (help, legal or info) from the fragment
 * arguments and routes row taps to the matching screen. getBackgroundRes first reads the app theme
 * and then calls loadSections, which refills the shared sections list and refreshes the adapter.
 * Taps arrive through onViewEvent and go to onIdChanged, which identifies the row by its title
 * resource. The row opens the contact screen, the FAQ activity, or a web view with either a site
 * route or a full URL.
 */
package app.profile3;

import android.os.Bundle;
import android.view.View;

import app.callbacks.ViewIdDispatcher;
import app.codec.StringDecoder;
import app.callbacks.ViewIdListener;
import app.profile.ProfileItem;
import app.settings2.AppSettingKey;
import app.ui.selection.ItemAdapter;

import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.ui.base.BaseViewModel;
import com.valnelio.retailakbase.ui.view.faq.FAQActivity;

import java.util.ArrayList;
import java.util.Objects;

public class ProfileSectionFragment extends BaseViewModel<Object> implements ViewIdListener {
    /**
     * This list instance is handed to adapter11, so loadSections must mutate it in place rather
     * than replace it.
     */
    protected ArrayList<ProfileItem> sections = new ArrayList<>();
    /**
     * The initializer runs after the one for sections, so the adapter receives the non-null list.
     */
    public ItemAdapter<ProfileItem> adapter11 = new ItemAdapter<>(sections,this);
    String appTheme="";
    public ProfileSectionFragment(Class pageClass) {
        super(pageClass);
    }

    private void loadSections(){
        // Without a "Screen Name" argument, the page title falls back to the help string.
        openPage(getArguments2().getString("Screen Name", getString2(R.string.help)));
        String sectionType = getArguments2().getString("PROFILE_SECTION_TYPE","SECTION_TYPE_HELP");
        boolean isSpecialTheme = isSpecialTheme();
        sections.clear();
        switch (sectionType){
            // Listing default with the help case means an unknown or missing section type shows
            // the help rows.
            default:
            case "SECTION_TYPE_HELP":{
                sections.add(new ProfileItem(R.string.contact_us,isSpecialTheme,themeManager));
                sections.add(new ProfileItem(R.string.faq,isSpecialTheme,themeManager));
                break;
            }case "SECTION_TYPE_LEGAL":{
                sections.add(new ProfileItem(R.string.privacy_policy_title,isSpecialTheme,themeManager));
                sections.add(new ProfileItem(R.string.terms_conditions_title,isSpecialTheme,themeManager));
                sections.add(new ProfileItem(R.string.return_policy,isSpecialTheme,themeManager));
                break;
            }case "SECTION_TYPE_INFO":{
                sections.add(new ProfileItem(R.string.corporate_website,isSpecialTheme,themeManager));
                sections.add(new ProfileItem(R.string.showroom_locator,isSpecialTheme,themeManager));
                sections.add(new ProfileItem(R.string.track_your_order,isSpecialTheme,themeManager));
                break;
            }
        }
        adapter11.notifyDataSetChanged();
    }

    private boolean isSpecialTheme(){
        // appTheme starts empty, so this is false until getBackgroundRes has read the theme.
        return Objects.equals(appTheme,"28");
    }

    @Override
    public void getBackgroundRes() {
        super.getBackgroundRes();
        // The theme must be read before loadSections, because each row is built with the result of
        // isSpecialTheme.
        appTheme = getThemeString(AppSettingKey.APP_THEME);
        loadSections();
    }

    protected void openWebPage(String title,String webRoute,boolean isRoute){
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(23046794510336L),title);
        // A route is passed with the web-data flag; a full address is passed as the url instead.
        if (isRoute){
            bundle.putBoolean(StringDecoder.decode(23072564314112L),true);
            bundle.putString(StringDecoder.decode(23111219019776L),webRoute);
        }else {
            bundle.putString(StringDecoder.decode(23154168692736L),webRoute);
        }
        navigateById(R.id.action_profileSection_webView,bundle);
    }

    @Override
    public void onIdChanged(int position, int viewId) {
        // The tap position indexes into sections, so it relies on the adapter showing the list in
        // the same order.
        int titleRes = sections.get(position).getTitleRes();
        if (titleRes == R.string.contact_us){
            navigateById(R.id.action_profileSection_contactus,null);
        }else if (titleRes == R.string.faq){
            navigate(FAQActivity.class,null);
        }else if (titleRes == R.string.privacy_policy_title){
            openWebPage(getString2(R.string.privacy_policy_title),"privacy-policy",true);
        }else if (titleRes == R.string.terms_conditions_title){
            openWebPage(getString2(R.string.terms_conditions_title),"terms-and-conditions",true);
        }else if (titleRes == R.string.return_policy){
            openWebPage(getString2(R.string.return_policy),"refund-policy",true);
        }else if (titleRes == R.string.corporate_website){
            openWebPage(getString2(R.string.corporate_website),"https://corporate.example/",false);
        }else if (titleRes == R.string.showroom_locator){
            openWebPage(getString2(R.string.showroom_locator),"https://corporate.example/store-locator/",false);
        }else if (titleRes == R.string.track_your_order){
            // The testing flag chooses between the testing and live base URL. The region and
            // "/trackorder" are appended with no separator between base and region, so any slash
            // must come from the base string.
            String url = getString2(isFeatureEnabled(R.bool.is_testing_server) ? R.string.testing_website_url:R.string.live_website_url);
            url += getRepository().getRegion()+"/trackorder";
            openWebPage(getString2(R.string.track_your_order),url,false);
        }
    }

    @Override
    public void onViewEvent(View view, int viewId) {
        // The dispatcher turns a view event into an onIdChanged call on this listener.
        ViewIdDispatcher.dispatchViewId(this,view,viewId);
    }
}
