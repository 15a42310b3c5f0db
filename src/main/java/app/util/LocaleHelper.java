/*
 * Keeps the app language in AppPrefs and applies it to Android contexts by building a
 * configuration for that locale. setLanguage saves the value first and then applies it, while the
 * wrap helpers return a new context for the stored or the given language.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;

import app.repository.AppPrefs;

import com.valnelio.retailakbase.ui.base.AppContext;

import java.util.Locale;

public class LocaleHelper
{
    public static void toggleLanguage()
    {
        // Any stored value other than "ar" switches to "ar".
        String language = AppPrefs.getInstance().getLanguage().equals("ar") ? "en" : "ar";

        setLanguage(language);
    }

    public static void setLanguage(String language)
    {
        AppPrefs.getInstance().setLanguage(language);

        // The context returned here is not kept.
        updateContext(AppContext.getContext(),language);
    }

    public static Context wrapWithCurrentLocale(Context c)
    {
        return updateContext(c,AppPrefs.getInstance().getLanguage());
    }

    public static Context createLocaleContext(Context c, String lang)
    {
        return updateContext(c, lang);
    }

    static Context updateContext(Context context, String language)
    {
        Locale locale = new Locale(language);

        // This changes the process-wide default locale too, not just the returned context.
        Locale.setDefault(locale);

        Configuration configuration = context.getResources().getConfiguration();

        // Layout direction follows the locale, so "ar" gives right-to-left layouts.
        configuration.setLayoutDirection(locale);
        configuration.setLocale(locale);

        return context.createConfigurationContext(configuration);
    }
}
