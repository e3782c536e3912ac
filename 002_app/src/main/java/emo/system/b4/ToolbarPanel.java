package emo.system.b4;

import app.ui.FontConstants;
import app.ui.GraphicsUtil;
import app.ui.LayoutPanel;
import app.ui.PopupMenuPane;
import app.ui.ToolButton;
import app.ui.ToolbarTheme;

import emo.ebeans.data.BeanFactory;
import emo.ebeans.data.DataValue;
import emo.ebeans.data.ItemDescriptor;
import emo.system.AppContext;
import emo.system.AppRegistry;
import emo.system.Application;
import emo.system.CommandTarget;
import emo.system.MainFrame;
import emo.system.ResourceContext;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * 工具条面板。
 */

public class ToolbarPanel extends LayoutPanel implements ActionListener, CommandTarget
{
	// 文档模型
	public ReportModel model;

	// 当前应用
	protected Application currentApp;

	// 为真时不显示展开面板
	protected boolean expanded;

	// 展开面板
	protected ExtraPanel extraPanel;

	// 当前APPID
	protected int activeId = -1;

	// 当前页码
	protected int pageIndex;

	// 应用附加标识
	protected int flags;

	// 主框架（保留原始对象，当需要显示时再转为图标）
	private Object frameRef;

	// 上下文
	private AppContext context;

	// 页切换组合框
	private PageCombo pageCombo;

	// 顶部按钮
	private ToolButton leftButton, middleButton, rightButton;

	// 当前显示项
	private ItemDescriptor currentItem;

	// 文档标题文本
	private String title;

	// 标题区宽度
	private int titleWidth;

	// 工具条项面板
	private ItemBar itemList;

	// 工具按钮
	private ToolButton pinButton, menuButton, helpButton;

	// 扩展按钮
	private ToolButton extraButtonA, extraButtonB, extraButtonC;

	// 按钮弹下
	private boolean pressed;

	// 只读模式
	private boolean readonly;

	// 状态文本
	private String text;

	// 状态文本宽度
	private int textWidth;

	// 显示用状态文本
	private Object textCache;

	// 状态文本位置
	private int textX;

	// 按下位置
	private int pressedArea;

	// 尺寸命令
	private ColorScheme sizeCommand;

	// 只读模式命令
	private ColorScheme readonlyCommand;

	// 菜单命令
	private ColorScheme menuCommand;

	// 填充色
	private static Color backgroundColor;

	// 边框色
	private static Color borderColor;

	// 边框高亮色
	private static Color highlightColor;

	// 待更新标记
	private int pendingFlags;

	/**
	 * 初始化一个工具条面板。
	 * @param ctx 当前上下文。
	 */
	public ToolbarPanel(AppContext ctx)
	{
		context = ctx;

		ToolButton.sharedBuffer = ImageBuffer.create(0, 0);
		ToolbarTheme.setActive(true);

		ResourceContext rc = ctx.resources;
		model = new ReportModel(ctx, this, rc);

		// 页切换
		pageCombo = new PageCombo(ctx, this, false);
		add(pageCombo);

		// 允许鼠标事件传入容器
		enableEvents(16 << 32 | 32 << 32);

		// 使能引用
		putClientProperty(".", this);

		sizeCommand = new ColorScheme(ctx, this, 4096);
		readonlyCommand = new ColorScheme(ctx, this, 4097);
		menuCommand = new ColorScheme(ctx, this, 4098);

		ctx.options.setOption(800, 1);
	}

	/**
	 * 构建面板内部的按钮。
	 * @return 返回当前面板自身。
	 */
	@Override public JComponent build()
	{
		// 防止重复构建
		if (menuButton != null)  return this;

		// 读取保存的状态
		if (context.options.get(0, 3, 20) != null)
		{
			expanded = true;
			sizeCommand.setState(1, -1);
		}

		// 主框架动态图标
		Frame frame = context.frame;
		if (frame instanceof MainFrame)
		{
			leftButton = createButton(4101, 1, this);
			readonly = true;
			middleButton = createButton(4102, 1, this);
			rightButton = createButton(4103, 1, this);
			frameRef = frame;
		}

		if ((AppContext.features & 0x100000) == 0)
		{
			pinButton = createButton(1427, 1, this);
		}
		menuButton = createButton(4108, 1, this);

		helpButton = createButton(4107, 1, this);

		// 工具条项面板
		itemList = new ItemBar(context, this);
		add(itemList);

		setExpanded(this.expanded, false);

		return this;
	}

	/**
	 * 查询指定类型的数据。
	 * @param dataType 数据类型。
	 * @param index 索引。
	 * @param id 数据ID。
	 */
	@Override public Object queryData(int dataType, int index, int id)
	{
		return model.query(dataType, index, id);
	}

