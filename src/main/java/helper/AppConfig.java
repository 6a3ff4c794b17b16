/*
 * Holds the resource ids for every part of the cartoon as shared static arrays. There are four
 * layer tables, for cartoon or comic-strip style and for boys or girls, each with thirteen rows.
 * There are also four thumbnail tables, ordered by editor tab, that reuse those rows together with
 * the shared skin, hair and background swatch arrays. A grid position picked on a tab therefore
 * indexes straight into the array shown there. Rows are shared by reference and no field is final,
 * so changing an element shows through every table that holds that array.
 */
package helper;

import com.obnoto.avatarmaker.R;

/**
 * The drawable ids the editors and the sticker screen read. A layer set has one row per cartoon
 * layer (row 0 the five body-set choices, row 11 the first body set's outfits); a thumbnail set
 * has one row per editor tab, holding what that tab's picks index.
 */
public class AppConfig {
    /**
     * Each body set has two outfits. The female editor test shows a body-set pick putting that
     * set's outfit 0 on layer 11, after which an outfit pick replaces it by index.
     */
    public static int[] body1 = {R.drawable.body1_0, R.drawable.body1_1};
    public static int[] body2 = {R.drawable.body2_0, R.drawable.body2_1};
    public static int[] body3 = {R.drawable.body3_0, R.drawable.body3_1};
    public static int[] body4 = {R.drawable.body4_0, R.drawable.body4_1};
    public static int[] body5 = {R.drawable.body5_0, R.drawable.body5_1};

    /**
     * Comic-strip counterparts of body1 to body5, with the same two-outfit shape.
     */
    public static int[] strip_body1 = {R.drawable.strip_body1_0, R.drawable.strip_body1_1};
    public static int[] strip_body2 = {R.drawable.strip_body2_0, R.drawable.strip_body2_1};
    public static int[] strip_body3 = {R.drawable.strip_body3_0, R.drawable.strip_body3_1};
    public static int[] strip_body4 = {R.drawable.strip_body4_0, R.drawable.strip_body4_1};
    public static int[] strip_body5 = {R.drawable.strip_body5_0, R.drawable.strip_body5_1};

    /**
     * FemaleActivityTest expects picking body set 1 on the body-set tab to put crtn_girl_body2 on
     * layer 11.
     */
    public static int[] crtn_girl_body1 = {R.drawable.crtn_girl_body1_0, R.drawable.crtn_girl_body1_1};
    public static int[] crtn_girl_body2 = {R.drawable.crtn_girl_body2_0, R.drawable.crtn_girl_body2_1};
    public static int[] crtn_girl_body3 = {R.drawable.crtn_girl_body3_0, R.drawable.crtn_girl_body3_1};
    public static int[] crtn_girl_body4 = {R.drawable.crtn_girl_body4_0, R.drawable.crtn_girl_body4_1};
    public static int[] crtn_girl_body5 = {R.drawable.crtn_girl_body5_0, R.drawable.crtn_girl_body5_1};

    /**
     * In comic-strip style, FemaleActivityTest expects body set 3 to lead to strip_girl_body4.
     */
    public static int[] strip_girl_body1 = {R.drawable.strip_girl_body1_0, R.drawable.strip_girl_body1_1};
    public static int[] strip_girl_body2 = {R.drawable.strip_girl_body2_0, R.drawable.strip_girl_body2_1};
    public static int[] strip_girl_body3 = {R.drawable.strip_girl_body3_0, R.drawable.strip_girl_body3_1};
    public static int[] strip_girl_body4 = {R.drawable.strip_girl_body4_0, R.drawable.strip_girl_body4_1};
    public static int[] strip_girl_body5 = {R.drawable.strip_girl_body5_0, R.drawable.strip_girl_body5_1};

    /**
     * Row 0 has five entries and every other row has two. Row 11 is the body1 array itself, not a
     * copy.
     */
    public static int[][] BMBOYS = {
            {R.drawable.bm_boy_0_0, R.drawable.bm_boy_0_1, R.drawable.bm_boy_0_2, R.drawable.bm_boy_0_3, R.drawable.bm_boy_0_4},
            {R.drawable.bm_boy_1_0, R.drawable.bm_boy_1_1},
            {R.drawable.bm_boy_2_0, R.drawable.bm_boy_2_1},
            {R.drawable.bm_boy_3_0, R.drawable.bm_boy_3_1},
            {R.drawable.bm_boy_4_0, R.drawable.bm_boy_4_1},
            {R.drawable.bm_boy_5_0, R.drawable.bm_boy_5_1},
            {R.drawable.bm_boy_6_0, R.drawable.bm_boy_6_1},
            {R.drawable.bm_boy_7_0, R.drawable.bm_boy_7_1},
            {R.drawable.bm_boy_8_0, R.drawable.bm_boy_8_1},
            {R.drawable.bm_boy_9_0, R.drawable.bm_boy_9_1},
            {R.drawable.bm_boy_10_0, R.drawable.bm_boy_10_1},
            body1,
            {R.drawable.bm_boy_12_0, R.drawable.bm_boy_12_1}};

