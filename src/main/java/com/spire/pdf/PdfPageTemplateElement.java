/*
 * Holds one page template element, made of a drawable PdfTemplate plus a position, and works out
 * where to draw it on a page from its dock, alignment and template type. The template holds the
 * size and the location field holds the position. While the type is None the location, size and
 * dock setters change them; once a type is set those setters stop acting, and setType forces a
 * matching dock. At draw time computeLayoutBounds tries alignment first, then dock, then the
 * stored bounds. Each path splits on the type: None places the element inside the section's client
 * area, and any other type places it against the page margins using the section's right and bottom
 * offsets.
 */
package com.spire.pdf;

import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SizeF;

import com.spire.doc.packages.PageDimensions;
import com.spire.doc.packages.PageLocation;
import com.spire.doc.packages.PageRect;
import com.spire.doc.packages.Strings;
import com.spire.doc.packages.TypeCaster;
import com.spire.pdf.exporting.xps.schema.DiscardControl;
import com.spire.pdf.graphics.PdfCanvas;
import com.spire.pdf.graphics.PdfTemplate;

/**
 表示会应用至页面的单个页面模板元素。
 */
public class PdfPageTemplateElement {
	/**
	 获取一个值，该值指示此模板要放到页面上的什么位置。
	 */
	private PdfDockStyle dock;
	/**
	 获取或设置一个值，该值指示此模板与页面的关系。
	 */
	private PdfAlignmentStyle alignment;
	/**
	 此模板的类型。
	 */
	private TemplateType type;
	/**
	 * Position of the element only; the size is not stored here but read from template, so bounds
	 * are always assembled from both.
	 */
	private PageLocation location;
	/**
	 指示此模板是否为前景。默认值为 false。
	 */
	private boolean foreground;
	/**
	 * Drawing surface whose size is the element's size; the width, height and size setters resize
	 * it through reset.
	 */
	private PdfTemplate template;

	/**
	 用指定的宽度和高度初始化 PdfPageTemplateElement 类的新实例，位置为 (0, 0)。
	 */
	public PdfPageTemplateElement(float width, float height) {
		this(0, 0, width, height);
	}

	/**
	 用指定的宽度和高度初始化 PdfPageTemplateElement 类的新实例，位置为 (0, 0)。
	 */
	public PdfPageTemplateElement(double width, double height) {
		// Narrows the doubles to float before delegating, so any precision beyond float is lost.
		this((float) width, (float) height);
	}

	/**
	 用指定的宽度和高度以及用于确定颜色空间的页面初始化 PdfPageTemplateElement 类的新实例，位置为 (0, 0)。
	 */
	public PdfPageTemplateElement(float width, float height, PdfNewPage page) {
		this(0, 0, width, height, page);
	}

	/**
	 用指定的宽度和高度以及用于确定颜色空间的页面初始化 PdfPageTemplateElement 类的新实例，位置为 (0, 0)。
	 */
	public PdfPageTemplateElement(double width, double height, PdfNewPage page) {
		this((float) width, (float) height, page);
	}

	/**
	 用新模板的大小和位置初始化 PdfPageTemplateElement 类的新实例。

	 @param x
	 X 坐标。
	 @param y
	 Y 坐标。
	 @param width
	 模板的宽度。
	 @param height
	 模板的高度。
	 */
	public PdfPageTemplateElement(float x, float y, float width, float height) {
		// The type must be None before setX and setY run, because both only write while the type
		// is None; with the field still null they would silently drop the coordinates.
		dock = PdfDockStyle.None;
		alignment = PdfAlignmentStyle.None;
		type = TemplateType.None;
		location = new PageLocation();
		setX(x);
		setY(y);
		// Created from width and height; from here on the template is the only place the size
		// lives.
		template = new PdfTemplate(width, height);
	}

