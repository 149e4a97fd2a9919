package fr.fenvavio.ui.Components.Arrows;

import fr.fenvavio.common.MathUtils;
import fr.fenvavio.common.Tools;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/**
 * Holds the drawing settings for one arrow plus the geometry cached by init. Changes to the
 * stroke, target offset or text position take effect only at the next init.
 */
public class ArrowData {
    // ------------------- Autorisation de la présence dash derrière la flèche ----------------------------
    private Boolean arrowHaveDashedStroke = false;
    // ------------------- Stroke de la flèche / contour (pixels)
    private float arrowStroke = 7;
    // ------------------- Couleur du contour de la flèche (pixels)
    private Color arrowStrokeColor = Color.DARK_GRAY;
    // ------------------------------------------------ Luminance de la stroke de la flèche {0-255}
    private double arrowStrokeLuminance = 0;
    // ------------------- Couleur du dash [Si utilisé]
    private Color arrowDashedColor = Color.black;
    // ------------------- Texte (si existant) indiqué sur la flèche
    private String arrowText = "";
    // ------------------- Couleur du texte (si existant) indiqué sur la flèche
    private Color arrowTextColor = Color.gray;
    // ------------------- Couleur du fond du texte (si existant) indiqué sur la flèche
    private Color arrowTextBackgroundColor = Tools.getColor("#FF000000");
    // ------------------- Position (en pourcentage entre 0 et 100) du texte (si existant) le long de la flèche
    private int arrowTextPosition = 0; // sur le point qu'elle relie
    // ------------------- Police de caractères du texte (si existant) indiqué sur la flèche
    private Font arrowFont = Font.decode("Arial-12-bold");
    // ------------------- Offset (en pixel) entre les bords de la flèche et l'arc du cercle cible
    private int arrowTargetOffset = 0;
    // ------------------- Opacité des dash
    private float arrowDashedOpacity = 1;
    // ------------------- Opacité du remplissage de la flèche
    private float arrowStrokeOpacity = 1;
    // ------------------- Pattern de la bordure ({AA, BB} où AA = le nombre de pixels actifs, BB = le nombre de pixels inactifs)
    // {1, 0} signifie qu'il n'y a pas de dash
    private float[] arrowDashedPattern = {1, 0};
    // ------------------- Pattern de la bordure
    private float[] arrowStrokePattern = {1, 0};

    // Propriétés calculées
    private boolean initialized = false;
    private int paintArrowSize = 0;
    /**
     * Stays NaN until init computes the angle.
     */
    private double paintAngle = Double.NaN;
    private int[] paintX;
    private int[] paintY;
    private int paintXOffset;
    private int paintYOffset;
    private Point paintTarget = null;
    private Point paintCenter = null;
    private Rectangle2D paintStringBounds = null;

