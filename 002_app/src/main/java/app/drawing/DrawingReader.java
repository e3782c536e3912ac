/*
 * Turns one WordprocessingML drawing element into a layout Shape and registers it with the
 * document's column and layer bookkeeping. For a "drawing" element it reads the anchor or inline
 * child (position, size, wrapping, margins and lock flags), then builds a chart, picture or
 * SmartArt shape from the graphic data and applies those layout values to it. For any other
 * element it hands each shape-like child to a lazily created ReportModel and keeps the last shape
 * read. That ReportModel, plus the relations and base path set on this reader, is shared across
 * calls and later exposes the collected SmartArt data; release() drops all of it.
 */
package app.drawing;

import emo.doors.AttributeUtil;
import office.common.Units;
import app.common.link.HyperLink;
import app.common.parse.FloatParser;
import app.media.PathItem;
import app.model.layout.column.ColumnHandler;
import app.model.text.ColumnLocator;
import office.document.model.Document2;
import app.parser.handler.ShapeHelper;
import app.parser.handler.XmlHelper;
import app.parser.ooxml.ChartHost;
import app.parser.ooxml.ImportContext;
import app.parser.ooxml.Relationship;
import app.parser.ooxml.chart.ChartReader;
import app.parser.ooxml.style.StyleTable;
import app.parser.util.ErrorLog;
import app.render.shape.Shape;

import emo.commonkit.image.ImageUtil;
import emo.doors.AttributeRef;
import emo.doors.ShapeStore;
import emo.interfaces.graphics.SolidContentInterface;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.dom4j.Element;
import org.dom4j.Node;

public class DrawingReader{
	public AttributeRef document;
	public Document2 docModel;
	
	private String basePath;
	private ChartHost relations;
	/**
	 * Id from the last docPr read, or -1 if it did not parse. It is a field, so a drawing without
	 * docPr keeps the value from an earlier call.
	 */
	private int objectId;
	/**
	 * Description text from the last docPr read. Like objectId, it persists between calls and is
	 * overwritten only when a docPr is present.
	 */
	private String altText;
	
	private ImportContext imageContext;
	protected StyleTable styleRef;
	
	/**
	 * Created on first need by parseDrawing and then reused. Each later use only refreshes its
	 * base path and relations, so its collected SmartArt, layer and style data accumulates across
	 * drawings.
	 */
	private ReportModel smartArtBuilder;
	
	/**
	 * SmartArt shapes built from diagram graphic data, in read order. It stays null until the
	 * first diagram yields a shape.
	 */
	private List diagrams;

	/**
	 * Only stores references. The relations passed here are used to resolve image, chart,
	 * hyperlink and OLE targets until setRelations replaces them.
	 */
	public DrawingReader(String basePath, AttributeRef document, Document2 docModel, ChartHost relations,StyleTable styleRef, ImportContext ctx){
		this.document = document;
		this.docModel = docModel;
		this.basePath = basePath;
		this.relations = relations;
		this.styleRef = styleRef;
		this.imageContext = ctx;
	}

	
	/**
	 * Swaps the relationship table used for later parseDrawing calls. An existing ReportModel
	 * picks it up on the next call, since both branches of parseDrawing push relations into it
	 * again.
	 */
	public void setRelations(ChartHost relations) {
		this.relations = relations;
	}

