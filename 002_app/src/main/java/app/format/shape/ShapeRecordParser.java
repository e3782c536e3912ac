/*
 * Reads a nested binary record stream of shape animation data into ShapeItem objects and attaches
 * them to pages, groups and columns of the target container. parse looks for an outer 5003 record
 * and finds its first 61764 child. Each 61764 grandchild goes through parseGroup, parseShapeRefs
 * and parseShapeList to parseShape, which fans out to the style, text, colour, size, rotation,
 * scale and path readers. A following 11010 record's 11016 children then go to parseFormatRuns,
 * which changes shapes already collected, so the group pass must come first. All readers share one
 * stream position and the header array in docContext; each one that takes a resume offset seeks
 * back to it, even after a caught and logged error.
 */
package app.format.shape;

import app.base.io.BinaryReader;
import app.common.parse.FloatParser;
import app.content.data.ShapeContent;
import app.content.view.DocumentView;
import app.draw.factory.ShapeFactory;
import app.doors.arc.ArcShape;
import app.effect.preset.data.PresetTables;
import app.format.common.ErrorLog;
import app.format.common.ShapeTable;
import app.format.handler.HandlerUtil;
import app.graphics.UnitScale;
import app.graph.model.Bounds;
import app.graph.model.group.ShapeContainer;
import app.graph.model.group.ShapeGroup;
import app.graph.model.item.ShapeItem;
import app.text.anchor.Anchor;
import app.text.anchor.AnchorList;

import emo.interfaces.graphics.ISolidObject;
import emo.interfaces.graphics.SolidContentInterface;

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Reads animation records. Every record header is read into the shared header array:
 * [1] is the record type, [2] the record length and [3] the stream offset where the record ends.
 */
public class ShapeRecordParser {
    /**
     * Single cursor shared by every reader; nested readers move it freely, and each caller
     * restores it by seeking to a saved end offset.
     */
    private BinaryReader stream;
    /**
     * Used only as the argument to the anchor position lookups in findPageIndex.
     */
    private DocumentView context;
    /**
     * Set by parse; parseShapeList attaches linked shapes to its columns, and parseTextRunProps
     * sizes new animation paths from its bounds.
     */
    private ShapeContainer target;
    /**
     * Holds the shared header array that every readHeader call overwrites, plus the page and group
     * lists, the document, the string table, the per-pointer shape options and the running text
     * state.
     */
    private ParseContext docContext;
    /**
     * Resolves pointers read from 11003 records into objects that supply column numbers, content
     * data and a place to add animation paths; taken once from docContext in the constructor.
     */
    private ShapeTable shapeLookup;
    /**
     * Every ShapeItem returned by parseShape, in stream order; parseFormatRuns walks it to find
     * shapes by their pointer and order values.
     */
    private List shapes;
    /**
     * Maps a shape to the pointer that resolved for it; shapes whose pointer did not resolve get
     * no entry and are therefore never matched by parseFormatRuns.
     */
    private HashMap shapeIds;
    /**
     * Maps a shape to the value of its style record with combined type 304; parseFormatRuns
     * compares it against the second int of an 11011 record.
     */
    private HashMap shapeOrders;
    /**
     * Group that collects consecutive shapes with a column; a shape of kind 0, or the first shape
     * after a reset, starts a new group that is added to the page list.
     */
    private ShapeGroup pendingGroup;
    /**
     * Path object built by parseTextRunProps; later sibling readers set its reverse, lock and
     * rotation and parseAnimationPath hands it to the pointed-to object. Only reset clears it, so
     * it carries over between shapes.
     */
    private ISolidObject animationPath;
    /**
     * Pointer from the most recent 11003 record read by parseSpanSet or parseAnimationPath;
     * parseShapeList sets it to -1 before each shape and reads it after parseShape returns.
     */
    private int currentPointer = -1;
    /**
     * Pointer read by parseLinkEnd; while it resolves, shapes are attached to that object's column
     * instead of being grouped. It stays set for later shapes until another link record or reset
     * changes it.
     */
    private int linkedPointer = -1;
    /**
     * Most recently added shape, waiting for a line-end value; parseLineEnd clears it once
     * applied, so a value reaches at most one shape.
     */
    private ShapeItem lastShape;
    /**
     * Code gathered while one shape is read and stored on it by parseShapeList, which then puts
     * back 2. parseHiddenFlag moves it from 2 to 3 only, while parseFillColor (0 or 1) and
     * parseLineFlags (4) overwrite any value, so record order decides the outcome.
     */
    private int state = 2;

    /**
     * Stores the inputs and caches the lookup from docContext; target stays null and the
     * collections stay unallocated until parse runs.
     */
    public ShapeRecordParser(BinaryReader stream, DocumentView context, ParseContext docContext) {
        this.stream = stream;
        this.context = context;
        this.shapeLookup = docContext.host();
        this.docContext = docContext;
    }

    /**
     * Puts back the values that carry between shapes; the shape list and the two maps are left
     * alone because parse clears them when it finds a 61764 record.
     */
    public void reset() {
        this.state = 2;
        this.currentPointer = -1;
        this.linkedPointer = -1;
        this.animationPath = null;
        this.pendingGroup = null;
        this.lastShape = null;
    }

    /**
     * Top-level entry: records the target, then walks the outer record in the fixed order
     * described above. Any exception ends the walk after logging, and whatever shapes were already
     * attached stay attached.
     */
    public void parse(ShapeContainer target) {
        this.target = target;
        try {
            // Nothing is read beyond this header unless its type is 5003.
            RecordIo.readHeader(this.stream, this.docContext.header);
            if (this.docContext.header[1] == 5003) {
                // Budget is the 5003 body length; the loop skips siblings until it reaches a 61764
                // header or the budget reaches zero or below.
                int bytesRemaining = this.docContext.header[2];
                RecordIo.readHeader(this.stream, this.docContext.header);
                while (this.docContext.header[1] != 61764 && bytesRemaining > 0) {
                    // A container is skipped whole like an atom, so its body counts too.
                    bytesRemaining -= this.docContext.header[2] + 8;
                    this.stream.skip(this.docContext.header[2]);
                    RecordIo.readHeader(this.stream, this.docContext.header);
                }
                // When the budget runs out first, the group pass is skipped but the next header is
                // still read below as a candidate 11010 record.
                if (this.docContext.header[1] == 61764) {
                    // Lists and maps are created or cleared for every container, so nothing is
                    // carried over from an earlier parse.
                    {
                        if (this.docContext.pages == null) {
                            this.docContext.pages = new Vector<>();
                        } else {
                            this.docContext.pages.clear();
                        }
                        if (this.shapeIds == null) {
                            this.shapeIds = new HashMap<>();
                        } else {
                            this.shapeIds.clear();
                        }
                        if (this.shapeOrders == null) {
                            this.shapeOrders = new HashMap<>();
                        } else {
                            this.shapeOrders.clear();
                        }
                        if (this.shapes == null) {
                            this.shapes = new ArrayList<>();
                        } else {
                            this.shapes.clear();
                        }
                    }
                    // Each child costs its body length plus the 8-byte header; a child of length
                    // 20 takes 28 off the budget, and the loop ends when the budget is zero or
                    // negative.
                    int bytesRemaining2 = this.docContext.header[2];
                    while (bytesRemaining2 > 0) {
                        RecordIo.readHeader(this.stream, this.docContext.header);
                        // The end offset is saved before parseGroup, because nested reads
                        // overwrite the shared header array and only this copy can bring the
                        // stream back to the next sibling.
                        int recordEnd = this.docContext.header[3];
                        bytesRemaining2 -= this.docContext.header[2] + 8;
                        if (this.docContext.header[1] == 61764) {
                            parseGroup(this.docContext.header[2], this.docContext.header[3]);
                        }
                        this.stream.seek(recordEnd);
                    }
                }
                // Read after the group pass so that parseFormatRuns sees the pointers and orders
                // stored in shapeIds and shapeOrders; run earlier, it would match nothing.
                RecordIo.readHeader(this.stream, this.docContext.header);
                if (this.docContext.header[1] == 11010) {
                    int bytesRemaining2 = this.docContext.header[2];
                    while (bytesRemaining2 > 0) {
                        RecordIo.readHeader(this.stream, this.docContext.header);
                        int recordEnd = this.docContext.header[3];
                        bytesRemaining2 -= this.docContext.header[2] + 8;
                        // Only 11016 children are read here; every other child is passed over by
                        // the seek to its end offset.
                        if (this.docContext.header[1] == 11016) {
                            parseFormatRuns(this.docContext.header[2], this.docContext.header[3]);
                        }
                        this.stream.seek(recordEnd);
                    }
                }
            }
        } catch (Exception ex) {
            ErrorLog.log(ex);
        }
    }