	/**
	 用新模板的大小和位置初始化 PdfPageTemplateElement 类的新实例。

	 @param x
	 X 坐标。
	 @param y
	 Y 坐标。
	 @param width
	 模板的宽度。
	 @param height
	 模板的高度。
	 */
	public PdfPageTemplateElement(double x, double y, double width, double height) {
		this((float) x, (float) y, (float) width, (float) height);
	}

	/**
	 用新模板的大小和位置初始化 PdfPageTemplateElement 类的新实例。

	 @param x
	 X 坐标。
	 @param y
	 Y 坐标。
	 @param width
	 模板的宽度。
	 @param height
	 模板的高度。
	 @param page
	 用于确定颜色空间的页面。
	 */
	public PdfPageTemplateElement(float x, float y, float width, float height, PdfNewPage page) {
		dock = PdfDockStyle.None;
		alignment = PdfAlignmentStyle.None;
		type = TemplateType.None;
		location = new PageLocation();
		setX(x);
		setY(y);
		template = new PdfTemplate(width, height);
		// Copies the colour space of the page's document onto the template's canvas, so the page
		// and its document must be non-null.
		getGraphics().setColorSpace(page.getDocument().getColorSpace());
	}

	/**
	 用新模板的大小和位置初始化 PdfPageTemplateElement 类的新实例。

	 @param x
	 X 坐标。
	 @param y
	 Y 坐标。
	 @param width
	 模板的宽度。
	 @param height
	 模板的高度。
	 @param page
	 用于确定颜色空间的页面。
	 */
	public PdfPageTemplateElement(double x, double y, double width, double height, PdfNewPage page) {
		this((float) x, (float) y, (float) width, (float) height, page);
	}

	/**
	 使用指定的大小初始化 PdfPageTemplateElement 类的新实例，位置为 (0, 0)。

	 @param size
	 模板的大小。
	 */
	public PdfPageTemplateElement(SizeF size) {
		this(PageDimensions.fromSizeF(size));
	}

	/**
	 使用指定的大小初始化 PdfPageTemplateElement 类的新实例，位置为 (0, 0)。

	 @param size
	 模板的大小。
	 */
	private PdfPageTemplateElement(PageDimensions size) {
		this(size.getWidth(), size.getHeight());
	}

	/**
	 使用指定的位置和大小初始化 PdfPageTemplateElement 类的新实例。

	 @param location
	 模板的位置。
	 @param size
	 模板的大小。
	 */
	public PdfPageTemplateElement(PointF location, SizeF size) {
		this(PageLocation.fromPointF(location), PageDimensions.fromSizeF(size));
	}

	/**
	 使用指定的位置和大小初始化 PdfPageTemplateElement 类的新实例。

	 @param location
	 模板的位置。
	 @param size
	 模板的大小。
	 */
	private PdfPageTemplateElement(PageLocation location, PageDimensions size) {
		this(location.getX(), location.getY(), size.getWidth(), size.getHeight());
	}

	/**
	 使用指定的位置、大小以及用于确定颜色空间的页面初始化 PdfPageTemplateElement 类的新实例。

	 @param location
	 模板的位置。
	 @param size
	 模板的大小。
	 @param page
	 用于确定颜色空间的页面。
	 */
	public PdfPageTemplateElement(PointF location, SizeF size, PdfNewPage page) {
		this(PageLocation.fromPointF(location), PageDimensions.fromSizeF(size), page);
	}

	/**
	 使用指定的位置、大小以及用于确定颜色空间的页面初始化 PdfPageTemplateElement 类的新实例。

	 @param location
	 模板的位置。
	 @param size
	 模板的大小。
	 @param page
	 用于确定颜色空间的页面。
	 */
	private PdfPageTemplateElement(PageLocation location, PageDimensions size, PdfNewPage page) {
		this(location.getX(), location.getY(), size.getWidth(), size.getHeight(), page);
	}