    /**
     * Same shape as BMBOYS, with strip_body1 as row 11.
     */
    public static int[][] BSBOYS = {
            {R.drawable.bs_boy_0_0, R.drawable.bs_boy_0_1, R.drawable.bs_boy_0_2, R.drawable.bs_boy_0_3, R.drawable.bs_boy_0_4},
            {R.drawable.bs_boy_1_0, R.drawable.bs_boy_1_1},
            {R.drawable.bs_boy_2_0, R.drawable.bs_boy_2_1},
            {R.drawable.bs_boy_3_0, R.drawable.bs_boy_3_1},
            {R.drawable.bs_boy_4_0, R.drawable.bs_boy_4_1},
            {R.drawable.bs_boy_5_0, R.drawable.bs_boy_5_1},
            {R.drawable.bs_boy_6_0, R.drawable.bs_boy_6_1},
            {R.drawable.bs_boy_7_0, R.drawable.bs_boy_7_1},
            {R.drawable.bs_boy_8_0, R.drawable.bs_boy_8_1},
            {R.drawable.bs_boy_9_0, R.drawable.bs_boy_9_1},
            {R.drawable.bs_boy_10_0, R.drawable.bs_boy_10_1},
            strip_body1,
            {R.drawable.bs_boy_12_0, R.drawable.bs_boy_12_1}};

    /**
     * The female editor starts each layer 0 to 12 at entry 0 of the matching row here, as
     * FemaleActivityTest checks.
     */
    public static int[][] BMGIRLS = {
            {R.drawable.bm_girl_0_0, R.drawable.bm_girl_0_1, R.drawable.bm_girl_0_2, R.drawable.bm_girl_0_3, R.drawable.bm_girl_0_4},
            {R.drawable.bm_girl_1_0, R.drawable.bm_girl_1_1},
            {R.drawable.bm_girl_2_0, R.drawable.bm_girl_2_1},
            {R.drawable.bm_girl_3_0, R.drawable.bm_girl_3_1},
            {R.drawable.bm_girl_4_0, R.drawable.bm_girl_4_1},
            {R.drawable.bm_girl_5_0, R.drawable.bm_girl_5_1},
            {R.drawable.bm_girl_6_0, R.drawable.bm_girl_6_1},
            {R.drawable.bm_girl_7_0, R.drawable.bm_girl_7_1},
            {R.drawable.bm_girl_8_0, R.drawable.bm_girl_8_1},
            {R.drawable.bm_girl_9_0, R.drawable.bm_girl_9_1},
            {R.drawable.bm_girl_10_0, R.drawable.bm_girl_10_1},
            crtn_girl_body1,
            {R.drawable.bm_girl_12_0, R.drawable.bm_girl_12_1}};

    /**
     * Same shape as BMGIRLS, with strip_girl_body1 as row 11.
     */
    public static int[][] BSGIRLS = {
            {R.drawable.bs_girl_0_0, R.drawable.bs_girl_0_1, R.drawable.bs_girl_0_2, R.drawable.bs_girl_0_3, R.drawable.bs_girl_0_4},
            {R.drawable.bs_girl_1_0, R.drawable.bs_girl_1_1},
            {R.drawable.bs_girl_2_0, R.drawable.bs_girl_2_1},
            {R.drawable.bs_girl_3_0, R.drawable.bs_girl_3_1},
            {R.drawable.bs_girl_4_0, R.drawable.bs_girl_4_1},
            {R.drawable.bs_girl_5_0, R.drawable.bs_girl_5_1},
            {R.drawable.bs_girl_6_0, R.drawable.bs_girl_6_1},
            {R.drawable.bs_girl_7_0, R.drawable.bs_girl_7_1},
            {R.drawable.bs_girl_8_0, R.drawable.bs_girl_8_1},
            {R.drawable.bs_girl_9_0, R.drawable.bs_girl_9_1},
            {R.drawable.bs_girl_10_0, R.drawable.bs_girl_10_1},
            strip_girl_body1,
            {R.drawable.bs_girl_12_0, R.drawable.bs_girl_12_1}};

    /** Swatches in the order of the editors' skinarray and hairarray. */
    static int[] SKIN = {
            R.drawable.skin_0, R.drawable.skin_1, R.drawable.skin_2, R.drawable.skin_3, R.drawable.skin_4,
            R.drawable.skin_5, R.drawable.skin_6, R.drawable.skin_7, R.drawable.skin_8, R.drawable.skin_9,
            R.drawable.skin_10, R.drawable.skin_11, R.drawable.skin_12, R.drawable.skin_13, R.drawable.skin_14,
            R.drawable.skin_15, R.drawable.skin_16, R.drawable.skin_17, R.drawable.skin_18, R.drawable.skin_19,
            R.drawable.skin_20, R.drawable.skin_21, R.drawable.skin_22, R.drawable.skin_23, R.drawable.skin_24,
            R.drawable.skin_25, R.drawable.skin_26, R.drawable.skin_27};

