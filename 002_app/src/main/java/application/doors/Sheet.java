/*
 * Wraps the cell table held by the application context so callers can append, overwrite and read
 * whole rows as object arrays. Each call to getActiveAuxSheet builds a new wrapper bound to that
 * table when it is constructed.
 */
package application.doors;

import emo.doors.AttributeRef;
import emo.doors.DefaultDataObject;
import emo.interfaces.plugin.DataObject;
import emo.system.AppContext;

public class Sheet {
	private AttributeRef auxSheet;
	private Sheet(){
		auxSheet = AppContext.getInstance(null).table.getCells();
	}
	
	public static Sheet getActiveAuxSheet(){
		return new Sheet();
	}
	
	public int setRowObject(Object[] values){
		return auxSheet.appendRowObject(values);
	}
	
	public void setRowObject(int row, Object[] values){
		auxSheet.setRowObject(row, values);
	}
	
	public Object[] getRowObject(int row){
		return auxSheet.getRowObject(row);
	}
	
	public DataObject createDataObject(){
		return new DefaultDataObject();
	}
}
