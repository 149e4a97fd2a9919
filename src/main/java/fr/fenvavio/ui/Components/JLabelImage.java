package fr.fenvavio.ui.Components;

import fr.fenvavio.ui.ImageFilter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Label object containing an image
 */
public class JLabelImage extends JLabel {

    private static final Logger _log = LoggerFactory.getLogger(JLabelImage.class);
    private static final long serialVersionUID = -457346205182984797L;
    /**
     * With KEY_RENDERING on quality and no KEY_INTERPOLATION hint, AffineTransformOp scales with
     * bilinear interpolation.
     */
    private static final RenderingHints RENDERING_HINTS;

    static {
        RENDERING_HINTS = new RenderingHints(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_OFF);
        RENDERING_HINTS.put(RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        RENDERING_HINTS.put(RenderingHints.KEY_RENDERING,
                RenderingHints.VALUE_RENDER_QUALITY);
        RENDERING_HINTS.put(RenderingHints.KEY_COLOR_RENDERING,
                RenderingHints.VALUE_COLOR_RENDER_QUALITY);
    }

    private transient BufferedImage image = null;
    private Color tintColor = null;
    private double ratioOrigin = 0;
    private double imageWidth = 0;
    private double imageHeight = 0;
    /* the last icon refresh started: an older one, finishing later, does not replace its icon */
    private transient volatile SwingWorker<ImageIcon, Void> lastRefresh = null;

    /**
     * Construct JLabelImage based on a JLabel, add a listener to refresh images on component resize.
     */
    public JLabelImage() {
        super();
        // Every resize or show starts a new refresh, so the icon follows the component's size.
        addComponentListener(new ComponentAdapter() {

            @Override
            public void componentResized(ComponentEvent e) {
                refreshIcon();
            }

            @Override
            public void componentShown(ComponentEvent e) {
                refreshIcon();
            }

        });
    }

    /**
     * Construct JLabelImage based on an {@link ImageIcon}.
     *
     * @param icon Image icon compatible with a JLabelImage
     */
    public JLabelImage(ImageIcon icon) {
        this();
        // A BufferedImage is kept as is; AffineTransformOp.filter, used for scaling, accepts only
        // that type.
        if (icon.getImage() instanceof BufferedImage bufferedImage) {
            loadImage(bufferedImage);
        } else {
            /* an icon read from a file or a URL holds a toolkit image: draw it into a buffered image */
            BufferedImage bufferedImage = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(),
                    BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = bufferedImage.createGraphics();
            icon.paintIcon(this, g, 0, 0);
            g.dispose();
            loadImage(bufferedImage);
        }
    }

    /**
     * Set the JLabelImage's image. Resizing the image if JLabelImage size has been preset.
     *
     * @param path The image's path
     */
    public void setImage(String path) {
        loadImage(getImage(path));
    }

    /**
     * Set the JLabelImage's image. Resizing the image if JLabelImage size has been preset.
     *
     * @param img BufferedImage
     */
    public void setImage(BufferedImage img) {
        loadImage(img);
    }

    /**
     * Set the JLabelImage's image. Resizing the image if JLabelImage size has been preset.
     *
     * @param path The image's resource path
     */
    public void setImageRessource(String path) {
        loadImage(getImageResource(path));
    }

    /**
     * Load image and refresh original image ratio
     *
     * @param bufferedImage BufferedImage
     */
    private void loadImage(BufferedImage bufferedImage) {
        // A null image leaves ratio and sizes at zero and starts no refresh; refreshIcon also
        // returns early while image is null.
        image = bufferedImage;
        if (image != null) {

            // get origin image width, height and ratio
            imageWidth = image.getWidth(null);
            imageHeight = image.getHeight(null);
            // Width over height, e.g. 200 x 100 gives 2.0, compared in refreshIcon with the
            // component's own ratio.
            ratioOrigin = Math.abs(imageWidth / imageHeight);

            refreshIcon();
        } else {
            // reset original image specs
            ratioOrigin = 0;
            imageHeight = 0;
            imageWidth = 0;
        }
    }

    /**
     * Change Icon's image size to resize dynamically in relation with the JLabelImage size.
     */
    private void refreshIcon() {

        if (image == null)
            /* if no icon image has been specified: return */
            return;

        /* the image and its ratio as they are now, even if another image is set while the icon is resized */
        final BufferedImage source = image;
        final double sourceRatio = ratioOrigin;

        SwingWorker<ImageIcon, Void> worker = new SwingWorker<ImageIcon, Void>() {
            @Override
            protected ImageIcon doInBackground() {
                /*
                 * Recover height and width parameters which are the component's parameters if an image is loaded
                 */
                int compH = getHeight();
                int compW = getWidth();

                // A zero size gives a null result, which done() turns into clearing any icon
                // currently shown.
                if ((compH <= 0) || (compW <= 0)) {
                    /* cancel icon refresh if component size is not positive */
                    return null;
                }

                /* font height parameter */
                int fontHeight = 0;

                /* vertical text position */
                int textPos = JLabelImage.this.getVerticalTextPosition();

                /* get current component's text */
                String text = getText();

                // Only text above or below the icon reserves height, e.g. font 12 + gap 4 = 16 px.
                // With CENTER, fontHeight stays 0, so the centered ratio below is plain width over
                // height.
                if (text != null && !text.isEmpty() && textPos != JLabelImage.CENTER) {
                    /*
                     * if JLabelImage text not empty and vertical position not
                     * centered, check font height + IconTextGap
                     */
                    fontHeight = getFont().getSize() + getIconTextGap();
                }

                /* image ratio */
                double ratioComp;

                /* define component's ratio */
                if (textPos != JLabelImage.CENTER) {
                    /*
                     * if vertical component is not centered then ratio =
                     * width/(height-fontheight)
                     */
                    ratioComp = (double) compW / (compH - fontHeight);
                } else {
                    /*
                     * if vertical component is centered then ratio =
                     * (width-fontheight)/height
                     */
                    ratioComp = (double) (compW - fontHeight) / compH;
                }

                /* init targetWidth and targetHeight */
                int targetWidth = -1;
                int targetHeight = -1;

                // Exactly one of targetWidth and targetHeight gets set; the other stays -1.
                // Example: a 200 x 100 image (2.0) in a 300 x 120 label with 16 px of text gives
                // 300 / 104 ≈ 2.88, so the height is fitted: 104, or 102 with a border on an
                // opaque label.
                if (sourceRatio > Math.abs(ratioComp)) {
                    /*
                     * the original image is larger than its component:
                     * alignment on component's size!
                     */
                    targetWidth = compW;
                } else {
                    /*
                     * the original image is shorter than its component:
                     * alignement on component's size!
                     */
                    targetHeight = compH - fontHeight;

                    /* check if component's border exist */
                    if (getBorder() != null && isOpaque()) {
                        /* remove border's size if border exist and visible */
                        targetHeight -= 2;
                    }
                }

                // When the text takes exactly the full height, the divisor above is zero and the
                // ratio infinite, so the height is chosen, ends at 0 or -2, and nothing is drawn.
                if (targetWidth <= 0 && targetHeight <= 0)
                    return null;

                /* buffered image to resize */
                BufferedImage src = tintColor != null ? ImageFilter.coloredImage(source, tintColor) : source;

                // The scale comes from whichever side was set, e.g. 102 / 100 = 1.02, and is
                // applied to both axes to keep the image's ratio.
                try {
                    /* calculate wanted ratio */
                    double ratio = (targetWidth > 0) ? (double) targetWidth / src.getWidth()
                            : (double) targetHeight / src.getHeight();

                    // A factor of exactly 1 reuses the source image without scaling.
                    if (ratio == 1) {
                        return new ImageIcon(src);
                    } else {
                        return new ImageIcon(new AffineTransformOp(AffineTransform.getScaleInstance(ratio, ratio),
                                RENDERING_HINTS).filter(src, null));
                    }

                } catch (ClassCastException e) {
                    /* user image cast exception */
                    _log.error("Refresh JLabelImage icon failed", e);
                    return null;
                }

            }

            protected void done() {
                try {

                    ImageIcon icon = get();

                    // Only the latest refresh may set the icon. A null result clears an icon
                    // already shown, and setIcon is skipped when both old and new icons are null.
                    if (this == lastRefresh && (getIcon() != null || icon != null)) {
                        setIcon(icon);
                    }

                } catch (Exception e) {
                    _log.error("Resizing image interrupted", e);
                }
            }
        };

        // lastRefresh is assigned before execute, so this worker's done() counts it as latest
        // unless another refresh starts meanwhile.
        lastRefresh = worker;
        worker.execute();

    }

    /**
     * Set Text associated to this JLabelImage.
     */
    @Override
    public void setText(String text) {
        // Changed text can change the height reserved for it, so the icon is refreshed; nothing is
        // refreshed when the old text is null or equal.
        boolean needRefresh = getText() != null && !getText().equals(text);
        String newText = text;

        // Text with HTML tags or literal backslash-n sequences is rewrapped as HTML, with a body
        // as wide as the component is now and aligned like the label.
        if (newText != null && (newText.contains("<html>") || newText.contains("\\\\n") || newText.contains("<br>")
                || newText.contains("\\n"))) {
            newText = newText.replace("<html>", "").replace("</html>", "");

            String alignment;

            switch (getHorizontalAlignment()) {
                case SwingConstants.LEFT -> alignment = "left";
                case SwingConstants.RIGHT -> alignment = "right";
                default -> alignment = "center";
            }

            newText = "<html><body style='width:" + getWidth() + "px;" + "text-align:" + alignment + "'>" + newText
                    + "</html>";
            // The doubled-backslash form is replaced first; replacing the single form first would
            // leave a stray backslash before each break.
            newText = newText.replace("\\\\n", "<br/>").replace("\\n", "<br/>");
        }
        super.setText(newText);
        if (needRefresh) {
            refreshIcon();
        }
    }

    /**
     * Get image from file path
     *
     * @param path The image's path
     * @return The image.
     */
    public static BufferedImage getImage(String path) {

        // Null, empty, missing, directory or unreadable paths give null; ImageIO.read also returns
        // null when no reader handles the file.
        if (path == null || path.isEmpty()) {
            return null;
        }

        File file = new File(path);

        if (file.exists() && !file.isDirectory()) {
            /* file exist and is not a directory, then read image */

            try {
                BufferedImage img = ImageIO.read(file);
                if (img != null) {
                    img.flush();
                }
                return img;
            } catch (IOException e) {
                _log.error("Read image", e);
            }
        }

        return null;
    }

    /**
     * Get image from resource folder path
     *
     * @param path The image's path
     * @return The image.
     */
    public static BufferedImage getImageResource(String path) {

        if (path == null || path.isEmpty()) {
            return null;
        }

        // A path without a leading slash is resolved relative to this class's package.
        try {
            /* URL based on given path */
            URL url = JLabelImage.class.getResource(path);

            if (url == null) {
                /* given URL not found: return */
                return null;
            }

            /* buffered image from URL path */
            BufferedImage img = ImageIO.read(url);
            if (img != null) {
                img.flush();
            }
            return img;
        } catch (IOException e) {
            _log.error("Read image from resource", e);
            return null;
        }
    }

    /**
     * Get in use tint color applied on JLabelImage image.
     *
     * @return The tint color.
     */
    public Color getNewColor() {
        return tintColor;
    }

    /**
     * Set tint color applied on JLabelImage image.
     *
     * @param c The tint color.
     */
    public void setNewColor(Color c) {
        // A null color drops the tint on the refresh started here.
        tintColor = c;
        refreshIcon();
    }

}
