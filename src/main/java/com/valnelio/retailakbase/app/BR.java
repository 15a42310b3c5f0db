/*
 * Gives each binding variable name a fixed int id that bindings and adapters pass to setVariable,
 * as ItemAdapter does for each row's item.
 */
package com.valnelio.retailakbase.app;

/**
 * Ids of the data-binding variables and bindable properties that the layouts and bindings use
 * (written by hand: there is no data-binding compiler here). _all (0) means "every property".
 * A binding's setVariable compares against these; a new variable gets the next free number.
 */
public class BR {
    /**
     * No real variable may take 0, since observers read it as the every-property case.
     */
    public static final int _all = 0;
    /**
     * Ids 1 to 67 follow the alphabetical order of their names; empty, limit and offset come after
     * that run, and clickHandler stands apart.
     */
    public static final int accentColor = 1;
    public static final int adapter = 2;
    public static final int bannerConfig = 3;
    public static final int bannerListener = 4;
    public static final int clickListener = 5;
    public static final int colors = 6;
    public static final int count = 7;
    public static final int description = 8;
    public static final int descriptionText = 9;
    public static final int disableEditing = 10;
    public static final int drawerOpen = 11;
    public static final int drawerState = 12;
    public static final int drawerStateValue = 13;
    public static final int editText = 14;
    public static final int editTextType3 = 15;
    public static final int editTextType4 = 16;
    public static final int editTextType5 = 17;
    public static final int editTextType6 = 18;
    public static final int enablePasswordToggle = 19;
    public static final int fontName = 20;
    public static final int headerText = 21;
    public static final int hint = 22;
    public static final int indicator = 23;
    public static final int isDimBg = 24;
    public static final int isListEnabled = 25;
    public static final int isMultiLine = 26;
    public static final int isSuccess = 27;
    public static final int item = 28;
    public static final int itemList = 29;
    public static final int items = 30;
    public static final int label = 31;
    public static final int listener = 32;
    public static final int loadingState = 33;
    public static final int message = 34;
    public static final int mivelia = 35;
    public static final int nextClickListener = 36;
    public static final int onClick = 37;
    public static final int option = 38;
    public static final int orientation = 39;
    public static final int pageCallback = 40;
    public static final int pageChangeCallback = 41;
    public static final int pageData = 42;
    public static final int pageIndex = 43;
    public static final int pageSize = 44;
    public static final int position = 45;
    public static final int previewClickListener = 46;
    public static final int previousClickListener = 47;
    public static final int productViewModel = 48;
    public static final int quantity = 49;
    public static final int scrollState = 50;
    public static final int sharedText = 51;
    public static final int showTitle = 52;
    public static final int slideCount = 53;
    public static final int slider = 54;
    public static final int spanCount = 55;
    public static final int subtitle = 56;
    public static final int subtitleRes = 57;
    public static final int tabIndex = 58;
    public static final int textColor = 59;
    public static final int themeColor = 60;
    public static final int title = 61;
    public static final int titleRes = 62;
    public static final int toolbarIcon = 63;
    public static final int toolbarTitle = 64;
    public static final int value = 65;
    /**
     * ItemAdapter.bindItem passes each row's item under this id, and PagedAdapter binds its rows
     * through the same method.
     */
    public static final int viewModel = 66;
    public static final int visible = 67;
    /**
     * These three follow visible out of name order; after them the next unused id is 71.
     */
    public static final int empty = 68;
    public static final int limit = 69;
    public static final int offset = 70;
    /**
     * The ids only have to differ from each other, not run without gaps, since a binding matches a
     * variable by equality.
     */
    public static final int clickHandler = 1600;
}