	/**
	 用给定的矩形初始化 PdfPageTemplateElement 类的新实例。

	 @param bounds
	 模板的位置和大小。
	 */
	private PdfPageTemplateElement(PageRect bounds) {
		this(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
	}

	/**
	 用给定的矩形初始化 PdfPageTemplateElement 类的新实例。

	 @param bounds
	 模板的位置和大小。
	 */
	public PdfPageTemplateElement(RectF bounds) {
		this(PageRect.fromRectF(bounds));
	}

	/**
	 用给定的矩形初始化 PdfPageTemplateElement 类的新实例。

	 @param bounds
	 模板的位置和大小。
	 @param page
	 用于确定颜色空间的页面。
	 */
	private PdfPageTemplateElement(PageRect bounds, PdfNewPage page) {
		this(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), page);
	}

	/**
	 用给定的矩形初始化 PdfPageTemplateElement 类的新实例。

	 @param bounds
	 模板的位置和大小。
	 @param page
	 用于确定颜色空间的页面。
	 */
	public PdfPageTemplateElement(RectF bounds, PdfNewPage page) {
		this(PageRect.fromRectF(bounds), page);
	}

	/**
	 * Chooses the dock layout by type: type None docks inside the client area, and any other type
	 * docks against the page edges.
	 */
	private PageRect computeDockedBounds(PdfNewPage page, PdfNewDocument document) {
		if (page == null)
			throw new NullPointerException("page");
		if (document == null)
			throw new NullPointerException(Strings.decode(""));
		PageRect bounds = getBoundsInternal();
		if (getType() == TemplateType.None)
			return computeDockedBoundsInSection(page, document);
		else
			return computeDockedBoundsOnPage(page, document);
	}

	/**
	 * Docks a typed element against the page rather than the client area. Coordinates are relative
	 * to the client origin, so negating the client X and Y reaches the page corner; client bounds
	 * at (40, 50) on a 595-wide section page with dock Top give (-40, -50, 595, height).
	 */
	private PageRect computeDockedBoundsOnPage(PdfNewPage page, PdfNewDocument document) {
		if (page == null)
			throw new NullPointerException("page");
		if (document == null)
			throw new NullPointerException(Strings.decode(""));

		PageRect bounds = getBoundsInternal();
		PdfSection section = page.getSection();
		PageRect clientBounds = PageRect.fromRectF(section.getClientBounds(document, page, false));

		// Full page width of the section, so top and bottom bars also span the margins.
		PageDimensions sectionSize = PageDimensions.fromSizeF(section.getPageSettings().getSize());
		float x = getX(), y = getY(), width = getWidth(), height = getHeight();
		switch (dock) {
			case Top:
				x = -clientBounds.getX();
				y = -clientBounds.getY();
				width = sectionSize.getWidth();
				height = getHeight();
				break;
			case Bottom:
				x = -clientBounds.getX();
				// The offset depends on whether the section and document templates are shown on
				// this page; a disabled template counts as not visible.
				boolean parentVisible = false, parentOddVisible = false;
				if (section.getTemplate().isEnabled())
					parentVisible = section.getTemplate().isVisibleOn(page);
				if (document.getTemplate().isEnabled())
					parentOddVisible = document.getTemplate().isVisibleOn(page);
				// Puts the bar's bottom edge at client height plus the bottom offset, e.g. client
				// height 700, offset 60 and height 40 give y = 720.
				y = clientBounds.getHeight() + section.getBottomOffset(document, page, false, parentVisible, parentOddVisible) - getHeight();
				width = sectionSize.getWidth();
				height = getHeight();
				break;
			case Left:
				x = -clientBounds.getX();
				width = getWidth();
				height = clientBounds.getHeight();
				y = 0;
				break;
			case Right:
				parentVisible = false;
				parentOddVisible = false;
				if (section.getTemplate().isEnabled())
					parentVisible = section.getTemplate().isVisibleOn(page);
				if (document.getTemplate().isEnabled())
					parentOddVisible = document.getTemplate().isVisibleOn(page);
				// Puts the bar's right edge at client width plus the right offset, e.g. client
				// width 500, offset 50 and width 30 give x = 520.
				x = clientBounds.getWidth() + section.getRightOffset(document, page, false, parentVisible, parentOddVisible) - getWidth();
				width = getWidth();
				height = clientBounds.getHeight();
				y = 0;
				break;
			// Fill takes the full client size and keeps the stored y.
			case Fill:
				width = clientBounds.getWidth();
				height = clientBounds.getHeight();
				x = 0;
				break;
			// Dock None keeps the stored position and size.
			default:
				break;
		}
		return new PageRect(x, y, width, height);
	}

