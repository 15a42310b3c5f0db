/*
 * Builds site page URLs once, at class load, by appending each path to the configured base URL
 * with no separator added.
 */
package app.util;

import app.config.AppConfig;

public final class WebLinks
{
    public static final String privacyPolicyUrl = AppConfig.getBaseUrl()+"privacy-policy";
    public static final String termsUrl = AppConfig.getBaseUrl()+"terms-coditions";
    public static final String helpUrl = AppConfig.getBaseUrl()+"help";
    public static final String aboutUsUrl = AppConfig.getBaseUrl()+"about-us";
}
