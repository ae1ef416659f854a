/*
 * Picks the English, Russian or Armenian text of a Translate by comparing the app's current
 * language with the language code string resources, and can append that text to a comma-grouped
 * price.
 */
package am.armboldmind.idealpartner.shared.utils;

import am.armboldmind.idealpartner.IdealPartner;
import am.armboldmind.idealpartner.R;
import am.armboldmind.idealpartner.model.personModels.Translate;

import android.content.Context;

public class TranslateUtil {

    public static String getTranslateFromLanguage(Context context, Translate translate ) {

        // A null translate, a language matching none of the three code resources, or a null field
        // all give an empty string.
        String translation = null;
        if (translate != null) {

            if( IdealPartner.getInstance().getLang().equals(context.getResources().getString(R.string.english_lang_code)) )
                translation = translate.getEn();

            else if( IdealPartner.getInstance().getLang().equals(context.getResources().getString(R.string.russian_lang_code)) )
                translation = translate.getRu();

            else if( IdealPartner.getInstance().getLang().equals(context.getResources().getString(R.string.armenian_lang_code)) )
                translation = translate.getAm();
        }
        return translation != null ? translation : "";
    }

    /**
     * Joins the grouped price and the chosen text with one space: price 1500 with English selected
     * gives "1,500 " followed by getEn(). With no translate or an unmatched language, only "1,500"
     * is returned.
     */
    public static String price( Context mContext, Translate translate, int price ) {

        String sPrice = PriceCommaHelper.getPriceWhitComma(price);
        String temp = null;

        if ( null != translate ) {

            if( IdealPartner.getInstance().getLang().equals(mContext.getResources().getString(R.string.english_lang_code)) )
                temp = String.format("%s %s", sPrice ,translate.getEn());

            else if( IdealPartner.getInstance().getLang().equals(mContext.getResources().getString(R.string.russian_lang_code)) )
                temp = String.format( "%s %s", sPrice ,translate.getRu());

            else if( IdealPartner.getInstance().getLang().equals(mContext.getResources().getString(R.string.armenian_lang_code)) )
                temp = String.format( "%s %s", sPrice ,translate.getAm());
        }

        return null != temp ? temp : sPrice;
    }
}
