/*
 * Loads a scaled icon for a file into this label, sized to the owning view's current width and
 * height. loadIcon picks one of three routes: files the owner's type checker matches get a preview
 * file whose path is loaded and scaled, image files recognised by ReportModel are decoded by
 * decodeBinaryImage, and any other file loads whatever path setImagePath last stored.
 * decodeBinaryImage either writes palette content to a temporary PNG and reads it back, or unpacks
 * raw bytes into ARGB pixels. Every failure shows the view's default image instead.
 */
package app.explorer.nav;

import app.files.explorer.core.AttributeNode;
import app.ui.MnemonicLabel;

import emo.commonkit.image.ImageKit;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.ImageIcon;

class ImageIconLoader extends MnemonicLabel {
	final ImageView view;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	String imagePath;

	ImageIconLoader(ImageView view) {
		this.view = view;
	}

	public void loadIcon(File file) {
		// A zero size, as before the view is laid out, keeps the previously stored dimension, so
		// scaling uses the last nonzero size.
		view.imageWidth = (view.getWidth() == 0) ? view.imageWidth : view.getWidth();
		view.imageHeight = (view.getHeight() == 0) ? view.imageHeight : view.getHeight();
		String name = file.getName().toLowerCase();

		if (view.owner.getFileTypeChecker().matches(name, 1)) {
			File preview = AttributeNode.createPreviewFile(view.owner, file);
			if (preview == null) {
				view.showDefaultImage();
				return;
			}
			// Replacing imagePath routes the preview through the shared load-and-scale step below.
			imagePath = preview.getPath();
		} else if (ReportModel.isImageFile(name)) {

			// The decoded image is shown directly; a null result falls back to the default image.
			BufferedImage decoded = decodeBinaryImage(file);
			if (decoded == null) {
				view.showDefaultImage();
				return;
			}
			setIcon(new ImageIcon(ImageKit.scale(decoded, view.imageWidth, view.imageHeight)));
			return;
		}

		// For files taking neither branch above, imagePath is whatever setImagePath stored last.
		BufferedImage newImage = ImageKit.loadScaled(imagePath, view.imageWidth,
				view.imageHeight);

		if (newImage != null) {
			setIcon(new ImageIcon(newImage));
		} else {
			view.showDefaultImage();
		}
	}

	/**
	 * Returns null if the reader throws IOException, the type is out of range, or the pixel header
	 * is invalid; the reader is closed in every case.
	 */
	BufferedImage decodeBinaryImage(File file) {
		ImageFileReader imageReader = null;
		BufferedImage bufferedImage = null;

		try {
			imageReader = new ImageFileReader();
			imageReader.open(file);
			int type = imageReader.getType();

			// Only types strictly between 10000 and 10020 are decoded; any other type returns
			// null.
			if (type > 10000 && type < 10020) {

				byte[] content = imageReader.getData();
				byte[] palette = imageReader.getPalette();
				int[] data;

				if (palette != null) {
					bufferedImage = decodeViaTempPng(content);
				} else {
					byte[] dataByte = content;
					// Four bytes pack big-endian into one int, and 1 to 3 trailing bytes are
					// dropped; bytes 00 00 01 02 give 258.
					data = new int[dataByte.length / 4];
					if (dataByte.length > 0) {
						for (int i = 0, j = 0; j < data.length; i += 4, j++) {
							data[j] = ((dataByte[i] & 0xff) << 24)
									| ((dataByte[i + 1] & 0xff) << 16)
									| ((dataByte[i + 2] & 0xff) << 8)
									| (dataByte[i + 3] & 0xff); // 转成整数
						}
					}

					if (data.length < 2) {
						return bufferedImage;
					}
					int width = data[0];
					int height = data[1];
					// data[0] is width and data[1] height, followed by width*height pixels; a 2 by
					// 3 image needs at least 8 ints, 32 bytes. The long product keeps large
					// dimensions from overflowing.
					if (width <= 0 || height <= 0 || (long) width * height > data.length - 2) {
						return bufferedImage;
					}

					bufferedImage = new BufferedImage(width, height,
							BufferedImage.TYPE_INT_ARGB);
					// Pixels are read row by row starting at index 2, past the two header ints.
					bufferedImage.setRGB(0, 0, width, height, data, 2, width);
				}
			}

		} catch (IOException e) {
		} finally {
			if (imageReader != null) {
				try {
					imageReader.close();
				} catch (IOException e) {
				}
			}
			imageReader = null;

		}
		return bufferedImage;
	}

	/**
	 * Writes the bytes unchanged to a temporary .png file and reads it back with ImageKit; any
	 * exception yields null.
	 */
	private BufferedImage decodeViaTempPng(byte[] content) {

		FileOutputStream out = null;

		try {
			File tempFile = File.createTempFile("temp", ".png");
			out = new FileOutputStream(tempFile);
			out.write(content);
			out.flush();
			// Closing before the read makes sure all bytes are on disk; the second close in
			// finally does nothing on an already closed stream.
			out.close();

			BufferedImage bufferedImage = ImageKit.readImage(
					tempFile.getAbsolutePath(), false, null, false);
			tempFile.delete();
			return bufferedImage;
		} catch (Exception e) {

		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}

			}
		}

		return null;
	}

}