	/**
	 * 解析w:drawing
	 */
	public Shape parseDrawing(Element drawingProxy){
		// Stays null if nothing recognizable is found. Because every step runs inside one try, an
		// exception is logged and whatever shape was built so far is returned.
		Shape result = null;
		try{
			String proxyName = drawingProxy.getName();	
			if("drawing".equals(proxyName)) {
				float w=0, h=0;
				// Byte codes use the helpers below: 2 means column or paragraph, and -1 means no
				// alignment. An anchor without positionH or positionV keeps these defaults.
				byte horfrom = 2, verfrom = 2, horAlignto = -1, verAlignto = -1;
				float hOffset=0, vOffset=0;
				
				int moveType = -1;
				
				byte wrapType = -1;
				
				float offy = 0;
				float offx = 0;
				int needRatio = -1; //是否需要图片长宽比
				
				String currentName=null, value=null, blipId=null, diagramDId=null;
				float lum, biPro,left,top,right,bottom ;
				int behindDoc = -1;
				SolidContentInterface data = null;
				PathItem img = null;
				Element prElem=null;
				Element blipFill = null;
				
				// A drawing carries either an anchor or an inline child. Inline always gets layout
				// type 6, and the wrap checks further down cannot change it because an inline has
				// no wrap children.
				Node values = XmlHelper.findChild(drawingProxy, "anchor");
				if(values == null){
					values = XmlHelper.findChild(drawingProxy, "inline");
					moveType = 6;
				}
				Node values3 = null;
				// Node type 1 is a DOM element node. Every child lookup in this method checks it
				// before casting to Element.
				if(values != null && values.getNodeType() == 1) {
					Node docPr = XmlHelper.findChild(values, "docPr");
					if(docPr != null && docPr.getNodeType() == 1){
						value = ((Element)docPr).attributeValue("id");
						this.objectId = FloatParser.parseInt(value, -1);
						altText = ((Element)docPr).attributeValue("descr");
					}
					
					Node positionH = XmlHelper.findChild(values, "positionH");
					if(positionH != null && positionH.getNodeType() == 1){
						value = ((Element)positionH).attributeValue("relativeFrom", "column");
						horfrom = parseHorizontalRelativeFrom(value);
						
						values3 = XmlHelper.findChild(positionH, "align");
						if(values3 != null && values3.getNodeType() == 1) {
							value = values3.getText();
							horAlignto = this.parseHorizontalAlign(value);
						}
						values3 = XmlHelper.findChild(positionH, "posOffset");
						if(values3 != null && values3.getNodeType() == 1) {
							value = values3.getText();
							if(value != null) {
								// posOffset is in EMU, 12700 per point, so 127000 gives 10 points
								// before scaling by Units.SCALE. An offset clears any align read
								// just before it, so the offset wins.
								hOffset = FloatParser.parseInt(value, 0) / 12700.0F * Units.SCALE;
								horAlignto = -1;
							}
						}
					}
					Node positionV = XmlHelper.findChild(values, "positionV");
					if(positionV != null && positionV.getNodeType() == 1){
						// The attribute default is "column" here too. parseVerticalRelativeFrom
						// does not recognise it and falls through to 2, the paragraph code.
						value = ((Element)positionV).attributeValue("relativeFrom", "column");
						verfrom = parseVerticalRelativeFrom(value);
						
						values3 = XmlHelper.findChild(positionV, "align");
						if(values3 != null && values3.getNodeType() == 1) {
							value = values3.getText();
							verAlignto = this.parseVerticalAlign(value);
						}
						values3 = XmlHelper.findChild(positionV, "posOffset");
						if(values3 != null && values3.getNodeType() == 1) {
							value = values3.getText();
							if( value != null){
								vOffset = FloatParser.parseInt(value, 0) / 12700.0F * Units.SCALE;
								verAlignto = -1;
							}
						}
					}
					// The horizontal and vertical offsets only reach offx and offy inside this
					// block, and they are added to the simplePos x and y. Without a simplePos
					// child, both start coordinates stay 0.
					Node simplePos = XmlHelper.findChild(values, "simplePos");
					if(simplePos != null && simplePos.getNodeType() == 1) { // 位置		
						value = ((Element)simplePos).attributeValue("y", "0");
						offy += vOffset + FloatParser.parseFloat(value, 0.0f) / 12700.0F * Units.SCALE;
						value = ((Element)simplePos).attributeValue("x", "0");
						offx += hOffset + FloatParser.parseFloat(value, 0.0f) / 12700.0F * Units.SCALE;
					}
					// The extent gives width and height in EMU. For example, cx="1270000" becomes
					// 100 points before scaling.
					Node extent = XmlHelper.findChild(values, "extent");
					if(extent != null && extent.getNodeType() == 1) { // 长宽
						value = ((Element)extent).attributeValue("cx", "0");
						w = FloatParser.parseFloat(value, 0.0f) / 12700.0F * Units.SCALE;
						value = ((Element)extent).attributeValue("cy", "0");
						h = FloatParser.parseFloat(value, 0.0f) / 12700.0F * Units.SCALE;
					}
					// Only noChangeAspect="1" sets the ratio lock. Any other value, or no frame
					// locks at all, leaves needRatio at -1.
					Node ParaSpPr = XmlHelper.findChild(values, "cNvGraphicFramePr");
					if(ParaSpPr != null){
						Node graphicFrameLocks = XmlHelper.findChild(ParaSpPr, "graphicFrameLocks");
						if(graphicFrameLocks != null && graphicFrameLocks.getNodeType() == 1){
							String noChangeAspect = ((Element)graphicFrameLocks).attributeValue("noChangeAspect");	
							if("1".equals(noChangeAspect))
								needRatio = 1;
						}
					}

					// The wrap children are tested in a fixed order and each match overwrites
					// moveType. The codes are 0 square, 1 tight, 2 through, 3 top and bottom, 4
					// behind text and 5 in front of text. An anchor with none of them keeps -1.
					Node wrapSquare = XmlHelper.findChild(values, "wrapSquare");
					if(wrapSquare != null && wrapSquare.getNodeType() == 1){
						moveType = 0;
						wrapType = parseWrapText((Element)wrapSquare);
					}
					Node wrapTight = XmlHelper.findChild(values, "wrapTight");
					if(wrapTight != null && wrapTight.getNodeType() == 1){
						moveType = 1;
						wrapType = parseWrapText((Element)wrapTight);
					}
					Node wrapThrough = XmlHelper.findChild(values, "wrapThrough");
					if(wrapThrough != null && wrapThrough.getNodeType() == 1){
						moveType = 2;
						wrapType = parseWrapText((Element)wrapThrough);
					}
					Node wrapTopAndBottom = XmlHelper.findChild(values, "wrapTopAndBottom");
					if(wrapTopAndBottom != null && wrapTopAndBottom.getNodeType() == 1){
						moveType = 3;
					}
					// behindDoc lives on the anchor element. A missing or non-numeric value gives
					// -1, so a wrapNone without it leaves moveType unchanged.
					Node wrapNone = XmlHelper.findChild(values, "wrapNone");
					if(wrapNone != null && wrapNone.getNodeType() == 1){ // 衬于文字下方
						value = ((Element)values).attributeValue("behindDoc");
						behindDoc = FloatParser.parseInt(value, -1);
						if(behindDoc == 1) // 文字下方
						   moveType = 4;
						else if(behindDoc == 0) // 文字上方
						   moveType = 5;
					}
					// value now holds distT. Nothing below reassigns it before the margin step,
					// where it becomes the top distance.
					value = ((Element)values).attributeValue("distT");
					String distB = ((Element)values).attributeValue("distB");
					String distL = ((Element)values).attributeValue("distL");
					String distR = ((Element)values).attributeValue("distR");
					
					values3 = XmlHelper.findChild(values, "graphic");
					if(values3 != null && values3.getNodeType() == 1){
						Node graphicData = XmlHelper.findChild(values3, "graphicData");
						if(graphicData != null && graphicData.getNodeType() == 1){
							String chartDId = null;
							Node Specs = XmlHelper.findChild(graphicData, "chart");
							if(Specs != null && Specs.getNodeType() == 1){ // 图表
								chartDId = ((Element)Specs).attributeValue("id");

								// The relationship id is turned into a chart target. ChartReader
								// reads that target only after the shape's bounds are set further
								// down.
								chartDId = ReportModel.resolveTarget(relations, chartDId, null, 0);
								// A chart shape gets kind 3 / 1 and a picture shape gets kind 0 /
								// 75. If graphicData holds both a chart and a pic, the picture
								// shape replaces this one.
								result = new Shape(document, 3, 1, null,null);
								if(result != null) {
								    result.setFcNeedBool(true);
									result.setFirstPaint(true);
								}
								
								if(objectId != -1)
									result.setObjectID(objectId);
							}
							
							Node pic = XmlHelper.findChild(graphicData, "pic"); 
							if(pic != null && pic.getNodeType() == 1){ // 图片
								values3 = XmlHelper.findChild(pic, "blipFill");
								if(values3 != null && values3.getNodeType() == 1){
									blipFill = (Element)values3;
									Node blip = XmlHelper.findChild(values3, "blip");
									if(blip != null && blip.getNodeType() == 1){
										blipId = ((Element)blip).attributeValue("embed");
										if(blipId != null && relations != null){	
											Relationship object = relations.getRelation(blipId);
											if(object != null){
												String imgpath = object.getTarget();
												if(imgpath != null){
													// A target starting with "/" resolves from the
													// package root. Any other target resolves from this
													// reader's base path.
													imgpath = (imgpath.startsWith("/") ? XmlHelper.resolveFile(imageContext.root.getPath(), imgpath.substring(1), false)
														: XmlHelper.resolveFile(basePath, imgpath, false)).getPath();
													// An image outside the package is not read: the picture has none.
													imgpath = new File(imgpath).toPath().startsWith(imageContext.root.toPath()) ? ImageUtil.prepareImagePath(imgpath) : null;
													
													// The picture shape is built only once the embed id
													// resolves to a relationship with a target.
													// Otherwise result stays as the chart shape, or
													// null.
													result = new Shape(document, 0, 75, null,null);
													if(result != null)
													   {result.setFcNeedBool(true);
													   result.setFirstPaint(true);}
													if(objectId != -1)
														result.setObjectID(objectId);
													if(docPr != null && docPr.getNodeType() == 1){
														prElem = (Element)XmlHelper.findChild(docPr, "hlinkClick");
														if(prElem != null){
															HyperLink fcobj = ShapePropertyReader.readHyperlink(28,prElem,relations,document);
															
															if(fcobj != null)
																result.setHyperLinkByPointer(fcobj);
													   }
													}
													
													// Image settings go onto the shape's data object,
													// which is expected to be a PathItem.
													data = result.getDataByPointer();
													img = null;
													if(data instanceof PathItem)
													    img = (PathItem)data;
												    img.setDocument(document);
												    // 亮度，对比度
												    
												    values3 = XmlHelper.findChild(blip, "lum");
													// bright and contrast are in thousandths of a
													// percent. bright="20000" gives 0.2, and brightness
													// is stored shifted by one as 1.2. Values outside -1
													// to 1 are ignored.
													if(values3 != null && values3.getNodeType() == 1) {
														lum = FloatParser.parseInt(((Element)values3).attributeValue("bright"),-1) / 100000.0f;
														biPro = FloatParser.parseInt(((Element)values3).attributeValue("contrast"),-1) / 100000.0f;
														if(lum >= -1 && lum <= 1)
													      img.setBrightness(lum + 1);
														if(biPro >= -1 && biPro <= 1)
															img.setContrast(biPro);
													}
													// 透明色
													prElem = null;
													// Only clrFrom is used, as the colour drawn
													// transparent. clrTo is looked up but not applied.
													values3 = XmlHelper.findChild(blip, "clrChange");
													if(values3 != null){
														prElem = (Element)values3;
														Element clrFromValues = (Element)XmlHelper.findChild(prElem, "clrFrom");
														values3 = XmlHelper.findChild(prElem, "clrTo");
														Color tranColor = null;
														if(clrFromValues != null){ // 透明色
														   ReportModel.getColorReader().parse(clrFromValues, null,-1);
														   tranColor = ReportModel.getColorReader().getColor();
														}
														if(tranColor != null)
											               img.setTransparentColor(tranColor);
													}
													
													// 裁剪
													values3 = XmlHelper.findChild(blipFill, "srcRect");
													// srcRect edges are in thousandths of a percent, so
													// l="25000" becomes 25. Each pair is applied only
													// when one edge is non-zero, each is under 100 and
													// their sum is under 100. For example, t=30000 and
													// b=80000 sum to 110, so that pair is skipped.
													if(values3 != null && values3.getNodeType() == 1){
														left = FloatParser.parseInt(((Element)values3).attributeValue("l"),0) / 1000f;
														top = FloatParser.parseInt(((Element)values3).attributeValue("t"),0) / 1000f;
														
														right = FloatParser.parseInt(((Element)values3).attributeValue("r"),0) / 1000f;
														bottom = FloatParser.parseInt(((Element)values3).attributeValue("b"),0) / 1000f;
														
														if((top != 0 || bottom != 0) && top < 100 && bottom < 100 && (top + bottom) < 100){
															img.setCropTop(top);
														    img.setCropBottom(bottom);
														}
														if((left != 0 || right != 0) && left < 100 && right < 100 && (left + right) < 100){
															img.setCropLeft(left);
														    img.setCropRight(right);
														}
													}
													img.setImagePath(imgpath);
												  }
											}
										}
									}
								}
							}
							//处理SmartArt
							diagramDId = "http://schemas.openxmlformats.org/drawingml/2006/diagram";
							// A SmartArt match replaces any chart or picture shape built above,
							// and the shape is also kept in the diagrams list.
							if(diagramDId.equals(((Element)graphicData).attributeValue("uri"))) {
								DiagramReader cc = new DiagramReader(document,28);
								cc.setOwner(this);
								cc.read((Element)graphicData, relations,imageContext);
								Shape smartArtShape = cc.getShape();
								cc.dispose();
								
								if (smartArtShape != null) {
									
								if(diagrams == null)
									diagrams = new ArrayList();

									diagrams.add(smartArtShape);

									result = smartArtShape;
								}

							}
							
							// The shared layout step below runs for whichever shape was built. If
							// none was, the method returns null without touching the document.
							if(result != null) {
								if(altText != null && altText.length() > 0)
									result.setAlternativeText(altText);
								// 位置
				    			result.setHorAlignType(horAlignto);
				    			
		        		 		result.setHorAlignTo(horfrom);
		        		 		result.setVerAlignType(verAlignto);
		        		 		result.setVerAlignTo(verfrom);
		        		 		
				    			// Inline gives 6. An anchor gives the wrap code chosen above, or
				    			// -1 when it had none.
				    			result.setLayoutType((byte)moveType);
				    			if(wrapType != -1)
				    			result.setWrapTextType(wrapType);
				    			
				    			// 边距
	        		 			if(value != null) // 上
	        		 				result.setLevelUp(FloatParser.parseFloat(value, 0.0f) / 12700.0F * Units.SCALE);
	        		 			if(distB != null) // 下
	        		 				result.setLevelDown(FloatParser.parseFloat(distB, 0.0f) / 12700.0F * Units.SCALE);
	        		 			if(distL != null) // 左
	        		 				result.setLevelLeft(FloatParser.parseFloat(distL, 0.0f) / 12700.0F * Units.SCALE);
	        		 			else result.setLevelLeft(12.0f);
	        		 			if(distR != null) // 右
	        		 				result.setLevelRight(FloatParser.parseFloat(distR, 0.0f) / 12700.0F * Units.SCALE);		
	        		 			else result.setLevelRight(12.0f);
	        		 			
	        		 			// The defaults follow the attribute defaults: overlap is allowed,
	        		 			// the anchor is unlocked and layout in a table cell is on. Only
	        		 			// the exact text "1", ignoring case, counts as true.
	        		 			value = ((Element)values).attributeValue("allowOverlap", "1"); // 重叠
	        		 			result.setAllowOverlap(value.equalsIgnoreCase("1"));
	        		 			
	        		 			value = ((Element)values).attributeValue("locked", "0"); // 锚定
	        		 			result.setAnchorLock(value.equalsIgnoreCase("1"));
	        		 			
	        		 			value = ((Element)values).attributeValue("layoutInCell", "1");
	        		 			result.setTableLayout(value.equalsIgnoreCase("1"));
	        		 			// A shape positioned against the margin (0) or page (1) stays put
	        		 			// when text reflows. Paragraph, line or unknown bases make it move
	        		 			// with the text.
	        		 			switch(verfrom) { // 2:段落 3:行 0:页边距 1:页面
						 			case 0:
						 			case 1:
							    			result.setMovedByText(false);
							    			break;
						    		default:
						    			result.setMovedByText(true);
						    			break;
					    		}
	    			 			// SmartArt shapes skip the view setup and validation that pictures
	    			 			// and charts get here.
	    			 			if(!result.isSmartArt()) {
	    			 				ShapeHelper.applyView(result,ReportModel.getView());
	        		 				ErrorLog.validate(result);
	    			 			}
	        		 			// The shape's column comes from the current document position and
	        		 			// is registered with the document model before the layer step.
	        		 			int columnNumber = ColumnLocator.getColumn(document, 49); // 处于第几栏
	        		 			ColumnLocator.addShape(docModel, document, 49, columnNumber, result);
	        		 			result.setColumnNumber(columnNumber);
	        		 			result.setApplicationType(1); 
	        		 			// relativeHeight is the z-order index. A non-numeric value falls
	        		 			// back to 1.
	        		 			value = ((Element)values).attributeValue("relativeHeight"); // 图层索引
	        		 			if(smartArtBuilder == null) {
	        		 				smartArtBuilder = new ReportModel(basePath,imageContext);
	        		 				smartArtBuilder.setDocument(document,docModel);
	        		 				smartArtBuilder.setStyles(styleRef);
	        		 				smartArtBuilder.setRelations(relations);
	        		 			}
	        		 			else {
	        		 				smartArtBuilder.setBasePath(basePath);
	        		 				smartArtBuilder.setRelations(relations);
	        		 			}
	        		 			// The builder is always set by this point, so the branch depends
	        		 			// only on relativeHeight. With it, the shape is registered in the
	        		 			// view and layered. Without it, the column is marked in the column
	        		 			// handler instead.
	        		 			if(smartArtBuilder != null && value != null) {
	        		 				ReportModel.getView().putShape(result.getObjectID(), result);
	        		 				int index = FloatParser.parseInt(value,1);
	        		 				smartArtBuilder.addLayer(index, result);
	        		 			}
	        		 			else
	        		 				((ColumnHandler)docModel.getHandler(2)).markColumn(columnNumber);
	        		 			
	        		 			// The ratio is locked only when graphicFrameLocks had
	        		 			// noChangeAspect="1".
	        		 			if(needRatio == 1)
	        		 				result.setLockRatio(1);
	        		 			
	        					// SmartArt and charts get their bounds here. Pictures get theirs
	        					// only from an xfrm in spPr, so a picture without xfrm keeps
	        					// whatever bounds Shape starts with.
	        					if(result.isSmartArt())
	        						result.setStartEnd(offx,offy,offx+w,offy+h,true);
	        					
	        					// The chart bounds must be set before ChartReader reads the chart
	        					// part into the shape.
	        					if(Specs != null) { // 绘制chart
									result.setStartEnd(offx,offy,offx+w,offy+h,true);
									(new ChartReader(imageContext,null)).read(chartDId, document, result);
								}

	        					if(pic != null) { // 处理 pic 属性
	        						
	        						Node spPr = XmlHelper.findChild(pic, "spPr");
	        						if(spPr != null && spPr.getNodeType() == 1 && result != null) {
	        							Element e = (Element)spPr;
	        							// The first child whose name ends in "Fill" becomes the
	        							// fill and stops the loop. If the final child is an
	        							// element that is not a fill, the shared fill library is
	        							// copied in instead.
	        							List fcList = e.content();

										if(fcList != null){
											int size2 = fcList.size();
	        								for(int count = 0; count < size2; count++) {
	        									values = (Node)fcList.get(count);
	        									if(values.getNodeType() != 1)
	        										continue;
	        									currentName = values.getName();
												if(currentName == null || !currentName.endsWith("Fill")){
													if(count == size2 - 1) {
														result.setFillAttLib(AttributeUtil.copyLibrary(result.getShareAttLib(), result.getFillAttRow() , result.getFillAttLib(), false));
													}
													continue;
												}
											
												// readFill is given the shape's shared library and
												// fill row, and its result replaces the shape's fill
												// library.
												result.setFillAttLib(ShapePropertyReader.readFill(result.getShareAttLib(),result.getFillAttRow(),-1,imageContext,(Element)values, relations,null,null,-1));
												
												break;
	        								}
										}
										
	        							// spPr: xfrm
	        							values3 = XmlHelper.findChild(spPr, "xfrm");
	        							// flipH and flipV count only as exactly 1. Any other
	        							// number is treated as no flip.
	        							if(values3 != null && values3.getNodeType() == 1) {
	        								int rotate = 0;
	        								int flipH = 0;
	        								int flipV = 0;
	        								float rotateAngle = 0;
	        								
	        								e = (Element)values3;
	        							    
	        							    flipH = FloatParser.parseInt(e.attributeValue("flipH"), 0);
	        							    flipH = (flipH == 1) ? 1 : 0;
	        							    
	        							    flipV = FloatParser.parseInt(e.attributeValue("flipV"), 0);
	        							    flipV = (flipV == 1) ? 1 : 0;

											if(flipH != 0)
											   result.setHorizontalFlip(true);
	        							   if(flipV != 0)
	        							       result.setVerticalFlip(true);
	        							   
	        							   // rot is in 60000ths of a degree, so 5400000 means 90.
	        							   // With exactly one flip, the angle is mirrored:
	        							   // 21600000 - 5400000 = 16200000, which gives 270
	        							   // degrees.
	        							   rotate = FloatParser.parseInt(e.attributeValue("rot"), 0);
									       if ((flipH ^ flipV) != 0) 
									         rotate = 360 * 60000 - rotate;
									       rotateAngle = (float)rotate / 60000;
									       
									       
										   result.setRotateAngle(rotateAngle);
										   
										   result.setStartEnd(offx, offy, offx+w, offy+h, true);
										}
	        							
	        							// spPr: ln
	        							values3 = XmlHelper.findChild(spPr, "ln");
	        							// An explicit ln is read onto the shape. Without one, the
	        							// line library is copied from the view's shared library.
	        							if(values3 != null && values3.getNodeType() == 1){
	        								Shape lineObject = result;
	        								prElem = (Element)values3;
	        								ShapePropertyReader.readLine(prElem,lineObject,imageContext,null,-1);
	        							}else {
	        								result.setLineOtherLib(AttributeUtil.copyLibrary(ReportModel.getView().getShareAttLib(), result.getFillAttRow() , result.getLineOtherLib(), false));
	        							}
	        							values3 = XmlHelper.findChild(spPr, "effectLst");
	    								if(values3 != null && values3.getNodeType() == 1){
	    									prElem = (Element)values3;
	    									ShapePropertyReader.readEffects(prElem, result, imageContext,null,-1);
	    								}
	        						}
	        					}
	        					
	        					return result;
							}

							return result;
						}
					}
				}
			} else {
				 // Handles non-drawing elements. Each child that ShapeHelper accepts as a shape is
				 // read by the shared ReportModel. result ends as the shape from the last such
				 // child.
				 List fcList = drawingProxy.content();
				 Node text = null;
				 result = null;
				 int size = 0;
				 if(fcList != null){
				   size = fcList.size();
				   if(smartArtBuilder == null) {
				 		smartArtBuilder = new ReportModel(basePath,imageContext);
				 		
				 		smartArtBuilder.setDocument(document,docModel);
				 		smartArtBuilder.setStyles(styleRef);
				 		smartArtBuilder.setRelations(relations);
				   }
				   else {
				 		smartArtBuilder.setBasePath(basePath);
				 		smartArtBuilder.setRelations(relations);
				   }
				   
				   // The OLEObject entry is registered before the shapes are read, so readShape
				   // can find it by shape id. The map holds the resolved target, 1 for icon
				   // display or 0 otherwise, and the Type attribute.
				   Node oleO = drawingProxy.element("OLEObject");
				   if(oleO != null && oleO.getNodeType() == 1){
				      if(smartArtBuilder.oleObjects == null) smartArtBuilder.oleObjects = new HashMap();
				      String otype = ((Element)oleO).attributeValue("Type");
					  String shapeId = ((Element)oleO).attributeValue("ShapeID");
					  String oid = ((Element)oleO).attributeValue("id");
					  oid = ReportModel.resolveTarget(relations, oid, null, 0);
					  String dvAspect = ((Element)oleO).attributeValue("dvAspect");
						int isIcon = 0;
						if(dvAspect != null && dvAspect.equalsIgnoreCase("DVASPECT_ICON"))
							isIcon = 1;
						Object[] values = {oid, isIcon, otype};
						
						if(shapeId != null && values != null)
							smartArtBuilder.oleObjects.put(Integer.toString(ShapeHelper.parseShapeId(shapeId, null)), values);
				    }
				   
				   // Text nodes and non-shape elements are skipped. An element with no shape
				   // children returns null.
				   for(int i = 0; i < size; i++) {					 
					  text = (Node)fcList.get(i);
					  if(text.getNodeType() != 1 || !ShapeHelper.isShapeElement(text.getName(), true)) 
						  continue;

					  result = (Shape)smartArtBuilder.readShape((Element)text, 28, false);
				   }
				   
				   
				   // The read flag is cleared only on the last shape read, the one returned.
				   if(result != null)
					  result.setFCReadFlag(false);
					  
				   // The OLE map lives only for this call, so a later element cannot match a stale
				   // entry.
				   if(smartArtBuilder.oleObjects != null) {
						smartArtBuilder.oleObjects.clear();
						smartArtBuilder.oleObjects = null;
				   }
				   
				   return result;
			   }
			}
		}catch(Exception e){
			// Errors are logged and not rethrown. The caller gets the partial result, or null.
			ErrorLog.log(e);
		}
		return result;
	}
	
