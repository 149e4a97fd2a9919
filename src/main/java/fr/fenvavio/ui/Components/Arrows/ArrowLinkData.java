/*
 * Holds one two-arrow link: a source point and a target point that both point at a shared middle
 * point, an optional label drawn at that middle, and one ArrowData per arrow that carries its
 * stroke, dash, text and font settings. Nearly every Arrow1 accessor forwards to sourceMiddleArrow
 * and every Arrow2 accessor to targetMiddleArrow, so this object stores little drawing state of
 * its own. Callers set the points and the middle text first and then call init(), which measures
 * the label, sets each arrow's target offset to clear the label, and initialises both ArrowData
 * objects. ArrowLinkPanel reads the points, the two ArrowData objects and the measured label
 * bounds when it paints.
 */
package fr.fenvavio.ui.Components.Arrows;

import fr.fenvavio.common.MathUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

public class ArrowLinkData {
    /**
     * The three points are stored by reference, not copied, so moving a Point afterwards changes
     * the drawing but leaves the angles, offsets and ArrowData state from the last init() out of
     * date until init() runs again.
     */
    private Point arrowsSource = new Point(0, 0);
    private Point arrowsMiddle = new Point(0, 0);
    private Point arrowsTarget = new Point(0, 0);

    /**
     * Read by ArrowLinkPanel to skip drawing either arrow, while the middle label is still drawn.
     */
    private Boolean arrow1visible = true;
    private Boolean arrow2visible = true;
    private String arrowsMiddleText = "";
    private Color arrowsMiddleTextForeground = Color.white;
    private Color arrowsMiddleTextBackground = Color.black;

    /**
     * Arrow 1 runs from arrowsSource to the middle and arrow 2 from arrowsTarget to the middle;
     * both end at the same point.
     */
    private ArrowData sourceMiddleArrow = new ArrowData();
    private ArrowData targetMiddleArrow = new ArrowData();

    /**
     * NaN until init() runs, and only recomputed there.
     */
    private double angleSourceToMiddle = Double.NaN;
    private double angleTargetToMiddle = Double.NaN;
    private boolean needUpdate = true;
    /**
     * Stays null until init() runs; ArrowLinkPanel divides its width and height to centre the
     * label, so a link must be initialised before it is painted.
     */
    private Rectangle2D paintStringBounds = null;

    public void init() {
        // Both angles are converted to degrees because the range tests below use degree bounds.
        this.angleSourceToMiddle = Math.toDegrees(MathUtils.calculateAngle(this.arrowsMiddle, this.arrowsSource));
        this.angleTargetToMiddle = Math.toDegrees(MathUtils.calculateAngle(this.arrowsMiddle, this.arrowsTarget));

        // We need a graphics to calculate the string bounds.
        // Use a dummy image.
        BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        // A Graphics2D from a 1x1 image is used only to get font metrics, so the label is measured
        // in that graphics' default font and not in the font of the component that later draws it.
        Graphics2D g = image.createGraphics();
        FontMetrics fm = g.getFontMetrics();
        // A null middle text is measured as "", because getMiddleText() replaces null with an
        // empty string.
        Rectangle2D bounds = fm.getStringBounds(getMiddleText(), g);
        g.dispose();
        setPaintStringBounds(bounds);

        // With an empty label the arrow 1 offset is not touched and keeps whatever value it had
        // before. Angles strictly between 35 and 145 or between 215 and 325 take the height
        // branch, and all others, including exactly 35, 145, 215, 325 and any value below 0 or
        // above 360, take the width branch. The int cast binds before the division, so a 15.0 high
        // label gives 15 / 2 = 7, and a 50.0 wide one gives 50 / 4 = 12.
        if (getMiddleText().compareTo("") != 0) {
            if (angleSourceToMiddle > 35 && angleSourceToMiddle < 145 || angleSourceToMiddle > 215 && angleSourceToMiddle < 325)
                setArrow1TargetOffset((int) bounds.getHeight() / 2);
            else
                setArrow1TargetOffset((int) bounds.getWidth() / 4);
        }

        // Same rule as for arrow 1, but driven by the target-to-middle angle; for example, an
        // angle of 90 takes the height branch and an angle of 0 or 180 takes the width branch.
        if (getMiddleText().compareTo("") != 0) {
            if (angleTargetToMiddle > 35 && angleTargetToMiddle < 145 || angleTargetToMiddle > 215 && angleTargetToMiddle < 325)
                setArrow2TargetOffset((int) bounds.getHeight() / 2);
            else
                setArrow2TargetOffset((int) bounds.getWidth() / 4);
        }
        // Both ArrowData objects are initialised after their target offsets are set, and each gets
        // its own start point with the shared middle as its end.
        sourceMiddleArrow.init(getSource1(), getMiddle());
        targetMiddleArrow.init(getSource2(), getMiddle());

    }

