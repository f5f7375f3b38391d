/*
 * Holds the formatting of one border edge (color, style, width, spacing, shadow, frame and
 * no-border flags) as keyed properties of a WordAttrCollection, with getDefaultValue supplying
 * values for unset keys. Public setters store through setProperty, which also marks the explicit
 * key. The width and style setters adjust each other, so a visible style gets a nonzero width and
 * a zero width turns the style to None. Unless the border is suppressed, changes to width, shadow,
 * frame or style are pushed into the owning table: a row-level top or bottom border is copied into
 * each cell of its row, and a cell-level border is copied onto the facing edge of a neighbor cell
 * when that edge is marked as no border. Locally set keys are also read from and written to XML
 * attributes.
 */
package com.spire.doc.formatting;

import android.graphics.Color;
import android.support.annotation.RequiresApi;

import com.spire.doc.Table;
import com.spire.doc.TableCell;
import com.spire.doc.documents.BorderStyle;
import com.spire.doc.documents.Borders;
import com.spire.doc.interfaces.IXDLSAttributeReader;
import com.spire.doc.interfaces.IXDLSAttributeWriter;
import com.spire.doc.packages.ColorValue;
import com.spire.doc.packages.BorderSide;
import com.spire.doc.packages.TypeRegistry;
import com.spire.doc.packages.Strings;
import com.spire.doc.packages.Messages;
import com.spire.doc.packages.ReflectedField;
import com.spire.doc.packages.ConstructorMarker;
import com.spire.doc.packages.TabSet;
import com.spire.doc.packages.TypeCaster;

/** 
 边框属性集
 
*/
public class Border extends WordAttrCollection
{

	/** 
	 定义边框颜色的属性键。
	 
	*/
	public static final int colorKey = 1;
	/** 
	 定义边框样式的属性键。
	 
	*/
	public static final int borderTypeKey = 2;
	/** 
	 定义边框粗细的属性键。
	 
	*/
	public static final int lineWidthKey = 3;
	/** 
	 定义边框距离的属性键。
	 
	*/
	public static final int spaceKey = 4;
	/** 
	 决定是否绘制阴影的属性键。
	 
	*/
	public static final int shadowKey = 5;
	/** 
	 表明边框是否禁止的属性键。
	 
	*/
	public static final int noBorderKey = 6;
	/** 
	 框架标志的属性键。
	 
	*/
	public static final int frameKey = 7;
	/** 
	 表明边框是否被显式定义的属性键。
	 
	*/
	public static final int explicitKey = 8;
	/**
	 * Edge this border describes; the constructor chooses it from baseKey, and the sync methods
	 * switch on it to pick which neighbor to update.
	 */
	private BorderSide side;
	/**
	 * Built lazily by getBorderCache; setColorValue sets it back to null, so the next read builds
	 * a fresh TabSet.
	 */
	private TabSet borderCache;
	/**
	 * When true, the width, shadow, frame and style setters skip syncAdjacentBorders, so a change
	 * stays on this border only.
	 */
	private boolean suppressed;

	/** 
	 构造函数。
	 
	*/
	public Border(FormatBase owner, int baseKey)
	{
			super(owner, baseKey);
			side = BorderSide.Left;
			// The baseKey value picks the side: for example, baseKey 3 gives Bottom and 8 gives
			// Explicit, while a value outside 1 to 8 keeps the Left assigned just above.
			switch (baseKey)
			{
				case colorKey:
					side = BorderSide.Left;
					break;
				case borderTypeKey:
					side = BorderSide.Top;
					break;
				case lineWidthKey:
					side = BorderSide.Bottom;
					break;
				case spaceKey:
					side = BorderSide.Right;
					break;
				case shadowKey:
					side = BorderSide.Vertical;
					break;
				case noBorderKey:
					side = BorderSide.Horizontal;
					break;
				case frameKey:
					side = BorderSide.Frame;
					break;
				case explicitKey:
					side = BorderSide.Explicit;
					break;
			}
			this.attachTo(owner);
	}