    /**
     * Applies line and fill settings to shapes already collected. An 11011 record selects a
     * pointer and an order value, and each following 11017 record writes its style to every shape
     * whose stored pointer and order equal them.
     */
    private void parseFormatRuns(int bytesRemaining, int resumePos) throws IOException {
        try {
            // Both start at -1 and stay set across records in this call, so an 11017 record always
            // uses the values from the latest 11011 before it.
            int shapePtrFrom = -1;
            int shapePtrTo = -1;
            while (bytesRemaining > 0) {
                RecordIo.readHeader(this.stream, this.docContext.header);
                int recordEnd = this.docContext.header[3];
                bytesRemaining -= this.docContext.header[2] + 8;
                if (this.docContext.header[1] == 11011) {
                    // The 11011 body holds the order value before the pointer after 4 skipped
                    // bytes; shapePtrTo is matched against shapeOrders and shapePtrFrom against
                    // shapeIds.
                    this.stream.skip(4);
                    shapePtrTo = this.stream.readInt();
                    shapePtrFrom = this.stream.readInt();
                } else if (this.docContext.header[1] == 11017) {
                    int kind = this.stream.readInt();
                    // Kind 3 is passed over at once; kinds other than 0, 1 and 3 are read in full
                    // but change no shape.
                    if (kind == 3) {
                        this.stream.seek(recordEnd);
                        continue;
                    }
                    // The stored value is one less than the width used for kind 1, so a raw 2
                    // gives line style 3.
                    int width = this.stream.readInt() + 1;
                    byte patternHigh = this.stream.readByte();
                    byte patternMid = this.stream.readByte();
                    byte patternLow = this.stream.readByte();
                    byte pathFlag = this.stream.readByte();
                    // Stored in thousandths, so a raw 1500 gives a duration of 1.5.
                    float duration = this.stream.readInt() / 1000.0f;
                    boolean closed = false;
                    boolean filled = true;
                    boolean path = pathFlag == 1;
                    boolean firstMatch = true;
                    // Only these three byte patterns change the defaults: 0,0,1 clears filled,
                    // 1,1,0 sets closed, and 0,1,1 does both; every other pattern leaves the shape
                    // filled and open.
                    if (patternHigh == 0 && patternMid == 0 && patternLow == 1) {
                        filled = false;
                    } else if (patternHigh == 1 && patternMid == 1 && patternLow == 0) {
                        closed = true;
                    } else if (patternHigh == 0 && patternMid == 1 && patternLow == 1) {
                        filled = false;
                        closed = true;
                    }
                    if (kind == 0) {
                        Iterator it = this.shapes.iterator();
                        while (it.hasNext()) {
                            ShapeItem si = (ShapeItem) it.next();
                            // A shape needs both a pointer and an order entry, and both must
                            // match; a missing entry or any difference moves on to the next shape.
                            if (this.shapeIds.get(si) == null || this.shapeOrders.get(si) == null || !((Integer) this.shapeIds.get(si)).equals(Integer.valueOf(shapePtrFrom))
                                    || !((Integer) this.shapeOrders.get(si)).equals(Integer.valueOf(shapePtrTo))) {
                                continue;
                            }
                            // Every matched shape records the order value as its group id,
                            // whichever branch follows.
                            si.setGroupId(shapePtrTo);
                            // The first matching shape of a filled run gets line style and
                            // reference -1 and is left as it was otherwise. Because firstMatch
                            // clears only when filled is true, an unfilled run sends every match
                            // to the else branch.
                            if (firstMatch && filled) {
                                firstMatch = false;
                                si.setLineStyle(-1);
                                si.setLineRef(-1);
                            } else {
                                si.setFilled(filled);
                                // Kind 0 always writes line style 1, whatever width the record
                                // holds.
                                si.setLineStyle(1);
                                si.setClosed(closed);
                            }
                        }
                    } else if (kind == 1) {
                        // Same matching as kind 0; the differences are that the width from the
                        // record becomes the line style and that the path flag can switch on a
                        // timed effect.
                        Iterator it = this.shapes.iterator();
                        while (it.hasNext()) {
                            ShapeItem si = (ShapeItem) it.next();
                            if (this.shapeIds.get(si) == null || this.shapeOrders.get(si) == null || !((Integer) this.shapeIds.get(si)).equals(Integer.valueOf(shapePtrFrom))
                                    || !((Integer) this.shapeOrders.get(si)).equals(Integer.valueOf(shapePtrTo))) {
                                continue;
                            }
                            si.setGroupId(shapePtrTo);
                            if (firstMatch && filled) {
                                firstMatch = false;
                                si.setLineStyle(-1);
                                si.setLineRef(-1);
                            } else {
                                si.setFilled(filled);
                                si.setLineStyle(width);
                                si.setClosed(closed);
                                // Only a path byte of 1 turns the effect on, with the duration
                                // read above as its value.
                                if (path) {
                                    si.setEffectOn(true);
                                    si.setEffectValue(duration);
                                }
                            }
                        }
                    }
                }
                this.stream.seek(recordEnd);
            }
        } catch (Exception ex) {
            ErrorLog.log(ex);
        }
        // Leaves the stream at the end the caller gave, whether the loop ended normally or by an
        // exception.
        this.stream.seek(resumePos);
    }

    /**
     * Dispatches each child of a group record by type: shape lists, link ends and line ends. They
     * are handled in stream order, so a link end changes linkedPointer only for shapes read after
     * it.
     */
    private void parseGroup(int bytesRemaining, int resumePos) throws IOException {
        try {
            while (bytesRemaining > 0) {
                RecordIo.readHeader(this.stream, this.docContext.header);
                int recordEnd = this.docContext.header[3];
                bytesRemaining -= this.docContext.header[2] + 8;
                if (this.docContext.header[1] == 61764) {
                    parseShapeRefs(this.docContext.header[2], this.docContext.header[3]);
                } else if (this.docContext.header[1] == 61733) {
                    parseLinkEnd(this.docContext.header[2], this.docContext.header[3]);
                } else if (this.docContext.header[1] == 61757) {
                    parseLineEnd(this.docContext.header[2], this.docContext.header[3]);
                }
                this.stream.seek(recordEnd);
            }
        } catch (Exception ex) {
            ErrorLog.log(ex);
        }
        this.stream.seek(resumePos);
    }

    /**
     * Reads the first property child with type 61762 and combined type 240 and uses its int as an
     * end value for the last shape added.
     */
    private void parseLineEnd(int bytesRemaining, int resumePos) throws IOException {
        try {
            while (bytesRemaining > 0) {
                RecordIo.readHeader(this.stream, this.docContext.header);
                int recordEnd = this.docContext.header[3];
                bytesRemaining -= this.docContext.header[2] + 8;
                // The combined type ORs header slots 0 and 4, and it is compared with values such
                // as 240 here and 320, 144 or 112 elsewhere.
                int recType = this.docContext.header[0] | this.docContext.header[4];
                if (this.docContext.header[1] != 61762 || recType != 240) {
                    this.stream.seek(recordEnd);
                    continue;
                }
                this.stream.skip(1);
                int endValue = this.stream.readInt();
                // Only values above 1 are applied, and lastShape is cleared so a later line end
                // cannot change the same shape again. The break below runs after the first
                // matching record, whether or not a value was applied.
                if (endValue > 1 && this.lastShape != null) {
                    this.lastShape.setEndType(2);
                    this.lastShape.setEndValue(endValue);
                    this.lastShape = null;
                }
                break;
            }
        } catch (Exception ex) {
            ErrorLog.log(ex);
        }
        this.stream.seek(resumePos);
    }

    /**
     * Sets linkedPointer from the first 61756 child; when that child has no 11003 record,
     * linkedPointer becomes -1, which turns linking off for later shapes.
     */
    private void parseLinkEnd(int bytesRemaining, int resumePos) throws IOException {
        try {
            while (bytesRemaining > 0) {
                RecordIo.readHeader(this.stream, this.docContext.header);
                int recordEnd = this.docContext.header[3];
                bytesRemaining -= this.docContext.header[2] + 8;
                if (this.docContext.header[1] == 61756) {
                    this.linkedPointer = readPointerValue(this.docContext.header[2], this.docContext.header[3]);
                    break;
                }
                this.stream.seek(recordEnd);
            }
        } catch (Exception ex) {
            ErrorLog.log(ex);
        }
        this.stream.seek(resumePos);
    }

    /**
     * Returns the third int of the first 11003 child, after skipping 8 bytes, or -1 when no such
     * child exists or reading fails. parseLinkEnd and parseTextBody use it to get pointers and
     * string indices.
     */
    private int readPointerValue(int bytesRemaining, int resumePos) throws IOException {
        int value = -1;
        try {
            while (bytesRemaining > 0) {
                RecordIo.readHeader(this.stream, this.docContext.header);
                int recordEnd = this.docContext.header[3];
                bytesRemaining -= this.docContext.header[2] + 8;
                if (this.docContext.header[1] == 11003) {
                    this.stream.skip(8);
                    value = this.stream.readInt();
                    break;
                }
                this.stream.seek(recordEnd);
            }
        } catch (Exception ex) {
            ErrorLog.log(ex);
        }
        this.stream.seek(resumePos);
        return value;
    }

    /**
     * Passes each 61764 child to parseShapeList and lets the seek pass over every other child.
     */
    private void parseShapeRefs(int bytesRemaining, int resumePos) throws IOException {
        try {
            while (bytesRemaining > 0) {
                RecordIo.readHeader(this.stream, this.docContext.header);
                int recordEnd = this.docContext.header[3];
                bytesRemaining -= this.docContext.header[2] + 8;
                if (this.docContext.header[1] == 61764) {
                    parseShapeList(this.docContext.header[2], this.docContext.header[3]);
                }
                this.stream.seek(recordEnd);
            }
        } catch (Exception ex) {
            ErrorLog.log(ex);
        }
        this.stream.seek(resumePos);
    }

