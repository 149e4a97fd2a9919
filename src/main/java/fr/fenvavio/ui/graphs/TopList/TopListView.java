/*
 * Draws a ranked bar list of at most five entries, each showing its share of the total as a
 * percentage. The view creates and owns its model and listens to it. Each model update replaces
 * the dataset field with the model's percentage map, already in descending order, and queues a
 * repaint on the Swing event thread. paint then walks that map in order, giving the first row a
 * taller red bar and the rest shorter blue bars over a faint full-width track.
 */
package fr.fenvavio.ui.graphs.TopList;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/*
 * TopListView est une sous classe de JComponent qui affiche les donnees de la classe TopListModel.
 *
 * dataset est un Map<String,Double> avec le pourcentage du total
 *
 */
public class TopListView extends JComponent{

    private static final long serialVersionUID = 1L;

    /**
     * Created by the constructor and never replaced; callers push data through
     * getModel().update(...), which triggers the listener below.
     */
    final TopListModel model;
    /**
     * Percent map replaced whole by the listener, on whatever thread called update; it stays null
     * until the first event, and paint draws nothing while it is null or empty.
     */
    HashMap<String, Double> dataset = null;

    private Color textColor = Color.white ;
    private Color barColor  = Color.LIGHT_GRAY ;

    public TopListView() {

        model = new TopListModel();
        // Registering fires an event at once while the model is still empty, so dataset becomes an
        // empty map and nothing is drawn until real data arrives.
        model.addUpdateListener(
                new PropertyChangeListener() {
                    @Override
                    public void propertyChange(final PropertyChangeEvent event) {

                        if( !(event.getSource() instanceof TopListModel ) )
                            return;

                        // Percentages are computed here, on the caller's thread; only the repaint
                        // is moved onto the event thread.
                        dataset = ((TopListModel) event.getSource()).getPercentDataset() ;

                    SwingUtilities.invokeLater( new Runnable()
                    {
                        public void run()
                        {
                            repaint();
                        }
                    });

                    }
                }
        );
    }

    public TopListModel getModel() { return(model); }

    @Override
    public void paint(Graphics g) {
        if( (dataset == null) || (dataset.size() == 0) )
            return;

        //Affichage dans des graphics g2
        Graphics2D g2 =(Graphics2D)g;

        //Options graphiques
        g2.setRenderingHint( RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON );
        g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING     , RenderingHints.VALUE_ANTIALIAS_ON );
        g2.setRenderingHint( RenderingHints.KEY_RENDERING         , RenderingHints.VALUE_RENDER_QUALITY );
        g2.setRenderingHint( RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY );
        g2.setRenderingHint( RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY );
        g2.setRenderingHint( RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR );

        int lineNumber = dataset.size();

        if (lineNumber > 5) {
            lineNumber = 5;
        }

        // Rows split the height evenly, with at most five rows: 300 px and 8 entries give a row
        // height of 60, a first bar 20 px tall, a 40-point label font and a 20-point percent sign.
        int height = getHeight() / lineNumber;

        int barHeight = height / 3 ;
        int fontHeight = (2*height/3);

        Color colorBar = Color.red;

        g2.setFont(Font.decode("Arial-" + Integer.toString(fontHeight / 2)));
        // The width of the percent sign and the font descent are measured once with this small
        // font and reused on every row to right-align each value just left of its sign.
        int unitRes = (int) g2.getFontMetrics().getStringBounds("%", g2).getWidth();
        int descend = g2.getFontMetrics().getDescent();

        int i = 1;
        for (String key : dataset.keySet()) {

            // Entries past the fifth are skipped, not drawn.
            if (i > lineNumber)
                continue;

            Double value = dataset.get(key);

            // Option graphique si ce n'est pas la 1ere entree
            if (i > 1) {
                barHeight = height / 4 ;
                fontHeight = (2*height/4);
                colorBar = Color.blue;
            }

            // tracé de la barre
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.2f));
            g2.setColor(barColor);
            // Each bar sits at the bottom of its row slot, ending at i*height, with barColor at
            // 20% opacity as a full-width track.
            g2.fillRoundRect( 0 , (i * height) - barHeight, this.getWidth() , barHeight, height / 8, height / 8);

            // tracé de la valeur % barre
            g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f));
            g2.setColor(colorBar);
            // Fill width is that percentage of the component width: 25% of 200 px gives 50 px.
            g2.fillRoundRect(0 , (i * height) - barHeight, (int) (getWidth() * (value / 100)) , barHeight, height / 8, height / 8);

            if (i > 1) {
                // Text on rows after the first keeps this 70% opacity.
                g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.7f));
            }

            // Affichage du texte
            g2.setFont(Font.decode("Arial-" + Integer.toString(fontHeight)));
            g2.setColor(textColor);
            g2.drawString(key, 0 , (i * height) - barHeight  - descend);

            // Tracé de la value %
            String text = Integer.toString(value.intValue());
            // The value is truncated, so 33.9 shows as 33, and its measured width sets where it
            // starts.
            int textRes = (int) g2.getFontMetrics().getStringBounds(text, g2).getWidth();
            g2.drawString(text, getWidth() - (textRes + unitRes) , (i * height)  - barHeight - descend);

            // aisgnement de la police pour le caractere %
            g2.setFont(Font.decode("Arial-" + Integer.toString(fontHeight / 2)));
            g2.drawString("%",  getWidth() - unitRes, (i * height) - barHeight - descend);

            i++;
        }
    }

    public Color getTextColor() {
        return textColor;
    }

    public void setTextColor(Color textColor) {
        this.textColor = textColor;
    }

    public Color getBarColor() {
        return barColor;
    }

    public void setBarColor(Color barColor) {
        this.barColor = barColor;
    }

}