	@ConstructorMarker
	public Border()
	{
			side = BorderSide.Left;
	}

	private Border getRowBorder()
	{
			Borders rowBorders = TypeCaster.as(getOwner(), Borders.class);
			if (rowBorders != null && rowBorders.getOwnerRow() != null)
			{
				Borders parentRowForamt = rowBorders.getOwnerRow().getRowFormat().getBorders();
				switch (getSide())
				{
					case Left:
					{
						return parentRowForamt.getLeft();
					}
					case Right:
					{
						return parentRowForamt.getRight();
					}
					case Top:
					{
						return parentRowForamt.getTop();
					}
					case Bottom:
					{
						return parentRowForamt.getBottom();
					}
				}
			}
			return null;
	}

	/** 
	 设置属性值，并将边框标记为显式定义。
	 
	*/
	private void setProperty(int key, Object value)
	{
			// Every setter routed through here also stores true under explicitKey, so isExplicit
			// reports the write; setAll and copyTo's callers reach storage differently, and only
			// setProperty sets this flag.
			storePropertyValue(key, value);
			storePropertyValue(explicitKey, true);
	}

	/** 
	 获取或设置边框颜色。
	 
	*/
	public ColorValue getColorValue()
	{
			return (ColorValue)getProperty(colorKey);
	}
	public void setColorValue(ColorValue value)
	{
			setProperty(colorKey, value);
			// Drop the cached TabSet so that getBorderCache rebuilds it after a color change.
			borderCache = null;
	}

	/** 
	 获取或设置边框样式。
	 
	*/
	public BorderStyle getBorderType()
	{
			return (BorderStyle)getProperty(borderTypeKey);
	}
	public void setBorderType(BorderStyle value)
	{
			applyBorderStyle(value);
	}

	/** 
	 获取或设置分割线粗细
	 
	*/
	public float getLineWidth()
	{
			return (Float)getProperty(lineWidthKey);
	}
	public void setLineWidth(float value)
	{
			// The width is stored before the style is touched, so the nested applyBorderStyle call
			// already sees the new width and does not call back into setLineWidth.
			setProperty(lineWidthKey, value);
			// A zero width turns a visible style into None, and a nonzero width turns None into
			// Single, while Cleared is kept; for example, setLineWidth(1.5f) on a None border ends
			// with style Single.
			if (value == 0.0f)
			{
				if (getBorderType() != BorderStyle.None && getBorderType() != BorderStyle.Cleared)
				{
					setBorderType(BorderStyle.None);
				}
			}
			else
			{
				if (getBorderType() == BorderStyle.None)
				{
					setBorderType(BorderStyle.Single);
				}
			}
			// Neighbor cells are updated only after both width and style are final.
			if (!isSuppressed())
			{
				syncAdjacentBorders();
			}
	}

	/** 
	 获取分割线颜色。
	 
	*/
	@RequiresApi(api = 26)
	public Color getColor()
	{
			return ColorValue.toAndroidColor(getColorValue());
	}

	/** 
	 获取分割线颜色的ARGB值。
	 
	*/
	public int getColorArgb()
	{
			return getColorValue().toArgb();
	}

	/** 
	 设置分割线颜色。
	 
	*/
	@RequiresApi(api = 26)
	public void setColor(Color value)
	{
			// Goes through the ARGB overload, which builds a ColorValue and stores it through
			// setColorValue, so the border cache is reset as well.
			setColor(value.toArgb());
	}

	public void setColor(int value)
	{
			setColorValue(ColorValue.fromArgb(value));
	}

	/** 
	 获取或设置分割线距离主体的间距
	 
	*/
	public float getSpace()
	{
			return (Float)getProperty(spaceKey);
	}
	public void setSpace(float value)
	{
			setProperty(spaceKey, value);
	}

