package com.spire.pdf.graphics;

import android.graphics.PointF;
import android.graphics.RectF;

import com.spire.doc.packages.FloatPoint;
import com.spire.doc.packages.FloatRect;
import com.spire.doc.packages.GraphicsPath;
import com.spire.doc.packages.PathBoundsCalculator;
import com.spire.doc.packages.StringDecoder;
import com.spire.ms.System.Collections.Generic.List;
import com.spire.pdf.exporting.xps.schema.SignatureDefinitionType;

public class PdfPath extends PdfFillElement {

    private List<FloatPoint> points = null;

    /**
     * Point types of path points.
     */
    private List<Byte> pointTypes = null;

    /**
     * true if a new figure is being started, false otherwise
     */
    private boolean newFigure = true;
    private PdfFillMode fillMode = PdfFillMode.Winding;

    private void markFigureEnd(int index) {
        if (index < 0) {
            throw new IndexOutOfBoundsException();
        }
        int t = 0x080 | (getPointTypeList().get_Item(index) & 0x0FF);
        getPointTypeList().set_Item(index, Byte.valueOf((byte) t));
    }

    private FloatPoint getLastVertex() {
        FloatPoint result = FloatPoint.getEmpty();
        int count = getPointCount();
        if (count > 0 && this.points !=null) {
            result = this.points.get_Item(count - 1);
        }
        return result;
    }

    public PdfPath() {
    }