	/**
	 * 处理指定的命令。
	 * @param cmd 命令代码。
	 * @param param 命令参数。
	 * @param data 附加数据。
	 */
	@Override public Object handleCommand(int cmd, int param, Object data)
	{
		switch ((byte)cmd)
		{
		case 0: // 设置文本
			if (!data.equals(text))
			{
				text = (String)data;
				textWidth = GraphicsUtil.stringWidth(text, FontConstants.defaultFont, 0, 0);
				revalidate();
				repaint();
			}
			break;
		case 1: // 只读状态
			if ((param & 1) == 0)
			{
				boolean ro = (param & 6) != 0;
				if (ro != readonly)
				{
					readonly = ro;
					readonlyCommand.setState(ro ? 0 : 1, -1);
				}
			}
			break;
		case 2: // 扩展按钮
			if (param == 0)
			{
				if (extraButtonA != null)
				{
					remove(extraButtonA);
					extraButtonA = null;
					remove(extraButtonB);
					extraButtonB = null;
					remove(extraButtonC);
					extraButtonC = null;
					revalidate();
				}
			}
			else if (extraButtonA == null)
			{
				extraButtonA = createButton(4104, 1, this);
				extraButtonB = createButton(4105, 1, this);
				extraButtonC = createButton(4106, 1, this);
				revalidate();
			}
			break;
		case 3: // 改变应用
			int index = context.getView().index;
			if (activeId != param || pageIndex != index)
			{
				pendingFlags = 0;
				activeId = param;

				pageIndex = index;
				flags = param < 3 ? 0 :
					0x4000|((Integer)AppRegistry.query(null, param, 3, null)).intValue();

				Application app = context.getApplications().getApplication(null, param);
				Object obj = app.getApplicationInfo(4186, null);
				currentApp = obj != null ? (Application)obj : app;

				model.putItem(-1, -1, null);
				applyUpdate(param, -1);
			}
			break;
		case 4: // 项面板设置
			itemList.setMode(param);
			break;
		case 5: // 销毁工具条
			ToolButton.sharedBuffer = null;
			context.options.setOption(800, 0);
			ToolbarTheme.setActive(false);
			GraphicsUtil.dispose(this);
			break;
		case 6: // 扩展功能
			String className = null;
			if (data instanceof DataValue)
			{
				DataValue value = (DataValue)data;
				if ((value.type & 0x1f) == 23)
				{
					int op = value.getInt('\u0004');
					switch (op)
					{
					case 1:
						className = "emo.system.b4.j";
						break;
					}
					if (className != null)
					{
						try	{
							Class cls = Class.forName(className);
							return BeanFactory.create(cls, DataValue.class, value, null, true);
						} catch(Throwable th) {}
					}
				}
			}
			break;
		case 7: // 当前应用
			return currentApp;
		case 8: // 获取命令
			if (param == 4097)
			{
				return readonlyCommand;
			}
			if (param == 4098)
			{
				return menuCommand;
			}
			if (param == 4096)
			{
				return sizeCommand;
			}
			break;
		case 9: // 获取菜单内容
			if (param == 4111)
			{
				return context.resources.getMenuData(-2, -1);
			}
			break;
		case 10: // 绘制背景
			int ix = readonly ? 0 : 6; // 是否无边框
			if (data == null) // 重绘
			{
				if (ix > 0)
				{
					context.resizePanel.repaint(0, 1, getWidth(), 3);
				}
				return null;
			}
			int width = (char)param;
			int height = param >> 16;

			Graphics g = (Graphics)data;

			if (ix > 0)
			{
				if (borderColor == null)
				{
					borderColor = new Color(0xff24292f);
					highlightColor = new Color(0xffb6babf);
				}
				g.setColor(borderColor);
				g.drawRect(0, 0, width-1, height-1);
				ix = 1;
				width -= 2;
				height -= 2;
			}

			Color cc = backgroundColor;
			if (cc == null) cc = new Color(0xfffefefe);

			int hh = context.isCompact() ? 22 : 49;
			GraphicsUtil.fillGradient(g, ix, ix, width, hh+(ix == 0 ? 0 : 4), ToolbarTheme.gradient, cc);

			if (ix > 0)
			{
				g.setColor(cc);
				hh += 4;
				height = height-(hh-ix);
				g.fillRect(1, hh, 4, height);
				g.fillRect(4, hh+height-4, width-4, 4);
				g.fillRect(width-3, hh, 4, height);
				g.setColor(highlightColor);
				g.drawLine(5, hh, 5, hh+height-5);
				g.drawLine(width-4, hh, width-4, hh+height-5);
				g.drawLine(5, hh+height-5, width-5, hh+height-5);

				ItemTab[] list = itemList.items;
				int right = getWidth()-60;
				int count = list != null ? list.length : 0;
				for (int i=0; i<count; i++)
				{
					list[i].paint(g, titleWidth+6, right, 3);
				}
			}
			break;
		case 11: // 累加待更新标记
			pendingFlags |= param;
			revalidate();
			break;
		case 12: // 获取项
			return model.getItem(activeId, param);
		case 13: // 提交项
			model.putItem(activeId, param, data);
			break;
		case 14: // 查找项
			return data instanceof ItemDescriptor ?
				itemList.find((ItemDescriptor)data) : null;
		case 15: // 更新组
			if (model.updateSet(data, param))
			{
				if (currentApp != null)
				{
					pendingFlags |= 2;
					revalidate();
				}
			}
			break;
		}
		return null;
	}