    /**
     * Builds one shape per 61764 child and places it. It is linked to a column when linkedPointer
     * resolves, added to a page group when the shape's own pointer has a column, and otherwise
     * left to the group list.
     */
    private void parseShapeList(int bytesRemaining, int resumePos) throws IOException {
        try {
            while (bytesRemaining > 0) {
                RecordIo.readHeader(this.stream, this.docContext.header);
                int recordEnd = this.docContext.header[3];
                bytesRemaining -= this.docContext.header[2] + 8;
                if (this.docContext.header[1] == 61764) {
                    // Set to -1 so that a pointer left over from the previous shape cannot be
                    // taken for this one when parseShape finds no 11003 record.
                    this.currentPointer = -1;
                    ShapeItem si = parseShape(this.docContext.header[2], this.docContext.header[3]);
                    if (si != null) {
                        this.shapes.add(si);
                        this.lastShape = si;
                        // Stores the state gathered while this shape was read, then puts back 2 so
                        // the next shape starts from the default.
                        si.setStateCode(this.state);
                        this.state = 2;
                        // Shapes whose pointer does not resolve are still kept in shapes and
                        // lastShape, but they get no id, no column and no placement.
                        if (this.shapeLookup.find(this.currentPointer) != null) {
                            this.shapeIds.put(si, Integer.valueOf(this.currentPointer));
                            int colIdx = this.shapeLookup.find(this.currentPointer).getColumnNumber();
                            // A resolving link wins over grouping: the shape's column range is set
                            // to its own column and it is attached to the column of the linked
                            // object instead.
                            if (this.linkedPointer != -1 && this.shapeLookup.find(this.linkedPointer) != null) {
                                si.setColumnStart(colIdx);
                                si.setColumnEnd(colIdx);
                                this.target.attachToColumn(this.shapeLookup.find(this.linkedPointer).getColumnNumber(), si);
                            } else if (colIdx != -1) {
                                // Kind 0 always opens a new group; any other kind joins the open
                                // group, or opens one when none exists yet, such as just after
                                // reset.
                                if (si.getKind() == 0 || this.pendingGroup == null) {
                                    this.pendingGroup = new ShapeGroup(this.docContext.document);
                                    this.docContext.pages.add(this.pendingGroup);
                                }
                                // Appends at the current size, so shapes keep their stream order
                                // inside the group.
                                this.pendingGroup.insert(colIdx, si, this.pendingGroup.size(), false);
                                this.docContext.currentList = this.docContext.pages;
                                RecordIo.attach(this.docContext.groups, this.docContext.document);
                            } else {
                                this.docContext.currentList = this.docContext.groups;
                                RecordIo.attach(this.docContext.pages, this.docContext.document);
                            }
                        }
                    }
                }
                this.stream.seek(recordEnd);
            }
        } catch (Exception ex) {
            ErrorLog.log(ex);
        }
        this.stream.seek(resumePos);
    }

    /**
     * Reads one shape record. Direct properties are applied as they come, while 61764 children are
     * kept and read after the loop, when the type, subtype and group flag are final. A fresh shape
     * is returned even when reading fails partway through.
     */
    private ShapeItem parseShape(int bytesRemaining, int resumePos) throws IOException {
        ShapeItem si = new ShapeItem(this.docContext.document);
        // All three flags start cleared; only the 61737 branch below can set them.
        si.setFlagOne(false);
        si.setFlagTwo(false);
        si.setFlagThree(false);
        try {
            // Set by a 61733 child of length 44; it changes how later 61737 records map to a
            // colour index and how font-size sentinels are indexed.
            boolean shouldAddGroup2 = false;
            int subIdx = 1;
            int sizeType2;
            float sizeValue;
            // Holds copies of the header slots of each 61764 child, so their bodies can be found
            // again after the loop.
            List subLocations = new ArrayList();
            while (bytesRemaining > 0) {
                RecordIo.readHeader(this.stream, this.docContext.header);
                int recordEnd = this.docContext.header[3];
                bytesRemaining -= this.docContext.header[2] + 8;
                if (this.docContext.header[1] == 61764) {
                    // The five slots are copied because the shared header array is overwritten by
                    // the next readHeader.
                    subLocations.add(new int[]{this.docContext.header[0], this.docContext.header[1], this.docContext.header[2], this.docContext.header[3], this.docContext.header[4]});
                } else if (this.docContext.header[1] == 61735) {
                    // The locked flag is a short after 12 skipped bytes; only the value 1 sets it.
                    this.stream.skip(12);
                    if (this.stream.readShort() == 1) {
                        si.setLocked(true);
                    }
                } else if (this.docContext.header[1] == 61757) {
                    si = parseShapeStyle(si, this.docContext.header[2], this.docContext.header[3]);
                } else if (this.docContext.header[1] == 61733 && this.docContext.header[2] == 24) {
                    try {
                        // Reads the nested header directly; recordEnd was saved before this, so
                        // the seek at the end of the loop still reaches the next sibling.
                        RecordIo.readHeader(this.stream, this.docContext.header);
                        if (this.docContext.header[1] == 61736) {
                            this.stream.skip(12);
                            // Spacing is stored in thousandths, so a raw 250 gives 0.25.
                            si.setSpacing(this.stream.readInt() / 1000.0f);
                        }
                    } catch (Exception ex) {
                        ErrorLog.log(ex);
                    }
                } else if (this.docContext.header[1] == 61733 && this.docContext.header[2] == 44) {
                    // Only records after this point see the flag inside the loop, but the child
                    // pass after the loop always sees its final value.
                    shouldAddGroup2 = true;
                } else if (this.docContext.header[1] == 61737) {
                    try {
                        int sizeType = this.stream.readInt();
                        int sizeValue2 = this.stream.readInt();
                        // Cleared for every record, so a colour index is written only when this
                        // record's type is 0 and its value hits one of the listed cases.
                        sizeType2 = 0;
                        if (sizeType == 0) {
                            switch (sizeValue2) {
                                case 1065353216:
                                    sizeType2 = 0;
                                    break;
                                case 1073741824:
                                    sizeType2 = 1;
                                    break;
                                case 1077936128:
                                    sizeType2 = 2;
                                    break;
                                case 1082130432:
                                    sizeType2 = 3;
                                    break;
                                case 1084227584:
                                    sizeType2 = 4;
                                    break;
                                case 1092616192:
                                    sizeType2 = 5;
                                    break;
                                case 2139095039:
                                    sizeType2 = 6;
                                    break;
                                default:
                                    // Any other value in a type 0 record is taken as float bits:
                                    // the colour index is set to -1 and the decoded float becomes
                                    // the opacity.
                                    si.setColorIndex(-1);
                                    sizeValue = decodeFloat(sizeValue2);
                                    si.setOpacity(sizeValue);
                                    break;
                            }
                        } else if (sizeType == 3) {
                            // Types 3, 4 and 5 set the three flags, each only for its one listed
                            // value; other values leave the flags cleared.
                            if (sizeValue2 == 1056964608) {
                                si.setFlagOne(true);
                            }
                        } else if (sizeType == 4) {
                            if (sizeValue2 == 1056964608) {
                                si.setFlagTwo(true);
                            }
                        } else if (sizeType == 5 && sizeValue2 == 1065353216) {
                            si.setFlagThree(true);
                        }
                        // Without an earlier 44-length 61733 record, the sixth case is stored as 7
                        // instead of 6.
                        if (!shouldAddGroup2 && sizeType2 == 6) {
                            sizeType2 = 7;
                        }
                        // A result of 0 is not written, so the first case leaves any earlier
                        // colour index in place.
                        if (sizeType2 != 0) {
                            si.setColorIndex(sizeType2);
                        }
                    } catch (Exception ex) {
                        ErrorLog.log(ex);
                    }
                } else if (this.docContext.header[1] == 61760) {
                    // The size is a float followed by a short unit code.
                    float sizeValue3 = decodeFloat(this.stream.readInt());
                    // These two type and subtype pairs scale the size by 100, so a decoded 0.5 is
                    // stored as 50.0. The type and subtype are read as they stand at this point in
                    // the loop.
                    if ((si.getType() == 0 && si.getSubType() == 2) || (si.getType() == 2 && si.getSubType() == 17)) {
                        sizeValue3 *= 100.0f;
                    }
                    si.setSize(sizeValue3);
                    si.setSizeUnit(this.stream.readShort());
                } else if (this.docContext.header[1] == 61765) {
                    parseTextBody(si, this.docContext.header[2], this.docContext.header[3]);
                }
                this.stream.seek(recordEnd);
            }
            // The saved children are read only after every direct property has been applied.
            if (subLocations.size() > 0) {
                int subType = si.getSubType();
                int type = si.getType();
                // Types 0 and 2 read a single child, picked by subtype, and compute a font size
                // from it.
                if (type == 0 || type == 2) {
                    // Only one child record carries the timing; pick it by effect type.
                    int listIdx = 0;
                    float mul = 1.0f;
                    boolean addOffset = false;
                    if (type == 0) {
                        switch (subType) {
                            case 2:
                            case 12:
                                listIdx = 0;
                                break;
                            case 34:
                                // addOffset makes parseFontSize add the 61733 offset to the size;
                                // mul doubles only the 61735 value.
                                listIdx = subLocations.size() < 5 ? 0 : 4;
                                addOffset = true;
                                break;
                            case 35:
                                listIdx = subLocations.size() < 15 ? 0 : 14;
                                addOffset = true;
                                break;
                            case 36:
                                listIdx = subLocations.size() < 4 ? 0 : 3;
                                addOffset = true;
                                break;
                            case 37:
                                listIdx = subLocations.size() < 3 ? 0 : 2;
                                mul = 2.0f;
                                break;
                            case 38:
                            case 42:
                                listIdx = subLocations.size() < 6 ? 0 : 5;
                                addOffset = true;
                                break;
                            case 39:
                                listIdx = subLocations.size() < 3 ? 0 : 2;
                                mul = 2.0f;
                                addOffset = true;
                                break;
                            case 43:
                                listIdx = subLocations.size() < 4 ? 0 : 3;
                                break;
                            default:
                                // Any other type 0 subtype reads the second child when there is
                                // one.
                                listIdx = subLocations.size() < 2 ? 0 : 1;
                                break;
                        }
                    } else {
                        // Type 2 always reads the first child, except subtype 34, which reads the
                        // sixth when at least six exist.
                        switch (subType) {
                            case 34:
                                listIdx = subLocations.size() < 6 ? 0 : 5;
                                addOffset = true;
                                break;
                            case 35:
                            case 36:
                            case 37:
                            case 38:
                                listIdx = 0;
                                addOffset = true;
                                break;
                            case 43:
                                listIdx = 0;
                                mul = 2.0f;
                                addOffset = true;
                                break;
                            default:
                                listIdx = 0;
                                break;
                        }
                    }
                    int[] subHdr = (int[]) subLocations.get(listIdx);
                    int subEnd = subHdr[3];
                    // End offset minus body length is where the child's body starts, so the reader
                    // begins at its first nested header.
                    this.stream.seek(subHdr[3] - subHdr[2]);
                    parseFontSize(si, subHdr[2], subHdr[3], mul, shouldAddGroup2, addOffset);
                    this.stream.seek(subEnd);
                } else {
                    // All other types read every saved child in order.
                    int size = subLocations.size();
                    for (int k = 0; k < size; k++) {
                        int[] subHdr = (int[]) subLocations.get(k);
                        int subEnd = subHdr[3];
                        this.stream.seek(subHdr[3] - subHdr[2]);
                        // subIdx numbers the children from 1, and parseSubItem reads a 61735 font
                        // size only from certain positions.
                        parseSubItem(si, subHdr[2], subHdr[3], shouldAddGroup2, subIdx);
                        subIdx++;
                        this.stream.seek(subEnd);
                    }
                }
            }
        } catch (Exception ex) {
            ErrorLog.log(ex);
        }
        this.stream.seek(resumePos);
        return si;
    }

