/*
 * Holds a fixed set of opaque ARGB colors, each with alpha byte 0xFF; as interface fields they are
 * implicitly public, static and final.
 */
package app.ui.flags;

public interface ThemePalette {
    int COLOR_1 = 0xFF000000;
    int COLOR_2 = 0xFFC0C0C0;
    int COLOR_3 = 0xFF808080;
    int COLOR_4 = 0xFFE2E2E2;
    int COLOR_5 = 0xFFFEFEFE;
    int COLOR_6 = 0xFF24292F;
    int COLOR_7 = 0xFFB6BABF;
    /**
     * Equal to COLOR_7 but separately defined, so editing one leaves the other unchanged.
     */
    int COLOR_8 = 0xFFB6BABF;
    int COLOR_9 = 0xFFFFFFFF;
    int COLOR_10 = 0xFFE5E9EE;
    int COLOR_11 = 0xFFDEE4EC;
    /**
     * Equal to COLOR_12.
     */
    int COLOR_12 = 0xFFDEB750;
    int COLOR_13 = 0xFFF0D280;
    int COLOR_14 = 0xFF967400;
    int COLOR_15 = 0xFFE6C864;
    int COLOR_16 = 0xFFDEB750;
    int COLOR_17 = 0xFFFCE791;
    int COLOR_18 = 0xFFFF5C00;
    int COLOR_19 = 0xFF46821C;
    int COLOR_20 = 0xFF1F49A1;
    int COLOR_21 = 0xFFCC2C12;
    int COLOR_22 = 0xFFBF2333;
}
