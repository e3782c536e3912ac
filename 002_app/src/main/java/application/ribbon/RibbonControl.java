/*
 * Wraps one ribbon element and forwards visibility, text, enabled state, order, group membership
 * and execution to it. Script-supplied action and icon IDs pass through translateID, which maps 0
 * to 254 into the internal range starting at 32512. They are then registered with the command bars
 * or through this control's registerResource, and the ID that registration returns is stored on
 * the element. Key binding reuses the element's action ID, so an action must be set before
 * binding.
 */
package application.ribbon;

import application.IApplication;
import application.KeyBinding;
import application.KeyBindings;
import application.OfficeBaseImpl;
import application.exceptions.MacroRunException;
import application.resource.ErrorResource;

import office.ribbon.element.KeyBindingEntry;
import office.ribbon.element.RibbonElement;
import office.ribbon.element.RibbonElementList;

import java.io.File;

/**
 * 功能区控件
 */
public class RibbonControl extends OfficeBaseImpl {	
	/**
	 * Subclasses share this field and cast it to their specific element type. It is set once, in
	 * the constructor.
	 */
	protected RibbonElement mControl ;
	
	public RibbonControl(IApplication application, Object parent, RibbonElement control) {
		super(application, parent);
		this.mControl = control ;
	}

	public void setVisible(boolean visible) {
		this.mControl.setVisible(visible);
	}

	public boolean isVisible() {
		return this.mControl.isVisible();
	}

	public void setText(String text) {
		// A null text becomes an empty string, so this method never hands null to the element.
		if(text == null) text = "" ;
		this.mControl.setText(text);
	}

	public String getText() {
		return this.mControl.getText();
	}

	public void setEnabled(boolean enable) {
		this.mControl.setEnabled(enable);
	}

	public boolean isEnabled() {
		return this.mControl.isEnabled();
	}

	public int getID() {
		return this.mControl.getId();
	}
	
	/** 
	 * 向控件添加Action
	 */
	public void setAction(int ActionID) {
		// Negative IDs are ignored. This overload stores the ID as given, without the translation
		// and registration that the other two overloads perform.
		if(ActionID < 0) return ;
		this.mControl.setActionId(ActionID);
	}

	/** 
	 * 向控件添加指定Action
	 */
	public void setAction(int ActionID, javax.swing.Action action) {
		if(action == null) return ;
		ActionID = translateID(ActionID) ;
		// The ID is registered with the command bars as resource type 1. The element stores the ID
		// that registration returns, not the translated one.
		ActionID = this.getApplication().getCommandBars().registerResource(1, ActionID, action) ;
		this.mControl.setActionId(ActionID);
	}

	/** 
	 * 为控件添加用户自定义的 Action，ClassName 中包含自定义Action的完整类名
	 */
	public void setAction(int ActionID, String ClassName) throws ClassNotFoundException{
		// Loads the class only to confirm that it exists. A missing class throws
		// ClassNotFoundException before any ID is translated or registered.
		Class.forName(ClassName) ;
		ActionID = translateID(ActionID) ;
		ActionID = this.getApplication().getCommandBars().registerResource(1, ActionID, ClassName) ;
		this.mControl.setActionId(ActionID);
	}

	public int getActionID() {
		return this.mControl.getActionId();
	}

	/** 
	 * 设置控件图标，参数为图标文件路径，仅处理 JPG、PNG、GIF 类型
	 */
	public void setIcon(String path) {
		checkIcon(path) ;
		// The suffix test runs on the lowercased path, so "A.PNG" passes; the path is kept as
		// given. Files with other suffixes are silently skipped after checkIcon has already
		// confirmed they exist.
		String lower = path.toLowerCase() ;
		if (lower.endsWith("jpg") || lower.endsWith("png") || lower.endsWith("gif")) {
			this.mControl.setIcon(path);
		}
	}
	
	/**
	 * 注册自定义图标后，设置指定控件的图标
	 */
	public void setIcon(int iconID, String path) {
		checkIcon(path) ;
		iconID = translateID(iconID) ;
		String lower = path.toLowerCase() ;
		if (lower.endsWith("jpg") || lower.endsWith("png") || lower.endsWith("gif")) {
			// The translated ID here is either at least 32512 or -1, so registerResource leaves it
			// unchanged. An iconID of -1 passes translateID but is rejected there.
			iconID = this.registerResource(0, iconID, path) ;
			this.mControl.setIcon(new Integer(iconID));
		}
	}
	
	/**
	 * 按 ID 设置控件图标
	 */
	public void setIcon(int srcControlID) {
		this.mControl.setIcon(new Integer(srcControlID));
	}

	/** 删除控件*/
	public void delete() {
		this.mControl.delete();
	}

	public RibbonControls getControls() {
		RibbonElementList t = this.mControl.getControls();
		if (t != null) return new RibbonControls(this.getApplication(), this, t);
		return null;
	}