        /******************************************************************************************
         * Précalcule les propriétés de dessin de la flèche.                                      *
         * @param source Point de départ de la flèche                                             *
         * @param target Point de fin de la flèche                                                *
         *****************************************************************************************/
        public void init(Point source, Point target) {
            // precomputing some paint properties
            paintArrowSize = 3 * ((int) arrowStroke) / 2;
            // With the default stroke of 7, paintArrowSize is 3 * 7 / 2 = 10 in integer division.
            // That gives the triangle (0,-10), (20,0), (0,10): its base is centred on the origin
            // and its tip is 2 * size ahead along +x.
            paintX = new int[] {0, 2 * paintArrowSize, 0};
            paintY = new int[] {-paintArrowSize, 0, paintArrowSize};

            // computing arc line properties
            // computing arc angle depending on given points
            setPaintAngle(MathUtils.calculateAngle(source, target));

            // computing delta between source and target points
            double deltaX = target.x - source.x;
            // When source equals target the length is 0. The offsets below then become NaN, which
            // the int cast turns into 0.
            double deltaY = target.y - source.y;

            // computing distance between source and target points
            double length = Math.sqrt(Math.pow(deltaX, 2) + Math.pow(deltaY, 2));

            // computing reduced arc line length
            double reducedLength = length - (paintArrowSize + arrowTargetOffset);

            // computing offsets (to apply parallel shift to arc line)
            paintXOffset = (int) (deltaX - reducedLength * deltaX / length);
            // Each offset is the projection of size + targetOffset on one axis, deltaX * (size +
            // offset) / length, truncated toward zero.
            paintYOffset = (int) (deltaY - reducedLength * deltaY / length);

            // we compute arc target with offsets, in order to shorten the arc line
            paintTarget = new Point(target);
            // The target is pulled back by twice the offset, matching the triangle length of 2 *
            // size. The tip then lands on the given target, or 2 * targetOffset short of it.
            // Example: from (0,0) to (100,0) with size 10 and offset 0, paintXOffset is 10 and
            // paintTarget is (80,0). A segment shorter than 2 * (size + offset) pulls the target
            // back past the source.
            paintTarget.x -= (2 * paintXOffset);
            paintTarget.y -= (2 * paintYOffset);

            // computing arc text position
            double divisor = getArrowTextPosition() / 100.0;
            // Only absolute deltas are taken here; the quadrant branches below choose the signs.
            int addXCenter = (Math.max(source.x, target.x) - Math.min(source.x, target.x));
            int addYCenter = (Math.max(source.y, target.y) - Math.min(source.y, target.y));
            // Position 0 keeps the whole delta and 100 keeps none. For example, a delta of 100 at
            // position 25 gives (int) (100 * 0.75) = 75. Positions above 100 make the shift
            // negative.
            addXCenter = (int) (addXCenter * (1 - divisor));
            addYCenter = (int) (addYCenter * (1 - divisor));
            // The branches treat paintAngle as lying in [0, 2π). Any other value, NaN included,
            // falls into the last branch.
            paintCenter = new Point(paintTarget);
            // then, we move it in the direction of the source node
            if (paintAngle >= 0 && paintAngle < (Math.PI / 2)) {
                paintCenter.x -= addXCenter;
                paintCenter.y -= addYCenter;
            } else if (paintAngle >= (Math.PI / 2) && paintAngle < Math.PI) {
                paintCenter.x += addXCenter;
                paintCenter.y -= addYCenter;
            } else if (paintAngle >= Math.PI && paintAngle < (3 * Math.PI / 2)) {
                paintCenter.x += addXCenter;
                paintCenter.y += addYCenter;
            } else {
                paintCenter.x -= addXCenter;
                paintCenter.y += addYCenter;
            }

            // Compute string bounds
            refreshTextStringBounds();

            // drawArrow draws nothing until this flag is set.
            setInitialized(true);
        }

        /**
         * Measures the text with the current font. If init has already placed the centre, it moves
         * the centre up and left by half the text size so the text is centred on that point.
         */
        private void refreshTextStringBounds() {
            if (getArrowText() == null) {
                setPaintStringBounds(null);
                return;
            }
            // A 1x1 offscreen image supplies a Graphics2D for the font metrics without needing a
            // visible component.
            BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            g.setFont(arrowFont);
            FontMetrics fm = g.getFontMetrics();
            Rectangle2D bounds = fm.getStringBounds(getArrowText(), g);
            g.dispose();
            setPaintStringBounds(bounds);
            // Before init the centre is null and only the bounds are stored; init then computes
            // the centre and applies the shift itself.
            if (paintCenter != null) {
                paintCenter.x -= (int) bounds.getWidth() / 2;
                paintCenter.y -= (int) bounds.getHeight() / 2;
            }
        }

    public Boolean getArrowHaveDashedStroke() {
        return arrowHaveDashedStroke;
    }

        /******************************************************************************************
         * Indique si la présence de la bordure. false par défaut.                                *
         * @param arrowHaveDashedStroke Autoriser la présence de la bordure autour de la flèche   *
         *****************************************************************************************/
        public void setArrowHaveDashedStroke(Boolean arrowHaveDashedStroke) {
            // Must not be null, since drawArrow unboxes it.
            this.arrowHaveDashedStroke = arrowHaveDashedStroke;
        }

    public float getArrowStroke() {
        return arrowStroke;
    }

        /******************************************************************************************
         * Défini le stroke de la flèche correspondant au demi axe.                               *
         * @param arrowStroke Stroke du demi axe                                                  *
         *****************************************************************************************/
        public void setArrowStroke(float arrowStroke) {
            // The stroke is truncated to int to size the triangle at the next init. In dashed mode
            // it must be at least 4.
            this.arrowStroke = arrowStroke;
        }

    public Color getArrowStrokeColor() {
        return arrowStrokeColor;
    }