	/**
	 * 根据指定的菜单内容创建按钮。
	 * @param menuId 菜单项标识。
	 * @param menuObject 菜单项对象。
	 * @param l 放置按钮的容器。
	 */
	private ToolButton createButton(int menuId, int menuObject, Container l)
	{
		ResourceContext rc = context.resources;

		Object data = rc.getMenuData(menuId, 0);
		if (data instanceof DataValue)
		{
			data = ((DataValue)data).createComponent(rc, null,
				menuObject | 0x200, 0);
			if (data instanceof ToolButton)
			{
				ToolButton b = (ToolButton)data;
				if (l != null) l.add(b);
				return b;
			}
		}
		return null;
	}

	/**
	 * 获得面板的首选尺寸。
	 */
	@Override
	public Dimension getPreferredSize()
	{
		return new Dimension(0, context.isCompact() ? 22 :
			expanded ? 49 : 149);
	}

	/**
	 * 绘制面板。
	 * @param g 当前图形。
	 */
	@Override
	public void paintComponent(Graphics g)
	{
		boolean simple = context.isCompact();

		// 图标
		Object icon = frameRef;
		if (icon instanceof Frame)
		{
			icon = ((Frame)icon).getIconImage();
			if (icon != null)
			{
				try	{
					Image image = (Image)icon;
					boolean b = image.getWidth(this) > 16 ||
						image.getHeight(this) > 16;
					if (b)
						icon = image.getScaledInstance(16, 16, Image.SCALE_SMOOTH);
				} catch(Throwable th) {}
			}
			frameRef = icon;
		}
		if (icon != null)
		{
			Image image = (Image)icon;
			g.drawImage(image, (20-image.getWidth(this))/2,
				(20-image.getHeight(this))/2, this);
		}

		// 状态文本
		if (text != null)
		{
			GraphicsUtil.drawText(g, textCache, textX, 6, FontConstants.defaultFont, 0);
		}

		// 标题文本
		if (!simple && titleWidth > 0)
		{
			ImageBuffer ib = ImageBuffer.create(titleWidth, 25);
			int bg = activeId == 0 ? 0xff46821c :
				activeId == 1 ? 0xff1f49a1 :
				activeId == 2 ? 0xffcc2c12 : 0xffbf2333;
			ib.fillShape(2, 1, titleWidth-6, 24, bg, 0, 0);
			ib.drawOutline(0, 0, titleWidth-2, 25, bg, false);
			ib.paintTo(g, 0, 24);
			g.setColor(Color.white);
			GraphicsUtil.drawText(g, title, 18, 30, FontConstants.defaultFont, 0);
		}

		// 项按钮
		ItemTab[] list = simple ? null : itemList.items;
		int right = getWidth()-66;
		int count = list != null ? list.length : 0;
		for (int i=0; i<count; i++)
		{
			list[i].paint(g, titleWidth, right, 24);
		}
	}

	/**
	 * 更新面板。
	 * @param newId 新项标识；
	 * @param flags 变更标记：1 - 标题；4 - 项按钮；2 - 页切换。
	 */
	private void applyUpdate(int newId, int flags)
	{
		// 标题
		if ((flags & 1) != 0)
		{
			Object obj = model.getItem(newId, 0);

			titleWidth = 0;
			currentItem = null;

			if (obj instanceof ItemDescriptor)
			{
				currentItem = (ItemDescriptor)obj;
				if (currentItem.resolve(context.resources, 16) == obj)
				{
					title = GraphicsUtil.clipText(currentItem.getValue(0), 7);
					titleWidth = GraphicsUtil.stringWidth(title, FontConstants.defaultFont, -1, 0) + 20 + 16;
				}
			}
		}

		// 项按钮
		if ((flags & 4) != 0)
		{
			itemList.load(newId < 3 ? newId : (newId >> 16) - 16384);
		}

		// 页切换
		if ((flags & 2) != 0)
		{
			pageCombo.update(newId);
		}
	}