    public double getAngleSourceToMiddle() {
        return angleSourceToMiddle;
    }

    public double getAngleTargetToMiddle() {
        return angleTargetToMiddle;
    }

    public float[] getArrow1DashedPattern() {
        return sourceMiddleArrow.getArrowDashedPattern();
    }

    /**
     * The dashed flag is derived from the pattern: a second entry of 0 turns dashing off and any
     * other value turns it on, so {5, 0} gives a solid line and {5, 3} a dashed one. A null array
     * or one with fewer than two entries throws before the flag is set, but only after the pattern
     * has already been stored.
     */
    public void setArrow1DashedPattern(float[] arrow1DashedPattern) {
        sourceMiddleArrow.setArrowDashedPattern(arrow1DashedPattern);
        if (arrow1DashedPattern[1] == 0) {
            sourceMiddleArrow.setArrowHaveDashedStroke(false);
        } else {
            sourceMiddleArrow.setArrowHaveDashedStroke(true);
        }
    }

    public float[] getArrow2DashedPattern() {
        return targetMiddleArrow.getArrowDashedPattern();
    }

    /**
     * Same rule as setArrow1DashedPattern, applied to targetMiddleArrow.
     */
    public void setArrow2DashedPattern(float[] arrow2DashedPattern) {
        targetMiddleArrow.setArrowDashedPattern(arrow2DashedPattern);
        if (arrow2DashedPattern[1] == 0) {
            targetMiddleArrow.setArrowHaveDashedStroke(false);
        } else {
            targetMiddleArrow.setArrowHaveDashedStroke(true);
        }
    }

    public void setArrow1StrokePattern(float[] arrow1StrokePattern) {
        sourceMiddleArrow.setArrowStrokePattern(arrow1StrokePattern);
    }

    public float[] getArrow1StrokePattern() {
        return sourceMiddleArrow.getArrowStrokePattern();
    }

    public void setArrow2StrokePattern(float[] arrow2StrokePattern) {
        targetMiddleArrow.setArrowStrokePattern(arrow2StrokePattern);
    }

    public float[] getArrow2StrokePattern() {
        return targetMiddleArrow.getArrowStrokePattern();
    }

    /**
     * "Source1" is arrowsSource, the start of arrow 1.
     */
    public Point getSource1() {
        return arrowsSource;
    }

    public void setSource1(Point source) {
        this.arrowsSource = source;
    }

    /**
     * "Source2" is arrowsTarget, the start of arrow 2, so the target end of the link is the second
     * source and not the middle.
     */
    public Point getSource2() {
        return arrowsTarget;
    }

    public void setSource2(Point target) {
        this.arrowsTarget = target;
    }

    public void setMiddle(Point middle) {
        this.arrowsMiddle = middle;
    }

    public Point getMiddle() {
        return arrowsMiddle;
    }

    /**
     * Never returns null, so init() and the panel can measure and draw the result directly.
     */
    public String getMiddleText() {
        return this.arrowsMiddleText == null ? "" : this.arrowsMiddleText;
    }

    public void setMiddleText(String arrowsMiddleText) {
        this.arrowsMiddleText = arrowsMiddleText;
    }

    /**
     * Sets only the foreground; the background colour is left as it was.
     */
    public void setMiddleText(String text, Color textColor) {
        this.arrowsMiddleText = text;
        setMiddleTextForeground(textColor);
    }

    public Color getMiddleTextForeground() {
        return arrowsMiddleTextForeground;
    }

