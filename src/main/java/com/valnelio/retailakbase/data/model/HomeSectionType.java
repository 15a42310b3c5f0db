/*
 * Names the home-screen section kinds; lookups by name, such as valueOf, must match their exact
 * spelling.
 */
package com.valnelio.retailakbase.data.model;

public enum HomeSectionType {
    collection,
    featuredCollection,
    categories,
    slider,
    ads,
    embeddedHtml,
    brands,
    concern,
    blogs
    ;
}