	/**
	 获取此模板的背景设置。
	 */
	public boolean getBackground()
	{
		// Background is stored as the inverse of foreground, so both properties read and write the
		// same flag.
		return !foreground;
	}

	/**
	 设置此模板的背景设置。
	 */
	public void setBackground(boolean value)
	{
		foreground = !value;
	}

	/**
	 获取一个值，该值指示此模板是否为前景。默认值为 false。
	 */
	public boolean getForeground()
	{
		return foreground;
	}

	/**
	 设置一个值，该值指示此模板是否为前景。
	 */
	public void setForeground(boolean value)
	{
		if (foreground != value)
			foreground = value;
	}

	/**
	 获取此模板的当前位置和大小。
	 */
	public RectF getBounds()
	{
		// Built on each call from the location field and the template's current size.
		return PageRect.toRectF(getBoundsInternal());
	}

	/**
	 设置同时定义此模板的位置和大小的坐标。模板类型不为 None 时不会更改。
	 */
	public void setBounds(RectF value)
	{
		setBoundsInternal(PageRect.fromRectF(value));
	}

	/**
	 获取模板的高度。
	 */
	public float getHeight()
	{
		return template.getHeight();
	}

	/**
	 设置模板的高度。模板类型不为 None 时不会更改。
	 */
	public void setHeight(float value)
	{
		// Ignored when unchanged or when a type is set; otherwise the template is reset to its old
		// width with the new height.
		if (template.getHeight() != value && getType() == TemplateType.None)
		{
			PageDimensions size = PageDimensions.fromSizeF(template.getSize());
			size.setHeight(value);
			template.reset(PageDimensions.toSizeF(size));
		}
	}

	/**
	 返回此模板的位置。
	 */
	public PointF getLocation()
	{
		return PageLocation.toPointF(getLocationValue());
	}

	/**
	 设置此模板的位置。模板类型不为 None 时不会更改。
	 */
	public void setLocation(PointF value)
	{
		setLocationInternal(PageLocation.fromPointF(value));
	}

	/**
	 指示此模板所占区域的出处，即模板出现在页面上，还是出现在文档或节模板上。
	 */
	public TemplateType getType()
	{
		return type;
	}

	/**
	 指示此模板所占区域的出处，即模板出现在页面上，还是出现在文档或节模板上。
	 */
	public void setType(TemplateType value)
	{
		if (type != value)
		{
			// The dock is applied before type is assigned because setDock only acts while the type
			// is still None; assigned first, the dock would never follow the type. Going from one
			// non-None type to another therefore leaves the dock as it was.
			applyTypeDock(value);
			type = value;
		}
	}

	/**
	 获取此模板的大小。
	 */
	public SizeF getSize()
	{
		return PageDimensions.toSizeF(getSizeInternal());
	}

	/**
	 设置此模板的大小。模板类型不为 None 时不会更改。
	 */
	public void setSize(SizeF value)
	{
		resizeTemplate(PageDimensions.fromSizeF(value));
	}

	/**
	 获取此模板可以对其进行绘制的 PdfCanvas。
	 */
	public PdfCanvas getGraphics()
	{
		return getTemplate().getGraphics();
	}

	/**
	 获取此模板的 PdfTemplate 实例，必要时创建。
	 */
	public PdfTemplate getTemplate()
	{
		if (template == null)
			template = new PdfTemplate(getSize());
		return template;
	}

	/**
	 获取模板的宽度。
	 */
	public float getWidth()
	{
		return template.getWidth();
	}