	/**
	 * 解析drawing里的Horizontal Relative From属性
	 */
	private byte parseHorizontalRelativeFrom(String concent){
		/*
		 * leftMargin--左边距 rightMargin--右边距 margin--边距 page--页面
		 * column--栏 insideMargin--内部边距 outsideMargin--外部边距
		 * character--字符
		 */
		if(concent == null)return 2;
		// Matching ignores case. Every margin variant maps to 0 and page maps to 1. Column and any
		// unknown value give 2, and character gives 3.
		if (concent.equalsIgnoreCase("column"))
			return 2;
		else if (concent.equalsIgnoreCase("character"))
			return 3;
		else if (concent.equalsIgnoreCase("margin"))
			return 0;
		else if (concent.equalsIgnoreCase("page"))
			return 1;
		else if (concent.equalsIgnoreCase("leftMargin"))
			return 0;
		else if (concent.equalsIgnoreCase("rightMargin"))
			return 0;
		else if (concent.equalsIgnoreCase("insideMargin"))
			return 0;
		else if (concent.equalsIgnoreCase("outsideMargin"))
			return 0;
		return 2;
	}
	
	/**
	 * 解析drawing里的Horizontal Align To属性
	 */
	private byte parseHorizontalAlign(String concent){
		// The codes are left 0, center 1, right 2, inside 3 and outside 4. Null or unknown text
		// gives -1, meaning no alignment.
		if(concent == null) return -1;
		if (concent.equalsIgnoreCase("left"))
			return 0;
		else if (concent.equalsIgnoreCase("center"))
			return 1;
		else if (concent.equalsIgnoreCase("right"))
			return 2;
		else if (concent.equalsIgnoreCase("inside"))
			return 3;
		else if (concent.equalsIgnoreCase("outside"))
			return 4;
		return -1;
	}
	
