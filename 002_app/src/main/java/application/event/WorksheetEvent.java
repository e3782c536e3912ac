/*
 * Describes a worksheet-level event: the sheet, which is also the event source, its workbook, a
 * type code, an optional value and a cancel flag. The value is interpreted only when asked for.
 * getAddress and getRange turn a CellRange value into a Range on the same sheet, and getAddress
 * also passes a String value through.
 */
package application.event;

import application.workbooks.Workbook;
import application.workbooks.workbook.worksheets.Worksheet;
import application.workbooks.workbook.worksheets.worksheet.Range;

import emo.doors.CellRange;

import java.util.EventObject;

public class WorksheetEvent extends EventObject {
	
	/**
	 * 无任何事件触发
	 */
	public static final int NONE = 0x00000000;
	
	/**
	 * 表激活时触发
	 */
	public static final int ACTIVATE = 0X00000001;
	
	/**
	 * 表相关值改变时触发
	 */
	public static final int VALUE_CHANGED = 0x00000004;
	
	/**
	 * 表相关公式计算时触发
	 */
	public static final int CALCULATE = 0x00000008;
	
	
	/**
	 * 表双击时触发
	 */
	public static final int BEFORE_DOUBLE_CLICK = 0x00000010;
	
	/**
	 * 表右键单击时触发
	 */
	public static final int BEFORE_RIGHT_CLICK = 0x00000020;
	
	
	/**
	 * 表取消激活时触发
	 */
	public static final int DEACTIVATE = 0X00000002;

	/**
	 * 超级链接时触发
	 */
	public static final int FOLLOW_HYPER_LINK = 0X00000040;
	
	/**
	 * 选区改变时触发
	 */
	public static final int SELECTION_CHANGE = 0X00000080;

	
	
	/**
	 * Each constant besides NONE is a distinct single bit from 0x01 to 0x80, so codes can be
	 * tested with a mask as well as by equality.
	 */
	private int type;
	private Workbook book;
	private Worksheet sheet;
	private Object value;
	
	private boolean isCancel;
	
	/**
	 * 构造函数
	 */
	
	public WorksheetEvent(Worksheet sheet, Workbook book, int type) {
		super(sheet);
		
		this.book = book;
		this.sheet = sheet;
		this.type = type;
	}
	
	/**
	 * 构造函数
	 */
	public WorksheetEvent(Worksheet sheet, Workbook book, Object value, int type) {
		super(sheet);
		
		this.book = book;
		this.sheet = sheet;
		this.value = value;
		this.type = type;
	}
	
	/**
	 * 获取事件类型
	 */
	public int getType() {
		return type;
	}
	
	
	/**
	 * 获取触发事件的工作簿
	 */
	public Workbook getWorkbook() {
		return this.book;
	}
	
	
	
	/**
	 * A CellRange value is passed to the sheet's getRange by its start and end row and column, and
	 * the resulting Range supplies the address text. A String value is returned as is. Any other
	 * value, including null, yields null.
	 */
	public String getAddress() {
		String address = null;
		if((value != null) && (value instanceof CellRange)) {
			CellRange range = (CellRange)value;
			
			int srow = range.getStartRow();
			int scol = range.getStartColumn();
			
			int erow = range.getEndRow();
			int ecol = range.getEndColumn();
			address = sheet.getRange(srow, scol, erow, ecol).getAddress();
		} else 
		if(value instanceof String) {
			address = (String)value;
		}
		return address;
	}
	
	/**
	 * Only a CellRange value produces a Range, built the same way as in getAddress. A String
	 * value, which getAddress accepts, gives null here.
	 */
	public Range getRange() {
		Range range = null;
		if((value != null) && (value instanceof CellRange)) {
			CellRange range0 = (CellRange)value;
			
			int srow = range0.getStartRow();
			int scol = range0.getStartColumn();
			
			int erow = range0.getEndRow();
			int ecol = range0.getEndColumn();
			range = sheet.getRange(srow, scol, erow, ecol);
		}
		return range;
	}

	/**
	 * 设置是否取消事件
	 * @param isCancel
	 */
	public void setCancel(boolean isCancel) {
		this.isCancel = isCancel;
	}
	
	/**
	 * 判断事件是否已取消
	 */
	public boolean isCancel() {
		return this.isCancel;
	}
	
	public Worksheet getWorkSheet() {
		return this.sheet;
	}

	public Worksheet getWorksheet() {
		return this.sheet;
	}	
	
	public Object getValue() {
		return value;
	}
}
