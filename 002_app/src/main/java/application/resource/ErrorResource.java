/*
 * Collects the message texts that the macro API puts into its exceptions. Several end with a colon
 * and space because callers append the offending value, as RibbonControl does with FILE_NOT_EXSIT
 * and CONSTANTS_NOT_EXSIT.
 */
package application.resource;

public interface ErrorResource {
	String OUT_OF_BOUNDS  = "参数越界: "; 
	String PARAM_IS_NULL  = "参数不能为空: "; 
	String CONSTANTS_NOT_EXSIT = "常量不存在: "; 
	String FILE_NOT_EXSIT = "文件不存在: ";
	String HAS_PRECONDITION = "必须满足前置条件："; 
	String OBJECT_ERROR = "对象错误";
	
	/**
	 * PARAM_NEED and IN_RANGE are used as a pair around a range text, for example PARAM_NEED + "0
	 * ~ 254" + IN_RANGE in translateID.
	 */
	String PARAM_NEED = "参数必须在 ";
	String IN_RANGE  = " 范围内有效";
	
	String VERSION_SAVE_ERROR = "版本保存次数大于 5";
	String ATTRIBUTE_NAME_INFO = "自定义属性名称的长度必须大于 0";

	String TYPE_AND_VALUE_NOT_MATCH = "类型与值不匹配: ";
	
	/**
	 * Interface fields are implicitly public static final, so the explicit modifiers here mean the
	 * same as the bare declarations above.
	 */
	public static final String NO_APPLICATION = "当前没有激活的应用程序";
	public static final String SETLAYOUT_FORBIDDEN ="此时不可对该对象进行版式设置";
	public static final String ACTION_ID_NEED ="控件的Action没有指定ID";
	public static final String ACTION_NEED ="控件必须指定Action！";
	public static final String CONVERT_ERROR ="文件转换失败";
	public static final String NO_SAVE_ERROR ="无法设置最后保存者，文件尚未保存";
	
	//正文安全属性相关的错误信息
	public static final String FORBID_SAVE ="禁止保存";
	public static final String FORBID_SAVEAS ="禁止另存为";
	public static final String FILE_READONLY ="文件只读";
	public static final String FORBID_PRINT ="禁止打印";
	public static final String FORBID_COPY ="禁止复制";
	public static final String FORBID_PRSCM ="禁止拷屏";
	public static final String FORBID_CODEBAR ="禁止添加条码";
	public static final String FORBID_WATERMARK ="禁止添加水印";
	public static final String CHANGE_CONTENT_ERROR ="无法更改Office内部控件内容！";
	public static final String COMBOBOX_DEFINE_ACTION_ERROR ="自定义下拉框控件无法使用Office内部Action！";
	
}