	/**
	 * 解析drawing里的vertical Relative From 属性
	 */
	private byte parseVerticalRelativeFrom(String concent) {
		/*
		 * line 行；margin 边距；page 页面；paragraph 段落；topMargin上边界；
		 * bottomMargin 下边界；insideMargin内部边距；outsideMargin外部边距
		 */
		if(concent == null)return 2;
		if (concent.equalsIgnoreCase("paragraph"))
			return 2;
		else if (concent.equalsIgnoreCase("line"))
			return 3;
		else if (concent.equalsIgnoreCase("margin"))
			return 0;
		else if (concent.equalsIgnoreCase("page"))
			return 1;
		else if (concent.equalsIgnoreCase("topMargin"))
			return 0;
		else if (concent.equalsIgnoreCase("bottomMargin"))
			return 0;
		else if (concent.equalsIgnoreCase("insideMargin"))
			return 0;
		else if (concent.equalsIgnoreCase("outsideMargin"))
			return 0;
		return 2;
	}
	
	/**
	 * 解析drawing里的Vertical Align To属性
	 */
	private byte parseVerticalAlign(String concent) {
		/*
		 * bottom 下；center 中心；inside 内部；outside 外部；top 上
		 */
		if(concent == null) return -1;
		// The codes are top 0, center 1, bottom 2, inside 3 and outside 4. Null or unknown text
		// gives -1.
		if (concent.equalsIgnoreCase("top"))
			return 0;
		else if (concent.equalsIgnoreCase("center"))
			return 1;
		else if (concent.equalsIgnoreCase("bottom"))
			return 2;
		else if (concent.equalsIgnoreCase("inside"))
			return 3;
		else if (concent.equalsIgnoreCase("outside"))
			return 4;
		return -1;
	}
	