    /**
     * Collects style properties from 61762 children, then works out preset alignment and text
     * alignment from three of them. It also records the shape index and stores the order value in
     * shapeOrders.
     */
    private ShapeItem parseShapeStyle(ShapeItem si, int bytesRemaining, int resumePos) throws IOException {
        try {
            // Defaults used when a property is absent: size code 1, colour code 0 and alignment
            // code 0.
            int sizeValue = 1;
            int colorValue = 0;
            int fontIdx = 0;
            int alignFlag2 = 0;
            while (bytesRemaining > 0) {
                RecordIo.readHeader(this.stream, this.docContext.header);
                int recordEnd = this.docContext.header[3];
                int recType = this.docContext.header[0] | this.docContext.header[4];
                // When slot 4 is 15, only the header is counted and the stream is not moved to the
                // record end, so the next iteration reads the first header inside that record;
                // nested properties are walked as if they were siblings.
                if (this.docContext.header[4] == 15) {
                    bytesRemaining -= 8;
                } else {
                    bytesRemaining -= this.docContext.header[2] + 8;
                }
                if (this.docContext.header[1] == 61762 && recType == 320) {
                    this.stream.skip(1);
                    // The stored index is one less than the raw value, so a raw 1 gives index 0.
                    si.setIndex(this.stream.readInt() - 1);
                } else if (this.docContext.header[1] == 61762 && recType == 144) {
                    this.stream.skip(1);
                    sizeValue = this.stream.readInt();
                } else if (this.docContext.header[1] == 61762 && recType == 160) {
                    this.stream.skip(1);
                    colorValue = this.stream.readInt();
                } else if (this.docContext.header[1] == 61762 && recType == 176) {
                    this.stream.skip(1);
                    alignFlag2 = this.stream.readInt();
                } else if (this.docContext.header[1] == 61762 && recType == 304) {
                    this.stream.skip(1);
                    int orderVal = this.stream.readInt();
                    this.shapeOrders.put(si, Integer.valueOf(orderVal));
                }
                if (this.docContext.header[4] != 15) {
                    this.stream.seek(recordEnd);
                }
            }
            // findIndex looks up the size code in the preset table chosen by the alignment code.
            int alignH = findIndex(alignFlag2, sizeValue);
            // For alignment code 4, size codes 0, 55 and 62 replace the table result with 64, 26
            // and 34.
            if (alignFlag2 == 4) {
                if (sizeValue == 0) {
                    alignH = 64;
                } else if (sizeValue == 55) {
                    alignH = 26;
                } else if (sizeValue == 62) {
                    alignH = 34;
                }
            }
            // With alignment code 5 and size code 3, this passes 4 from mapAlignment and 2 from
            // findIndex.
            si.setPresetAlign(mapAlignment(alignFlag2), alignH);
            // mapFlags takes the alignment code as category, the size code as mode and the colour
            // code as the raw flags.
            si.setTextAlign(mapFlags(alignFlag2, sizeValue, colorValue));
        } catch (Exception ex) {
            ErrorLog.log(ex);
        }
        this.stream.seek(resumePos);
        return si;
    }

    /**
     * Dispatches text-body children: line flags, the hidden marker, a plain text flag, fill colour
     * and a string pointer. The first two and the fill colour can change state.
     */
    private void parseTextBody(ShapeItem si, int bytesRemaining, int resumePos) throws IOException {
        try {
            while (bytesRemaining > 0) {
                RecordIo.readHeader(this.stream, this.docContext.header);
                int recordEnd = this.docContext.header[3];
                bytesRemaining -= this.docContext.header[2] + 8;
                if (this.docContext.header[1] == 61757) {
                    parseLineFlags(si, this.docContext.header[2], this.docContext.header[3]);
                } else if (this.docContext.header[1] == 61745) {
                    parseHiddenFlag(this.docContext.header[2], this.docContext.header[3]);
                } else if (this.docContext.header[1] == 61746) {
                    si.setTextFlag(1);
                } else if (this.docContext.header[1] == 61740) {
                    parseFillColor(si, this.docContext.header[2], this.docContext.header[3]);
                } else if (this.docContext.header[1] == 61756) {
                    // The pointer is the third int of an 11003 record, or -1 when there is none.
                    int strIdx = readPointerValue(this.docContext.header[2], this.docContext.header[3]);
                    // A pointer of 0, a missing string table or a string that cannot be found all
                    // set the text flag to 0.
                    if (strIdx != 0 && this.docContext.strings != null) {
                        String text = (String) this.docContext.strings.lookup(strIdx);
                        if (text != null) {
                            // The text state is passed in and stored back, so each call continues
                            // from where the previous shape left it.
                            this.docContext.textState = RecordIo.applyText(si, text, this.docContext.textState);
                        } else {
                            si.setTextFlag(0);
                        }
                    } else {
                        si.setTextFlag(0);
                    }
                }
                this.stream.seek(recordEnd);
            }
        } catch (Exception ex) {
            ErrorLog.log(ex);
        }
        this.stream.seek(resumePos);
    }

    /**
     * Sets state from 2 to 3 when a 61762 child holds the string "hidden"; any other state stays
     * as it is.
     */
    private void parseHiddenFlag(int bytesRemaining, int resumePos) throws IOException {
        try {
            while (bytesRemaining > 0) {
                RecordIo.readHeader(this.stream, this.docContext.header);
                int recordEnd = this.docContext.header[3];
                bytesRemaining -= this.docContext.header[2] + 8;
                if (this.docContext.header[1] == 61762) {
                    this.stream.skip(1);
                    // The character count is body length minus 3, halved; a body length of 15
                    // gives 6 characters after the skipped byte.
                    String tag = this.stream.readString((this.docContext.header[2] - 3) / 2, 1);
                    // The loop stops at the first match; non-matching strings are passed over.
                    if ("hidden".equals(tag) && this.state == 2) {
                        this.state = 3;
                        break;
                    }
                }
                this.stream.seek(recordEnd);
            }
        } catch (Exception ex) {
            ErrorLog.log(ex);
        }
        this.stream.seek(resumePos);
    }

    /**
     * Reads the first and only colour entry at a fixed offset of each 61749 child. A type of 2
     * stores a colour index; any other type stores an RGB colour, and state becomes 0 or 1
     * accordingly.
     */
    private void parseFillColor(ShapeItem si, int bytesRemaining, int resumePos) throws IOException {
        try {
            while (bytesRemaining > 0) {
                RecordIo.readHeader(this.stream, this.docContext.header);
                int recordEnd = this.docContext.header[3];
                bytesRemaining -= this.docContext.header[2] + 8;
                if (this.docContext.header[1] == 61749) {
                    // The colour type and the first value follow 36 skipped bytes.
                    this.stream.skip(36);
                    int colorType = this.stream.readInt();
                    int colorValue1 = this.stream.readInt();
                    int colorValue2;
                    int colorValue3;
                    // Type 2 uses the first value as the fill index and reads no further ints.
                    if (colorType == 2) {
                        this.state = 0;
                        si.setFillIndex(colorValue1);
                    } else {
                        this.state = 1;
                        si.setFillIndex(-1);
                        colorValue2 = this.stream.readInt();
                        colorValue3 = this.stream.readInt();
                        // java.awt.Color rejects components outside 0 to 255 by throwing, and the
                        // catch ends the loop; state and the fill index have already been set to 1
                        // and -1 by then.
                        Color cs1 = new Color(colorValue1, colorValue2, colorValue3);
                        si.setFillColor(cs1.getRGB());
                    }
                }
                this.stream.seek(recordEnd);
            }
        } catch (Exception ex) {
            ErrorLog.log(ex);
        }
        this.stream.seek(resumePos);
    }

