/*
 * Static helpers shared across the app. They read defaulted values from Gson JSON objects and
 * resolve resources and strings against the language saved in AppPrefs. They also format prices,
 * dates, digits and card numbers, validate form input, and handle keyboard, animation, network and
 * device queries. Most lookups use the global context from AppContext, so it must be set before
 * these methods run. The date methods share reformatDate, which parses with one format, formats
 * with another and retries once with an ISO-style fallback. No state is kept between calls, and
 * each formatter is built fresh per call.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import app.network.ApiError;

import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.valnelio.retailakbase.R;
import com.valnelio.retailakbase.data.helpers.deserializer.BooleanDeserializer;
import com.valnelio.retailakbase.ui.base.AppContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

import app.repository.AppPrefs;

import retrofit2.HttpException;
import retrofit2.Response;

import app.settings2.AppSettingKey;
import app.settings2.AppSettings;

public class AppUtils {

    /**
     * A missing key or a JSON null value yields "" instead of an exception; primitive values such
     * as numbers come back in their string form.
     */
    public static String getStringOrEmpty(JsonObject obj, String key) {
        return obj.has(key) && !isJsonNull(obj.get(key)) ? obj.get(key).getAsString() : "";
    }

    /**
     * Missing or null keys read as false, so callers cannot tell an absent flag from an explicit
     * false.
     */
    public static Boolean getBooleanOrFalse(JsonObject obj, String key) {
        return obj.has(key) && !isJsonNull(obj.get(key)) && obj.get(key).getAsBoolean();
    }

    /**
     * Returns -1 for a missing or null key, so -1 is ambiguous if the payload can hold it as a
     * real value.
     */
    public static Integer getIntOrDefault(JsonObject obj, String key) {
        return obj.has(key) && !isJsonNull(obj.get(key)) ? obj.get(key).getAsInt() : -1;
    }

    /**
     * Same rule as getIntOrDefault: -1f stands for a missing or null value.
     */
    public static Float getFloatOrDefault(JsonObject obj, String key) {
        return obj.has(key) && !isJsonNull(obj.get(key)) ? obj.get(key).getAsFloat() : -1f;
    }

    /**
     * Only a missing key gives a new empty array; otherwise the value is read with getAsJsonArray.
     */
    public static JsonArray getJsonArrayOrEmpty(JsonObject obj, String key) {
        return obj.has(key) ? obj.get(key).getAsJsonArray() : new JsonArray();
    }

    /**
     * Glide options that show a spinning progress drawable while loading and the grey_300 colour
     * resource when loading fails.
     */
    @SuppressLint("CheckResult")
    public static RequestOptions createPlaceholderOptions(Context context) {
        RequestOptions options = new RequestOptions();
        options.placeholder(createLoadingDrawable(context));
        options.error(R.color.grey_300);
        return options;
    }

    public static int getColorById(@ColorRes int colorId) {
        return ContextCompat.getColor(AppContext.getContext(), colorId);
    }

    /**
     * Resource id 0 returns null without a lookup, so callers can pass 0 for no drawable.
     */
    public static Drawable getDrawableById(@DrawableRes int drawableId) {
        return drawableId == 0 ? null : ContextCompat.getDrawable(AppContext.getContext(), drawableId);
    }

    public static ColorStateList getColorStateListById(@ColorRes int colorStateId) {
        return ContextCompat.getColorStateList(AppContext.getContext(), colorStateId);
    }

    /**
     * Resolves against a context rewritten by LocaleHelper for the language stored in AppPrefs, so
     * the array follows the in-app language rather than the device one; id 0 yields an empty
     * array.
     */
    public static String[] getStringArray2(int arrayId) {
        if (arrayId == 0) return new String[]{};
        return LocaleHelper.updateContext(AppContext.getContext(), AppPrefs.getInstance().getLanguage())
                .getResources().getStringArray(arrayId);
    }

    public static Context getAppContext() {
        return AppContext.getContext();
    }

    public static String getCurrentLanguage() {
        return getDefaultLanguage(AppContext.getContext());
    }

    /**
     * Uses the app_default_lang resource unless it is empty or the text "null", in which case the
     * language of the context's configuration locale is returned.
     */
    public static String getDefaultLanguage(Context context) {
        String defaultLanguage = context.getString(R.string.app_default_lang);
        return isNullOrEmptyText(defaultLanguage) ? context.getResources().getConfiguration().locale.getLanguage() : defaultLanguage;
    }

    /**
     * Built from the supported_lang array read in the saved app language; duplicate entries
     * collapse into one.
     */
    public static Set<String> getSupportedLanguages() {
        Set<String> languages = new HashSet<>();
        String[] supportedLanguages = getStringArray2(R.array.supported_lang);
        if (supportedLanguages != null) {
            languages.addAll(Arrays.asList(supportedLanguages));
        }
        return languages;
    }

    public static String getPackageName2() {
        return getAppContext().getPackageName();
    }

    /**
     * Null and empty lists both count as empty.
     */
    public static boolean isListEmpty(List<?> objects) {
        return objects == null || objects.size() <= 0;
    }

    /**
     * Like getStringArray2, this formats through a context set to the saved app language; id 0
     * returns "" without touching resources.
     */
    public static String getFormattedString(int stringId, Object... formatArgs) {
        if (stringId == 0) return "";
        return LocaleHelper.updateContext(AppContext.getContext(), AppPrefs.getInstance().getLanguage())
                .getResources().getString(stringId, formatArgs);
    }

    /**
     * With a saved currency the price gets the currency text; with none it falls back to
     * formatPrice with id 0, giving only the bare number.
     */
    public static String formatPriceDefaultCurrency(Float price) {
        String currency = AppPrefs.getInstance().getCurrency();
        return !isNullOrEmptyText(currency) ? formatPriceWithCurrency(currency, price) : formatPrice(0, price);
    }

    /**
     * Always two decimals in the default locale, optionally trimmed. The price_before_currency
     * flag puts the currency after the number: 12.5 with currency "C" becomes "12.5 C" when true
     * and "C 12.5" when false.
     */
    public static String formatPriceWithCurrency(String currency, Float price) {
        String formattedPrice = String.format(Locale.getDefault(), "%.2f", price);
        if (AppContext.getBoolean(R.bool.price_trim_tailing_zeros)) {
            formattedPrice = trimTrailingZeros(formattedPrice);
        }
        if (!isNullOrEmptyText(currency)) {
            if (AppContext.getBoolean(R.bool.price_before_currency)) {
                formattedPrice += " " + currency;
            } else {
                formattedPrice = currency + " " + formattedPrice;
            }
        }
        return formattedPrice;
    }

    /**
     * Formats like formatPriceWithCurrency, but for a non-zero id it inserts the number into that
     * string resource as its one format argument.
     */
    public static String formatPrice(@StringRes int stringId, Float price) {
        String formattedPrice = String.format(Locale.getDefault(), "%.2f", price);
        if (AppContext.getBoolean(R.bool.price_trim_tailing_zeros)) {
            formattedPrice = trimTrailingZeros(formattedPrice);
        }
        if (stringId != 0) {
            return AppUtils.getFormattedString(stringId, formattedPrice);
        } else {
            return formattedPrice;
        }
    }

    /**
     * Strips trailing zeros and then a dangling dot: "12.50" becomes "12.5" and "12.00" becomes
     * "12". The dot check keeps integers such as "10" from losing their zero. Text formatted with
     * a comma decimal separator also passes through unchanged.
     */
    private static String trimTrailingZeros(String number) {
        if (!number.contains(".")) {
            return number;
        }
        return number.replaceAll("\\.?0*$", "");
    }


    public static String formatOneDecimal(Float price) {
        return String.format(Locale.getDefault(), "%.1f", price);
    }

    /**
     * Strings longer than 10 characters are treated as date plus time and get an output pattern
     * with hours. The setting flag decides the input zone: on reads the string as device-local
     * time, off reads it as UTC.
     */
    public static String formatOrderTime(String dateTime) {
        return convertDateFormat(dateTime,
                getDateFormatPattern(dateTime.length() > 10),
                AppSettings.isFeatureOn(AppSettingKey.ENABLE_ORDER_TIME_ZONE_FORMAT));
    }

    /**
     * Counts a network as available while it is still connecting, not only once connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public static void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Plays a one-off pop. The view scales from 0 to 1.5 around its centre while fading in, and
     * each animation repeats once in reverse, so it then shrinks and fades back. The view is made
     * visible before starting and set to GONE when the set ends, so it is left hidden afterwards.
     */
    public static void showWithAnimation(final View view) {
        if (view == null) {
            return;
        }
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.5f,
                0.0f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        repeatAnimation(scaleAnimation);
        Animation fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
        repeatAnimation(fadeAnimation);
        AnimationSet st = new AnimationSet(true);
        st.setInterpolator(new AccelerateInterpolator());
        st.addAnimation(fadeAnimation);
        st.addAnimation(scaleAnimation);
        // The set's 800 ms duration is pushed down to both child animations, overriding their own.
        st.setDuration(800);
        st.setFillAfter(true);
        view.setVisibility(View.VISIBLE);
        st.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(st);
    }

    /**
     * Focusability is enabled and focus requested first, because showSoftInput works on the view
     * that holds focus.
     */
    public static void focusAndShowKeyboard(Context context, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * Repeat count 1 with REVERSE makes the animation play forward and then backward once; the
     * same instance is returned.
     */
    private static Animation repeatAnimation(Animation animation) {
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }

    /**
     * Sizes the list to show every row without scrolling by measuring each group and child view at
     * the list's width. The exception index is treated as if its expanded state were flipped, so
     * the height can be set ahead of expanding or collapsing that group. Example: three 50 px
     * groups, group 1 expanded with two 40 px children and exception 1, gives 150 plus two divider
     * heights, since group 1's children are skipped. An index outside the groups uses the current
     * states unchanged.
     */
    public static void adjustExpandableListHeight(ExpandableListView listView, int exception) {
        ExpandableListAdapter adapter = listView.getExpandableListAdapter();
        int totalHeight = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            View groupItem = adapter.getGroupView(i, false, null, listView);
            groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += groupItem.getMeasuredHeight();
            // Equivalent to expanded XOR (i == exception): children count for expanded groups
            // other than the exception, and for the exception only while it is collapsed.
            if (((listView.isGroupExpanded(i) && i != exception) || (!listView.isGroupExpanded(i) && i == exception))) {
                for (int j = 0; j < adapter.getChildrenCount(i); j++) {
                    View listItem = adapter.getChildView(i, j, false, null, listView);
                    listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                    totalHeight += listItem.getMeasuredHeight();

                }
            }
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of adjacent groups; child rows add no divider here.
        int height = totalHeight + (listView.getDividerHeight() * (adapter.getGroupCount() - 1));
        params.height = height;
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * The input pattern is picked by length: more than 10 characters means "yyyy-MM-dd HH:mm:ss",
     * otherwise "yyyy-MM-dd". An empty output pattern is replaced by getDateFormatPattern. Output
     * is in the device time zone, so a UTC input is shifted to local time.
     */
    public static String convertDateFormat(String dateString, String outDateFormat, boolean isTimeZoneFormat) {
        String inDateFormat = dateString.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        SimpleDateFormat inSdf = new SimpleDateFormat(inDateFormat, Locale.US);
        // Fallback for strings with a 'T' between date and time; it has no zone set, so it reads
        // them as device-local time.
        SimpleDateFormat outSdfWS = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

        inSdf.setTimeZone(isTimeZoneFormat ? TimeZone.getDefault() : TimeZone.getTimeZone("UTC"));

        if (TextUtils.isEmpty(outDateFormat)) {
            outDateFormat = getDateFormatPattern(dateString.length() > 10);
        }
        SimpleDateFormat outSdf = new SimpleDateFormat(outDateFormat, Locale.getDefault());
        outSdf.setTimeZone(TimeZone.getDefault());

        return reformatDate(dateString, inSdf, outSdfWS, outSdf);
    }

    /**
     * Reads "HH:mm" as UTC and prints it in the device zone as 12-hour time with an AM/PM marker;
     * there is no fallback format, so unparsable input gives "".
     */
    public static String formatTime(String time) {
        SimpleDateFormat inSdf = new SimpleDateFormat("HH:mm", Locale.US);
        inSdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat outSdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        outSdf.setTimeZone(TimeZone.getDefault());
        return reformatDate(time, inSdf, null, outSdf);
    }

    /**
     * Shortcut for convertDateFormat with the input always read as UTC.
     */
    public static String formatDate(String dateString, String outDateFormat) {
        return convertDateFormat(dateString, outDateFormat, false);
    }

    /**
     * Serializes the body into an in-memory buffer and reads it back as UTF-8; an IOException
     * gives the literal "did not work" instead of throwing.
     */
    public static String readRequestBody(final RequestBody requestBody) {
        try {
            final RequestBody copy = requestBody;
            final Buffer buffer = new Buffer();
            copy.writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Same input handling as convertDateFormat with a UTC input, but with a fixed month-name
     * output: day first for Arabic, otherwise month first with no space after the comma.
     */
    public static String formatLocalizedDate(String dateString) {
        String inDateFormat = dateString.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        SimpleDateFormat inSdf = new SimpleDateFormat(inDateFormat, Locale.US);
        SimpleDateFormat outSdfWS = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

        inSdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat outSdf;
        if (Locale.getDefault().getLanguage().equals("ar")) {
            outSdf = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
        } else {
            outSdf = new SimpleDateFormat("MMMM dd,yyyy", Locale.getDefault());
        }
        outSdf.setTimeZone(TimeZone.getDefault());

        return reformatDate(dateString, inSdf, outSdfWS, outSdf);
    }

    /**
     * Parses with inSdf and formats with outSdf. On any failure it recurses once with outSdfWS as
     * the parser and null as its fallback, so there is at most one retry. If both attempts fail,
     * or no fallback is given, the result is "".
     */
    public static String reformatDate(String date, SimpleDateFormat inSdf, SimpleDateFormat outSdfWS, SimpleDateFormat outSdf) {
        String formattedDate = "";
        try {
            Date d = inSdf.parse(date);
            formattedDate = outSdf.format(d);
        } catch (Exception e) {
            // Retry once with the fallback input format
            if (outSdfWS != null) {
                formattedDate = reformatDate(date, outSdfWS, null, outSdf);
            }
            e.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * A string counts as date plus time only if it is longer than 10 characters and contains a
     * space, so an ISO 'T' form is read with the date-only pattern. No zone is set, so the result
     * is in device-local time; a parse failure returns null.
     */
    public static Date parseDate(String dateString) {
        boolean isDateTime = dateString.length() > 10 && dateString.contains(" ");
        String inDateFormat = isDateTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        SimpleDateFormat inSdf = new SimpleDateFormat(inDateFormat, Locale.US);
        Date d = null;
        try {
            d = inSdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    public static String formatLongDate(Date date) {
        SimpleDateFormat outSdf = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
        outSdf.setTimeZone(TimeZone.getDefault());
        return outSdf.format(date);
    }

    /**
     * Null in, null out; the date is formatted in the device zone.
     */
    public static String formatIsoDate(Date date) {
        if (date == null) return null;
        DateFormat outSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        outSdf.setTimeZone(TimeZone.getDefault());
        return outSdf.format(date);
    }

    /**
     * Milliseconds until the target, clamped at 0 for past dates.
     */
    public static long getTimeDifference(String targetDate) {
        return getTimeDifferenceMillis(targetDate, false);
    }

    /**
     * Result is the target minus now, in milliseconds. Empty, "null" or unparsable input gives 0.
     * A target one minute ago returns -60000 only when allowNegative is true, and 0 otherwise.
     */
    public static long getTimeDifferenceMillis(String targetDate, boolean allowNegative) {
        if (isNullOrEmptyText(targetDate)) return 0;
        Calendar now = Calendar.getInstance();
        Date date = parseDate(targetDate);
        long timeDiff = 0;
        if (date != null) {
            timeDiff = date.getTime() - now.getTime().getTime();
        }
        return allowNegative ? timeDiff : (timeDiff > 0 ? timeDiff : 0);
    }

    /**
     * Only the XLARGE size class counts; LARGE screens return false.
     */
    public static boolean isTablet() {
        return (AppContext.getContext().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * Arabic puts the day first; other languages put the month name first. The time part is
     * 12-hour with an AM/PM marker.
     */
    public static String getDateFormatPattern(boolean useTime) {
        if (Locale.getDefault().getLanguage().equals("ar")) {
            return useTime ? "dd MMMM yyyy - hh:mm a" : "dd MMMM yyyy";
        } else {
            return useTime ? "MMMM dd, yyyy - hh:mm a" : "MMMM dd, yyyy";
        }
    }

    /**
     * Each bracket holds two alternate glyphs for one digit, and both map to the same ASCII digit;
     * other characters pass through.
     */
    public static String toWesternDigits(String number) {
        return number.replaceAll("[٠۰]", "0")
                .replaceAll("[١۱]", "1")
                .replaceAll("[٢۲]", "2")
                .replaceAll("[٣۳]", "3")
                .replaceAll("[٤۴]", "4")
                .replaceAll("[٥۵]", "5")
                .replaceAll("[٦۶]", "6")
                .replaceAll("[٧۷]", "7")
                .replaceAll("[٨۸]", "8")
                .replaceAll("[٩۹]", "9");
    }

    /**
     * Each ASCII digit becomes the character at code point 1632 plus its value, so "0" maps to
     * 1632 and "9" to 1641; other characters are untouched.
     */
    public static String toArabicDigits(String number) {
        return number.replaceAll("0", Character.toString((char) 1632))
                .replaceAll("1", Character.toString((char) 1633))
                .replaceAll("2", Character.toString((char) 1634))
                .replaceAll("3", Character.toString((char) 1635))
                .replaceAll("4", Character.toString((char) 1636))
                .replaceAll("5", Character.toString((char) 1637))
                .replaceAll("6", Character.toString((char) 1638))
                .replaceAll("7", Character.toString((char) 1639))
                .replaceAll("8", Character.toString((char) 1640))
                .replaceAll("9", Character.toString((char) 1641));
    }

    /**
     * Only a number with no inner spaces is grouped into fours: "1234567812345678" becomes
     * "1234-5678-1234-5678".
     */
    public static String formatCardNumber(String cardNumber) {
        String trimmedNumber = cardNumber.trim();
        if (!trimmedNumber.contains(" ")) {
            return insertSeparator(cardNumber, "-", 4);
        }
        return cardNumber;
    }

    /**
     * Splits into chunks of partLength from the left and joins them with the separator; the last
     * chunk may be shorter. "1234567890" with "-" and 4 gives "1234-5678-90". The prefix starts
     * empty, so no separator leads the result, and an empty string returns "". partLength must be
     * positive.
     */
    public static String insertSeparator(String str, String separator, int partLength) {
        StringBuilder sb = new StringBuilder(str.length() + separator.length() * (str.length() / partLength) + 1);
        int index = 0;
        String prefix = "";
        while (index < str.length()) {
            sb.append(prefix);
            prefix = separator;
            sb.append(str.substring(index, Math.min(index + partLength, str.length())));
            index += partLength;
        }
        return sb.toString();
    }

    /**
     * Started before it is returned, so it animates from the first frame it is drawn as a
     * placeholder.
     */
    public static CircularProgressDrawable createLoadingDrawable(Context context) {
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(50f);
        circularProgressDrawable.setColorSchemeColors(getColorById(R.color.primary_text));
        circularProgressDrawable.start();
        return circularProgressDrawable;
    }

    /**
     * Lines are joined with no separator, so line breaks are dropped; a missing file or a read
     * error returns "".
     */
    public static String readAssetFile(String filePath) {
        String jString = "";
        try (InputStream is = AppContext.getContext().getResources().getAssets().open(filePath);
             BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            StringBuilder sb = new StringBuilder();
            String mLine;
            while ((mLine = reader.readLine()) != null) {
                sb.append(mLine);
            }
            jString = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jString;
    }

    /**
     * Expects a retrofit HttpException that carries an error body; other throwables fail the cast,
     * and a missing response or body throws NullPointerException. The body is read once as text
     * and parsed with JSONObject, returning its "message" field or "" if that field is absent.
     * Only when that parse fails is Gson tried on the body's character stream; any further failure
     * gives null.
     */
    public static String parseErrorMessage(Throwable throwable) {
        Response<?> response = ((HttpException) throwable).response();
        ResponseBody errorBody = Objects.requireNonNull(response).errorBody();
        Objects.requireNonNull(errorBody);
        Reader reader = errorBody.charStream();
        String jsonString;
        try {
            jsonString = errorBody.string();
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        try {
            JSONObject obj = new JSONObject(jsonString);
            return obj.optString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            Gson gson = new Gson();
            ApiError error = gson.fromJson(reader, ApiError.class);
            return error.getMessage();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static boolean isValidEmail(CharSequence target) {
        String regex = "(^[_A-Za-z0-9-+]{2,}(\\.[_A-Za-z0-9-+]+)*@[A-Za-z0-9-]{2,}(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,4})$)";
        String[] regexMatches = {regex};
        for (String pattern : regexMatches) {
            if (target.toString().matches(pattern))
                return true;
        }
        return false;
    }

    /**
     * Only length is checked: six or more characters of any kind.
     */
    public static boolean isValidPassword(CharSequence target) {
        return target.length() >= 6;
    }

    /**
     * A letter followed by 2 to 19 letters or spaces, so names are 3 to 20 characters long. The
     * second pattern applies the same rule to the ranges it lists, and a name mixing both
     * patterns' characters matches neither.
     */
    public static boolean isValidName(String target) {
        String enRegex = "^[A-Za-z][A-Za-z ]{2,19}$";
        String arRegex = "^[ء-ي٠-٩][ء-ي٠-٩ ]{2,19}$";
        String[] regexMatches = {enRegex, arRegex};
        for (String pattern : regexMatches) {
            if (target.matches(pattern)) return true;
        }
        return false;
    }

    /**
     * An optional leading plus, then 8 to 15 digits, all taken from one of the two listed digit
     * sets; mixed digit sets do not match.
     */
    public static boolean isValidPhone(CharSequence target) {
        String enRegex = "^[+]?[0-9]{8,15}$";
        String arRegex = "^[+]?[٠-٩]{8,15}$";
        String[] regexMatches = {enRegex, arRegex};
        for (String pattern : regexMatches) {
            if (target.toString().matches(pattern)) return true;
        }
        return false;
    }

    /**
     * Relative luminance below 0.5 counts as dark, so black (0) is dark and white (1) is not.
     */
    public static boolean isColorDark(int color) {
        return ColorUtils.calculateLuminance(color) < 0.5;
    }

    /**
     * Strings that Color.parseColor cannot read count as not dark.
     */
    public static boolean isColorStringDark(String colorString) {
        try {
            return isColorDark(Color.parseColor(colorString));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static boolean isJsonNull(JsonElement jsonElement) {
        return jsonElement == null || jsonElement instanceof JsonNull;
    }

    /**
     * A JSON null or null element yields null without building Gson. Otherwise a new Gson is made
     * on each call, with BooleanDeserializer registered for both boolean and Boolean.
     */
    public static <T> T fromJson2(JsonElement jsonElement, Class<T> clazz) {
        if (AppUtils.isJsonNull(jsonElement)) return null;
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(boolean.class, new BooleanDeserializer());
        gsonBuilder.registerTypeAdapter(Boolean.class, new BooleanDeserializer());
        Gson gson = gsonBuilder.create();
        return gson.fromJson(jsonElement, clazz);
    }

    /**
     * Output matches the input in size and order; JSON nulls become null entries.
     */
    public static <T> ArrayList<T> fromJsonList(List<JsonElement> jsonElements, Class<T> clazz) {
        ArrayList<T> arrayList = new ArrayList<>();
        for (int i = 0; i < jsonElements.size(); i++) {
            arrayList.add(AppUtils.fromJson2(jsonElements.get(i), clazz));
        }
        return arrayList;
    }

    /**
     * Prefers the Settings.Secure ANDROID_ID; any exception there is swallowed, leaving "". If the
     * id is empty or "null" and a context exists, the IMEI from TelephonyManager is returned
     * instead.
     */
    public static String getDeviceId() {
        String deviceId = "";
        try {
            deviceId = android.provider.Settings.Secure.getString(AppUtils.getAppContext()
                    .getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        if (AppContext.getContext() != null && isNullOrEmptyText(deviceId)) {
            TelephonyManager telephonyManager = (TelephonyManager) AppContext.getContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager.getImei();
        }
        return deviceId;
    }

    /**
     * When nothing has focus, a new detached View stands in so the hide call has a view to take a
     * window token from; focus is then cleared.
     */
    public static void hideKeyboardForActivity(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = activity.getCurrentFocus();
        if (v == null)
            v = new View(activity);
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        v.clearFocus();
    }

    public static void hideKeyboardForView(Context context, View editView) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Looks up the app's data directory and returns dataDir/files/fileName, creating the files
     * directory if it does not exist; the file itself is not created.
     */
    public static String getFilesPath(String fileName) {
        PackageManager m = AppContext.getContext().getPackageManager();
        String s = AppContext.getContext().getPackageName();
        PackageInfo p = null;
        try {
            p = m.getPackageInfo(s, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        s = p.applicationInfo.dataDir;
        File pp = new File(s + "/files");
        if (!pp.exists()) pp.mkdir();
        return pp.getAbsolutePath() + "/" + fileName;
    }

    /**
     * For each signing certificate, logs the Base64 of its SHA digest; Base64.DEFAULT adds a
     * trailing newline.
     */
    public static void logKeyHash() {
        try {
            @SuppressLint("PackageManagerGetSignatures") PackageInfo info = getAppContext().getPackageManager()
                    .getPackageInfo(getAppContext().getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hashKey = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Logger.getInstance().logVerbose("KeyHash:", hashKey, false);
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * In Arabic locales the digits are converted to the code-point form and the x comes first;
     * elsewhere the digits become ASCII and the x follows. With showPrefix false only the digits
     * are converted, so "3" gives "3x" or "3".
     */
    public static String formatNumberWithX(String number, boolean showPrefix) {
        if (Locale.getDefault().getLanguage().equals("ar")) {
            return showPrefix ? "x" + AppUtils.toArabicDigits(number) :
                    AppUtils.toArabicDigits(number);
        }
        return showPrefix ? AppUtils.toWesternDigits(number) + "x" :
                AppUtils.toWesternDigits(number);
    }

    /**
     * Always adds the x, in the position formatNumberWithX uses for the current language.
     */
    public static String formatNumberWithSuffixX(String number) {
        if (Locale.getDefault().getLanguage().equals("ar")) {
            return "x" + AppUtils.toArabicDigits(number);
        }
        return AppUtils.toWesternDigits(number) + "x";
    }

    /**
     * Unparsable strings give 0, which as an ARGB int is fully transparent black.
     */
    public static int parseColorOrDefault(String colorString) {
        try {
            return Color.parseColor(colorString);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Besides null and "", the literal text "null" in any case counts as empty, so "NULL" returns
     * true.
     */
    public static boolean isNullOrEmptyText(String text) {
        return TextUtils.isEmpty(text) || text.compareToIgnoreCase("null") == 0;
    }
}
