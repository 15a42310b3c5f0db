/*
 * Opens home the way the app starts and checks what it shows. openHome sets the start state, runs
 * the splash and builds home from the intent the splash starts, and other tests in this package
 * reuse it. The tests here check the section types and area name, a category tap and the blogs
 * row, the promotion popup, surveys for a signed-in user and a guest, and the offline notice. The
 * offline notice is driven by faked connectivity broadcasts. Dialogs are found by decoded fragment
 * tags and polled, because they appear after home is shown.
 */
package com.valnelio.retailakbase.ui.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.model.Country;
import com.valnelio.retailakbase.data.model.District;
import com.valnelio.retailakbase.ui.view.catalogue.Rows;
import com.valnelio.retailakbase.ui.view.dynamic_content.DynamicContentActivity;
import com.valnelio.retailakbase.ui.view.category_details.CategoryDetailsActivity;
import com.valnelio.retailakbase.ui.view.products.ProductsActivity;
import com.valnelio.retailakbase.ui.view.products.ProductsActivityTest;
import com.valnelio.retailakbase.ui.view.profile.SignIn;
import com.valnelio.retailakbase.ui.view.splash.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.codec.StringDecoder;
import app.databinding.HomeBinding;
import app.databinding.PopupDialogBinding;
import app.databinding.SurveyDialogBinding;
import app.repository.AppPrefs;
import app.repository.RetailViewModel;
import home.model.Category;
import server.ShopServer;
import support.Background;
import support.ServerRule;
import support.TestOwner;