	/**
	 * 布局按钮，在面板绘制之前。
	 */
	@Override public void doLayout()
	{
		// 待更新处理
		int pending = pendingFlags;
		if (pending != 0)
		{
			pendingFlags = 0;
			applyUpdate(activeId, pending);
		}

		boolean simple = context.isCompact();

		// 固定按钮
		int x = getWidth();
		int y = 26;
		if (extraButtonA != null) // 扩展按钮
		{
			extraButtonC.setBounds(x-=20, y, 20, 20);
			extraButtonB.setBounds(x-=20, y, 20, 20);
			extraButtonA.setBounds(x-=20, y, 20, 20);
		}
		if (helpButton != null)
		{
			helpButton.setBounds(x-=20, y, 20, 20);
		}
		menuButton.setBounds(x-=20, y, 20, 20);
		if (pinButton != null)
		{
			pinButton.setBounds(x-=20, y, 20, 20);
		}
		itemList.setBounds(titleWidth, 24,
			itemList.fitWidth(x-titleWidth), 25);
		if (extraPanel != null)
		{
			extraPanel.setBounds(0, 49, getWidth(), 100);
		}

		// 按钮
		x = getWidth();
		if (leftButton != null)
		{
			rightButton.setBounds(x-=22, 0, 22, 22);
			middleButton.setBounds(x-=22, 0, 22, 22);
			leftButton.setBounds(x-=22, 0, 22, 22);
		}

		// 项按钮范围
		ItemTab[] list = simple ? null : itemList.items;
		int buttonLeft = 0;
		int buttonWidth = 0;

		if (list != null)
		{
			buttonLeft = list[0].left;
			ItemTab last = list[list.length-1];
			buttonWidth = last.left+last.width-buttonLeft;

			buttonLeft += titleWidth;
		}

		int offset = leftButton != null ? 20 : 0;

		// 布局页切换按钮
		int boundWidth = buttonLeft == 0 ? x : (x < buttonLeft ? x : buttonLeft);
		int tempWidth = boundWidth-(offset+2);
		y = simple ? 0 : pageCombo.measure(tempWidth);

		int textw = textWidth;
		textCache = text;
		int textLeft = 0;
		if (simple)
		{
			textLeft = offset;
		}
		else if (textWidth > 0 && textWidth+y > tempWidth)
		{
			int space = tempWidth - y; // 两端空余的宽度
			int left;
			int width = buttonLeft > 0 ? x - (buttonLeft+buttonWidth) : 0;
			if (width > 75 && width > space)
			{
				// 居中
				left = width;
			}
			else
			{
				width = 0;
				// 不得小于 75
				if (space < 75) space = 75;
				y = pageCombo.measure(tempWidth-space);
				left = tempWidth - y;
			}
			if (left < textw)
			{
				Object[] status = new Object[1];
				status[0] = text;
				textw = (short)GraphicsUtil.fitText(status,
					FontConstants.defaultFont, left, 1024);
				textCache = status[0];
			}
			if (width > 0)
			{
				textLeft = buttonLeft+buttonWidth+(width-textw)/2;
			}
		}
		else if (buttonLeft == 0 && offset+y+textw/2+2 <= getWidth()/2)
		{
			textLeft = (getWidth()-textw)/2;
		}
		textX = textLeft != 0 ? textLeft : offset+(tempWidth+y-textw)/2+2;

		pageCombo.setBounds(offset, 0, y, 22);
	}