    public void setMiddleTextForeground(Color arrowsMiddleTextForeground) {
        this.arrowsMiddleTextForeground = arrowsMiddleTextForeground;
    }

    public Color getMiddleTextBackground() {
        return arrowsMiddleTextBackground;
    }

    public void setMiddleTextBackground(Color arrowsMiddleTextBackground) {
        this.arrowsMiddleTextBackground = arrowsMiddleTextBackground;
    }

    public Boolean getArrow1HaveDashedStroke() {
        return this.sourceMiddleArrow.getArrowHaveDashedStroke();
    }

    public void setArrow1HaveDashedStroke(Boolean sMhaveDashedStroke) {
        this.sourceMiddleArrow.setArrowHaveDashedStroke(sMhaveDashedStroke);
    }

    public float getArrow1Stroke() {
        return this.sourceMiddleArrow.getArrowStroke();
    }

    public void setArrow1Stroke(float sMstroke) {
        this.sourceMiddleArrow.setArrowStroke(sMstroke);
    }

    public Color getArrow1StrokeColor() {
        return this.sourceMiddleArrow.getArrowStrokeColor();
    }

    public void setArrow1StrokeColor(Color sMstrokeColor) {
        this.sourceMiddleArrow.setArrowStrokeColor(sMstrokeColor);
    }

    public Color getArrow1DashedColor() {
        return this.sourceMiddleArrow.getArrowDashedColor();
    }

    public void setArrow1DashedColor(Color sMdashedColor) {
        this.sourceMiddleArrow.setArrowDashedColor(sMdashedColor);
    }

    public String getArrow1Text() {
        return this.sourceMiddleArrow.getArrowText();
    }

    public void setArrow1Text(String sMtext) {
        this.sourceMiddleArrow.setArrowText(sMtext);
    }

    public Color getArrow1TextColor() {
        return this.sourceMiddleArrow.getArrowTextColor();
    }

    public void setArrow1TextColor(Color sMtextColor) {
        this.sourceMiddleArrow.setArrowTextColor(sMtextColor);
    }

    public Color getArrow1TextBackgroundColor() {
        return this.sourceMiddleArrow.getArrowTextBackgroundColor();
    }

    public void setArrow1TextBackgroundColor(Color sMtextBackgroundColor) {
        this.sourceMiddleArrow.setArrowTextBackgroundColor(sMtextBackgroundColor);
    }

    public Font getArrow1Font() {
        return this.sourceMiddleArrow.getArrowFont();
    }

    public void setArrow1Font(Font sMfont) {
        this.sourceMiddleArrow.setArrowFont(sMfont);
    }

    public Boolean getArrow2HaveDashedStroke() {
        return this.targetMiddleArrow.getArrowHaveDashedStroke();
    }

    public void setArrow2HaveDashedStroke(Boolean tMhaveDashedStroke) {
        this.targetMiddleArrow.setArrowHaveDashedStroke(tMhaveDashedStroke);
    }

    public float getArrow2Stroke() {
        return this.targetMiddleArrow.getArrowStroke();
    }

    public void setArrow2Stroke(float tMstroke) {
        this.targetMiddleArrow.setArrowStroke(tMstroke);
    }

    public Color getArrow2StrokeColor() {
        return this.targetMiddleArrow.getArrowStrokeColor();
    }

    public void setArrow2StrokeColor(Color tMstrokeColor) {
        this.targetMiddleArrow.setArrowStrokeColor(tMstrokeColor);
    }

    public Color getArrow2DashedColor() {
        return this.targetMiddleArrow.getArrowDashedColor();
    }

    public void setArrow2DashedColor(Color tMdashedColor) {
        this.targetMiddleArrow.setArrowDashedColor(tMdashedColor);
    }

    public String getArrow2Text() {
        return this.targetMiddleArrow.getArrowText();
    }

    public void setArrow2Text(String tMtext) {
        this.targetMiddleArrow.setArrowText(tMtext);
    }

    public Color getArrow2TextColor() {
        return this.targetMiddleArrow.getArrowTextColor();
    }

    public void setArrow2TextColor(Color tMtextColor) {
        this.targetMiddleArrow.setArrowTextColor(tMtextColor);
    }

