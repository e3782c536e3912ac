/*
 * Keeps the application's clipboard history and keeps it in step with the operating-system
 * clipboard. The newest copy waits in tempItem, and older copies sit in clipItemList, which is
 * trimmed by one item whenever it grows beyond 24. On Windows a native listener reports changes
 * through dataChanged. Elsewhere the class owns the AWT system clipboard and notices outside
 * changes through lostOwnership, focusChanged and the getters. The bit field flag is shared by
 * every method: it guards re-entry and records whether the system clipboard is newer, whether the
 * current item was read from it, and whether an external OLE object is present. Copies enter
 * through addClip, reads come back through getClip and getClipItem, and processAll pushes status
 * to every open AppContext.
 */
package emo.system.link;

import app.ui.FontConstants;
import office.document.model.Document2;
import office.document.model.DocumentManager;
import office.editor.control.EditorControl;
import office.editor.sheet.clip.SheetClip;
import app.core.clip.ClipAssistant;
import office.module.chart.ChartHost;
import office.paste.cache.PasteCache;
import office.tools.html.HtmlClip;
import office.tools.ui.clipboard.ClipboardPane;

import emo.doors.AttributeUtil;
import emo.doors.LibraryLoader;
import emo.enative.ENativeMethods;
import emo.interfaces.graphics.ISolidObject;
import emo.system.AppContext;
import emo.system.Settings;
import emo.system.StateMap;
import emo.system.link.path.PathItem;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.LinkedList;
import java.util.Vector;

import sun.awt.datatransfer.DataTransferer;

/**
 * Runnable is used only by init, which runs this object on a new thread to create the native
 * clipboard window and listener on Windows.
 */