	/**
	 设置模板的宽度。模板类型不为 None 时不会更改。
	 */
	public void setWidth(float value)
	{
		if (template.getWidth() != value && getType() == TemplateType.None)
		{
			PageDimensions size = PageDimensions.fromSizeF(template.getSize());
			size.setWidth(value);
			template.reset(PageDimensions.toSizeF(size));
		}
	}

	/**
	 获取模板的垂直位置。
	 */
	public float getY()
	{
		return location.getY();
	}

	/**
	 设置模板的垂直位置。模板类型不为 None 时不会更改。
	 */
	public void setY(float value)
	{
		if (getType() == TemplateType.None)
			location.setY(value);
	}

	/**
	 获取模板的水平位置。
	 */
	public float getX()
	{
		return location.getX();
	}

	/**
	 设置模板的水平位置。模板类型不为 None 时不会更改。
	 */
	public void setX(float value)
	{
		if (getType() == TemplateType.None)
			location.setX(value);
	}

	/**
	 获取一个值，该值指示此模板要放到页面上的什么位置。
	 */
	public PdfDockStyle getDock()
	{
		return dock;
	}

	/**
	 设置一个值，该值指示此模板要放到页面上的什么位置。
	 */
	public void setDock(PdfDockStyle value)
	{
		// Changing the dock clears the alignment, since an alignment chosen for the old edge may
		// not be valid for the new one, and a set alignment would win over the dock in
		// computeLayoutBounds.
		if (dock != value && getType() == TemplateType.None)
		{
			dock = value;
			resetAlignment();
		}
	}

	/**
	 获取或设置一个值，该值指示此模板与页面的关系。
	 */
	public PdfAlignmentStyle getAlignment()
	{
		return alignment;
	}

	/**
	 获取或设置一个值，该值指示此模板与页面的关系。
	 */
	public void setAlignment(PdfAlignmentStyle value)
	{
		if (alignment != value)
			setAlignmentIfValid(value);
	}

	private void setAlignmentIfValid(PdfAlignmentStyle value)
	{
		// With no dock any alignment is accepted.
		if (getDock() == PdfDockStyle.None)
		{
			alignment = value;
			return;
		}
		// Otherwise the alignment must lie on the docked edge or be None; anything else is ignored
		// without error, e.g. dock Top with BottomLeft keeps the old alignment.
		boolean valid = true;
		switch (getDock())
		{
			case None:
				valid = true;
				break;
			case Fill:
				valid = value == PdfAlignmentStyle.MiddleCenter || value == PdfAlignmentStyle.None;
				break;
			case Top:
				valid = value == PdfAlignmentStyle.TopLeft || value == PdfAlignmentStyle.TopCenter || value == PdfAlignmentStyle.TopRight || value == PdfAlignmentStyle.None;
				break;
			case Bottom:
				valid = value == PdfAlignmentStyle.BottomLeft || value == PdfAlignmentStyle.BottomCenter || value == PdfAlignmentStyle.BottomRight || value == PdfAlignmentStyle.None;
				break;
			case Right:
				valid = value == PdfAlignmentStyle.TopRight || value == PdfAlignmentStyle.MiddleRight || value == PdfAlignmentStyle.BottomRight || value == PdfAlignmentStyle.None;
				break;
			case Left:
				valid = value == PdfAlignmentStyle.TopLeft || value == PdfAlignmentStyle.MiddleLeft || value == PdfAlignmentStyle.BottomLeft || value == PdfAlignmentStyle.None;
				break;
		}
		if (valid)
			alignment = value;
	}