    /**
     * Reads two fixed-size properties from 61762 children: a flip byte and a short that can set
     * state to 4.
     */
    private void parseLineFlags(ShapeItem si, int bytesRemaining, int resumePos) throws IOException {
        try {
            while (bytesRemaining > 0) {
                RecordIo.readHeader(this.stream, this.docContext.header);
                int recType = this.docContext.header[0] | this.docContext.header[4];
                int recordEnd = this.docContext.header[3];
                bytesRemaining -= this.docContext.header[2] + 8;
                // Combined type 368 with body length 2 holds a flip byte after one skipped byte;
                // only the value 1 flips.
                if (this.docContext.header[1] == 61762 && recType == 368 && this.docContext.header[2] == 2) {
                    this.stream.skip(1);
                    si.setFlipped(this.stream.readByte() == 1);
                } else if (this.docContext.header[1] == 61762 && recType == 80 && this.docContext.header[2] == 5) {
                    this.stream.skip(1);
                    if (this.stream.readShort() == 2) {
                        this.state = 4;
                    }
                }
                this.stream.seek(recordEnd);
            }
        } catch (Exception ex) {
            ErrorLog.log(ex);
        }
        this.stream.seek(resumePos);
    }

    /**
     * Reads one saved child of a shape whose type is neither 0 nor 2. textZone is the child's
     * 1-based position, fontEqual is the group flag from parseShape, and font-size records are
     * read only at the positions the branches below allow.
     */
    private void parseSubItem(ShapeItem si, int bytesRemaining, int resumePos, boolean fontEqual, int textZone) throws IOException {
        try {
            while (bytesRemaining > 0) {
                RecordIo.readHeader(this.stream, this.docContext.header);
                int recordEnd = this.docContext.header[3];
                bytesRemaining -= this.docContext.header[2] + 8;
                // From position 2 onward, a 61735 record is read only at position 2 and only for
                // type 0; otherwise it is ignored rather than reaching the later branches.
                if (this.docContext.header[1] == 61735 && textZone > 1) {
                    if (textZone == 2 && si.getType() == 0) {
                        parseFontSizeValue(si, fontEqual);
                    }
                } else if (this.docContext.header[1] == 61735 && textZone == 1 && si.getType() == 0 && si.getSubType() == 12) {
                    parseFontSizeValue(si, fontEqual);
                } else if (this.docContext.header[1] == 61735 && si.getType() != 0) {
                    parseFontSizeValue(si, fontEqual);
                } else if (this.docContext.header[1] == 61745 || this.docContext.header[1] == 61746 || this.docContext.header[1] == 61739 || this.docContext.header[1] == 61742 || this.docContext.header[1] == 61740) {
                    parseTextRunProps(si, this.docContext.header[2], this.docContext.header[3]);
                } else if (this.docContext.header[1] == 61737) {
                    // After 6 skipped bytes, an unsigned short of 49024 reverses the current
                    // animation path when one exists.
                    this.stream.skip(6);
                    if (this.stream.readUnsignedShort() == 49024 && this.animationPath != null) {
                        this.animationPath.setPathReverse(true);
                    }
                } else if (this.docContext.header[1] == 61743) {
                    parseRotation(si, this.docContext.header[2], this.docContext.header[3]);
                } else if (this.docContext.header[1] == 61744) {
                    parseScale(si, this.docContext.header[2], this.docContext.header[3]);
                }
                this.stream.seek(recordEnd);
            }
        } catch (Exception ex) {
            ErrorLog.log(ex);
        }
        this.stream.seek(resumePos);
    }

    /**
     * Computes one font size from a single child. The 61735 value is multiplied by mul, and the
     * 61733 value is added when num is true; the sum is in thousandths and is stored with a preset
     * index.
     */
    private void parseFontSize(ShapeItem si, int bytesRemaining, int resumePos, float mul, boolean fontEqual, boolean num) throws IOException {
        try {
            // With no 61735 record the base is 500, which gives 0.5 and index 4.
            float lvalue = 500.0f;
            float rvalue = 0.0f;
            while (bytesRemaining > 0) {
                RecordIo.readHeader(this.stream, this.docContext.header);
                int recordEnd = this.docContext.header[3];
                bytesRemaining -= this.docContext.header[2] + 8;
                if (this.docContext.header[1] == 61735) {
                    this.stream.skip(24);
                    // Only this value is multiplied; the 61733 value added below is not.
                    lvalue = this.stream.readInt() * mul;
                } else if (this.docContext.header[1] == 61741 || this.docContext.header[1] == 61739 || this.docContext.header[1] == 61744 || this.docContext.header[1] == 61745) {
                    // These four types hold pointer references, read by parseSpanSet, which sets
                    // line style and currentPointer.
                    parseSpanSet(si, this.docContext.header[2], this.docContext.header[3]);
                } else if (this.docContext.header[1] == 61733) {
                    this.stream.skip(20);
                    rvalue = this.stream.readInt();
                }
                this.stream.seek(recordEnd);
            }
            if (num) {
                // A raw 1000 with mul 2 plus an offset of 1000 gives 3000, that is 3.0 and index
                // 1.
                lvalue += rvalue;
            }
            float sizeVal = lvalue / 1000.0f;
            int szIdx2 = -1;
            // The comparisons are exact, so only the five listed sizes get indices 0 to 4; any
            // other size gets -1.
            if (sizeVal == 5.0f) {
                szIdx2 = 0;
            } else if (sizeVal == 3.0f) {
                szIdx2 = 1;
            } else if (sizeVal == 2.0f) {
                szIdx2 = 2;
            } else if (sizeVal == 1.0f) {
                szIdx2 = 3;
            } else if (sizeVal == 0.5) {
                szIdx2 = 4;
            }
            // A raw total of -1 gives -0.001, which is indexed 6, or 5 when the group flag was
            // set.
            if (sizeVal == -0.001f) {
                szIdx2 = 6;
                if (fontEqual) {
                    szIdx2 = 5;
                }
            }
            si.setFontSize(sizeVal);
            si.setFontSizeIndex(szIdx2);
        } catch (Exception ex) {
            ErrorLog.log(ex);
        }
        this.stream.seek(resumePos);
    }

    /**
     * Looks for 11003 records three levels down, through 61738 and then 61756. From each one it
     * sets currentPointer and chooses line style, line reference and fill from the pointed-to
     * content.
     */
    private void parseSpanSet(ShapeItem si, int bytesRemaining, int resumePos) throws IOException {
        try {
            while (bytesRemaining > 0) {
                RecordIo.readHeader(this.stream, this.docContext.header);
                int recordEnd = this.docContext.header[3];
                int recordSize = this.docContext.header[2];
                bytesRemaining -= this.docContext.header[2] + 8;
                if (this.docContext.header[1] == 61738) {
                    while (recordSize > 0) {
                        RecordIo.readHeader(this.stream, this.docContext.header);
                        int innerEnd = this.docContext.header[3];
                        recordSize -= this.docContext.header[2] + 8;
                        if (this.docContext.header[1] == 61756) {
                            int innerSize = this.docContext.header[2];
                            while (innerSize > 0) {
                                RecordIo.readHeader(this.stream, this.docContext.header);
                                int innerInnerEnd = this.docContext.header[3];
                                if (this.docContext.header[1] == 11003) {
                                    // The record holds a state int, 4 skipped bytes, the pointer,
                                    // a position inside the content and one more int that is read
                                    // and dropped.
                                    int state = this.stream.readInt();
                                    this.stream.skip(4);
                                    this.currentPointer = this.stream.readInt();
                                    int i = this.stream.readInt();
                                    this.stream.readInt();
                                    boolean needsFill = true;
                                    // Line settings depend on the pointer resolving to an object
                                    // whose data is a ShapeContent; otherwise needsFill stays true
                                    // and the style and reference become -1.
                                    if (this.shapeLookup.find(this.currentPointer) != null) {
                                        SolidContentInterface cc = this.shapeLookup.find(this.currentPointer).getDataByPointer();
                                        if (cc != null && cc instanceof ShapeContent) {
                                            // State 8 clears fill and sets style 0 with no
                                            // reference.
                                            if (state == 8) {
                                                si.setLineStyle(0);
                                                si.setLineRef(-1);
                                                si.setFilled(false);
                                                needsFill = false;
                                            } else if (state == 2) {
                                                int pageIdx1 = findPageIndex((ShapeContent) cc, i);
                                                if (pageIdx1 >= 0) {
                                                    si.setLineRef(pageIdx1);
                                                    si.setLineStyle(-1);
                                                    si.setFilled(false);
                                                    needsFill = false;
                                                }
                                            } else {
                                                si.setLineStyle(0);
                                                si.setLineRef(-1);
                                                needsFill = false;
                                            }
                                        }
                                    }
                                    if (needsFill) {
                                        si.setLineStyle(-1);
                                        si.setLineRef(-1);
                                    }
                                }
                                // The branch above reads no further headers, so the shared header
                                // still describes this inner record when its size is taken off.
                                innerSize -= this.docContext.header[2] + 8;
                                this.stream.seek(innerInnerEnd);
                            }
                        }
                        this.stream.seek(innerEnd);
                    }
                }
                this.stream.seek(recordEnd);
            }
        } catch (Exception ex) {
            ErrorLog.log(ex);
        }
        this.stream.seek(resumePos);
    }