	/** 
	 获取或设置分割线是否使用阴影效果
	 
	*/
	public boolean getShadow()
	{
			return (boolean)getProperty(shadowKey);
	}
	public void setShadow(boolean value)
	{
			setProperty(shadowKey, value);
			if (!isSuppressed())
			{
				syncAdjacentBorders();
			}
	}

	/** 
	初始化分割线定义
	 
	 @param color 
	 @param lineWidth 
	 @param borderType 
	 @param shadow 边框默认是否使用阴影效果
	*/
	public void initFormatting(Color color, float lineWidth, BorderStyle borderType, boolean shadow)
	{
			this.setAll(ColorValue.fromAndroidColor(color), lineWidth, borderType, shadow);
	}

	@Override
	public boolean isDefault()
	{
			return super.isDefault();
	}

	@Override
	public void clear()
	{
			// Removes keys 1 to 7 but leaves explicitKey in place, so a border marked explicit
			// before clear still reports isExplicit afterwards.
			removeProperty(colorKey);
			removeProperty(borderTypeKey);
			removeProperty(noBorderKey);
			removeProperty(lineWidthKey);
			removeProperty(shadowKey);
			removeProperty(spaceKey);
			removeProperty(frameKey);
	}

	/** 
	初始化分割线定义
	 
	 @param color 
	 @param lineWidth 
	 @param borderType 
	 @param shadow 
	*/
	public void setAll(ColorValue color, float lineWidth, BorderStyle borderType, boolean shadow)
	{
			// Writes straight to storage: no explicit flag, no width/style adjustment, no cache
			// reset and no neighbor sync.
			storePropertyValue(colorKey, color);
			storePropertyValue(lineWidthKey, lineWidth);
			storePropertyValue(borderTypeKey, borderType);
			storePropertyValue(shadowKey, shadow);

			// The noBorder flag is derived from the style: only None sets it true, while Cleared
			// and visible styles set it false.
			if (borderType == BorderStyle.None)
			{
				storePropertyValue(noBorderKey, true);
			}
			else
			{
				storePropertyValue(noBorderKey, false);
			}
	}

	public void assignTo(Border clone)
	{
			if (clone == null)
			{
				return;
			}

			// Each property is copied only when it differs, through the clone's public setters, so
			// the clone runs the same width/style rules and neighbor sync as a direct call. The
			// style is copied first, and its side effects on width and color are then checked
			// again by the later comparisons. Color is compared with !=, so by reference.
			if (clone.getSide() != getSide())
			{
				clone.setSide(getSide());
			}
			if (clone.getBorderType() != getBorderType())
			{
				clone.setBorderType(getBorderType());
			}
			if (clone.getColorValue() != getColorValue())
			{
				clone.setColorValue(getColorValue());
			}
			if (clone.isNoBorder() != isNoBorder())
			{
				clone.setNoBorder(isNoBorder());
			}
			// The suppressed flag is copied before width, shadow and space, so those setters
			// already honor it; the earlier style copy does not.
			if (clone.isSuppressed() != isSuppressed())
			{
				clone.setSuppressed(isSuppressed());
			}
			if (clone.getLineWidth() != getLineWidth())
			{
				clone.setLineWidth(getLineWidth());
			}
			if (clone.getShadow() != getShadow())
			{
				clone.setShadow(getShadow());
			}
			if (clone.getSpace() != getSpace())
			{
				clone.setSpace(getSpace());
			}
	}

	public void setColorInternal(ColorValue colorValue)
	{
			setProperty(colorKey, colorValue);
	}

	public boolean isExplicit()
	{
			return (boolean)getProperty(explicitKey);
	}

	public void copyAttributes(Border src)
	{
			// Uses setProperty directly instead of the public setters, so copying into a neighbor
			// cell triggers no further width/style adjustment and no syncAdjacentBorders, which
			// keeps one change from rippling cell to cell. Space and frame are not copied.
			setProperty(borderTypeKey, src.getBorderType());
			setProperty(lineWidthKey, src.getLineWidth());
			setProperty(colorKey, src.getColorValue());
			setProperty(shadowKey, src.getShadow());
			// A Cleared source leaves this border's noBorder flag as it was.
			if (src.getBorderType() != BorderStyle.Cleared)
			{
				setProperty(noBorderKey, src.isNoBorder());
			}
	}

