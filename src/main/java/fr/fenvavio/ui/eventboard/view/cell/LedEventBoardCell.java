/*
 * Renders one event-board cell as a small LED that can be off, lit in one of four colours, or
 * blinking in one of them. Each instance draws five 20x35 translucent images when it is built, and
 * painting only draws whichever image is current, so a state change swaps a reference and
 * repaints. A caller stores a code with setValue, then runAnimation turns it into a setLedState
 * call. Blinking states register the cell with the shared synchronizer, whose toggle flag
 * actionPerformed reads to alternate between the saved colour and the off image; null and unknown
 * codes show the off image.
 */
package fr.fenvavio.ui.eventboard.view.cell;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.LinearGradientPaint;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

public class LedEventBoardCell extends AbstractEventBoardCell implements ActionListener {
    private static final long	serialVersionUID	= 1L;

    /**
     * State codes: OFF is -1, each steady colour is even and its blinking form is the next odd
     * number, e.g. RED 4 and RED_BLINKING 5; setLedState and runAnimation treat any other code as
     * off.
     */
    public final static int	OFF				= -1;
    public final static int	GREEN			= 0;
    public final static int	GREEN_BLINKING	= 1;
    public final static int	ORANGE			= 2;
    public final static int	ORANGE_BLINKING	= 3;
    public final static int	RED				= 4;
    public final static int	RED_BLINKING	= 5;
    public final static int	BLUE			= 6;
    public final static int	BLUE_BLINKING	= 7;

    /**
     * Built per instance during field initialization, before the constructor body runs, so each
     * cell owns its own five images; only steady colours get an image because a blinking cell
     * alternates between one of these and LED_OFF.
     */
    private final BufferedImage		LED_OFF			= createLedImage(OFF);
    private final BufferedImage		LED_ON_GREEN	= createLedImage(GREEN);
    private final BufferedImage		LED_ON_ORANGE	= createLedImage(LedEventBoardCell.ORANGE);
    private final BufferedImage		LED_ON_RED		= createLedImage(LedEventBoardCell.RED);
    private final BufferedImage		LED_ON_BLUE		= createLedImage(LedEventBoardCell.BLUE);

    /**
     * currentImage is what paintComponent draws; savedImage holds the lit image a blinking cell
     * shows on its on phase.
     */
    private BufferedImage			currentImage;
    /**
     * Starts at -1024, which matches no state code, so the first setLedState call, even with OFF,
     * is never skipped by the equality check.
     */
    private int						currentState	= -1024;
    private BufferedImage			savedImage;
    private boolean					blinking		= false;

    /**
     * Code last given to setValue; only runAnimation reads it, so a new value shows up only when
     * runAnimation runs.
     */
    private Integer value;