    /**
     * Reads a font size from a 61735 record whose header has just been read. It does not seek
     * back, so the caller's seek to the record end keeps the walk in step.
     */
    private void parseFontSizeValue(ShapeItem si, boolean fontEqual) throws Exception {
        try {
            this.stream.skip(24);
            float fontSize = this.stream.readInt() / 1000.0f;
            // A value of 0 or 0.001 is dropped, leaving any earlier font size and index unchanged.
            if (fontSize == 0.0f || fontSize == 0.001f) {
                return;
            }
            // For these subtypes, sizes other than 2, 3 and 5 are doubled; a raw 750 gives 0.75,
            // stored as 1.5 with index -1.
            if (si.getType() == 1 && (si.getSubType() == 13 || si.getSubType() == 14 || si.getSubType() == 24 || si.getSubType() == 25 || si.getSubType() == 27)) {
                if (fontSize != 2.0f && fontSize != 3.0f && fontSize != 5.0f) {
                    fontSize *= 2.0f;
                }
            } else if (si.getType() == 1 && si.getSubType() == 23) {
                if (fontSize != 1.0f && fontSize != 2.0f && fontSize != 3.0f && fontSize != 5.0f) {
                    fontSize *= 10.0f;
                }
            } else if (si.getType() == 1 && si.getSubType() == 26) {
                if (fontSize != 0.5f && fontSize != 1.0f && fontSize != 2.0f && fontSize != 3.0f && fontSize != 5.0f) {
                    // Sizes outside the preset set are scaled by 20/19.
                    fontSize = (fontSize * 20.0f) / 19.0f;
                }
            } else if (si.getType() == 0 && si.getSubType() == 34) {
                if (fontSize != 1.0f && fontSize != 2.0f && fontSize != 3.0f && fontSize != 5.0f) {
                    fontSize *= 10.0f;
                }
            } else if (si.getType() == 0 && si.getSubType() == 35) {
                if (fontSize != 0.5f && fontSize != 1.0f && fontSize != 2.0f && fontSize != 3.0f && fontSize != 5.0f) {
                    // The size is counted in steps of 0.145 and halved; a raw 145 gives 1 step,
                    // that is 0.5 and index 4.
                    fontSize = 0.5f * (float) Math.round(fontSize / 0.145f);
                }
            } else if (si.getType() == 0 && si.getSubType() == 36) {
                if (fontSize != 0.5f && fontSize != 1.0f && fontSize != 2.0f && fontSize != 3.0f && fontSize != 5.0f) {
                    fontSize = 0.5f * (float) Math.round(fontSize / 0.192f);
                }
            } else if (si.getType() == 0 && si.getSubType() == 38) {
                if (fontSize != 0.5f && fontSize != 1.0f && fontSize != 2.0f && fontSize != 3.0f && fontSize != 5.0f) {
                    // The size grows by a quarter of itself; a raw 400 gives 0.4 / 0.4 × 0.1 +
                    // 0.4, that is 0.5.
                    fontSize = (fontSize / 0.4f * 0.1f) + fontSize;
                }
            } else if (si.getType() == 0 && si.getSubType() == 39) {
                if (fontSize != 0.5f && fontSize != 1.0f && fontSize != 2.0f && fontSize != 3.0f && fontSize != 5.0f) {
                    // A raw 900 gives about 3 steps of 0.3, stored as 1.5.
                    fontSize = 0.5f * (float) Math.round(fontSize / 0.3f);
                }
            } else if (si.getType() == 0 && si.getSubType() == 42) {
                // Exact matches against five fixed values map straight to the presets; a raw 455
                // becomes 1.0 and any unlisted value is kept as read.
                if (fontSize == 0.228f) {
                    fontSize = 0.5f;
                } else if (fontSize == 0.455f) {
                    fontSize = 1.0f;
                } else if (fontSize == 0.91f) {
                    fontSize = 2.0f;
                } else if (fontSize == 1.365f) {
                    fontSize = 3.0f;
                } else if (fontSize == 2.275f) {
                    fontSize = 5.0f;
                }
            } else if (si.getType() == 0 && (si.getSubType() == 37 || si.getSubType() == 43) && fontSize != 2.0f && fontSize != 3.0f && fontSize != 5.0f) {
                fontSize *= 2.0f;
            }
            si.setFontSize(fontSize);
            // Same index mapping as parseFontSize: 5, 3, 2, 1 and 0.5 give 0 to 4, and anything
            // else gives -1.
            int szIdx = -1;
            if (fontSize == 5.0f) {
                szIdx = 0;
            } else if (fontSize == 3.0f) {
                szIdx = 1;
            } else if (fontSize == 2.0f) {
                szIdx = 2;
            } else if (fontSize == 1.0f) {
                szIdx = 3;
            } else if (fontSize == 0.5) {
                szIdx = 4;
            }
            if (fontSize == -0.001f) {
                szIdx = 6;
                if (fontEqual) {
                    szIdx = 5;
                }
            }
            si.setFontSizeIndex(szIdx);
        } catch (Exception ex) {
            ErrorLog.log(ex);
        }
    }

    /**
     * Reads text-run properties from string, colour and modifier children. A string can build an
     * animation path, set a font effect, name or colour, or give a ratio, depending on the shape's
     * type and subtype and on what it starts with.
     */
    private void parseTextRunProps(ShapeItem si, int bytesRemaining, int resumePos) throws IOException {
        // Set by a 61751 or 61754 child; it affects only strings read after that child inside this
        // call.
        boolean hasPathRecord = false;
        try {
            while (bytesRemaining > 0) {
                RecordIo.readHeader(this.stream, this.docContext.header);
                int recordEnd = this.docContext.header[3];
                bytesRemaining -= this.docContext.header[2] + 8;
                if (this.docContext.header[1] == 61751 || this.docContext.header[1] == 61754) {
                    hasPathRecord = true;
                } else if (this.docContext.header[1] == 61762) {
                    this.stream.skip(1);
                    String token = this.stream.readString((this.docContext.header[2] - 3) / 2, 1);
                    // A "visible" string, in any case, is passed over.
                    if (!"visible".equalsIgnoreCase(token)) {
                        // For type 3 after a path record, the string names the shape that
                        // ShapeFactory builds, sized from the target bounds, and it becomes the
                        // current animation path.
                        if (hasPathRecord && si.getType() == 3) {
                            Bounds r = this.target.getBounds();
                            this.animationPath = ShapeFactory.create(this.docContext.document, token, (int) ((r.getWidth() / 1000) * UnitScale.factor), (int) ((r.getHeight() / 1000) * UnitScale.factor), null);
                            HandlerUtil.bind(this.animationPath, this.docContext.host());
                            ErrorLog.track(this.animationPath);
                        } else if (token.length() <= 0 || (token.charAt(0) != '0' && token.charAt(0) != '1' && token.charAt(0) != '2' && token.charAt(0) != '3' && token.charAt(0) != '4' && token.charAt(0) != '5' && token.charAt(0) != '6' && token.charAt(0) != '7' && token.charAt(0) != '8' && token.charAt(0) != '9')) {
                            // Strings starting with '#' and at least 7 long are colours; other
                            // non-digit strings are font effects for type 1 subtype 6 or font
                            // names for type 1 subtype 4.
                            if (token.length() <= 0 || token.charAt(0) != '#' || token.length() < 7) {
                                if (si.getType() == 1 && si.getSubType() == 6) {
                                    if ("italic".equalsIgnoreCase(token)) {
                                        si.setFontEffect(2);
                                    } else if ("bold".equalsIgnoreCase(token)) {
                                        si.setFontEffect(1);
                                    } else if ("true".equalsIgnoreCase(token)) {
                                        si.setFontEffect(4);
                                    }
                                } else if (si.getType() == 1 && si.getSubType() == 4) {
                                    si.setFontName(token);
                                }
                            } else {
                                si.setTextColorIndex(-1);
                                // Only the first 7 characters are parsed, so anything after them
                                // is ignored.
                                Color cs = app.util.ColorUtil.parseColor(token.substring(0, 7));
                                si.setTextColor(cs.getRGB());
                            }
                        } else if (si.getType() == 1 && si.getSubType() == 3) {
                            float spaceRatio = FloatParser.parseFloat(token, 1.5f);
                            si.setRatio(spaceRatio);
                            int index2 = -1;
                            if (spaceRatio == 0.25) {
                                index2 = 0;
                            } else if (spaceRatio == 0.5) {
                                index2 = 1;
                            } else if (spaceRatio == 1.5) {
                                index2 = 2;
                            } else if (spaceRatio == 4.0f) {
                                index2 = 3;
                            }
                            si.setRatioIndex(index2);
                        } else if (si.getType() == 1 && si.getSubType() == 7) {
                            float ratioY = FloatParser.parseFloat(token, 0.5f);
                            // Values outside (0, 1] are ignored. Others are inverted before
                            // storing, so "0.25" is stored as 0.75 with index 2, and unlisted
                            // values get index 0.
                            if (ratioY > 0.0f && ratioY <= 1.0f) {
                                if (si.getType() == 1 && si.getSubType() == 7) {
                                    ratioY = 1.0f - ratioY;
                                }
                                si.setRatio(ratioY);
                                int index2 = 0;
                                if (ratioY == 0.25) {
                                    index2 = 0;
                                } else if (ratioY == 0.5) {
                                    index2 = 1;
                                } else if (ratioY == 0.75) {
                                    index2 = 2;
                                } else if (ratioY == 1.0f) {
                                    index2 = 3;
                                }
                                si.setRatioIndex(index2);
                            }
                        }
                    }
                } else if (this.docContext.header[1] == 61749) {
                    // Same colour layout as parseFillColor, but it sets the text colour and never
                    // changes state.
                    this.stream.skip(36);
                    int colorType = this.stream.readInt();
                    int colorValue1 = this.stream.readInt();
                    int colorValue2;
                    int colorValue3;
                    if (colorType == 2) {
                        si.setTextColorIndex(colorValue1);
                    } else {
                        si.setTextColorIndex(-1);
                        colorValue2 = this.stream.readInt();
                        colorValue3 = this.stream.readInt();
                        si.setTextColor((new Color(colorValue1, colorValue2, colorValue3)).getRGB());
                    }
                } else if (this.docContext.header[1] == 61738) {
                    parseShapeModifiers(si, this.docContext.header[2], this.docContext.header[3]);
                }
                this.stream.seek(recordEnd);
            }
        } catch (Exception ex) {
            ErrorLog.log(ex);
        }
        this.stream.seek(resumePos);
    }