	public void setFrame(boolean value)
	{
			setProperty(frameKey, value);
			if (!isSuppressed())
			{
				syncAdjacentBorders();
			}
	}

	public boolean isEmptyBorder()
	{
			// True only when all four hold: color empty or none, width 0, style None and space 0.
			return ((getColorValue().isEmpty() || getColorValue() == ColorValue.none()) && getLineWidth() == 0 && getBorderType() == BorderStyle.None && getSpace() == 0);
	}

	public boolean isSameStyle(Border border)
	{
			// Compares width, color through ColorValue.equalColors, and style; shadow, space and
			// side are ignored.
			return getLineWidth() == border.getLineWidth() && ColorValue.equalColors(getColorValue(), border.getColorValue()) && getBorderType() == border.getBorderType();
	}

	public boolean isVisible()
	{
			// A border with style None still counts as visible when isNoBorder is true and hasKey
			// reports that key.
			return getBorderType() != BorderStyle.None || (isNoBorder() && hasKey(noBorderKey));
	}

	public boolean isEquivalentTo(Border border)
	{
			if (isDefault() == border.isDefault())
			{
				return true;
			}
			return getBorderType() == border.getBorderType() && getBorderCache().isSameAs(border.getBorderCache()) && getColor() == border.getColor() && getShadow() == border.getShadow() && getSpace() == border.getSpace() && getLineWidth() == border.getLineWidth() && getSide() == border.getSide();
	}

	public boolean isNoBorder()
	{
			return (boolean)getProperty(noBorderKey);
	}
	public void setNoBorder(boolean value)
	{
			setProperty(noBorderKey, value);
	}

	public boolean isFrame()
	{
			return (boolean)getProperty(frameKey);
	}

	public BorderSide getSide()
	{
			return side;
	}
	public void setSide(BorderSide value)
	{
			side = value;
	}

	public boolean isSuppressed()
	{
			return suppressed;
	}
	public void setSuppressed(boolean value)
	{
			suppressed = value;
	}

	public TabSet getBorderCache()
	{
			// Created on first use for the inherited document field; setColorValue and
			// setBorderCache replace it.
			if (borderCache == null)
			{
				borderCache = new TabSet(document);
			}
			return borderCache;
	}

	@Override
	public void copyTo(FormatBase dest)
	{
			Border ab = TypeCaster.as(dest, Border.class);
			// Only keys this border holds are copied, each through the destination's public
			// setter, so its width/style rules and neighbor sync run. Style is copied before
			// width, so a copied width can still change the style set first. explicitKey is not
			// copied.
			if (hasKey(borderTypeKey))
			{
				ab.setBorderType(getBorderType());
			}
			if (hasKey(colorKey))
			{
				ab.setColorValue(getColorValue());
			}
			if (hasKey(lineWidthKey))
			{
				ab.setLineWidth(getLineWidth());
			}
			if (hasKey(spaceKey))
			{
				ab.setSpace(getSpace());
			}
			if (hasKey(shadowKey))
			{
				ab.setShadow(getShadow());
			}
			if (hasKey(frameKey))
			{
				ab.setFrame(isFrame());
			}
			if (hasKey(noBorderKey))
			{
				ab.setNoBorder(isNoBorder());
			}

	}

