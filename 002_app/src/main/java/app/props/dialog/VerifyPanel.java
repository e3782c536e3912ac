package app.props.dialog;

import office.common.Units;
import office.document.model.Document2;
import office.document.view.ReportUtil;
import office.model.layout.node.LayoutNode;
import office.model.layout.node.LayoutPoint;
import core.graphics.shape.model.ShapeElement;
import core.graphics.shape.model.ShapeModel;
import office.text.control.AlControl;
import office.text.util.TextHelper;
import office.text.view.BreakNode;
import office.text.view.ColumnNode;
import office.text.view.LayoutUtil;
import office.text.view.LineNode;
import office.text.view.PageNode;
import office.text.view.RootView;

import emo.system.AppContext;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 用于结果验证的面板类
 *		该类提供了若干接口来获取模型中的相关数据
 */
public class VerifyPanel extends JPanel implements ChangeListener{
	// 相关类对象
	// 文档对象
	Document2 sheet;
	// 模型对象
	ShapeModel context;
	// 视图类
	ReportUtil view;
	// 分布视图
	RootView table;
	// 根结点
	LayoutNode rootNode;

	// 控件部分
	// 用于输入页面索引号的微调器
	JSpinner pageSpinner;
	// 用于输入列索引号的微调器
	JSpinner columnSpinner;
	// 用于输入脚注索引号的微调器
	JSpinner footnoteSpinner;
	// 用于输入尾注索引号的微调器
	JSpinner tailnoteSpinner;
	// 用于输入段落区域类型的微调器
	JSpinner areaSpinner;
	// 用于输入段落索引号的微调器
	JSpinner segmentSpinner;
	// 用于输入行索引的微调器
	JSpinner lineSpinner;
	// 用于输入leaf索引的微调器
	JSpinner leafSpinner;
	// 用于输入行内字符索引的微调器
	JSpinner charSpinner;
	// 用于输入x坐标点（相对页面）的微调器
	JSpinner xSpinner;
	// 用于输入y坐标点（相对页面）的微调器
	JSpinner ySpinner;
	// 用于输入offset值的微调器
	JSpinner offsetSpinner;

	// 微调器数据模型
	// 页面索引号
	SpinnerNumberModel pageModel;
	// 列索引号
	SpinnerNumberModel columnModel;
	// 脚注索引号
	SpinnerNumberModel footnoteModel;
	// 尾注索引号
	SpinnerNumberModel tailnoteModel;
	// 段落区域索引号
	SpinnerNumberModel areaModel;
	// 段落索引号
	SpinnerNumberModel segmentModel;
	// 行索引号
	SpinnerNumberModel lineModel;
	// leaf索引号
	SpinnerNumberModel leafModel;
	// 字符索引号
	SpinnerNumberModel charModel;
	// x坐标点
	SpinnerNumberModel xModel;
	// y坐标点
	SpinnerNumberModel yModel;
	// offset值
	SpinnerNumberModel offsetModel;

	// 相关成员变量
	// 页面索引号
	int pageIndex;
	// 列索引号
	int columnIndex;
	// 脚注索引号
	int footnoteIndex;
	// 尾注索引号
	int tailnoteIndex;
	// 段落索引号
	int segmentIndex;
	// 段落区域类型索引号
	int areaIndex;
	// 行索引号
	int lineIndex;
	// leaf索引号
	int leafIndex;
	// 行内字符索引号
	int charIndex;
	// x坐标点
	float offsetX;
	// y坐标点
	float offsetY;
	// 相对全文的偏移值
	long offset;

	/**
	 * 构造函数
	 * 建立界面布局，获取相关对象以便获取相关数据
	 * @param appContext 应用程序的上下文类对象
	 */
	public VerifyPanel(AppContext appContext){
		buildLayout();
		AlControl display = (AlControl)appContext.getActiveControl();
		sheet = display.getDocument();
		context = sheet.getModel();
		view = sheet.getEditor().getView();
		table = (RootView)view.getRootView();
		rootNode = table.getFirstChild();
	}

	/**
	 * 面板被移除时，释放相关对象
	 */
	@Override
	public void removeNotify(){
		super.removeNotify();
		// 窗口再次释放时（如其所属主窗口关闭），已释放过的对象不再释放
		if(pageSpinner == null){
			return;
		}
		// 释放文档对象
		sheet = null;
		// 释放模型对象
		context = null;
		// 释放视图类对象
		view = null;
		// 释放分布视图类对象
		table = null;
		// 释放根结点对象
		rootNode = null;

		// 去除并释放页面索引微调器
		pageSpinner.removeChangeListener(this);
		pageSpinner = null;
		pageModel = null;
		// 去除并释放列索引微调器
		columnSpinner.removeChangeListener(this);
		columnSpinner = null;
		columnModel = null;
		// 去除并释放脚注索引微调器
		footnoteSpinner.removeChangeListener(this);
		footnoteSpinner = null;
		footnoteModel = null;
		// 去除并释放尾注索引微调器
		tailnoteSpinner.removeChangeListener(this);
		tailnoteSpinner = null;
		tailnoteModel = null;
		// 去除并释放段落区域索引微调器
		areaSpinner.removeChangeListener(this);
		areaSpinner = null;
		areaModel = null;
		// 去除并释放段落索引微调器
		segmentSpinner.removeChangeListener(this);
		segmentSpinner = null;
		segmentModel = null;
		// 去除并释放行索引微调器
		lineSpinner.removeChangeListener(this);
		lineSpinner = null;
		lineModel = null;
		// 去除并释放leaf索引微调器
		leafSpinner.removeChangeListener(this);
		leafSpinner = null;
		leafModel = null;
		// 去除并释放字符索引微调器
		charSpinner.removeChangeListener(this);
		charSpinner = null;
		charModel = null;
		// 去除并释放x坐标点微调器
		xSpinner.removeChangeListener(this);
		xSpinner = null;
		xModel = null;
		// 去除并释放y坐标点微调器
		ySpinner.removeChangeListener(this);
		ySpinner = null;
		yModel = null;
		// 去除并释放offset值微调器
		offsetSpinner.removeChangeListener(this);
		offsetSpinner = null;
		offsetModel = null;
	}

	/**
	 * 建立面板布局
	 * 包括构建文本标签以及相关微调器
	 */
	private void buildLayout(){
		// 使用绝对布局建立面板布局
		setLayout(null);
		// 设置面板颜色为浅灰
		setBackground(Color.lightGray);
		// 设置面板的行高为19像素
		int h = 19;
		// 文本标签所占的宽度为300像素
		int w = 300;
		// 微调器所占的宽度为100像素
		int buttonWidth = 100;
		// 起始Y坐标
		int y = 0;
		// 起始X坐标
		int x = 0;

		// 从上到下构建布局
		// 文本标签1
		JLabel label1 = new JLabel("需要验证的内容");
		// 文本标签2
		JLabel labelText2 = new JLabel("索引号");
		// 添加行1
		add(label1);
		add(labelText2);
		label1.setBounds(x, y, w, h);
		labelText2.setBounds(w, y, buttonWidth, h);
		// 同步y坐标
		y += h;

		// 行2
		JLabel label21 = new JLabel("需要验证的页面索引号");
		pageSpinner = new JSpinner();
		pageModel = new SpinnerNumberModel(1, 1, Integer.MAX_VALUE, 1);
		// 设置微调器的模型类对象
		pageSpinner.setModel(pageModel);
		// 添加行2
		add(label21);
		add(pageSpinner);
		label21.setBounds(x, y, w, h);
		pageSpinner.setBounds(w, y, buttonWidth, h);
		// 同步y坐标
		y += h;

		// 行3
		JLabel label31 = new JLabel("需要验证的页面中的列索引号");
		columnSpinner = new JSpinner();
		columnModel = new SpinnerNumberModel(1, 1, Integer.MAX_VALUE, 1);
		// 设置微调器的模型类对象
		columnSpinner.setModel(columnModel);
		// 添加行3
		add(label31);
		add(columnSpinner);
		label31.setBounds(x, y, w, h);
		columnSpinner.setBounds(w, y, buttonWidth, h);
		// 同步y坐标
		y += h;

		// 行4
		JLabel label41 = new JLabel("需要验证的列中的脚注索引号");
		footnoteSpinner = new JSpinner();
		footnoteModel = new SpinnerNumberModel(1, 1, Integer.MAX_VALUE, 1);
		// 设置微调器的模型类对象
		footnoteSpinner.setModel(footnoteModel);
		// 添加行4
		add(label41);
		add(footnoteSpinner);
		label41.setBounds(x, y, w, h);
		footnoteSpinner.setBounds(w, y, buttonWidth, h);
		// 同步y坐标
		y += h;

		// 行5
		JLabel label51 = new JLabel("需要验证的列中的尾注索引号");
		tailnoteSpinner = new JSpinner();
		tailnoteModel = new SpinnerNumberModel(1, 1, Integer.MAX_VALUE, 1);
		// 设置微调器的模型类对象
		tailnoteSpinner.setModel(tailnoteModel);
		// 添加行5
		add(label51);
		add(tailnoteSpinner);
		label51.setBounds(x, y, w, h);
		tailnoteSpinner.setBounds(w, y, buttonWidth, h);
		// 同步y坐标
		y += h;

		// 行6
		JLabel label6 = new JLabel("要验证的段落区域:1正文,2脚注,3尾注,4页眉,5页脚");
		areaSpinner = new JSpinner();
		areaModel = new SpinnerNumberModel(1,1,5,1);
		// 设置微调器的模型类对象
		areaSpinner.setModel(areaModel);
		// 添加行6
		add(label6);
		add(areaSpinner);
		label6.setBounds(x, y, w, h);
		areaSpinner.setBounds(w, y, buttonWidth, h);
		// 同步y坐标
		y += h;

		// 行7
		JLabel label61 = new JLabel("需要验证的段落索引号");
		segmentSpinner = new JSpinner();
		segmentModel = new SpinnerNumberModel(1, 1, Integer.MAX_VALUE, 1);
		// 设置微调器的模型类对象
		segmentSpinner.setModel(segmentModel);
		// 添加行7
		add(label61);
		add(segmentSpinner);
		label61.setBounds(x, y, w, h);
		segmentSpinner.setBounds(w, y, buttonWidth, h);
		// 同步y坐标
		y += h;

		// 行8
		JLabel label71 = new JLabel("需要验证的段落中的行索引号");
		lineSpinner = new JSpinner();
		lineModel = new SpinnerNumberModel(1, 1, Integer.MAX_VALUE, 1);
		// 设置微调器的模型类对象
		lineSpinner.setModel(lineModel);
		// 添加行8
		add(label71);
		add(lineSpinner);
		label71.setBounds(x, y, w, h);
		lineSpinner.setBounds(w, y, buttonWidth, h);
		// 同步y坐标
		y += h;

		// 行9
		JLabel label81 = new JLabel("需要验证的行中的leaf索引号");
		leafSpinner = new JSpinner();
		leafModel = new SpinnerNumberModel(1, 1, Integer.MAX_VALUE, 1);
		// 设置微调器的模型类对象
		leafSpinner.setModel(leafModel);
		// 添加行9
		add(label81);
		add(leafSpinner);
		label81.setBounds(x, y, w, h);
		leafSpinner.setBounds(w, y, buttonWidth, h);
		// 同步y坐标
		y += h;

		// 行10
		JLabel label91 = new JLabel("需要验证的行中的字符的索引号");
		charSpinner = new JSpinner();
		charModel = new SpinnerNumberModel(1, 1, Integer.MAX_VALUE, 1);
		// 设置微调器的模型类对象
		charSpinner.setModel(charModel);
		// 添加行10
		add(label91);
		add(charSpinner);
		label91.setBounds(x, y, w, h);
		charSpinner.setBounds(w, y, buttonWidth, h);
		// 同步y坐标
		y += h;

		// 行11
		JLabel label101 = new JLabel("需要验证的x坐标点(相对页面)：磅");
		xSpinner = new JSpinner();
		xModel = new SpinnerNumberModel(0.0d, Integer.MIN_VALUE, Integer.MAX_VALUE, 0.05d);
		// 设置微调器的模型类对象
		xSpinner.setModel(xModel);
		// 添加行11
		add(label101);
		add(xSpinner);
		label101.setBounds(x, y, w, h);
		xSpinner.setBounds(w, y, buttonWidth, h);
		// 同步y坐标
		y += h;

		// 行12
		JLabel label111 = new JLabel("需要验证的y坐标点(相对页面)：磅");
		ySpinner = new JSpinner();
		yModel = new SpinnerNumberModel(0.0d, Integer.MIN_VALUE, Integer.MAX_VALUE, 0.05d);
		// 设置微调器的模型类对象
		ySpinner.setModel(yModel);
		// 添加行12
		add(label111);
		add(ySpinner);
		label111.setBounds(x, y, w, h);
		ySpinner.setBounds(w, y, buttonWidth, h);
		// 同步y坐标
		y += h;

		// 行13
		JLabel label121 = new JLabel("需要验证的offset值(相对全文)");
		offsetSpinner = new JSpinner();
		offsetModel = new SpinnerNumberModel(new Long(0), new Long(0), new Long(Long.MAX_VALUE), new Long(1));
		// 设置微调器的模型类对象
		offsetSpinner.setModel(offsetModel);
		// 添加行13
		add(label121);
		add(offsetSpinner);
		label121.setBounds(x, y, w, h);
		offsetSpinner.setBounds(w, y, buttonWidth, h);
		// 同步y坐标
		y += h;

		// 注册监听器
		pageSpinner.addChangeListener(this);
		columnSpinner.addChangeListener(this);
		footnoteSpinner.addChangeListener(this);
		tailnoteSpinner.addChangeListener(this);
		areaSpinner.addChangeListener(this);
		segmentSpinner.addChangeListener(this);
		lineSpinner.addChangeListener(this);
		leafSpinner.addChangeListener(this);
		charSpinner.addChangeListener(this);
		xSpinner.addChangeListener(this);
		ySpinner.addChangeListener(this);
		offsetSpinner.addChangeListener(this);
	}

