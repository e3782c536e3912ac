/*
 * Chooses and holds the single 12-point plain font that the panels apply to their labels and
 * buttons. prepareDefaultFont reads the language pack's language code. For simplified or
 * traditional Chinese it picks an installed Chinese family, for other codes it takes the pack's
 * FontName entry, and it falls back to Lucida Sans when nothing is found. getFont returns null
 * until setFontName or prepareDefaultFont has run.
 */
package info;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.Arrays;
import java.util.Locale;
import java.util.TreeSet;

import util.LangPacks;

public class DefaultFont {
	/**
	 * Set only by prepareDefaultFont; setFontName builds the font without updating this field.
	 */
	private static String fontName;
	private static Font font;
    /**
     * Language code last read by prepareDefaultFont; null before then.
     */
    public static String orignLang = null;
    
	public static void setFontName(String fontName){
		font = new Font(fontName,Font.PLAIN,12);
	}
	
	public static String getFontName(){
		return fontName;
	}
	public static Font getFont(){
		return font;
	}
	
	public static void prepareDefaultFont() {
        orignLang = LangPacks.getString("language");
        // The codes sch and tch select position 0 and position 1 for getZhFontname; any other code
        // uses the pack's own FontName.
        if (orignLang.equals("sch")) {
        	fontName = getZhFontname(0);
        }
        else if(orignLang.equals("tch")){
        	fontName = getZhFontname(1);
        }
        else {        	
        	fontName = LangPacks.getString("FontName");
        }
        // Reached when getZhFontname finds no family or the pack's FontName value is null;
        // LangPacks.setLang(false) is called along with the Lucida Sans fallback.
        if(fontName == null){
        	fontName = "Lucida Sans";
        	LangPacks.setLang(false);
        }
        setFontName(fontName);
	}
	
    /**
     * 获取中文字体，如果没有中文字体，则得到英文语言包。
     * pos：是简体/繁体
     * pos=0:简体
     * pos=1：繁体
     * @param pos，
     * @return
     */
    private static String getZhFontname(int pos) {
        // Family names are requested in their English form so that the fixed English names below
        // can match; the TreeSet serves only for membership tests.
        String[] fontNames = GraphicsEnvironment.getLocalGraphicsEnvironment()
        .getAvailableFontFamilyNames(Locale.ENGLISH);
        TreeSet fontSet = new TreeSet(Arrays.asList(fontNames));
        String fontName = null;
        // Checked in this fixed order, which both variants share; the first installed family wins,
        // so moving a check changes which font is used on machines that have several.
        if (fontSet.contains("WenQuanYi Zen Hei")) {
            fontName = "WenQuanYi Zen Hei";
            return fontName;
        }
        if (fontSet.contains("WenQuanYi Micro Hei")) {
            fontName = "WenQuanYi Micro Hei";
            return fontName;
        }
        if (fontSet.contains("DongWen--Song")) {
            fontName = "DongWen--Song";
            return fontName;
        }
        if (fontSet.contains("AR PL ShanHeiSun Uni")) {
            fontName = "AR PL ShanHeiSun Uni";
            return fontName;
        }
        if (fontSet.contains("FZSongTi")) {
            fontName = "FZSongTi";
            return fontName;
        }
        if (fontSet.contains("FZFangSong")) {
            fontName = "FZFangSong";
            return fontName;
        }
        if (fontSet.contains("FZHei-B01")) {
            fontName = "FZHei-B01";
            return fontName;
        }
        if (fontSet.contains("AR PL UKai CN")) {
            fontName = "AR PL UKai CN";
            return fontName;
        }
        if (fontSet.contains("AR PL UKai TW")) {
            fontName = "AR PL UKai TW";
            return fontName;
        }
        if (fontSet.contains("AR PL UKai HK")) {
            fontName = "AR PL UKai HK";
            return fontName;
        }
        if (fontSet.contains("AR PL UKai TW MBE")) {
            fontName = "AR PL UKai TW MBE";
            return fontName;
        }
        if (fontSet.contains("AR PL UMing CN")) {
            fontName = "AR PL UMing CN";
            return fontName;
        }
        if (fontSet.contains("AR PL UMing TW")) {
            fontName = "AR PL UMing TW";
            return fontName;
        }
        if (fontSet.contains("AR PL UMing HK")) {
            fontName = "AR PL UMing HK";
            return fontName;
        }
        if (fontSet.contains("AR PL UMing TW MBE")) {
            fontName = "AR PL UMing TW MBE";
            return fontName;
        }
        if (fontSet.contains("AR PL ZenKai Uni")) {
            fontName = "AR PL ZenKai Uni";
            return fontName;
        }
        if (fontSet.contains("FZHeiTi")) {
            fontName = "FZHeiTi";
            return fontName;
        }
        if (fontSet.contains("FZKaiTi")) {
            fontName = "FZKaiTi";
            return fontName;
        }
        if (fontSet.contains("FZKai-Z03")) {
            fontName = "FZKai-Z03";
            return fontName;
        }

        // Variant-specific families are tried only after every shared one is missing: two GB fonts
        // for pos 0 and one Big5 font for pos 1; any other pos goes straight to null.
        if(pos == 0) {
            if (fontSet.contains("AR PL SungtiL GB")) {
                fontName = "AR PL SungtiL GB";
                return fontName;
            }
            if (fontSet.contains("AR PL KaitiM GB")) {
                fontName = "AR PL KaitiM GB";
                return fontName;
            }
        }
        else if(pos==1){
            if (fontSet.contains("AR PL Mingti2L Big5")) {
                fontName = "AR PL Mingti2L Big5";
                return fontName;
            }
        }
        
        return null;
    }  
}
