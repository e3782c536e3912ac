package emo.system;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.wp.view.DocumentView;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.apache.poi.util.Units;
import org.apache.poi.xwpf.usermodel.Document;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.xmlbeans.XmlOptions;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openxmlformats.schemas.drawingml.x2006.wordprocessingDrawing.CTAnchor;

/**
 * A .docx opened from the start: two paragraphs (the second bold, italic, 20 pt), an inline picture (red left, blue right) 100 x 50
 * points, and the same picture anchored beside the text, 60 points square, its left half cropped.
 */
class DocxTest {

	@TempDir
	Path dir;

	@AfterEach
	void close() throws Exception {
		Start.closeAll();
	}

	@Test
	void opensTextAndPictures() throws Exception {
		BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 40; x++) {
			for (int y = 0; y < 20; y++) {
				image.setRGB(x, y, x < 20 ? 0xFF0000 : 0x0000FF);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		Path file = dir.resolve("pictures.docx");
		try (XWPFDocument doc = new XWPFDocument(); OutputStream out = Files.newOutputStream(file)) {
			XWPFRun first = doc.createParagraph().createRun();
			first.setText("First paragraph ");
			first.addPicture(new ByteArrayInputStream(png.toByteArray()), Document.PICTURE_TYPE_PNG, "a.png", Units.toEMU(100), Units.toEMU(50));
			XWPFRun second = doc.createParagraph().createRun();
			second.setText("Second");
			second.setBold(true);
			second.setItalic(true);
			second.setFontSize(20);
			String id = doc.addPictureData(png.toByteArray(), Document.PICTURE_TYPE_PNG);
			second.getCTR().addNewDrawing().setAnchorArray(new CTAnchor[] { CTAnchor.Factory.parse(anchor(id), new XmlOptions().setLoadReplaceDocumentElement(null)) });
			doc.write(out);
		}

		AppContext c = Start.main(file.toString());
		AppWindow win = Start.until(() -> c.windows.getActive());
		assertEquals(1, win.appId);
		DocumentView view = Start.until(() -> (DocumentView) win.getView());
		List<BufferedImage> pictures = new ArrayList<>();
		String[] text = new String[1];
		javax.swing.text.AttributeSet[] runs = new javax.swing.text.AttributeSet[2];
		SwingUtilities.invokeAndWait(() -> {
			StyledDocument d = view.getStyledDocument();
			text[0] = view.getText();
			runs[0] = d.getCharacterElement(0).getAttributes();
			runs[1] = d.getCharacterElement(text[0].indexOf("Second")).getAttributes();
			for (int i = 0; i < d.getLength(); i++) {
				ImageIcon icon = (ImageIcon) StyleConstants.getIcon(d.getCharacterElement(i).getAttributes());
				if (icon != null) {
					pictures.add((BufferedImage) icon.getImage());
				}
			}
		});
		assertEquals("First paragraph \uFFFC\nSecond\uFFFC", text[0]);
		assertEquals(false, StyleConstants.isBold(runs[0]));
		assertEquals(true, StyleConstants.isBold(runs[1]));
		assertEquals(true, StyleConstants.isItalic(runs[1]));
		assertEquals(20, StyleConstants.getFontSize(runs[1]));
		assertEquals(2, pictures.size());
		BufferedImage inline = pictures.get(0), cropped = pictures.get(1);
		assertEquals(100, inline.getWidth());
		assertEquals(50, inline.getHeight());
		assertEquals(Color.red.getRGB(), inline.getRGB(10, 25));
		assertEquals(Color.blue.getRGB(), inline.getRGB(90, 25));
		assertEquals(60, cropped.getWidth());
		assertEquals(60, cropped.getHeight());
		assertEquals(Color.blue.getRGB(), cropped.getRGB(5, 30));
	}

	/** A picture anchored 10 points right of its column and 20 below its paragraph, its left half cropped. */
	private static String anchor(String id) {
		return "<wp:anchor xmlns:wp=\"http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing\""
				+ " xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" xmlns:pic=\"http://schemas.openxmlformats.org/drawingml/2006/picture\""
				+ " xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\" distT=\"0\" distB=\"0\" distL=\"114300\""
				+ " distR=\"114300\" simplePos=\"0\" relativeHeight=\"2\" behindDoc=\"0\" locked=\"0\" layoutInCell=\"1\" allowOverlap=\"1\">"
				+ "<wp:simplePos x=\"0\" y=\"0\"/><wp:positionH relativeFrom=\"column\"><wp:posOffset>127000</wp:posOffset></wp:positionH>"
				+ "<wp:positionV relativeFrom=\"paragraph\"><wp:posOffset>254000</wp:posOffset></wp:positionV>"
				+ "<wp:extent cx=\"762000\" cy=\"762000\"/><wp:wrapSquare wrapText=\"bothSides\"/><wp:docPr id=\"2\" name=\"Picture 2\" descr=\"cropped\"/>"
				+ "<a:graphic><a:graphicData uri=\"http://schemas.openxmlformats.org/drawingml/2006/picture\"><pic:pic>"
				+ "<pic:nvPicPr><pic:cNvPr id=\"2\" name=\"b.png\"/><pic:cNvPicPr/></pic:nvPicPr><pic:blipFill><a:blip r:embed=\"" + id + "\"/>"
				+ "<a:srcRect l=\"50000\"/><a:stretch><a:fillRect/></a:stretch></pic:blipFill><pic:spPr><a:xfrm><a:off x=\"0\" y=\"0\"/>"
				+ "<a:ext cx=\"762000\" cy=\"762000\"/></a:xfrm><a:prstGeom prst=\"rect\"><a:avLst/></a:prstGeom></pic:spPr></pic:pic>"
				+ "</a:graphicData></a:graphic></wp:anchor>";
	}
}
