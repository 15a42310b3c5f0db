/*
 * Declares an abstract binding base that exposes every view of one layout as a public final field,
 * together with an OrderDetailViewModel variable in detailData. The layout holds three loading
 * buttons with three containers, an info container, header, footer and price texts, a list, an
 * action container, eight dividers, and nineteen label and nineteen value text views. A subclass
 * maps the views and hands them to the constructor, which only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valnelio.retailakbase.ui.base.buttons.LoadingButton;

import app.orders.detail.OrderDetailViewModel;

public abstract class LoadingButtonsBinding extends ViewDataBinding {
    /**
     * LoadingButton comes from the shared base UI library rather than the platform widgets.
     */
    @NonNull
    public final LoadingButton firstButton;
    @NonNull
    public final LoadingButton secondButton;
    @NonNull
    public final LoadingButton thirdButton;
    /**
     * The three container fields share the ConstraintLayout type, so nothing but argument position
     * keeps them apart.
     */
    @NonNull
    public final ConstraintLayout firstContainer;
    @NonNull
    public final ConstraintLayout secondContainer;
    @NonNull
    public final ConstraintLayout thirdContainer;
    @NonNull
    public final LinearLayout infoContainer;
    @NonNull
    public final TextView headerText;
    /**
     * The list is only exposed here; nothing in this class sets its adapter or layout manager.
     */
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView priceText;
    /**
     * The action container is passed after the price text and before the dividers in the
     * constructor.
     */
    @NonNull
    public final ConstraintLayout actionContainer;
    /**
     * The dividers are typed only as View, so widget-specific calls on them need a cast.
     */
    @NonNull
    public final View dividerOne;
    @NonNull
    public final View dividerTwo;
    @NonNull
    public final View dividerThree;
    @NonNull
    public final View dividerFour;
    @NonNull
    public final View dividerFive;
    @NonNull
    public final View dividerSix;
    @NonNull
    public final View dividerSeven;
    @NonNull
    public final View dividerEight;
    /**
     * The labels run from labelOne to labelNineteen and the constructor takes them in that same
     * order, directly after the eight dividers.
     */
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView labelFour;
    @NonNull
    public final TextView labelFive;
    @NonNull
    public final TextView labelSix;
    @NonNull
    public final TextView labelSeven;
    @NonNull
    public final TextView labelEight;
    @NonNull
    public final TextView labelNine;
    @NonNull
    public final TextView labelTen;
    @NonNull
    public final TextView labelEleven;
    @NonNull
    public final TextView labelTwelve;
    @NonNull
    public final TextView labelThirteen;
    @NonNull
    public final TextView labelFourteen;
    @NonNull
    public final TextView labelFifteen;
    @NonNull
    public final TextView labelSixteen;
    @NonNull
    public final TextView labelSeventeen;
    @NonNull
    public final TextView labelEighteen;
    @NonNull
    public final TextView labelNineteen;
    /**
     * The values follow the same numbering and are the last nineteen constructor parameters, after
     * all nineteen labels.
     */
    @NonNull
    public final TextView valueOne;
    @NonNull
    public final TextView valueTwo;
    @NonNull
    public final TextView valueThree;
    @NonNull
    public final TextView valueFour;
    @NonNull
    public final TextView valueFive;
    @NonNull
    public final TextView valueSix;
    @NonNull
    public final TextView valueSeven;
    @NonNull
    public final TextView valueEight;
    @NonNull
    public final TextView valueNine;
    @NonNull
    public final TextView valueTen;
    @NonNull
    public final TextView valueEleven;
    @NonNull
    public final TextView valueTwelve;
    @NonNull
    public final TextView valueThirteen;
    @NonNull
    public final TextView valueFourteen;
    @NonNull
    public final TextView valueFifteen;
    @NonNull
    public final TextView valueSixteen;
    @NonNull
    public final TextView valueSeventeen;
    @NonNull
    public final TextView valueEighteen;
    @NonNull
    public final TextView valueNineteen;
    @Bindable
    protected OrderDetailViewModel detailData;

    /**
     * Takes 58 views by position after the three base arguments. Many share a type (TextView,
     * View, ConstraintLayout), so a swapped argument compiles and quietly stores the wrong view in
     * a field.
     */
    protected LoadingButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LoadingButton firstButton, LoadingButton secondButton, LoadingButton thirdButton
        , ConstraintLayout firstContainer, ConstraintLayout secondContainer
        , ConstraintLayout thirdContainer, LinearLayout infoContainer, TextView headerText
        , RecyclerView itemList, TextView footerText, TextView priceText
        , ConstraintLayout actionContainer, View dividerOne, View dividerTwo
        , View dividerThree, View dividerFour, View dividerFive, View dividerSix
        , View dividerSeven, View dividerEight, TextView labelOne, TextView labelTwo
        , TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix
        , TextView labelSeven, TextView labelEight, TextView labelNine, TextView labelTen
        , TextView labelEleven, TextView labelTwelve, TextView labelThirteen
        , TextView labelFourteen, TextView labelFifteen, TextView labelSixteen
        , TextView labelSeventeen, TextView labelEighteen, TextView labelNineteen
        , TextView valueOne, TextView valueTwo, TextView valueThree, TextView valueFour
        , TextView valueFive, TextView valueSix, TextView valueSeven, TextView valueEight
        , TextView valueNine, TextView valueTen, TextView valueEleven, TextView valueTwelve
        , TextView valueThirteen, TextView valueFourteen, TextView valueFifteen
        , TextView valueSixteen, TextView valueSeventeen, TextView valueEighteen
        , TextView valueNineteen) {
        // Java requires the superclass call first; it records the component, the root and the
        // count of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        // Every field is final, so each must be assigned exactly once in this constructor, or it
        // will not compile.
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.thirdContainer = thirdContainer;
        this.infoContainer = infoContainer;
        this.headerText = headerText;
        this.itemList = itemList;
        this.footerText = footerText;
        this.priceText = priceText;
        this.actionContainer = actionContainer;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.dividerFive = dividerFive;
        this.dividerSix = dividerSix;
        this.dividerSeven = dividerSeven;
        this.dividerEight = dividerEight;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
        this.labelTwelve = labelTwelve;
        this.labelThirteen = labelThirteen;
        this.labelFourteen = labelFourteen;
        this.labelFifteen = labelFifteen;
        this.labelSixteen = labelSixteen;
        this.labelSeventeen = labelSeventeen;
        this.labelEighteen = labelEighteen;
        this.labelNineteen = labelNineteen;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
        this.valueSeven = valueSeven;
        this.valueEight = valueEight;
        this.valueNine = valueNine;
        this.valueTen = valueTen;
        this.valueEleven = valueEleven;
        this.valueTwelve = valueTwelve;
        this.valueThirteen = valueThirteen;
        this.valueFourteen = valueFourteen;
        this.valueFifteen = valueFifteen;
        this.valueSixteen = valueSixteen;
        this.valueSeventeen = valueSeventeen;
        this.valueEighteen = valueEighteen;
        this.valueNineteen = valueNineteen;
    }

}
