package fr.fenvavio.ui;

import java.awt.Color;
import java.awt.image.BufferedImage;

/**
 * Image filters used by the image labels.
 */
public final class ImageFilter {

    private ImageFilter() {
    }

    /**
     * Tints an image: each pixel takes the given colour and keeps the source pixel's alpha.
     *
     * @param image The source image.
     * @param color The tint colour.
     * @return A new image of the same size.
     */
    public static BufferedImage coloredImage(BufferedImage image, Color color) {
        BufferedImage colored = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
        // The tint's alpha is dropped, so each pixel's alpha comes from the source.
        int rgb = color.getRGB() & 0xFFFFFF;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                // Example: source pixel 0x80123456 with a red tint gives 0x80FF0000.
                colored.setRGB(x, y, (image.getRGB(x, y) & 0xFF000000) | rgb);
            }
        }
        return colored;
    }
}