    public LedEventBoardCell(String id) {
        super(id);
        // Painting before any state is applied draws the off LED, while currentState stays at
        // -1024 so the first real state still goes through.
        this.currentImage = LED_OFF;
        this.savedImage = LED_OFF;
        this.value = OFF;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    @Override
    protected void paintComponent(final Graphics g) {
        // Lets the superclass paint first, then draws the prepared LED image over it at the
        // top-left corner with this component as image observer.
        super.paintComponent(g);
        final Graphics2D g2 = (Graphics2D) g;
        g2.drawImage(this.currentImage, 0, 0, this);
    }

    private BufferedImage createLedImage(final int state) {
        final GraphicsConfiguration gfxConf = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
        // Uses the default screen configuration so the image matches its pixel format; every shape
        // drawn below lies in the top 20x20 square, leaving the lower 15 rows transparent.
        final BufferedImage IMAGE = gfxConf.createCompatibleImage(20, 35, Transparency.TRANSLUCENT);

        final Graphics2D g2 = IMAGE.createGraphics();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
        g2.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
        g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);

        // The body is a 10-px circle centred at (10,10) and the corona fills the 20-px square
        // around the same centre, so radius-5 gradients cover the body and radius-10 gradients the
        // corona.
        final Ellipse2D LED = new Ellipse2D.Float(5, 5, 10, 10);
        final Ellipse2D LED_CORONA = new Ellipse2D.Float(0, 0, 20, 20);

        final Point2D LED_CENTER = new Point2D.Double(LED.getCenterX(), LED.getCenterY());

        // Stops are fractions of the 5-px radius: 0.2 puts the second colour 1 px from the centre,
        // so the core colour holds for that pixel before blending towards the rim.
        final float[] LED_FRACTIONS = { 0.0f, 0.2f, 1.0f };

        final Color[] LED_OFF_COLORS = { new Color(0x1A1A1A), new Color(0x6E6E6E), new Color(0x646464) };
        final Color[] LED_ON_GREEN_COLORS = { new Color(0x29FF29), new Color(0x29FF29), new Color(0x1AFF1A) };
        final Color[] LED_ON_ORANGE_COLORS = { new Color(0xFFA649), new Color(0xFFA649), new Color(0xFFA01A) };
        final Color[] LED_ON_RED_COLORS = { new Color(0xFF4949), new Color(0xFF4949), new Color(0xFF1A1A) };
        final Color[] LED_ON_BLUE_COLORS = { new Color(0x4949FF), new Color(0x4949FF), new Color(0x1A1AFF) };

        // The shadow stays fully transparent out to 0.8 of the radius (4 px) and reaches 0.4 alpha
        // black at the 5-px rim, darkening the edge of whichever body colour lies beneath.
        final float[] LED_INNER_SHADOW_FRACTIONS = { 0.0f, 0.8f, 1.0f };
        final Color[] LED_INNER_SHADOW_COLORS = { new Color(0.0f, 0.0f, 0.0f, 0.0f), new Color(0.0f, 0.0f, 0.0f, 0.0f), new Color(0.0f, 0.0f, 0.0f, 0.4f) };

        // Corona alpha rises from 0 at the centre to 0.40 at 6 px (0.6 of 10) and fades back to 0
        // at the 10-px edge.
        final float[] LED_ON_CORONA_FRACTIONS = { 0.0f, 0.6f, 0.7f, 0.8f, 0.85f, 1.0f };
        final Color[] LED_ON_GREEN_CORONA_COLORS = { new Color(0.3f, 1.0f, 0.3f, 0.0f), new Color(0.3f, 1.0f, 0.3f, 0.40f), new Color(0.3f, 1.0f, 0.3f, 0.25f),
                new Color(0.3f, 1.0f, 0.3f, 0.15f), new Color(0.3f, 1.0f, 0.3f, 0.05f), new Color(0.3f, 1.0f, 0.3f, 0.0f) };
        final Color[] LED_ON_ORANGE_CORONA_COLORS = { new Color(1.0f, 0.647f, 0.3f, 0.0f), new Color(1.0f, 0.647f, 0.3f, 0.40f),
                new Color(1.0f, 0.647f, 0.3f, 0.25f), new Color(1.0f, 0.647f, 0.3f, 0.15f), new Color(1.0f, 0.647f, 0.3f, 0.05f), new Color(1.0f, 0.647f, 0.3f, 0.0f) };
        final Color[] LED_ON_RED_CORONA_COLORS = { new Color(1.0f, 0.3f, 0.3f, 0.0f), new Color(1.0f, 0.3f, 0.3f, 0.40f), new Color(1.0f, 0.3f, 0.3f, 0.25f),
                new Color(1.0f, 0.3f, 0.3f, 0.15f), new Color(1.0f, 0.3f, 0.3f, 0.05f), new Color(1.0f, 0.3f, 0.3f, 0.0f) };
        final Color[] LED_ON_BLUE_CORONA_COLORS = { new Color(0.3f, 0.3f, 1.0f, 0.0f), new Color(0.3f, 0.3f, 1.0f, 0.40f), new Color(0.3f, 0.3f, 1.0f, 0.25f),
                new Color(0.3f, 0.3f, 1.0f, 0.15f), new Color(0.3f, 0.3f, 1.0f, 0.05f), new Color(0.3f, 0.3f, 1.0f, 0.0f) };

        final RadialGradientPaint LED_OFF_GRADIENT = new RadialGradientPaint(LED_CENTER, 5, LED_FRACTIONS, LED_OFF_COLORS);
        final RadialGradientPaint LED_ON_GREEN_GRADIENT = new RadialGradientPaint(LED_CENTER, 5, LED_FRACTIONS, LED_ON_GREEN_COLORS);
        final RadialGradientPaint LED_ON_ORANGE_GRADIENT = new RadialGradientPaint(LED_CENTER, 5, LED_FRACTIONS, LED_ON_ORANGE_COLORS);
        final RadialGradientPaint LED_ON_RED_GRADIENT = new RadialGradientPaint(LED_CENTER, 5, LED_FRACTIONS, LED_ON_RED_COLORS);
        final RadialGradientPaint LED_ON_BLUE_GRADIENT = new RadialGradientPaint(LED_CENTER, 5, LED_FRACTIONS, LED_ON_BLUE_COLORS);

        final RadialGradientPaint LED_INNER_SHADOW_GRADIENT = new RadialGradientPaint(LED_CENTER, 5, LED_INNER_SHADOW_FRACTIONS, LED_INNER_SHADOW_COLORS);
        final RadialGradientPaint LED_ON_GREEN_CORONA_GRADIENT = new RadialGradientPaint(LED_CENTER, 10, LED_ON_CORONA_FRACTIONS, LED_ON_GREEN_CORONA_COLORS);
        final RadialGradientPaint LED_ON_ORANGE_CORONA_GRADIENT = new RadialGradientPaint(LED_CENTER, 10, LED_ON_CORONA_FRACTIONS, LED_ON_ORANGE_CORONA_COLORS);
        final RadialGradientPaint LED_ON_RED_CORONA_GRADIENT = new RadialGradientPaint(LED_CENTER, 10, LED_ON_CORONA_FRACTIONS, LED_ON_RED_CORONA_COLORS);
        final RadialGradientPaint LED_ON_BLUE_CORONA_GRADIENT = new RadialGradientPaint(LED_CENTER, 10, LED_ON_CORONA_FRACTIONS, LED_ON_BLUE_CORONA_COLORS);

        // A 4x3 highlight near the top of the body; both gradient points share x = 0, so the fade
        // runs only vertically from y=7 to y=10, white at 0.4 alpha down to transparent.
        final Ellipse2D LED_LIGHTREFLEX = new Ellipse2D.Float(8, 7, 4, 3);
        final Point2D LED_LIGHTREFLEX_START = new Point2D.Float(0, 7);
        final Point2D LED_LIGHTREFLEX_STOP = new Point2D.Float(0, 10);
        final float[] LIGHT_REFLEX_FRACTIONS = { 0f, 1f };
        final Color[] LIGHTREFLEX_COLORS = { new Color(1.0f, 1.0f, 1.0f, 0.4f), new Color(1.0f, 1.0f, 1.0f, 0.0f) };
        final LinearGradientPaint LED_LIGHTREFLEX_GRADIENT = new LinearGradientPaint(LED_LIGHTREFLEX_START, LED_LIGHTREFLEX_STOP, LIGHT_REFLEX_FRACTIONS, LIGHTREFLEX_COLORS);

        // Lit states paint the corona first so the body covers its centre, then the body, the
        // inner shadow over the same circle, and the highlight last so it sits on top; OFF has no
        // corona.
        switch (state) {
        case OFF:
            g2.setPaint(LED_OFF_GRADIENT);
            g2.fill(LED);
            g2.setPaint(LED_INNER_SHADOW_GRADIENT);
            g2.fill(LED);
            g2.setPaint(LED_LIGHTREFLEX_GRADIENT);
            g2.fill(LED_LIGHTREFLEX);
            break;
        case LedEventBoardCell.GREEN:
            g2.setPaint(LED_ON_GREEN_CORONA_GRADIENT);
            g2.fill(LED_CORONA);
            g2.setPaint(LED_ON_GREEN_GRADIENT);
            g2.fill(LED);
            g2.setPaint(LED_INNER_SHADOW_GRADIENT);
            g2.fill(LED);
            g2.setPaint(LED_LIGHTREFLEX_GRADIENT);
            g2.fill(LED_LIGHTREFLEX);
            break;
        case LedEventBoardCell.ORANGE:
            g2.setPaint(LED_ON_ORANGE_CORONA_GRADIENT);
            g2.fill(LED_CORONA);
            g2.setPaint(LED_ON_ORANGE_GRADIENT);
            g2.fill(LED);
            g2.setPaint(LED_INNER_SHADOW_GRADIENT);
            g2.fill(LED);
            g2.setPaint(LED_LIGHTREFLEX_GRADIENT);
            g2.fill(LED_LIGHTREFLEX);
            break;
        case LedEventBoardCell.RED:
            g2.setPaint(LED_ON_RED_CORONA_GRADIENT);
            g2.fill(LED_CORONA);
            g2.setPaint(LED_ON_RED_GRADIENT);
            g2.fill(LED);
            g2.setPaint(LED_INNER_SHADOW_GRADIENT);
            g2.fill(LED);
            g2.setPaint(LED_LIGHTREFLEX_GRADIENT);
            g2.fill(LED_LIGHTREFLEX);
            break;
        case LedEventBoardCell.BLUE:
            g2.setPaint(LED_ON_BLUE_CORONA_GRADIENT);
            g2.fill(LED_CORONA);
            g2.setPaint(LED_ON_BLUE_GRADIENT);
            g2.fill(LED);
            g2.setPaint(LED_INNER_SHADOW_GRADIENT);
            g2.fill(LED);
            g2.setPaint(LED_LIGHTREFLEX_GRADIENT);
            g2.fill(LED_LIGHTREFLEX);
            break;
        // Any other code, the blinking ones included, draws the same image as OFF.
        default:
            g2.setPaint(LED_OFF_GRADIENT);
            g2.fill(LED);
            g2.setPaint(LED_INNER_SHADOW_GRADIENT);
            g2.fill(LED);
            g2.setPaint(LED_LIGHTREFLEX_GRADIENT);
            g2.fill(LED_LIGHTREFLEX);
            break;
        }
        // Releases the drawing context; the finished image is what the caller keeps.
        g2.dispose();
        return IMAGE;
    }