	/**
	 在指定页面层上绘制此模板。

	 @param layer
	 要在其上绘制此模板的页面层。
	 @param section
	 包含该页的文档。
	 */
	public void draw(PdfPageLayer layer, PdfNewDocument section)
	{
		if (layer == null)
			throw new NullPointerException(Strings.decode(""));
		if (section == null)
			throw new NullPointerException(DiscardControl.decode(""));
		// The layer's page is needed as a PdfNewPage because the section and client bounds are
		// read from it.
		PdfNewPage page = TypeCaster.cast(layer.getPage(), PdfNewPage.class);
		PageRect bounds = computeLayoutBounds(page, section);
		// Draws at the computed location with the computed size, which under docking can differ
		// from the template's own size; Fill, for example, passes the client size.
		layer.getGraphics().drawTemplate(getTemplate(), PageLocation.toPointF(bounds.getLocation()), PageDimensions.toSizeF(bounds.getSize()));
	}

	
	/**
	 * Aligns a typed element against the page: left and top edges use negative client offsets to
	 * reach the page corner, right and bottom edges add the section's right or bottom offset. Only
	 * x and y change; the size stays the template size.
	 */
	private PageRect computeAlignedBoundsInSection(PdfNewPage page,
			PdfNewDocument document) {
		if (page == null)
			throw new NullPointerException("page");
		if (document == null)
			throw new NullPointerException(DiscardControl.decode(""));
		PageRect bounds = getBoundsInternal();
		PdfSection section = page.getSection();
		PageRect clientBounds = PageRect.fromRectF(section.getClientBounds(
				document, page, false));
		float x = getX(), y = getY();
		boolean parentVisible2 = false, parentOddEvenVisible2 = false;
		// Template visibility is looked up only for alignments that call getRightOffset or
		// getBottomOffset; for the others both flags stay false.
		if (section.getTemplate().isEnabled())
			if (alignment == PdfAlignmentStyle.TopRight
					|| alignment == PdfAlignmentStyle.MiddleRight
					|| alignment == PdfAlignmentStyle.BottomLeft
					|| alignment == PdfAlignmentStyle.BottomCenter
					|| alignment == PdfAlignmentStyle.BottomRight)
				parentVisible2 = section.getTemplate().isVisibleOn(page);
		if (document.getTemplate().isEnabled())
			if (alignment == PdfAlignmentStyle.TopRight
					|| alignment == PdfAlignmentStyle.MiddleRight
					|| alignment == PdfAlignmentStyle.BottomLeft
					|| alignment == PdfAlignmentStyle.BottomCenter
					|| alignment == PdfAlignmentStyle.BottomRight)
				parentOddEvenVisible2 = document.getTemplate().isVisibleOn(page);
		switch (alignment) {
		case TopLeft:
			// Corner alignments depend on the type: TopLeft only moves for Left or Top, and any
			// other type keeps the stored x and y.
			if (getType() == TemplateType.Left) {
				x = -clientBounds.getX();
				y = 0;
			} else if (getType() == TemplateType.Top) {
				x = -clientBounds.getX();
				y = -clientBounds.getY();
			}
			break;

		case TopCenter:
			// Centers horizontally in the client area, e.g. client width 500 and width 100 give x
			// = 200, while y reaches above the client area.
			x = (clientBounds.getWidth() - getWidth()) / 2f;
			y = -clientBounds.getY();
			break;
		case TopRight:
			if (getType() == TemplateType.Right) {
				x = clientBounds.getWidth()
						+ section.getRightOffset(document, page, false,
								parentVisible2, parentOddEvenVisible2)
						- getWidth();
				y = 0;
			} else if (getType() == TemplateType.Top) {
				x = clientBounds.getWidth()
						+ section.getRightOffset(document, page, false,
								parentVisible2, parentOddEvenVisible2)
						- getWidth();
				y = -clientBounds.getY();
			}
			break;
		case MiddleLeft:
			x = -clientBounds.getX();
			y = clientBounds.getHeight() / 2f - getHeight() / 2f;
			break;
		case MiddleCenter:
			x = (clientBounds.getWidth() - getWidth()) / 2f;
			y = clientBounds.getHeight() / 2f - getHeight() / 2f;
			break;
		case MiddleRight:
			x = clientBounds.getWidth()
					+ section.getRightOffset(document, page, false,
							parentVisible2, parentOddEvenVisible2)
					- getWidth();
			y = clientBounds.getHeight() / 2f - getHeight() / 2f;
			break;
		case BottomLeft:
			if (getType() == TemplateType.Left) {
				x = -clientBounds.getX();
				y = clientBounds.getHeight() - getHeight();
			} else if (getType() == TemplateType.Bottom) {
				x = -clientBounds.getX();
				y = clientBounds.getHeight()
						+ section.getBottomOffset(document, page, false,
								parentVisible2, parentOddEvenVisible2)
						- getHeight();
			}
			break;
		case BottomCenter:
			x = (clientBounds.getWidth() - getWidth()) / 2f;
			y = clientBounds.getHeight()
					+ section.getBottomOffset(document, page, false,
							parentVisible2, parentOddEvenVisible2)
					- getHeight();
			break;
		case BottomRight:
			if (getType() == TemplateType.Right) {
				x = clientBounds.getWidth()
						+ section.getRightOffset(document, page, false,
								parentVisible2, parentOddEvenVisible2)
						- getWidth();
				y = clientBounds.getHeight() - getHeight();
			} else if (getType() == TemplateType.Bottom) {
				x = clientBounds.getWidth()
						+ section.getRightOffset(document, page, false,
								parentVisible2, parentOddEvenVisible2)
						- getWidth();
				y = clientBounds.getHeight()
						+ section.getBottomOffset(document, page, false,
								parentVisible2, parentOddEvenVisible2)
						- getHeight();
			}
			break;
		default:
			break;
		}
		bounds.setX(x);
		bounds.setY(y);
		return bounds;
	}

