package app.props.tree;

/**
 * Node titles and panel class names used to build the attribute tree.
 */
public class PanelNames {
	
	public static final String ROBOT = "Robot";
	public static final String PROPERTY_SET = "WP属性集";
	public static final String CONTROL = "Control";
	public static final String CURSOR = "光标";
	public static final String SELECTION_ARRAY = "选择数组_";
	public static final String MOUSE = "鼠标";
	public static final String HIGHLIGHT = "高亮";
	public static final String VIEWPORT_SCROLL = "视口滚动";
	public static final String INPUT_PROPS = "输入属性";
	public static final String CURSOR_CHAR_PROPS = "光标处字符属性";
	public static final String CURSOR_PARA_PROPS = "光标处段落属性";
	public static final String CURSOR_SECTION_PROPS = "光标处节属性";
	public static final String DOCUMENT_PROPS = "全文属性";
	public static final String DEFAULT_RULER_PROPS = "默认标尺属性";
	public static final String COLUMN_RULER_PROPS = "分栏标尺属性";
	
	public static final String MODEL = "Model";
	public static final String VIEW = "View";
	
	public static final String WORD_SHAPES = "WordShapes";
	public static final String WORD_SHAPE = "WordShape";	
	
	public static final String AUTO_SHAPE = "AutoShape";	
	public static final String FREE_TABLE = "自由表格";
	public static final String HEADER_FOOTER = "页眉页脚";
	public static final String PAGE_PROPS = "页面属性";
	public static final String OTHER = "其它";
	
	/**
	 * Fully qualified names that AttributeNode.getPanel loads with Class.forName, so each must
	 * name an existing ReflectPanel subclass with a no-argument constructor. A renamed class fails
	 * only at runtime, when its node is selected.
	 */
	public static final String PANEL_CLASS_L = "d.z.a.g.l";
	public static final String PANEL_CLASS_F = "d.z.a.g.f";
	public static final String PANEL_CLASS_C = "d.z.a.g.c";
	public static final String PANEL_CLASS_D = "d.z.a.g.d";
	public static final String PANEL_CLASS_J = "d.z.a.g.j";
	public static final String PANEL_CLASS_H = "d.z.a.g.h";
	public static final String PANEL_CLASS_K = "d.z.a.g.k";
	public static final String PANEL_CLASS_G = "d.z.a.g.g";
	public static final String PANEL_CLASS_E = "d.z.a.g.e";
	public static final String PANEL_CLASS_I = "d.z.a.g.i";	
	public static final String PANEL_CLASS_M = "d.z.a.g.m";
	public static final String PANEL_CLASS_O = "d.z.a.g.o";
	public static final String PANEL_CLASS_N = "d.z.a.g.n";
	public static final String PANEL_CLASS_B = "d.z.a.g.b";
	
	/**
	 * The same reflective lookup rule applies to these two names.
	 */
	public static final String FREE_TABLE_PANEL = "d.z.a.g.FreeTablePanel";
	public static final String OTHER_PANEL = "d.z.a.g.OtherPanel";
	

}
