package fr.fenvavio.ui.Components.Arrows;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Rectangle2D;

public class Arrow {
        /******************************************************************************************
         * Dessine une flèche correspondant au demi axe.                                          *
         * Le demi axe part du sommet parent vers le sommet enfant.                               *
         * @param g2d Objet Graphics2D correspondant au dessin en cours                           *
         * @param source Point (coordonnées X et Y) du sommet parent                              *
         * @param originalTarget Point (coordonnées X et Y) de destination (= au sommet enfant)   *
         * @param data ArrowData contenant les propriétés à prendre en considération              *
         *****************************************************************************************/
        public static void drawArrow(Graphics2D g2d, Point source, Point originalTarget, ArrowData data) {
            // A zero-length segment has no direction, so nothing is drawn.
            if (source.distance(originalTarget) == 0)
                return;

            Boolean haveDashedStroke = data.getArrowHaveDashedStroke();
            Color dashedColor = data.getArrowDashedColor();
            float dashedOpacity = data.getArrowDashedOpacity();
            float[] dashPattern = data.getArrowDashedPattern();
            float stroke = data.getArrowStroke();
            Color strokeColor = data.getArrowStrokeColor();
            Double strokeLuminance = data.getArrowStrokeLuminance();
            float strokeOpacity = data.getArrowStrokeOpacity();
            float[] strokePattern = data.getArrowStrokePattern();
            String text = data.getArrowText();
            Font font = data.getArrowFont();

            // The target, angle and triangle all come from ArrowData.init. Until init has run they
            // are unset, so nothing is drawn.
            if (!data.isInitialized())
                return;

            Point target = data.getPaintTarget();
            double angle = data.getPaintAngle();

            // The flag is unboxed here, so it must not be null. In dashed mode the connecting line
            // is drawn only here, 2 px wider than the stroke, and the plain line further down is
            // skipped.
            if (haveDashedStroke) {
                // on dessine au préalable les contours de la flèche
                g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, dashedOpacity));
                g2d.setColor(dashedColor);
                // The pattern {1, 0} means solid, so a plain stroke is used instead of a dash
                // array. The pattern must hold at least two values.
                if (dashPattern[0] == 1 && dashPattern[1] == 0)
                    g2d.setStroke(new BasicStroke(stroke + 2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER));
                else
                    g2d.setStroke(new BasicStroke(stroke + 2, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL, 0, dashPattern, 0));

                g2d.drawLine(source.x, source.y, target.x, target.y);
                // Translating and then rotating makes the triangle point along the segment from
                // the target. The triangle is defined with its base on the origin and its tip
                // along +x.
                g2d.translate(target.x, target.y);
                g2d.rotate(angle);
                if (dashPattern[0] == 1 && dashPattern[1] == 0)
                    g2d.setStroke(new BasicStroke(stroke - 4, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER));
                else
                    g2d.setStroke(new BasicStroke(stroke - 4, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0, dashPattern, 0));

                g2d.drawPolygon(data.getPaintX(), data.getPaintY(), 3);
            } else {// On effectue une rotation
                g2d.translate(target.x, target.y);
                g2d.rotate(angle);
            }

            // On dessine le remplissage de la flèche
            g2d.setColor(strokeColor);
            g2d.setStroke(new BasicStroke(stroke, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER));
            // This opacity also applies to the line, the text background and the text drawn
            // afterwards.
            g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, strokeOpacity));
            g2d.fillPolygon(data.getPaintX(), data.getPaintY(), 3);

            // on annule la rotation précédemment effectuée
            g2d.rotate(-angle);
            // The inverse steps run in reverse order so the transform ends as it was. The colour,
            // stroke, composite and font stay changed after return.
            g2d.translate(-target.x, -target.y);

            if (!haveDashedStroke) {
                // on dessine la ligne entre les deux sommets
                if (strokePattern[0] == 1 && strokePattern[1] == 0)
                    g2d.setStroke(new BasicStroke(stroke, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                else
                    g2d.setStroke(new BasicStroke(stroke, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND,
                                                  0, strokePattern, 0));
                g2d.drawLine(source.x, source.y, target.x, target.y);
            }

            // on met en place le texte (s'il existe)
            g2d.setFont(font);
            // ArrowData has already moved the centre back by half the text size, so it is the
            // top-left corner of the oval and the text. The oval still uses the arrow colour.
            Point center = data.getPaintCenter();
            Rectangle2D stringBounds = data.getPaintStringBounds();
            // The bounds are null only when the text is null.
            if (stringBounds != null)
                g2d.fillOval(center.x, center.y, (int) (stringBounds.getWidth()), (int) stringBounds.getHeight());
            FontMetrics fm = g2d.getFontMetrics();

            // La luminance de la couleur de la flèche détermine la couleur du texte
            if (strokeLuminance < 128)
                g2d.setColor(Color.white);
            else
                g2d.setColor(Color.black);
            if (text != null) {
                // drawString places the baseline at y. Adding the ascent puts the top of the text
                // on the centre's y, inside the oval.
                g2d.drawString(text, (int) center.getX(), (int) center.getY() + fm.getAscent());
            }
        }
}