    /**
     * Reads a rotation whose float sign gives the direction mode and whose magnitude, truncated to
     * whole degrees, becomes the ratio; 90, 180, 360 and 720 get indices 0 to 3.
     */
    private void parseRotation(ShapeItem si, int bytesRemaining, int resumePos) throws IOException {
        try {
            while (bytesRemaining > 0) {
                RecordIo.readHeader(this.stream, this.docContext.header);
                int recordEnd = this.docContext.header[3];
                bytesRemaining -= this.docContext.header[2] + 8;
                if (this.docContext.header[1] == 61752) {
                    this.stream.skip(4);
                    int value = this.stream.readInt();
                    // A negative int has its float sign bit set; adding Integer.MIN_VALUE wraps it
                    // back to the positive bits, so the bits of -90.0 become those of 90.0 with
                    // mode 1.
                    if (value < 0) {
                        value += Integer.MIN_VALUE;
                        si.setRotationMode(1);
                    } else {
                        si.setRotationMode(0);
                    }
                    // The float is truncated toward zero, so 90.5 counts as 90 and is indexed 0.
                    value = (int) decodeFloat(value);
                    si.setRatio(value);
                    int degreeIndex = -1;
                    if (value == 90) {
                        degreeIndex = 0;
                    } else if (value == 180) {
                        degreeIndex = 1;
                    } else if (value == 360) {
                        degreeIndex = 2;
                    } else if (value == 720) {
                        degreeIndex = 3;
                    }
                    si.setRatioIndex(degreeIndex);
                } else if (this.docContext.header[1] == 61738) {
                    parseShapeModifiers(si, this.docContext.header[2], this.docContext.header[3]);
                }
                this.stream.seek(recordEnd);
            }
        } catch (Exception ex) {
            ErrorLog.log(ex);
        }
        this.stream.seek(resumePos);
    }

    /**
     * Reads x and y scale percentages, picks which axis changed and stores that axis's percentage
     * divided by 100 as the ratio.
     */
    private void parseScale(ShapeItem si, int bytesRemaining, int resumePos) throws IOException {
        try {
            while (bytesRemaining > 0) {
                RecordIo.readHeader(this.stream, this.docContext.header);
                int recordEnd = this.docContext.header[3];
                bytesRemaining -= this.docContext.header[2] + 8;
                if (this.docContext.header[1] == 61753) {
                    this.stream.skip(4);
                    int valueX = this.stream.readInt();
                    int valueY = this.stream.readInt();
                    // Both percentages are truncated to whole numbers before they are compared
                    // with the index values.
                    int sx = (int) decodeFloat(valueX);
                    int sy = (int) decodeFloat(valueY);
                    int mode = 2;
                    // Mode 0 means only x differs from the fixed value, mode 1 only y; every other
                    // combination, including both or neither, is mode 2 and uses y.
                    if (valueX != 1120403456 && valueY == 1120403456) {
                        mode = 0;
                    } else if (valueX == 1120403456 && valueY != 1120403456) {
                        mode = 1;
                    } else {
                        mode = 2;
                    }
                    si.setScaleMode(mode);
                    if (mode == 0) {
                        si.setRatio(sx / 100.0f);
                    } else if (mode == 1) {
                        si.setRatio(sy / 100.0f);
                    } else {
                        si.setRatio(sy / 100.0f);
                    }
                    int scaleIndex = -1;
                    // Both axes are tested against 25, 50, 150 and 400 in that order, so the first
                    // value either axis hits decides the index, and no hit gives -1.
                    if (sx == 25 || sy == 25) {
                        scaleIndex = 0;
                    } else if (sx == 50 || sy == 50) {
                        scaleIndex = 1;
                    } else if (sx == 150 || sy == 150) {
                        scaleIndex = 2;
                    } else if (sx == 400 || sy == 400) {
                        scaleIndex = 3;
                    }
                    si.setRatioIndex(scaleIndex);
                } else if (this.docContext.header[1] == 61738) {
                    parseShapeModifiers(si, this.docContext.header[2], this.docContext.header[3]);
                }
                this.stream.seek(recordEnd);
            }
        } catch (Exception ex) {
            ErrorLog.log(ex);
        }
        this.stream.seek(resumePos);
    }

    /**
     * Reads path modifiers: a 61756 child goes to parseAnimationPath, and a 61757 child holds lock
     * and angle properties for the current animation path.
     */
    private void parseShapeModifiers(ShapeItem si, int bytesRemaining, int resumePos) throws IOException {
        try {
            while (bytesRemaining > 0) {
                RecordIo.readHeader(this.stream, this.docContext.header);
                int recordEnd = this.docContext.header[3];
                bytesRemaining -= this.docContext.header[2] + 8;
                if (this.docContext.header[1] == 61756) {
                    parseAnimationPath(si, this.docContext.header[2], this.docContext.header[3]);
                } else if (this.docContext.header[1] == 61757) {
                    int bytesRemaining2 = this.docContext.header[2];
                    while (bytesRemaining2 > 0) {
                        RecordIo.readHeader(this.stream, this.docContext.header);
                        int innerEnd = this.docContext.header[3];
                        bytesRemaining2 -= this.docContext.header[2] + 8;
                        // The lock is a short with no skipped byte; 0 locks the path. The value is
                        // still read when there is no path.
                        if (this.docContext.header[1] == 61762 && this.docContext.header[2] == 2) {
                            short lock = this.stream.readShort();
                            if (this.animationPath != null) {
                                this.animationPath.setPathLock(lock == 0);
                            }
                        } else if (this.docContext.header[1] == 61762 && this.docContext.header[2] == 5 && ((this.docContext.header[0] | this.docContext.header[4]) == 112)) {
                            this.stream.skip(1);
                            int angle = this.stream.readInt();
                            angle = (int) decodeFloat(angle);
                            angle /= 65536;
                            if (this.animationPath != null) {
                                ((ArcShape) this.animationPath.getShapeByPointer()).rotateLine(-angle);
                                ((ArcShape) this.animationPath.getShapeByPointer()).refresh();
                                this.animationPath.setRotateAngle(angle);
                            }
                        }
                        this.stream.seek(innerEnd);
                    }
                }
                this.stream.seek(recordEnd);
            }
        } catch (Exception ex) {
            ErrorLog.log(ex);
        }
        this.stream.seek(resumePos);
    }

    /**
     * Uses 11003 records to choose line style and reference from the pointed-to content and the
     * per-pointer options. It then attaches the current animation path to that object if the path
     * has no parent yet.
     */
    private void parseAnimationPath(ShapeItem si, int bytesRemaining, int resumePos) throws IOException {
        try {
            while (bytesRemaining > 0) {
                RecordIo.readHeader(this.stream, this.docContext.header);
                int recordEnd = this.docContext.header[3];
                // As in parseShapeStyle, slot 4 equal to 15 walks into the record instead of past
                // it.
                if (this.docContext.header[4] == 15) {
                    bytesRemaining -= 8;
                } else {
                    bytesRemaining -= this.docContext.header[2] + 8;
                }
                if (this.docContext.header[1] == 11003) {
                    int state = this.stream.readInt();
                    // Any state other than 0 clears fill.
                    if (state != 0) {
                        si.setFilled(false);
                    }
                    this.stream.skip(4);
                    this.currentPointer = this.stream.readInt();
                    int startPos = this.stream.readInt();
                    int endPos = this.stream.readInt();
                    // The pointer must be set and resolve; the end position must be set unless
                    // state is 0. Otherwise style and reference become -1.
                    if (this.currentPointer != -1 && (endPos != -1 || state == 0) && this.shapeLookup.find(this.currentPointer) != null) {
                        SolidContentInterface dataByPointer = this.shapeLookup.find(this.currentPointer).getDataByPointer();
                        // Only content type 7 is searched for an anchor; other content gives -1
                        // and -1.
                        if (dataByPointer != null && dataByPointer.getContentType() == 7) {
                            int index = findPageIndex((ShapeContent) dataByPointer, startPos);
                            if (this.docContext.shapeOptions != null) {
                                // Options are looked up by pointer. Only a 4-element array is
                                // used: element 0 switches on the effect with element 3 in
                                // thousandths, element 1 closes the shape, and element 2 is the
                                // line style.
                                int[] options = (int[]) this.docContext.shapeOptions.get(this.currentPointer);
                                if (options != null && options.length == 4) {
                                    if (options[0] == 1) {
                                        si.setEffectOn(true);
                                        si.setEffectValue(options[3] / 1000.0f);
                                    }
                                    if (options[1] == 1) {
                                        si.setClosed(true);
                                    }
                                    // With an end position and an anchor, the style comes from the
                                    // options. An anchor alone gives style 2, and no anchor gives
                                    // style 0 with no reference.
                                    if (endPos != -1 && index != -1) {
                                        si.setLineStyle(options[2]);
                                        si.setLineRef(index);
                                    } else if (index != -1 && si != null) {
                                        si.setLineStyle(2);
                                        si.setLineRef(index);
                                    } else {
                                        si.setLineStyle(0);
                                        si.setLineRef(-1);
                                    }
                                } else if (startPos > -1 && endPos > startPos && index != -1 && endPos <= ((ShapeContent) dataByPointer).getCount()) {
                                    si.setLineStyle(2);
                                    si.setLineRef(index);
                                } else {
                                    si.setLineStyle(0);
                                    si.setLineRef(-1);
                                }
                            } else {
                                si.setLineStyle(0);
                                si.setLineRef(-1);
                            }
                        } else {
                            si.setLineStyle(-1);
                            si.setLineRef(-1);
                        }
                    } else {
                        si.setLineStyle(-1);
                        si.setLineRef(-1);
                    }
                }
                if (this.docContext.header[4] != 15) {
                    this.stream.seek(recordEnd);
                }
            }
            // The parent check stops a path from being added twice when more than one shape
            // reaches this point.
            if (this.animationPath != null && this.shapeLookup.find(this.currentPointer) != null && this.animationPath.getParentObject() == null) {
                this.shapeLookup.find(this.currentPointer).addAnimationPath(this.animationPath);
                si.setAnimationColumn(this.animationPath.getColumnNumber());
            }
        } catch (Exception ex) {
            ErrorLog.log(ex);
        }
        this.stream.seek(resumePos);
    }