    public Color getArrow2TextBackgroundColor() {
        return this.targetMiddleArrow.getArrowTextBackgroundColor();
    }

    public void setArrow2TextBackgroundColor(Color tMtextBackgroundColor) {
        this.targetMiddleArrow.setArrowTextBackgroundColor(tMtextBackgroundColor);
    }

    public Font getArrow2Font() {
        return this.targetMiddleArrow.getArrowFont();
    }

    public void setArrow2Font(Font tMfont) {
        this.targetMiddleArrow.setArrowFont(tMfont);
    }

    public int getArrow1TargetOffset() {
        return this.sourceMiddleArrow.getArrowTargetOffset();
    }

    public void setArrow1TargetOffset(int sMtargetOffset) {
        this.sourceMiddleArrow.setArrowTargetOffset(sMtargetOffset);
    }

    public int getArrow2TargetOffset() {
        return this.targetMiddleArrow.getArrowTargetOffset();
    }

    public void setArrow2TargetOffset(int tMtargetOffset) {
        this.targetMiddleArrow.setArrowTargetOffset(tMtargetOffset);
    }

    public float getArrow1DashedOpacity() {
        return this.sourceMiddleArrow.getArrowDashedOpacity();
    }

    public void setArrow1DashedOpacity(float arrow1dashedOpacity) {
        this.sourceMiddleArrow.setArrowDashedOpacity(arrow1dashedOpacity);
    }

    public float getArrow1StrokeOpacity() {
        return this.sourceMiddleArrow.getArrowStrokeOpacity();
    }

    public void setArrow1StrokeOpacity(float arrow1strokeOpacity) {
        this.sourceMiddleArrow.setArrowStrokeOpacity(arrow1strokeOpacity);
    }

    public float getArrow2DashedOpacity() {
        return this.targetMiddleArrow.getArrowDashedOpacity();
    }

    public void setArrow2DashedOpacity(float arrow2dashedOpacity) {
        this.targetMiddleArrow.setArrowDashedOpacity(arrow2dashedOpacity);
    }

    public float getArrow2StrokeOpacity() {
        return this.targetMiddleArrow.getArrowStrokeOpacity();
    }

    public void setArrow2StrokeOpacity(float arrow2strokeOpacity) {
        this.targetMiddleArrow.setArrowStrokeOpacity(arrow2strokeOpacity);
    }

    public void setArrow2Text(String text, Color textColor, int position) {

        this.setArrow2Text(text);
        this.setArrow2TextColor(textColor);
        this.setArrow2TextPosition(position);
    }

    public void setArrow2Text(String text, Color textColor, Color textBackgroundColor) {

        this.setArrow2Text(text);
        this.setArrow2TextColor(textColor);
        this.setArrow2TextBackgroundColor(textBackgroundColor);
    }

    public void setArrow1DashedStroke(Boolean haveDashedStroke, Color dashedColor) {
        // Keeps the arrow's current opacity and dash pattern, so only the flag and the colour
        // change.
        this.setArrow1DashedStroke(haveDashedStroke, dashedColor, this.sourceMiddleArrow.getArrowDashedOpacity(), this.sourceMiddleArrow.getArrowDashedPattern());
    }

    public void setArrow2DashedStroke(Boolean haveDashedStroke, Color dashedColor) {
        this.setArrow2DashedStroke(haveDashedStroke, dashedColor, this.targetMiddleArrow.getArrowDashedOpacity(), this.targetMiddleArrow.getArrowDashedPattern());
    }

    /**
     * Unlike setArrow1DashedPattern, this stores the pattern without deriving the dashed flag from
     * it, so the haveDashedStroke argument decides on its own whether dashing is used.
     */
    public void setArrow1DashedStroke(Boolean haveDashedStroke, Color dashedColor, float opacity, float[] dashedPattern) {

        this.setArrow1HaveDashedStroke(haveDashedStroke);
        this.setArrow1DashedColor(dashedColor);
        this.setArrow1DashedOpacity(opacity);
        this.sourceMiddleArrow.setArrowDashedPattern(dashedPattern);
    }