        /******************************************************************************************
         * Défini la couleur de la flèche correspondant au demi axe et calcule sa luminance.      *
         * @param arrowStrokeColor Couleur de la flèche                                           *
         *****************************************************************************************/
        public void setArrowStrokeColor(Color arrowStrokeColor) {
            this.arrowStrokeColor = arrowStrokeColor;
            // The weights sum to 1, so the result stays within 0-255. DARK_GRAY (64,64,64) gives
            // 64 and pure red gives 54.2. drawArrow switches to black text at 128 or above. The
            // colour must not be null. The default luminance of 0 is not derived from the default
            // DARK_GRAY, but both give white text.
            setArrowStrokeLuminance(0.2126 * arrowStrokeColor.getRed() +
                                    0.7152 * arrowStrokeColor.getGreen() +
                                    0.0722 * arrowStrokeColor.getBlue());
        }

    public Color getArrowDashedColor() {
        return arrowDashedColor;
    }

        /******************************************************************************************
         * Défini la couleur du dash correspondant au demi axe.                                   *
         * @param arrowDashedColor Couleur du dash                                                *
         *****************************************************************************************/
        public void setArrowDashedColor(Color arrowDashedColor) {
            this.arrowDashedColor = arrowDashedColor;
        }

    public String getArrowText() {
        return arrowText;
    }

        /******************************************************************************************
         * Défini le texte (si existant) indiqué sur la flèche.                                   *
         * @param arrowText Texte (si existant) indiqué sur la flèche                             *
         *****************************************************************************************/
        public void setArrowText(String arrowText) {
            this.arrowText = arrowText;
            // le centre calculé par init est décalé pour l'ancien texte : on annule ce décalage
            if (paintCenter != null && paintStringBounds != null) {
                // The undo uses the same int arithmetic as refreshTextStringBounds, so the two
                // shifts cancel exactly. For example, a width of 35.6 moves the centre by 17
                // either way. Setting the text to null leaves the centre unshifted with no bounds.
                paintCenter.x += (int) paintStringBounds.getWidth() / 2;
                paintCenter.y += (int) paintStringBounds.getHeight() / 2;
            }
            refreshTextStringBounds();
        }

    public Color getArrowTextColor() {
        return arrowTextColor;
    }

        /******************************************************************************************
         * Défini la couleur du texte (si existant) indiqué sur la flèche.                        *
         * @param arrowTextColor Couleur du texte (si existant) indiqué sur la flèche            *
         *****************************************************************************************/
        public void setArrowTextColor(Color arrowTextColor) {
            this.arrowTextColor = arrowTextColor;
        }

    public Color getArrowTextBackgroundColor() {
        return arrowTextBackgroundColor;
    }

        /******************************************************************************************
         * Défini la couleur du fond du texte (si existant) indiqué sur la flèche.                *
         * @param arrowTextBackgroundColor Couleur du fond du texte (si existant) indiqué sur la  *
         *                                 flèche                                                 *
         *****************************************************************************************/
        public void setArrowTextBackgroundColor(Color arrowTextBackgroundColor) {
            this.arrowTextBackgroundColor = arrowTextBackgroundColor;
        }

    public int getArrowTextPosition() {
        return arrowTextPosition;
    }

        /******************************************************************************************
         * Défini la position du texte le long de la flèche                                       *
         * @param arrowTextPosition entre [0 ; 100]                                               *
         *****************************************************************************************/
        public void setArrowTextPosition(int arrowTextPosition) {
            // Read only by init, so the new position applies at the next init.
            this.arrowTextPosition = arrowTextPosition;
        }

    public Font getArrowFont() {
        return arrowFont;
    }

        /******************************************************************************************
         * Défini la police de caractères du texte (si existant) indiqué sur la flèche.           *
         * @param arrowFont Police de caractères du texte (si existant) indiqué sur la flèche     *
         *****************************************************************************************/
        public void setArrowFont(Font arrowFont) {
            this.arrowFont = arrowFont;
        }

    public int getArrowTargetOffset() {
        return arrowTargetOffset;
    }

        /******************************************************************************************
         * Défini l'offset (en pixel) entre les bords de la flèche et l'arc du cercle cible.      *
         * @param arrowTargetOffset Offset (en pixel) entre la pointe de la flèche et l'arc du    *
         *                          cercle cible                                             *
         *****************************************************************************************/
        public void setArrowTargetOffset(int arrowTargetOffset) {
            // Read only by init. At the next init the tip stops 2 * offset short of the target.
            this.arrowTargetOffset = arrowTargetOffset;
        }