	/**
	 * Aligns a type-None element inside the client area, from 0 to the client width or height. For
	 * a 500x700 client area and a 100x50 template, BottomRight gives (400, 650) and MiddleCenter
	 * gives (200, 325).
	 */
	private PageRect computeAlignedBoundsOnPage(PdfNewPage page,
			PdfNewDocument document) {
		if (page == null)
			throw new NullPointerException("page");
		if (document == null)
			throw new NullPointerException(Strings.decode(""));
		PageRect bounds = getBoundsInternal();
		PdfSection section = page.getSection();
		PageRect clientBounds = PageRect.fromRectF(section.getClientBounds(
				document, page, false));
		float x = getX(), y = getY();
		switch (alignment) {
		case BottomCenter:
			x = (clientBounds.getWidth() - getWidth()) / 2f;
			y = clientBounds.getHeight() - getHeight();
			break;
		case BottomLeft:
			x = 0;
			y = clientBounds.getHeight() - getHeight();
			break;
		case BottomRight:
			x = clientBounds.getWidth() - getWidth();
			y = clientBounds.getHeight() - getHeight();
			break;
		case MiddleCenter:
			x = (clientBounds.getWidth() - getWidth()) / 2f;
			y = clientBounds.getHeight() / 2f - getHeight() / 2f;
			break;
		case MiddleLeft:
			x = 0;
			y = clientBounds.getHeight() / 2f - getHeight() / 2f;
			break;
		case MiddleRight:
			x = clientBounds.getWidth() - getWidth();
			y = clientBounds.getHeight() / 2f - getHeight() / 2f;
			break;
		case TopCenter:
			x = (clientBounds.getWidth() - getWidth()) / 2f;
			y = 0;
			break;
		case TopLeft:
			x = 0;
			y = 0;
			break;
		case TopRight:
			x = clientBounds.getWidth() - getWidth();
			y = 0;
			break;
		default:
			break;
		}
		bounds.setX(x);
		bounds.setY(y);
		return bounds;
	}

	private PageRect computeAlignedBounds(PdfNewPage page,
			PdfNewDocument document) {
		if (page == null)
			throw new NullPointerException("page");
		if (document == null)
			throw new NullPointerException(DiscardControl.decode(""));
		PageRect bounds = getBoundsInternal();
		// Type None aligns within the client area; any other type aligns against the page margins.
		if (getType() == TemplateType.None)
			return computeAlignedBoundsOnPage(page, document);
		else
			return computeAlignedBoundsInSection(page, document);
	}

