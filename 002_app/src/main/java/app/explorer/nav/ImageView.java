package app.explorer.nav;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/** The explorer's preview of the selected file: an image, or a picture of a document's first page. */
class ImageView extends JPanel {

	final MainFrame owner;
	int imageWidth = 200;
	int imageHeight = 200;
	private final ImageIconLoader loader = new ImageIconLoader(this);

	ImageView(MainFrame owner) {
		super(new BorderLayout());
		this.owner = owner;
		loader.setHorizontalAlignment(SwingConstants.CENTER);
		add(loader);
		setBorder(BorderFactory.createLoweredBevelBorder());
		setPreferredSize(new Dimension(imageWidth, imageHeight));
	}

	/** Previews the file when it is an image or a document, else shows the default image. */
	void show(File file) {
		String name = file.getName();
		FileTypeChecker types = owner.getFileTypeChecker();
		if (file.isFile() && (types.matches(name, 0) || types.matches(name, 1) || ReportModel.isImageFile(name))) {
			loader.setImagePath(file.getPath());
			loader.loadIcon(file);
		} else {
			showDefaultImage();
		}
	}

	void showDefaultImage() {
		loader.setIcon(UIManager.getIcon("FileView.fileIcon"));
	}

}