public class IClipBoard
    implements ClipboardOwner, Runnable
{

	public IClipBoard() {
		isPasteHtml = false;
		// isWindows is true only when FontConstants.platform is 0, and it picks between the native
		// and the AWT clipboard paths throughout the class.
		isWindows = FontConstants.platform == 0;
		isClipBoardListen = false;
		dt = DataTransferer.getInstance();
	}

	/**
	 * Falls back to the default AppContext. Only when no context exists at all does it lazily
	 * build one shared standalone instance, initialized with a null context. The lazy creation is
	 * not synchronized.
	 */
	public static IClipBoard getClipBoard(AppContext mainControl) {
		if (mainControl == null)
			mainControl = emo.system.AppContext.getInstance(null);
		if (mainControl != null)
			return mainControl.getClipBoard();
		if (nonOfficeClipBoard == null) {
			nonOfficeClipBoard = new IClipBoard();
			nonOfficeClipBoard.init(null);
		}
		return nonOfficeClipBoard;
	}

	/**
	 * The first call does the setup. Later calls only re-publish the current item's status to the
	 * given window and refresh its spreadsheet data.
	 */
	public void init(emo.system.AppContext mainControl) {
		if (initialized) {
			// Bit 0x10 marks an external OLE object on the system clipboard. Every window then
			// gets the "pasteable from system" status instead of an item's status.
			if ((flag & 0x10) != 0) {
				processAll(1, null, null);
				return;
			}
			// The current item is tempItem when present, otherwise the head of the list, otherwise
			// null.
			ClipItem clipitem = tempItem != null ? tempItem : clipItemList
					.size() <= 0 ? null : (ClipItem) clipItemList.getFirst();
			if (clipitem == null)
				setStatus(mainControl, null, 3, 3);
			else
				setStatus(mainControl, clipitem, -4, clipitem
						.isCopyAutoShape() ? 3 : -4);
			updateSSData(clipitem);
			return;
		}
		initialized = true;
		// flag is reset only on the first initialization, so a re-init after
		// closeClipBoardListener or exit starts with clean state.
		flag = 0;
		if (AppContext.headless)
			return;
		sysClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		if (isWindows) {
			(new Thread(this)).start();
			try {
				Thread.sleep(10L);
			} catch (Exception e) {
			}
		} else {
			// Setting 0x20 marks the system clipboard as possibly newer, which lets getSystemClip
			// read it.
			flag |= 0x20;
			if (ENativeMethods.hasDropObject()) {
				flag |= 0x14;
				processAll(1, null, null);
				// ~35 clears bits 1, 2 and 0x20 and keeps 4 and 0x10, so the OLE state survives
				// the early return.
				flag &= ~35;
				return;
			}
			getSystemClip(mainControl);
			java.awt.datatransfer.Transferable transferable = sysClipboard
					.getContents(null);
            // Setting the same contents back with this as owner makes lostOwnership fire on the
            // next outside change, which is how non-Windows detection works.
            sysClipboard.setContents(transferable, this);
		}
	}

	public void run() {
		if (AppContext.headless)
			return;
		// isClipBoardListen keeps a second run from creating another native listener until
		// closeClipBoardListener resets it.
		if (isWindows && !isClipBoardListen) {
			clipboardHWND = ENativeMethods.createClipboardHWD();
			ENativeMethods.createClipboardListener(clipboardHWND);
			isClipBoardListen = true;
		}
	}

	public void lostOwnership(Clipboard clipboard, Transferable transferable) {
		if (!isWindows) {
			// Non-Windows only. 0x20 asks for a re-read on the next access, and -7 (~6) clears
			// bits 2 and 4 because the content is now foreign.
			flag |= 0x20;
			flag &= -7;
		}
	}

	/**
	 * True only for an item copied inside the application whose assistant is an unlocked
	 * ChartHost. System items and an empty history give false.
	 */
	public boolean canPasteAsWorkTable(emo.system.AppContext mainControl) {
		if (isFromSystem())
			return false;
		ClipItem clipitem = getClip(mainControl);
		if (clipitem == null)
			return false;
		if (!(clipitem.getAssistant() instanceof ChartHost))
			return false;
		else
			return !((ChartHost) clipitem.getAssistant()).isLocked();
	}

	public boolean isSingleCopyLinkRange(
			emo.system.AppContext mainControl) {
		if (isFromSystem())
			return false;
		ClipItem clipitem = getClip(mainControl);
		if ((clipitem != null) && (clipitem.getAssistant() != null)) {
			ClipAssistant assistant = clipitem.getAssistant();
			// The meaning of flag 12 belongs to ClipAssistant; this method only forwards the
			// answer for application-sourced items.
			return assistant.queryFlag(12);
		} else {
			return false;
		}
	}

	public boolean isSingleCopySlide(emo.system.AppContext mainControl) {
		if (isFromSystem())
			return false;
		ClipItem clipitem = getClip(mainControl);
		if ((clipitem != null) && (clipitem.getAssistant() != null)) {
			ClipAssistant assistant = clipitem.getAssistant();
			// Either of assistant flags 8 or 10 makes the copy count as a single slide.
			if (assistant.queryFlag(8) || assistant.queryFlag(10))
				return true;
			else
				return false;
		} else {
			return false;
		}
	}

	public boolean isOleSheetCopy() {
		return isOleSheetCopy;
	}

	public void setOleSheetCopy(boolean oleSheetCopy) {
		isOleSheetCopy = oleSheetCopy;
	}

	public void setCopyObjectType(ClipItem clipitem,
			ISolidObject aisolidobject[], int i) {
		// An empty or null object array falls back to the caller's shape type i.
		if ((aisolidobject == null) || (aisolidobject.length == 0)) {
			clipitem.setShapeType(i);
		} else {
			setCopyObjectType(clipitem, aisolidobject);
		}
	}

	public void setCopyObjectType(ClipItem clipitem,
			ISolidObject aisolidobject[]) {
		if (aisolidobject.length == 0)
			return;
		// Several objects always map to shape type 1. A single object maps by its object type, for
		// example type 14 gives 5 and types 25–27 give 14. Unlisted types give 4.
		if (aisolidobject.length > 1)
			clipitem.setShapeType(1);
		else
			switch (aisolidobject[0].getObjectType()) {
			case 0:
				clipitem.setShapeType(3);
				break;

			case 3:
			case 14:
				clipitem.setShapeType(5);
				break;

			case 5:
			case 6:
			case 12:
				clipitem.setShapeType(6);
				break;

			case 8:
				clipitem.setShapeType(7);
				break;

			case 11:
				clipitem.setShapeType(8);
				break;

			case 13:
				clipitem.setShapeType(9);
				break;

			case 15:
				clipitem.setShapeType(10);
				break;

			case 16:
				clipitem.setShapeType(11);
				break;

			case 17:
				clipitem.setShapeType(12);
				break;

			case 24:
				clipitem.setShapeType(13);
				break;

			case 25:
			case 26:
			case 27:
				clipitem.setShapeType(14);
				break;

			default:
				clipitem.setShapeType(4);
				break;
			}
	}

	public void pasteWithHtml(boolean pasteHtml) {
		isPasteHtml = pasteHtml;
	}

	public boolean isPasteWithHtml() {
		return isPasteHtml;
	}

	public int getCopyShapeType(emo.system.AppContext mainControl) {
		// -1 means the clipboard content came from the system or has no assistant, so no
		// application shape type applies.
		if (isFromSystem())
			return -1;
		ClipItem clipitem = getClip(mainControl);
		if ((clipitem != null) && (clipitem.getAssistant() != null)) {
			return clipitem.getShapeType();
		} else {
			return -1;
		}
	}

	public boolean isHasSystemImage(emo.system.AppContext mainControl) {
		// True only for system content whose data is not an AttributeUtil and that carries the
		// image flavor.
		if (!isFromSystem())
			return false;
		ClipItem clipitem = getClip(mainControl);
		if (clipitem == null)
			return false;
		if (!(clipitem.getData() instanceof AttributeUtil))
			if (clipitem.getData(ClipItem.IMAGE_DATAFLAVOR) == null)
				return false;
			else
				return true;
		else
			return false;
	}

	public void dataChanged(emo.system.AppContext mainControl,
			int formats[]) {
		if (!initialized)
			return;
		if ((flag & 1) != 0)
			return;
		flag |= 1;
		flag &= -5;
		// Acts only when the clipboard holds data and its sequence number differs from sysClipID,
		// the last value this class saw or wrote itself.
		if ((ENativeMethods.clipboardHasData()) && (sysClipID != ENativeMethods.getClipboardSequenceNumber())) {
			// An external OLE object is not read. Bits 4 and 0x10 are set, all windows get the OLE
			// status, and a pending or head item that came from a sheet copy (source type 0)
			// triggers a sheet refresh.
			if (ENativeMethods.hasExternOleObject()) {
				flag |= 0x14;
				sysClipID = ENativeMethods.getClipboardSequenceNumber();
				processAll(1, null, null);
				if (tempItem != null) {
					if (tempItem.getSourceApplicationType() == 0)
						SheetClip.refresh(mainControl);
					tempItem = null;
				} else if ((clipItemList.size() > 0)
						&& (clipItemList.get(0) != null)
						&& (((ClipItem) clipItemList.get(0))
								.getSourceApplicationType() == 0))
					SheetClip.refresh(mainControl);
				flag &= -4;
				return;
			}
			flag &= -17;
			long l = System.currentTimeMillis();
			// A change within 300 ms of the last add is treated as this class's own write. For
			// example, an add at t=1000 and a change at t=1250 is only recorded, while a change at
			// t=1400 is read. ~35 clears bits 1, 2 and 0x20, and bit 4 is then set.
			if (l - addClipItemTime <= 300L) {
				addClipItemTime = l;
				sysClipID = ENativeMethods.getClipboardSequenceNumber();
				flag &= -36;
				flag |= 4;
				return;
			}
			// The slots are compared in getSystemClip: 0 with HTML, 1 with text, 2 with DIB image
			// and 3 with the application's own registered format. An array of all zeros means
			// nothing usable.
			systemDataFlavors = formats;
			if ((systemDataFlavors != null)
					&& ((systemDataFlavors[0] != 0)
							|| (systemDataFlavors[1] != 0)
							|| (systemDataFlavors[2] != 0) || (systemDataFlavors[3] != 0))) {
				flag |= 0x20;
				flag &= -3;
			}
			// A successful read restarts the 300 ms window, so the listener's echo of the same
			// change is ignored.
			if (getSystemClip(mainControl))
				addClipItemTime = l;
		} else {
			// The clipboard was emptied while an OLE object was recorded. The OLE bit is cleared
			// and status falls back to the application's own current item.
			if ((!ENativeMethods.clipboardHasData()) && ((flag & 0x10) != 0)) {
				sysClipID = ENativeMethods.getClipboardSequenceNumber();
				flag &= -17;
				ClipItem clipitem = tempItem != null ? tempItem : clipItemList
						.size() <= 0 ? null : (ClipItem) clipItemList.getFirst();
				if (clipitem == null)
					setStatus(mainControl, null, 3, 3);
				else
					setStatus(mainControl, clipitem, -4,
							clipitem.isCopyAutoShape() ? 3 : -4);
			}
			flag &= -33;
		}
		flag &= -2;
	}

	/**
	 * Windows-only lazy loader for system items (source type -1). getSystemClip stores
	 * Boolean.TRUE placeholders, and this method replaces each one with real data or deletes the
	 * flavor. A null flavor loads all of them.
	 */
	void getSystemData(ClipItem clipitem, Object flavor) {//这些都是通过JNI，操作的Windows的Clipboard。
		if ((!isWindows) || (clipitem == null)
				|| (clipitem.getSourceApplicationType() != -1))
			return;
		try {
			Object eioData = clipitem.getInnerData(ClipItem.EIO_DATAFLAVOR);
			// The custom-format payload is read through AWT. An IOException drops that flavor
			// instead of leaving the placeholder.
			if ((eioData == java.lang.Boolean.TRUE)
					&& ((flavor == null) || (flavor == ClipItem.EIO_DATAFLAVOR)))
				try {
					java.awt.datatransfer.Transferable transferable = sysClipboard
							.getContents(null);
					clipitem
							.setData(ClipItem.EIO_DATAFLAVOR, transferable
									.getTransferData(ClipItem.EIO_DATAFLAVOR));
				} catch (IOException e) {
					clipitem.deleteData(ClipItem.EIO_DATAFLAVOR);
				}
			Object htmlData = clipitem.getInnerData(ClipItem.HTML_DATAFLAVOR);
			java.io.File htmlFile;
			if ((htmlData == java.lang.Boolean.TRUE)
					&& ((flavor == null) || (flavor == ClipItem.HTML_DATAFLAVOR))) {
				// HTML and text are fetched natively into temp files that the item then
				// references. The files are removed when the JVM exits.
				htmlFile = java.io.File.createTempFile("html", ".dat");
				if (ENativeMethods.getClipboardContent(htmlFile.getCanonicalPath(),
						ENativeMethods.registerClipboardFormat("CF_HTML")))
					clipitem.setData(ClipItem.HTML_DATAFLAVOR, htmlFile);
				else
					clipitem.deleteData(ClipItem.HTML_DATAFLAVOR);
				htmlFile.deleteOnExit();
			}
			Object textData = clipitem.getInnerData(ClipItem.TEXT_DATAFLAVOR);
			java.io.File textFile;
			if ((textData == java.lang.Boolean.TRUE)
					&& ((flavor == null) || (flavor == ClipItem.TEXT_DATAFLAVOR))) {
				textFile = java.io.File.createTempFile("text", ".dat");
				if (ENativeMethods.getClipboardContent(textFile.getCanonicalPath(),
						ENativeMethods.registerClipboardFormat("CF_TEXT")))
					clipitem.setData(ClipItem.TEXT_DATAFLAVOR, textFile);
				else
					clipitem.deleteData(ClipItem.TEXT_DATAFLAVOR);
				textFile.deleteOnExit();
			}
			// An image is loaded only when the item has no HTML or text flavor, unless the image
			// flavor was asked for explicitly.
			if (((htmlData != null) || (textData != null))
					&& (flavor != ClipItem.IMAGE_DATAFLAVOR))
				return;
			if (clipitem.getInnerData(ClipItem.IMAGE_DATAFLAVOR) == Boolean.TRUE) {
				// EMF is tried first. If the native call also produced a PNG beside it, found by
				// swapping the last "emf" in the path, for example ...image42.emf to
				// ...image42.png, the PNG is preferred.
				java.io.File emfFile = File.createTempFile("image", ".emf");
				if (ENativeMethods.getClipboardEMFImage(emfFile.getCanonicalPath())) {
					java.lang.StringBuilder stringbuilder = new StringBuilder(
							emfFile.getCanonicalPath());
					stringbuilder.replace(stringbuilder.lastIndexOf("emf"),
							stringbuilder.length(), "png");
					File pngFile = new File(stringbuilder.toString());
					if (pngFile.exists()) {
						clipitem.setData(ClipItem.IMAGE_DATAFLAVOR, pngFile);
						pngFile.deleteOnExit();
					} else {
						clipitem.setData(ClipItem.IMAGE_DATAFLAVOR, emfFile);
						emfFile.deleteOnExit();
					}
				} else {
					java.awt.datatransfer.Transferable imageContents = sysClipboard
							.getContents(null);
					// Falls back to the AWT transferable after a 300 ms sleep.
					Thread.sleep(300L);
					try {
						clipitem.setData(ClipItem.IMAGE_DATAFLAVOR,
								imageContents
										.getTransferData(ClipItem.IMAGE_DATAFLAVOR));
					} catch (Exception exception) {
						clipitem.deleteData(ClipItem.IMAGE_DATAFLAVOR);
						// An item left with no data at all is removed from the history, and every
						// window is updated with the new head.
						if (!clipitem.hasContent()) {
							clipItemList.remove(clipitem);
							processAll(
									2,
									clipItemList.size() <= 0 ? null : (ClipItem) clipItemList
											.get(0), null);
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Synchronized reader. It runs only when 0x20 says the system may be newer and bit 4 says the
	 * current item was not already read from it.
	 */
	private synchronized boolean getSystemClip(
			emo.system.AppContext mainControl) {
		if (((flag & 0x20) == 0) || ((flag & 4) != 0))
			return false;
		try {
			if (isWindows) {
				// With no usable formats it stops asking (clears 0x20) and records the sequence
				// number, so the same content is not examined again.
				if ((systemDataFlavors == null)
						|| ((systemDataFlavors[0] == 0)
								&& (systemDataFlavors[1] == 0)
								&& (systemDataFlavors[2] == 0) && (systemDataFlavors[3] == 0))) {
					flag &= -33;
					sysClipID = ENativeMethods.getClipboardSequenceNumber();
					return false;
				}
				// createSystemClipItem sets bit 4, which makes addClip skip writing the item back
				// to the system clipboard.
				ClipItem clipitem = createSystemClipItem();
				if (systemDataFlavors[0] == ENativeMethods
						.registerClipboardFormat("CF_HTML"))
					clipitem.setData(ClipItem.HTML_DATAFLAVOR,
							java.lang.Boolean.TRUE);
				if (systemDataFlavors[1] == ENativeMethods
						.registerClipboardFormat("CF_TEXT"))
					clipitem.setData(ClipItem.TEXT_DATAFLAVOR,
							java.lang.Boolean.TRUE);
				if (systemDataFlavors[2] == ENativeMethods
						.registerClipboardFormat("CF_DIB"))
					clipitem.setData(ClipItem.IMAGE_DATAFLAVOR,
							java.lang.Boolean.TRUE);
				if (systemDataFlavors[3] == ENativeMethods
						.registerClipboardFormat("CF_YOZO_CLIPITEM"))
					clipitem.setData(ClipItem.EIO_DATAFLAVOR,
							java.lang.Boolean.TRUE);
				// Windows adds placeholders only, and getSystemData fills them later. The recorded
				// sequence number keeps dataChanged from re-reading this content.
				addSysClip(mainControl, clipitem);
				sysClipID = ENativeMethods.getClipboardSequenceNumber();
				flag |= 4;
				flag &= -33;
				return true;
			}
			java.awt.datatransfer.Transferable transferable = sysClipboard
					.getContents(null);
			// Non-Windows path: the content is read immediately rather than through placeholders.
			Thread.sleep(30L);
			if ((transferable == null)
					|| (transferable.getTransferDataFlavors().length == 0)) {
				flag &= -33;
				return false;
			}
			ClipItem systemItem = createSystemClipItem();
			if (transferable
					.isDataFlavorSupported(ClipItem.HTML_DATAFLAVOR)) {
				// read the raw HTML bytes through the clipboard's private methods
				java.lang.Class clipboardClass = sysClipboard
						.getClass();
				// The raw HTML bytes are read through SunClipboard's private getClipboardData and
				// getClipboardFormats, so openClipboard and closeClipboard must bracket the calls,
				// with the close done in the finally.
				java.lang.reflect.Method getDataMethod = clipboardClass.getDeclaredMethod(
						"getClipboardData", new Class[] { Long.TYPE });
				java.lang.reflect.Method getFormatsMethod = clipboardClass.getDeclaredMethod(
						"getClipboardFormats", null);
				getDataMethod.setAccessible(true);
				getFormatsMethod.setAccessible(true);
				((sun.awt.datatransfer.SunClipboard) sysClipboard).openClipboard(null);
				try {
				long formatIds[] = (long[]) (long[]) getFormatsMethod.invoke(sysClipboard, null);
				// Maps the available native format ids to flavors and takes the id mapped to the
				// HTML flavor.
				Long htmlFormat = (Long) sun.awt.datatransfer.DataTransferer.getInstance().getFlavorsForFormats(
								formatIds,
								(java.awt.datatransfer.FlavorTable) java.awt.datatransfer.SystemFlavorMap
										.getDefaultFlavorMap()).get(
								ClipItem.HTML_DATAFLAVOR);
				byte htmlBytes[] = (byte[]) (byte[]) getDataMethod.invoke(sysClipboard,
						new Object[] { htmlFormat });
				// Bytes that HtmlClip.isHtml rejects are dropped, so the item keeps only the text
				// and image flavors.
				if (HtmlClip.isHtml(htmlBytes)) {
					java.io.File file = java.io.File.createTempFile("html", ".dat");
					FileOutputStream fileoutputstream = new FileOutputStream(file);
					fileoutputstream.write(htmlBytes);
					systemItem.setData(ClipItem.HTML_DATAFLAVOR, file);
					fileoutputstream.close();
					file.deleteOnExit();
				}
				} finally {
					((sun.awt.datatransfer.SunClipboard) sysClipboard).closeClipboard();
				}
			}
			if (transferable
					.isDataFlavorSupported(ClipItem.TEXT_DATAFLAVOR)) {
				Object textData = transferable
						.getTransferData(ClipItem.TEXT_DATAFLAVOR);
				if (textData instanceof String)
					systemItem.setData(ClipItem.TEXT_DATAFLAVOR,
							((String) textData).replaceAll("\r\n", "\n"));
				else
					systemItem.setData(ClipItem.TEXT_DATAFLAVOR, textData);
			}
			if (transferable
					.isDataFlavorSupported(ClipItem.IMAGE_DATAFLAVOR)) {
				try {
					systemItem
							.setData(ClipItem.IMAGE_DATAFLAVOR, transferable
									.getTransferData(ClipItem.IMAGE_DATAFLAVOR));
				} catch (Exception e) {
				}
			}
			// Marked read from the system (0x4) before it is added, so it isn't written back (which
			// drops its HTML).
			flag |= 4;
			addSysClip(mainControl, systemItem);
			// ~34 clears bits 2 and 0x20, so the next access does not re-read the same content.
			flag &= -35;
			return true;
		} catch (Exception e) {
			// ~36 clears bits 4 and 0x20 on any failure, so the content is not retried until
			// something sets 0x20 again.
			flag &= -37;
		}
		return false;
	}

	/**
	 * Gaining focus pulls changes in from the system clipboard. Losing focus pushes a delayed
	 * application item out to it.
	 */
	public void focusChanged(emo.system.AppContext mainControl,
			boolean focused) {
		if (!initialized)
			return;
		if (focused) {
			if ((flag & 1) != 0)
				return;
			flag |= 1;
			// Non-Windows: an outside change is pending, so the same drop-object and re-own steps
			// as init are run.
			if (((flag & 0x20) != 0) && (!isWindows)) {
				if (ENativeMethods.hasDropObject()) {
					flag |= 0x14;
					processAll(1, null, null);
					if (tempItem != null) {
						if (tempItem.getSourceApplicationType() == 0)
							SheetClip.refresh(mainControl);
						tempItem = null;
					} else if ((clipItemList.size() > 0)
							&& (clipItemList.get(0) != null)
							&& (((ClipItem) clipItemList.get(0))
									.getSourceApplicationType() == 0))
						SheetClip.refresh(mainControl);
					flag &= -36;
					return;
				}
				getSystemClip(mainControl);
				java.awt.datatransfer.Transferable transferable = sysClipboard
						.getContents(null);
				sysClipboard.setContents(transferable, this);
				flag &= -2;
				return;
			}
			try {
				// Windows: with no data, or an unchanged sequence number, there is nothing new.
				// ~33 clears the guard and 0x20.
				if (!isWindows
						|| (!ENativeMethods.clipboardHasData())
						|| (sysClipID == ENativeMethods
								.getClipboardSequenceNumber())) {
					flag &= -34;
					return;
				}
				flag &= -5;
				if (ENativeMethods.hasExternOleObject()) {
					flag |= 0x14;
					sysClipID = ENativeMethods.getClipboardSequenceNumber();
					processAll(1, null, null);
					if (tempItem != null) {
						if (tempItem.getSourceApplicationType() == 0)
							SheetClip.refresh(mainControl);
						tempItem = null;
					} else if ((clipItemList.size() > 0)
							&& (clipItemList.get(0) != null)
							&& (((ClipItem) clipItemList.get(0))
									.getSourceApplicationType() == 0))
						SheetClip.refresh(mainControl);
					flag &= -4;
					return;
				}
				flag &= -17;
				// No format array is passed in here, so the slots are queried natively, with the
				// same meaning as in dataChanged.
				systemDataFlavors = null;
				systemDataFlavors = ENativeMethods.getFormats();
				if ((systemDataFlavors != null)
						&& ((systemDataFlavors[0] != 0)
								|| (systemDataFlavors[1] != 0)
								|| (systemDataFlavors[2] != 0) || (systemDataFlavors[3] != 0))) {
					flag |= 0x20;
					flag &= -3;
					if (getSystemClip(mainControl))
						addClipItemTime = System.currentTimeMillis();
				}
				flag &= -34;
				return;
			} catch (Exception e) {
				flag &= -34;
			}
			return;
		}
		// Focus lost. With an empty history there is nothing to push. 0x16 skips the push when the
		// item was just written (2), was read from the system (4), or an OLE object is present
		// (16).
		if ((clipItemList.size() == 0) && (tempItem == null))
			return;
		if ((flag & 0x16) != 0)
			return;
		try {
			Thread.sleep(10L);
		} catch (Exception e) {
		}
		ClipItem clipitem = clipItemList.size() == 0 ? null
				: (ClipItem) clipItemList.get(0);
		if (tempItem != null)
			clipitem = tempItem;
		// Only items marked delayed are pushed, because other items were already written in
		// addClip.
		if ((clipitem == null) || (!clipitem.getDelayFlag()))
			return;
		flag |= 2;
		// The EIO flavor is removed before conversion and on both exit paths, so the item does not
		// keep it after the push.
		clipitem.deleteData(ClipItem.EIO_DATAFLAVOR);
		String imagePath = null;
		// The image and BMP paths are read before convertDalayFlavors runs.
		if (clipitem.isDataFlavorSupported(ClipItem.IMAGE_DATAFLAVOR))
			imagePath = (String) clipitem.getData(ClipItem.IMAGE_DATAFLAVOR);
		String bmpPath = null;
		if (clipitem.isDataFlavorSupported(ClipItem.BMP_DATAFLAVOR))
			bmpPath = (String) clipitem.getData(ClipItem.BMP_DATAFLAVOR);
		clipitem.convertDalayFlavors();
		try {
			if (!isWindows) {
				clipitem.deleteData(ClipItem.HTML_DATAFLAVOR);
				sysClipboard.setContents(clipitem, this);
			} else if (ENativeMethods.openClipboard()) {
				try {
				if (ENativeMethods.emptyClipboard()) {
					if (clipitem.isDataFlavorSupported(ClipItem.TEXT_DATAFLAVOR)) {
						// Bare CR becomes LF and every LF then becomes CRLF. For example, "a\rb"
						// becomes "a\nb" and then "a\r\nb".
						String text = ((String) clipitem
								.getData(ClipItem.TEXT_DATAFLAVOR)).replace('\r',
								'\n').replaceAll("\n", "\r\n");
						// Little-endian UTF-16: each char is stored as its low byte and then its
						// high byte. The two spare bytes stay zero as a terminator, so "Hi" gives
						// 48 00 69 00 00 00.
						byte dataBytes[] = new byte[2 * (text.length() + 1)];
						for (int i = 0; i < text.length(); i++) {
							char c = text.charAt(i);
							dataBytes[2 * i] = (byte) c;
							dataBytes[2 * i + 1] = (byte) (c >> 8);
						}
						ENativeMethods.setDataToClipboard(13, dataBytes);
					}
					if (imagePath != null)
						ENativeMethods.setDataFromFileToClipboard(
								ENativeMethods.getClipboardFormatID("PNG"), imagePath);
					if (clipitem
							.isDataFlavorSupported(ClipItem.HTML_DATAFLAVOR))
						ENativeMethods
								.setDataFromFileToClipboard(
										ENativeMethods
												.getClipboardFormatID("HTML Format"),
										(String) clipitem
												.getData(ClipItem.HTML_DATAFLAVOR));
					// The custom format receives the EIO data as Java-serialized bytes.
					if (clipitem.isDataFlavorSupported(ClipItem.EIO_DATAFLAVOR)) {
						java.io.ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
						java.io.ObjectOutput objectoutput = new ObjectOutputStream(
								bytearrayoutputstream);
						objectoutput
								.writeObject(clipitem.getData(ClipItem.EIO_DATAFLAVOR));
						ENativeMethods.setDataToClipboard(ENativeMethods
								.registerClipboardFormat("CF_YOZO_CLIPITEM"),
								bytearrayoutputstream.toByteArray());
						objectoutput.close();
					}
					if (bmpPath != null)
						ENativeMethods.setDataFromFileToClipboard(2, bmpPath);
				}
				} finally {
					ENativeMethods.closeClipboard();
				}
			}
			// Recording the sequence number after the write makes dataChanged treat this write as
			// already seen.
			if (isWindows)
				sysClipID = ENativeMethods.getClipboardSequenceNumber();
			clipitem.deleteData(ClipItem.EIO_DATAFLAVOR);
		} catch (Exception e) {
			clipitem.deleteData(ClipItem.EIO_DATAFLAVOR);
		}
	}

	/**
	 * Merges the pending item into the head of the history and then loads its system data, so the
	 * panel shows real content rather than placeholders.
	 */
	void refreshDataBeforeShowPanel() {
		if (tempItem != null) {
			clipItemList.addFirst(tempItem);
			tempItem = null;
		}
		if (clipItemList.size() > 0)
			getSystemData((ClipItem) clipItemList.get(0), null);
	}

	/**
	 * The index i comes from processAll's loop, and only index 0 does the history bookkeeping, so
	 * it happens once per change however many windows are open.
	 */
	private void setClipboardStatus(
			emo.system.AppContext mainControl, ClipItem clipitem, int i) {
		mainControl.getEventCenter()
				.fire(4236, null);
		int j;
		int l;
		if (clipitem != null) {
			EditorControl editor = (EditorControl) mainControl
					.getActiveControl();
			if (editor != null)
				editor.getEditor().getCopyMarker().clear();
			if (i == 0) {
				// The item about to become the newest gets a fresh id. The previous head is an
				// application copy that has not been saved yet, so its binder is saved to file,
				// with AppContext.setSaving raised during the save.
				clipitem.setID();
				flag &= -9;
				if (clipItemList.size() >= 1) {
					ClipItem deleteItem = (ClipItem) clipItemList.get(0);
					if ((deleteItem.getSourceObjectType() != -1)
							&& (deleteItem.getBinderFileName() == null)
							&& (deleteItem.getSourceObjectType() != 0))
						try {
							emo.system.AppContext
									.setSaving(true);
							deleteItem.saveBinerToFile(deleteItem
									.getDataBinder());
							emo.system.AppContext
									.setSaving(false);
						} finally {
							emo.system.AppContext
									.setSaving(false);
						}
				}
				// Keeps the history bounded by dropping and disposing the oldest item.
				if (clipItemList.size() > 24)
					((ClipItem) clipItemList.removeLast()).dispose();
			}
			j = -4;
			l = clipitem.isCopyAutoShape() ? 3 : -4;
		} else {
			int k;
			// With no item, the first status is -4 only while an OLE object is on the system
			// clipboard.
			if (hasOleObjectInSystem())
				k = -4;
			else
				k = 3;
			j = k;
			l = 3;
		}
		setStatus(mainControl, clipitem, j, l);
		// A window showing panel 4 gets its system data loaded and a refresh message.
		if (mainControl.panels
				.isShowing(4)) {
			getSystemData(clipitem, null);
			mainControl.panels
					.send(4, 16386, null);
		}
	}

	/**
	 * Runs one operation on every AppContext in AppContext.instances. Case 0 returns this when any
	 * window shows panel 4 and otherwise falls through to null. Case 1 sets the OLE status, case 2
	 * updates clipboard status, case 3 updates path status, and case 4 refreshes panel 4 in every
	 * window except mainControl. A Throwable stops the loop silently.
	 */
	protected Object processAll(int i, ClipItem clipitem,
			emo.system.AppContext mainControl) {
		Vector vector = AppContext.instances;
		try {
			for (int j = 0, l = vector.size(); j < l; j++) {
				emo.system.AppContext control = (emo.system.AppContext) vector
						.get(j);
				switch (i) {
				case 0:
					if (control.panels
							.isShowing(4))
						return this;
					break;

				case 1:
					setStatus(control, null, -4, 3);
					break;

				case 2:
					setClipboardStatus(control, clipitem, j);
					break;

				case 3:
					PathItem.updateStatus(control, clipitem);
					break;

				case 4:
					if (control != mainControl)
						control.panels
								.send(4, 16386, null);
					break;
				}
			}

		} catch (Throwable e) {
		}
		return null;
	}

	/**
	 * i sets two states and j sets three more. State 575 gets j only for items of source type 0,
	 * and 3 otherwise. The last three states report whether any history exists.
	 */
	private void setStatus(emo.system.AppContext mainControl,
			ClipItem clipitem, int i, int j) {
		if (mainControl == null)
			return;
		StateMap stateMap = mainControl.getStateMap();
		stateMap.setState(22, i);
		stateMap.setState(24, i);
		PathItem.updateStatus(mainControl, clipitem);
		stateMap.setState(285, j);
		stateMap.setState(286, j);
		stateMap.setState(287, j);
		stateMap.setState(575, clipitem == null ? 3
				: clipitem.getSourceObjectType() != 0 ? 3 : j);
		i = clipItemList.size() != 0 || tempItem != null ? -4 : 3;
		stateMap.setState(338, i);
		stateMap.setState(340, i);
		stateMap.setState(339, i);
	}

	public void addClip(emo.system.AppContext mainControl,
			ClipItem clipitem) {
		// A copy within 300 ms of the previous add is "quick". ~20 clears bits 4 and 16 because
		// this is a copy made in the application.
		boolean quick = System.currentTimeMillis() - addClipItemTime <= 300L;
		flag &= -21;
		addClip(mainControl, clipitem, quick);
	}

	private void addSysClip(emo.system.AppContext mainControl,
			ClipItem clipitem) {
		// Unlike the public overload, the flags are left alone, so bit 4 set by
		// createSystemClipItem still stops a write-back.
		addClip(mainControl, clipitem, System.currentTimeMillis()
				- addClipItemTime <= 300L);
	}

	public void addClip(emo.system.AppContext mainControl,
			ClipItem clipitem, boolean quick) {
		Document2 document = DocumentManager
				.getDocument(mainControl);
		if (document != null)
			document.stopEditing();
		// In EDU mode (useState 1) the item is only stored in eduItem, and the shared history and
		// system clipboard are untouched.
		if (useState == 1) {
			eduItem = clipitem;
			return;
		}
		if (!initialized)
			init(mainControl);
		addClipItemTime = System.currentTimeMillis();
		// Application items (source not -1) clear bits 2, 4 and 16 (~22).
		if (clipitem.getSourceObjectType() != -1)
			flag &= -23;
		// Quick path: the pending item is replaced without writing to the system. When some window
		// shows panel 4, the list head is disposed first.
		if ((quick) && (mainControl != null)) {
			if (processAll(0, null, null) != null && clipItemList.size() > 0)
				((ClipItem) clipItemList.removeFirst()).dispose();
			boolean cut = false;
			// A cut state on the replaced pending item carries over, so a quick re-copy after a
			// cut does not open the panel.
			if (clipitem.isCut() || (tempItem != null && tempItem.isCut()))
				cut = true;
			tempItem = clipitem;
			setClipboardStatus(mainControl, clipitem, 0);
			if ((clipitem.getSourceObjectType() != -1) && (!cut)
					&& (!mainControl.panels.isShowing(4)))
				mainControl.panels.setShowing(4, true);
			return;
		}
		// The system clipboard is written only for items not read from it and not delayed. Delayed
		// items are written on focus loss or exit.
		if (((flag & 4) == 0) && (!clipitem.getDelayFlag())) {
			flag |= 2;
			if (!isWindows) {
				clipitem.deleteData(ClipItem.HTML_DATAFLAVOR);
				sysClipboard.setContents(clipitem, this);
			} else if (ENativeMethods.openClipboard()) {
				// On Windows only text is written here, using the same UTF-16 layout as
				// focusChanged. The sequence number is recorded only on success.
				boolean copied = false;
				if (ENativeMethods.emptyClipboard()
						&& clipitem.isDataFlavorSupported(ClipItem.TEXT_DATAFLAVOR))
					try {
						String s = ((String) clipitem
								.getData(ClipItem.TEXT_DATAFLAVOR))
								.replace('\r', '\n').replaceAll("\n", "\r\n");
						byte dataBytes[] = new byte[2 * (s.length() + 1)];
						for (int i = 0; i < s.length(); i++) {
							char c = s.charAt(i);
							dataBytes[2 * i] = (byte) c;
							dataBytes[2 * i + 1] = (byte) (c >> 8);
						}

						ENativeMethods.setDataToClipboard(13, dataBytes);
						copied = true;
					} catch (Exception e) {
						clipitem.deleteData(ClipItem.EIO_DATAFLAVOR);
						copied = false;
					}
				ENativeMethods.closeClipboard();
				if (copied) {
					sysClipID = ENativeMethods.getClipboardSequenceNumber();
				}
			}
		}

		// The item becomes pending and status-case 2 runs for all windows. It joins clipItemList
		// only later, in getClipAmount, refreshDataBeforeShowPanel or exit.
		tempItem = clipitem;
		processAll(2, clipitem, null);
		return;
	}

	public void deleteClip(emo.system.AppContext mainControl, int i) {
		// Index 0 with a pending item only drops the pending item. Other indices address
		// clipItemList directly.
		if ((i == 0) && (tempItem != null)) {
			tempItem = null;
			return;
		}
		// Removing the last remaining item goes through clear, which also resets the system
		// clipboard.
		if (clipItemList.size() > 1) {
			Document2 document = DocumentManager
					.getDocument(mainControl);
			if (document != null)
				document.stopEditing();
			((ClipItem) clipItemList.remove(i)).dispose();
			if (i == 0) {
				// The new head gets its saved binder restored from file and its file name cleared.
				ClipItem clipitem = (ClipItem) clipItemList.getFirst();
				if ((clipitem.getSourceObjectType() != -1)
						&& (clipitem.isHasSaveToLocal())
						&& (clipitem.getBinderFileName() != null)
						&& (clipitem.getSourceObjectType() != 0)) {
					clipitem.restoreBinder();
					clipitem.setBinderFileName(null);
				}
				processAll(3, clipitem, null);
			}
			processAll(4, null, mainControl);
		} else {
			clear(mainControl);
		}
	}

	public void deleteTempItem(emo.system.AppContext mainControl) {
		tempItem = null;
		processAll(2, null, null);
	}

	public ClipItem createClipItem(
			emo.system.AppContext mainControl) {
		// In EDU mode each new item replaces eduItem and is marked source -1, like a system item.
		if (useState == 1) {
			eduItem = new ClipItem(new LibraryLoader(
					mainControl));
			eduItem.setSourceObjectType(-1);
			return eduItem;
		} else {
			return new ClipItem(mainControl);
		}
	}

	public ClipItem createClipItem(AttributeUtil binder) {
		if (useState == 1) {
			eduItem = new ClipItem(binder);
			eduItem.setSourceObjectType(-1);
			return eduItem;
		} else {
			return new ClipItem(binder);
		}
	}

	/**
	 * Side effect: bit 4 is set and bit 2 cleared. Callers must create the item before adding it
	 * so the add does not write it back.
	 */
	public ClipItem createSystemClipItem() {
		flag |= 4;
		flag &= -3;
		return new ClipItem();
	}

	public ClipItem getClip(emo.system.AppContext mainControl) {
		if (useState == 1)
			return eduItem;
		// While an external OLE object is on the system clipboard, no item is returned.
		if (hasOleObjectInSystem())
			return null;
		return getClipItem(mainControl, 0);
	}

	public boolean isFromSystem() {
		// The pending item decides when it exists. Otherwise the list head decides, and then the
		// OLE bit.
		if (tempItem != null) {
			if (tempItem.getSourceObjectType() == -1)
				return true;
			else
				return false;
		}
		if ((clipItemList.size() > 0)
				&& (((ClipItem) clipItemList.getFirst()).getSourceObjectType() == -1))
			return true;
		return hasOleObjectInSystem();
	}

	/**
	 * Index 0 means the pending item when one exists, and the list indices then shift by one. For
	 * example, with a pending item, i=2 reads clipItemList[1].
	 */
	public ClipItem getClip(emo.system.AppContext mainControl,
			int i) {
		if (useState == 1)
			return eduItem;
		if (!initialized)
			init(mainControl);
		if (((flag & 0x20) != 0) && (!isWindows)) {
			getSystemClip(mainControl);
			java.awt.datatransfer.Transferable transferable = sysClipboard
					.getContents(null);
			sysClipboard.setContents(transferable, this);
		}
		ClipItem clipitem;
		if ((tempItem != null) && (i == 0)
				&& (tempItem.getSourceObjectType() != -1))
			clipitem = tempItem;
		else if ((tempItem != null) && (i == 0))
			clipitem = tempItem;
		else {
			if (tempItem != null)
				i--;
			if ((i < 0) || (i >= clipItemList.size()))
				return null;
			clipitem = (ClipItem) clipItemList.get(i);
		}
		// System items are resolved. A real EIO payload is returned as the ClipItem it holds, and
		// HTML held as a File or an existing path is converted by HtmlClip.toClipItem.
		if (clipitem.getSourceObjectType() == -1) {
			Object data = clipitem.getData(ClipItem.EIO_DATAFLAVOR);
			if ((data != null) && (data != java.lang.Boolean.TRUE))
				return (ClipItem) data;
			data = clipitem.getData(ClipItem.HTML_DATAFLAVOR);
			if ((data != null) && ((data instanceof java.io.File)))
				return HtmlClip.toClipItem(
						mainControl, clipitem, (java.io.File) data);
			if ((data instanceof String)) {
				java.io.File file = new File((String) data);
				if (file.exists())
					return HtmlClip.toClipItem(
							mainControl, clipitem, file);
			}
		}
		return clipitem;
	}

	public ClipItem getClipString(
			emo.system.AppContext mainControl, int i) {
		if (useState == 1)
			return eduItem;
		if (!initialized)
			init(mainControl);
		if (((flag & 0x20) != 0) && (!isWindows)) {
			getSystemClip(mainControl);
			java.awt.datatransfer.Transferable transferable = sysClipboard
					.getContents(null);
			sysClipboard.setContents(transferable, this);
		}
		// Same indexing as getClip, without conversion. An out-of-range index falls back to the
		// pending item.
		if (tempItem != null)
			if (i == 0)
				return tempItem;
			else
				i--;
		if ((i >= 0) && (i < clipItemList.size()))
			return (ClipItem) clipItemList.get(i);
		else if (tempItem != null)
			return tempItem;
		else
			return null;
	}

	public ClipItem getClipItem(
			emo.system.AppContext mainControl, int i) {
		if (useState == 1)
			return eduItem;
		if (!initialized)
			init(mainControl);
		if (((flag & 0x20) != 0) && (!isWindows)) {
			getSystemClip(mainControl);
			java.awt.datatransfer.Transferable transferable = sysClipboard
					.getContents(null);
			sysClipboard.setContents(transferable, this);
		}
		ClipItem clipitem;
		// Like getClip(mainControl, i), except that a pending application item returns at once and
		// saved application items get their binder restored before use.
		if ((tempItem != null) && (i == 0)
				&& (tempItem.getSourceObjectType() != -1))
			return tempItem;
		else if ((tempItem != null) && (i == 0))
			clipitem = tempItem;
		else {
			if (tempItem != null)
				i--;
			if ((i < 0) || (i >= clipItemList.size()))
				return null;
			clipitem = (ClipItem) clipItemList.get(i);
		}
		if ((clipitem.getSourceObjectType() != -1)
				&& (clipitem.isHasSaveToLocal())
				&& (clipitem.getBinderFileName() != null)
				&& (clipitem.getSourceObjectType() != 0))
			clipitem.restoreBinder();
		if (clipitem.getSourceObjectType() == -1) {
			Object data = clipitem.getData(ClipItem.EIO_DATAFLAVOR);
			if ((data != null) && (data != java.lang.Boolean.TRUE))
				return (ClipItem) data;
			data = clipitem.getData(ClipItem.HTML_DATAFLAVOR);
			if ((data != null) && ((data instanceof java.io.File)))
				return HtmlClip.toClipItem(
						mainControl, clipitem, (java.io.File) data);
			if ((data instanceof String)) {
				java.io.File file = new File((String) data);
				if (file.exists())
					return HtmlClip.toClipItem(
							mainControl, clipitem, file);
			}
		}
		return clipitem;
	}

	public ClipItem getOleClipItem(
			emo.system.AppContext mainControl) {
		// Windows only. It builds a system item from the clipboard's EMF image, preferring a PNG
		// beside it, and returns the item even when no image was found.
		if (!isWindows)
			return null;
		ClipItem clipitem = createSystemClipItem();
		try {
			java.io.File file = File.createTempFile("image", ".emf");
			if (ENativeMethods.getClipboardEMFImage(file.getCanonicalPath())) {
				java.lang.StringBuilder stringbuilder = new StringBuilder(
						file.getCanonicalPath());
				stringbuilder.replace(stringbuilder.lastIndexOf("emf"),
						stringbuilder.length(), "png");
				File pngFile = new File(stringbuilder.toString());
				if (pngFile.exists()) {
					clipitem.setData(ClipItem.IMAGE_DATAFLAVOR, pngFile);
					pngFile.deleteOnExit();
				} else {
					clipitem.setData(ClipItem.IMAGE_DATAFLAVOR, file);
					file.deleteOnExit();
				}
			}
		} catch (IOException ioexception) {
			ioexception.printStackTrace();
		}
		return clipitem;
	}

	public void clear(emo.system.AppContext mainControl) {
		Document2 document = DocumentManager
				.getDocument(mainControl);
		if (document != null)
			document.stopEditing();
		// The EDU item, the pending item and every history item are dropped, and each history item
		// is disposed.
		eduItem = null;
		tempItem = null;
		for (int i = clipItemList.size() - 1; i >= 0; i--)
			((ClipItem) clipItemList.remove(i)).dispose();

		flag |= 2;
		flag &= -21;
		// The system clipboard is replaced by an empty item owned by this class.
		// createSystemClipItem leaves bit 4 set and bit 2 clear.
		sysClipboard.setContents(createSystemClipItem(), this);
		if (isWindows)
			sysClipID = ENativeMethods.getClipboardSequenceNumber();
		processAll(2, null, null);
		HtmlClip.reset();
		PasteCache.current = null;
		AttributeUtil binder = mainControl
				.frame.getActiveBinder();
		if (binder != null
				&& binder.getView() != null)
			binder.getView()
					.getCopyMarker().clear();
		if (mainControl.isPaneOpen())
			ClipboardPane.refresh(mainControl);
	}

	public boolean canPasteLink() {
		// The pending item decides first, then the list head. An empty history gives false.
		if (tempItem != null)
			return tempItem.canPasteLink();
		else
			return clipItemList.size() <= 0 ? false
					: ((ClipItem) clipItemList.get(0)).canPasteLink();
	}

	public int getClipAmount() {
		// Side effect: the pending item is merged into the list, and one item is trimmed if the
		// list exceeds 24.
		if (tempItem != null) {
			clipItemList.addFirst(tempItem);
			tempItem = null;
		}
		if (clipItemList.size() > 24)
			((ClipItem) clipItemList.removeLast()).dispose();
		return clipItemList.size();
	}

	public boolean checkClipType(emo.system.AppContext mainControl,
			int i) {
		// The source-type check uses getClip, so an OLE object on the system clipboard or a system
		// item resolved by getClip can change the result.
		if (clipItemList == null || clipItemList.size() == 0 && tempItem == null)
			return false;
		ClipItem clipitem = getClip(mainControl);
		if (clipitem == null)
			return false;
		if (clipitem.getSourceObjectType() == i)
			return true;
		else
			return false;
	}

	public void setUseState(int i) {
		useState = i;
	}

	public int getUseState() {
		return useState;
	}

	/**
	 * Shutdown. The current item is pushed to the system clipboard so it outlives the process,
	 * then the history is cleared and the listener closed.
	 */
	public void exit() {
		if ((clipItemList.size() > 0) || (tempItem != null)) {
			ClipItem clipitem = tempItem != null ? tempItem : (ClipItem) clipItemList
					.getFirst();
			// Non-Windows: a non-delayed application item was already handed to AWT in addClip, so
			// only local state is reset.
			if (!isWindows && clipitem.getSourceObjectType() != -1
					&& !clipitem.getDelayFlag()) {
				clipItemList.clear();
				initialized = false;
				return;
			}
			// The push runs for application items, or for a system item left by
			// exit(AttributeUtil) (bit 8) when no OLE object is recorded.
			if ((clipitem.getSourceObjectType() != -1)
					|| ((flag & 8) != 0) && ((flag & 0x10) == 0)) {
				flag &= -9;
				String imagePath = null;
				if (clipitem.isDataFlavorSupported(ClipItem.IMAGE_DATAFLAVOR))
					imagePath = (String) clipitem.getData(ClipItem.IMAGE_DATAFLAVOR);
				String bmpPath = null;
				if (clipitem.isDataFlavorSupported(ClipItem.BMP_DATAFLAVOR))
					bmpPath = (String) clipitem.getData(ClipItem.BMP_DATAFLAVOR);
				clipitem.convertDalayFlavors();
				flag |= 2;
				flag &= -5;
				if (!isWindows) {
					clipitem.deleteData(ClipItem.HTML_DATAFLAVOR);
					sysClipboard.setContents(clipitem, this);
				} else if (ENativeMethods.openClipboard()) {
					if (ENativeMethods.emptyClipboard())
						try {
							if (clipitem
									.isDataFlavorSupported(ClipItem.TEXT_DATAFLAVOR)) {
								String text = ((String) clipitem
										.getData(ClipItem.TEXT_DATAFLAVOR))
										.replace('\r', '\n').replaceAll("\n",
												"\r\n");
								byte dataBytes[] = new byte[2 * (text.length() + 1)];
								for (int i = 0; i < text.length(); i++) {
									char c = text.charAt(i);
									dataBytes[2 * i] = (byte) c;
									dataBytes[2 * i + 1] = (byte) (c >> 8);
								}

								ENativeMethods.setDataToClipboard(13, dataBytes);
							}
							if (imagePath != null)
								ENativeMethods
										.setDataFromFileToClipboard(
												ENativeMethods
														.getClipboardFormatID("PNG"),
												imagePath);
							if (clipitem
									.isDataFlavorSupported(ClipItem.HTML_DATAFLAVOR))
								ENativeMethods
										.setDataFromFileToClipboard(
												ENativeMethods
														.getClipboardFormatID("HTML Format"),
												(String) clipitem
														.getData(ClipItem.HTML_DATAFLAVOR));
							if (clipitem
									.isDataFlavorSupported(ClipItem.EIO_DATAFLAVOR)) {
								java.io.ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
								java.io.ObjectOutput objectoutput = new ObjectOutputStream(
										bytearrayoutputstream);
								objectoutput
										.writeObject(clipitem
												.getData(ClipItem.EIO_DATAFLAVOR));
								ENativeMethods
										.setDataToClipboard(
												ENativeMethods
														.registerClipboardFormat("CF_YOZO_CLIPITEM"),
												bytearrayoutputstream
														.toByteArray());
								objectoutput.close();
							}
							if (bmpPath != null)
								ENativeMethods.setDataFromFileToClipboard(2, bmpPath);
						} catch (Exception e) {
						}
					ENativeMethods.closeClipboard();
					// The sequence number is recorded even if writing failed, because the catch
					// above swallows errors.
					sysClipID = ENativeMethods.getClipboardSequenceNumber();
				}
			}
		}
		clipItemList.clear();
		initialized = false;
		if (isWindows)
			ENativeMethods.closeClipboardListener(clipboardHWND);
	}

	/**
	 * A window is closing. Its application items are replaced by system-style copies holding only
	 * HTML, image, text and tooltip. Items left empty are removed.
	 */
	public void exit(emo.system.AppContext mainControl) {
		if (mainControl == null)
			return;
		if (tempItem != null) {
			clipItemList.addFirst(tempItem);
			tempItem = null;
		}
		if (clipItemList.size() > 0) {
			// The loop walks backwards, so removing index i-1 never shifts an item not yet
			// visited.
			for (int i = clipItemList.size(); i > 0; i--) {
				ClipItem clipitem = (ClipItem) clipItemList.get(i - 1);
				if ((clipitem.getSourceObjectType() != -1)
						&& (clipitem.getMainControl() == mainControl)) {
					// Assistant message 5 is dispatched before the copy, and the original item is
					// disposed after it.
					if (clipitem.getAssistant() != null)
						clipitem.getAssistant().dispatch(5, clipitem);
					ClipItem systemItem = createSystemClipItem();
					if (clipitem
							.isDataFlavorSupported(ClipItem.HTML_DATAFLAVOR))
						systemItem.setData(ClipItem.HTML_DATAFLAVOR, clipitem
								.getData(ClipItem.HTML_DATAFLAVOR));
					if (clipitem
							.isDataFlavorSupported(ClipItem.IMAGE_DATAFLAVOR))
						systemItem.setData(ClipItem.IMAGE_DATAFLAVOR, clipitem
								.getData(ClipItem.IMAGE_DATAFLAVOR));
					if (clipitem.isDataFlavorSupported(ClipItem.TEXT_DATAFLAVOR))
						systemItem.setData(ClipItem.TEXT_DATAFLAVOR, clipitem
								.getData(ClipItem.TEXT_DATAFLAVOR));
					systemItem.setTooltip(clipitem.getTooltip());
					if (systemItem.hasContent())
						clipItemList.set(i - 1, systemItem);
					else
						clipItemList.remove(i - 1);
					clipitem.dispose();
					ClipAssistant assistant = null;
				}
			}

			processAll(2, clipItemList.size() <= 0 ? null
					: (ClipItem) clipItemList.get(0), null);
		}
	}

	/**
	 * A document binder is closing. A pending application item bound to it loses paste-link, and
	 * other items' assistants are notified.
	 */
	public void exit(AttributeUtil binder) {
		emo.system.AppContext mainControl = binder.getMainControl();
		flag &= -9;
		if (tempItem != null) {
			ClipItem clipitem = tempItem;
			if (clipitem.getSourceObjectType() == -1
					|| !binder.equals(clipitem.getDataBinder()))
				return;
			clipitem.setCanPasteLink(false);
			PathItem.updateStatus(mainControl, clipitem);
			// The pending item is handled here only when no window shows panel 4.
			if (processAll(0, null, null) == null) {
				ClipAssistant assistant = clipitem
						.getAssistant();
				if (assistant.getState() != 0)
					return;
				// When the product of assistant values 2 and 3 exceeds 100, for example 20 × 10 =
				// 200, and setting w51269 is non-zero, the pending item is dropped and bit 8 is
				// set.
				if (((Integer) assistant.queryValue(2)).intValue()
						* ((Integer) assistant.queryValue(3)).intValue() > 100
						&& Settings.getInt("w51269") != 0) {
					flag |= 8;
					tempItem = null;
					return;
				}
				ClipItem copy = null;
				// A sheet copy (source type 0) that is not an auto shape is turned into a delayed
				// system item. It keeps every flavor except EIO and goes to the head of the list.
				if (clipitem.getSourceObjectType() == 0
						&& binder.equals(clipitem.getDataBinder())
						&& !clipitem.isCopyAutoShape()) {
					clipitem.convertDalayFlavors();
					DataFlavor flavors[] = clipitem
							.getTransferDataFlavors();
					copy = createSystemClipItem();
					for (int i = 0; i < flavors.length; i++)
						if (flavors[i] != ClipItem.EIO_DATAFLAVOR)
							copy.setData(flavors[i], clipitem
									.getInnerData(flavors[i]));

				}
				tempItem = null;
				if (copy != null) {
					flag |= 8;
					copy.setDelayFlag(true);
					clipItemList.addFirst(copy);
					setStatus(mainControl, copy, 3, 3);
				} else {
					setClipboardStatus(mainControl, null, 0);
				}
			}
		}
		// Every application item whose assistant is in state 0 gets message 2 with its own binder
		// and the closing binder.
		for (int j = 0; j < clipItemList.size(); j++) {
			ClipItem item = (ClipItem) clipItemList.get(j);
			if (item.getSourceObjectType() == -1)
				continue;
			ClipAssistant assistant = item
					.getAssistant();
			if (assistant != null && assistant.getState() == 0) {
				assistant.dispatch(
						2,
						item.getDataBinder(), binder);
			}
		}

	}

	/**
	 * The same notification loop as the end of exit(AttributeUtil), without touching the pending
	 * item.
	 */
	public void deleteSheetUpdate(AttributeUtil binder) {
		for (int j = 0; j < clipItemList.size(); j++) {
			ClipItem item = (ClipItem) clipItemList.get(j);
			if (item.getSourceObjectType() == -1)
				continue;
			ClipAssistant assistant = item
					.getAssistant();
			if (assistant != null && assistant.getState() == 0) {
				assistant.dispatch(
						2,
						item.getDataBinder(), binder);
			}
		}
	}

	private void updateSSData(ClipItem clipitem) {
		if (clipitem == null || clipitem.getAssistant() == null)
			return;
		clipitem.updateSSData();
	}

	/**
	 * Windows only. Clearing initialized and isClipBoardListen makes the next init start a new
	 * listener thread and run() create a new listener.
	 */
	public void closeClipBoardListener() {
		if (isWindows) {
			initialized = false;
			ENativeMethods.closeClipboardListener(clipboardHWND);
			isClipBoardListen = false;
		}
	}

	public void updateSourceBinderNameInItems(String oldName, String newName) {
		// Renames the source binder name on every history item that has the old name. The pending
		// item is not checked.
		if (newName == null || oldName == null)
			return;
		java.util.ListIterator listiterator = clipItemList.listIterator();
		for (; listiterator.hasNext(); ) {
			ClipItem clipitem = (ClipItem) listiterator.next();
			String name = clipitem.getSourceBinderName();
			if (name == null)
				continue;
			if (name.equals(oldName))
				clipitem.setSourceBinderName(newName);
		}

	}

	/**
	 * Returns -1 for application content, 2 for an OLE object, 1 for a system image and 0
	 * otherwise.
	 */
	public int getSystemImageType(
			emo.system.AppContext mainControl) {
		if (!isFromSystem())
			return -1;
		ClipItem clipitem = getClip(mainControl);
		if (clipitem == null)
			if (hasOleObjectInSystem())
				return 2;
			else
				return 0;

		if (!(clipitem.getData() instanceof AttributeUtil)) {
			if (hasOleObjectInSystem())
				return 2;
			if (clipitem.getData(ClipItem.IMAGE_DATAFLAVOR) != null)
				return 1;
		}
		return 0;
	}

	public boolean hasOleObjectInSystem() {
		if ((flag & 16) != 0)
			return true;
		else
			return false;
	}

	private boolean initialized;
	/**
	 * Static, so every instance shares one system clipboard reference. It is assigned in the first
	 * non-headless init.
	 */
	public static Clipboard sysClipboard;
	private int clipboardHWND;
	private boolean isWindows;
	private boolean isClipBoardListen;
	/**
	 * Sequence number last read or written. A mismatch in dataChanged or focusChanged means an
	 * outside change.
	 */
	private long sysClipID;
	private DataTransferer dt;
	/**
	 * Committed history with the newest item first. Raw typed, and holds ClipItem.
	 */
	private LinkedList clipItemList = new LinkedList();
	public static final int STANDARD = 0;
	public static final int EDU = 1;
	private int useState;
	private ClipItem eduItem;
	public boolean isPasteHtml;
	public boolean isOleSheetCopy;
	/**
	 * Newest copy, not yet merged into clipItemList. Getters treat it as index 0.
	 */
	private ClipItem tempItem;
	/**
	 * Four native format ids from the listener or ENativeMethods.getFormats, compared slot by slot
	 * in getSystemClip.
	 */
	private int systemDataFlavors[];
	private static IClipBoard nonOfficeClipBoard;
	/**
	 * Time of the last add, used for the 300 ms quick-copy and echo checks.
	 */
	private long addClipItemTime;
	/**
	 * Bits: 1 re-entry guard, 2 written to the system, 4 read from the system, 8 set by
	 * exit(AttributeUtil), 0x10 OLE object present, 0x20 system may be newer.
	 */
	private int flag;
}
