/*
 * Captures a block of worksheet cells for the clipboard: its position, its size, and whether it
 * holds formula, object or special cells. It can also hold a copy of the cells and their layout
 * attributes. Constructors resolve the sheet, compute the part of the block that holds content,
 * scan that part, and may cache cells. The cache methods copy cells into another data binder and
 * then repoint stm, sheetName and sT at that binder; the cell getters read the cache when present
 * and the live sheet otherwise. The validate methods check a paste or move target and return a
 * message code or "CORRECT". dispatch, queryFlag and queryValue map integer keys onto these
 * methods.
 */
package app.sheet.clip;

import app.core.clip.ClipAssistant;
import emo.ss1.Cell;
import app.core.model.RangeSource;
import core.data.sheet.SheetTable;
import app.core.model.ValueHolder;
import app.core.model.Worksheet2;
import office.format.CellStyle;
import app.format.ObjectValue;
import emo.ss1.formula.FormulaValue;
import app.sheet.CellInspector;
import app.sheet.EditGuard;
import app.sheet.edit.RangeChecker;
import app.util.CellUtil;
import app.value.ScalarValue;

import emo.doors.AttributeLibrary;
import emo.doors.AttributeUtil;
import emo.doors.CellRange;
import emo.doors.CellStore;
import emo.doors.IdCodec;
import emo.doors.values.ConstantValue;
import emo.doors.view.ClipView;
import emo.ss1.ComplexCell;
import emo.ss1.SheetInfo;
import emo.ss1.iter.CellIterator;
import emo.ss1.merge.MergeChecker;
import emo.system.AppContext;
import emo.system.SystemFlags;
import emo.system.link.ClipItem;

import java.awt.Rectangle;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.SwingUtilities;

