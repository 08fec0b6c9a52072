package com.alrarel.changan.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells Chinese text in pinyin, lower case without tones: "福州市" gives "fuzhoushi".
 */
public class ChangeToPinYin {
    /** Characters whose first dictionary reading is not the one they have in city names. */
    private static final String PLACE_CHARS = "长重厦都蚌";
    private static final String[] PLACE_READINGS = {"chang", "chong", "xia", "du", "beng"};

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public ChangeToPinYin() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * Each Chinese character becomes its reading (in a city name); other characters stay as
     * they are.
     */
    public String getStringPinYin(String text) {
        StringBuilder pinyin = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (PLACE_CHARS.indexOf(c) >= 0) {
                pinyin.append(PLACE_READINGS[PLACE_CHARS.indexOf(c)]);
                continue;
            }
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                throw new IllegalStateException(e);
            }
            pinyin.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
        }
        return pinyin.toString();
    }
}
