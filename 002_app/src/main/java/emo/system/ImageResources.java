package emo.system;

import javax.swing.Icon;
import javax.swing.UIManager;

/**
 * The program's images by id. The images themselves aren't in the tree: each id stands for the look
 * and feel's icon of the same thing (1096 history, 1079 desktop, 1089 documents, 2146 computer,
 * 1136 network neighborhood; 1067, 1069, 1071 and 1109 new documents, 781 templates, 782 online
 * templates, 5308 a ribbon group's launcher); null for another id.
 */
public class ImageResources {

	public static Icon get(int id) {
		String key = id == 1096 ? "FileChooser.detailsViewIcon" : id == 1079 ? "FileChooser.homeFolderIcon"
				: id == 1089 ? "FileView.directoryIcon" : id == 2146 ? "FileView.computerIcon"
				: id == 1136 ? "FileView.hardDriveIcon" : id == 1067 || id == 1069 || id == 1071 || id == 1109
				? "FileView.fileIcon" : id == 781 ? "FileChooser.listViewIcon" : id == 782 ? "FileView.computerIcon" : id == 5308 ? "InternalFrame.maximizeIcon" : null;
		return key == null ? null : UIManager.getIcon(key);
	}
}
