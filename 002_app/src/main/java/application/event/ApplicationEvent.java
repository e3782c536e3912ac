/*
 * Carries an application-level notification: an int type code taken from the constants below, the
 * workbook involved, and optionally a worksheet with an address or a document. It also holds a
 * cancel flag that a listener can set. The four constructors differ only in which optional fields
 * they fill, and the rest stay null. The source is either an AWT container or the application
 * context.
 */
package application.event;

import application.workbooks.Workbook;
import application.workbooks.workbook.documents.Document;
import application.workbooks.workbook.worksheets.Worksheet;

import emo.system.AppContext;

import java.awt.Container;
import java.util.EventObject;

/**
 * 应用程序事件 
 */
public class ApplicationEvent extends EventObject {
	private int type;
	private Workbook workbook;
	private boolean isCancel;
	private String address;
	private Worksheet worksheet;
	private Document  doc;
	/**
	 * 用于标识打开工作簿后事件
	 */
	public final static int AFTER_OPEN_WORKBOOK      = 0;

	/**
	 * 用于标识工作簿关闭之前事件
	 */
	public final static int BEFORE_CLOSE_WORKBOOK    = 1;

	/**
	 * 用于标识新建工作簿后事件
	 */
	public final static int AFTER_NEW_WORKBOOK       = 2;

	/**
	 * 用于标识表格文档被激活事件
	 */
	public final static int SPREADSHEET_ACTIVATED    = 3;
	/**
	 * Has the same value as SPREADSHEET_ACTIVATED, so either name compares equal against getType.
	 * The same holds for the other two ACTIVED aliases below.
	 */
	public final static int SPREADSHEET_ACTIVED    = 3;
	/**
	 * 用于标识文本文档被激活事件
	 */
	public final static int WORDPROCESSOR_ACTIVATED  = 4;
	
	public final static int WORDPROCESSOR_ACTIVED  = 4;
	/**
	 * 用于标识演示文档被激活事件
	 */
	public final static int PRESENTATION_ACTIVATED   = 5;
	
	public final static int PRESENTATION_ACTIVED   = 5;

	// 打印前触发
	public static final int BEFORE_PRINT_WORKBOOK = 6;

	// 保存前触发
	public static final int BEFORE_SAVE_WORKBOOK = 7;
	
	// 工作簿激活时触发
	public static final int WORKBOOK_ACTIVATE = 8;
	
	// 工作簿取消激活时触发
	public static final int WORKBOOK_DEACTIVATE = 9;
	
	/**
	 * 用于标识表格文档取消激活事件
	 */
	public final static int SPREADSHEET_DEACTIVATED  = 10;
	
	
	/**
	 * 用于标识文本文档取消激活事件
	 */
	public final static int WORDPROCESSOR_DEACTIVATED  = 11;
	
	/**
	 * 用于标识演示文档取消激活事件
	 */
	public final static int PRESENTATION_DEACTIVATED   = 12;
	
	/**
	 * 打印工作簿后触发事件
	 */
	public final static int AFTER_PRINT_WORKBOOK      = 13;
	
	/**
	 * 恢复保存后触发事件
	 */
	public final static int RECOVER_SAVE      = 14;
	
	/**
	 * 窗口的 Hide/UnHide 操作之后触发此事件
	 */
	public final static int AFTER_WINDOW_HIDE_UNHIDE      = 15;
	
	
	/**
	 * 表格选区改变时触发
	 */
	public final static int WORKSHSEET_SELECTION_CHANGE      = 16;
	
	/**
	 * 工作表之值被更改时触发 
	 */
	public final static int WORKSHSEET_VALUE_CHANGED        = 17;
	
	/**
	 * 双击时触发
	 */
	public final static int WORKSHSEET_BEFORE_DOUBLE_CLICK      = 18;
	
	/**
	 * 右键点击时触发
	 */
	public final static int WORKSHSEET_BEFORE_RIGHT_CLICK      = 19;
	
	/**
	 * 文档双击时触发
	 */
	public final static int DOCUMENT_BEFORE_DOUBLE_CLICK      = 20;
	
	/**
	 * 文档右键点击时触发
	 */
	public final static int DOCUMENT_BEFORE_RIGHT_CLICK      = 21;
	
	/**
	 * The tree and template codes use values apart from 0 to 21, so they do not collide with the
	 * workbook and document event codes above.
	 */
	public final static int SAVETREE      = 254;
	
	public final static int LOADTREE      = 255;
	
	public final static int SAVE_TEMPLATE      = 3840;
	
	public final static int LOAD_TEMPLATE      = 3841;
	
	public final static int DEL_TEMPLATE      = 3842;
	
	public final static int LOAD_CUSTOM_META      = 3843;
	
	public final static int LOAD_FIXED_BASE      = 3844;	

	public ApplicationEvent(Container source, Workbook workbook, int type) {
		super(source);
		this.workbook = workbook;
		this.type = type;
	}

	public ApplicationEvent(AppContext source, Workbook workbook, int type) {
		super(source);
		this.workbook = workbook;
		this.type = type;
	}
	
	/**
	 * Takes the type first, unlike the two constructors above. It leaves doc null, so getDocument
	 * returns null for events built this way.
	 */
	public ApplicationEvent(int type,AppContext source, Workbook workbook,Worksheet sheet,String address) {
		super(source);
		this.workbook = workbook;
		this.type = type;
		this.worksheet = sheet;
		this.address=address;
	}


	/**
	 * Leaves worksheet and address null, so getWorksheet and getAddress return null for events
	 * built this way.
	 */
	public ApplicationEvent(int type,AppContext source, Workbook workbook,Document doc) {
		super(source);
		this.workbook = workbook;
		this.type = type;
		this.doc=doc;
	}

	/**
	 * 获取事件类型
	 */
	public int getType(){
		return type;
	}
	
	/**
	 * 获取发生事件的位置
	 */
	public String getAddress(){
		return this.address;
	}
	
	/**
	 * 获取发生事件的表格
	 */
	public Worksheet getWorksheet(){
		return this.worksheet;
	}
		
	/**
	 * 获取发生事件的文档
	 */
	public Document getDocument(){
		return this.doc;
	}
	
	
	
	public Workbook getWorkbook() {
		return this.workbook;
	}
	
	/**
	 * The flag starts false and is only stored here. Nothing in this class acts on it, so it
	 * matters only to code that reads isCancel after the listeners run.
	 */
	public void setCancel(boolean isCancel) {
		this.isCancel = isCancel;
	}
	
	public boolean isCancel() {
		return this.isCancel;
	}
}