    public boolean isBlinking() {
        return this.blinking;
    }

    /**
     * The state must be non-null, because comparing it with the int field unboxes it. Repeating
     * the current code returns early, so a blinking cell keeps its phase and registration instead
     * of restarting.
     */
    public void setLedState(Integer state) {
        if (this.currentState == state)
            return;

        // Every change first unregisters the cell and only the blinking branches add it back, so a
        // steady or off cell does not stay registered with the synchronizer.
        GlobalLedEventBoardCellSynchronizer.getInstance().removeCell(this);
        switch (state) {
            case GREEN:
                this.blinking = false;
                this.currentImage = LED_ON_GREEN;
                this.repaint();
                break;
            // Blinking starts on the off image; the lit colour waits in savedImage until the
            // synchronizer's toggle selects it.
            case GREEN_BLINKING:
                this.blinking = true;
                GlobalLedEventBoardCellSynchronizer.getInstance().addCell(this);
                this.savedImage = LED_ON_GREEN;
                this.currentImage = LED_OFF;
                this.repaint();
                break;
            case ORANGE:
                this.blinking = false;
                this.currentImage = LED_ON_ORANGE;
                this.repaint();
                break;
            case ORANGE_BLINKING:
                this.blinking = true;
                GlobalLedEventBoardCellSynchronizer.getInstance().addCell(this);
                this.savedImage = LED_ON_ORANGE;
                this.currentImage = LED_OFF;
                this.repaint();
                break;
            case RED:
                this.blinking = false;
                this.currentImage = LED_ON_RED;
                this.repaint();
                break;
            case RED_BLINKING:
                this.blinking = true;
                GlobalLedEventBoardCellSynchronizer.getInstance().addCell(this);
                this.savedImage = LED_ON_RED;
                this.currentImage = LED_OFF;
                this.repaint();
                break;
            case BLUE:
                this.blinking = false;
                this.currentImage = LED_ON_BLUE;
                this.repaint();
                break;
            case BLUE_BLINKING:
                this.blinking = true;
                GlobalLedEventBoardCellSynchronizer.getInstance().addCell(this);
                this.savedImage = LED_ON_BLUE;
                this.currentImage = LED_OFF;
                this.repaint();
                break;
            // Codes outside the eight colour codes, OFF included, stop blinking and show the off
            // image; savedImage keeps its old value.
            default:
                this.blinking = false;
                this.currentImage = LED_OFF;
                this.repaint();
                break;
        }
        // The raw code is stored even when unrecognised, e.g. 99 then -1: both show off, but the
        // second call still repaints because the codes differ.
        this.currentState = state;
    }