	/**
	 * 事件监听函数
	 */
	public void stateChanged(ChangeEvent e){
		Object obj = e.getSource();

		// 当索引号发生改变时，重置相关索引号
		if(obj == pageSpinner){
			// 获取页面索引号
			pageIndex = ((Integer)pageSpinner.getValue()).intValue()-1;
			// 重置列索引
			columnSpinner.setValue(new Integer(1));
			// 重置X坐标点
			xSpinner.setValue(new Double(0.0));
			// 重置Y坐标点
			ySpinner.setValue(new Double(0.0));
		}

		// 当索引号发生改变时，重置相关索引号
		if(obj == columnSpinner){
			// 获取列索引号
			columnIndex = ((Integer)columnSpinner.getValue()).intValue()-1;
			// 重置段落区域类型索引号
			areaSpinner.setValue(new Integer(1));
		}

		// 当索引号发生改变时，更新索引号
		if(obj == footnoteSpinner){
			// 获取脚注索引号
			footnoteIndex = ((Integer)footnoteSpinner.getValue()).intValue()-1;
		}

		// 当索引号发生改变时，更新索引号
		if(obj == tailnoteSpinner){
			// 获取尾注索引号
			tailnoteIndex = ((Integer)tailnoteSpinner.getValue()).intValue()-1;
		}

		// 当索引号发生改变时，重置相关索引号
		if(obj == areaSpinner){
			// 获取段落区域类型索引号
			areaIndex = ((Integer)areaSpinner.getValue()).intValue()-1;
			// 当段落的区域改变时，重置段落索引号为1
			segmentSpinner.setValue(new Integer(1));
		}

		// 当索引号发生改变时，重置相关索引号
		if(obj == segmentSpinner){
			// 获取段落索引号
			segmentIndex = ((Integer)segmentSpinner.getValue()).intValue()-1;
			// 重置行索引号
			lineSpinner.setValue(new Integer(1));
		}

		// 当索引号发生改变时，重置相关索引号
		if(obj == lineSpinner){
			// 获取行索引号
			lineIndex = ((Integer)lineSpinner.getValue()).intValue()-1;
			// 重置leaf索引号
			leafSpinner.setValue(new Integer(1));
		}

		// 当索引号发生改变时，重置相关索引号
		if(obj == leafSpinner){
			// 获取leaf索引号
			leafIndex = ((Integer)leafSpinner.getValue()).intValue()-1;
			// 重置字符索引号
			charSpinner.setValue(new Integer(1));
		}

		// 当索引号发生改变时，更新索引号
		if(obj == charSpinner){
			// 获取字符索引号
			charIndex = ((Integer)charSpinner.getValue()).intValue()-1;
		}

		// 当坐标点发生改变时，更新坐标点
		if(obj == xSpinner){
			// 获取x坐标点,x坐标点的相对单位为：磅
			offsetX = ((Double)xSpinner.getValue()).floatValue();
		}

		// 当坐标点发生改变时，更新坐标点
		if(obj == ySpinner){
			// 获取y坐标点,y坐标点的相对单位为：磅
			offsetY = ((Double)ySpinner.getValue()).floatValue();
		}

		// 当offset值发生改变时，更新offset值
		if(obj == offsetSpinner){
			// 获取offset值
			offset = ((Long)offsetSpinner.getValue()).longValue();
		}
	}

	/**
	 * 返回从该节点开始的兄弟节点的个数（包括该节点）
	 * @param node 起始节点
	 * @return int 兄弟节点的个数
	 */
	private int countSiblings(LayoutNode node){
		int num = 0;
		while(node != null){
			num++;
			node = node.getNext();
		}
		return num;
	}

	/**
	 * 返回节点的兄弟节点
	 * @param parent 起始节点
	 * @param index 兄弟节点所在的位置(0,1,2...)
	 * @return LayoutNode index处的兄弟节点
	 */
	private LayoutNode nodeAt(LayoutNode parent, int index){
		// 保存查找的节点
		LayoutNode node = null;
		// 计数器
		int order = 0;
		// 开始寻找兄弟节点
		while((parent != null) && (index >= 0)){
			// 如果order的值正是所需要的值
			if(index == order){
				// 保存该节点
				node = parent;
				// 过程完毕，跳出循环
				break;
			}
			// 同步计数器
			order++;
			// 查找下一个兄弟节点
			parent = parent.getNext();
		}
		// 返回所找到的节点
		return node;
	}

	/**
	 * 在rootNode下查找指定的页面结点
	 * @return 查找到的页面结点
	 */
	private LayoutNode currentPage(){
		return nodeAt(rootNode, pageIndex);
	}

	/**
	 * 在rootNode下查找指定页面的页眉结点
	 * @return 查找到的页面结点的页眉结点
	 */
	private LayoutNode currentPageFirst(){
		// 保存查找到的页面结点
		LayoutNode node = currentPage();
		// 当确定找到了页面结点时，返回该页面的页眉结点
		if(node != null){
			node = ((PageNode)node).getHeader();
		}
		// 返回找到的页眉结点
		return node;
	}

	/**
	 * 在rootNode下查找指定页面的页脚结点
	 * @return 查找到的页面结点的页脚结点
	 */
	private LayoutNode currentPageLast(){
		// 保存查找到的页面结点
		LayoutNode node = currentPage();
		// 当确定找到了页面结点时，返回该页面的页脚结点
		if(node != null){
			node = ((PageNode)node).getFooter();
		}
		// 返回找到的页脚结点
		return node;
	}

	/**
	 * 在rootNode下查找指定的列结点
	 * @return 查找到的列结点
	 */
	private LayoutNode currentColumn(){
		// 保存查找到的列结点
		LayoutNode node = nodeAt(rootNode, pageIndex);
		// 当确定找到了页面结点时返回查找页面下的列结点
		if(node != null){
			// 根据给定的列的索引号返回其对应的结点
			node = nodeAt(node.getFirstChild(), columnIndex);
		}
		// 返回找到的列结点
		return node;
	}

	/**
	 * 在rootNode下查找指定的脚注结点
	 * @return 查找到的脚注结点
	 */
	private LayoutNode currentFootnote(){
		// 保存查找到的列结点
		LayoutNode node = currentColumn();
		// 当确定找到了列结点时返回查找列下的脚注结点
		if(node != null){
			// 根据给定的脚注索引号返回其对应的结点
			node = nodeAt(((ColumnNode)node).getFootnotes(), footnoteIndex);
		}
		// 返回找到的脚注结点
		return node;
	}