	private PageRect computeLayoutBounds(PdfNewPage page,
			PdfNewDocument document) {
		if (page == null)
			throw new NullPointerException("page");
		if (document == null)
			throw new NullPointerException(Strings.decode(""));
		PageRect bounds = getBoundsInternal();
		// Alignment takes precedence over dock, so an aligned element is only moved and keeps its
		// template size, while a docked one may be stretched; with neither, the stored bounds are
		// used unchanged.
		if (alignment != PdfAlignmentStyle.None)
			return computeAlignedBounds(page, document);
		else if (dock != PdfDockStyle.None)
			return computeDockedBounds(page, document);
		else {
			return bounds;
		}
	}

	/**
	 * Docks a type-None element inside the client area starting at 0. For a 500x700 client area
	 * and height 40, dock Bottom gives (0, 660, 500, 40).
	 */
	private PageRect computeDockedBoundsInSection(PdfNewPage page,
			PdfNewDocument document) {
		if (page == null)
			throw new NullPointerException("page");
		if (document == null)
			throw new NullPointerException(DiscardControl.decode(""));
		PageRect bounds = getBoundsInternal();
		PageRect clientBounds = PageRect.fromRectF(page.getSection()
				.getClientBounds(document, page, false));
		float x = getX(), y = getY(), width = getWidth(), height = getHeight();
		switch (dock) {
		case None:
			break;
		// Fill takes the full client size and keeps the stored y.
		case Fill:
			x = 0;
			width = clientBounds.getWidth();
			height = clientBounds.getHeight();
			break;
		case Top:
			x = 0;
			y = 0;
			width = clientBounds.getWidth();
			height = getHeight();
			break;
		case Bottom:
			y = clientBounds.getHeight() - getHeight();
			x = 0;
			width = clientBounds.getWidth();
			height = getHeight();
			break;
		case Left:
			width = getWidth();
			height = clientBounds.getHeight();
			x = 0;
			y = 0;
			break;
		case Right:
			x = clientBounds.getWidth() - getWidth();
			y = 0;
			width = getWidth();
			height = clientBounds.getHeight();
			break;
		default:
			break;
		}
		return new PageRect(x, y, width, height);
	}

	private void applyTypeDock(TemplateType value) {
		// Maps each edge type to the dock of the same name; other non-None types only clear the
		// alignment, and type None changes nothing.
		if (value != TemplateType.None) {
			switch (value) {
			case Top:
				setDock(PdfDockStyle.Top);
				break;
			case Bottom:
				setDock(PdfDockStyle.Bottom);
				break;
			case Left:
				setDock(PdfDockStyle.Left);
				break;
			case Right:
				setDock(PdfDockStyle.Right);
				break;
			default:
				break;
			}
			// Clears the alignment even when setDock did not, e.g. when the dock was already
			// equal, so the forced dock decides placement.
			resetAlignment();
		}

	}

	private void resetAlignment() {
		setAlignment(PdfAlignmentStyle.None);
	}

	private PageLocation getLocationValue() {
		return location;
	}

	private PageDimensions getSizeInternal() {
		// Read from the template on every call, so a template reset shows up at once.
		return PageDimensions.fromSizeF(template.getSize());
	}

	private PageRect getBoundsInternal() {
		return new PageRect(getLocationValue(), getSizeInternal());
	}

	private void setBoundsInternal(PageRect value) {
		// Location and size are both skipped when a type is set.
		if (getType() == TemplateType.None) {
			setLocationInternal(value.getLocation());
			resizeTemplate(value.getSize());
		}
	}

	private void setLocationInternal(PageLocation value) {
		// Stores the given object itself, so later changes to that object move this element.
		if (getType() == TemplateType.None)
			location = value;
	}

	private void resizeTemplate(PageDimensions size) {
		// Resets only when the size actually differs and the type is None.
		if (!PageDimensions.isEqual(PageDimensions.fromSizeF(template.getSize()), size))
			if (getType() == TemplateType.None)
				template.reset(PageDimensions.toSizeF(size));
	}
}