public class CellClipAssistant implements
		Cloneable, Serializable, ClipAssistant, RangeSource {
	private static final long serialVersionUID = 0x1L;

	/**
	 * Title used to look up the binder; replaced by the target table's title whenever the cache
	 * methods repoint to another binder.
	 */
	public String sheetName;
	/**
	 * Transient, so default serialization skips stm and sT and they come back null unless
	 * reassigned.
	 */
	private transient SheetTable stm;
	private transient Worksheet2 sT;

	public int sheetIndex;

	/**
	 * Bounds stay -1 until a range constructor sets them; isDetached relies on startCol still
	 * being -1.
	 */
	public int startCol = -1;
	public int colCount = -1;

	public int startRow = -1;
	public int rowCount = -1;
	/**
	 * Size of the part of the block that carries content, set by recalcVisible or by the
	 * range-mode constructor, clamped to at least 1 and at most the full counts; scans and some
	 * caches are sized by these.
	 */
	int visibleCols = -1;
	int visibleRows = -1;

	/**
	 * Range constructors leave state at -1 and the no-arg constructor sets 0; getCellIndexLists
	 * builds lists only while state is -1.
	 */
	int state = -1;
	int level = -1;

	int[] cellIndexes;
	/**
	 * When non-null, its length and entries are appended to the key built by encodeKey.
	 */
	private int[] extraCodes;
	/**
	 * Indexed [column][row] relative to startCol/startRow; when non-null, getCell and
	 * getAttrIndexAt read it instead of the sheet. attachCells sizes it by the full counts;
	 * bindSheet and cacheValues size it by the visible counts.
	 */
	private transient Cell[][] prefetchedCells;
	private transient AttributeUtil defaultBinder;

	private boolean hasFormulaValue;
	private boolean hasObjectValues;
	private boolean hasSpecialCell;

	private boolean multiSheet;
	/**
	 * True once bindSheet or cacheValues has repointed this object to another binder;
	 * getCellFormat then prefers that binder's font table, and onSheetSwitch only repoints.
	 */
	private transient boolean dataBound;

	/**
	 * Number of sub-ranges in range mode, the product of both grid dimensions.
	 */
	private int cellTotal;

	private boolean flagged;

	private Vector selections;
	private CellRange[][] rangeGrid;
	private ArrayList cachedCellLists;

	/**
	 * Filled by cacheAttributes with offsets relative to the start; while non-null, the layout
	 * getters answer from these arrays instead of sT.
	 */
	private int[] colAttrs;
	private int[] rowAttrs;
	private int defaultAttr;
	private int attrValue;

	private int[] colWidths;
	private int[] rowHeights;
	private boolean[] colHidden;
	private boolean[] rowHidden;

	private boolean hasEmbedded;

	private boolean rangeMode;

	/**
	 * Holds one range for a rectangular block, or one range per sub-range in range mode, with
	 * clipItems kept parallel.
	 */
	protected CellRange[] ranges;
	protected boolean dirty;
	private boolean locked;
	protected ClipItem[] clipItems;
	private transient ClipAssistant[] assistants;

	/**
	 * Bits tested with (flags & bit) > 0; the mask is positive, so the test also works for
	 * negative byte flags such as -72.
	 */
	private static final byte FLAG_BOUNDS = 0x1;
	private static final byte FLAG_PERMISSION = 0x2;
	private static final byte FLAG_MERGE = 0x10;
	private static final byte FLAG_SPECIAL = 0x20;

	/**
	 * Leaves every bound at -1 with state 0, so isDetached returns true for this instance.
	 */
	public CellClipAssistant() {
		state = 0;
		colCount = -1;
	}

	/**
	 * Resolves only the sheet and leaves the bounds at -1 without scanning any cells.
	 */
	public CellClipAssistant(AppContext context, String sheetName, int sheetIndex) {
		this.sheetName = sheetName;
		this.sheetIndex = sheetIndex;
		// A null name or a missing binder leaves stm null, which then leaves sT null and
		// hasEmbedded false.
		stm = sheetName == null ? null : context.getBinderManager().getBinder(sheetName) == null ?  null : context.getBinderManager().getBinder(sheetName).getSheetTable();
		sT = stm == null ? null : stm.getWorksheet(sheetIndex);
		hasEmbedded = sT == null ? false : sT.hasEmbeddedObjects();
	}

	/**
	 * End coordinates are inclusive; cells are not cached.
	 */
	protected CellClipAssistant(SheetTable sheet, Worksheet2 grid, int startCol, int startRow, int endCol, int endRow) {
		this(sheet, grid, startCol, startRow, endCol, endRow, false);
	}

	protected CellClipAssistant(SheetTable sheet, Worksheet2 grid, int startCol, int startRow, int endCol, int endRow, boolean cacheCells) {
		stm = sheet;
		sT = grid;
		this.startCol = startCol;
		this.startRow = startRow;
		// Counts come from inclusive ends, so startCol 2 and endCol 5 give colCount 4.
		colCount = endCol - startCol + 1;
		rowCount = endRow - startRow + 1;
		multiSheet = stm == null ? false : stm.getSheets().size() > 1;
		hasEmbedded = sT == null ? false : sT.hasEmbeddedObjects();

		// Must run after the start and counts are set and before the scan, because the loops below
		// are bounded by visibleCols and visibleRows.
		recalcVisible();

		if (sheet != null)
			sheetName = sheet.getTitle();
		if (grid != null)
			sheetIndex = grid.getSheetIndex();

		// CellRange takes the row before the column.
		ranges = new CellRange[] { new CellRange(startRow,
				startCol, endRow, endCol) };

		if (sT != null) {
			// Scans only the visible part, from its bottom-right corner back to the start. Empty
			// cells are skipped, and each flag can only be switched on, never off.
			for (int currCol = this.startCol + visibleCols - 1; currCol >= this.startCol; --currCol) {
				for (int currRow = this.startRow + visibleRows - 1; currRow >= this.startRow; --currRow) {
					Cell cell = grid.getCell(currCol, currRow);

					if (cell == null)
						continue;

					if (cell instanceof ComplexCell
							&& CellInspector
									.isSpecialCell(grid, currCol, currRow))
						hasSpecialCell = true;

					if (cell.getCellValue() instanceof FormulaValue) {
						hasFormulaValue = true;
					} else if (cell.getCellValue() instanceof ObjectValue) {
						hasObjectValues = true;
					}
				}
			}
			// Caching happens after the scan; attachCells returns early when the grid has no data
			// binder.
			if (cacheCells)
				attachCells();
		}
	}

	public CellClipAssistant(AppContext context, String sheetName,
			int sheetIndex, int startCol, int startRow, int endCol, int endRow) {
		this(context, sheetName, sheetIndex, startCol, startRow, endCol, endRow,
				false);
	}

	/**
	 * Same steps as the protected constructor, but the sheet is found by name and the visible
	 * block is walked with the sheet's cell iterator, which also supplies each cell's column and
	 * row.
	 */
	public CellClipAssistant(AppContext context, String sheetName,
			int sheetIndex, int startCol, int startRow, int endCol, int endRow,
			boolean cacheCells) {
		this.sheetName = sheetName;
		this.sheetIndex = sheetIndex;
		stm = sheetName == null ? null : context.getBinderManager().getBinder(sheetName) == null ? null
				: context.getBinderManager().getBinder(sheetName).getSheetTable();
		sT = stm == null ? null : stm.getWorksheet(sheetIndex);
		hasEmbedded = sT == null ? false : sT.hasEmbeddedObjects();

		this.startCol = startCol;
		this.startRow = startRow;
		colCount = endCol - startCol + 1;
		rowCount = endRow - startRow + 1;
		multiSheet = stm != null ? stm.getSheets().size() > 1
				: false;
		recalcVisible();

		ranges = new CellRange[] { new CellRange(startRow,
				startCol, endRow, endCol) };

		if (sT != null) {
			CellIterator iterator = sT.cellIterator(this.startCol,
					this.startRow, this.startCol + visibleCols - 1, this.startRow
							+ visibleRows - 1);
			while (iterator.hasNext()) {
				Cell cell = (Cell) iterator.next();
				if (cell instanceof ComplexCell
						&& CellInspector.isSpecialCell(sT, iterator.getCol(), iterator.getRow()))
					hasSpecialCell = true;
				if (cell.getCellValue() instanceof FormulaValue) {
					hasFormulaValue = true;
				} else if (cell.getCellValue() instanceof ObjectValue) {
					hasObjectValues = true;
				}
			}
			if (cacheCells)
				attachCells();
		}
	}

	/**
	 * Range mode: ranges[k][m] is a grid in which k walks column blocks and m walks row blocks.
	 * colCount sums the column counts along ranges[k][0], and rowCount sums the row counts along
	 * ranges[0][m]. A 2x3 grid gives cellTotal 6. The visible size equals the full size, and
	 * recalcVisible is not called.
	 */
	public CellClipAssistant(AppContext context, String sheetName,
			int sheetIndex, CellRange[][] ranges, boolean cacheCells) {
		this.sheetName = sheetName;
		this.sheetIndex = sheetIndex;
		stm = sheetName == null ? null : context.getBinderManager().getBinder(sheetName) == null ? null
				: context.getBinderManager().getBinder(sheetName).getSheetTable();
		sT = stm == null ? null : stm.getWorksheet(sheetIndex);
		multiSheet = stm.getSheets().size() > 1;
		hasEmbedded = sT == null ? false : sT.hasEmbeddedObjects();

		rangeGrid = ranges;
		cellTotal = ranges.length * ranges[0].length;
		rangeMode = true;
		this.ranges = new CellRange[cellTotal];
		clipItems = new ClipItem[cellTotal];
		int geo = ranges.length;
		int tes = ranges[0].length;
		// The block's origin is the start of the first sub-range.
		this.startCol = ranges[0][0].getStartColumn();
		startRow = ranges[0][0].getStartRow();
		colCount = 0;
		rowCount = 0;

		for (int k = 0; k < geo; ++k)
			colCount += ranges[k][0].getColumnCount();
		for (int k = 0; k < tes; ++k)
			rowCount += ranges[0][k].getRowCount();

		visibleCols = colCount;
		visibleRows = rowCount;

		// For each sub-range, in k-major order, this records a flat range and a clip item at the
		// same index, then scans every cell of that sub-range for the flags.
		if (sT != null) {
			int cellCount = 0;
			for (int k = 0; k < geo; ++k) {
				for (int m = 0; m < tes; ++m) {
					final CellRange currRange = ranges[k][m];
					final int xs = currRange.getStartColumn();
					final int ys = currRange.getStartRow();
					final int xe = currRange.getEndColumn();
					final int ye = currRange.getEndRow();
					this.ranges[cellCount] = new CellRange(
							ys, xs, ye, xe);
					clipItems[cellCount++] = ClipHelper.createItem(
							sT.getDataBinder().getDocument(), sheetName, sheetIndex, xs, ys,
							currRange.getColumnCount(), currRange.getRowCount(), cacheCells);
					for (int g = xe; g >= xs; --g) {
						for (int h = ye; h >= ys; --h) {
							Cell cell = sT.getCell(g, h);
							if (cell == null)
								continue;
							if (cell instanceof ComplexCell
									&& CellInspector.isSpecialCell(sT, g, h))
								hasSpecialCell = true;
							if (cell.getCellValue() instanceof FormulaValue) {
								hasFormulaValue = true;
							} else if (cell.getCellValue() instanceof ObjectValue) {
								hasObjectValues = true;
							}
						}
					}
				}
			}
			if (cacheCells)
				attachCells();
		}
	}

	/**
	 * Snapshots attributes, widths, heights and hidden flags for the full colCount by rowCount
	 * span, not just the visible part. With a context, each attribute index is converted from
	 * stm's attribute store into the context table's store. With null, the source indexes are
	 * kept. The method returns without creating arrays when sT or its binder is missing.
	 */
	private void cacheAttributes(AttributeUtil context) {
		if (sT == null || sT.getDataBinder() == null)
			return;
		SheetTable table = context == null ? null : context.getSheetTable();
		colAttrs = new int[colCount];
		rowAttrs = new int[rowCount];
		defaultAttr = sT.getDefaultAttr();
		if (context != null) {
			defaultAttr = AttributeLibrary.convert(stm.getAttrStore(), table
					.getAttrStore(), 0x1000001C, defaultAttr, 0);
		}

		colWidths = new int[colCount];
		rowHeights = new int[rowCount];
		colHidden = new boolean[colCount];
		rowHidden = new boolean[rowCount];

		for (int k = 0; k < colAttrs.length; ++k) {
			colAttrs[k] = sT.getColAttr(startCol + k);
			if (context != null) {
				colAttrs[k] = AttributeLibrary.convert(stm.getAttrStore(), table
						.getAttrStore(), 0x1000001C, colAttrs[k], 0);
			}
			colWidths[k] = sT.getColWidth(startCol + k);
			colHidden[k] = sT.isColHidden(startCol + k);
		}
		for (int k = 0; k < rowAttrs.length; ++k) {
			rowAttrs[k] = sT.getRowAttr(startRow + k);
			if (context != null) {
				rowAttrs[k] = AttributeLibrary.convert(stm.getAttrStore(), table
						.getAttrStore(), 0x1000001C, rowAttrs[k], 0);
			}
			rowHeights[k] = sT.getRowHeight(startRow + k);
			rowHidden[k] = sT.isRowHidden(startRow + k);
		}
	}

	/**
	 * With a binder, copies each visible cell into the binder's worksheet at the same coordinates
	 * and rebinds object values to the source sT's binder. Only then does it repoint stm,
	 * sheetName and sT, because the copy reads sT as its source. Without a binder, and only when
	 * no cache exists, it caches references to the live cells.
	 */
	public void bindSheet(AttributeUtil binder) {
		if (binder != null) {
			Worksheet2 sheetA = binder.getWorksheet(sheetIndex);
			prefetchedCells = new Cell[visibleCols][visibleRows];

			for (int k = 0; k < visibleCols; ++k) {
				for (int m = 0; m < visibleRows; ++m) {
					prefetchedCells[k][m] = (Cell) IdCodec
							.copyCell(sT, startCol + k, startRow + m,
									sheetA, startCol + k, startRow
											+ m, 0x50000000);
					if (prefetchedCells[k][m] != null) {
						Object cellValue = prefetchedCells[k][m]
								.getCellValue();
						if (cellValue instanceof ObjectValue) {
							prefetchedCells[k][m] = prefetchedCells[k][m]
									.setCellValue(((ObjectValue) cellValue)
											.rebind(sT.getDataBinder()));
						}
					}
				}
			}
			stm = binder.getSheetTable();
			sheetName = stm.getTitle();
			sT = binder.getWorksheet(sheetIndex);
			dataBound = true;
		} else if (prefetchedCells == null) {
			prefetchedCells = new Cell[visibleCols][visibleRows];
			for (int k = 0; k < visibleCols; ++k) {
				for (int m = 0; m < visibleRows; ++m)
					prefetchedCells[k][m] = sT.getCell(startCol + k,
							startRow + m);
			}
		}
	}

	/**
	 * Caches the full colCount by rowCount block. ComplexCells that are not immutable are cloned
	 * within the same store, so the cache holds its own copy of them, while other cells are
	 * shared. Attributes keep the source indexes because cacheAttributes gets null.
	 */
	private void attachCells() {
		if (sT == null || sT.getDataBinder() == null)
			return;

		cacheAttributes(null);
		CellStore store = sT.getCellStore();

		prefetchedCells = new Cell[colCount][rowCount];
		for (int k = 0; k < colCount; ++k) {
			for (int m = 0; m < rowCount; ++m) {
				Cell cell = sT.getCell(startCol + k, startRow + m);
				if (cell instanceof ComplexCell
						&& !CellUtil.isImmutable(cell))
					prefetchedCells[k][m] = (Cell) cell.clone(
							store, -1, store, -1, 0, false);
				else
					prefetchedCells[k][m] = cell;
				if ((prefetchedCells[k][m] != null)
						&& (prefetchedCells[k][m].getCellValue() instanceof ObjectValue)) {
					prefetchedCells[k][m] = prefetchedCells[k][m]
							.setCellValue(((ObjectValue) prefetchedCells[k][m]
									.getCellValue()).rebind(sT.getDataBinder()));
				}
			}
		}
	}

	/**
	 * In range mode, refreshes each clip item in reverse order and leaves this object's fields
	 * untouched. Otherwise it exports each visible cell into context, replacing a ValueHolder by
	 * its value and rebinding an ObjectValue.
	 */
	protected void cacheValues(AttributeUtil context) {
		if (rangeMode) {
			for (int k = cellTotal; k > 0; --k)
				clipItems[k - 1].updateSSData(context);
			return;
		}

		prefetchedCells = new Cell[visibleCols][visibleRows];
		for (int k = 0; k < visibleCols; ++k) {
			for (int m = 0; m < visibleRows; ++m) {
				prefetchedCells[k][m] = (Cell) IdCodec.exportCell(sT,
						k + startCol, m + startRow, context,
						0x50000000);

				if (prefetchedCells[k][m] != null) {
					Object cellValue = prefetchedCells[k][m]
							.getCellValue();
					if (cellValue instanceof ValueHolder)
						prefetchedCells[k][m] = prefetchedCells[k][m]
								.setCellValue(((ValueHolder) cellValue)
										.getValue());
					else if (cellValue instanceof ObjectValue)
						prefetchedCells[k][m] = prefetchedCells[k][m]
								.setCellValue(((ObjectValue) cellValue)
										.rebind(sT.getDataBinder()));
				}
			}
		}
		// Must run before stm is reassigned, because the conversion maps indexes from the current
		// stm's store into the context table's store.
		cacheAttributes(context);
		stm = context.getSheetTable();
		sheetName = stm.getTitle();
		sT = context.getWorksheet(sheetIndex);
		dataBound = true;
	}

	/**
	 * Drops the cache when sT is null or the block is detached. Otherwise it acts only when sT's
	 * binder is the new context. A bound block just repoints to oldContext. A cached block clones
	 * each cell into oldContext's sheet and converts its attributes. A block with no cache gets
	 * cacheValues(oldContext). When the binder differs, nothing changes.
	 */
	public void onSheetSwitch(AttributeUtil oldContext, AttributeUtil context) {

		if (!(sT != null && !isDetached()))
			prefetchedCells = null;
		else if (sT.getDataBinder() == context) {

			if (dataBound) {
				stm = oldContext.getSheetTable();
				sheetName = stm.getTitle();
				sT = oldContext.getWorksheet(sheetIndex);
				return;
			}

			if (prefetchedCells != null) {

				Worksheet2 sheetA = oldContext.getWorksheet(sheetIndex);
				for (int k = 0; k < visibleCols; ++k) {
					for (int m = 0; m < visibleRows; ++m) {
						if (prefetchedCells[k][m] != null) {
							prefetchedCells[k][m] = (Cell) prefetchedCells[k][m]
									.clone(sT, -1, sheetA, -1, 0, true);
						}
					}
				}
				cacheAttributes(oldContext);
			} else
				cacheValues(oldContext);
			stm = oldContext.getSheetTable();
			sheetName = stm.getTitle();
			sT = oldContext.getWorksheet(sheetIndex);

		}
	}

	public String getSheetName() {
		return sheetName;
	}

	public int getSheetIndex() {
		return sheetIndex;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getState() {
		return state;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}

	public int getStartCol() {
		return startCol;
	}

	public int getStartRow() {
		return startRow;
	}

	public int getColCount() {
		return colCount;
	}

	public int getRowCount() {
		return rowCount;
	}

	public int getVisibleRows() {
		return visibleRows;
	}

	public int getVisibleCols() {
		return visibleCols;
	}

	public int getCellTotal() {
		return cellTotal;
	}

	/**
	 * True only when state is not -1 and startCol is still -1; the range constructors keep state
	 * -1, so they never produce a detached block.
	 */
	public boolean isDetached() {
		if (state == -1 || startCol != -1)
			return false;
		return true;
	}

	/**
	 * True only for a block exactly 1048576 columns by 16384 rows.
	 */
	public boolean isWholeSheet() {
		if (this.getColCount() != 1048576 || this.getRowCount() != 16384)
			return false;
		return true;
	}

	public boolean hasFormulaCells() {
		return hasFormulaValue;
	}

	public boolean hasSpecialCells() {
		return hasSpecialCell;
	}

	/**
	 * True only for a 1x1 block whose construction scan found a FormulaValue.
	 */
	public boolean isSingleFormula() {
		if (hasFormulaValue && this.getColCount() == 1
				&& this.getRowCount() == 1)
			return true;
		return false;
	}

	public Worksheet2 getGrid() {
		return sT;
	}

	public SheetTable getSheet() {
		return stm;
	}

	public boolean hasCellCache() {
		if (prefetchedCells != null)
			return true;
		return false;
	}

	/**
	 * Uses reference mode for the permission check.
	 */
	public String validate(byte flags) {
		return validateFlags(flags, true);
	}

	/**
	 * Checks in a fixed order: bounds, then permission, then merge. The first failure returns its
	 * code, and "CORRECT" means all the requested checks passed. Every EditGuard.begin is closed
	 * by end(false) on a failure or end(true) after both permission checks pass. Ranges are passed
	 * with inclusive ends, startCol + colCount - 1.
	 */
	protected String validateFlags(byte flags, boolean reference) {
		if ((flags & FLAG_BOUNDS) > 0) {
			if (CellHelper.isBlocked(sT, startCol, startRow, colCount,
					rowCount))
				return "w10008";
		}
		if ((flags & FLAG_PERMISSION) > 0) {
			EditGuard.begin();
			if (!EditGuard.canEdit(
					stm.getDataBinder().getDocument(), sheetName, sheetIndex,
					startCol, startRow, startCol + colCount - 1,
					startRow + rowCount - 1, reference)) {
				EditGuard.end(false);
				return "w10013";
			}

			if (!EditGuard.isUnlocked(
					stm.getDataBinder().getDocument(), sheetName, sheetIndex,
					startCol, startRow, startCol + colCount - 1,
					startRow + rowCount - 1)) {
				EditGuard.end(false);
				return "w10203";
			}
			EditGuard.end(true);
		}
		if ((flags & FLAG_MERGE) > 0) {
			// The merge check is skipped when no sheet table is resolved.
			if (stm != null && stm
					.hasMergeConflict(
							sT, startCol, startRow,
							colCount, rowCount))
				return "w11392";
		}
		return "CORRECT";
	}

	/**
	 * This block is the destination and old the source. computeDifference returns the parts of
	 * this rectangle that old does not cover, for example destination columns 0..3 of one row
	 * against source columns 2..5 leaves columns 0..1. Permission and object-value checks look
	 * only at those parts; if old covers everything, the whole destination is used. Rectangle x is
	 * a column and y a row.
	 */
	public String validateAgainst(CellClipAssistant old, byte flags) {
		Rectangle smallerRec = new Rectangle(startCol, startRow, colCount, rowCount);
		Rectangle largerRec = new Rectangle(old.startCol, old.startRow,
				old.colCount, old.rowCount);

		Rectangle[] difRecs = SwingUtilities.computeDifference(
				smallerRec, largerRec);
		if (difRecs.length == 0)
			difRecs = new Rectangle[] { smallerRec };

		if ((flags & FLAG_BOUNDS) > 0) {
			// Bounds are checked over the full destination, not just the difference.
			if (CellHelper.isPasteBlocked(sT, startCol, startRow, colCount,
					rowCount))
				return "w10008";
		}

		if ((flags & FLAG_PERMISSION) > 0) {
			EditGuard.begin();
			for (int i_ = 0; i_ < difRecs.length; ++i_) {
				if (!EditGuard.canPaste(
						stm.getDataBinder().getDocument(), sheetName, sheetIndex,
						difRecs[i_].x, difRecs[i_].y, difRecs[i_].x
								+ difRecs[i_].width - 1,
						difRecs[i_].y + difRecs[i_].height - 1)) {
					EditGuard.end(false);
					return "w10013";
				}
				if (!EditGuard.isUnlocked(
						stm.getDataBinder().getDocument(), sheetName, sheetIndex,
						difRecs[i_].x, difRecs[i_].y, difRecs[i_].x
								+ difRecs[i_].width - 1,
						difRecs[i_].y + difRecs[i_].height - 1)) {
					EditGuard.end(false);
					return "w10203";
				}
			}
			EditGuard.end(true);
		}

		// The move check runs whenever the earlier checks pass, whatever the flags.
		if (!RangeChecker.canMove(old.sT, sT, old.startCol,
				old.startRow, startCol, startRow, colCount, rowCount,
				false))
			return "w10941";

		if ((flags & FLAG_MERGE) > 0) {
			// Both the destination and the source rectangle must be free of merge conflicts.
			if (stm.hasMergeConflict(
					sT, startCol, startRow, colCount, rowCount)
					|| stm
							.hasMergeConflict(
									sT, old.startCol,
									old.startRow, old.colCount, old.rowCount))
				return "w11392";
		}

		if ((flags & FLAG_SPECIAL) > 0) {
			// Runs only if this block's construction scan found object values, then fails on the
			// first ObjectValue found in the uncovered cells of sT.
			if (hasObjectValues) {
				for (int m = difRecs.length, k = 0; k < m; ++k) {
					final int x = difRecs[k].x;
					final int y = difRecs[k].y;
					for (int i2 = difRecs[k].width - 1; i2 >= 0; --i2) {
						for (int j2 = difRecs[k].height - 1; j2 >= 0; --j2) {
							Object cellValue = sT.getCellValue(x + i2, y + j2);
							if (cellValue instanceof ObjectValue) {
								return "w10505";
							}
						}
					}
				}
			}
		}

		return "CORRECT";
	}

	/**
	 * Returns inclusive ends in row-then-column order.
	 */
	public CellRange getBounds() {
		return new CellRange(startRow, startCol, rowCount + startRow - 1, colCount + startCol - 1);
	}

	public String encodeKey() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(IdCodec.encode(sheetIndex));
		buffer.append((char) startCol);
		buffer.append((char) startRow);
		buffer.append((char) colCount);
		buffer.append((char) rowCount);

		if (extraCodes != null) {
			final int len = extraCodes.length;
			buffer.append((char) len);
			for (int k = 0; k < len; ++k)
				buffer.append((char) extraCodes[k]);
		}
		return new String(buffer);
	}

	/**
	 * A single-cell range that is not continuous matches any block starting at the same cell,
	 * whatever its size; otherwise the start and both counts must all be equal.
	 */
	public boolean matchesRange(CellRange rec, boolean continuous) {
		if (!continuous && rec.getColumnCount() == 1 && rec.getRowCount() == 1) {
			if (startCol == rec.getStartColumn()
					&& startRow == rec.getStartRow())
				return true;
			return false;
		}

		if (startCol == rec.getStartColumn()
				&& startRow == rec.getStartRow()
				&& colCount == rec.getColumnCount()
				&& rowCount == rec.getRowCount())
			return true;
		return false;
	}

	/**
	 * Checks the block in place, in this order: bounds, permission, merge, object values, then
	 * changeability. A flags value of -72 is bits 0x80, 0x20, 0x10 and 0x08, so it requests the
	 * merge and object checks. -71 adds the bounds check. Those two values switch to
	 * crossesMergeWith instead of crossesMerge.
	 */
	public String validateSheet(byte flags) {

		if ((flags & FLAG_BOUNDS) > 0) {
			if (CellHelper.isPasteBlocked(sT, startCol, startRow, colCount,
					rowCount))
				return "w10008";
		}

		if ((flags & FLAG_PERMISSION) > 0) {
			EditGuard.begin();
			if (!EditGuard.canPaste(
					stm.getDataBinder().getDocument(), sheetName, sheetIndex,
					startCol, startRow, startCol + colCount - 1,
					startRow + rowCount - 1)) {
				EditGuard.end(false);
				return "w10013";
			}

			if (!EditGuard.isUnlocked(
					stm.getDataBinder().getDocument(), sheetName, sheetIndex,
					startCol, startRow, startCol + colCount - 1,
					startRow + rowCount - 1)) {
				EditGuard.end(false);
				return "w10203";
			}
			EditGuard.end(true);
		}
		if ((flags & FLAG_MERGE) > 0) {
			if (flags != -72 && flags != -71) {
				if (MergeChecker
						.crossesMerge(sT, startCol, startRow, startCol
								+ colCount - 1, startRow + rowCount - 1))
					return "w11392";
			} else if (MergeChecker
					.crossesMergeWith(sT, startCol, startRow, startCol
							+ colCount - 1, startRow + rowCount - 1, 4, false, false))
				return "w11392";
		}

		if ((flags & FLAG_SPECIAL) > 0) {
			// Fails for any object value found by the construction scan, without rereading cells.
			if (hasObjectValues)
				return "w10505";
		}

		if ((flags & FLAG_PERMISSION) > 0) {
			// Saves the silent setting and restores it on both paths, so the setting in force
			// before the check survives it.
			boolean value = SystemFlags.isSilent();
			SystemFlags.setSilent(true);

			if (!RangeChecker
					.canChange(sT, startCol, startRow, startCol
							+ colCount - 1, startRow + rowCount - 1)) {
				SystemFlags.setSilent(value);
				return "w10941";
			}
			SystemFlags.setSilent(value);
		}

		return "CORRECT";
	}

	/**
	 * Requires the same sheet name and index, so a null name on the other block gives false. The
	 * spans are compared as inclusive intervals: columns 0..2 and 2..4 overlap at column 2.
	 */
	public boolean overlaps(CellClipAssistant s) {
		if (s.sheetName == null || !s.sheetName.equals(sheetName)
				|| s.sheetIndex != sheetIndex)
			return false;
		return ((startCol + colCount - 1) >= s.startCol
				&& (s.startCol + s.colCount - 1) >= startCol
				&& (startRow + rowCount - 1) >= s.startRow && (s.startRow
				+ s.rowCount - 1) >= startRow);
	}

	/**
	 * The visible size is the sheet's maximum index minus the start, clamped to the range
	 * 1..count. With getMaxCol 10 and startCol 3, a colCount of 20 gives 7 and a colCount of 5
	 * gives 5; startCol 12 gives -2, which becomes 1.
	 */
	private void recalcVisible() {
		visibleCols = sT == null ? colCount : sT.getMaxCol()
				- startCol;
		visibleRows = sT == null ? rowCount : sT.getMaxRow()
				- startRow;
		visibleCols = visibleCols > colCount ? colCount : visibleCols;
		visibleRows = visibleRows > rowCount ? rowCount : visibleRows;
		visibleCols = visibleCols < 1 ? 1 : visibleCols;
		visibleRows = visibleRows < 1 ? 1 : visibleRows;
		int k;

		// formatted columns or rows make the whole span significant
		if (sT != null && getRowCount() != 16384) {
			// The column pass runs first, so a widened visibleRows also widens the rows that the
			// row pass checks.
			for (k = visibleCols - 1; k >= 0; --k) {
				if (sT.getColAttr(startCol + k) != -1)
					visibleRows = rowCount;
			}
		}
		if (sT != null && getColCount() != 1048576) {
			for (k = visibleRows - 1; k >= 0; --k) {
				if (sT.getRowAttr(startRow + k) != -1)
					visibleCols = colCount;
			}
		}
	}

	protected void setSelections(Vector ranges) {
		selections = ranges;
	}

	protected Vector getSelections() {
		return selections;
	}

	public boolean hasSelections() {
		if (selections != null && selections.size() > 0)
			return true;
		return false;
	}

	public boolean isRangeMode() {
		return rangeMode;
	}

	public void setRangeMode(boolean rangeMode) {
		this.rangeMode = rangeMode;
	}

	protected boolean isMultiSheet() {
		return multiSheet;
	}

	public CellRange[] getRanges() {
		return ranges;
	}

	public boolean isDirty() {
		return dirty;
	}

	/**
	 * Column and row are relative to the start. Only the upper bounds are checked, and against the
	 * first column's length. Which size applies depends on the method that built the cache.
	 */
	public Cell getCell(int column, int row) {
		if (prefetchedCells != null) {
			if (column >= prefetchedCells.length
					|| row >= prefetchedCells[0].length)
				return null;
			return prefetchedCells[column][row];
		}

		return sT == null ? null : sT.getCell(startCol + column,
				startRow + row);
	}

	/**
	 * A bound block prefers the style from the context sheet's font table, then falls back to sT's
	 * table; the index always comes from getAttrIndexAt.
	 */
	public CellStyle getCellFormat(AttributeUtil context, int column,
			int row) {
		if (dataBound && context != null) {
			Worksheet2 sheetA = context.getWorksheet(sheetIndex);
			if (sheetA != null) {
				SheetTable sheetTable = sheetA.getSheetTable();
				if (sheetTable != null && sheetTable.getFontTable() != null)
					return sheetTable.getFontTable().getStyle(
							getAttrIndexAt(column, row));
			}
		}
		if (sT != null && sT.getSheetTable() != null
				&& sT.getSheetTable().getFontTable() != null)
			return sT.getSheetTable().getFontTable().getStyle(
					getAttrIndexAt(column, row));
		return null;
	}

	/**
	 * The index is resolved in the order cell, column, row, default, each step used only when the
	 * earlier ones gave -1. For example, a cell attribute of -1 with colAttrs[column] = 5 yields
	 * 5. With a cache, the arrays from cacheAttributes supply the fallbacks, and -1 is returned
	 * whenever sT is null.
	 */
	public int getAttrIndexAt(int column, int row) {
		int attrIndex;
		if (prefetchedCells != null) {
			if (column >= prefetchedCells.length
					|| row >= prefetchedCells[0].length)
				return -1;
			attrIndex = prefetchedCells[column][row] == null ? -1
					: prefetchedCells[column][row].getAttrIndex();
			attrIndex = attrIndex == -1 ? (colAttrs == null ? -1
					: colAttrs[column]) : attrIndex;
			attrIndex = attrIndex == -1 ? (rowAttrs == null ? -1
					: rowAttrs[row]) : attrIndex;
			attrIndex = attrIndex == -1 ? defaultAttr : attrIndex;
		} else if (sT == null) {
			attrIndex = -1;
		} else {
			attrIndex = sT.getCellAttr(
					startCol + column, startRow + row);
			attrIndex = attrIndex == -1 ? sT
					.getColAttr(startCol + column) : attrIndex;
			attrIndex = attrIndex == -1 ? sT.getRowAttr(startRow
					+ row) : attrIndex;
			attrIndex = attrIndex == -1 ? sT.getDefaultAttr()
					: attrIndex;
		}
		return attrIndex == -1 ? -1
				: sT == null ? -1 : attrIndex;
	}

	/**
	 * The cached array wins when present, and an index past its end gives 0. The same pattern,
	 * with false for past-the-end indexes, holds for the three getters below.
	 */
	public int getColWidth(int column) {
		if (colWidths != null) {
			if (column >= colWidths.length)
				return 0;
			return colWidths[column];
		}
		return sT == null ? 0 : sT.getColWidth(startCol + column);
	}

	public int getRowHeight(int row) {
		if (rowHeights != null) {
			if (row >= rowHeights.length)
				return 0;
			return rowHeights[row];
		}
		return sT == null ? 0 : sT.getRowHeight(startRow + row);
	}

	public boolean isColHidden(int column) {
		if (colHidden != null) {
			if (column >= colHidden.length)
				return false;
			return colHidden[column];
		}
		return sT == null ? false : sT.isColHidden(startCol + column);
	}

	public boolean isRowHidden(int row) {
		if (rowHidden != null) {
			if (row >= rowHidden.length)
				return false;
			return rowHidden[row];
		}
		return sT == null ? false : sT.isRowHidden(startRow + row);
	}

	/**
	 * Shifts each selection by the block's start and returns the results in reverse of the stored
	 * order. For example, columns 5..7 with startCol 4 become 1..3.
	 */
	public Vector getRelativeSelections() {
		if (selections == null)
			return null;

		Vector result = new Vector();
		for (int k = selections.size() - 1; k >= 0; --k) {
			final CellRange currRange = (CellRange) selections.get(k);
			final int relStartCol = currRange.getStartColumn() - startCol;
			final int relStartRow = currRange.getStartRow() - startRow;
			final int relEndCol = currRange.getEndColumn() - startCol;
			final int relEndRow = currRange.getEndRow() - startRow;
			result.add(new CellRange(relStartRow, relStartCol,
					relEndRow, relEndCol));
		}
		return result;
	}

	public int getDefaultAttr() {
		return defaultAttr;
	}

	/**
	 * Does nothing if a cache exists. In range mode, it also does nothing when the first clip
	 * item's assistant is an attached CellClipAssistant that already holds a cache. Otherwise, it
	 * creates a fresh binder for the clip.
	 */
	public void bindToClip(AppContext context, ClipItem clip) {
		if (prefetchedCells != null)
			return;

		if (rangeMode) {
			ClipAssistant firstAssit = clipItems[0]
					.getAssistant();
			if (firstAssit instanceof CellClipAssistant) {
				if (!((CellClipAssistant) firstAssit)
						.isDetached()
						&& ((CellClipAssistant) firstAssit)
								.hasCellCache())
					return;
			}
		}

		AttributeUtil binder = context.getBinderManager()
				.createDataBinder();
		attachToClip(clip, binder);
	}

	/**
	 * Outside range mode, cacheValues repoints sT at context, so fillItem then uses that binder's
	 * document. Only the first group of roots is kept.
	 */
	public void attachToClip(ClipItem clip, AttributeUtil context) {
		clip.setSSDataBinder(context);
		cacheValues(context);
		int[][][] gva = clip.getRoots();
		int l = gva[0].length;
		int[][] valid = new int[l][];
		int[][] tempRoots = gva[0];
		int count = 0;
		// drop roots of kind 1769472 before refilling the clip
		for (int k = 0; k < l; ++k) {
			if (tempRoots[k][1] != 1769472)
				valid[count++] = tempRoots[k];
		}
		int[][] tRoots = new int[count][];
		System.arraycopy(valid, 0, tRoots, 0, count);
		clip.setRoots(new int[][][] { tRoots });
		ClipHelper.fillItem(sT.getDataBinder()
				.getDocument(), sheetName, sheetIndex, clip,
				startCol, startRow, startCol + colCount - 1, startRow + rowCount - 1, true);
	}

	/**
	 * The first result is memoized and returned for every later clip. A null result is not
	 * memoized, so a later call can still build one.
	 */
	public ArrayList getCellIndexLists(ClipItem clip) {

		if (cachedCellLists != null)
			return cachedCellLists;

		if (state != -1
				|| ((sT == null || sT.getCellTable() == null) && prefetchedCells == null))
			return null;

		return cachedCellLists = buildCellIndexLists(clip);
	}

	/**
	 * Reads the clip's assistant rather than this object. Range mode spans from the first range's
	 * start to the last range's end, with rows capped at 63. Otherwise, a count under 10 is used
	 * as is, and a larger count becomes max(10, visible), with the visible rows capped at 63. For
	 * example, colCount 50 with visibleCols 4 gives 10, and rowCount 200 with visibleRows 80 gives
	 * 63.
	 */
	private ArrayList buildCellIndexLists(ClipItem clip) {
		ArrayList result = new ArrayList();
		final CellClipAssistant assistant = (CellClipAssistant) (clip
				.getAssistant());

		final int cols;
		final int rows;
		if (assistant.isRangeMode()) {
			final CellRange[] rangeGrid = assistant.getRanges();
			cols = rangeGrid[rangeGrid.length - 1].getEndColumn()
					- rangeGrid[0].getStartColumn() + 1;
			rows = Math.min(63, rangeGrid[rangeGrid.length - 1].getEndRow()
					- rangeGrid[0].getStartRow() + 1);
		} else {
			final int visCols = assistant.getVisibleCols();
			final int visRows = Math.min(63, assistant.getVisibleRows());

			cols = assistant.getColCount() < 10 ? assistant
					.getColCount() : Math.max(10, visCols);
			rows = assistant.getRowCount() < 10 ? assistant
					.getRowCount() : Math.max(10, visRows);
		}

		// Selections are relative, so they share coordinates with the loop indexes k and m.
		Vector selections = assistant.getRelativeSelections();
		int selCount = 0;

		if (selections != null)
			selCount = selections.size();

		final int startCol, startRow, endCol, endRow;
		startCol = 0;
		startRow = 0;
		endCol = startCol + cols - 1;
		endRow = startRow + rows - 1;

		AttributeUtil binder = clip.getDataBinder();
		// Builds one list per column holding the row indexes to use.
		for (int k = startCol; k <= endCol; ++k) {
			ArrayList col = new ArrayList();
			result.add(col);
			nextRow: for (int m = startRow; m <= endRow; ++m) {

				if (assistant.getCell(k, m) != null) {
					CellStyle fmt = assistant.getCellFormat(binder,
							k, m);
					if (fmt != null && fmt.merged) {
						for (int i2 = 0; i2 < selCount; ++i2) {
							CellRange selRec = (CellRange) selections
									.get(i2);
							if (selRec.contains(m, k)) {
								// a merged block takes one entry; skip its remaining rows
								col.add(Integer.valueOf(m));
								// The skip equals the selection's height whatever row m is within
								// it. For a selection of rows 2..4 with a merged cell at row 2,
								// the list gets 2, m becomes 4, and the loop resumes at 5.
								m += selRec.getEndRow() - selRec.getStartRow();
								continue nextRow;
							}
						}
					}
				}
				col.add(Integer.valueOf(m));
			}
		}
		return result;
	}

	public void setFlagged(boolean flagged) {
		this.flagged = flagged;
	}

	protected boolean isFlagged() {
		return flagged;
	}

	/**
	 * Does nothing; dispatch calls it with key 1 only for attached blocks.
	 */
	public void onClipReset(ClipItem clip) {

	}

	protected int[] getRowAttrs() {
		return rowAttrs;
	}

	protected int[] getColAttrs() {
		return colAttrs;
	}

	public int getAttrValue() {
		return attrValue;
	}

	protected void setAttrValue(int attrValue) {
		this.attrValue = attrValue;
	}

	public boolean hasEmbedded() {
		return hasEmbedded;
	}

	protected CellRange[][] getRangeGrid() {
		return rangeGrid;
	}

	/**
	 * The text comes from the clip's assistant. Cells of one row are joined by tabs and rows are
	 * separated by newlines. Booleans are upper-cased and strings are added as is. Other
	 * values are formatted, with any embedded '\n' turned into '\r' so it cannot end a line. Any
	 * exception gives "".
	 */
	public String toClipText(ClipItem clip) {
		try {
			// Text is read from the clip's assistant, so this object's own fields play no part.
			if (!(clip.getAssistant() != null && clip.getAssistant() instanceof CellClipAssistant))
				return "";
			final CellClipAssistant assistant = (CellClipAssistant) clip
					.getAssistant();

			final int sWidth = assistant.visibleCols;
			final int sHeight = assistant.visibleRows;
			if (sWidth <= 0 || sHeight <= 0)
				return "";

			StringBuffer str = new StringBuffer();
			Cell cell = null;
			Worksheet2 grid = assistant.getGrid();
			SheetTable model = assistant.getSheet();
			// When the source table has no binder and the clip's source object type is not -1,
			// cells and formats are read from the clip binder's sheet with the same index.
			if (model.getDataBinder() == null
					&& clip.getSourceObjectType() != -1) {
				SheetTable model0 = clip.getDataBinder()
						.getSheetTable();
				model = model0;
				grid = model0
						.getWorksheet(assistant.getSheetIndex());
			}

			// The cached path walks the visible block row by row and formats values at absolute
			// coordinates, with both formatting options set to false.
			if (assistant.hasCellCache()) {
				int iColSize = assistant.getVisibleCols();
				int iRowSize = assistant.getVisibleRows();
				int nStartCol = assistant.getStartCol();
				int nStartRow = assistant.getStartRow();
				Object cellValue = null;
				StringBuffer data = null;

				for (int m = 0; m < iRowSize; ++m) {
					for (int k = 0; k < iColSize; ++k) {
						cell = assistant.getCell(k, m);
						if (cell == null
								|| cell.getCellValue() == null)
							;
						else {
							cellValue = cell.getCellValue();
							if (cellValue instanceof Boolean) {
								str.append(cellValue.toString()
										.toUpperCase());
							} else if (cellValue instanceof String) {
								str.append(cellValue);
							} else {
								data = CellHelper.formatValue(cellValue, false,
										nStartCol + k, nStartRow + m, grid,
										model, false, false);
								final int last = data.length() - 1;
								for (int x_ = last; x_ >= 0; --x_)
									if (data.charAt(x_) == '\n')
										data.setCharAt(x_, '\r');
								str.append(data);
							}
						}
						if (k != iColSize - 1) {
							str.append('\t');
						}
					}
					if (m != iRowSize - 1) {
						str.append('\n');
					}
				}
				return str.toString();
			}
			// The live paths below need a format context and return an empty string without one.
			if (model.getFormatContext() == null)
				return "";

			boolean isRot90 = (model == null ? false : model
					.getDirection() == 1);
			boolean q1000Format = grid == null ? false : grid
					.isQ1000Format();
			// Each flat range is clipped to the grid's getMaxCol() - 1 and getMaxRow() - 1 and
			// read from the live grid, so the sub-ranges appear one below another.
			if (assistant.isRangeMode()) {
				final CellRange[] rangeGrid = assistant.getRanges();
				final int vCols = grid.getMaxCol() - 1;
				final int vRows = grid.getMaxRow() - 1;
				final int tes = rangeGrid.length;
				for (int k = 0; k < tes; ++k) {
					final CellRange rec = rangeGrid[k];
					final int startCol = rec.getStartColumn();
					final int startRow = rec.getStartRow();
					final int endCol = rec.getEndColumn();
					final int endRow = rec.getEndRow();
					final int realCol = endCol > vCols ? vCols
							: endCol;
					final int realRow = endRow > vRows ? vRows
							: endRow;
					for (int x_ = startRow; x_ <= realRow; ++x_) {
						for (int m = startCol; m <= realCol; ++m) {
							cell = (Cell) grid.getCellObject(m, x_);
							if (cell == null
									|| cell.getCellValue() == null)
								;
							else {
								Object value = cell.getCellValue();
								if (value instanceof Boolean) {
									str.append(value.toString()
											.toUpperCase());
								} else if (value instanceof String) {
									str.append(value);
								} else {
									StringBuffer data = CellHelper.formatValue(value,
											q1000Format, m, x_, grid, model, isRot90,
											model.getTextKind(grid, m, x_,
													1, 1) == 2);
									final int last = data.length() - 1;
									for (int l_ = last; l_ >= 0; --l_) {
										if (data.charAt(l_) == '\n')
											data.setCharAt(l_, '\r');
									}
									str.append(data);
								}
							}
							if (m != realCol)
								str.append('\t');
						}
						// A newline follows every row except the last row of the last range.
						if (k != tes - 1 || x_ != realRow)
							str.append('\n');
					}
				}
				return new String(str);
			}

			// The default end indexes apply when there is no grid; with a grid, they come from the
			// used start and from getEndCol/getEndRow minus 1.
			int sIX = 0;
			int sIY = 0;
			int sRX = 1048575;
			int sRY = 16383;

			if (grid != null) {
				int[] range = grid.getUsedStart();
				sIX = range == null ? sIX : range[0];
				sIY = range == null ? sIY : range[1];
				sRX = grid != null ? grid.getEndCol(0, 16383) - 1
						: sRX;
				sRY = grid != null ? grid.getEndRow(0, 1048575) - 1
						: sRY;
			}

			int[][][] roots = clip.getRoots();
			for (int i_ = 0; i_ < roots.length; ++i_) {
				int[][] rec1 = roots[i_];
				for (int k = 0; k < rec1.length; ++k) {
					int[] rec = rec1[k];
					// only roots of kind 983040 carry cell ranges
					if (rec[1] != 983040
							|| clip.getSourceObjectType() == -1)
						continue;
					sIX = Math.max(sIX, rec[3]);
					sIY = Math.max(sIY, rec[4]);
					sRX = Math.min(sRX, rec[5]);
					sRY = Math.min(sRY, rec[6]);
					CellStore store = clip.getDataBinder().getCellStore(
							rec[2]);
					// In this loop, columns are the outer loop and rows the inner loop, with a tab
					// between rows and a newline between columns, so each text line holds one
					// column.
					for (int m = sIX; m <= sRX; ++m) {
						for (int x_ = sIY; x_ <= sRY; ++x_) {
							cell = (Cell) store.getCellObject(m,
									x_);
							if (cell == null
									|| cell.getCellValue() == null)
								;
							else {
								Object value = cell.getCellValue();
								if (value instanceof Boolean) {
									str.append(value.toString()
											.toUpperCase());
								} else if (value instanceof String) {
									str.append(value);
								} else {
									StringBuffer data = CellHelper.formatValue(value,
											q1000Format, m, x_, grid, model, isRot90,
											model.getTextKind(grid, m, x_,
													1, 1) == 2);
									int last = data.length() - 1;
									for (int l_ = last; l_ >= 0; --l_)
										if (data.charAt(l_) == '\n')
											data.setCharAt(l_, '\r');

									str.append(data);
								}
							}
							if (x_ != sRY)
								str.append('\t');
						}
						if (m != sRX)
							str.append('\n');
					}
				}
			}
			return str.toString();
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * Keys 1 to 4 map to onClipReset (attached blocks only), onSheetSwitch, bindToClip and
	 * attachToClip; the argument order follows each callee, and other keys are ignored.
	 */
	public void dispatch(int key, Object... args) {
		switch (key) {
		case 1:
			if (!isDetached())
				onClipReset((ClipItem) args[1]);
			break;

		case 2:
			onSheetSwitch((AttributeUtil) args[0], (AttributeUtil) args[1]);
			break;

		case 3:
			bindToClip((AppContext) args[0], (ClipItem) args[1]);
			break;

		case 4:
			attachToClip((ClipItem) args[0], (AttributeUtil) args[1]);
			break;
		}
	}

	/**
	 * Keys 0 and 15 both answer isDetached; unknown keys give false.
	 */
	public boolean queryFlag(int key) {
		switch (key) {
		case 0:
			return isDetached();
		case 1:
			return isSingleCell();
		case 2:
			return isOpaqueCell();
		case 3:
			return isSingleFormula();
		case 4:
			return hasFormulaCells();
		case 5:
			return hasEmbedded();
		case 6:
			return isRangeMode();
		case 15:
			return isDetached();
		default:
			return false;
		}
	}

	/**
	 * Integer arguments must be passed as Integer objects; int results are boxed, and unknown keys
	 * give null.
	 */
	public Object queryValue(int key, Object... args) {
		switch (key) {
		case 0:
			return getStartCol();
		case 1:
			return getStartRow();
		case 2:
			return getColCount();
		case 3:
			return getRowCount();
		case 4:
			return getCellIndexLists((ClipItem) args[0]);
		case 6:
			return getSheet();
		case 7:
			return getCell(((Integer) args[0]).intValue(),
					((Integer) args[1]).intValue());
		case 9:
			return getAttrIndexAt(((Integer) args[0])
					.intValue(), ((Integer) args[1]).intValue());
		case 10:
			return getDefaultAttr();
		case 11:
			return getGrid();
		case 12:
			return getRelativeSelections();
		case 13:
			return getColWidth(((Integer) args[0]).intValue());
		case 14:
			return getRowHeight(((Integer) args[0]).intValue());
		case 15:
			return getRanges();
		case 16:
			return getVisibleCols();
		case 17:
			return getVisibleRows();
		case 28:
			return toClipText((ClipItem) args[0]);
		}
		return null;
	}

	public void setAssistants(ClipAssistant[] assistants) {
		this.assistants = assistants;
	}

	public ClipAssistant[] getAssistants() {
		return assistants;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public boolean isLocked() {
		return locked;
	}

	/**
	 * Created on first use and reused afterwards; the field is transient, so serialization does
	 * not keep it.
	 */
	public AttributeUtil getDefaultBinder(AppContext context) {
		if (defaultBinder == null)
			return defaultBinder = context.getBinderManager().createDataBinder();
		return defaultBinder;
	}

	public int getKind() {
		return 0;
	}

	public ClipView createClipView(ClipItem clip, byte cclc_id) {
		return ClipViews.create(clip, this, cclc_id);
	}

	/**
	 * True only when sT has a binder and there is exactly one selection whose bounds equal this
	 * block's bounds.
	 */
	public boolean isSingleRange() {

		if (sT == null || sT.getDataBinder() == null || selections == null
				|| selections.size() != 1)
			return false;

		CellRange selRec = (CellRange) selections.get(0);
		int startCol = selRec.getStartColumn();
		int startRow = selRec.getStartRow();
		int endCol = selRec.getEndColumn();
		int endRow = selRec.getEndRow();
		if (this.startCol == startCol && this.startRow == startRow
				&& this.colCount + this.startCol - 1 == endCol
				&& this.rowCount + this.startRow - 1 == endRow)
			return true;
		return false;
	}

	/**
	 * True for a 1x1 block, or for any block that isSingleRange accepts, such as a 3x2 block with
	 * one matching selection.
	 */
	public boolean isSingleCell() {

		if (!isSingleRange() && (this.getColCount() != 1 || this.getRowCount() != 1))
			return false;
		return true;
	}

	/**
	 * Reads the live value at the start cell even when a cache exists, unwrapping a ValueHolder
	 * first. A null value is not an instance of any listed type, so an empty single cell counts as
	 * opaque.
	 */
	public boolean isOpaqueCell() {
		if (!isSingleCell())
			return false;

		if (sT == null)
			return false;

		Object o = sT.getCellValue(this.startCol, this.startRow);
		if (o instanceof ValueHolder)
			o = ((ValueHolder) o).getValue();

		if (o instanceof Number || o instanceof Boolean
				|| o instanceof String || o instanceof ScalarValue
				|| o instanceof ConstantValue) {
			return false;
		}
		return true;
	}
}