	/**
	 * 处理鼠标事件。
	 * @param e 当前事件。
	 */
	@Override protected void processMouseEvent(MouseEvent e)
	{
		int id = e.getID();

		switch (id)
		{
		case MouseEvent.MOUSE_PRESSED:
			pressedArea = hitTest(e);
			if (GraphicsUtil.isLeftButton(e))
			{
				if (pressedArea >= 0)
				{
					forwardMouse(-1, null);
					if (pressedArea == 0) // 菜单
					{
						if (e.getClickCount() == 2)
							rightButton.click(
								null, 0, -1);
						else if (!pressed)
							showMenu(0, 0, true);
					}
					else if (pressedArea == 1)
					{
						if (!pressed)
						{
							PopupMenuPane pane = new PopupMenuPane(this, 0,
								24, 0x19|(titleWidth<<16),
								3085);
							pane.tag = 1;
							pane.setListener(this);
							pane.style |= 0x1800;
							pane.flags |= 0x40000000;
							pane.setItems(DataValue.createList(currentItem.getChildren(), context.resources, -1, 16898));
							pane.popup(null, 0, 0);
						}
					}
					pressed = false;
					break;
				}
				else if (e.getClickCount() == 2 && leftButton != null)
				{
					forwardMouse(-1, null);
					middleButton.click(null, 0, -1);
					break;
				}
				else
				{
					forwardMouse(-2, e);
				}
			}
			break;
		case MouseEvent.MOUSE_RELEASED:
			forwardMouse(-1, null);
			if (pressedArea >= 0x1000 && hitTest(e) == pressedArea)
			{
				itemList.activate(pressedArea);
				break;
			}
			else if (leftButton != null && GraphicsUtil.isPopupTrigger(e))
			{
				if (hitTest(e) > 0) break;
				showMenu(e.getX(), e.getY(), false);
			}
			break;
		}
		super.processMouseEvent(e);
	}

	/**
	 * 拖动时传递鼠标事件。
	 */
	@Override protected void processMouseMotionEvent(MouseEvent e)
	{
		if (e.getID() == MouseEvent.MOUSE_DRAGGED)
		{
			forwardMouse(-1, e);
		}
		super.processMouseMotionEvent(e);
	}

	/**
	 * 传递鼠标事件。
	 */
	private void forwardMouse(int type, MouseEvent e)
	{
		if (leftButton != null)
		{
			((MainFrame)context.frame).dispatchMouse(type, e);
		}
	}

	/**
	 * 处理按钮弹下和弹出。
	 * @param e 当前事件。
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();

		if (source instanceof MouseEvent)
		{

		}
		else if (source instanceof Object[])
		{
			Object[] data = (Object[])source;
			if (data[2] == this && GraphicsUtil.isLeftButton((MouseEvent)data[1]))
			{
				int tag = ((PopupMenuPane)data[0]).tag;
				pressed = hitTest((MouseEvent)data[1]) == tag;
			}
		}
	}

	/**
	 * 测试给定的坐标落在哪个区。
	 * @param e 当前事件。
	 * @return 返回区标识：-1 - 无；0 - 图标；1 - 标题；
	 * &gt;=4096 - 项标识。
	 */
	private int hitTest(MouseEvent e)
	{
		int x = e.getX(), y = e.getY();
		if (x < 20 && y < 20 && leftButton != null) return 0;
		if (context.isCompact()) return -1;
		if (x >= 0 && x < titleWidth && y >= 24 && y < 49) return 1;
		if (y < 24)
		{
			ItemTab[] list = itemList.items;
			int count = list != null ? list.length : 0;
			for (int i=0; i<count; i++)
			{
				ItemTab b = list[i];
				int dx = x - titleWidth - b.left;
				if (dx < 0) break;
				if (dx < b.width)
					return 0x1000|i;
			}
		}
		return -1;
	}

	/**
	 * 设置展开状态。
	 * @param b 为真时不显示展开面板。
	 * @param f 是否反转当前状态。
	 */
	public void setExpanded(boolean b, boolean f)
	{
		if (f) b = !expanded;

		if (expanded != b)
		{
			expanded = b;
			sizeCommand.setState(b ? 1 : 0, -1);
			context.options.put(0, 3,
				20, b ? Boolean.TRUE : null);
		}

		if (b)
		{
			if (extraPanel != null)
			{
				ExtraPanel panel = extraPanel;
				extraPanel = null;
				remove(panel);
				GraphicsUtil.dispose(panel);
				revalidate();
			}
		}
		else
		{
			extraPanel = new ExtraPanel(context, this, itemList);
			add(extraPanel);
			if (activeId >= 0)
			{
				itemList.activate(-1);
				revalidate();
			}
		}
	}

	/**
	 * 显示二级菜单。
	 * @param x 菜单坐标。
	 * @param y 菜单坐标。
	 */
	private void showMenu(int x, int y, boolean split)
	{
		PopupMenuPane pane = new PopupMenuPane(this, x, y,
			split ? 20 : 0,
			split ? 3085 : 0);
		if (split)
		{
			pane.setListener(this);
			pane.style |= 0x1000;
		}
		pane.flags |= 0x40000000;

		ToolButton b = createButton(4098, 2, pane);
		if (!readonly) b.setEnabled(false);
		b = createButton(4097, 2, pane);
		b = createButton(4099, 2, pane);
		if (readonly) b.setEnabled(false);
		pane.appendSeparator();
		b = createButton(4100, 2, pane);

		pane.popup(null, 0, 0);
	}
}