	/** 
	 获取指定属性键的默认值。
	 
	*/
	@Override
	public Object getDefaultValue(int key)
	{
			// Keys with no stored value fall back to these; for example, a fresh border reads
			// style None, width 0 and color automatic. Any key outside 1 to 8 throws
			// IllegalArgumentException.
			switch (key)
			{
				case colorKey:
					return ColorValue.automatic;
				case borderTypeKey:
					return BorderStyle.None;
				case noBorderKey:
					return Boolean.FALSE;
				case lineWidthKey:
					return 0.0f;
				case shadowKey:
					return Boolean.FALSE;
				case spaceKey:
					return 0.0f;
				case frameKey:
					return Boolean.FALSE;
				case explicitKey:
					return Boolean.FALSE;
				default:
					throw new IllegalArgumentException(Messages.literal(""));
			}
	}

	@Override
	public void writeXmlAttributes(IXDLSAttributeWriter writer)
	{
			super.writeXmlAttributes(writer);
			// Only keys held by this border are written, and a color that is empty is omitted even
			// when set. Frame and noBorder are neither written nor read here.
			if (hasKey(colorKey) && !getColorValue().isEmpty())
			{
				writer.writeValue("Color", getColorValue());
			}
			if (hasKey(lineWidthKey))
			{
				writer.writeValue("LineWidth", getLineWidth());
			}
			if (hasKey(borderTypeKey))
			{
				// Underscores are stripped from the style name before it is written.
				writer.writeValue("BorderType", getBorderType().getName().replace("_", ""));
			}
			if (hasKey(spaceKey))
			{
				// Space is written rounded to a whole number; for example, 2.6 becomes 3.
				writer.writeValue("Space", Math.round(getSpace()));
			}
			if (hasKey(shadowKey))
			{
				writer.writeValue("IsShadow", getShadow());
			}
	}

	@Override
	public void readXmlAttributes(IXDLSAttributeReader reader)
	{
			super.readXmlAttributes(reader);
			// Values go through the public setters, so each read marks the border explicit and
			// applies the width/style rules in this order. For example, a LineWidth read on a None
			// border first switches the style to Single, and a BorderType attribute read
			// afterwards overwrites it.
			if (reader.hasAttribute("Color"))
			{
				setColorValue(reader.readColor("Color"));
			}
			if (reader.hasAttribute("LineWidth"))
			{
				setLineWidth(reader.readFloat("LineWidth"));
			}
			if (reader.hasAttribute("BorderType"))
			{
				setBorderType(BorderStyle.forValue(reader.readEnum("BorderType", BorderStyle.class)));
			}
			if (reader.hasAttribute("Space"))
			{
				setSpace(reader.readFloat("Space"));
			}
			if (reader.hasAttribute("IsShadow"))
			{
				setShadow(reader.readBoolean("IsShadow"));
			}
	}

	/** 
	 通过反射注册本类声明的属性键常量。
	 
	*/
	@Override
	public void initPropertyKeys()
	{
			super.initPropertyKeys();
			// Each field the type registry returns for this filter is read as an Integer and
			// registered as a property key.
			ReflectedField[] fields = TypeRegistry.getType("com.spire.doc.formatting.Border").getFields(40);
			for (ReflectedField field : fields)
			{
				int key = (Integer)field.getValue(field.getDeclaringType());
				registerKey(key);
			}
	}

	@Override
	public void setParentFormat(FormatBase value)
	{
			super.setParentFormat(value);
	}

	@Override
	public boolean hasPropertyWithParent(int key)
	{
			return super.hasPropertyWithParent(key);
	}

	@Override
	public void propagateChange(FormatBase sender, int key)
	{
			super.propagateChange(sender, key);
	}

	public void setBorderCache(TabSet value)
	{
			borderCache = value;
	}

	@Override
	public void refreshFields()
	{
			// Only a border left at its defaults marks the owning document as changed.
			if (isDefault())
			{
				getDocument().markChanged(true);
			}
	}

