/*
 * Holds decoded text constants and a helper that puts an index label in front of a text. Every
 * field is decoded once, in declaration order, when the class is first initialised, so the first
 * use of any member, including withPrefix, decodes all eighty-eight values. An exception thrown by
 * StringDecoder during that step would surface as an initialisation error for the whole class.
 */
package app.strings;

import app.codec.StringDecoder;

public final class StringKeys {
    /**
     * Each constant is a static final String computed by a method call, so it is not a
     * compile-time constant. Callers therefore read it at run time instead of having it inlined,
     * and a changed decoder argument takes effect without recompiling them.
     */
    public static final String text01 = StringDecoder.decode(75552769703936L);
    public static final String text02 = StringDecoder.decode(75630079115264L);
    public static final String text03 = StringDecoder.decode(75681618722816L);
    public static final String text04 = StringDecoder.decode(75746043232256L);
    public static final String text05 = StringDecoder.decode(75827647610880L);
    public static final String text06 = StringDecoder.decode(75883482185728L);
    public static final String text07 = StringDecoder.decode(75904957022208L);
    public static final String text08 = StringDecoder.decode(75943611727872L);
    public static final String text09 = StringDecoder.decode(75973676498944L);
    public static final String text10 = StringDecoder.decode(76029511073792L);
    public static final String text11 = StringDecoder.decode(76089640615936L);
    public static final String text12 = StringDecoder.decode(76179834929152L);
    public static final String text13 = StringDecoder.decode(76278619176960L);
    public static final String text14 = StringDecoder.decode(76330158784512L);
    public static final String text15 = StringDecoder.decode(76398878261248L);
    public static final String text16 = StringDecoder.decode(76471892705280L);
    public static final String text17 = StringDecoder.decode(76501957476352L);
    public static final String text18 = StringDecoder.decode(76583561854976L);
    public static final String text19 = StringDecoder.decode(76647986364416L);
    public static final String text20 = StringDecoder.decode(76708115906560L);
    public static final String text21 = StringDecoder.decode(76755360546816L);
    public static final String text22 = StringDecoder.decode(76785425317888L);
    public static final String text23 = StringDecoder.decode(76854144794624L);
    public static final String text24 = StringDecoder.decode(76892799500288L);
    public static final String text25 = StringDecoder.decode(76931454205952L);
    public static final String text26 = StringDecoder.decode(77004468649984L);
    public static final String text27 = StringDecoder.decode(77077483094016L);
    public static final String text28 = StringDecoder.decode(77159087472640L);
    public static final String text29 = StringDecoder.decode(77249281785856L);
    public static final String text30 = StringDecoder.decode(77313706295296L);
    public static final String text31 = StringDecoder.decode(77335181131776L);
    public static final String text32 = StringDecoder.decode(77360950935552L);
    public static final String text33 = StringDecoder.decode(77378130804736L);
    public static final String text34 = StringDecoder.decode(77399605641216L);
    public static final String text35 = StringDecoder.decode(77421080477696L);
    public static final String text36 = StringDecoder.decode(77459735183360L);
    public static final String text37 = StringDecoder.decode(77532749627392L);
    public static final String text38 = StringDecoder.decode(77571404333056L);
    public static final String text39 = StringDecoder.decode(77653008711680L);
    public static final String text40 = StringDecoder.decode(77695958384640L);
    public static final String text41 = StringDecoder.decode(77730318123008L);
    public static final String text42 = StringDecoder.decode(77816217468928L);
    public static final String text43 = StringDecoder.decode(77859167141888L);
    public static final String text44 = StringDecoder.decode(77880641978368L);
    public static final String text45 = StringDecoder.decode(77957951389696L);
    public static final String text46 = StringDecoder.decode(78048145702912L);
    public static final String text47 = StringDecoder.decode(78134045048832L);
    public static final String text48 = StringDecoder.decode(78194174590976L);
    public static final String text49 = StringDecoder.decode(78258599100416L);
    public static final String text50 = StringDecoder.decode(78383153152000L);
    public static final String text51 = StringDecoder.decode(78460462563328L);
    public static final String text52 = StringDecoder.decode(78486232367104L);
    public static final String text53 = StringDecoder.decode(78520592105472L);
    public static final String text54 = StringDecoder.decode(78554951843840L);
    public static final String text55 = StringDecoder.decode(78615081385984L);
    public static final String text56 = StringDecoder.decode(78662326026240L);
    public static final String text57 = StringDecoder.decode(78683800862720L);
    public static final String text58 = StringDecoder.decode(78709570666496L);
    public static final String text59 = StringDecoder.decode(78743930404864L);
    public static final String text60 = StringDecoder.decode(78782585110528L);
    public static final String text61 = StringDecoder.decode(78889959292928L);
    public static final String text62 = StringDecoder.decode(78984448573440L);
    public static final String text63 = StringDecoder.decode(79070347919360L);
    public static final String text64 = StringDecoder.decode(79130477461504L);
    public static final String text65 = StringDecoder.decode(79147657330688L);
    public static final String text66 = StringDecoder.decode(79203491905536L);
    public static final String text67 = StringDecoder.decode(79237851643904L);
    public static final String text68 = StringDecoder.decode(79328045957120L);
    public static final String text69 = StringDecoder.decode(79401060401152L);
    public static final String text70 = StringDecoder.decode(79431125172224L);
    public static final String text71 = StringDecoder.decode(79452600008704L);
    public static final String text72 = StringDecoder.decode(79517024518144L);
    public static final String text73 = StringDecoder.decode(79607218831360L);
    public static final String text74 = StringDecoder.decode(79667348373504L);
    public static final String text75 = StringDecoder.decode(79714593013760L);
    public static final String text76 = StringDecoder.decode(79753247719424L);
    public static final String text77 = StringDecoder.decode(79783312490496L);
    public static final String text78 = StringDecoder.decode(79830557130752L);
    public static final String text79 = StringDecoder.decode(79899276607488L);
    public static final String text80 = StringDecoder.decode(79989470920704L);
    public static final String text81 = StringDecoder.decode(80071075299328L);
    public static final String text82 = StringDecoder.decode(80118319939584L);
    public static final String text83 = StringDecoder.decode(80199924318208L);
    public static final String text84 = StringDecoder.decode(80255758893056L);
    public static final String text85 = StringDecoder.decode(80311593467904L);
    public static final String text86 = StringDecoder.decode(80350248173568L);
    public static final String text87 = StringDecoder.decode(80427557584896L);
    public static final String text88 = StringDecoder.decode(80517751898112L);

    /**
     * Puts the label first and the text after it. For i = 0 the result is labelFor(0) followed by
     * the text; for i = 5 it is the first decoded piece, then "5", then the second piece, then the
     * text. A null text is appended as "null" by string concatenation.
     */
    public static String withPrefix(String text, int i) {
        return IndexLabels.labelFor(i) + text;
    }
}