	/**
	 * 在rootNode下查找指定的尾注结点
	 * @return 查找到的尾注结点
	 */
	private LayoutNode currentTailnote(){
		// 保存查找到的列结点
		LayoutNode node = currentColumn();
		// 当确定找到了列结点时返回查找列下的尾注结点
		if(node != null){
			// 根据给定的尾注索引号返回其对应的结点
			node = nodeAt(((ColumnNode)node).getEndnotes(), tailnoteIndex);
		}
		// 返回找到的尾注结点
		return node;
	}

	/**
	 * 在rootNode下查找指定的段落结点
	 * @return 查找到的段落结点
	 */
	private LayoutNode currentSegment(){
		// 保存要查找的段落
		LayoutNode node = null;
		// 保存查找到的段落所在的父结点
		LayoutNode parent = null;
		// 判定在何类型的区域里查找段落
		// 文本区域：正文
		if(areaIndex == 0){
			// 查找正文所在的列
			parent = currentColumn();
		} else if(areaIndex == 1){
			// 查找脚注结点
			parent = currentFootnote();
		} else if(areaIndex == 2){
			// 查找尾注结点
			parent = currentTailnote();
		} else if(areaIndex == 3){
			// 查找页眉所在的结点
			parent = currentPageFirst();
		} else if(areaIndex == 4){
			// 查找页脚所在的结点
			parent = currentPageLast();
		}
		// 当确定找到了父结点时返回其下的指定段落
		if(parent != null){
			// 根据给定的段落的索引号返回其对应的结点
			node = nodeAt(parent.getFirstChild(), segmentIndex);
		}
		// 对段落起始偏移处进行一次坐标计算
		if(node != null){
			node.getPoint(node.getStartOffset(context),false, new LayoutPoint());
		}
		// 返回找到的段落
		return node;
	}

	/**
	 * 在rootNode下查找指定的行结点
	 * @return 查找到的行结点
	 */
	private LayoutNode currentLine(){
		// 保存查找到的行所在段落
		LayoutNode node = currentSegment();
		// 当确定找到了段落结点时返回查找段落下的指定行
		if((node != null) && (node != null)){
			// 根据给定的行的索引号返回其对应的结点
			node = nodeAt(node.getFirstChild(), lineIndex);
		}
		// 返回找到的行
		return node;
	}

	/**
	 * 在rootNode下查找指定的Leaf结点
	 * @return 查找到的Leaf结点
	 */
	private LayoutNode currentLeaf(){
		// 保存查找到的Leaf所在行
		LayoutNode node = currentLine();
		// 当确定找到了行结点时返回查找行下的指定Leaf
		if((node != null) && (node != null)){
			// 根据给定的Leaf的索引号返回其对应的结点
			node = nodeAt(node.getFirstChild(), leafIndex);
		}
		// 返回找到的Leaf
		return node;
	}

	/**
	 * 获取排版模型中的总页面个数
	 * @return 页面个数
	 */
	public int getPageCount(){
		// 使用遍历的方法获取根节点及其兄弟节点的个数，也就是所有页面的个数
		return countSiblings(rootNode);
	}

	/**
	 * 获取指定页面的X坐标值
	 * @return X坐标
	 */
	public float getPageX(){
		// 保存查找到的指定页面
		LayoutNode node = currentPage();
		// 如果不为空，就返回页面的X坐标
		if(node != null){
			return (float)(node.getX()/Units.SCALE);
		}
		// node为空时，返回0
		return (float)0;
	}

	/**
	 * 获取指定页面的Y坐标值
	 * @return Y坐标
	 */
	public float getPageY(){
		// 保存查找到的指定页面
		LayoutNode node = currentPage();
		// 如果不为空，就返回页面的Y坐标
		if(node != null){
			return (float)(node.getY()/Units.SCALE);
		}
		// node为空时，返回0
		return (float)0;
	}

	/**
	 * 获取页面左边界值
	 * @return
	 */
	public float getPageLeft(){
		// 获取指定的页面,进行强制转换
		PageNode node = (PageNode)currentPage();
		// 如果不为空，就返回页面的左边界
		if(node != null){
			return (float)(node.getLeftMargin()/Units.SCALE);
		}
		// node为空时，返回0
		return (float)0;
	}

	/**
	 * 获取页面上边界值
	 * @return
	 */
	public float getPageTop(){
		// 获取指定的页面,进行强制转换
		PageNode node = (PageNode)currentPage();
		// 如果不为空，就返回页面的上边界
		if(node != null){
			return (float)(node.getTopMargin()/Units.SCALE);
		}
		// node为空时，返回0
		return (float)0;
	}

	/**
	 * 获取页面右边界值
	 * @return
	 */
	public float getPageRight(){
		// 获取指定的页面,进行强制转换
		PageNode node = (PageNode)currentPage();
		// 如果不为空，就返回页面的右边界
		if(node != null){
			return (float)(node.getRightMargin()/Units.SCALE);
		}
		// node为空时，返回0
		return (float)0;
	}

	/**
	 * 获取页面下边界值
	 * @return
	 */
	public float getPageBottom(){
		// 获取指定的页面,进行强制转换
		PageNode node = (PageNode)currentPage();
		// 如果不为空，就返回页面的下边界
		if(node != null){
			return (float)(node.getBottomMargin()/Units.SCALE);
		}
		// node为空时，返回0
		return (float)0;
	}

	/**
	 * 获取页面的序号
	 * @return
	 */
	public int getPageSerial(){
		// 保存查找到的指定页面
		LayoutNode node = currentPage();
		// 如果不为空，就返回该页面的序号
		if(node != null){
			// 强制转换成页面结点类型
			return ((PageNode)node).getPageNumber();
		}
		// node为空时，返回默认值
		return 0;
	}

	/**
	 * 获取排版模型中指定页下列的个数
	 * @return 页面下列的个数
	 */
	public int getColumnCount(){
		// 保存指定的页面结点
		LayoutNode node = currentPage();
		// 如果不为空，就返回该页面下列的个数
		if(node != null){
			return countSiblings(node.getFirstChild());
		}
		// node为空时，返回默认值
		return 0;
	}

	/**
	 * 获取指定列的X坐标值
	 * @return
	 */
	public float getCurrentX(){
		// 保存查找到的指定列
		LayoutNode node = currentColumn();
		// 如果不为空，就返回列的X坐标
		if(node != null){
			return (float)(node.getX()/Units.SCALE);
		}
		// node为空时，返回0
		return (float)0;
	}

	/**
	 * 获取指定列的Y坐标值
	 * @return
	 */
	public float getCurrentY(){
		// 保存查找到的指定列
		LayoutNode node = currentColumn();
		// 如果不为空，就返回列的Y坐标
		if(node != null){
			return (float)(node.getY()/Units.SCALE);
		}
		// node为空时，返回0
		return (float)0;
	}

	/**
	 * 获取指定列的宽度值
	 * @return
	 */
	public float getCurrentWidth(){
		// 保存查找到的指定列
		LayoutNode node = currentColumn();
		// 如果不为空，就返回列的宽度
		if(node != null){
			return (float)(node.getWidth()/Units.SCALE);
		}
		// node为空时，返回0
		return (float)0;
	}

	/**
	 * 获取指定列的高度值
	 * @return
	 */
	public float getCurrentHeight(){
		// 保存查找到的指定列
		LayoutNode node = currentColumn();
		// 如果不为空，就返回列的高度
		if(node != null){
			return (float)(node.getHeight()/Units.SCALE);
		}
		// node为空时，返回0
		return (float)0;
	}

	/**
	 * 获取指定列下子节点的个数
	 * @return
	 */
	public int getCurrentChildCount(){
		// 保存查找到的指定列
		LayoutNode node = currentColumn();
		// 如果不为空，就返回列下子节点的个数
		if(node != null){
			return countSiblings(node.getFirstChild());
		}
		// node为空时，返回0
		return 0;
	}

	/**
	 * 获取指定段落的子节点的个数
	 * @return
	 */
	public int getSegmentCount(){
		// 获取指定的段落
		LayoutNode node = currentSegment();
		// 如果不为空，就返回该段落子节点的个数，也就是指定段落中行结点的个数
		if(node != null){
			return countSiblings(node.getFirstChild());
		}
		// node为空时，返回0
		return 0;
	}

	/**
	 * 获取指定行的子节点的个数
	 * @return
	 */
	public int getLineCount(){
		// 获取指定行
		LayoutNode node = currentLine();
		// 如果不为空，就返回该行子节点的个数，也就是指定行中leaf结点的个数
		if(node != null){
			return countSiblings(node.getFirstChild());
		}
		// node为空时，返回0
		return 0;
	}

	/**
	 * 判断当前行是否顶到右界
	 * @return 如果当前行顶到右界，则返回true，否则返回false
	 */
	public boolean isLineFitsWidth(){
		// 获取指定行结点
		LayoutNode node = currentLine();
		// node为空时，返回false
		if(node == null){
			return false;
		}
		// 获取该行起始偏移处的坐标
		LayoutPoint point = node.getPoint(node.getStartOffset(context), false, new LayoutPoint());
		// 判断行的右边界是否与该坐标一致
		if((int)((node.getX()+node.getWidth())*1000) == (int)(point.x*1000)){
			// 表示当前行是可以顶格的
			return true;
		} else {
			// 表示当前行是未顶格的
			return false;
		}
	}