	/** 
	 将本边框同步到表格中相邻单元格的对应边框。
	 
	*/
	private void syncAdjacentBorders()
	{
			// Returns without change unless the owner is a Borders collection whose owner row
			// belongs to a table.
			if (getOwner() == null)
			{
				return;
			}
			if (!(getOwner() instanceof Borders))
			{
				return;
			}
			Borders borders = TypeCaster.as(getOwner(), Borders.class);
			if (borders.getOwnerRow() == null)
			{
				return;
			}
			Table table = borders.getOwnerRow().getOwnerTable();
			if (table == null)
			{
				return;
			}


			int rowIndex = borders.getOwnerRow().getRowIndex();

			// Row-level borders, which have no owner cell, are spread across the row's cells
			// instead of going to one neighbor.
			if (borders.getOwnerCell() == null)
			{
				applyToEdgeRow(table, rowIndex);
				return;
			}

			int cellIndex = borders.getOwnerCell().getCellFormat().getCellIndex();

			//边框样式为None且未标记为无边框时，不对相邻边框进行同步
			if (!isNoBorder() && getBorderType() == BorderStyle.None)
			{
				return;
			}

			updateAdjacentCell(table, borders, rowIndex, cellIndex);
	}

	private void applyToEdgeRow(Table table, int rowIndex)
	{
			switch (getSide())
			{
				// The first row has no row above, so its top border is not pushed into the cells;
				// other rows copy style, color and width into each cell's top border.
				case Top:
					if (rowIndex == 0)
					{
						return;
					}

					for (TableCell tc : (Iterable<TableCell>)table.getRows().get(rowIndex).getCells())
					{
						// These are the cells' public setters, so each cell border also runs its
						// own width/style rules and, unless suppressed, its own
						// syncAdjacentBorders.
						tc.getCellFormat().getBorders().getTop().setBorderType(this.getBorderType());
						tc.getCellFormat().getBorders().getTop().setColorValue(this.getColorValue());
						tc.getCellFormat().getBorders().getTop().setLineWidth(this.getLineWidth());
					}
					break;
				case Bottom:
					// For example, in a 3-row table rowIndex 2 is the last row, so its bottom
					// border is not pushed into the cells.
					if (rowIndex == table.getRows().getCount() - 1)
					{
						return;
					}

					for (TableCell tc : (Iterable<TableCell>)table.getRows().get(rowIndex).getCells())
					{
						tc.getCellFormat().getBorders().getBottom().setBorderType(this.getBorderType());
						tc.getCellFormat().getBorders().getBottom().setColorValue(this.getColorValue());
						tc.getCellFormat().getBorders().getBottom().setLineWidth(this.getLineWidth());
					}
					break;
				// Left, right and inner sides of a row-level border are not spread.
				default:
					break;
			}
	}

	/** 
	 相邻单元格的对应边框为无边框时，将本边框属性复制过去。
	 
	*/
	private void updateAdjacentCell(Table table, Borders borders, int rowIndex, int cellIndex)
	{
			// A row index of -1 stops here, before any row lookup.
			if (rowIndex == -1)
			{
				return;
			}

			switch (getSide())
			{
				case Left:
					// The first cell has nothing to its left; otherwise the cell at cellIndex - 1
					// gets a copy on its right border. For example, cellIndex 2 updates cell 1.
					if (cellIndex <= 0)
					{
						return;
					}

					if (cellIndex - 1 < table.getRows().get(rowIndex).getCells().getCount())
					{
						TableCell leftcell = table.get(rowIndex, cellIndex - 1);
						// A neighbor edge with its own border (noBorder false) is left untouched;
						// only edges marked as no border take this border's attributes.
						if (!leftcell.getCellFormat().getBorders().getRight().isNoBorder())
						{
							return;
						}

						leftcell.getCellFormat().getBorders().getRight().copyAttributes(this);
					}
					break;
				case Right:
					// The right side is copied into the next cell's left border, only when that
					// cell exists in this row.
					if (cellIndex + 1 < table.getRows().get(rowIndex).getCells().getCount())
					{
						TableCell rightcell = table.get(rowIndex, cellIndex + 1);

						if (!rightcell.getCellFormat().getBorders().getLeft().isNoBorder())
						{
							return;
						}

						rightcell.getCellFormat().getBorders().getLeft().copyAttributes(this);
					}
					break;
				case Top:
					// The top side is skipped for the first row; otherwise the cell at the same
					// index in the previous row, if that row is long enough, gets a copy on its
					// bottom border.
					if (rowIndex <= 0)
					{
						return;
					}
					if (table.getRows().get(rowIndex - 1).getCells().getCount() > cellIndex)
					{
						TableCell prevRowCell = table.get(rowIndex - 1, cellIndex);

						if (!prevRowCell.getCellFormat().getBorders().getBottom().isNoBorder())
						{
							return;
						}

						prevRowCell.getCellFormat().getBorders().getBottom().copyAttributes(this);
					}
					break;
				case Bottom:
					// The bottom side is skipped for the last row; otherwise the next row's cell
					// at the same index gets a copy on its top border.
					if (rowIndex + 1 >= table.getRows().getCount())
					{
						return;
					}

					if (table.getRows().get(rowIndex + 1).getCells().getCount() > cellIndex)
					{
						TableCell nextRowCell = table.get(rowIndex + 1, cellIndex);

						if (!nextRowCell.getCellFormat().getBorders().getTop().isNoBorder())
						{
							return;
						}

						nextRowCell.getCellFormat().getBorders().getTop().copyAttributes(this);
					}

					break;
				default:
					break;
			}
	}