    private void addRectangleBounds(FloatRect rect)
    {
        addRectangleCoords(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    private void addPoint(FloatPoint point, int pointType) {
        getPoints().add(point);
        getPointTypeList().add(Byte.valueOf((byte) pointType));
    }

    private FloatPoint[] toPointArray()
    {
        FloatPoint[] s = new FloatPoint[0];
        return getPoints().toArray(s);
    }

    private FloatRect getCurveBounds() {
        FloatRect curveBounds = FloatRect.EMPTY.Clone();
        GraphicsPath path = null;
        if (toPointArray() != null && toPointArray().length >= 4) {
            path = new GraphicsPath();
            path.startFigure();
            path.addLine(toPointArray()[0], toPointArray()[1]);
            path.addLine(toPointArray()[1], toPointArray()[2]);
            path.addLine(toPointArray()[2], toPointArray()[3]);
            path.closeFigure();

            curveBounds = FloatRect.fromBounds(PathBoundsCalculator.calculate(path.getPathData()));
        }
        return curveBounds;
    }

    private List<FloatPoint> getPoints() {
        if (points == null) {
            points = new List<FloatPoint>();
        }
        return points;
    }

    private FloatRect getPointsBounds() {
        FloatPoint min = FloatPoint.getEmpty();
        FloatPoint max = FloatPoint.getEmpty();

        FloatPoint[] pt = toPointArray();

        for (FloatPoint point:pt) {
            min.setX(Math.min(point.getX(), min.getX()));
            min.setY(Math.min(point.getY(), min.getY()));
            max.setX(Math.max(point.getX() , max.getX()));
            max.setY(Math.max(point.getY(), max.getY()));
        }
        return new FloatRect(min.getX(), min.getY(), max.getX() - min.getX(),
                max.getY() - min.getY());
    }

    private List<Byte> getPointTypeList() {
        if (pointTypes == null) {
            pointTypes = new List<Byte>();
        }
        return pointTypes;
    }

    private void addPolygonPoints(FloatPoint[] polygonPoints) {
        List<Float> pointList = new List<Float>(2 * polygonPoints.length);
        startFigure();
        for (int i = 0; i < polygonPoints.length; i++) {
            FloatPoint point = polygonPoints[i];
            pointList.add(Float.valueOf(point.getX()));
            pointList.add(Float.valueOf(point.getY()));
        }
        addFloats(pointList, 1);
        closeFigure();
    }

    private void addFloatPoints(List<Float> pointList, int pointType, int startIndex, int endIndex) {
        /*
         * i steps to x-coordinates, i+1 steps to y-coordinates
         * => always start index with x, then start y
         */
        int i = startIndex;
        while (i < endIndex) {
            FloatPoint point = new FloatPoint(pointList.get_Item(i).floatValue(), pointList.get_Item(i + 1).floatValue());
            if (i == startIndex) {
                if (getPointCount() > 0 && !newFigure) {
                    // skip the first point if it repeats the last vertex
                    if (FloatPoint.notEquals(point, getLastVertex())) {
                        addPoint(point, 1);
                    }
                } else {
                    addPoint(point, 0);
                    newFigure = false;
                }
            } else {
                addPoint(point, pointType);
            }
            i = i + 2;
        }
    }

    private void addBezierPoints(FloatPoint p1, FloatPoint p2, FloatPoint p3, FloatPoint p4) {
        addBezierCoords(p1.getX(), p1.getY(),
                p2.getX(), p2.getY(),
                p3.getX(), p3.getY(),
                p4.getX(), p4.getY());
    }

    private void appendPoints(FloatPoint[] pointArray, Byte[] typeArray) {
        if (pointArray == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        if (typeArray == null) {
            throw new NullPointerException(SignatureDefinitionType.decode(""));
        }
        if (pointArray.length != typeArray.length) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        getPoints().addRange(pointArray);

        getPointTypeList().addRange(typeArray);
    }

    private void addFloats(List<Float> pts, int type) {
        addFloatPoints(pts, type, 0, pts.size());
    }

    private void addPieShape(FloatRect rect, float startAngle, float sweepAngle) {
        addPieCoords(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    private void addLineSegment(FloatPoint start, FloatPoint end) {
        addLineCoords(start.getX(), start.getY(), end.getX(), end.getY());
    }

    private void addEllipseShape(FloatRect rect) {
        addEllipseCoords(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    private void addArcShape(FloatRect rect, float startAngle, float sweepAngle) {
        addArcCoords(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    /**
     * Adds an arc bounded by the specified rectangle to the current path.
     *
     * @param rect The rect of arc.
     * @param startAngle The start angle of arc.
     * @param sweepAngle The sweep angle of arc.
     */
    public void addArc(RectF rect, float startAngle, float sweepAngle)
    {
        addArcShape(FloatRect.fromRectF(rect), startAngle, sweepAngle);
    }

    /**
     * Adds a bezier curve specified through begin and end points and
     * their control points to the current path.
     *
     * @param startPoint  begin of the curve
     * @param controlPoint1 first control point
     * @param controlPoint2 second control point
     * @param endPoint   end of the curve
     */
    public void addBezier(PointF startPoint, PointF controlPoint1, PointF controlPoint2, PointF endPoint)
    {
        addBezierPoints(FloatPoint.fromPointF(startPoint), FloatPoint.fromPointF(controlPoint1), FloatPoint.fromPointF(controlPoint2), FloatPoint.fromPointF(endPoint));
    }


    /**
     * Adds an ellipse to the current path that is bounded by the specified rectangle.
     *
     * @param rect The rect of ellipse.
     */
    public void addEllipse(RectF rect)
    {
        addEllipseShape(FloatRect.fromRectF(rect));
    }

    /**
     * Adds a line between two points to the current path.
     *
     * @param p1 begin point of the line
     * @param p2 end point of the line
     */
    public void addLine(PointF p1, PointF p2)
    {
        addLineSegment(FloatPoint.fromPointF(p1), FloatPoint.fromPointF(p2));
    }

    /**
     * Adds a pie slice specified through a bounding rectangle and angles to the current path.
     *
     * @param rect The rect of pie.
     * @param startAngle The start angle of pie.
     * @param sweepAngle The Sweep angle of pie slice.
     */
    public void addPie(RectF rect, float startAngle, float sweepAngle)
    {
        addPieShape(FloatRect.fromRectF(rect), startAngle, sweepAngle);
    }

    /**
     * Adds a polygon of points to the path.
     *
     * @param points The array of the polygon points to add.
     */
    public void addPolygon(PointF[] points)
    {
        addPolygonPoints(FloatPoint.fromPointFArray(points));
    }

    /**
     * Adds a rectangle to the current path.
     *
     * @param rect The rect of rectangle.
     */
    public void addRectangle(RectF rect)
    {
        addRectangleBounds(FloatRect.fromRectF(rect));
    }

    /**
     * Sets the fill mode of the path.
     *
     * @param fillMode A FillMode representing how to treat intersecting figures.
     */
    public void setFillMode(PdfFillMode fillMode)
    {
        this.fillMode = fillMode;
    }

    /**
     * Gets count of points in the A PdfPath.
     *
     * @return The count of points.
     */
    public int getPointCount()
    {
        return (this.points != null) ? this.points.size() : 0;
    }


    /**
     * Gets the PdfPath bounding.
     *
     * @return The bounding.
     */
    @Override
    public FloatRect getBounds()
    {
        FloatPoint min = FloatPoint.getEmpty();
        FloatPoint max = FloatPoint.getEmpty();

        FloatPoint[] pt = toPointArray();


        for (FloatPoint point:pt) {
            min.setX(Math.min(point.getX(), min.getX()));
            min.setY(Math.min(point.getY(), min.getY()));
            max.setX(Math.max(point.getX(), max.getX()));
            max.setY(Math.max(point.getY(), max.getY()));
        }

        return new FloatRect(min.getX(), min.getY(), max.getX() - min.getX(), max.getY() - min.getY());
    }

    public void addBezierCoords(float p1x, float p1y, float p2x, float p2y, float p3x, float p3y, float p4x, float p4y)
    {
        List<Float> pointList = new List<Float>(8);
        pointList.add(Float.valueOf(p1x));
        pointList.add(Float.valueOf(p1y));
        pointList.add(Float.valueOf(p2x));
        pointList.add(Float.valueOf(p2y));
        pointList.add(Float.valueOf(p3x));
        pointList.add(Float.valueOf(p3y));
        pointList.add(Float.valueOf(p4x));
        pointList.add(Float.valueOf(p4y));
        addFloats(pointList, 3);
    }

    /**
     * Gets the last point in the A PdfPath.
     *
     * @return last point.
     */
    public PointF getLastPoint()
    {
        return FloatPoint.toPointF(getLastVertex());
    }

    /**
     * Closes all opened figures in this path.
     */
    public void closeFigures()
    {
        int max = getPointTypeList().size();
        for (int ptr = 0; ptr < max; ptr++) {
            int type = getPointTypeList().get_Item(ptr).byteValue() & 0x0FF;
            if (ptr != 0 && type == 0) {
                markFigureEnd(ptr - 1);
            }
        }
    }

    public void addRectangleCoords(float x, float y, float width, float height)
    {
        List<Float> pointList = new List<Float>();
        startFigure();
        pointList.add(x);
        pointList.add(y);
        pointList.add(x + width);
        pointList.add(y);
        pointList.add(x + width);
        pointList.add(y + height);
        pointList.add(x);
        pointList.add(y + height);
        addFloats(pointList, 1);
        closeFigure();
    }


    public void addArcCoords(float x1, float y1, float width, float height, float startAngle, float sweepAngle)
    {
        List arc = PdfCanvas.createBezierArc(x1, y1, x1 + width, y1 + height, startAngle, sweepAngle);

        List<Float> pointList = new List<Float>(8);
        int index = 0;
        while (index < arc.size()) {
            Float[] curve = (Float[]) arc.get_Item(index);

            pointList.clear();

            pointList.addRange(curve);
            addFloats(pointList, 3);
            index++;
        }
    }


    public java.util.List<Byte> getPointTypes()
    {
        return getPointTypeList();
    }

    public void addLineCoords(float x1, float y1, float x2, float y2)
    {
        List<Float> pointList =  new List<Float>(4);
        pointList.add(x1);
        pointList.add(y1);
        pointList.add(x2);
        pointList.add(y2);
        addFloats(pointList, 1);
    }

    /**
     * Gets the PdfPath bounding.
     *
     * @return The bounding.
     */
    public RectF getBoundingBox()
    {
        return FloatRect.toRectF(getPointsBounds());
    }

    /**
     * Closes the current figure and starts a new one.
     */
    public void closeFigure()
    {
        if (getPointCount() > 0) {
            markFigureEnd(getPointCount() - 1);
        }
        startFigure();
    }

    /**
     * Draw a PdfPath using specified pen or/and brush.
     *
     * @param canvas canvas
     */
    @Override
    public void draw(PdfCanvas canvas)
    {
        if (canvas == null) {
            throw new NullPointerException(SignatureDefinitionType.decode(""));
        }
        canvas.drawPath(this.getPen(), this.getBrush(), this);
    }

    public void addEllipseCoords(float x, float y, float width, float height)
    {
        startFigure();
        addArcCoords(x, y, width, height, 0, 360);
        closeFigure();
    }

    /**
     * Starts a new figure
     */
    public void startFigure()
    {
        this.newFigure = true;
    }

    public Byte[] getPointTypesArray()
    {
        Byte[] s = new Byte[0];
        return getPointTypeList().toArray(s);
    }

    /**
     * Gets the minimal bounding rectangle that surrounds the curve
     * that defined by the current path.
     *
     * @return The bounding box.
     */
    public RectF getCurveBoundingBox()
    {
        return FloatRect.toRectF(getCurveBounds());
    }

    public void addPieCoords(float x, float y, float width, float height, float a, float b)
    {
        startFigure();
        addArcCoords(x, y, width, height, a, b);
        FloatPoint pt = new FloatPoint(x + (width / 2), y + (height / 2));
        addPoint(pt, 1);
        closeFigure();
    }

    public void addPoints(PointF[] pathPoints, Byte[] pathTypes)
    {
        appendPoints(FloatPoint.fromPointFArray(pathPoints), pathTypes);
    }

    /**
     * Gets the points of the path.
     *
     * @return The point list.
     */
    public java.util.List<PointF> getPointsList()
    {
        if (points == null) {
            return new List<PointF>();
        }
        List<PointF> list = new List<PointF>();
        for (Object point:points) {
            list.addItem(FloatPoint.toPointF((FloatPoint)point));
        }
        return  list;
    }

    public void appendPath(PdfPath path)
    {
        appendPoints(path.toPointArray(), path.getPointTypesArray());
    }

    /**
     * Gets the points of the path.
     *
     * @return The points.
     */
    public PointF[] getPointsArray()
    {
        return FloatPoint.toPointFArray(toPointArray());
    }

    public PdfFillMode getFillMode()
    {
        return this.fillMode;
    }

    public void addArc(double x, double y, double width, double height, double startAngle, double sweepAngle){
        addArcCoords((float)x,(float)y,(float)width,(float)height,(float)startAngle,(float)sweepAngle);
    }

    public void addLine(double x, double y, double p2x, double p2y){
        addLineCoords((float)x,(float)y,(float)p2x,(float)p2y);
    }


    private PdfPath(FloatPoint[] pathPoints, Byte[] pathTypes) { appendPoints(pathPoints, pathTypes); }

    public PdfPath(PointF[] pathPoints, Byte[] pathTypes) {
        this(FloatPoint.fromPointFArray(pathPoints), pathTypes);
    }

    public PdfPath(PdfPen pen) { super(pen); }

    public PdfPath(PdfBrush brush) { super(brush); }

    public PdfPath(PdfBrush brush, PdfFillMode fillMode) {
        this(brush);
        setFillMode(fillMode);
    }


    private PdfPath(PdfPen pen, FloatPoint[] pathPoints, Byte[] pathTypes) {
        super(pen);
        appendPoints(pathPoints, pathTypes);
    }

    public PdfPath(PdfPen pen, PointF[] pathPoints, Byte[] pathTypes) {
        this(pen, FloatPoint.fromPointFArray(pathPoints), pathTypes);
    }

    private PdfPath(PdfBrush brush, PdfFillMode fillMode, FloatPoint[] pathPoints, Byte[] pathTypes) {
        super(brush);
        appendPoints(pathPoints, pathTypes);
        setFillMode(fillMode);
    }

    public PdfPath(PdfBrush brush, PdfFillMode fillMode, PointF[] pathPoints, Byte[] pathTypes) {
        this(brush, fillMode, FloatPoint.fromPointFArray(pathPoints), pathTypes);
    }


    public PdfPath(PdfPen pen, PdfBrush brush, PdfFillMode fillMode) {
        super(pen, brush);
        setFillMode(fillMode);
    }

}