    /**
     * HAIR is declared before the thumbnail tables, as are SKIN and BACKGROUNDS. Java rejects a
     * static initializer that names a later static field by its simple name, so moving these below
     * the tables would not compile. HAIR appears on the male editor's tabs 3, 8 and 13 and on the
     * female editor's tabs 3 and 8.
     */
    static int[] HAIR = {
            R.drawable.hair_0, R.drawable.hair_1, R.drawable.hair_2, R.drawable.hair_3, R.drawable.hair_4,
            R.drawable.hair_5, R.drawable.hair_6, R.drawable.hair_7, R.drawable.hair_8, R.drawable.hair_9,
            R.drawable.hair_10, R.drawable.hair_11, R.drawable.hair_12, R.drawable.hair_13, R.drawable.hair_14,
            R.drawable.hair_15, R.drawable.hair_16, R.drawable.hair_17, R.drawable.hair_18, R.drawable.hair_19,
            R.drawable.hair_20, R.drawable.hair_21, R.drawable.hair_22, R.drawable.hair_23, R.drawable.hair_24,
            R.drawable.hair_25, R.drawable.hair_26, R.drawable.hair_27};

    /** In the order of the editors' backImage. */
    static int[] BACKGROUNDS = {
            R.drawable.newbg1, R.drawable.newbg2, R.drawable.newbg3, R.drawable.newbg4, R.drawable.newbg5, R.drawable.newbg6,
            R.drawable.newbg7, R.drawable.newbg8, R.drawable.newbg9, R.drawable.newbg10, R.drawable.newbg11, R.drawable.newbg12,
            R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6,
            R.drawable.bg7, R.drawable.bg8, R.drawable.bg9, R.drawable.bg10, R.drawable.bg11, R.drawable.bg12,
            R.drawable.bg13, R.drawable.bg14, R.drawable.bg15, R.drawable.bg16, R.drawable.bg17, R.drawable.bg18,
            R.drawable.bg19, R.drawable.bg20};

    /** One row per tab: 18 for the male editor, 16 for the female one. */
    public static int[][] THUMB_BMBOYS = {
            BMBOYS[1], SKIN, BMBOYS[9], HAIR, BMBOYS[2], BMBOYS[3], BMBOYS[4], BMBOYS[5], HAIR,
            BMBOYS[6], BMBOYS[7], BMBOYS[8], BMBOYS[10], HAIR, BMBOYS[12], BMBOYS[0], body1,
            BACKGROUNDS};

    /**
     * THUMB_BMBOYS and this table share one tab order. Tab 0 is layer row 1, tab 1 is skin, tab 2
     * is row 9, tab 3 is hair, tabs 4 to 7 are rows 2 to 5, tab 8 is hair, tabs 9 to 11 are rows 6
     * to 8, tab 12 is row 10, tab 13 is hair and tab 14 is row 12. Tab 15 is the body-set row 0,
     * tab 16 is the first set's outfits, and tab 17 holds the 32 backgrounds, so a background pick
     * runs from 0 to 31.
     */
    public static int[][] THUMB_BSBOYS = {
            BSBOYS[1], SKIN, BSBOYS[9], HAIR, BSBOYS[2], BSBOYS[3], BSBOYS[4], BSBOYS[5], HAIR,
            BSBOYS[6], BSBOYS[7], BSBOYS[8], BSBOYS[10], HAIR, BSBOYS[12], BSBOYS[0], strip_body1,
            BACKGROUNDS};

    /**
     * The female order drops the male row-10 tab and the third hair tab, so female tabs 12 to 15
     * match male tabs 14 to 17. The outfit tab always shows set 1's outfits, but the test shows
     * the pick being applied as an index to whichever set is current.
     */
    public static int[][] THUMB_BMGIRLS = {
            BMGIRLS[1], SKIN, BMGIRLS[9], HAIR, BMGIRLS[2], BMGIRLS[3], BMGIRLS[4], BMGIRLS[5],
            HAIR, BMGIRLS[6], BMGIRLS[7], BMGIRLS[8], BMGIRLS[12], BMGIRLS[0], crtn_girl_body1,
            BACKGROUNDS};

    /**
     * Same tab order as THUMB_BMGIRLS, built from the comic-strip rows.
     */
    public static int[][] THUMB_BSGIRLS = {
            BSGIRLS[1], SKIN, BSGIRLS[9], HAIR, BSGIRLS[2], BSGIRLS[3], BSGIRLS[4], BSGIRLS[5],
            HAIR, BSGIRLS[6], BSGIRLS[7], BSGIRLS[8], BSGIRLS[12], BSGIRLS[0], strip_girl_body1,
            BACKGROUNDS};

    public static int[] Sticker = {R.drawable.sticker1, R.drawable.sticker2, R.drawable.sticker3};
    /**
     * This is the same array object as Sticker, not a copy, so the sticker thumbnails are the full
     * images and a change to one shows in the other.
     */
    public static int[] Sticker_Thumb = Sticker;
}