	private void applyBorderStyle(BorderStyle value)
	{
			// Switching from None to a visible style gives the border a usable look: width 0
			// becomes 0.5, an automatic color becomes none, and noBorder is cleared.
			// setLineWidth(0.5f) re-enters setBorderType with Single, which stays stored until the
			// final setProperty below replaces it with value.
			if (value != BorderStyle.None && value != BorderStyle.Cleared)
			{
				if (getProperty(borderTypeKey) == BorderStyle.None && value != BorderStyle.Cleared)
				{
					if (getLineWidth() == 0.0f)
					{
						setLineWidth(0.5f);
					}
					if (getColorValue() == ColorValue.automatic)
					{
						setColorValue(ColorValue.none());
					}

					setNoBorder(false);
				}
			}
			else
			{

				// Turning the border off zeroes the width. setLineWidth then sees a visible style
				// and calls setBorderType(None) once, storing None and noBorder true, and the code
				// below then stores the requested value. For example, Single at width 1.0 set to
				// Cleared ends with width 0, style Cleared and noBorder false.
				if (getLineWidth() != 0)
				{
					//当边框样式变为None或者Cleared时，将该边框的粗细值设置为0
					setLineWidth(0.0f);
				}


				// Only None marks noBorder; Cleared leaves it false.
				if (value == BorderStyle.None)
				{
					setNoBorder(true);
				}
				else
				{
					setNoBorder(false);
				}
			}

			//若当前边框为None|Cleared，在boder类型变为非None|非Cleared时，必须存在boder粗细或者其他边框参数
			if ((getProperty(borderTypeKey) == BorderStyle.None || getProperty(borderTypeKey) == BorderStyle.Cleared) && value != BorderStyle.Cleared && value != BorderStyle.None)
			{
				// This second pass also covers a previous style of Cleared, which the first branch
				// does not check, and applies the same 0.5 width and automatic-color reset.
				if (getLineWidth() == 0)
				{
					setLineWidth(0.5f);
				}
				if (getColorValue() == ColorValue.automatic || getColorValue() == ColorValue.autoColor() || Strings.literal("").equals(getColorValue().name().toLowerCase()))
				{
					setColorValue(ColorValue.none());
				}
			}

			// The requested style is stored last, so it replaces any style written by the nested
			// calls above, and it marks the border explicit.
			setProperty(borderTypeKey, value);
			// Neighbors are synced once, after style, width and color are final.
			if (!isSuppressed())
			{
				syncAdjacentBorders();
			}
	}

}