	/**
	 * 判断行结束偏移处的坐标是否与行的X坐标一致
	 * @return 一致则返回true，否则返回false
	 */
	public boolean isLineFitsHeight(){
		// 获取指定行结点
		LayoutNode node = currentLine();
		// node为空时，返回false
		if(node == null){
			return false;
		}
		// 获取该行结束偏移处的坐标
		LayoutPoint point = node.getPoint(node.getEndOffset(context), true, new LayoutPoint());
		// 判断行的X坐标是否与该坐标一致
		if((int)((node.getX())*1000) == (int)(point.x*1000)){
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断leaf起止点的排列顺序是否与leaf的方向一致
	 * @return 一致则返回true，否则返回false
	 */
	public boolean isLeafOrderInverted(){
		// 获取指定leaf结点
		LayoutNode node = currentLeaf();
		// 获取leaf的方向
		short type = node.getDirection();
		// 获取leaf的起始值
		long start = node.getStartOffset(context);
		// 获取leaf的结束值
		long end = node.getEndOffset(context);
		// 获取leaf起始处的坐标
		LayoutPoint point1 = node.getPoint(start, false, new LayoutPoint());
		// 获取leaf结束处的坐标
		LayoutPoint point2 = node.getPoint(end, true, new LayoutPoint());
		// 判断leaf的排列顺序
		if(type == 0){
			if((int)(1000*point1.x) < (int)(1000*point2.x)){
				return true;
			} else {
				return false;
			}
		} else {
			if((int)(1000*point1.x) > (int)(1000*point2.x)){
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * 获取指定字符的X坐标
	 * @return 字符的X坐标
	 */
	public float getCharLeft(){
		// 获取指定行结点
		LayoutNode node = currentLine();
		// node为空时，返回0
		if(node == null){
			return (float)0;
		}
		// 获取指定字符的偏移值
		long offset = node.getStartOffset(context)+charIndex;
		// 获取指定字符的空间点
		LayoutPoint point = node.getPoint(offset, false, new LayoutPoint());
		return (float)point.x/Units.SCALE;
	}

	/**
	 * 获取指定字符的Y坐标
	 * @return 字符的Y坐标
	 */
	public float getCharTop(){
		// 获取指定行结点
		LayoutNode node = currentLine();
		// node为空时，返回0
		if(node == null){
			return (float)0;
		}
		// 获取指定字符的偏移值
		long offset = node.getStartOffset(context)+charIndex;
		// 获取指定字符的空间点
		LayoutPoint point = node.getPoint(offset, false, new LayoutPoint());
		return (float)point.y/Units.SCALE;
	}

	/**
	 * 获取指定点的偏移值
	 * @return 相对文档流开头的绝对偏移值
	 */
	public long findCharAtPoint(){
		// 在指定页面中获取指定点的偏移值
		return currentPage().getOffsetAt(offsetX*Units.SCALE, offsetY*Units.SCALE, new boolean[]{true}, false);
	}

	/**
	 * 获取指定页面第一列下第一个结点的起始偏移值
	 * @return 相对文档流开头的绝对偏移值
	 */
	public long getFirstLeafPosition(){
		return currentPage().getFirstChild().getFirstChild().getStartOffset(context);
	}

	/**
	 * 获取指定页面最后一列下最后一个结点的结束偏移值
	 * @return 相对文档流开头的绝对偏移值
	 */
	public long getLastCharPosition(){
		return currentPage().getLastChild().getLastChild().getEndOffset(context);
	}

	/**
	 * 获取指定行的右界
	 * @return 行的右界
	 */
	public float getLineRightEdge(){
		// 获取指定的行
		LineNode node = (LineNode)currentLine();
		// 获取指定行结点的右界
		return (float)node.getRightEdge() / Units.SCALE;
	}

	/**
	 * 获取指定段落节点相对父节点的左边界值
	 * @return 结点的左边界
	 */
	public float getSegmentMarginLeft(){
		// 获取指定段落
		LayoutNode node = currentSegment();
		// 返回段落的左边界
		return (float)node.getExtent((byte)0)/ Units.SCALE;
	}

	/**
	 * 获取指定段落节点相对父节点的上边界值
	 * @return 结点的上边界
	 */
	public float getSegmentMarginTop(){
		// 获取指定段落
		LayoutNode node = currentSegment();
		// 返回段落的上边界
		return (float)node.getExtent((byte)1)/ Units.SCALE;
	}

	/**
	 * 获取指定段落的宽度值
	 * @return 当前指定段落的宽度
	 */
	public float getSegmentWidth(){
		// 获取指定段落
		LayoutNode node = currentSegment();
		// 返回指定段落的宽度
		return (float)node.getWidth()/ Units.SCALE;
	}

	/**
	 * 获取指定段落的高度值
	 * @return 当前指定段落的高度
	 */
	public float getSegmentHeight(){
		// 获取指定段落
		LayoutNode node = currentSegment();
		// 返回指定段落的高度
		return (float)node.getHeight()/ Units.SCALE;
	}

	/**
	 * 获取指定段落的X坐标(左上角顶点)
	 * @return 返回指定段落的左上角顶点的X坐标值
	 */
	public float getSegmentX(){
		// 获取指定段落
		LayoutNode node = currentSegment();
		// 返回指定段落的X坐标
		return (float)node.getX()/ Units.SCALE;
	}

	/**
	 * 获取指定段落的Y坐标(左上角顶点)
	 * @return 返回指定段落的左上角顶点的Y坐标值
	 */
	public float getSegmentY(){
		// 获取指定段落
		LayoutNode node = currentSegment();
		// 返回指定段落的Y坐标
		return (float)node.getY()/ Units.SCALE;
	}

	/**
	 * 获取指定行相对父节点的左边界值
	 * @return 结点的左边界
	 */
	public float getLineMarginLeft(){
		// 获取指定行
		LayoutNode node = currentLine();
		// 返回指定行的左边界
		return (float)node.getExtent((byte)0)/ Units.SCALE;
	}

	/**
	 * 获取指定行相对父节点的上边界值
	 * @return 结点的上边界
	 */
	public float getLineMarginTop(){
		// 获取指定行
		LayoutNode node = currentLine();
		// 返回指定行的上边界
		return (float)node.getExtent((byte)1)/ Units.SCALE;
	}

	/**
	 * 获取指定行的宽度
	 * @return 当前指定行的宽度
	 */
	public float getLineWidth(){
		return (float)currentLine().getWidth()/ Units.SCALE;
	}

	/**
	 * 获取指定行的高度
	 * @return 当前指定行的高度
	 */
	public float getLineHeight(){
		return (float)currentLine().getHeight()/ Units.SCALE;
	}

	/**
	 * 获取指定行的X坐标
	 * @return 指定行的X坐标
	 */
	public float getLineX(){
		return (float)currentLine().getX()/ Units.SCALE;
	}

	/**
	 * 获取指定行的Y坐标
	 * @return 指定行的Y坐标
	 */
	public float getLineY(){
		return (float)currentLine().getY()/ Units.SCALE;
	}

	/**
	 * 获取指定leaf的宽度
	 * @return 返回指定leaf的宽度
	 */
	public float getLeafWidth(){
		return (float)currentLeaf().getWidth()/ Units.SCALE;
	}

	/**
	 * 获取指定leaf的高度
	 * @return 返回指定leaf的高度
	 */
	public float getLeafHeight(){
		return (float)currentLeaf().getHeight()/ Units.SCALE;
	}

	/**
	 * 获取指定leaf的X坐标
	 * @return 返回指定leaf的X坐标
	 */
	public float getLeafX(){
		return (float)currentLeaf().getX()/ Units.SCALE;
	}

	/**
	 * 获取指定leaf的Y坐标
	 * @return 返回指定leaf的Y坐标
	 */
	public float getLeafY(){
		return (float)currentLeaf().getY()/ Units.SCALE;
	}

	/**
	 * 获取指定行的起始偏移值
	 * @return 返回指定行起始偏移值
	 */
    public long getLineStartOffset(){
    	return currentLine().getStartOffset(context);
    }

    /**
	 * 获取指定行的结束偏移值
	 * @return 返回指定行的结束偏移值
	 */
    public long getLineEndOffset(){
    	return currentLine().getEndOffset(context);
    }

    /**
	 * 获取指定leaf的起始偏移值
	 * @return 返回指定leaf起始偏移值
	 */
    public long getLeafStartOffset(){
    	return currentLeaf().getStartOffset(context);
    }

    /**
	 * 获取指定leaf的结束偏移值
	 * @return 返回指定leaf的结束偏移值
	 */
    public long getLeafEndOffset(){
    	return currentLeaf().getEndOffset(context);
    }

    /**
     * 确定当前段落是否有portion
     * @return true表示当前段落有portion，false表示当前无portion
     */
    public boolean hasSegmentExtra(){
    	// 获取指定段落
    	LayoutNode node = currentSegment();
    	// 获取跟该段落相关的portion
    	if(node.getContinuation() != null){
    		return true;
    	} else {
    		return false;
    	}
    }

	/**
	 * 获取指定页面的正文区域的宽度值
	 * @return 返回正文区域的宽度值
	 */
	public float getPageBodyWidth(){
		return (float)((PageNode)currentPage()).getBodyWidth()/Units.SCALE;
	}

	/**
	 * 获取指定页面的正文区域的高度值
	 * @return 返回正文区域的高度值
	 */
	public float getPageBodyHeight(){
		return (float)((PageNode)currentPage()).getBodyHeight()/Units.SCALE;
	}

	/**
	 * 获取指定列的脚注区域值
	 * @return 返回列的脚注区域值
	 */
	public float getColumnContentWidth(){
		return (float) ((ColumnNode)currentColumn()).getFootnoteExtent()/Units.SCALE;
	}

	/**
	 * 获取脚注相对于它的父节点（列节点）的上边界值
	 * @return 返回脚注的上边界
	 */
	public float getColumnTopFromFirst(){
		// 获取脚注的首节点
		LayoutNode node = ((ColumnNode)currentColumn()).getFootnotes();
		float value = (float)0;
		if(node != null){
			value = (float)node.getPosition((byte)0)/Units.SCALE;
		}
		return value;
	}

	/**
	 * 获取脚注相对于它的父节点（列节点）的下边界值
	 * @return 返回脚注的下边界
	 */
	public float getColumnBottomFromFirst(){
		// 获取脚注的首节点
		LayoutNode node = ((ColumnNode)currentColumn()).getFootnotes();
		float value = (float)0;
		if(node != null){
			value = (float)node.getPosition((byte)1)/Units.SCALE;
		}
		return value;
	}

	/**
	 * 获取指定列的尾注区域值
	 * @return 返回列的尾注区域值
	 */
	public float getColumnContentHeight(){
		return (float) ((ColumnNode)currentColumn()).getEndnoteExtent()/Units.SCALE;
	}

	/**
	 * 获取尾注相对于它的父节点（列节点）的上边界值
	 * @return 返回尾注的上边界值
	 */
	public float getColumnLastTop(){
		// 获取尾注的首节点
		LayoutNode node = ((ColumnNode)currentColumn()).getEndnotes();
		float value = (float)0;
		if(node != null){
			value = (float)node.getPosition((byte)0)/Units.SCALE;
		}
		return value;
	}

	/**
	 * 获取尾注相对于它的父节点（列节点）的下边界值
	 * @return 返回尾注的下边界值
	 */
	public float getColumnLastBottom(){
		// 获取尾注的首节点
		LayoutNode node = ((ColumnNode)currentColumn()).getEndnotes();
		float value = (float)0;
		if(node != null){
			value = (float)node.getPosition((byte)1)/Units.SCALE;
		}
		return value;
	}

	/**
	 * 页眉的子节点个数
	 * @return 返回页眉的子节点个数
	 */
	public int getPageStartLineCount(){
		return countSiblings(((PageNode)currentPage()).getHeader().getFirstChild());
	}

	/**
	 * 页脚的子节点个数
	 * @return 返回页脚的子节点个数
	 */
	public int getPageEndLineCount(){
		return countSiblings(((PageNode)currentPage()).getFooter().getFirstChild());
	}

	/**
	 * 获取列下脚注的个数
	 * @return 返回列下脚注的个数
	 */
	public int getColumnFootnoteCount(){
		return countSiblings(((ColumnNode)currentColumn()).getFootnotes());
	}

	/**
	 * 获取脚注的子节点个数
	 * @return 返回脚注子节点的个数
	 */
	public int getFootnoteChildCount(){
		return countSiblings(currentFootnote().getFirstChild());
	}

	/**
	 * 获取尾注的子节点个数
	 * @return 返回尾注子节点的个数
	 */
	public int getTailnoteChildCount(){
		return countSiblings(currentTailnote().getFirstChild());
	}

	/**
	 * 获取列下尾注的个数
	 * @return 返回列下尾注的个数
	 */
	public int getColumnTailCount(){
		return countSiblings(((ColumnNode)currentColumn()).getEndnotes());
	}

	/**
	 * 获取当前页面的布局方向
	 * @return 返回当前页面的布局方向
	 */
	public short getPageKind(){
		return currentPage().getDirection();
	}

	/**
	 * 获取当前列的布局方向
	 * @return 返回当前列的布局方向
	 */
	public short getColumnKind(){
		return currentColumn().getDirection();
	}

	/**
	 * 获取当前段落的布局方向
	 * @return 返回当前段落的布局方向
	 */
	public short getSegmentKind(){
		return currentSegment().getDirection();
	}

	/**
	 * 获取当前行的布局方向
	 * @return 返回当前行的布局方向
	 */
	public short getLineKind(){
		return currentLine().getDirection();
	}

	/**
	 * 返回offset值对应的x坐标
	 * @return 返回offset值对应的x坐标
	 */
	public float getOffsetX(){
		// 计算偏移值对应的空间节点
		LayoutPoint point = table.getPoint(offset, false, new LayoutPoint());
		// 获取空间坐标X
		return (float)(float)point.x/Units.SCALE;
	}

	/**
	 * 返回offset值对应的y坐标
	 * @return 返回offset值对应的y坐标
	 */
	public float getOffsetY(){
		// 计算偏移值对应的空间节点
		LayoutPoint point = table.getPoint(offset, false, new LayoutPoint());
		// 获取空间坐标Y
		return (float)(float)point.y/Units.SCALE;
	}

	/**
	 * 获取offset值对应位置在方向0上的偏移值
	 * @return 返回对应的偏移值
	 */
	public long getOffsetLeftPos(){
		// 计算偏移值对应的空间节点
		LayoutPoint point = table.getPoint(offset, false, new LayoutPoint());
		return table.findOffset(offset, false, new boolean[]{true, true}, (byte)0, (float)point.x, (float)point.y, false, false);
	}

	/**
	 * 获取offset值对应位置在方向0上的偏移值
	 * @return 返回对应的偏移值
	 */
	public long getOffsetLeftEnd(){
		// 计算偏移值对应的空间节点
		LayoutPoint point = table.getPoint(offset, false, new LayoutPoint());
		return table.findOffset(offset, false, new boolean[]{true, true}, (byte)0, (float)point.x, (float)point.y, true, false);
	}

	/**
	 * 获取offset值对应位置在方向2上的偏移值
	 * @return 返回对应的偏移值
	 */
	public long getOffsetMidPos(){
		// 计算偏移值对应的空间节点
		LayoutPoint point = table.getPoint(offset, false, new LayoutPoint());
		return table.findOffset(offset, false, new boolean[]{true, true}, (byte)2, (float)point.x, (float)point.y, false, false);
	}

	/**
	 * 获取offset值对应位置在方向2上的偏移值
	 * @return 返回对应的偏移值
	 */
	public long getOffsetMidEnd(){
		// 计算偏移值对应的空间节点
		LayoutPoint point = table.getPoint(offset, false, new LayoutPoint());
		return table.findOffset(offset, false, new boolean[]{true, true}, (byte)2, (float)point.x, (float)point.y, true, false);
	}

	/**
	 * 获取offset值对应位置在方向3上的偏移值
	 * @return 返回对应的偏移值
	 */
	public long getOffsetRightPos(){
		// 计算偏移值对应的空间节点
		LayoutPoint point = table.getPoint(offset, false, new LayoutPoint());
		return table.findOffset(offset, false, new boolean[]{true, true}, (byte)3, (float)point.x, (float)point.y, false, false);
	}

	/**
	 * 获取offset值对应位置在方向3上的偏移值
	 * @return 返回对应的偏移值
	 */
	public long getOffsetRightEnd(){
		// 计算偏移值对应的空间节点
		LayoutPoint point = table.getPoint(offset, false, new LayoutPoint());
		return table.findOffset(offset, false, new boolean[]{true, true}, (byte)3, (float)point.x, (float)point.y, true, false);
	}

	/**
	 * 获取offset值对应位置在方向1上的偏移值
	 * @return 返回对应的偏移值
	 */
	public long getOffsetTopPos(){
		// 计算偏移值对应的空间节点
		LayoutPoint point = table.getPoint(offset, false, new LayoutPoint());
		return table.findOffset(offset, false, new boolean[]{true, true}, (byte)1, (float)point.x, (float)point.y, false, false);
	}

	/**
	 * 获取offset值对应位置在方向1上的偏移值
	 * @return 返回对应的偏移值
	 */
	public long getOffsetTopEnd(){
		// 计算偏移值对应的空间节点
		LayoutPoint point = table.getPoint(offset, false, new LayoutPoint());
		return table.findOffset(offset, false, new boolean[]{true, true}, (byte)1, (float)point.x, (float)point.y, true, false);
	}

	/**
	 * 获取offset所在页面下元素不一致的相邻子结点的组数
	 * @return 返回组数
	 */
	public int countDistinctAreas(){
		// 获取offset对应的页面
		LayoutNode node = LayoutUtil.getPage(table.getNodeAt(offset));
		int total = 0;
		ShapeElement element = null;
		// 如果存在这样的节点
		if(node != null){
			// 遍历页面下的列
			node = node.getFirstChild();
			while(node != null){
				ShapeElement current = node.getElement();
				if(current != element){
					// 同步计数器
					total++;
					// 同步保存的element对象
					element = current;
				}
				// 遍历下一个节点
				node = node.getNext();
			}
		}
		// 返回查找到的个数
		return total;
	}

	/**
	 * 判断offset所在页面下，与第一列元素相同的各列尺寸是否一致
	 * @return 一致则返回true，否则返回false
	 */
	public boolean isAlignedSegments(){
		// 获取offset对应的页面
		LayoutNode node = LayoutUtil.getPage(table.getNodeAt(offset));
		boolean aligned = true;
		// 如果存在这样的节点
		if(node != null){
			short tmpKind = node.getDirection();
			int side;
			if(tmpKind == 0 || tmpKind == 1){
				side = 1;
			} else {
				side = 0;
			}
			// 遍历页面下的列
			node = node.getFirstChild();
			ShapeElement aElement = node.getElement();
			float a = node.getExtent((byte)side);
			node = node.getNext();
			while(node != null && node.getElement() == aElement){
				if(a != node.getExtent((byte)side)){
					aligned = false;
					break;
				}
				node = node.getNext();
			}
		}
		// 返回判断结果
		return aligned;
	}

	/**
	 * 获取offset所在页面第二列的起始的offset值
	 * @return 返回第二列第一个子结点的起始偏移值
	 */
	public long getNextColumnStartOffset(){
		// 获取offset对应的页面
		LayoutNode node = LayoutUtil.getPage(table.getNodeAt(offset));
		long value = 0;
		// 如果存在这样的节点
		if(node != null){
			// 获取页面下的第二列
			node = node.getFirstChild().getNext();
			if(node != null){
				// 获取该列的第一个结点
				node = node.getFirstChild();
				// 确定该结点是否为非空
				if(node != null){
					value = node.getStartOffset(context);
				}
			}
		}
		// 返回查找到的偏移值
		return value;
	}

	/**
	 * 获取offset所在页面第二列的结束的offset值
	 * @return 返回第二列最后一个子结点的结束偏移值
	 */
	public long getNextColumnEndOffset(){
		// 获取offset对应的页面
		LayoutNode node = LayoutUtil.getPage(table.getNodeAt(offset));
		long value = 0;
		// 如果存在这样的节点
		if(node != null){
			// 获取页面下的第二列
			node = node.getFirstChild().getNext();
			if(node != null){
				// 获取该列的最后一个结点
				node = node.getLastChild();
				// 确定该结点是否为非空
				if(node != null){
					value = node.getEndOffset(context);
				}
			}
		}
		// 返回查找到的偏移值
		return value;
	}

	/**
	 * 判断列的最后一个结点被拆分到其他页面时，拆分的两部分是否都含有多于一个子结点
	 * @return 两部分子结点都多于一个则返回true，否则返回false
	 */
	public boolean hasMultiColumnSpread(){
		boolean flag = false;
		// 获取当前列的最后一个结点
		LayoutNode node = currentColumn().getLastChild();
		ShapeElement ele = node.getElement();
		// 检验属性，并确认该结点被拆分到了不同的页面
		if(context.getAttributes().isWidowControl(ele.getAttributeIndex()) && node.getContinuation() != null
				&& LayoutUtil.getPage(node) != LayoutUtil.getPage(node.getContinuation())){
			int count = 0;
			LayoutNode node1 = node.getFirstChild();
			while(node1 != null){
				count++;
				node1 = node1.getNext();
			}
			// 判断第一部分的子结点数是否大于1
			flag = count > 1;
			// 判断第二部分的子结点数是否大于1
			if(flag){
				count = 0;
				node1 = node.getContinuation().getFirstChild();
				while(node1 != null){
					count++;
					node1 = node1.getNext();
				}
				flag = count > 1;
			}
		}
		return flag;
	}

	/**
	 * 判断列中第一个结点所在的剩余空间是否够用
	 * @return 如果空间够用，则返回true，否则返回false
	 */
	public boolean isFootnoteSpaceSufficient(){
		boolean flag = false;
		// 获取当前指定列的第一个子结点
		LayoutNode node = currentColumn().getFirstChild();
		ShapeElement ele = node.getElement();
		boolean keep = context.getAttributes().isKeepLinesTogether(ele.getAttributeIndex());
		long offset = node.getStartOffset(context);
		if(keep && !node.isContinued() && TextHelper.getParagraph(context, offset).getStartOffset(context) != offset){
			int side = 0;
			short tmpKind = node.getDirection();
			if(tmpKind == 2 || tmpKind == 3){
				side = 1;
			}
			float value = node.getExtent((byte)side);
			p: {
			}
			LayoutNode node0 = table.getLeafAt(offset, true);
			float end = node0.getExtent((byte)side)+node0.getPosition((byte)side);
			// 父结点中剩余的空间是否不小于该结点所需的空间
			flag = node0.getParent().getExtent((byte)side) - end >= value;
		}
		return flag;
	}

	/**
	 * 判断列的第一个结点是否未被拆分
	 * @return 返回判断结果
	 */
	public boolean isTailnoteEmpty(){
		boolean flag = false;
		// 获取当前列的第一个子结点
		LayoutNode node = currentColumn().getFirstChild();
		ShapeElement ele = node.getElement();
		if(context.getAttributes().isPageBreakBefore(ele.getAttributeIndex())){
			flag = (node.isContinued() == false);
		}
		return flag;
	}

	/**
	 * 判断列的第一个结点是否位于页面第一列，且剩余空间是否够用
	 * @return 满足条件则返回true，否则返回false
	 */
	public boolean isFirstLineOfColumn(){
		boolean flag = false;
		// 获取当前指定列的第一个子结点
		LayoutNode node = currentColumn().getFirstChild();
		ShapeElement ele = node.getElement();
		boolean keep = context.getAttributes().isKeepWithNext(ele.getAttributeIndex());
		long offset = node.getStartOffset(context);
		// 当该结点不是段落起始时，进一步查询是否为第一列
		if(keep && TextHelper.getParagraph(context, offset).getStartOffset(context) != offset){
			flag = (node.getParent() == node.getParent().getParent().getFirstChild());
			if(flag){
				int side = 0;
				short tmpKind = node.getDirection();
				if(tmpKind == 2 || tmpKind == 3){
					side = 1;
				}
				float value = node.getExtent((byte)side);
				// 获取偏移处的结点
				LayoutNode node0 = table.getLeafAt(offset, true);
				float end = node0.getExtent((byte)side)+node0.getPosition((byte)side);
				// 父结点中剩余的空间是否不小于该结点所需的空间
				flag = node0.getParent().getExtent((byte)side) - end >= value;
			}
		}
		return flag;
	}

	/**
	 * 判断列中脚注与尾注的排列位置
	 * 没有脚注时返回-1；
	 * 脚注紧接在列的最后一个结点之后时返回1，否则返回0；
	 * 有尾注且脚注与尾注的先后顺序与该结果不符时返回-1
	 * @return 返回判断结果
	 */
	public int getColumnAlignmentKind(){
		int flag = -1;
		// 获取当前指定列
		LayoutNode node = currentColumn();
		short tmpKind = node.getDirection();
		int side = 0;
		if(tmpKind == 2 || tmpKind == 3){
			side = 1;
		}
		// 获取脚注对象
		LayoutNode node0 = ((ColumnNode)node).getFootnotes();
		if(node0 != null){
			float a = node0.getPosition((byte) side);
			// 获取该列的最后一个结点
			LayoutNode last = node.getLastChild();
			float b = last.getPosition((byte) side)+last.getExtent((byte)side)+12;
			if(a == b){
				flag = 1;
			} else {
				flag = 0;
			}
			// 获取尾注对象
			node0 = ((ColumnNode)node).getEndnotes();
			if(node0 != null){
				b = node0.getPosition((byte)side);
				float order = (float)-1;
				if(tmpKind != 2 && tmpKind != 0){
					order = (a > b) ? 1 : 0;
				} else {
					order = (a > b) ? 0 : 1;
				}
				if(order != flag){
					flag = -1;
				}
			}
		}
		return flag;
	}

	/**
	 * 列中没有尾注时返回-1；
	 * 列的起始偏移为段落起始时返回0，否则返回1
	 * @return 返回判断结果
	 */
	public int getLeafAlignment(){
		int flag = -1;
		LayoutNode node = currentColumn();
		// 获取列中的尾注
		LayoutNode node1 = ((ColumnNode)node).getEndnotes();
		if(node1 != null){
			// 获取该列的起始位置
			long offset = node.getBeginOffset(context);
			long value = TextHelper.getParagraphStart(context, offset);
			if(value == offset){
				flag = 0;
			} else {
				flag = 1;
			}
		}
		return flag;
	}

	/**
	 * 判断列的最后一个结点是否为类型15的分隔结点，且其后内容位于下一页
	 * @return 满足条件则返回true，否则返回false
	 */
	public boolean isFollowedByPageEnd(){
		// 获取当前列
		LayoutNode node = currentColumn();
		boolean flag = false;
		if(node != null){
			// 获取当前列最后一个结点
			LayoutNode last = node.getLastChild();
			flag = (((BreakNode)last).getBreakType() == '\u000f');
			if(flag){
				// 获取最后一个字符的偏移值
				long offset = last.getEndOffset(context);
				// 获取该偏移对应的结点
				LayoutNode node1 = table.getLeafAt(offset, false);
				flag = (node.getParent().getNext() == LayoutUtil.getPage(node1));
			}
		}
		return flag;
	}

	/**
	 * 判断列的最后一个结点是否为类型14的分隔结点，且其后内容位于另一列的开头
	 * @return 满足条件则返回true，否则返回false
	 */
	public boolean isPrecededByPageStart(){
		// 获取当前列
		LayoutNode node = currentColumn();
		boolean flag = false;
		if(node != null){
			// 获取当前列最后一个结点
			LayoutNode last = node.getLastChild();
			flag = (((BreakNode)last).getBreakType() == '\u000e');
			if(flag){
				// 获取最后一个字符的偏移值
				long offset = last.getEndOffset(context);
				// 获取该偏移对应的结点
				LayoutNode node1 = table.getLeafAt(offset, false);
				flag = (node != node1.getParent())&&(node1 == node1.getParent().getFirstChild());
			}
		}
		return flag;
	}

	/**
	 * 判断列的最后一个结点是否为换页符，且其后内容位于下一页
	 * @return 满足条件则返回true，否则返回false
	 */
	public boolean isFollowedByPageFooter(){
		// 获取当前列
		LayoutNode node = currentColumn();
		boolean flag = false;
		if(node != null){
			// 获取当前列最后一个结点
			LayoutNode last = node.getLastChild();
			flag = (((BreakNode)last).getBreakType() == '\f');
			if(flag){
				// 获取最后一个字符的偏移值
				long offset = last.getEndOffset(context);
				// 获取该偏移对应的结点
				LayoutNode node1 = table.getLeafAt(offset, false);
				flag = (node.getParent().getNext() == LayoutUtil.getPage(node1));
			}
		}
		return flag;
	}

	/**
	 * 判断列的最后一个结点是否为换页符，且其后内容位于下一页，该页为偶数页
	 * @return 满足条件则返回true，否则返回false
	 */
	public boolean isEvenPageEnd(){
		// 获取当前列
		LayoutNode node = currentColumn();
		boolean flag = false;
		if(node != null){
			// 获取当前列最后一个结点
			LayoutNode last = node.getLastChild();
			flag = (((BreakNode)last).getBreakType() == '\f');
			if(flag){
				// 获取最后一个字符的偏移值
				long offset = last.getEndOffset(context);
				// 获取该偏移对应结点所在的页面
				PageNode node1 = LayoutUtil.getPage(table.getLeafAt(offset, false));
				flag = ((node.getParent().getNext()==node1)&&(node1.getPageNumber()%2==0));
			}
		}
		return flag;
	}

	/**
	 * 判断列的最后一个结点是否为换页符，且其后内容位于下一页，该页为奇数页
	 * @return 满足条件则返回true，否则返回false
	 */
	public boolean isOddPageEnd(){
		// 获取当前列
		LayoutNode node = currentColumn();
		boolean flag = false;
		if(node != null){
			// 获取当前列最后一个结点
			LayoutNode last = node.getLastChild();
			flag = (((BreakNode)last).getBreakType() == '\f');
			if(flag){
				// 获取最后一个字符的偏移值
				long offset = last.getEndOffset(context);
				// 获取该偏移对应结点所在的页面
				PageNode node1 = LayoutUtil.getPage(table.getLeafAt(offset, false));
				flag = ((node.getParent().getNext()==node1)&&(node1.getPageNumber()%2!=0));
			}
		}
		return flag;
	}

	/**
	 * 判断页眉的方向是否与页面文字方向相符
	 * @return 相符则返回true，否则返回false
	 */
	public boolean isLeftEdgeSegment(){
		// 获取当前的页面
		PageNode node = (PageNode)currentPage();
		ShapeElement element = node.getElement();
		// 获取文字方向类型
		byte value = (byte)context.getAttributes().getTextDirection(element.getAttributeIndex());
		// 保存对应的方向
		int side;
		if(value == 0 || value == 4){
			side = 2;
		} else if(value == 1 || value == 3){
			side = 1;
		} else if(value == 2){
			side = 0;
		} else {
			side = 2;
		}
		if(node.getHeader().getDirection() == side){
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断页脚的方向是否与页面文字方向相符
	 * @return 相符则返回true，否则返回false
	 */
	public boolean isRightEdgeSegment(){
		// 获取当前的页面
		PageNode node = (PageNode)currentPage();
		ShapeElement element = node.getElement();
		// 获取文字方向类型
		byte value = (byte)context.getAttributes().getTextDirection(element.getAttributeIndex());
		// 保存对应的方向
		int side;
		if(value == 0 || value == 4){
			side = 2;
		} else if(value == 1 || value == 3){
			side = 1;
		} else if(value == 2){
			side = 0;
		} else {
			side = 2;
		}
		if(node.getFooter().getDirection() == side){
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 首页不同时，检验首页及其下一页的页眉是否正确
	 * @return 页眉正确则返回true，否则返回false
	 */
	public boolean isFirstInParagraph(){
		// 获取当前的页面
		LayoutNode node0 = currentPage();
		ShapeElement element = node0.getElement();
		boolean flag = context.getAttributes().isDifferentFirstPage(element.getAttributeIndex());
		if(flag){
			// 获取起始偏移值
			long offset = element.getStartOffset(context);
			// 获取首页页眉
			ShapeElement element0 = TextHelper.getFirstHeader(context, element);
			node0 = LayoutUtil.findPage(sheet, offset);
			flag = false;
			if(node0.getElement()==element){
				flag = ((PageNode)node0).getHeader().getElement()==element0;
				if(flag){
					// 判断下一页是否满足条件
					node0 = node0.getNext();
					if(node0 != null && node0.getElement() == element){
						element0 = ((PageNode)node0).getHeader().getElement();
						if(TextHelper.getOddHeader(context, element) == element0
							|| element0 == TextHelper.getEvenHeader(context, element)){
							flag = true;
						} else {
							flag = false;
						}
					} else {
						flag = false;
					}
				}
			}
		}
		return flag;
	}

	/**
	 * 奇偶页不同时，检验连续两页的页眉是否正确
	 * @return 页眉正确则返回true，否则返回false
	 */
	public boolean isPairedLineStart(){
		// 获取当前的页面
		LayoutNode node0 = currentPage();
		ShapeElement element = node0.getElement();
		boolean flag = context.getAttributes().isDifferentOddEven(element.getAttributeIndex());
		if(flag){
			// 获取起始偏移值
			long offset = element.getStartOffset(context);
			// 获取奇数页页眉和偶数页页眉
			ShapeElement element0 = TextHelper.getOddHeader(context, element);
			ShapeElement element1 = TextHelper.getEvenHeader(context, element);
			node0 = LayoutUtil.findPage(sheet, offset);
			// 首页不同时，从下一页开始检验
			if(context.getAttributes().isDifferentFirstPage(element.getAttributeIndex())){
				node0 = node0.getNext();
			}
			flag = false;
			if(node0 != null && node0.getElement()==element){
				// 获取页码
				int seq = ((PageNode)node0).getPageNumber();
				// 获取当前页的页眉
				ShapeElement header = ((PageNode)node0).getHeader().getElement();
				if(seq % 2 == 0){
					flag = (header == element1);
				} else {
					flag = (header == element0);
				}
				if(flag){
					// 再次判断下一页
					node0 = node0.getNext();
					flag = false;
					if(node0 != null && node0.getElement()==element){
						seq = ((PageNode)node0).getPageNumber();
						header = ((PageNode)node0).getHeader().getElement();
						if(seq % 2 == 0){
							flag = header == element1;
						} else {
							flag = header == element0;
						}
					}
				}
			}
		}
		return flag;
	}

	/**
	 * 首页不同时，检验首页及其下一页的页脚是否正确
	 * @return 页脚正确则返回true，否则返回false
	 */
	public boolean isFirstInParagraphPair(){
		// 获取当前的页面
		LayoutNode node0 = currentPage();
		ShapeElement element = node0.getElement();
		boolean flag = context.getAttributes().isDifferentFirstPage(element.getAttributeIndex());
		if(flag){
			// 获取起始偏移值
			long offset = element.getStartOffset(context);
			// 获取首页页脚
			ShapeElement element0 = TextHelper.getFirstFooter(context, element);
			node0 = LayoutUtil.findPage(sheet, offset);
			flag = false;
			if(node0.getElement()==element){
				flag = ((PageNode)node0).getFooter().getElement()==element0;
				if(flag){
					// 判断下一页是否满足条件
					node0 = node0.getNext();
					if(node0 != null && node0.getElement() == element){
						element0 = ((PageNode)node0).getFooter().getElement();
						if(TextHelper.getOddFooter(context, element) == element0
							|| element0 == TextHelper.getEvenFooter(context, element)){
							flag = true;
						} else {
							flag = false;
						}
					} else {
						flag = false;
					}
				}
			}
		}
		return flag;
	}

	/**
	 * 奇偶页不同时，检验连续两页的页脚是否正确
	 * @return 页脚正确则返回true，否则返回false
	 */
	public boolean isPairedLineEnd(){
		// 获取当前的页面
		LayoutNode node0 = currentPage();
		ShapeElement element = node0.getElement();
		boolean flag = context.getAttributes().isDifferentOddEven(element.getAttributeIndex());
		if(flag){
			// 获取起始偏移值
			long offset = element.getStartOffset(context);
			// 获取奇数页页脚和偶数页页脚
			ShapeElement element0 = TextHelper.getOddFooter(context, element);
			ShapeElement element1 = TextHelper.getEvenFooter(context, element);
			node0 = LayoutUtil.findPage(sheet, offset);
			// 首页不同时，从下一页开始检验
			if(context.getAttributes().isDifferentFirstPage(element.getAttributeIndex())){
				node0 = node0.getNext();
			}
			flag = false;
			if(node0 != null && node0.getElement()==element){
				// 获取页码
				int seq = ((PageNode)node0).getPageNumber();
				// 获取当前页的页脚
				ShapeElement footer = ((PageNode)node0).getFooter().getElement();
				if(seq % 2 == 0){
					flag = (footer == element1);
				} else {
					flag = (footer == element0);
				}
				if(flag){
					// 再次判断下一页
					node0 = node0.getNext();
					flag = false;
					if(node0 != null && node0.getElement()==element){
						seq = ((PageNode)node0).getPageNumber();
						footer = ((PageNode)node0).getFooter().getElement();
						if(seq % 2 == 0){
							flag = (footer == element1);
						} else {
							flag = (footer == element0);
						}
					}
				}
			}
		}
		return flag;
	}

	/**
	 * 检验类型2的页眉是否取自前一节的首页页眉
	 * @return 满足条件则返回true，否则返回false
	 */
	public boolean isStartOfSeries(){
		// 获取当前的页面元素
		ShapeElement element = ((PageNode)currentPage()).getElement();
		long offset = element.getStartOffset(context);
		// 获取前一位置的元素
		ShapeElement element0 = context.getElementAt((offset>0)? offset-1:  0);
		// 如果一致,则不是新的一节
		if(element0 == element){
			return false;
		}
		// 当前的节索引
		int segmentId = TextHelper.getSectionIndex(context, offset);
		// 判断该节是否存在对应的页眉
		boolean flag = TextHelper.hasHeaderFooter(context, segmentId, 2, 0x66);
		if(flag){
			flag = false;
			// 计算该偏移所在的页面
			PageNode node0 = LayoutUtil.findPage(sheet, offset);
			if(node0 != null && node0.getElement() == element){
				flag = (node0.getHeader().getElement() == TextHelper.getFirstHeader(context, element0));
			}
		}
		return flag;
	}

	/**
	 * 检验类型1的页眉是否取自前一节的奇数页页眉
	 * @return 满足条件则返回true，否则返回false
	 */
	public boolean isSecondOfEvenRun(){
		// 获取当前的页面元素
		ShapeElement element = ((PageNode)currentPage()).getElement();
		long offset = element.getStartOffset(context);
		// 获取前一位置的元素
		ShapeElement element0 = context.getElementAt((offset>0)? offset-1:  0);
		// 如果一致,则不是新的一节
		if(element0 == element){
			return false;
		}
		// 当前的节索引
		int segmentId = TextHelper.getSectionIndex(context, offset);
		// 判断该节是否存在对应的页眉
		boolean flag = TextHelper.hasHeaderFooter(context, segmentId, 1, 0x66);
		if(flag){
			flag = false;
			// 计算该偏移所在的页面
			PageNode node0 = LayoutUtil.findPage(sheet, offset);
			// 首页不同时，从下一页开始检验
			if(context.getAttributes().isDifferentFirstPage(element.getAttributeIndex())){
				node0 = (PageNode)node0.getNext();
			}
			if(node0!=null && node0.getElement() == element){
				// 偶数页时转向下一页
				if(node0.getPageNumber()%2 == 0){
					node0 = (PageNode)node0.getNext();
				}
				if(node0!=null && node0.getElement() == element){
					flag = (node0.getHeader().getElement() == TextHelper.getOddHeader(context, element0));
				}
			}
		}
		return flag;
	}

	/**
	 * 检验类型0的页眉是否取自前一节的偶数页页眉
	 * @return 满足条件则返回true，否则返回false
	 */
	public boolean isSecondOfOddRun(){
		// 获取当前的页面元素
		ShapeElement element = ((PageNode)currentPage()).getElement();
		long offset = element.getStartOffset(context);
		// 获取前一位置的元素
		ShapeElement element0 = context.getElementAt((offset>0)? offset-1:  0);
		// 如果一致,则不是新的一节
		if(element0 == element){
			return false;
		}
		// 当前的节索引
		int segmentId = TextHelper.getSectionIndex(context, offset);
		// 判断该节是否存在对应的页眉
		boolean flag = TextHelper.hasHeaderFooter(context, segmentId, 0, 0x66);
		if(flag){
			flag = false;
			// 计算该偏移所在的页面
			PageNode node0 = LayoutUtil.findPage(sheet, offset);
			// 首页不同时，从下一页开始检验
			if(context.getAttributes().isDifferentFirstPage(element.getAttributeIndex())){
				node0 = (PageNode)node0.getNext();
			}
			if(node0!=null && node0.getElement() == element){
				// 奇数页时转向下一页
				if(node0.getPageNumber()%2 != 0){
					node0 = (PageNode)node0.getNext();
				}
				if(node0!=null && node0.getElement() == element){
					flag = (node0.getHeader().getElement() == TextHelper.getEvenHeader(context, element0));
				}
			}
		}
		return flag;
	}

	/**
	 * 检验类型2的页脚是否取自前一节的首页页脚
	 * @return 满足条件则返回true，否则返回false
	 */
	public boolean isStartOfSeriesTwo(){
		// 获取当前的页面元素
		ShapeElement element = ((PageNode)currentPage()).getElement();
		long offset = element.getStartOffset(context);
		// 获取前一位置的元素
		ShapeElement element0 = context.getElementAt((offset>0)? offset-1:  0);
		// 如果一致,则不是新的一节
		if(element0 == element){
			return false;
		}
		// 当前的节索引
		int segmentId = TextHelper.getSectionIndex(context, offset);
		// 判断该节是否存在对应的页脚
		boolean flag = TextHelper.hasHeaderFooter(context, segmentId, 2, 0x67);
		if(flag){
			flag = false;
			// 计算该偏移所在的页面
			PageNode node0 = LayoutUtil.findPage(sheet, offset);
			if(node0 != null && node0.getElement() == element){
				flag = (node0.getFooter().getElement() == TextHelper.getFirstFooter(context, element0));
			}
		}
		return flag;
	}

	/**
	 * 检验类型1的页脚是否取自前一节的奇数页页脚
	 * @return 满足条件则返回true，否则返回false
	 */
	public boolean isSecondOfEvenRunTwo(){
		// 获取当前的页面元素
		ShapeElement element = ((PageNode)currentPage()).getElement();
		long offset = element.getStartOffset(context);
		// 获取前一位置的元素
		ShapeElement element0 = context.getElementAt((offset>0)? offset-1:  0);
		// 如果一致,则不是新的一节
		if(element0 == element){
			return false;
		}
		// 当前的节索引
		int segmentId = TextHelper.getSectionIndex(context, offset);
		// 判断该节是否存在对应的页脚
		boolean flag = TextHelper.hasHeaderFooter(context, segmentId, 1, 0x67);
		if(flag){
			flag = false;
			// 计算该偏移所在的页面
			PageNode node0 = LayoutUtil.findPage(sheet, offset);
			// 首页不同时，从下一页开始检验
			if(context.getAttributes().isDifferentFirstPage(element.getAttributeIndex())){
				node0 = (PageNode)node0.getNext();
			}
			if(node0!=null && node0.getElement() == element){
				// 偶数页时转向下一页
				if(node0.getPageNumber()%2 == 0){
					node0 = (PageNode)node0.getNext();
				}
				if(node0!=null && node0.getElement() == element){
					flag = (node0.getFooter().getElement() == TextHelper.getOddFooter(context, element0));
				}
			}
		}
		return flag;
	}

	/**
	 * 检验类型0的页脚是否取自前一节的偶数页页脚
	 * @return 满足条件则返回true，否则返回false
	 */
	public boolean isSecondOfOddRunTwo(){
		// 获取当前的页面元素
		ShapeElement element = ((PageNode)currentPage()).getElement();
		long offset = element.getStartOffset(context);
		// 获取前一位置的元素
		ShapeElement element0 = context.getElementAt((offset>0)? offset-1:  0);
		// 如果一致,则不是新的一节
		if(element0 == element){
			return false;
		}
		// 当前的节索引
		int segmentId = TextHelper.getSectionIndex(context, offset);
		// 判断该节是否存在对应的页脚
		boolean flag = TextHelper.hasHeaderFooter(context, segmentId, 0, 0x67);
		if(flag){
			flag = false;
			// 计算该偏移所在的页面
			PageNode node0 = LayoutUtil.findPage(sheet, offset);
			// 首页不同时，从下一页开始检验
			if(context.getAttributes().isDifferentFirstPage(element.getAttributeIndex())){
				node0 = (PageNode)node0.getNext();
			}
			if(node0!=null && node0.getElement() == element){
				// 奇数页时转向下一页
				if(node0.getPageNumber()%2 != 0){
					node0 = (PageNode)node0.getNext();
				}
				if(node0!=null && node0.getElement() == element){
					flag = (node0.getFooter().getElement() == TextHelper.getEvenFooter(context, element0));
				}
			}
		}
		return flag;
	}

	/**
	 * 首页不同时，检验首页的页眉是否为首页页眉
	 * @return 满足条件则返回true，否则返回false
	 */
	public boolean isLastInParagraph(){
		// 获取当前的页面元素
		ShapeElement element = ((PageNode)currentPage()).getElement();
		boolean flag = context.getAttributes().isDifferentFirstPage(element.getAttributeIndex());
		if(flag){
			flag = false;
			// 计算起始偏移所在的页面
			PageNode node0 = LayoutUtil.findPage(sheet, element.getStartOffset(context));
			if(node0!=null && node0.getElement()==element){
				flag = (node0.getHeader().getElement()==TextHelper.getFirstHeader(context, element));
			}
		}
		return flag;
	}

	/**
	 * 奇偶页不同时，检验奇数页的页眉是否为奇数页页眉
	 * @return 满足条件则返回true，否则返回false
	 */
	public boolean isEvenLastRun(){
		// 获取当前的页面元素
		ShapeElement element = ((PageNode)currentPage()).getElement();
		boolean flag = context.getAttributes().isDifferentOddEven(element.getAttributeIndex());
		if(flag){
			flag = false;
			// 计算起始偏移所在的页面
			PageNode node0 = LayoutUtil.findPage(sheet, element.getStartOffset(context));
			if(context.getAttributes().isDifferentFirstPage(element.getAttributeIndex())){
				node0 = (PageNode)node0.getNext();
			}
			if(node0!=null && node0.getElement()==element){
				if(node0.getPageNumber()%2==0){
					// 转向下一个节点
					node0 = (PageNode)node0.getNext();
				}
				if(node0!=null && node0.getElement()==element){
					flag = (node0.getHeader().getElement()==TextHelper.getOddHeader(context, element));
				}
			}
		}
		return flag;
	}

	/**
	 * 奇偶页不同时，检验偶数页的页眉是否为偶数页页眉
	 * @return 满足条件则返回true，否则返回false
	 */
	public boolean isOddLastRun(){
		// 获取当前的页面元素
		ShapeElement element = ((PageNode)currentPage()).getElement();
		boolean flag = context.getAttributes().isDifferentOddEven(element.getAttributeIndex());
		if(flag){
			flag = false;
			// 计算起始偏移所在的页面
			PageNode node0 = LayoutUtil.findPage(sheet, element.getStartOffset(context));
			if(context.getAttributes().isDifferentFirstPage(element.getAttributeIndex())){
				node0 = (PageNode)node0.getNext();
			}
			if(node0!=null && node0.getElement()==element){
				if(node0.getPageNumber()%2!=0){
					// 转向下一个节点
					node0 = (PageNode)node0.getNext();
				}
				if(node0!=null && node0.getElement()==element){
					flag = (node0.getHeader().getElement()==TextHelper.getEvenHeader(context, element));
				}
			}
		}
		return flag;
	}

	/**
	 * 首页不同时，检验首页的页脚是否为首页页脚
	 * @return 满足条件则返回true，否则返回false
	 */
	public boolean isLastInParagraphPair(){
		// 获取当前的页面元素
		ShapeElement element = ((PageNode)currentPage()).getElement();
		boolean flag = context.getAttributes().isDifferentFirstPage(element.getAttributeIndex());
		if(flag){
			flag = false;
			// 计算起始偏移所在的页面
			PageNode node0 = LayoutUtil.findPage(sheet, element.getStartOffset(context));
			if(node0.getElement()==element){
				flag = (node0.getFooter().getElement()==TextHelper.getFirstFooter(context, element));
			}
		}
		return flag;
	}

	/**
	 * 奇偶页不同时，检验奇数页的页脚是否为奇数页页脚
	 * @return 满足条件则返回true，否则返回false
	 */
	public boolean isEvenTailPair(){
		// 获取当前的页面元素
		ShapeElement element = ((PageNode)currentPage()).getElement();
		boolean flag = context.getAttributes().isDifferentOddEven(element.getAttributeIndex());
		if(flag){
			flag = false;
			// 计算起始偏移所在的页面
			PageNode node0 = LayoutUtil.findPage(sheet, element.getStartOffset(context));
			if(context.getAttributes().isDifferentFirstPage(element.getAttributeIndex())){
				node0 = (PageNode)node0.getNext();
			}
			if(node0!=null && node0.getElement()==element){
				if(node0.getPageNumber()%2==0){
					// 转向下一个节点
					node0 = (PageNode)node0.getNext();
				}
				if(node0!=null && node0.getElement()==element){
					flag = (node0.getFooter().getElement()==TextHelper.getOddFooter(context, element));
				}
			}
		}
		return flag;
	}

	/**
	 * 奇偶页不同时，检验偶数页的页脚是否为偶数页页脚
	 * @return 满足条件则返回true，否则返回false
	 */
	public boolean isOddTailPair(){
		// 获取当前的页面元素
		ShapeElement element = ((PageNode)currentPage()).getElement();
		boolean flag = context.getAttributes().isDifferentOddEven(element.getAttributeIndex());
		if(flag){
			flag = false;
			// 计算起始偏移所在的页面
			PageNode node0 = LayoutUtil.findPage(sheet, element.getStartOffset(context));
			if(context.getAttributes().isDifferentFirstPage(element.getAttributeIndex())){
				node0 = (PageNode)node0.getNext();
			}
			if(node0!=null && node0.getElement()==element){
				if(node0.getPageNumber()%2!=0){
					// 转向下一个节点
					node0 = (PageNode)node0.getNext();
				}
				if(node0!=null && node0.getElement()==element){
					flag = (node0.getFooter().getElement()==TextHelper.getEvenFooter(context, element));
				}
			}
		}
		return flag;
	}
}