    public float getArrowDashedOpacity() {
        return arrowDashedOpacity;
    }

        /******************************************************************************************
         * Déffini l'opacité des pixels du dash                                                   *
         * @param arrowDashedOpacity entre [0 ; 1]                                                *
         *****************************************************************************************/
        public void setArrowDashedOpacity(float arrowDashedOpacity) {
            // AlphaComposite.getInstance rejects values outside [0, 1] when the arrow is drawn.
            this.arrowDashedOpacity = arrowDashedOpacity;
        }

    public float getArrowStrokeOpacity() {
        return arrowStrokeOpacity;
    }

        /******************************************************************************************
         * Déffini l'opacité des pixels du remplissage de la flèche                               *
         * @param arrowStrokeOpacity entre [0 ; 1]                                                *
         *****************************************************************************************/
        public void setArrowStrokeOpacity(float arrowStrokeOpacity) {
            // AlphaComposite.getInstance rejects values outside [0, 1] when the arrow is drawn.
            this.arrowStrokeOpacity = arrowStrokeOpacity;
        }

    public float[] getArrowDashedPattern() {
        return arrowDashedPattern;
    }

        /******************************************************************************************
         * Définit la bordure de la flèche. Format : {AA, BB}                                     *
         *                                                                                        *
         * @param arrowDashedPattern Pattern de la bordure ({AA, BB} où AA = le nombre de pixels *
         *                           actifs, BB = le nombre de pixels inactifs)                   *
         *****************************************************************************************/
        public void setArrowDashedPattern(float[] arrowDashedPattern) {
            // Must hold at least two values, and {1, 0} selects a solid outline. Any other pattern
            // is passed to BasicStroke as a dash array, which rejects negative or all-zero
            // lengths.
            this.arrowDashedPattern = arrowDashedPattern;
        }

    public float[] getArrowStrokePattern() {
        return arrowStrokePattern;
    }

        /******************************************************************************************
         * Définit la bordure de la flèche. Format : {AA, BB}                                     *
         *                                                                                        *
         * @param arrowStrokePattern Pattern de la bordure ({AA, BB} où AA = le nombre de pixels *
         *                           actifs, BB = le nombre de pixels inactifs)                   *
         *****************************************************************************************/
        public void setArrowStrokePattern(float[] arrowStrokePattern) {
            // Same format as the outline pattern. It applies to the line drawn when dashed mode is
            // off, and {1, 0} selects a solid line.
            this.arrowStrokePattern = arrowStrokePattern;
        }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public int getPaintArrowSize() {
        return paintArrowSize;
    }

    public void setPaintArrowSize(int paintArrowSize) {
        this.paintArrowSize = paintArrowSize;
    }

    public double getPaintAngle() {
        return paintAngle;
    }

    public void setPaintAngle(double paintAngle) {
        this.paintAngle = paintAngle;
    }

    public int[] getPaintX() {
        return paintX;
    }

    public void setPaintX(int[] paintX) {
        this.paintX = paintX;
    }

    public int[] getPaintY() {
        return paintY;
    }

    public void setPaintY(int[] paintY) {
        this.paintY = paintY;
    }

    public int getPaintXOffset() {
        return paintXOffset;
    }

    public void setPaintXOffset(int paintXOffset) {
        this.paintXOffset = paintXOffset;
    }

    public int getPaintYOffset() {
        return paintYOffset;
    }

    public void setPaintYOffset(int paintYOffset) {
        this.paintYOffset = paintYOffset;
    }

    public Point getPaintCenter() {
        return paintCenter;
    }

    public void setPaintCenter(Point paintCenter) {
        this.paintCenter = paintCenter;
    }

    public Rectangle2D getPaintStringBounds() {
        return paintStringBounds;
    }

    public void setPaintStringBounds(Rectangle2D paintStringBounds) {
        this.paintStringBounds = paintStringBounds;
    }

    public Point getPaintTarget() {
        return paintTarget;
    }

    public void setPaintTarget(Point paintTarget) {
        this.paintTarget = paintTarget;
    }

    public double getArrowStrokeLuminance() {
        return arrowStrokeLuminance;
    }

    public void setArrowStrokeLuminance(double arrowStrokeLuminance) {
        this.arrowStrokeLuminance = arrowStrokeLuminance;
    }
}