    /** Turns the raw bits of a single-precision float into its value. */
    private float decodeFloat(int raw) {
        return Float.intBitsToFloat(raw);
    }

    /**
     * Maps alignment codes 1 to 7 onto five values: 1 to 0, 2 to 2, 3 to 1, 4 to 3, and 5 to 7 to
     * 4. Any other code gives 0.
     */
    public static byte mapAlignment(int rawAlign) {
        byte result = 0;
        switch (rawAlign) {
            case 1:
                result = 0;
                break;
            case 2:
                result = 2;
                break;
            case 3:
                result = 1;
                break;
            case 4:
                result = 3;
                break;
            case 5:
            case 6:
            case 7:
                result = 4;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    /**
     * For types 1 to 4, returns the position of value in the matching preset table. A value that
     * is not found gives 0, the same as the first entry. Types 5 to 7 return value minus 1, so
     * type 6 with value 3 gives 2, and any other type gives 0.
     */
    public static int findIndex(int type, int value) {
        int index = 0;
        int i;
        if (type == 1) {
            for (i = 0; i < PresetTables.entranceIds.length; i++) {
                if (value == PresetTables.entranceIds[i]) {
                    index = i;
                    break;
                }
            }
        } else if (type == 2) {
            for (i = 0; i < PresetTables.exitIds.length; i++) {
                if (value == PresetTables.exitIds[i]) {
                    index = i;
                    break;
                }
            }
        } else if (type == 3) {
            for (i = 0; i < PresetTables.emphasisIds.length; i++) {
                if (value == PresetTables.emphasisIds[i]) {
                    index = i;
                    break;
                }
            }
        } else if (type == 4) {
            for (i = 0; i < PresetTables.pathIds.length; i++) {
                if (value == PresetTables.pathIds[i]) {
                    index = i;
                    break;
                }
            }
        } else if (type == 5 || type == 6 || type == 7) {
            index = value - 1;
        }
        return index;
    }

    /**
     * Maps raw flags to a small index through a table chosen by mode. Category matters only for
     * mode 23, and unlisted modes or flags give 0; mode 2 with flags 3 gives 7.
     */
    public static byte mapFlags(int category, int mode, int rawFlags) {
        int result = 0;
        switch (mode) {
            case 2:
                switch (rawFlags) {
                    case 1:
                        result = 3;
                        break;
                    case 2:
                        result = 2;
                        break;
                    case 3:
                        result = 7;
                        break;
                    case 4:
                        result = 0;
                        break;
                    case 6:
                        result = 5;
                        break;
                    case 8:
                        result = 1;
                        break;
                    case 9:
                        result = 6;
                        break;
                    case 12:
                        result = 4;
                        break;
                    default:
                        break;
                }
                break;
            case 3:
                switch (rawFlags) {
                    case 5:
                        result = 1;
                        break;
                    case 10:
                        result = 0;
                        break;
                    default:
                        break;
                }
                break;
            case 4:
            case 6:
                switch (rawFlags) {
                    case 16:
                        result = 0;
                        break;
                    case 32:
                        result = 1;
                        break;
                    default:
                        break;
                }
                break;
            case 5:
            case 14:
            case 19:
                switch (rawFlags) {
                    case 5:
                        result = 1;
                        break;
                    case 10:
                        result = 0;
                        break;
                    default:
                        break;
                }
                break;
            case 7:
                switch (rawFlags) {
                    case 1:
                        result = 3;
                        break;
                    case 2:
                        result = 2;
                        break;
                    case 4:
                        result = 0;
                        break;
                    case 8:
                        result = 1;
                        break;
                    default:
                        break;
                }
                break;
            case 8:
            case 13:
                switch (rawFlags) {
                    case 16:
                        result = 0;
                        break;
                    case 32:
                        result = 1;
                        break;
                    default:
                        break;
                }
                break;
            case 12:
                switch (rawFlags) {
                    case 1:
                        result = 3;
                        break;
                    case 2:
                        result = 2;
                        break;
                    case 4:
                        result = 0;
                        break;
                    case 8:
                        result = 1;
                        break;
                    default:
                        break;
                }
                break;
            case 16:
                switch (rawFlags) {
                    case 21:
                        result = 2;
                        break;
                    case 26:
                        result = 0;
                        break;
                    case 37:
                        result = 3;
                        break;
                    case 42:
                        result = 1;
                        break;
                    default:
                        break;
                }
                break;
            case 17:
                switch (rawFlags) {
                    case 1:
                        result = 4;
                        break;
                    case 2:
                        result = 3;
                        break;
                    case 4:
                        result = 1;
                        break;
                    case 8:
                        result = 2;
                        break;
                    case 10:
                        result = 0;
                        break;
                    default:
                        break;
                }
                break;
            case 18:
                switch (rawFlags) {
                    case 3:
                        result = 3;
                        break;
                    case 6:
                        result = 2;
                        break;
                    case 9:
                        result = 1;
                        break;
                    case 12:
                        result = 0;
                        break;
                    default:
                        break;
                }
                break;
            case 21:
                switch (rawFlags) {
                    case 1:
                        result = 0;
                        break;
                    case 2:
                        result = 1;
                        break;
                    case 3:
                        result = 2;
                        break;
                    case 4:
                        result = 3;
                        break;
                    case 8:
                        result = 4;
                        break;
                    default:
                        break;
                }
                break;
            case 22:
                switch (rawFlags) {
                    case 1:
                        result = 3;
                        break;
                    case 2:
                        result = 2;
                        break;
                    case 4:
                        result = 0;
                        break;
                    case 8:
                        result = 1;
                        break;
                    default:
                        break;
                }
                break;
            case 23:
                // In mode 23, category 1 uses its own table, so flags 272 give 2 here and 5 for
                // any other category.
                if (category == 1) {
                    switch (rawFlags) {
                        case 16:
                            result = 0;
                            break;
                        case 32:
                            result = 3;
                            break;
                        case 36:
                            result = 4;
                            break;
                        case 272:
                            result = 2;
                            break;
                        case 288:
                            result = 5;
                            break;
                        case 528:
                            result = 1;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                switch (rawFlags) {
                    case 16:
                        result = 3;
                        break;
                    case 20:
                        result = 4;
                        break;
                    case 32:
                        result = 0;
                        break;
                    case 272:
                        result = 5;
                        break;
                    case 288:
                        result = 2;
                        break;
                    case 544:
                        result = 1;
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return (byte) result;
    }

    /** Returns the index, relative to the first anchor of the content, of the anchor at the given position, or -1. */
    private int findPageIndex(ShapeContent cc, int anchorKey) {
        if (cc != null) {
            AnchorList anchorList = cc.getAnchors();
            if (anchorList != null) {
                // Content of kind 10 takes its anchors from the alternate anchor source instead of
                // the document.
                boolean isGroup = cc.getKind() == 10;
                long base = anchorList.getPosition(this.context);
                int startIndex = anchorList.getStart(null);
                int endIndex = anchorList.getEnd(null);
                // With a base of 100, an anchor at 100 of length 5 and one at 105 of length 3, key
                // 6 falls in the second range, 5 to 7, and 1 is returned.
                for (int i = startIndex; i < endIndex; i++) {
                    Anchor anc = (Anchor) (isGroup ? this.docContext.altAnchors : this.docContext.document).getElement(i, 0);
                    if (anc != null) {
                        long start = anc.getPosition(this.context) - base;
                        // A zero-length anchor ends before it starts, so it can never match.
                        long end = start + anc.getLength() - 1;
                        if (anchorKey >= start && anchorKey <= end) {
                            return i - startIndex;
                        }
                    }
                }
                return -1;
            }
        }
        return -1;
    }
}