	/**
	 * Reads wrapText, treating a missing attribute as bothSides (0). Left gives 1, right 2 and
	 * largest 3, and any other value also gives 0.
	 */
	private byte parseWrapText(Element e) {
		int wrapType = 0;//tag has a default value is bothSides
		String wrapText = e.attributeValue("wrapText","bothSides");
		if(wrapText == null)return (byte)wrapType;
		if(wrapText.equalsIgnoreCase("bothSides"))
			wrapType = 0;
		else if(wrapText.equalsIgnoreCase("left"))
			wrapType = 1;
		else if(wrapText.equalsIgnoreCase("right"))
			wrapType = 2;
		else if(wrapText.equalsIgnoreCase("largest"))
			wrapType = 3;
		return (byte)wrapType;
	}
	
	/**
	 * This and the getters below return null until parseDrawing has created the ReportModel, and
	 * again after release.
	 */
	public ShapeStore getSmartArtShapes() {
		if(smartArtBuilder != null) 
	       return smartArtBuilder.getSmartArtShapes();
		return null;
	}

	public ArrayList getSmartArtList() {
		if(smartArtBuilder != null) 
		   return smartArtBuilder.getSmartArtList();
		return null;
	}
	
	public Hashtable getSmartArtLabels() {
		if(smartArtBuilder != null) 
		   return smartArtBuilder.getSmartArtLabels();
		return null;
	}
	
	public Hashtable getSmartArtColors() {
		if(smartArtBuilder != null) 
			return smartArtBuilder.getSmartArtColors();
		return null;
	}
	
	public Hashtable getSmartArtStyles() {
		if(smartArtBuilder != null) 
			return smartArtBuilder.getSmartArtStyles();
		return null;
	}
	
	/**
	 * Drops every reference and releases the ReportModel. The SmartArt getters then return null,
	 * and getDiagrams returns null.
	 */
	public void release() {
		document = null;
		docModel = null;

		basePath = null;
		relations = null;

		altText = null;
		imageContext = null;
		styleRef = null;
		
		if(smartArtBuilder != null) {
			smartArtBuilder.release();
			smartArtBuilder = null;
		}
		
		if(diagrams != null) {
			diagrams.clear();
			diagrams = null;
		}
	}

	/**
	 * Returns the reader's own list, not a copy. It is null if no SmartArt was read, or after
	 * release.
	 */
	public List getDiagrams() {
		return diagrams;
	}
	
	
}