	public void setOrder(int order) {
		this.mControl.setOrder(order);
	}
	
	/**
	 * 为控件添加组关联
	 */
	public void setGroup(boolean isAdd) {
		if (isAdd) this.mControl.addToGroup();
		else this.mControl.removeFromGroup();
	}

	public KeyBinding[] getAllKeyBindings() {
		KeyBindingEntry[] list = this.mControl.getKeyBindings();
		// An element with no bindings yields an empty array rather than null.
		if (list == null)
			return new KeyBinding[0];
		KeyBinding[] ret = new KeyBinding[list.length];
		if (list != null) {
			for (int i = 0; i < list.length; i++) {
				ret[i] = new KeyBinding(this.getApplication(), this.getApplication().getKeyBindings(), list[i]);
			}
			return ret;
		}
		return ret;
	}

	public void binding(int keyCode, int keyModifies) {
		int ret = this.mControl.getActionId();
		// -1 means no action was set. 32767 is rejected as an action without an ID, one above the
		// 32766 ceiling that translateID allows.
		if (ret == -1)
			throw new MacroRunException(ErrorResource.ACTION_NEED);
		if (ret == 32767)
			throw new MacroRunException(ErrorResource.ACTION_ID_NEED);

		KeyBindings bindings = this.getApplication().getKeyBindings();
		KeyBinding binding = bindings.getKeyBinding(keyCode, keyModifies);

		// An existing binding for this key and modifiers is rebound instead of a second one being
		// added.
		if (binding == null) {
			binding = bindings.addKeyBinding(keyCode, keyModifies);
		}
		binding.rebinding(this.mControl.getActionId(), this.mControl.getId());
	}

	public void binding(KeyBinding binding) {
		this.binding(binding.getKeyCode(), binding.getKeyModifies());
	}

	public void execute() {
		try {
			this.mControl.execute();
		} catch (Exception e) {
		}
	}

	// 以下的方法暂不支持
	public void setShowText(boolean showLabel) {
	}

	public boolean isShowText() {
		return false;
	}

	public void setLarge(boolean isLarge) {
	}

	public boolean isLarge() {
		return false;
	}

	public int getType() {
		return this.mControl.getType();
	}

	/**
	 * 校验图标文件
	 */
	private void checkIcon(String path) {
		if (path == null || path.trim().equals(""))
			throw new MacroRunException(ErrorResource.PARAM_IS_NULL);
		File f = new File(path);
		if (f.exists()) return ;
		throw new MacroRunException(ErrorResource.FILE_NOT_EXSIT + path);
	}

	/**
	 * 将外部给的ActionID 和 IconID 转换成内部ID
	 */
	private int translateID(int i) {
		// Example: 5 becomes 32517, and 32600 and -1 pass unchanged. 300 or -2 throw the 0 ~ 254
		// message, and 40000 throws the upper-range message.
		if (i < 32512) {
			if (i >= 0 && i <= 254) {
				i += 32512;
			} else if (i != -1) {
				throw new MacroRunException(ErrorResource.PARAM_NEED + "0 ~ 254" + ErrorResource.IN_RANGE);
			}
		} else if (i > 32766) {
			throw new MacroRunException(ErrorResource.PARAM_NEED + "0x7F00 ~ 32766" + ErrorResource.IN_RANGE);
		}
		return i;
	}
	
	/**
	 * 注册资源
	 * @param emo_const       | 资源类型
	 * @param id              | 资源 ID 
	 * @param resource        | 资源对象
	 */
	public int registerResource(int emo_const, int id, Object resource){
		// Repeats translateID's mapping, except that -1 is also rejected. An ID that has already
		// been translated passes through unchanged.
		if (id < 32512) {
			if (id >= 0 && id <= 254) {
				id += 32512;
			} else {
				throw new MacroRunException(ErrorResource.PARAM_NEED + "0 ~ 254" + ErrorResource.IN_RANGE);
			}
		} else if (id > 32766) {
			throw new MacroRunException(ErrorResource.PARAM_NEED + "0x7F00 ~ 32766" + ErrorResource.IN_RANGE);
		}
		 
		// Types 0 and 1 pass the resource through unchanged. Type 9 unwraps a RibbonControl to its
		// element, so the element layer receives its own type. Any other type throws before
		// anything is registered.
		switch(emo_const) {
		case 0: 
		case 1: break ;
		case 9: {
			if (resource instanceof RibbonControl) {
				RibbonControl c = (RibbonControl)resource; 
				resource = c.mControl; 
			}
			break ;
		}
		default: 
			throw new MacroRunException(ErrorResource.CONSTANTS_NOT_EXSIT + emo_const);				
		}
		this.mControl.registerResource(emo_const, id, resource); 
		return id ; 
	}
}