    /**
     * All three size queries return a fixed 20x35 regardless of layout, matching the image size;
     * getSize(rv) builds a new Dimension and leaves rv unchanged.
     */
    @Override
    public Dimension getSize() {
        return new Dimension(20, 35);
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(20, 35);
    }

    @Override
    public Dimension getSize(final Dimension rv) {
        return new Dimension(20, 35);
    }

    // *****************************************************************************
    // ****** ActionListener **
    // *****************************************************************************
    @Override
    public void actionPerformed(final ActionEvent event) {
        // Steady cells ignore the event. For blinking ones the image is chosen from the
        // synchronizer's current toggle flag rather than flipped locally, so cells reading the
        // same flag show the same phase: true shows the saved colour, false shows off.
        if (isBlinking()) {
            if (GlobalLedEventBoardCellSynchronizer.getInstance().isToggle()) {
                this.currentImage = this.savedImage;
            } else {
                this.currentImage = LED_OFF;
            }
            this.repaint();
        }
    }

    @Override
    public void runAnimation() {
        // Re-applies the stored code on each run; since setLedState returns early for an unchanged
        // code, repeated runs do not reset a blink. Null and unknown codes become OFF.
        if (value != null) {
            switch (value) {
                case GREEN: setLedState(GREEN); break;
                case GREEN_BLINKING: setLedState(GREEN_BLINKING); break;
                case ORANGE: setLedState(ORANGE); break;
                case ORANGE_BLINKING: setLedState(ORANGE_BLINKING); break;
                case RED: setLedState(RED); break;
                case RED_BLINKING: setLedState(RED_BLINKING); break;
                case BLUE: setLedState(BLUE); break;
                case BLUE_BLINKING: setLedState(BLUE_BLINKING); break;
                default: setLedState(OFF);
            }
        } else {
            setLedState(OFF);
        }
    }

    /**
     * Always reports finished: runAnimation applies the state in one step, and any blinking is
     * driven through actionPerformed.
     */
    @Override
    public boolean animationIsFinished() {
        return true;
    }
}