/** Home, its promotion popup and survey, opened as the app's start opens it. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /** The app's start with the intro seen and an area chosen: the splash opens home (APP_DEFAULT_VIEW). */
    public static HomeActivity openHome(ShopServer shop) {
        // Sets the state the splash reads before the splash is built. The district is parsed from
        // inline JSON with id 111 under parent 11.
        RetailViewModel.getInstance().markIntroShown();
        RetailViewModel.getInstance().selectCountry(new Gson().fromJson(shop.data().list("countries").get(0), Country.class), false);
        RetailViewModel.getInstance().setSelectedDistrict(new Gson().fromJson("{id: 111, name: 'Abdoun', parent_id: 11}", District.class));
        Application app = RuntimeEnvironment.getApplication();
        // Gives the installed package info a signature before the splash starts.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("0123456789abcdef")};
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // A one-slot array lets the lambda keep the intent it polls for, since a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        Background.until(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), started[0].getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started[0]).setup().get();
        // ViewModelProvider returns the HomeFragment2 instance scoped to this home, so the test
        // sees the adapter home fills.
        HomeFragment2 model = new ViewModelProvider(home).get(HomeFragment2.class);
        // Home is returned only once the paged adapter holds as many sections as the server's home
        // list, for example the nine the section test names.
        Background.until(() -> model.pagedAdapter.getItemCount() == shop.data().list("home").size());
        return home;
    }

    /** The first list inside a section's row. */
    static RecyclerView nested(View row) {
        // Searches depth first: it returns the row itself if it is a list, otherwise the first
        // list among its children in order, or null if none is found.
        if (row instanceof RecyclerView) {
            return (RecyclerView) row;
        }
        if (row instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) row).getChildCount(); i++) {
                RecyclerView found = nested(((android.view.ViewGroup) row).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static DialogFragment dialog(HomeActivity home, long tag) {
        // Polls until a fragment with the decoded tag exists, then casts it to DialogFragment.
        Background.until(() -> home.getSupportFragmentManager().findFragmentByTag(StringDecoder.decode(tag)) != null);
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(StringDecoder.decode(tag));
    }

    @Test
    public void homeShowsTheServersSectionsAndTheAreaAndACategoryOpensItsScreen() {
        HomeActivity home = openHome(server.server());
        HomeFragment2 model = new ViewModelProvider(home).get(HomeFragment2.class);
        List<String> sections = new ArrayList<>();
        // Sections are compared by simple class name, which pins the order of all nine.
        for (Object section : model.pagedAdapter.getCurrentList()) {
            sections.add(section.getClass().getSimpleName());
        }
        assertEquals(Arrays.asList("SliderSection", "CategoriesSection", "BrandsSection", "HomeAdsSection", "CollectionsSection",
                "FeaturedCollectionSection", "ConcernsSection", "HomeBlogsSection", "EmbeddedHtmlSection"), sections);
        HomeBinding binding = DataBindingUtil.findBinding(home.findViewById(R.id.main_content));
        String area = binding.areaName.getText().toString();
        // Only the ends of the area text are checked, district first and city last, with the text
        // as the failure message.
        assertTrue(area, area.startsWith("Abdoun") && area.endsWith("Amman"));

        RecyclerView list = Rows.await(binding.sectionsList, 9);
        // Position 1 is the categories section in the order above, and its inner list is found
        // with nested.
        RecyclerView categories = Rows.await(nested(list.findViewHolderForAdapterPosition(1).itemView), 1);
        Intent opened = Rows.tap(home, categories, 0);
        assertEquals(CategoryDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The category arrives as a Serializable extra under a decoded key.
        assertEquals("Fruit & Vegetables", ((Category) opened.getSerializableExtra(StringDecoder.decode(22419729285120L))).getName());

        // the blogs section opens its content list, which lists the section's items
        list.scrollToPosition(7);
        // Row 7 is the blogs section. The list is scrolled first so the row's view holder exists,
        // then awaited again.
        Rows.await(list, 9).findViewHolderForAdapterPosition(7).itemView.performClick();
        Background.until(() -> shadowOf(home).peekNextStartedActivity() != null);
        DynamicContentActivity blog = Robolectric.buildActivity(DynamicContentActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(Rows.texts(Rows.await(Rows.lists(blog).get(0), 3)).contains("Five-minute apple salad"));
        // The server's request log must contain a GET to the blog path built by ShopServer.revamp.
        assertTrue(server.server().received().contains("GET " + ShopServer.revamp(59919088746496L, 1) + "blog"));
        assertTrue(Rows.hasText(blog, "Seasonal recipes"));
    }

    @Test
    public void thePromotionPopupShowsAndItsButtonOpensTheLinkedProducts() {
        HomeActivity home = openHome(server.server());
        DialogFragment popup = dialog(home, 27788438405120L);
        // The popup's binding is reached through PopupDialog to read its title and button.
        PopupDialogBinding binding = (PopupDialogBinding) ((app.popup.PopupDialog) popup).getBinding();
        assertEquals("Weekly offers", binding.titleText.getText().toString());
        assertEquals("Shop the offers", binding.button.getText().toString());

        binding.button.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductsActivity.class.getName(), opened.getComponent().getClassName());
        // The button starts products at once, and the popup is then polled until it is dismissed.
        Background.until(() -> home.getSupportFragmentManager().findFragmentByTag(StringDecoder.decode(27788438405120L)) == null);
        ProductsActivity products = Robolectric.buildActivity(ProductsActivity.class, opened).setup().get();
        Background.until(() -> ProductsActivityTest.names(products).size() == 3);
        // Expects two fixed names followed by the name of product 103 as read from the server, in
        // that order.
        assertEquals(Arrays.asList("Red Apples", "Tomatoes", server.server().data().find("products", 103).get("name").getAsString()),
                ProductsActivityTest.names(products));
    }

    @Test
    public void aSurveysAnswersReachTheServerAndAnUnansweredOneSendsNothing() {
        SignIn.sara();
        HomeActivity home = openHome(server.server());
        DialogFragment survey = dialog(home, 31533649887232L);
        SurveyDialogBinding binding = (SurveyDialogBinding) ((app.survey.SurveyDialog) survey).getBinding();
        assertEquals("How was your last order?", binding.title.getText().toString());
        RecyclerView questions = Rows.await(binding.questions, 2);
        // the second question left open: nothing is sent
        pick(questions, 0, 1);
        binding.sendButton.performClick();
        // The looper is idled instead of polled, because the check is that nothing arrived and a
        // poll would wait for nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.server().data().surveyAnswers.isEmpty());

        // With the second question answered as well, the send goes through.
        pick(questions, 1, 2);
        binding.sendButton.performClick();
        Background.until(() -> server.server().data().surveyAnswers.size() == 1);
        JsonObject answer = server.server().data().surveyAnswers.get(0);
        assertEquals(1, answer.get("survey_id").getAsInt());
        // The options array holds the two chosen answers' ids in question order.
        assertEquals("[111,122]", answer.get("options").toString());
        // without the contact fields the signed-in user answers
        assertEquals(7, answer.get("user_id").getAsInt());
        // A successful send closes the survey, so its fragment is polled until it is gone.
        Background.until(() -> home.getSupportFragmentManager().findFragmentByTag(StringDecoder.decode(31533649887232L)) == null);
    }

    @Test
    public void aGuestsSurveyAnswersCarryTheContactTheGuestGives() {
        RetailViewModel.getInstance().openGuestSession(new TestOwner()); // as the area selector's confirm does
        // Waits for the guest token before opening home, so home starts with a guest session.
        Background.until(() -> AppPrefs.getInstance().getUserToken() != null);
        HomeActivity home = openHome(server.server());
        SurveyDialogBinding binding = (SurveyDialogBinding) ((app.survey.SurveyDialog) dialog(home, 31533649887232L)).getBinding();
        RecyclerView questions = Rows.await(binding.questions, 2);
        pick(questions, 0, 1);
        pick(questions, 1, 2);
        binding.userName.setText("Omar Said");
        binding.email.setText("omar@mail.jo");
        binding.phone.setText("0795555555");
        binding.sendButton.performClick();
        Background.until(() -> server.server().data().surveyAnswers.size() == 1);
        JsonObject answer = server.server().data().surveyAnswers.get(0);
        // The guest's answer is matched by the e-mail typed into the survey form.
        assertEquals("omar@mail.jo", answer.get("email").getAsString());
        assertEquals("[111,122]", answer.get("options").toString());
    }

    @Test
    public void theOfflineNoticeShowsWhenTheConnectionGoesAndHidesWhenItComesBack() {
        HomeActivity home = openHome(server.server());
        HomeBinding binding = DataBindingUtil.findBinding(home.findViewById(R.id.main_content));
        // connection returns only after the broadcast has been handled, so the notice can be
        // checked at once.
        connection(false);
        assertTrue(Rows.hasText(home, "Network connection error"));
        // The main content is hidden while offline and shown again when the connection returns.
        assertEquals(View.GONE, binding.mainContent.getVisibility());
        connection(true);
        assertFalse(Rows.hasText(home, "Network connection error"));
        assertEquals(View.VISIBLE, binding.mainContent.getVisibility());
    }

    /** The device's connection goes or comes, and Android tells the registered receivers. */
    private static void connection(boolean connected) {
        // Sets the shadow's active network to Wi-Fi, connected or disconnected, then sends
        // CONNECTIVITY_ACTION and idles the main looper so the receivers have run before it
        // returns.
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, connected));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses an answer of a question row (answer 1 is the first; 0 is the question itself). */
    private static void pick(RecyclerView questions, int row, int answer) {
        // The spinner is taken as the third child of the question row's view.
        Spinner spinner = (Spinner) ((android.view.ViewGroup) questions.findViewHolderForAdapterPosition(row).itemView).getChildAt(2);
        spinner.setSelection(answer);
        shadowOf(Looper.getMainLooper()).idle();
        // The listener is called directly, with the answer as both position and id, so the choice
        // is recorded even if setSelection fires no callback. For example, pick(questions, 1, 2)
        // picks the second answer of the second question.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, answer, answer);
    }
}