    /**
     * Same as the arrow 1 version: the flag comes from the argument, not from the pattern.
     */
    public void setArrow2DashedStroke(Boolean haveDashedStroke, Color dashedColor, float opacity, float[] dashedPattern) {

        this.setArrow2HaveDashedStroke(haveDashedStroke);
        this.setArrow2DashedColor(dashedColor);
        this.setArrow2DashedOpacity(opacity);
        this.targetMiddleArrow.setArrowDashedPattern(dashedPattern);
    }

    public void setArrow1Text(String text, Color textColor, int position) {

        this.setArrow1Text(text);
        this.setArrow1TextColor(textColor);
        this.setArrow1TextPosition(position);
    }

    public void setArrow1Text(String text, Color textColor, Color textBackgroundColor) {

        this.setArrow1Text(text);
        this.setArrow1TextColor(textColor);
        this.setArrow1TextBackgroundColor(textBackgroundColor);
    }

    /**
     * Uses full opacity (1) and keeps the current stroke pattern.
     */
    public void setArrow1Stroke(float size, Color color) {

        this.setArrow1Stroke(size, color, 1);
    }

    public void setArrow2Stroke(float size, Color color) {

        this.setArrow2Stroke(size, color, 1);
    }

    /**
     * Keeps the current stroke pattern and replaces size, colour and opacity.
     */
    public void setArrow1Stroke(float size, Color color, float opacity) {

        this.setArrow1Stroke(size, color, opacity, this.sourceMiddleArrow.getArrowStrokePattern());
    }

    public void setArrow2Stroke(float size, Color color, float opacity) {

        this.setArrow2Stroke(size, color, opacity, this.targetMiddleArrow.getArrowStrokePattern());
    }

    public void setArrow1Stroke(float size, Color color, float opacity, float[] strokePattern) {

        this.setArrow1Stroke(size);
        this.setArrow1StrokeColor(color);
        this.setArrow1StrokeOpacity(opacity);
        this.setArrow1StrokePattern(strokePattern);
    }

    public void setArrow2Stroke(float size, Color color, float opacity, float[] strokePattern) {

        this.setArrow2Stroke(size);
        this.setArrow2StrokeColor(color);
        this.setArrow2StrokeOpacity(opacity);
        this.setArrow2StrokePattern(strokePattern);
    }

    public int getArrow1TextPosition() {
        return sourceMiddleArrow.getArrowTextPosition();
    }

    public void setArrow1TextPosition(int arrow1TextPosition) {
        sourceMiddleArrow.setArrowTextPosition(arrow1TextPosition);
    }

    public int getArrow2TextPosition() {
        return targetMiddleArrow.getArrowTextPosition();
    }

    public void setArrow2TextPosition(int arrow2TextPosition) {
        targetMiddleArrow.setArrowTextPosition(arrow2TextPosition);
    }

    public ArrowData getSourceMiddleArrow() {
        return sourceMiddleArrow;
    }

    /**
     * Replacing an ArrowData sends every later Arrow1 accessor to the new object; its offset and
     * initial state come from the new object until init() runs again.
     */
    public void setSourceMiddleArrow(ArrowData sourceMiddleArrow) {
        this.sourceMiddleArrow = sourceMiddleArrow;
    }

    public ArrowData getTargetMiddleArrow() {
        return targetMiddleArrow;
    }

    public void setTargetMiddleArrow(ArrowData targetMiddleArrow) {
        this.targetMiddleArrow = targetMiddleArrow;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public Rectangle2D getPaintStringBounds() {
        return paintStringBounds;
    }

    public void setPaintStringBounds(Rectangle2D paintStringBounds) {
        this.paintStringBounds = paintStringBounds;
    }

    /**
     * Returns a Boolean object, so setting it to null makes the unboxing in
     * ArrowLinkPanel.paintComponent throw.
     */
    public Boolean getArrow1visible() {
        return arrow1visible;
    }

    public void setArrow1visible(Boolean arrow1visible) {
        this.arrow1visible = arrow1visible;
    }

    public Boolean getArrow2visible() {
        return arrow2visible;
    }

    public void setArrow2visible(Boolean arrow2visible) {
        this.arrow2visible = arrow2visible;
    }
}
