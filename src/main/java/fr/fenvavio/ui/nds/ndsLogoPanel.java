/*
 * Shows a scalable logo image with three indicator lights and a caption laid over it, and fades
 * the group in and out. The constructor loads the image, keeps the unscaled original, and runs
 * initUI on the Swing event thread, waiting for it to finish. With a null layout, only
 * updateBounds places the children; it runs on each resize and rescales the image to the panel
 * width. fadeIn and fadeOut are synchronized and toggle m_isVisible, so a repeated call in the
 * same direction does nothing, while setMode and setText change the light colors and the caption.
 */
package fr.fenvavio.ui.nds;

import fr.fenvavio.ui.AnimatedPanel;
import fr.fenvavio.ui.Components.Light;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.lang.reflect.InvocationTargetException;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class ndsLogoPanel extends JComponent implements ComponentListener {

    /**
     * Selects the colors setMode applies; OFF has no case of its own and takes the default branch,
     * leaving all three lights gray.
     */
    public enum Mode {OFF, GREEN, ORANGE, RED, BLUE, ALL};
    public static final int NONE = -1;
    public static final int RED = 0;
    public static final int ORANGE = 1;
    public static final int GREEN = 2;
    
    private final JLabel text;
    private final Light light_right  ;
    private final Light light_middle ;
    private final Light light_left   ;
    private final ImageIcon icon;
    /**
     * Unscaled source, kept so that each resize scales from it rather than from an already scaled
     * copy.
     */
    private final Image original;
    private AnimatedPanel nds;
    
    /**
     * Fade state, read and written only inside the synchronized fadeIn and fadeOut, and separate
     * from Swing visibility.
     */
    private boolean m_isVisible=false;
    
    /**
     * Callable from any thread: on the event thread initUI runs directly; otherwise the caller
     * blocks until it has run there, which is where the two checked exceptions come from.
     */
    public ndsLogoPanel() throws InvocationTargetException, InterruptedException {
        
        // Composant de l'interface graphique
        this.text         = new JLabel();
        
        this.light_right  = new Light();
        this.light_middle = new Light();
        this.light_left   = new Light();
        
        this.icon=new ImageIcon(ndsLogoPanel.class.getResource("/resources/images/Logo/nds/NDS.png"));
        this.original=this.icon.getImage();
        
        addComponentListener(this);
        
        // With no layout manager, the children keep zero bounds until the first componentResized
        // calls updateBounds.
        this.setLayout(null);
        
        this.setOpaque(false);
        this.setVisible(false);
        
        nds = new AnimatedPanel(icon, 0.01f);
        
        // Initialisation dans le thread Swing
        if (SwingUtilities.isEventDispatchThread())
            initUI();
        else
            SwingUtilities.invokeAndWait(this::initUI);
    }
    
    
    private void initUI(){
        
        // Initialisation des Components
        
        this.nds.setVisible(false);
        
        this.light_right.set_brightness(0);
        this.light_right.set_color(Color.gray);
        this.light_middle.set_brightness(0);
        this.light_middle.set_color(Color.gray);
        this.light_left.set_brightness(0);
        this.light_left.set_color(Color.gray);
        
        this.text.setVisible(false);
        
        this.text.setText("network display suite") ;
        
        this.text.setHorizontalAlignment(SwingConstants.CENTER);
        this.text.setHorizontalTextPosition(SwingConstants.CENTER);
        // Font size is 5% of the icon height as loaded, before any scaling: a 400 px high image
        // gives size 20, and updateBounds never changes it.
        this.text.setFont(Font.decode("Zero Threes-"+Integer.toString((int)(this.icon.getIconHeight()*0.05))));
        this.text.setForeground(Color.decode("#6E6F72"));
        
        // ajout des Components
        this.add(light_right);
        this.add(light_middle);
        this.add(light_left);
        this.add(text);
        // Added last, the logo panel has the highest index, so Swing paints it beneath the lights
        // and caption.
        this.add(nds);
        
        // visualisation 
        this.setVisible(true);          
    }
       
    private void updateBounds(){
        
        final Rectangle bounds=this.getBounds();
        double factor=0.25;
        
        Image image=this.original;
        
        // A height of -1 keeps the aspect ratio, so the icon's size afterwards follows the panel
        // width.
        image=image.getScaledInstance(this.getWidth(), -1, Image.SCALE_SMOOTH);
        this.icon.setImage(image);
        
        // The animated logo spans the full width and is centered vertically.
        this.nds.setBounds(0,bounds.height/2-this.icon.getIconHeight()/2,bounds.width,this.icon.getIconHeight());
         
        final Rectangle logoBounds=new Rectangle(bounds.width/2-this.icon.getIconWidth()/2,
                bounds.height/2-this.icon.getIconHeight()/2,
                this.icon.getIconWidth(),
                this.icon.getIconHeight()
        );
        
        // Lights are squares a quarter of the icon height: an 800 x 200 icon gives 50 px lights,
        // placed 10%, 38% and 65% across it and 54% down.
        final int w =(int)(this.icon.getIconHeight()*factor);
        final Dimension lightSize=new Dimension(w,w);
        
        this.light_right.setBounds((int)(logoBounds.getX()+logoBounds.getWidth()*0.65), 
                (int)(logoBounds.getY()+this.icon.getIconHeight()*0.54),
                lightSize.width,
                lightSize.height
        );
        
        this.light_middle.setBounds((int)(logoBounds.getX()+logoBounds.getWidth()*0.38), 
                (int)(logoBounds.getY()+this.icon.getIconHeight()*0.54),
                lightSize.width,
                lightSize.height
        );
        
        this.light_left.setBounds((int)(logoBounds.getX()+logoBounds.getWidth()*0.10), 
                (int)(logoBounds.getY()+this.icon.getIconHeight()*0.54),
                lightSize.width,
                lightSize.height
        );
        
        // Caption box starts 12% across and 82% down, and is 75% of the icon width and 10% of its
        // height.
        this.text.setBounds((int)(logoBounds.getX()+logoBounds.getWidth()*0.12), 
                (int)(logoBounds.getY()+this.icon.getIconHeight()*0.82), 
                (int)(this.icon.getIconWidth()*0.75), 
                (int)(this.icon.getIconHeight()*0.1)
        );
    }
    
    /**
     * Must be called off the event thread, since invokeAndWait throws an Error there; the
     * components are made visible, and that step is waited for before any fade starts.
     */
    public synchronized void fadeIn(){
        if(!m_isVisible){
            try {
                SwingUtilities.invokeAndWait(()->{
                    this.nds.setVisible(true);
                    
                    this.light_right.setVisible(true);
                    this.light_middle.setVisible(true);
                    this.light_left.setVisible(true);
                    
                    this.setVisible(true);
                });
                
                // Every fade is started before the first fadeJoin call.
                this.nds.fadeIn();
                
                this.light_right.fadeIn();
                this.light_middle.fadeIn();
                this.light_left.fadeIn();
                
                this.nds.fadeJoin();
                light_right.fadeJoin();
                light_middle.fadeJoin();
                light_left.fadeJoin();
            } catch (InvocationTargetException ex) {
            } catch (InterruptedException  ex) {
            } finally {
                // The caption is shown after the fades in every case, even when the wait above
                // ends in an exception, and m_isVisible is then set regardless.
                SwingUtilities.invokeLater(()->this.text.setVisible(true));
            }
            m_isVisible=true;
        }
    }
    
    public synchronized void fadeOut(){
        if(m_isVisible){
            // The caption is hidden first, then the lights and logo fade. Components are hidden on
            // the event thread only after every fadeJoin returns, so like fadeIn this must run off
            // the event thread.
            SwingUtilities.invokeLater(()->this.text.setVisible(false));
            
            this.light_right.fadeOut();
            this.light_middle.fadeOut();
            this.light_left.fadeOut();
            
            this.nds.fadeOut();
            
            light_right.fadeJoin();
            light_middle.fadeJoin();
            light_left.fadeJoin();
            
            this.nds.fadeJoin();
            
            try {
                SwingUtilities.invokeAndWait(()->{
                    this.nds.setVisible(false);

                    this.light_right.setVisible(false);
                    this.light_middle.setVisible(false);
                    this.light_left.setVisible(false);

                    this.setVisible(false);
                });
            } catch (InvocationTargetException ex) {
            } catch (InterruptedException   ex) {
            }
            m_isVisible=false;
        }
   }
    
    /**
     * Affiche l'etat des voyants en fonction du mode
     * @param state 
     * 
     */
    public void setMode(Mode state){
        // Each case recolors the lights and makes all three visible: GREEN lights the left one,
        // ORANGE the middle, RED and BLUE the right, and ALL sets right green, middle orange and
        // left red. A null state throws NullPointerException here.
        switch(state){
            case GREEN:
                this.light_right.set_color(Color.gray);
                this.light_middle.set_color(Color.gray);
                this.light_left.set_color(Color.green);
                
                this.light_right.setVisible(true);
                this.light_middle.setVisible(true);
                this.light_left.setVisible(true);
                break;

            case ORANGE:
                this.light_right.set_color(Color.gray);
                this.light_middle.set_color(Color.orange);
                this.light_left.set_color(Color.gray);
                
                this.light_right.setVisible(true);
                this.light_middle.setVisible(true);
                this.light_left.setVisible(true);
                break;
                
            case RED:
                this.light_right.set_color(Color.red);
                this.light_middle.set_color(Color.gray);
                this.light_left.set_color(Color.gray);
                
                this.light_right.setVisible(true);
                this.light_middle.setVisible(true);
                this.light_left.setVisible(true);
                break;
            case BLUE:
                this.light_right.set_color(new Color(36, 160, 231));
                this.light_middle.set_color(Color.gray);
                this.light_left.set_color(Color.gray);
                
                this.light_right.setVisible(true);
                this.light_middle.setVisible(true);
                this.light_left.setVisible(true);
                break;
            case ALL:
                this.light_right.set_color(Color.green);
                this.light_middle.set_color(Color.orange);
                this.light_left.set_color(Color.red);
                
                this.light_right.setVisible(true);
                this.light_middle.setVisible(true);
                this.light_left.setVisible(true);
                break;
            default:
                this.light_right.set_color(Color.gray);
                this.light_middle.set_color(Color.gray);
                this.light_left.set_color(Color.gray);
                
                this.light_right.setVisible(true);
                this.light_middle.setVisible(true);
                this.light_left.setVisible(true);
                break;    
        } 

        this.repaint();
  }
    
    // Accesseur d'ecriture

    public void setText(String s, boolean visible,Color color)
    {
        this.text.setText(s);
        this.text.setVisible(visible);
        
        // A null color falls back to the same gray initUI gives the caption.
        if(color==null)
            color=Color.decode("#6E6F72");
        
        this.text.setForeground(color);
        
        this.repaint();
   }

    // Surcharge des Event    
    @Override
    public void componentResized(ComponentEvent e) {
        // Runs on every size change, and is the only path that positions the children.
        this.updateBounds();
    }

    /**
     * Moves need no handling because child bounds are relative to this panel.
     */
    @Override
    public void componentMoved(ComponentEvent e) {
    }

    @Override
    public void componentShown(ComponentEvent e) {
    }

    @Override
    public void componentHidden(ComponentEvent e) {
    }
}
