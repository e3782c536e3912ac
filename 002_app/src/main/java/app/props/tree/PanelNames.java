/*
 * Holds the node titles and the fully qualified panel class names that AttributeNode.getPanel
 * loads by reflection. Titles become the tree labels through toString. Each class string must name
 * a ReflectPanel subclass with a no-argument constructor; otherwise getPanel reports the name as
 * not found.
 */
package app.props.tree;

public class PanelNames {
	
	/**
	 * Root title, paired with PANEL_CLASS_L in AttributeTree.
	 */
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
	 * These are plain strings, so renaming or moving a panel class is not caught at compile time.
	 * The failure only appears when the node is selected.
	 */
	public static final String PANEL_CLASS_L = "app.props.tree.panels.WordPropsPanel";
	public static final String PANEL_CLASS_F = "app.props.tree.panels.ControlPanel";
	public static final String PANEL_CLASS_C = "app.props.tree.panels.CursorPanel";
	public static final String PANEL_CLASS_D = "app.props.tree.panels.RangeInfoPanel";
	public static final String PANEL_CLASS_J = "app.props.tree.panels.MousePanel";
	public static final String PANEL_CLASS_H = "app.props.tree.panels.CharacterPanel";
	public static final String PANEL_CLASS_K = "app.props.tree.panels.ParagraphPanel";
	public static final String PANEL_CLASS_G = "app.props.tree.panels.DefaultRulerPanel";
	public static final String PANEL_CLASS_E = "app.props.tree.panels.ColumnRulerPanel";
	public static final String PANEL_CLASS_I = "app.props.tree.panels.ModelPanel";	
	public static final String PANEL_CLASS_M = "app.props.tree.panels.ViewPanel";
	public static final String PANEL_CLASS_O = "app.props.tree.panels.WordShapesPanel";
	/**
	 * N and B name the same class, so both kinds of node share one panel type; each node still
	 * gets its own instance.
	 */
	public static final String PANEL_CLASS_N = "app.props.tree.panels.ShapeInfoPanel";
	public static final String PANEL_CLASS_B = "app.props.tree.panels.ShapeInfoPanel";
	
	/**
	 * Both constants name one placeholder class, so these nodes show the same kind of panel.
	 */
	public static final String FREE_TABLE_PANEL = "app.props.tree.panels.PlaceholderPanel";
	public static final String OTHER_PANEL = "app.props.tree.panels.PlaceholderPanel";
	

}
